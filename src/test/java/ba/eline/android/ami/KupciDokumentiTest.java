package ba.eline.android.ami;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.uiNovi.AMainActivity;
import ba.eline.android.ami.uiNovi.IstorijaArtikala;
import ba.eline.android.ami.uiNovi.KupPrimIstStavke;
import ba.eline.android.ami.uiNovi.KupciDashboard;
import ba.eline.android.ami.uiNovi.KupciIstorija;
import ba.eline.android.ami.views.RobniDokumentiActivity;
import ba.eline.android.ami.views.SifrarniciActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J08-J10: pro-forma and order, archive and realisation, customer history and re-order. */
public class KupciDokumentiTest extends AppTest {

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static RecyclerView lista(Activity a, int rvId) {
        RecyclerView rv = a.findViewById(rvId);
        assertNotNull(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static boolean ima(View v, String tekst) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(tekst)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (ima(((ViewGroup) v).getChildAt(i), tekst)) return true;
        return false;
    }

    /** Clicks the row of the list that shows the text, once the list shows it. */
    private static void red(Activity a, int rvId, String tekst) {
        vidi(a, rvId, tekst).performClick();
        idle();
    }

    /** The row of the list that shows the text, once the list shows it. */
    private static View vidi(Activity a, int rvId, String tekst) {
        View[] r = new View[1];
        cekaj(() -> {
            RecyclerView rv = lista(a, rvId);
            for (int i = 0; i < rv.getChildCount(); i++)
                if (ima(rv.getChildAt(i), tekst)) return (r[0] = rv.getChildAt(i)) != null;
            return false;
        });
        return r[0];
    }

    /** Main screen -> Kupci -> the customer picked by name. */
    private static KupciDashboard kupac(AMainActivity main, String naziv) {
        klik(main, R.id.btn_dash_kupci);
        KupciDashboard kd = sljedeca(main, KupciDashboard.class);
        klik(kd, R.id.lblImeFirme);
        SifrarniciActivity s = sljedeca(kd, SifrarniciActivity.class);
        red(s, R.id.partneri_list, naziv);
        assertTrue(s.isFinishing());
        assertEquals(naziv, ((TextView) kd.findViewById(R.id.lblImeFirme)).getText().toString());
        return kd;
    }

    private static String tekst(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The header: warehouse picked, first payment method, saved. */
    private static void zaglavlje(RobniDokumentiActivity r) {
        klik(r, R.id.zag_predracun_skladiste);
        red(sljedeca(r, SifrarniciActivity.class), R.id.skladista_list, "Centralno skladište");
        RadioGroup np = r.findViewById(R.id.zag_radio_group_np);
        np.check(np.getChildAt(0).getId());
        klik(r, R.id.fabSnimiZaglavlje);
    }

    @Test
    public void j08_predracunSaStavkomIzmjenaIBrisanje() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        KupciDashboard kd = kupac(main, "Market Bašča d.o.o.");
        klik(kd, R.id.btn_dash_predracun);
        RobniDokumentiActivity r = sljedeca(kd, RobniDokumentiActivity.class);
        // the header takes the customer, his first recipient and unit; the debt check answers
        assertEquals("Market Bašča d.o.o.", tekst(r, R.id.zag_predracun_kupac));
        assertEquals("Market Bašča - Poslovnica Ilidža", tekst(r, R.id.zag_predracun_primalac));
        assertEquals("Sarajevo", tekst(r, R.id.zag_predracun_obrjed));
        cekaj(() -> snackbar(r) != null);
        assertEquals("Preostali dug po DPO: 3209.5", snackbar(r));
        zaglavlje(r);
        // categories -> groups -> articles -> quantity; the policy gives 5 % on coffee for type 1
        red(r, R.id.kategorije_nove_list, "Napici");
        red(r, R.id.grupe_nove_list, "Kafa");
        red(r, R.id.artikli_novi_list, "Kafa mljevena 200g");
        assertEquals("5.00", tekst(r, R.id.txtPopustPoPolitikama));
        upisi(r, R.id.ceKolicina, "10");
        idle();
        shadowOf(r).clickMenuItem(R.id.action_snimiPostavke);
        idle();
        List<Zaglavlje> z = DBHandler.DajListuPredracuna(SessionManager.getInstance().getFirma(), 0);
        assertEquals(1, z.size());
        assertEquals("P001", z.get(0).getKupac());
        assertEquals("P003", z.get(0).getPrimalac());
        assertEquals(1, z.get(0).getSkladiste());
        List<Stavka> s = DBHandler.DajListuStavki(z.get(0).getId());
        assertEquals(1, s.size());
        assertEquals("A001", s.get(0).getSifra());
        assertEquals(10, s.get(0).getIzlaz(), 0.001);
        assertEquals(80.75, s.get(0).getVpv(), 0.001);
        assertEquals(5, s.get(0).getPopustpos(), 0.001);
        // back through the pickers to the lines list, which shows the line and its value
        r.onBackPressed();
        r.onBackPressed();
        r.onBackPressed();
        idle();
        red(r, R.id.stavke_list, "80,75");
        // the line opened again: 12 pieces instead of 10
        assertEquals("10.00", tekst(r, R.id.ceKolicina));
        upisi(r, R.id.ceKolicina, "12");
        shadowOf(r).clickMenuItem(R.id.action_snimiPostavke);
        idle();
        s = DBHandler.DajListuStavki(z.get(0).getId());
        assertEquals(12, s.get(0).getIzlaz(), 0.001);
        assertEquals(96.90, s.get(0).getVpv(), 0.001);
        vidi(r, R.id.stavke_list, "96,90");
        // the current list shows the document with its total; a swipe to the left deletes it
        r.onBackPressed();
        idle();
        assertTrue(ima(vidi(r, R.id.dokumenti_list_tekuci, "Market Bašča d.o.o."), "113,37"));
        prevuci(r, R.id.dokumenti_list_tekuci, 0);
        potvrdi();
        assertTrue(DBHandler.DajListuPredracuna(SessionManager.getInstance().getFirma(), 0).isEmpty());
        assertTrue(DBHandler.DajListuStavki(z.get(0).getId()).isEmpty());
    }

    @Test
    public void j09_arhivaIRealizacija() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        klik(main, R.id.btn_dash_kupci);
        KupciDashboard kd = sljedeca(main, KupciDashboard.class);
        klik(kd, R.id.btn_dash_predracun);
        RobniDokumentiActivity r = sljedeca(kd, RobniDokumentiActivity.class);
        shadowOf(r).clickMenuItem(R.id.action_arhiva);
        idle();
        android.widget.Spinner dani = r.findViewById(R.id.spinerDatuma);
        cekaj(() -> dani.getCount() == 7);
        // today's pro-formas from the server, with the total row; then yesterday's
        assertTrue(ima(vidi(r, R.id.dokumenti_list_arhiva, "Market Bašča d.o.o."), "147,13"));
        vidi(r, R.id.dokumenti_list_arhiva, "Ukupno:");
        dani.setSelection(1);
        idle();
        red(r, R.id.dokumenti_list_arhiva, "Kafana Most");
        // what the invoice made from it realised
        assertTrue(ima(vidi(r, R.id.realizacija_list, "Kafa mljevena 200g"), "Količina: 6,00"));
        assertTrue(ima(vidi(r, R.id.realizacija_list, "Sok narandža 1l"), "Količina: 12,00"));
    }

