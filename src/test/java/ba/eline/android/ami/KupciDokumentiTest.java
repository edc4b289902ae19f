package ba.eline.android.ami;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J08-J10: pro-forma and order, archive and realisation, customer history and re-order. */
public class KupciDokumentiTest extends AppTest {

    /** Main screen -> Kupci -> the customer picked by name. */
    private static KupciDashboard kupac(AMainActivity main, String naziv) {
        KupciDashboard kd = kupci(main);
        klik(kd, R.id.lblImeFirme);
        SifrarniciActivity s = sljedeca(kd, SifrarniciActivity.class);
        red(s, R.id.partneri_list, naziv);
        assertTrue(s.isFinishing());
        assertEquals(naziv, tekst(kd, R.id.lblImeFirme));
        return kd;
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
        // an emptied quantity counts as 1 for the plus button, an emptied discount in the sheet as 0
        upisi(r, R.id.ceKolicina, "");
        klik(r, R.id.btn_PlusJedan);
        assertEquals("2.00", tekst(r, R.id.ceKolicina));
        klik(r, R.id.lbnPopustPoPolitikama);
        Dialog popusti = dijalog();
        ((EditText) popusti.findViewById(R.id.cePopust2)).setText("");
        popusti.findViewById(R.id.btnSnimiPopuste).performClick();
        idle();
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
        // the line opened again: 1200 pieces instead of 10; opened and saved once more, it keeps them
        assertEquals("10.00", tekst(r, R.id.ceKolicina));
        upisi(r, R.id.ceKolicina, "1200");
        shadowOf(r).clickMenuItem(R.id.action_snimiPostavke);
        idle();
        red(r, R.id.stavke_list, "9.690,00");
        assertEquals("1200.00", tekst(r, R.id.ceKolicina));
        shadowOf(r).clickMenuItem(R.id.action_snimiPostavke);
        idle();
        s = DBHandler.DajListuStavki(z.get(0).getId());
        assertEquals(1200, s.get(0).getIzlaz(), 0.001);
        assertEquals(9690.00, s.get(0).getVpv(), 0.001);
        vidi(r, R.id.stavke_list, "9.690,00");
        // the current list shows the document with its total; a swipe to the left deletes it
        r.onBackPressed();
        idle();
        assertTrue(ima(vidi(r, R.id.dokumenti_list_tekuci, "Market Bašča d.o.o."), "11.337,30"));
        prevuci(r, R.id.dokumenti_list_tekuci, 0);
        potvrdi();
        assertTrue(DBHandler.DajListuPredracuna(SessionManager.getInstance().getFirma(), 0).isEmpty());
        assertTrue(DBHandler.DajListuStavki(z.get(0).getId()).isEmpty());
    }

