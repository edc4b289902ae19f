/*
 * Tests the warehouse screens opened from SkladisteDashboard: article lookup, receiving goods
 * against a supplier order, checking a stocktake, and auxiliary documents with their lines. Each
 * test logs in through AppTest, mostly syncs, opens a dashboard row by index and walks the
 * screens, reading shown text with tekstSTackom and list sizes with redova. The document helpers
 * build on one another: pomDok opens the screen, novoZaglavlje saves a header, stavka adds a line,
 * and nazad steps back up one level, so tests call them in that order.
 */
package ba.eline.android.ami;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.uiNovi.AMainActivity;
import ba.eline.android.ami.uiNovi.ArtikalInfoActivity;
import ba.eline.android.ami.uiNovi.InventuraLista;
import ba.eline.android.ami.uiNovi.InventuraStavke;
import ba.eline.android.ami.uiNovi.NarDobavActivity;
import ba.eline.android.ami.uiNovi.NarDobavStavke;
import ba.eline.android.ami.views.PomDokActivity;
import ba.eline.android.ami.views.SifrarniciActivity;
import ba.eline.android.ami.views.SkladisteDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14-J17: article info, goods receipt, stocktaking check, auxiliary documents. Drawn with real graphics
 * (the article info's ticket card), for the whole class: one sandbox, so one replacement server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkladisteTest extends AppTest {

    /** The text shown, decimal commas read as points. */
    static String tekstSTackom(View v, int id) {
        // Only a comma with a 0 next to it is replaced, so "100,000" becomes "100.000"; a comma
        // with no 0 beside it is kept.
        return tekst(v, id).replace("0,", "0.").replace(",0", ".0");
    }

    static String tekstSTackom(Activity a, int id) {
        return tekstSTackom(a.getWindow().getDecorView(), id);
    }

    /** Rows with data (the lists show one placeholder row, of another view type, when empty). */
    static int redova(Activity a, int id) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        // A single row of view type 10 counts as 0; any other single row counts as 1, so a
        // one-item list is not mistaken for empty.
        return ad.getItemCount() == 1 && ad.getItemViewType(0) == 10 ? 0 : ad.getItemCount();
    }

    // ------------------------------------------------------------------ J14

    @Test
    public void j14_artikalInfo() {
        // A001 is typed in lowercase and must still be found, with two warehouse rows, the first
        // showing Stanje 100.000 and mpc 9.95.
        AMainActivity main = uMain();
        sinhronizuj(main);
        SkladisteDashboard d = skladiste(main);
        // Dashboard rows are reached by position (0, 1, 3 and 4 in this class), so reordering the
        // dashboard breaks these tests.
        redak(d, R.id.dashboard_list, 3);
        ArtikalInfoActivity a = sljedeca(d, ArtikalInfoActivity.class);
        unesi(a, R.id.unosBarkoda_Sifre, "a001");
        cekaj(() -> redova(a, R.id.artikalinfo_list) == 2);
        View r0 = red(a, R.id.artikalinfo_list, 0);
        assertEquals("Centralno skladište", tekstSTackom(r0, R.id.Skladiste));
        assertTrue(tekstSTackom(r0, R.id.Stanje), tekstSTackom(r0, R.id.Stanje).contains("100.000"));
        assertTrue(tekstSTackom(r0, R.id.mpc).contains("9.95"));
        assertEquals("Prodavnica Centar", tekstSTackom(red(a, R.id.artikalinfo_list, 1), R.id.Skladiste));
        assertTrue(tekstSTackom(a, R.id.lblArtikalNaziv).startsWith("Kafa mljevena 200g"));
        android.widget.ImageView slika = a.findViewById(R.id.slikaArtikla);       // the server's picture
        cekaj(() -> slika.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // the ticket card is drawn: its white shows where no child covers it
        View ticket = a.findViewById(R.id.layout_ticket), okvir = (View) ticket.getParent();
        // Native graphics mode makes draw produce real pixels: the tree is laid out, the ticket's
        // parent drawn into a bitmap, and the pixel 100 px left of the ticket's right edge, a
        // quarter of the way down, must be white.
        rasporedi(a.getWindow().getDecorView());
        Bitmap b = Bitmap.createBitmap(okvir.getWidth(), okvir.getHeight(), Bitmap.Config.ARGB_8888);
        okvir.draw(new Canvas(b));
        assertEquals(Color.WHITE, b.getPixel(ticket.getRight() - 100, ticket.getTop() + ticket.getHeight() / 4));
    }

    @Test
    public void j14_barkodINepoznataSifra() {
        // A 13-digit barcode finds its article like a code does; then an unknown code must clear
        // the rows and the name, leaving the placeholder row with the no-data text.
        AMainActivity main = uMain();
        sinhronizuj(main);
        SkladisteDashboard d = skladiste(main);
        redak(d, R.id.dashboard_list, 3);
        ArtikalInfoActivity a = sljedeca(d, ArtikalInfoActivity.class);
        unesi(a, R.id.unosBarkoda_Sifre, "3870000000042");
        cekaj(() -> redova(a, R.id.artikalinfo_list) == 2);
        assertTrue(tekstSTackom(a, R.id.lblArtikalNaziv).startsWith("Sok jabuka 1l"));
        unesi(a, R.id.unosBarkoda_Sifre, "X999");
        assertEquals(0, redova(a, R.id.artikalinfo_list));
        assertEquals("", tekstSTackom(a, R.id.lblArtikalNaziv));
        // Row 0 is the placeholder here, which redova counts as zero rows.
        assertEquals(a.getString(R.string.string_nema_podataka), tekstSTackom(red(a, R.id.artikalinfo_list, 0), R.id.empty_view));
    }

    // ------------------------------------------------------------------ J15

    @Test
    public void j15_prijemRobePoNarudzbi() {
        // Receipt against order 9301 of firm 1001: lines confirmed by barcode and by code, the
        // order refreshed after a server change, then closed.
        AMainActivity main = uMain();
        sinhronizuj(main);
        SkladisteDashboard d = skladiste(main);
        redak(d, R.id.dashboard_list, 0);
        NarDobavActivity n = sljedeca(d, NarDobavActivity.class);
        cekaj(() -> redova(n, R.id.narudzbedobavljacima_list) == 1);      // only marko's order
        assertEquals("ND-31", tekstSTackom(red(n, R.id.narudzbedobavljacima_list, 0), R.id.brojNarudzbe));
        redak(n, R.id.narudzbedobavljacima_list, 0);
        NarDobavStavke s = sljedeca(n, NarDobavStavke.class);
        cekaj(() -> redova(s, R.id.stavke_nar_list) == 2);
        // Opening the order sets its server status to 2 and stores its lines locally; closing it
        // later sets 3 and the local lines are removed.
        cekaj(() -> naServeru("1001", "narudzbedobavljaca", "id", 9301).get("status").getAsInt() == 2);
        assertEquals(2, DBHandler.dajStavkeNarudzbe("1001", 9301).size());  // kept locally

        // barcode mode: the box of 20 (3870000000028), 5 boxes
        ((BottomNavigationView) s.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_skeniranje);
        unesi(s, R.id.unosBarkoda_Sifre, "3870000000028");
        // A barcode for a box of 20 with quantity 5 confirms 20 × 5 = 100, which the first row
        // shows as 100.000.
        potvrdi(R.id.kolicinaStavke, "5");
        // code mode: A002, 24
        ((BottomNavigationView) s.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_skeniranje);
        unesi(s, R.id.unosBarkoda_Sifre, "A002");
        potvrdi(R.id.kolicinaStavke, "24");
        assertTrue(tekstSTackom(red(s, R.id.stavke_nar_list, 0), R.id.lblPotvrdjenaKolicina).contains("100.000"));

        unesi(s, R.id.unosBarkoda_Sifre, "A005");                               // not on the order
        // A005 is not on the order, so only the not-found snackbar appears.
        assertEquals(s.getString(R.string.obavjest_nije_pronadjen_artikal), snackbar(s));

        // refresh after the order changed on the server: merged, the confirmed quantities stay
        naServeru("1001", "narudzbedobavljaca", "id", 9301).getAsJsonArray("stavke").get(1).getAsJsonObject().addProperty("naruceno", 30);
        ((BottomNavigationView) s.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_osvjeziNar);
        // The snackbar counts refreshed articles, one here, as "Osvježio 1 artikala."
        cekaj(() -> "Osvježio 1 artikala.".equals(snackbar(s)));
        View r1 = red(s, R.id.stavke_nar_list, 1);
        assertTrue(tekstSTackom(r1, R.id.lblNarucenaKolicina).contains("30.000"));
        // The ordered quantity becomes 30 while the confirmed one keeps the 24 entered before the
        // refresh.
        assertTrue(tekstSTackom(r1, R.id.lblPotvrdjenaKolicina).contains("24.000"));

        ((BottomNavigationView) s.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_zavrsiNar);
        cekaj(() -> naServeru("1001", "narudzbedobavljaca", "id", 9301).get("status").getAsInt() == 3);
        JsonObject nar = naServeru("1001", "narudzbedobavljaca", "id", 9301);
        // The server receives 100 and 24 as potvrdjeno for the two lines, compared with zero
        // tolerance.
        assertEquals(100, nar.getAsJsonArray("stavke").get(0).getAsJsonObject().get("potvrdjeno").getAsDouble(), 0);
        assertEquals(24, nar.getAsJsonArray("stavke").get(1).getAsJsonObject().get("potvrdjeno").getAsDouble(), 0);
        cekaj(() -> DBHandler.dajStavkeNarudzbe("1001", 9301).isEmpty());
    }

    @Test
    public void j15_j16_bezPrava() {
        // jelena, logged in with 0 as the last argument, gets a rights snackbar on both the
        // receipt row and the stocktake row.
        AMainActivity main = uMainKao("jelena", "jelena123", 0);
        SkladisteDashboard d = skladiste(main);
        redak(d, R.id.dashboard_list, 0);
        assertTrue(snackbar(d).startsWith(d.getString(R.string.prava_nema_ulazi)));
        redak(d, R.id.dashboard_list, 4);
        assertTrue(snackbar(d).startsWith(d.getString(R.string.prava_nema_inventure)));
        // Every activity started from the dashboard is drained; none may be the order list or the
        // stocktake list, and an intent with no component counts as neither.
        for (android.content.Intent i; (i = shadowOf(d).getNextStartedActivity()) != null; ) {
            assertFalse(NarDobavActivity.class.getName().equals(i.getComponent() == null ? "" : i.getComponent().getClassName()));
            assertFalse(InventuraLista.class.getName().equals(i.getComponent() == null ? "" : i.getComponent().getClassName()));
        }
    }

    // ------------------------------------------------------------------ J16

    @Test
    public void j16_provjeraInventure() {
        // Stocktake INV-1 is checked by code and by barcode; A001 must show 98, 97 and 100 as
        // knjigStanje, invStanje and trenutnoStanje.
        AMainActivity main = uMain();
        sinhronizuj(main);
        SkladisteDashboard d = skladiste(main);
        redak(d, R.id.dashboard_list, 4);
        InventuraLista l = sljedeca(d, InventuraLista.class);
        cekaj(() -> redova(l, R.id.inventure_list) == 1);
        assertEquals("INV-1", tekstSTackom(red(l, R.id.inventure_list, 0), R.id.brojInventure));
        redak(l, R.id.inventure_list, 0);
        // dalje hands back the controller, so the screen can later be driven through pause, stop
        // and destroy.
        ActivityController<InventuraStavke> sc = dalje(l, InventuraStavke.class);
        InventuraStavke s = sc.get();
        unesi(s, R.id.unosBarkoda_Sifre, "A001");
        cekaj(() -> redova(s, R.id.artikalinfo_list) == 1);
        View r = red(s, R.id.artikalinfo_list, 0);
        assertTrue(tekstSTackom(r, R.id.knjigStanje).startsWith("98"));
        assertTrue(tekstSTackom(r, R.id.invStanje).startsWith("97"));
        assertTrue(tekstSTackom(r, R.id.trenutnoStanje).startsWith("100"));
        unesi(s, R.id.unosBarkoda_Sifre, "A002");                               // not on the stocktake
        // An article not on the stocktake is reported with the server's text, prefixed "SRV:", and
        // leaves the list empty.
        cekaj(() -> "SRV:Artikal A002 nije na inventuri.".equals(snackbar(s)));
        assertEquals(0, redova(s, R.id.artikalinfo_list));
        // by barcode: A005 (book 152, counted 150)
        unesi(s, R.id.unosBarkoda_Sifre, "3870000000066");
        cekaj(() -> redova(s, R.id.artikalinfo_list) == 1 && tekstSTackom(red(s, R.id.artikalinfo_list, 0), R.id.knjigStanje).startsWith("152"));
        assertTrue(tekstSTackom(s, R.id.lblArtikalNaziv).startsWith("Čokolada"));
        // the screen closed while a lookup is on its way: its progress dialog goes with it
        EditText e = s.findViewById(R.id.unosBarkoda_Sifre);
        e.requestFocus();
        // Setting the text and dropping focus starts a lookup without waiting for it, so its
        // progress dialog is still showing.
        e.setText("A001");
        e.clearFocus();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Taking the controller through pause, stop and destroy must dismiss the dialog; one left
        // showing past destroy would leak its window.
        sc.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ------------------------------------------------------------------ J17

    static PomDokActivity pomDok(AMainActivity main) {
        // Dashboard row 1 opens PomDokActivity.
        SkladisteDashboard d = skladiste(main);
        redak(d, R.id.dashboard_list, 1);
        return sljedeca(d, PomDokActivity.class);
    }

    /** New header: title, the first partner picked on SifrarniciActivity, saved; the partner's name shown. */
    static String novoZaglavlje(PomDokActivity p, String naslov) {
        klik(p, R.id.fab_novi_pomdok);
        upisi(p, R.id.zag_pomdok_naslov, naslov);
        klik(p, R.id.zag_pomdok_kupac);
        SifrarniciActivity s = sljedeca(p, SifrarniciActivity.class);
        // Picking partner row 0 returns to the form; the field's text is read before saving with
        // fab and returned so callers can compare it on the list.
        redak(s, R.id.partneri_list, 0);
        String partner = tekstSTackom(p, R.id.zag_pomdok_kupac);
        klik(p, R.id.fab);
        return partner;
    }

    /** On the line form: code or barcode, quantity, save. */
    static void stavka(PomDokActivity p, String unos, String kol) {
        unesi(p, R.id.txtSifraArtiklaUnos, unos);
        upisi(p, R.id.ceKolicina, kol);
        // The save goes through the action_snimiPostavke menu item, and idle lets it reach the
        // list.
        shadowOf(p).clickMenuItem(R.id.action_snimiPostavke);
        idle();
    }

    static void nazad(Activity a) {
        // Back climbs one level: from the line form to the lines, then from the lines to the
        // documents list.
        a.onBackPressed();
        idle();
    }

    @Test
    public void j17_pomocniDokument() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        PomDokActivity p = pomDok(main);
        String partner = novoZaglavlje(p, "Polica 3");
        assertFalse(partner.isEmpty());
        stavka(p, "A003", "3");                                   // by code
        unesi(p, R.id.txtSifraArtiklaUnos, "A001");
        unesi(p, R.id.txtSifraArtiklaUnos, "X999");               // unknown: the article found before goes
        assertEquals("", tekst(p, R.id.lblNazivArtiklaUnos));
        klik(p, R.id.switchSifraBarkod);                          // by barcode, in packages of 20
        klik(p, R.id.chkPaketniUnos);
        // Two packages of 20 give 40, shown as 40.000 on the second line.
        stavka(p, "3870000000011", "2");
        nazad(p);
        // After the first nazad the lines list shows both lines in entry order, A003 then A001.
        assertEquals(2, redova(p, R.id.pomstavke_list));
        View r0 = red(p, R.id.pomstavke_list, 0), r1 = red(p, R.id.pomstavke_list, 1);
        assertEquals("A003", tekstSTackom(r0, R.id.sifraArtikla));
        assertTrue(tekstSTackom(r0, R.id.lblKolicina), tekstSTackom(r0, R.id.lblKolicina).contains("3.000"));
        assertEquals("A001", tekstSTackom(r1, R.id.sifraArtikla));
        assertEquals("3870000000011", tekstSTackom(r1, R.id.barkod));
        assertTrue(tekstSTackom(r1, R.id.lblKolicina), tekstSTackom(r1, R.id.lblKolicina).contains("40.000"));
        nazad(p);
        // After the second nazad row 0 of the documents list holds the new header with its title
        // and partner.
        View z = red(p, R.id.pomdok_list, 0);
        assertEquals("Polica 3", tekstSTackom(z, R.id.naslovPomDok));
        assertEquals(partner, tekstSTackom(z, R.id.imepartnera));
    }

    @Test
    public void j17_izmjenaIBrisanje() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        PomDokActivity p = pomDok(main);
        String partner = novoZaglavlje(p, "Polica 4");
        stavka(p, "A003", "3");
        nazad(p);
        redak(p, R.id.pomstavke_list, 0);                         // edit the line
        upisi(p, R.id.ceKolicina, "5");
        shadowOf(p).clickMenuItem(R.id.action_snimiPostavke);
        idle();
        assertTrue(tekstSTackom(red(p, R.id.pomstavke_list, 0), R.id.lblKolicina).contains("5.000"));
        prevuci(p, R.id.kontejner_svih_pomdok, R.id.pomstavke_list, 0, ItemTouchHelper.LEFT); // delete it
        // potvrdi with no arguments accepts the confirmation the swipe brings up before the line
        // goes.
        potvrdi();
        assertEquals(0, redova(p, R.id.pomstavke_list));
        nazad(p);
        prevuci(p, R.id.kontejner_svih_pomdok, R.id.pomdok_list, 0, ItemTouchHelper.RIGHT);   // edit the header
        smiri(); // the list re-binds the swiped row about 100 ms later, from a thread of its own
        // A right swipe opens the header form filled with the saved title and partner.
        assertEquals("Polica 4", tekstSTackom(p, R.id.zag_pomdok_naslov));
        assertEquals(partner, tekstSTackom(p, R.id.zag_pomdok_kupac));
        upisi(p, R.id.zag_pomdok_naslov, "Polica 5");
        klik(p, R.id.fab);
        assertEquals("Polica 5", tekstSTackom(red(p, R.id.pomdok_list, 0), R.id.naslovPomDok));
        assertEquals(partner, tekstSTackom(red(p, R.id.pomdok_list, 0), R.id.imepartnera));
        prevuci(p, R.id.kontejner_svih_pomdok, R.id.pomdok_list, 0, ItemTouchHelper.LEFT);    // delete the document
        potvrdi();
        // Deleting the document must empty both the list and the stored documents of firm 1001.
        assertEquals(0, redova(p, R.id.pomdok_list));
        assertTrue(DBHandler.DajListuPomocnihDokumenata("1001").isEmpty());
    }

    @Test
    public void j17_slanjeDoLicence() {
        // A document with one line meets the server's licence refusal in a sales-only sync and
        // stays on the device.
        AMainActivity main = uMain();
        sinhronizuj(main);
        PomDokActivity p = pomDok(main);
        novoZaglavlje(p, "Polica 6");
        stavka(p, "A003", "3");
        p.finish();
        SifrarniciActivity s = otvoriSync(main, R.id.checkbox_prenosProdaje);
        // The connection question may or may not appear here, so it is accepted only when it is
        // showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) potvrdi();
        cekaj(() -> "Nemate dovoljan broj licenci za AMI. Razmjena nije moguća!".equals(snackbar(s)));
        assertEquals(1, DBHandler.DajListuPomocnihDokumenata("1001").size());   // still to be sent
    }

    @Test
    public void j17_vaganaRobaIPrazanNaslov() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        shadowOf(main).clickMenuItem(R.id.action_postavke);       // weighed-goods prefix 21, entry by barcode
        SifrarniciActivity s = sljedeca(main, SifrarniciActivity.class);
        // Prefix 21 and the receipt-entry box are saved, then read back from SessionManager before
        // the document screen opens.
        upisi(s, R.id.txtVaginPredznak, "21");
        s.findViewById(R.id.chkUnosNaNarudzbiDobav).performClick();
        shadowOf(s).clickMenuItem(R.id.action_snimiPostavke);
        s.finish();
        assertEquals(21, SessionManager.getInstance().getVaginPredznak());
        assertTrue(SessionManager.getInstance().getUnosUlazIzlaz());
        PomDokActivity p = pomDok(main);
        klik(p, R.id.fab_novi_pomdok);                            // no title: refused
        klik(p, R.id.fab);
        // The refusal is the error on the title's TextInputLayout, and no document is stored.
        assertEquals("Upišite naslov dokumenta", String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) p.findViewById(R.id.layout_naslov)).getError()));
        assertTrue(DBHandler.DajListuPomocnihDokumenata("1001").isEmpty());
        nazad(p);
        novoZaglavlje(p, "Vaga");
        // label: prefix 21, code A001 + check digit, 01250 g -> 1.250, check digit
        unesi(p, R.id.txtSifraArtiklaUnos, "21A0017012503");
        // The label's article code is shown on its own, without prefix or weight.
        assertEquals("A001", tekstSTackom(p, R.id.lblSifraArtiklaUnos));
        shadowOf(p).clickMenuItem(R.id.action_snimiPostavke);
        idle();
        int zag = DBHandler.DajListuPomocnihDokumenata("1001").get(0).getId();
        // The weighed line is stored with quantity 1.25, reached through the first document's id.
        assertEquals(1.25, DBHandler.DajListuStavkiPomDok(zag).get(0).getKolicina(), 0.0001);
        klik(p, R.id.switchSifraBarkod);                          // the screen switched to code: a plain code is found
        unesi(p, R.id.txtSifraArtiklaUnos, "A003");
        // After the switch, plain code A003 finds its article by name.
        assertEquals("Sok jabuka 1l", tekst(p, R.id.lblNazivArtiklaUnos));
    }
}
