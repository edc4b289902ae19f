/*
 * Robolectric UI tests of the sales screens reached from KupciDashboard: catalogue search and
 * stock filters, the daily report's tabs, and a customer visit from start to end. The visit test
 * runs from a location fix through a photo, history, gallery and a linked document, up to syncing
 * with the server. A setup method and a teardown method switch Robolectric to real spinner
 * selection around each test, so code that picks from a Spinner must lay the screen out before the
 * selection is reported. Visit results are read back from the local database through DBHandler,
 * and after a sync they are also read from the server through RetroClient.
 */
package ba.eline.android.ami;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import ba.eline.android.ami.klase.Slike;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.model.PosjetaViewModel;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.uiNovi.AMainActivity;
import ba.eline.android.ami.uiNovi.KupciDashboard;
import ba.eline.android.ami.views.DnevniIzvjestActivity;
import ba.eline.android.ami.views.KatalogActivity;
import ba.eline.android.ami.views.PosjetaActivity;
import ba.eline.android.ami.views.RobniDokumentiActivity;
import ba.eline.android.ami.views.SifrarniciActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11-J13 from KupciDashboard: catalogue, daily report, customer visit. */
public class KomercijalaTest extends AppTest {

    /** Spinners report a selection on layout, as on a device (Robolectric's default reports it at once, even with no items). */
    @Before
    public void pravaSelekcija() {
        // Robolectric reads this property when spinners are created, so it must be set before each
        // test opens its screens. It is cleared afterwards so other test classes keep the default
        // behaviour.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void bezPraveSelekcije() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    static void rasporedi(Activity a) {
        rasporedi(a.getWindow().getDecorView());
    }

    static String tekst(RecyclerView rv, int pos, int id) {
        // The list is laid out first, because a view holder only exists for laid-out positions.
        return tekst(rasporedi(rv).findViewHolderForAdapterPosition(pos).itemView, id);
    }

    /** Kupci -> Katalog, once it lists the 6 articles of Centralno skladište. */
    static KatalogActivity katalog(AMainActivity main) {
        KupciDashboard d = kupci(main);
        klik(d, R.id.btn_dash_katalog);
        KatalogActivity k = sljedeca(d, KatalogActivity.class);
        // The activity is laid out before the wait, so its list is measured and can show rows.
        rasporedi(k);
        RecyclerView rv = k.findViewById(R.id.katalog_lista);
        // The count must be exact, because the full catalogue of 6 articles is the baseline that
        // the later filters reduce.
        cekaj(() -> rv.getAdapter().getItemCount() == 6);                   // Centralno skladište
        return k;
    }

    /** Kupci -> Dnevni izvještaj. */
    static DnevniIzvjestActivity dnevni(AMainActivity main) {
        KupciDashboard d = kupci(main);
        klik(d, R.id.btn_dash_dnevniizvjestaj);
        DnevniIzvjestActivity a = sljedeca(d, DnevniIzvjestActivity.class);
        rasporedi(a);
        return a;
    }

    /** The report's 7-day tab selected; its list. */
    static RecyclerView sedamDana(DnevniIzvjestActivity a) {
        TabLayout tabs = a.findViewById(R.id.tabs);
        // Tab index 3 is the fourth, and last, tab. The first layout lets the tab change take
        // effect, idle runs the posted page creation, and the second layout measures the new page
        // so its list can be found.
        tabs.getTabAt(3).select();
        rasporedi(a);
        idle();
        rasporedi(a);
        return a.findViewById(R.id.izvjestaj_7dana_list);
    }