    @Test
    public void j09_arhivaIRealizacija() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        KupciDashboard kd = kupci(main);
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
        KupciDashboard kd = kupci(main);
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
        // the line saved, then deleted by a swipe: its row says the document has none
        kolicina(r, "A005", "1");
        r.onBackPressed();
        idle();
        prevuci(r, R.id.stavke_list, 0);
        potvrdi();
        View prazan = red(r, R.id.stavke_list, 0);
        assertTrue(prazan.findViewById(R.id.txtError).isShown());
        assertEquals("Dokument nema stavki.", tekst(prazan, R.id.txtError));
        assertFalse(prazan.findViewById(R.id.artikalNaziv).isShown());
    }

    /** The header's buyer changed to one without a limit (-42): the screen made again shows no debt of the one before. */
    @Test
    public void j08_kupacBezLimitaBezDugaPrethodnog() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        KupciDashboard kd = kupci(main);
        klik(kd, R.id.btn_dash_predracun);
        ActivityController<RobniDokumentiActivity> c = dalje(kd, RobniDokumentiActivity.class);
        RobniDokumentiActivity r = c.get();
        klik(r, R.id.fab_novi_dok);
        klik(r, R.id.zag_predracun_kupac);
        red(sljedeca(r, SifrarniciActivity.class), R.id.partneri_list, "Market Bašča d.o.o.");
        cekaj(() -> "Preostali dug po DPO: 3209.5".equals(snackbar(r)));
        // the roaster has no limit (-42); the activity made again (a rotation) must not show Bašča's debt for it
        klik(r, R.id.zag_predracun_kupac);
        red(sljedeca(r, SifrarniciActivity.class), R.id.partneri_list, "Pržionica Zrno d.o.o.");
        assertEquals("Pržionica Zrno d.o.o.", tekst(r, R.id.zag_predracun_kupac));
        smiri();
        RobniDokumentiActivity nova = c.recreate().get();
        smiri();
        assertNull(snackbar(nova));
    }

    /** Settings (main's menu): the entry mode's radio button and the scanner box, saved. */
    private static void nacinUnosa(AMainActivity main, int nacin, boolean skener, int... jos) {
        shadowOf(main).clickMenuItem(R.id.action_postavke);
        SifrarniciActivity p = sljedeca(main, SifrarniciActivity.class);
        ((RadioGroup) p.findViewById(R.id.setting_radio_stavke)).getChildAt(nacin).performClick();
        for (int id : jos) p.findViewById(id).performClick();
        android.widget.CheckBox c = p.findViewById(R.id.chkUnosNaNarudzbiDobav);
        if (c.isChecked() != skener) c.performClick();
        shadowOf(p).clickMenuItem(R.id.action_snimiPostavke);
        assertEquals(nacin, SessionManager.getInstance().getUnosStavki());
        assertEquals(skener, SessionManager.getInstance().getUnosUlazIzlaz());
        p.finish();
    }

    /** The article editor: the quantity typed, saved. */
    private static void kolicina(RobniDokumentiActivity r, String sifra, String kol) {
        assertEquals(sifra, tekst(r, R.id.lblSifraArtiklaUnos));
        upisi(r, R.id.ceKolicina, kol);
        idle();
        shadowOf(r).clickMenuItem(R.id.action_snimiPostavke);
        idle();
    }

    private static int redova(Activity a, int rvId) {
        return lista(a, rvId).getAdapter().getItemCount();
    }

    /** Entry modes brands, producers, all articles (stock filter, search) and the scanner, one line each. */
    @Test
    public void j08_ostaliNaciniUnosaArtikala() {
        AMainActivity main = uMain();
        // brands, and the stock quantities brought by the sync ("Stanja zbirno")
        nacinUnosa(main, 4, false, R.id.chkStanjaZbirno);
        assertTrue(SessionManager.getInstance().getPrikazStanja());
        sinhronizuj(main);
        KupciDashboard kd = kupac(main, "Market Bašča d.o.o.");
        klik(kd, R.id.btn_dash_predracun);
        RobniDokumentiActivity r = sljedeca(kd, RobniDokumentiActivity.class);
        zaglavlje(r);
        // brands: Zrno Gold has one article
        vidi(r, R.id.brendovi_novi_list, "Zrno Classic");
        assertEquals(5, redova(r, R.id.brendovi_novi_list));
        red(r, R.id.brendovi_novi_list, "Zrno Gold");
        assertEquals("Zrno Gold", tekst(r, R.id.txt_naziv_grupe_proizvodjaca));
        vidi(r, R.id.artikli_novi_list, "Kafa u zrnu 1kg");
        assertEquals(1, redova(r, R.id.artikli_novi_list));
        red(r, R.id.artikli_novi_list, "Kafa u zrnu 1kg");
        kolicina(r, "A002", "2");
        r.onBackPressed();
        idle();
        vidi(r, R.id.brendovi_novi_list, "Zrno Gold");
        r.onBackPressed();
        idle();
        vidi(r, R.id.stavke_list, "Kafa u zrnu 1kg");

        // producers: Voćko makes both juices
        nacinUnosa(main, 2, false);
        klik(r, R.id.fabNovaStavka);
        red(r, R.id.proizvodjaci_novi_list, "Voćko");
        vidi(r, R.id.artikli_novi_list, "Sok jabuka 1l");
        assertEquals(2, redova(r, R.id.artikli_novi_list));
        red(r, R.id.artikli_novi_list, "Sok narandža 1l");
        kolicina(r, "A004", "3");
        r.onBackPressed();
        idle();
        vidi(r, R.id.proizvodjaci_novi_list, "Pržionica Zrno");
        r.onBackPressed();
        idle();
        vidi(r, R.id.stavke_list, "Sok narandža 1l");

        // all articles of the warehouse; the stock filter drops the orange juice (0 in stock), the search keeps the juice
        nacinUnosa(main, 1, false);
        klik(r, R.id.fabNovaStavka);
        assertEquals(r.getString(R.string.breadcrumb_sviartikli), tekst(r, R.id.txt_naziv_grupe_proizvodjaca));
        vidi(r, R.id.artikli_novi_list, "Deterdžent za veš 3kg");
        assertEquals(6, redova(r, R.id.artikli_novi_list));
        shadowOf(r).clickMenuItem(R.id.action_sastanjem);
        idle();
        assertEquals(5, redova(r, R.id.artikli_novi_list));
        androidx.appcompat.widget.Toolbar tb = r.findViewById(R.id.toolbar);
        androidx.appcompat.widget.SearchView trazi = (androidx.appcompat.widget.SearchView) tb.getMenu().findItem(R.id.action_search).getActionView();
        trazi.setQuery("sok", false);
        cekaj(() -> redova(r, R.id.artikli_novi_list) == 1);
        red(r, R.id.artikli_novi_list, "Sok jabuka 1l");
        kolicina(r, "A003", "4");
        r.onBackPressed();
        idle();
        vidi(r, R.id.stavke_list, "Sok jabuka 1l");

        // the scanner: the articles open on the barcode field; an unknown code is refused, a known one opens its article
        nacinUnosa(main, 1, true);
        klik(r, R.id.fabNovaStavka);
        assertEquals(View.VISIBLE, r.findViewById(R.id.linear_barkod_stavke).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.linear_obicnestavke).getVisibility());
        upisi(r, R.id.txt_barkod_unos, "3870000009999");
        klik(r, R.id.btn_prihvati_skenirano);
        assertEquals(r.getString(R.string.obavjest_nema_artikla_po_barkodu), snackbar(r));
        upisi(r, R.id.txt_barkod_unos, "3870000000011");
        klik(r, R.id.btn_prihvati_skenirano);
        assertEquals("3870000000011", tekst(r, R.id.lblUneseniBarKod));
        kolicina(r, "A001", "5");

        List<Zaglavlje> z = DBHandler.DajListuPredracuna(SessionManager.getInstance().getFirma(), 0);
        assertEquals(1, z.size());
        List<Stavka> s = DBHandler.DajListuStavki(z.get(0).getId());
        assertEquals(4, s.size());
        java.util.Map<String, Stavka> po = new java.util.HashMap<>();
        for (Stavka st : s) po.put(st.getSifra(), st);
        assertEquals(2, po.get("A002").getIzlaz(), 0.001);
        assertEquals(3, po.get("A004").getIzlaz(), 0.001);
        assertEquals(4, po.get("A003").getIzlaz(), 0.001);
        assertEquals(5, po.get("A001").getIzlaz(), 0.001);
        assertEquals("3870000000011", po.get("A001").getUnesenibarkod());
    }

    /** J10's second entry: the phone book's partner -> its menu -> history of the recipient's documents. */
    @Test
    public void j10_istorijaIzMenijaPartnera() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        klik(main, R.id.btn_dash_imenik);
        SifrarniciActivity imenik = sljedeca(main, SifrarniciActivity.class);
        View p = vidi(imenik, R.id.partneri_list, "Poslovnica Ilidža");
        p.findViewById(R.id.icon_podmeni_partnera).performClick();
        idle();
        androidx.fragment.app.Fragment meni = imenik.getSupportFragmentManager().findFragmentByTag("BottomshPartneri");
        assertNotNull(meni);
        meni.requireView().findViewById(R.id.txtIstorija).performClick();
        idle();
        KupciIstorija ki = sljedeca(imenik, KupciIstorija.class);
        // P003 is a recipient: the documents it received, not those of its head office
        vidi(ki, R.id.predracun_list, "1001");
        vidi(ki, R.id.predracun_list, "2098");
        assertEquals(2, redova(ki, R.id.predracun_list));
        red(ki, R.id.predracun_list, "2098");
        KupPrimIstStavke st = sljedeca(ki, KupPrimIstStavke.class);
        assertTrue(ima(vidi(st, R.id.stavke_list, "Čokolada mliječna 100g"), "Količina: 24,00"));
        // the lines closed while they load again: their progress dialog goes with them
        st.finish();
        red(ki, R.id.predracun_list, "2098");
        dalje(ki, KupPrimIstStavke.class).pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A swipe to the left on the row: what ItemTouchHelper hands the fragment's callback. */
    private static void prevuci(RobniDokumentiActivity r, int rvId, int pos) {
        prevuci(r, R.id.kontejner_svih_robnih, rvId, pos, androidx.recyclerview.widget.ItemTouchHelper.LEFT);
    }
}