    @Test
    public void j10_istorijaKupcaIPonovnaNarudzba() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        KupciDashboard kd = kupac(main, "Market Bašča d.o.o.");
        klik(kd, R.id.btn_dash_istorija);
        KupciIstorija ki = sljedeca(kd, KupciIstorija.class);
        // the customer's documents from the server; the first one's lines
        vidi(ki, R.id.predracun_list, "2090");
        red(ki, R.id.predracun_list, "1001");
        KupPrimIstStavke st = sljedeca(ki, KupPrimIstStavke.class);
        assertTrue(ima(vidi(st, R.id.stavke_list, "Sok jabuka 1l"), "Količina: 24,00"));
        assertEquals(3, lista(st, R.id.stavke_list).getAdapter().getItemCount());
        // "new document" from them: the pickers offer just those articles
        shadowOf(st).clickMenuItem(R.id.action_istorija_new);
        RobniDokumentiActivity r = sljedeca(st, RobniDokumentiActivity.class);
        assertEquals("Market Bašča d.o.o.", tekst(r, R.id.zag_predracun_kupac));
        zaglavlje(r);
        red(r, R.id.kategorije_nove_list, "Napici");
        red(r, R.id.grupe_nove_list, "Kafa");
        vidi(r, R.id.artikli_novi_list, "Čokolada mliječna 100g");
        vidi(r, R.id.artikli_novi_list, "Sok jabuka 1l");
        assertEquals(3, lista(r, R.id.artikli_novi_list).getAdapter().getItemCount());
    }

    @Test
    public void j10_otvoreniRacuniIKupljeniArtikli() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        KupciDashboard kd = kupac(main, "Market Bašča d.o.o.");
        klik(kd, R.id.btn_dash_istorija);
        KupciIstorija ki = sljedeca(kd, KupciIstorija.class);
        com.google.android.material.bottomnavigation.BottomNavigationView nav = ki.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_kartica);
        idle();
        // open invoices with what is left of each, and the limit row
        assertTrue(ima(vidi(ki, R.id.predracun_list, "Račun: 2090"), "348,66"));
        assertTrue(ima(vidi(ki, R.id.predracun_list, "Maksimalni dug i preostalo"), "3.209,50"));
        // the articles bought in the last 7 days, then in all days
        nav.setSelectedItemId(R.id.navigation_artikli);
        IstorijaArtikala ia = sljedeca(ki, IstorijaArtikala.class);
        assertTrue(ima(vidi(ia, R.id.istorijaartikala_list, "Sok jabuka 1l"), "Količina: 12,00"));
        assertEquals(2, lista(ia, R.id.istorijaartikala_list).getAdapter().getItemCount());
        com.google.android.material.bottomnavigation.BottomNavigationView dani = ia.findViewById(R.id.navigation);
        dani.setSelectedItemId(R.id.navigation_svidani);
        idle();
        assertTrue(ima(vidi(ia, R.id.istorijaartikala_list, "Sok jabuka 1l"), "Količina: 32,00"));
        assertEquals(4, lista(ia, R.id.istorijaartikala_list).getAdapter().getItemCount());
        // "new document" fills the template with those four and opens the header for the customer
        shadowOf(ia).clickMenuItem(R.id.action_istorija_new);
        RobniDokumentiActivity r = sljedeca(ia, RobniDokumentiActivity.class);
        assertEquals("Market Bašča d.o.o.", tekst(r, R.id.zag_predracun_kupac));
        assertEquals(4, DBHandler.dajListuArtikalaSaTemplatea(SessionManager.getInstance().getFirma(), 1).size());
    }

    /** jelena: no right to orders, an empty header is refused, no manual discount without the rabat right. */
    @Test
    public void j08_bezPravaPraznoZaglavljeBezRabata() {
        AMainActivity main = uMainKao("jelena", "jelena123", 0);
        sinhronizuj(main);
        klik(main, R.id.btn_dash_kupci);
        KupciDashboard kd = sljedeca(main, KupciDashboard.class);
        klik(kd, R.id.btn_dash_narudzba);
        assertTrue(snackbar(kd).startsWith(kd.getString(R.string.prava_nema_narudzbe)));
        klik(kd, R.id.btn_dash_predracun);
        RobniDokumentiActivity r = sljedeca(kd, RobniDokumentiActivity.class);
        klik(r, R.id.fab_novi_dok);
        klik(r, R.id.fabSnimiZaglavlje);
        assertEquals(r.getString(R.string.error_kupac),
                ((com.google.android.material.textfield.TextInputLayout) r.findViewById(R.id.layout_kupac)).getError().toString());
        assertEquals(r.getString(R.string.error_skladiste),
                ((com.google.android.material.textfield.TextInputLayout) r.findViewById(R.id.layout_skladiste)).getError().toString());
        assertTrue(DBHandler.DajListuPredracuna(SessionManager.getInstance().getFirma(), 0).isEmpty());
        // the customer picked in the header, then an article: the policy discount stands, the manual one is locked
        klik(r, R.id.zag_predracun_kupac);
        red(sljedeca(r, SifrarniciActivity.class), R.id.partneri_list, "Market Bašča d.o.o.");
        zaglavlje(r);
        red(r, R.id.kategorije_nove_list, "Napici");
        red(r, R.id.grupe_nove_list, "Kafa");
        red(r, R.id.artikli_novi_list, "Kafa mljevena 200g");
        assertEquals("5.00", tekst(r, R.id.txtPopustPoPolitikama));
        assertFalse(r.findViewById(R.id.cePopustPos).isEnabled());
        assertFalse(r.findViewById(R.id.btn_PlusJedanPop).isEnabled());
    }

    /** Entry mode "sales channels" (settings): the picker offers the recipient's channel articles only. */
    @Test
    public void j08_unosPoKanalimaProdaje() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        shadowOf(main).clickMenuItem(R.id.action_postavke);
        SifrarniciActivity p = sljedeca(main, SifrarniciActivity.class);
        ((RadioGroup) p.findViewById(R.id.setting_radio_stavke)).check(5);
        shadowOf(p).clickMenuItem(R.id.action_snimiPostavke);
        assertEquals(5, SessionManager.getInstance().getUnosStavki());
        KupciDashboard kd = kupac(main, "Market Bašča d.o.o.");
        klik(kd, R.id.btn_dash_predracun);
        RobniDokumentiActivity r = sljedeca(kd, RobniDokumentiActivity.class);
        zaglavlje(r);
        // recipient P003 has the channel MALOPRODAJA with one article; its action gives 10 %
        vidi(r, R.id.artikli_novi_list, "Čokolada mliječna 100g");
        assertEquals(1, lista(r, R.id.artikli_novi_list).getAdapter().getItemCount());
        red(r, R.id.artikli_novi_list, "Čokolada mliječna 100g");
        assertEquals("10.00", tekst(r, R.id.txtPopustPoPolitikama));
    }

    /** A swipe to the left on the row: what ItemTouchHelper hands the fragment's callback. */
    private static void prevuci(RobniDokumentiActivity r, int rvId, int pos) {
        try {
            androidx.fragment.app.Fragment f = r.getSupportFragmentManager().findFragmentById(R.id.kontejner_svih_robnih);
            java.lang.reflect.Field c = f.getClass().getDeclaredField("simpleItemTouchCallback");
            c.setAccessible(true);
            RecyclerView rv = lista(r, rvId);
            ((androidx.recyclerview.widget.ItemTouchHelper.Callback) c.get(f))
                    .onSwiped(rv.findViewHolderForAdapterPosition(pos), androidx.recyclerview.widget.ItemTouchHelper.LEFT);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private static void potvrdi() {
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