    @Test
    public void j11_katalog() {
        AMainActivity main = uMain();
        // The summed-stock setting is switched on and the data synced before the catalogue opens.
        // Without it, the stock filter leaves no articles, as the next test shows.
        postavka(main, R.id.chkStanjaZbirno);
        assertTrue(SessionManager.getInstance().getPrikazStanja());
        sinhronizuj(main);
        KatalogActivity k = katalog(main);
        RecyclerView rv = k.findViewById(R.id.katalog_lista);
        // search
        SearchView sv = (SearchView) ((Toolbar) k.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        sv.setQuery("kafa", false);
        cekaj(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("Kafa mljevena 200g", tekst(rv, 0, R.id.artikalNaziv));
        // An empty query must restore the full list of 6.
        sv.setQuery("", false);
        cekaj(() -> rv.getAdapter().getItemCount() == 6);
        // only with stock: A004 (0) drops out
        shadowOf(k).clickMenuItem(R.id.action_sastanjem);
        cekaj(() -> rv.getAdapter().getItemCount() == 5);
        // the other warehouse: A001, A003 (A005 has none)
        ((android.widget.Spinner) k.findViewById(R.id.spinnerSklad)).setSelection(1);
        rasporedi(k);
        cekaj(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("Kafa mljevena 200g", tekst(rv, 0, R.id.artikalNaziv));
        // an article's info: stock per warehouse and its picture from the server
        rasporedi(rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        cekaj(() -> k.getSupportFragmentManager().findFragmentByTag("ArtikalInfo") != null);
        DialogFragment info = (DialogFragment) k.getSupportFragmentManager().findFragmentByTag("ArtikalInfo");
        View v = info.requireView();
        RecyclerView st = v.findViewById(R.id.artikalinfo_list);
        cekaj(() -> st.getAdapter().getItemCount() == 2);
        assertEquals("Centralno skladište", tekst(st, 0, R.id.Skladiste));
        // The stock is shown with a dot as the thousands separator.
        assertTrue(tekst(st, 1, R.id.Stanje).contains("12.000"));
        android.widget.ImageView slika = v.findViewById(R.id.slikaArtikla);
        // This waits until the server picture has been decoded into a bitmap drawable.
        cekaj(() -> slika.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void j11_bezPostavkeStanjaNemaZaliha() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        KatalogActivity k = katalog(main);
        RecyclerView rv = k.findViewById(R.id.katalog_lista);
        shadowOf(k).clickMenuItem(R.id.action_sastanjem);
        // The wait checks the view type, because an empty list still has one row: the placeholder.
        cekaj(() -> rv.getAdapter().getItemViewType(0) != 0);               // the empty row only
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void j12_dnevniIzvjestaj() {
        AMainActivity main = uMain();
        DnevniIzvjestActivity a = dnevni(main);
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals(a.getString(R.string.btn_nav_danas), tabs.getTabAt(0).getText().toString());
        RecyclerView danas = a.findViewById(R.id.izvjestaj_danas_list);
        assertNotNull(danas);
        cekaj(() -> danas.getAdapter().getItemCount() == 2);
        assertEquals("Hotel Una", tekst(danas, 0, R.id.lbnBrojRacuna));
        assertEquals("91,20", tekst(danas, 0, R.id.lbnIznos));
        assertEquals("UKUPNO", tekst(danas, 1, R.id.lbnBrojRacuna));
        // The total row also sums the debt column, which is a separate figure from the invoice
        // amount.
        assertEquals("106,56", tekst(danas, 1, R.id.lbnIznosDug));
        // the 7-day tab: Kafana Most, Hotel Una (2 invoices), Market Bašča
        RecyclerView sedmica = sedamDana(a);
        assertNotNull(sedmica);
        cekaj(() -> sedmica.getAdapter().getItemCount() == 4);
        assertEquals("Hotel Una", tekst(sedmica, 1, R.id.lbnBrojRacuna));
        assertTrue(tekst(sedmica, 1, R.id.lbnDatum).contains("2"));
        assertEquals("UKUPNO", tekst(sedmica, 3, R.id.lbnBrojRacuna));
        assertEquals("601,80", tekst(sedmica, 3, R.id.lbnIznos));
    }

    /** The device's fix, delivered to the dashboard's location callback as the fused provider would. */
    static void lokacija(KupciDashboard d, double lat, double lng) throws Exception {
        // The fresh, accurate fix is timestamped now, to look like a real current location.
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // The dashboard's private callback is called directly, skipping the Play Services fused
        // client, which does not run under Robolectric.
        Field f = KupciDashboard.class.getDeclaredField("mLocationCallback");
        f.setAccessible(true);
        ((LocationCallback) f.get(d)).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
    }

    /** The device has a camera app (ACTION_IMAGE_CAPTURE) and the permissions are granted. */
    static void uredjaj() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted up front, so no permission dialog interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.android.camera";
        ri.activityInfo.name = "com.android.camera.Camera";
        // Registering a camera activity lets an ACTION_IMAGE_CAPTURE intent resolve, so the app
        // can launch the camera.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ri);
    }

    static void meni(BottomNavigationView nav, int id) {
        // Selecting the item fires the navigation listener, and idle then runs the fragment work
        // it posts.
        nav.setSelectedItemId(id);
        idle();
    }

    static List<Zadaci> zadaciNaServeru() throws Exception {
        // This is a synchronous, uncached Retrofit call for the current user's firm, used to see
        // what actually reached the server.
        return RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class)
                .listaZadataka(SessionManager.getInstance().getFirma(), 1).execute().body().getListaZadataka();
    }

    @Test
    public void j13_posjeta() throws Exception {
        uredjaj();
        AMainActivity main = uMain();
        sinhronizuj(main);
        KupciDashboard d = kupci(main);
        lokacija(d, 43.8563, 18.4131);                                      // at Market Bašča
        klik(d, R.id.btn_dash_posjeta);
        PosjetaActivity p = sljedeca(d, PosjetaActivity.class);
        rasporedi(p);
        // Given the fix, the visit screen preselects the nearest customer.
        assertEquals("P001", tekst(p, R.id.lblKupacPosjeta));
        Spinner vrste = p.findViewById(R.id.spVrste);
        cekaj(() -> vrste.getAdapter().getCount() == 2);                    // the visit types
        vrste.setSelection(1);
        // The layout is needed so the spinner reports the selection made just before it.
        rasporedi(p);
        idle();
        upisi(p, R.id.txtOpisPosjete, "Dogovor o akciji");
        klik(p, R.id.btnPocetakPosjete);
        // ViewModelProvider on the activity returns the view model that the activity already
        // holds, so the id of the visit that was just started can be read from it.
        PosjetaViewModel vm = new ViewModelProvider(p).get(PosjetaViewModel.class);
        int id = vm.getPosjetaID();
        Zadaci z = DBHandler.dajZadatak(id);
        assertEquals("P001", z.getPartneR());
        assertEquals(4, z.getTip());                                        // Reklamacija
        assertEquals(43.8563, z.getzLat(), 1e-6);
        assertFalse(z.getVrijemeOd().isEmpty());

        // a photo: the camera app writes where the intent asks and answers RESULT_OK
        BottomNavigationView nav = p.findViewById(R.id.navigation);
        meni(nav, R.id.navigation_slikanje);
        klik(p, R.id.fab_slikaj);
        ShadowActivity.IntentForResult kamera = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, kamera.intent.getAction());
        // The camera app must write its output to the URI given in EXTRA_OUTPUT.
        Uri izlaz = kamera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // (written through the descriptor: closing a ParcelFileDescriptor needs java.io opened to this host)
        try (OutputStream o = new java.io.FileOutputStream(p.getContentResolver().openFileDescriptor(izlaz, "w").getFileDescriptor())) {
            // A 2560 by 1920 JPEG is written, and the app later scales it down to a width of 1280.
            Bitmap.createBitmap(2560, 1920, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, o);
        }
        // This delivers the camera's RESULT_OK to the activity, as if the camera app had returned.
        shadowOf(p).receiveResult(kamera.intent, Activity.RESULT_OK, new Intent());
        idle();
        List<Slike> slike = DBHandler.dajListuNeposlanihSlika(SessionManager.getInstance().getFirma(), id);
        assertEquals(1, slike.size());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the stored image size, without decoding the pixels.
        BitmapFactory.decodeFile(slike.get(0).getNaziv(), o);
        assertEquals(1280, o.outWidth);                                     // compressed
        p.onBackPressed();
        idle();

        // earlier visits of the customer, then the gallery
        shadowOf(p).clickMenuItem(R.id.action_prethodneposjete);
        idle();
        RecyclerView istorija = p.findViewById(R.id.istorijaposjeta_list);
        assertNotNull(istorija);
        cekaj(() -> istorija.getAdapter().getItemCount() == 2);             // this one and task 501
        p.onBackPressed();
        idle();
        shadowOf(p).clickMenuItem(R.id.action_galerija);
        idle();
        RecyclerView galerija = p.findViewById(R.id.slike_list);
        assertNotNull(galerija);
        cekaj(() -> galerija.getAdapter().getItemCount() == 1);
        // the picture gone from the folder: a pull to refresh empties the grid (put back for the upload below)
        java.io.File foto = new java.io.File(slike.get(0).getNaziv()), sklonjena = new java.io.File(p.getCacheDir(), foto.getName());
        assertTrue(foto.renameTo(sklonjena));
        ((SwipeRefreshLayout.OnRefreshListener) p.getSupportFragmentManager().findFragmentById(R.id.kontejner_svih_posjeta)).onRefresh();
        assertEquals(0, galerija.getAdapter().getItemCount());
        assertTrue(sklonjena.renameTo(foto));
        p.onBackPressed();
        idle();

        // a document from the visit
        meni(p.findViewById(R.id.navigation), R.id.navigation_novipredracun);
        // The document menu item starts RobniDokumentiActivity, with the visit's customer and the
        // visit id as extras.
        Intent dok = shadowOf(p).getNextStartedActivity();
        assertEquals(RobniDokumentiActivity.class.getName(), dok.getComponent().getClassName());
        assertEquals("P001", dok.getStringExtra("partner"));
        assertEquals(id, dok.getIntExtra("posjetaid", 0));
        // Robolectric only records the started intent, so the document screen is launched by hand
        // with that same intent.
        RobniDokumentiActivity r = pokreni(RobniDokumentiActivity.class, dok);
        assertEquals("Market Bašča d.o.o.", tekst(r, R.id.zag_predracun_kupac));
        klik(r, R.id.zag_predracun_skladiste);
        SifrarniciActivity skl = sljedeca(r, SifrarniciActivity.class);
        RecyclerView skladista = skl.findViewById(R.id.skladista_list);
        cekaj(() -> rasporedi(skladista).getChildCount() == 2);
        red(skl, R.id.skladista_list, "Centralno skladište");
        android.widget.RadioGroup np = r.findViewById(R.id.zag_radio_group_np);
        // The first radio button of the payment group is selected before the header is saved.
        np.check(np.getChildAt(0).getId());
        klik(r, R.id.fabSnimiZaglavlje);
        List<ba.eline.android.ami.klase.Zaglavlje> zag = DBHandler.DajListuPredracuna(SessionManager.getInstance().getFirma(), 0);
        assertEquals(1, zag.size());
        // Saving the header stores the new document's id on the visit task, which links the visit
        // to its document.
        assertEquals(zag.get(0).getId(), DBHandler.dajZadatak(id).getOtacID());   // the visit points at its document
        r.finish();

        // end the visit
        klik(p, R.id.btnKrajPosjete);
        // The task is read again from the database, because ending the visit updates the stored
        // row.
        z = DBHandler.dajZadatak(id);
        assertEquals(1, z.getStatus());
        assertEquals("Dogovor o akciji", z.getZadatak());
        assertTrue(p.isFinishing());

        // J05 sends the visit and its photo
        sinhronizuj(main);
        final Zadaci[] naServeru = new Zadaci[1];
        // This polls until the server lists a task with this description and the local database
        // holds a task under that server id, so the sync has finished in both directions.
        cekaj(() -> {
            try {
                for (Zadaci t : zadaciNaServeru()) if ("Dogovor o akciji".equals(t.getZadatak())) naServeru[0] = t;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return naServeru[0] != null && DBHandler.dajZadatak(naServeru[0].getId()) != null;
        });
        assertEquals("P001", naServeru[0].getPartneR());
        assertEquals(43.8563, naServeru[0].getzLat(), 1e-6);
        assertEquals(1, naServeru[0].getStatus());
        // The visit's photo stops counting as unsent once it has been uploaded under the server's
        // task id.
        cekaj(() -> DBHandler.dajListuNeposlanihSlika(SessionManager.getInstance().getFirma(), naServeru[0].getId()).isEmpty());
    }

    @Test
    public void j13_bezKupcaIBezOtvorenePosjete() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        // The number of tasks before the attempt proves that a refused start adds none.
        int zadataka = DBHandler.dajListuZadataka(SessionManager.getInstance().getFirma()).size();
        KupciDashboard d = kupci(main);
        klik(d, R.id.btn_dash_posjeta);                                     // no fix: no customer nearby
        PosjetaActivity p = sljedeca(d, PosjetaActivity.class);
        String nemaKupca = p.getString(R.string.obavjest_nedostaje_kupac);
        klik(p, R.id.btnPocetakPosjete);
        // ima searches the whole window for the notice text.
        assertTrue(ima(p.getWindow().getDecorView(), nemaKupca));
        assertEquals(zadataka, DBHandler.dajListuZadataka(SessionManager.getInstance().getFirma()).size());
        // the customer picked by hand; a photo still needs a started visit
        klik(p, R.id.lbnKupacPosjeta);
        SifrarniciActivity s = sljedeca(p, SifrarniciActivity.class);
        RecyclerView partneri = s.findViewById(R.id.partneri_list);
        cekaj(() -> rasporedi(partneri).getChildCount() > 1);
        red(s, R.id.partneri_list, "Kafana Most");
        // Choosing a partner in the code list sets the visit's customer code.
        assertEquals("P002", tekst(p, R.id.lblKupacPosjeta));
        meni(p.findViewById(R.id.navigation), R.id.navigation_slikanje);
        // Taking a photo before the visit has started only shows a notice. The next check proves
        // the screen stays on the visit tab.
        assertTrue(ima(p.getWindow().getDecorView(), p.getString(R.string.obavjest_nije_otvorena_posjeta)));
        assertNotNull(p.findViewById(R.id.btnPocetakPosjete));                // still on the visit screen
    }

    @Test
    public void j13_saRutamaPrvoRuta() {
        AMainActivity main = uMain();
        postavka(main, R.id.chkRadSaRutama);
        sinhronizuj(main);
        KupciDashboard d = kupci(main);
        klik(d, R.id.btn_dash_posjeta);
        PosjetaActivity p = sljedeca(d, PosjetaActivity.class);
        RecyclerView ruta = p.findViewById(R.id.partneriRuta_list);
        assertNotNull(ruta);
        cekaj(() -> ruta.getAdapter().getItemCount() == 2);                 // marko's two customers for today
        // first on today's route (seed rute, redosljed 1): Mon P001, Tue P002, Wed P001, Thu P003, Fri P001, Sat P002, Sun P001
        String prvi = new String[]{"P001", "P001", "P002", "P001", "P003", "P001", "P002"}[
                java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1];
        redak(p, R.id.partneriRuta_list, 0);
        assertEquals(prvi, tekst(p, R.id.lblKupacPosjeta));
    }

    @Test
    public void j12_samoObracunskaJedinicaIzPostavki() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        // settings: work with the partners of one unit, Mostar (02)
        shadowOf(main).clickMenuItem(R.id.action_postavke);
        SifrarniciActivity post = sljedeca(main, SifrarniciActivity.class);
        Spinner oj = post.findViewById(R.id.spinner);
        // The unit spinner must have loaded both units before one can be picked.
        cekaj(() -> oj.getAdapter().getCount() == 2);
        klik(post, R.id.chkRadPartneri);
        oj.setSelection(1);
        // The layout reports the spinner's new selection, and idle runs its listener, before the
        // settings are saved.
        rasporedi(post);
        idle();
        shadowOf(post).clickMenuItem(R.id.action_snimiPostavke);
        // Saving the settings stores the chosen unit's code in the session.
        assertEquals("02", SessionManager.getInstance().getObrJed());
        post.finish();

        RecyclerView sedmica = sedamDana(dnevni(main));
        cekaj(() -> sedmica.getAdapter().getItemCount() == 2);              // Kafana Most only, and the total
        assertEquals("Kafana Most", tekst(sedmica, 0, R.id.lbnBrojRacuna));
        assertEquals("66,60", tekst(sedmica, 1, R.id.lbnIznos));
    }
}
