/*
 * Tests data exchange with the server, the settings screen and the partner phone book through the
 * UI under Robolectric. pokreniSync opens the sync screen with chosen boxes and accepts the
 * connection question, and sinhronizujPartnere runs a partial sync and waits until it has ended.
 * tekst and broj read single values straight from the app's SQLite file, so the tests can see what
 * a sync wrote or left behind. Each test first puts local data in place, syncs, then compares
 * device tables with naServeru's view of the server and with what the screens show.
 */
package ba.eline.android.ami;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.klase.Slike;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.model.adapteri.PartneriRecycleViewAdapter;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.ui.MapsActivity;
import ba.eline.android.ami.ui.SifrarniciPartnerUpdateA;
import ba.eline.android.ami.uiNovi.AMainActivity;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.views.SifrarniciActivity;

import lokacijastub.FusedLokacija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J05-J07: sync, settings, phone book and partner card. Location fixes come through FusedLokacija
 * (named in robolectric.properties, so these tests share the other tests' sandbox and server).
 */
public class SifrarniciTest extends AppTest {

    /**
     * All seven transfer checkboxes of the sync screen; j05 ticks every one for a full exchange.
     */
    static final int[] SVE_KUCICE = {R.id.checkbox_prenosSifrarnika, R.id.checkbox_prenosPartnera, R.id.checkbox_prenosArtikala,
            R.id.checkbox_prenosCijena, R.id.checkbox_prenosNacinaPlacanja, R.id.checkbox_prenosPolitika, R.id.checkbox_prenosProdaje};
    /**
     * The report line of a finished sync, matched with contains because the report holds many
     * lines.
     */
    static final String ZAVRSENA = "Sinhronizacija završena";

    /** AMainActivity Sync -> SincoFragment, the boxes ticked, the sync started (not on Wi-Fi: confirmed). */
    static SifrarniciActivity pokreniSync(AMainActivity main, int... kucice) {
        SifrarniciActivity s = otvoriSync(main, kucice);
        // The latest dialog is taken to be the connection question, and its message is asserted
        // before the positive button is pressed, so any other dialog fails the test instead of
        // being confirmed.
        AlertDialog pitanje = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(s.getString(R.string.obavjest_internet_status), ((TextView) pitanje.findViewById(android.R.id.message)).getText().toString());
        pitanje.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return s;
    }

    /** Partners, units and the rest of mask 1, synced and the sync screen closed. */
    static void sinhronizujPartnere(AMainActivity main) {
        // Only the code-table and partner boxes are ticked, enough for the partner-based tests.
        SifrarniciActivity s = pokreniSync(main, R.id.checkbox_prenosSifrarnika, R.id.checkbox_prenosPartnera);
        // The wait needs both the finished line and the hidden progress bar, so the caller sees a
        // sync that has ended.
        cekaj(() -> izvjestaj(s).contains(ZAVRSENA) && s.findViewById(R.id.progress_sync).getVisibility() == View.GONE);
        // The sync screen is closed so the next step starts from the main screen again.
        s.finish();
    }

    /** The sync screen's progress lines, newest first. */
    static String izvjestaj(SifrarniciActivity s) {
        return tekst(s, R.id.txt_obavjestenja);
    }

    /** One value from the app's local database (null when no row). */
    static String tekst(String sql, Object... args) {
        String[] a = new String[args.length];
        // rawQuery binds only strings, so every argument goes through String.valueOf; a long such
        // as predId is passed as its decimal text.
        for (int i = 0; i < args.length; i++) a[i] = String.valueOf(args[i]);
        // A new read-only connection to lokalna.db is opened for each query and closed in finally,
        // so no handle outlives the call.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("lokalna.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, a)) {
            // moveToFirst is false on an empty result, which gives the null; a COUNT(*) query
            // always returns a row.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /**
     * Integer form of tekst: -1 when there is no row, so a missing row stays apart from a count of
     * zero; non-numeric text throws NumberFormatException.
     */
    static int broj(String sql, Object... args) {
        String t = tekst(sql, args);
        return t == null ? -1 : Integer.parseInt(t);
    }

    @Test
    public void j05_sinhronizacija() throws Exception {
        AMainActivity main = uMain();
        String firma = SessionManager.getInstance().getFirma();
        // Waiting to go up: a task with its photo, a pro-forma, the rep's location.
        int lokalni = DBHandler.dajNoviZadatakIDInterni();
        Zadaci z = new Zadaci();
        z.setId(lokalni);
        z.setFirmaID(firma);
        z.setZadatak("Dogovoriti akciju u Bašči");
        z.setTip(2);
        z.setUserID("7");
        z.setPartneR("P001");
        z.setDatum(DTUtills.datumUIntOdSada());
        DBHandler.NewZadatak(z);
        DBHandler.updateInterniBrojacZadataka(lokalni);
        // A real 64x48 JPEG is written into the files directory so the photo upload has a file to
        // read; the photo row keeps its full path as naziv.
        File fajl = new File(main.getFilesDir(), "posjeta.jpg");
        try (FileOutputStream out = new FileOutputStream(fajl)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Slike slika = new Slike();
        slika.setFirmaID(firma);
        // crmid ties the photo to the task's local id; after the sync it must hold the server's id
        // instead.
        slika.setCrmID(lokalni);
        slika.setNaziv(fajl.getPath());
        slika.setPartner("P001");
        slika.setTip(2);
        DBHandler.addSliku(slika);
        Zaglavlje pred = new Zaglavlje();
        pred.setFirmaID(firma);
        pred.setSkladiste(1);
        pred.setDatum(DTUtills.datumUIntOdSada());
        pred.setKupac("P001");
        pred.setVd(30);
        // NewZaglavlje returns the header's row id, used later to read its status.
        long predId = DBHandler.NewZaglavlje(pred);
        // A stored location for marko; after the sync the lokacije table must be empty.
        DBHandler.osvjeziLokaciju(firma, "marko", 43.8563, 18.4131, System.currentTimeMillis(), "Titova 1, Sarajevo");

        SifrarniciActivity s = pokreniSync(main, SVE_KUCICE);
        // The wait needs five results together: the finished line, the licence refusal line, no
        // unsent photos, no stored locations, and task 501 downloaded.
        cekaj(() -> izvjestaj(s).contains(ZAVRSENA) && izvjestaj(s).contains("Nemate dovoljan broj licenci za AMI !")
                && broj("SELECT COUNT(*) FROM slike WHERE poslana = 0") == 0 && broj("SELECT COUNT(*) FROM lokacije") == 0
                && DBHandler.dajZadatak(501) != null);
        assertEquals(View.GONE, s.findViewById(R.id.progress_sync).getVisibility());

        // every code table holds the server's rows
        JsonObject server = naServeru(firma);
        // Each pair names a local table and the server's array; the loop compares row counts for
        // this firm and uses the table name as the assertion message, so a failure names the
        // table.
        String[][] tabele = {{"partneri", "partneri"}, {"obr_jedinice", "obracunske"}, {"rute", "rute"}, {"vitrine", "vitrine"},
                {"kanali", "kanali"}, {"tipovi_zadataka", "tipovi"}, {"grupe", "grupe"}, {"artikli", "artikli"},
                {"barkodovi", "barkodovi"}, {"cjenovnik", "cjenovnik"}, {"skladista", "skladista"},
                {"nacini_placanja", "naciniplacanja"}, {"politike", "politike"}};
        for (String[] t : tabele)
            assertEquals(t[0], server.getAsJsonArray(t[1]).size(), broj("SELECT COUNT(*) FROM " + t[0] + " WHERE firmaid = ?", firma));
        // tblur has no server array in the list, so its count for this firm is fixed at 3.
        assertEquals(3, broj("SELECT COUNT(*) FROM tblur WHERE firmaid = ?", firma));
        assertEquals("Kafana Most", DBHandler.DajPartnera(firma, "P002").getNaziv());
        // P002 carries the "*" warning, the same partner j07 expects to be the only one left by
        // the warning filter.
        assertEquals("*", DBHandler.DajPartnera(firma, "P002").getUpozorenje());
        // the rep's tasks came down
        assertEquals("Nazvati Market Bašča zbog nove narudžbe", DBHandler.dajZadatak(501).getZadatak());

        // the task went up: its local id is replaced by the server's, and its photo followed it
        assertNull(DBHandler.dajZadatak(lokalni));
        // The uploaded task is found by its text because its id changed, and the next line expects
        // server ids above 200000.
        int novi = broj("SELECT id FROM zadaci WHERE zadatak = ?", "Dogovoriti akciju u Bašči");
        assertTrue(novi > 200000);
        assertEquals(1, DBHandler.dajZadatak(novi).getPoslan());
        assertEquals("Dogovoriti akciju u Bašči", naServeru(firma, "zadaci", "id", String.valueOf(novi)).get("zadatak").getAsString());
        // The photo's crmid follows the task to its new id; the name asserted on the server is the
        // file's base name with a "2_" prefix, so posjeta.jpg becomes 2_posjeta.jpg.
        assertEquals(novi, broj("SELECT crmid FROM slike WHERE firmaid = ?", firma));
        JsonObject poslana = server.getAsJsonArray("_slike").get(0).getAsJsonObject();
        assertEquals(novi, poslana.get("zadatak").getAsInt());
        assertEquals("2_posjeta.jpg", poslana.get("naziv").getAsString());

        // the pro-forma met the server's licence refusal and stays waiting
        assertEquals(0, broj("SELECT status FROM zaglavlja WHERE id = ?", predId));
        // the rep's location reached the server and left the device
        JsonObject lok = server.getAsJsonArray("_lokacijeKomercijalista").get(0).getAsJsonObject();
        assertEquals("marko", lok.get("_korisnik").getAsString());
        // The location arrives with the latitude stored locally, within 1e-9.
        assertEquals(43.8563, lok.get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void j05_bezMreze() {
        AMainActivity main = uMain();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // setActiveNetworkInfo(null) leaves the device with no active network before the sync
        // screen opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        klik(main, R.id.btn_dash_sync);
        SifrarniciActivity s = sljedeca(main, SifrarniciActivity.class);
        // This is the framework AlertDialog, not the AppCompat one pokreniSync reads; it holds the
        // no-internet message instead of the connection question.
        android.app.AlertDialog poruka = (android.app.AlertDialog) dijalog();
        assertEquals(s.getString(R.string.no_internet), shadowOf(poruka).getMessage().toString());
        // The sync button is disabled and the report is empty, so no exchange was attempted.
        assertFalse(s.findViewById(R.id.fab_Sync).isEnabled());
        assertEquals("", izvjestaj(s));
    }

    @Test
    public void j06_postavke() throws Exception {
        AMainActivity main = uMain();
        String firma = SessionManager.getInstance().getFirma();
        sinhronizujPartnere(main);
        // Six partners arrive before any unit filter is set; after the filtered sync only one is
        // left.
        assertEquals(6, broj("SELECT COUNT(*) FROM partneri WHERE firmaid = ?", firma));

        shadowOf(main).clickMenuItem(R.id.action_postavke);
        SifrarniciActivity p = sljedeca(main, SifrarniciActivity.class);
        assertEquals(p.getString(R.string.btn_postavke), ((androidx.appcompat.widget.Toolbar) p.findViewById(R.id.toolbar)).getTitle().toString());
        Spinner jedinice = p.findViewById(R.id.spinner);
        // The unit spinner fills after the screen opens, hence the wait for two entries.
        cekaj(() -> jedinice.getCount() == 2);
        // partners of one accounting unit only (Mostar), entry by assortment, full exit control
        jedinice.setSelection(1);
        // Index 1 is Mostar, and getObrJed later reads "02" for this choice.
        assertEquals("Mostar", jedinice.getSelectedItem());
        ((CheckBox) p.findViewById(R.id.chkRadPartneri)).performClick();
        RadioGroup stavke = p.findViewById(R.id.setting_radio_stavke);
        // findViewById(3) finds the radio button whose view id is 3; getUnosStavki and the
        // reopened group's checked id both expect 3.
        stavke.findViewById(3).performClick();
        ((CheckBox) p.findViewById(R.id.chkKontrolaIzlazaPuna)).performClick();
        idle(); // the spinner reports its choice
        shadowOf(p).clickMenuItem(R.id.action_snimiPostavke);
        cekaj(() -> snackbar(p) != null);
        // The save message is matched exactly, newline included.
        assertEquals("Postavke snimljene!\nSad napravite novu razmjenu.", snackbar(p));
        SessionManager sm = SessionManager.getInstance();
        assertEquals(1, sm.getPartneriRad());
        assertEquals("02", sm.getObrJed());
        assertEquals(3, sm.getUnosStavki());
        assertTrue(sm.getKontrolaIzlaza());
        p.finish();

        // the screen shows what was saved when it opens again
        shadowOf(main).clickMenuItem(R.id.action_postavke);
        SifrarniciActivity opet = sljedeca(main, SifrarniciActivity.class);
        assertTrue(((CheckBox) opet.findViewById(R.id.chkRadPartneri)).isChecked());
        assertEquals(3, ((RadioGroup) opet.findViewById(R.id.setting_radio_stavke)).getCheckedRadioButtonId());
        opet.finish();

        // what depends on it: the next sync brings the partners of that unit only
        sinhronizujPartnere(main);
        // The list read with 4 and an empty string must now hold P002 alone.
        List<Partner> partneri = DBHandler.DajListuPartnera(firma, 4, "");
        assertEquals(1, partneri.size());
        assertEquals("P002", partneri.get(0).getSifra());
    }

    @Test
    public void j07_imenikIKartaPartnera() throws Exception {
        // the rights AMainActivity asks for, granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        AMainActivity main = uMain();
        String firma = SessionManager.getInstance().getFirma();
        sinhronizujPartnere(main);

        klik(main, R.id.btn_dash_imenik);
        SifrarniciActivity imenik = sljedeca(main, SifrarniciActivity.class);
        RecyclerView lista = imenik.findViewById(R.id.partneri_list);
        PartneriRecycleViewAdapter adapter = (PartneriRecycleViewAdapter) lista.getAdapter();
        // The adapter counts the filtered list, so waits on getItemCount follow the search and the
        // filter.
        cekaj(() -> adapter.getItemCount() == 6);
        // search
        SearchView trazi = (SearchView) shadowOf(imenik).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Even with submit set to false the query filters: "bašča" leaves two partners, the first
        // starting with "Market Bašča".
        trazi.setQuery("bašča", false);
        cekaj(() -> adapter.getItemCount() == 2);
        assertTrue(adapter.getFilteredList().get(0).getNaziv().startsWith("Market Bašča"));
        trazi.setQuery("", false);
        cekaj(() -> adapter.getItemCount() == 6);
        // only the partners with a warning
        shadowOf(imenik).clickMenuItem(R.id.action_sastanjem);
        cekaj(() -> adapter.getItemCount() == 1);
        assertEquals("P002", adapter.getFilteredList().get(0).getSifra());
        shadowOf(imenik).clickMenuItem(R.id.action_sastanjem);
        cekaj(() -> adapter.getItemCount() == 6);

        // a swipe on Market Bašča opens its card
        int red = 0;
        while (!adapter.getFilteredList().get(red).getSifra().equals("P001")) red++;
        // The loop above finds P001's position in the filtered list; prevuci scrolls to it first,
        // since a row off screen has no view to swipe.
        prevuci(lista, red);
        SifrarniciPartnerUpdateA karta = sljedeca(imenik, SifrarniciPartnerUpdateA.class);
        assertEquals("Market Bašča d.o.o.", tekst(karta, R.id.lbnNazivPartnera));
        EditText telefon = karta.findViewById(R.id.txtTelefon);
        EditText povrsina = karta.findViewById(R.id.txtPovrsina);
        assertEquals("033 111 222", telefon.getText().toString());
        assertEquals("250.00", povrsina.getText().toString());

        // an area typed with a decimal comma is kept as that number with the location the device reports
        Location fix = new Location("fused");
        fix.setLatitude(43.8571);
        fix.setLongitude(18.4142);
        fix.setTime(System.currentTimeMillis());
        povrsina.setText("12,5");
        klik(karta, R.id.navigation_p_lokacija);
        FusedLokacija.javi(fix);
        // The location button asks FusedLokacija for a fix and javi delivers it, so the area is
        // read back only after idle.
        idle();
        assertEquals(12.5, DBHandler.DajPartnera(firma, "P001").getPovrsina(), 1e-9);
        // "12,5" must be stored as 12.5 both on the partner and in the partneri_razmjena row still
        // waiting to be sent, poslan = 0.
        assertEquals("12.5", tekst("SELECT povrsina FROM partneri_razmjena WHERE firmaid = ? AND sifra = 'P001' AND poslan = 0", firma));

        // new phone and shop area; they are kept with the location the device reports
        telefon.setText("033 999 000");
        // "1,310.50" has a thousands comma and a decimal point; the server later holds 1310.5 for
        // it.
        povrsina.setText("1,310.50");
        klik(karta, R.id.navigation_p_lokacija);
        // Only one listener is counted after the second tap, so the first request left none
        // behind.
        assertEquals(1, FusedLokacija.prijavljenih());
        FusedLokacija.javi(fix);
        cekaj(() -> snackbar(karta) != null);
        assertTrue(snackbar(karta).startsWith("Osvježena lokacija partnera"));
        // The phone reaches both the pending exchange row and the partner record before any sync.
        assertEquals("033 999 000", tekst("SELECT telefon FROM partneri_razmjena WHERE firmaid = ? AND sifra = 'P001' AND poslan = 0", firma));
        assertEquals("033 999 000", DBHandler.DajPartnera(firma, "P001").getTelefon());

        // the map item opens the map on that place, and the map gets its marker when ready
        klik(karta, R.id.navigation_p_mapa);
        MapsActivity mapa = sljedeca(karta, MapsActivity.class);
        assertEquals("Market Bašča d.o.o.", mapa.getTitle().toString());
        List<MarkerOptions> oznake = new ArrayList<>();
        // GoogleMap wraps a dynamic proxy of IGoogleMapDelegate: every call returns null, and
        // addMarker calls also record their MarkerOptions, so markers can be checked without a
        // real map.
        GoogleMap googleMap = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (o, m, a) -> {
                    if (m.getName().equals("addMarker")) oznake.add((MarkerOptions) a[0]);
                    return null;
                }));
        // onMapReady is called directly and must add one marker at the reported fix, titled with
        // the partner's name.
        mapa.onMapReady(googleMap);
        assertEquals(1, oznake.size());
        assertEquals(43.8571, oznake.get(0).getPosition().latitude, 1e-9);
        assertEquals(18.4142, oznake.get(0).getPosition().longitude, 1e-9);
        assertEquals("Market Bašča d.o.o.", oznake.get(0).getTitle());
        mapa.finish();

        // the e-mail address offers the device's mail app, which takes message/rfc822 shares
        ComponentName posta = new ComponentName("com.example.posta", "com.example.posta.NovaPoruka");
        ShadowPackageManager paketi = shadowOf(karta.getPackageManager());
        paketi.addActivityIfNotPresent(posta);
        IntentFilter slanje = new IntentFilter(Intent.ACTION_SEND);
        slanje.addCategory(Intent.CATEGORY_DEFAULT);
        slanje.addDataType("message/rfc822");
        // The package manager gets a mail activity with an ACTION_SEND filter for message/rfc822
        // in the default category, so the chooser has exactly one client to offer.
        paketi.addIntentFilterForActivity(posta, slanje);
        klik(karta, R.id.lbnEmailPartnera);
        Intent izbor = shadowOf(karta).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, izbor.getAction());
        // The chooser's wrapped EXTRA_INTENT is resolved here; only the registered activity may
        // answer it.
        List<ResolveInfo> klijenti = karta.getPackageManager().queryIntentActivities(izbor.getParcelableExtra(Intent.EXTRA_INTENT), 0);
        assertEquals(1, klijenti.size());
        assertEquals("com.example.posta", klijenti.get(0).activityInfo.packageName);
        karta.finish();
        imenik.finish();

        // the next sync sends it: the server has it, and the phone book shows it
        sinhronizujPartnere(main);
        // poslan turns 1 once the exchange row has been sent.
        assertEquals(1, broj("SELECT poslan FROM partneri_razmjena WHERE firmaid = ? AND sifra = 'P001'", firma));
        JsonObject p001 = naServeru(firma, "partneri", "sifra", "P001");
        assertEquals("033 999 000", p001.get("telefon").getAsString());
        assertEquals(1310.5, p001.get("povrsina").getAsDouble(), 1e-9);
        assertEquals(43.8571, p001.get("latitude").getAsDouble(), 1e-9);
        Partner lokalno = DBHandler.DajPartnera(firma, "P001");
        assertEquals("033 999 000", lokalno.getTelefon());
        assertEquals(1310.5, lokalno.getPovrsina(), 1e-9);
    }

    /** A finger drawn leftwards across the row at the given position, as ItemTouchHelper reads it. */
    static void prevuci(RecyclerView rv, int pozicija) {
        rv.scrollToPosition(pozicija);
        // Scrolling and then idling lays the row out, so findViewByPosition has a view to measure.
        idle();
        View red = rv.getLayoutManager().findViewByPosition(pozicija);
        float y = red.getTop() + red.getHeight() / 2f;
        float x = rv.getWidth() * 0.9f;
        // The drag starts at 90% of the width, mid-row, and moves 8% per step; ten steps cover
        // 80%, so on a 1000 px list it runs from 900 to 100.
        float korak = rv.getWidth() * 0.08f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves come 20 ms apart, from t+20 to t+200, and the up follows at t+220 at the last
        // position.
        for (int i = 1; i <= 10; i++)
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * korak, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - 10 * korak, y, 0));
        // Two seconds of main-looper time let the swipe animation and its callback run before the
        // caller looks for the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
