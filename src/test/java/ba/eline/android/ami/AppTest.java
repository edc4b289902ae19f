package ba.eline.android.ami;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.ui.LoginA;
import ba.eline.android.ami.uiNovi.AMainActivity;
import ba.eline.android.ami.uiNovi.IzborFirmiA;
import ba.eline.android.ami.uiNovi.KupciDashboard;
import ba.eline.android.ami.views.SifrarniciActivity;
import ba.eline.android.ami.views.SkladisteDashboard;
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
        DBHandler stara = (DBHandler) baza.get(null);
        if (stara != null) stara.close();   // the previous test's helper, closed as the process ending would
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

    /**
     * Waits for the screen the activity starts, checks its class, and opens it, kept by its controller.
     * The started-activity queue is shared: the permission requests screens make (intents without a
     * component) are passed over.
     */
    protected static <T extends Activity> ActivityController<T> dalje(Activity od, Class<T> klasa) {
        final Intent[] i = new Intent[1];
        cekaj(() -> (i[0] = shadowOf(od).getNextStartedActivity()) != null && i[0].getComponent() != null);
        assertEquals(klasa.getName(), i[0].getComponent().getClassName());
        return Robolectric.buildActivity(klasa, i[0]).setup();
    }

    /** Waits for the screen the activity starts (past the permission requests), checks its class, and opens it. */
    protected static <T extends Activity> T sljedeca(Activity od, Class<T> klasa) {
        return dalje(od, klasa).get();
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
        idle();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays the view out on a 1080 x 1920 screen (so a RecyclerView makes its rows). */
    protected static <V extends View> V rasporedi(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The screen's list, laid out. */
    protected static RecyclerView lista(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        assertNotNull(rv);
        return rasporedi(rv);
    }

    /** The row of the list at the position. */
    protected static View red(Activity a, int listaId, int pos) {
        return lista(a, listaId).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the row of the list at the position. */
    protected static void redak(Activity a, int listaId, int pos) {
        red(a, listaId, pos).performClick();
        idle();
    }

    /** Whether the view or one below it shows the text (contains it). */
    protected static boolean ima(View v, String tekst) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(tekst)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (ima(((ViewGroup) v).getChildAt(i), tekst)) return true;
        return false;
    }

    /** The row of the list that shows the text, once the list shows it. */
    protected static View vidi(Activity a, int listaId, String tekst) {
        View[] r = new View[1];
        cekaj(() -> {
            RecyclerView rv = lista(a, listaId);
            for (int i = 0; i < rv.getChildCount(); i++)
                if (ima(rv.getChildAt(i), tekst)) return (r[0] = rv.getChildAt(i)) != null;
            return false;
        });
        return r[0];
    }

    /** Taps the row of the list that shows the text, once the list shows it. */
    protected static void red(Activity a, int listaId, String tekst) {
        vidi(a, listaId, tekst).performClick();
        idle();
    }

    /** A swipe on a list row, as ItemTouchHelper reports it to the callback of the fragment in the container. */
    protected static void prevuci(FragmentActivity a, int kontejner, int listaId, int pos, int smjer) {
        try {
            Fragment f = a.getSupportFragmentManager().findFragmentById(kontejner);
            Field c = f.getClass().getDeclaredField("simpleItemTouchCallback");
            c.setAccessible(true);
            ((ItemTouchHelper.Callback) c.get(f)).onSwiped(lista(a, listaId).findViewHolderForAdapterPosition(pos), smjer);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    protected static String tekst(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String tekst(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into a field that acts when it loses focus (code/barcode entry). */
    protected static void unesi(Activity a, int id, String t) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        e.setText(t);
        e.clearFocus();
        idle();
    }

    /** The dialog on screen. */
    protected static Dialog dijalog() {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    /** The latest dialog's positive button. */
    protected static void potvrdi() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The dialog on screen (DialogUnosa's quantity, the e-mail dialog): text typed into the field, "Prihvati". */
    protected static void potvrdi(int polje, String tekst) {
        Dialog d = dijalog();
        ((EditText) d.findViewById(polje)).setText(tekst);
        d.findViewById(android.R.id.button1).performClick();
        idle();
    }

    /** J06 through the app: menu Postavke -> SifrarniciActivity(6), the box ticked, saved. */
    protected static void postavka(AMainActivity main, int chk) {
        shadowOf(main).clickMenuItem(R.id.action_postavke);
        SifrarniciActivity p = sljedeca(main, SifrarniciActivity.class);
        CheckBox c = p.findViewById(chk);
        cekaj(() -> c != null);
        if (!c.isChecked()) c.performClick();
        shadowOf(p).clickMenuItem(R.id.action_snimiPostavke);
        p.finish();
    }

    protected static KupciDashboard kupci(AMainActivity main) {
        klik(main, R.id.btn_dash_kupci);
        return sljedeca(main, KupciDashboard.class);
    }

    protected static SkladisteDashboard skladiste(AMainActivity main) {
        klik(main, R.id.btn_dash_dobavljaci);
        return sljedeca(main, SkladisteDashboard.class);
    }

    /** Logs out from the main screen's menu and lets go of the screens it started. */
    protected static void odjava(AMainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_logout);
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    /** The replacement server's rows of a firm, as it holds them now (seed plus what was uploaded). */
    protected static JsonObject naServeru(String firma) {
        try {
            Field f = ErpStubServer.class.getDeclaredField("seed");
            f.setAccessible(true);
            return ((JsonObject) f.get(null)).getAsJsonObject("firme").getAsJsonObject(firma);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The row of the server's table whose key has the value, a number or a text (null when none). */
    protected static JsonObject naServeru(String firma, String tabela, String kljuc, Object vrijednost) {
        for (JsonElement e : naServeru(firma).getAsJsonArray(tabela)) {
            JsonElement k = e.getAsJsonObject().get(kljuc);
            if (vrijednost instanceof Integer ? k.getAsInt() == (Integer) vrijednost : k.getAsString().equals(vrijednost))
                return e.getAsJsonObject();
        }
        return null;
    }

    /** Sync -> SifrarniciActivity(7) -> SincoFragment: the boxes ticked, the sync button pressed. */
    protected static SifrarniciActivity otvoriSync(AMainActivity main, int... kucice) {
        klik(main, R.id.btn_dash_sync);
        SifrarniciActivity s = sljedeca(main, SifrarniciActivity.class);
        for (int id : kucice) {
            CheckBox c = s.findViewById(id);
            if (!c.isChecked()) c.performClick();
        }
        klik(s, R.id.fab_Sync);
        return s;
    }

    /** J05 through the app: Sync -> SifrarniciActivity(7) -> SincoFragment, every box ticked, until it ends. */
    protected static void sinhronizuj(AMainActivity main) {
        SifrarniciActivity s = otvoriSync(main, R.id.checkbox_prenosSifrarnika, R.id.checkbox_prenosPartnera, R.id.checkbox_prenosArtikala,
                R.id.checkbox_prenosCijena, R.id.checkbox_prenosNacinaPlacanja, R.id.checkbox_prenosPolitika);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog && d.isShowing())
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View p = s.findViewById(R.id.progress_sync);
        cekaj(() -> p.getVisibility() == View.GONE);
        s.finish();
    }
}
