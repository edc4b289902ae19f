package ba.eline.android.ami;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.ui.LoginA;
import ba.eline.android.ami.uiNovi.AMainActivity;
import ba.eline.android.ami.uiNovi.IzborFirmiA;
import erpstub.ErpStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the jobs' tests share: the replacement server, the app's start (LoginA, as the manifest's
 * launcher) and the way a user gets from it to the main screen, and waiting for the network.
 * The replacement server runs in this JVM on the JDK's TLS, which Conscrypt as first provider breaks.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {

    @BeforeClass
    public static void server() throws Exception {
        ErpStubServer.start();
    }

    @Before
    public void reset() throws Exception {
        ErpStubServer.reset();
        // Each test is a new start of the app's process: its singletons begin empty, as on a device.
        Field sesija = SessionManager.class.getDeclaredField("sesija");
        sesija.setAccessible(true);
        sesija.set(null, null);
        SessionManager.inicijaliziraj();
        Field baza = DBHandler.class.getDeclaredField("instanca");
        baza.setAccessible(true);
        baza.set(null, null);
        // Retrofit hands its callbacks to the main looper only where the VM says it is Android's, as on
        // a device; this host's VM says otherwise, so it is told so while Retrofit looks, and only then.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper until the condition holds (the app's network calls answer on it). */
    protected static void cekaj(BooleanSupplier uslov) {
        long kraj = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (uslov.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < kraj);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the screen settle as a user would: the main looper runs for a while, whatever answers land. */
    protected static void smiri() {
        long kraj = System.currentTimeMillis() + 1500;
        cekaj(() -> System.currentTimeMillis() > kraj);
    }

    protected static <T extends Activity> T pokreni(Class<T> klasa, Intent intent) {
        return Robolectric.buildActivity(klasa, intent).setup().get();
    }

    protected static <T extends Activity> T pokreni(Class<T> klasa) {
        return pokreni(klasa, new Intent(RuntimeEnvironment.getApplication(), klasa));
    }

    /** Waits for the screen the activity starts, checks its class, and opens it. */
    protected static <T extends Activity> T sljedeca(Activity od, Class<T> klasa) {
        final Intent[] i = new Intent[1];
        cekaj(() -> (i[0] = shadowOf(od).getNextStartedActivity()) != null);
        assertEquals(klasa.getName(), i[0].getComponent().getClassName());
        return pokreni(klasa, i[0]);
    }

    protected static void upisi(Activity a, int id, String tekst) {
        ((EditText) a.findViewById(id)).setText(tekst);
    }

    /** LoginA with the name and password typed in and Prijava pressed. */
    protected static LoginA prijavi(String korisnik, String lozinka) {
        LoginA login = pokreni(LoginA.class);
        upisi(login, R.id.txtKorisnik, korisnik);
        upisi(login, R.id.txtLozinka, lozinka);
        klik(login, R.id.btnPrijava);
        return login;
    }

    /** Picks the firm of the given index on IzborFirmiA once its list is there, and goes on. */
    protected static AMainActivity izaberiFirmu(IzborFirmiA izbor, int index) {
        RadioGroup firme = izbor.findViewById(R.id.radio_stavke_firme);
        cekaj(() -> firme.getChildCount() > index);
        ((RadioButton) firme.getChildAt(index)).setChecked(true);
        klikNaTekst(izbor.getWindow().getDecorView(), izbor.getString(R.string.ly_nastavi));
        return sljedeca(izbor, AMainActivity.class);
    }

    /** The whole log in, from the app's start to the main screen. */
    protected static AMainActivity uMainKao(String korisnik, String lozinka, int firma) {
        return izaberiFirmu(sljedeca(prijavi(korisnik, lozinka), IzborFirmiA.class), firma);
    }

    protected static AMainActivity uMain() {
        return uMainKao("marko", "marko123", 0);
    }

    /** Clicks the first view that shows the text (buttons whose layout gives them no id). */
    protected static boolean klikNaTekst(View v, String tekst) {
        if (v instanceof android.widget.TextView && tekst.contentEquals(((android.widget.TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (klikNaTekst(g.getChildAt(i), tekst)) return true;
            }
        }
        return false;
    }

    /** The text of the snackbar the screen shows, or null. */
    protected static String snackbar(Activity a) {
        View t = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : ((android.widget.TextView) t).getText().toString();
    }

    protected static void klik(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J05 through the app: Sync -> SifrarniciActivity(7) -> SincoFragment, every box ticked, until it ends. */
    static void sinhronizuj(AMainActivity main) {
        klik(main, R.id.btn_dash_sync);
        ba.eline.android.ami.views.SifrarniciActivity s = sljedeca(main, ba.eline.android.ami.views.SifrarniciActivity.class);
        for (int id : new int[]{R.id.checkbox_prenosSifrarnika, R.id.checkbox_prenosPartnera, R.id.checkbox_prenosArtikala,
                R.id.checkbox_prenosCijena, R.id.checkbox_prenosNacinaPlacanja, R.id.checkbox_prenosPolitika}) {
            android.widget.CheckBox c = s.findViewById(id);
            if (!c.isChecked()) c.performClick();
        }
        klik(s, R.id.fab_Sync);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog && d.isShowing())
            ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        View p = s.findViewById(R.id.progress_sync);
        cekaj(() -> p.getVisibility() == View.GONE);
        s.finish();
    }
}
