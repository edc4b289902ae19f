package ba.eline.android.ami;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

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
import erpstub.ErpStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14-J17: article info, goods receipt, stocktaking check, auxiliary documents. */
public class SkladisteTest extends AppTest {

    static RecyclerView lista(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static View red(Activity a, int id, int pos) {
        return lista(a, id).findViewHolderForAdapterPosition(pos).itemView;
    }

    static void redak(Activity a, int id, int pos) {
        red(a, id, pos).performClick();
        cekaj(() -> true);
    }

    /** Rows with data (the lists show one placeholder row, of another view type, when empty). */
    static int redova(Activity a, int id) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        return ad.getItemCount() == 1 && ad.getItemViewType(0) == 10 ? 0 : ad.getItemCount();
    }

    static String tekst(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString().replace("0,", "0.").replace(",0", ".0");
    }

    static String tekst(Activity a, int id) {
        return tekst(a.getWindow().getDecorView(), id);
    }

    static SkladisteDashboard skladiste(AMainActivity main) {
        klik(main, R.id.btn_dash_dobavljaci);
        return sljedeca(main, SkladisteDashboard.class);
    }

    /** Types into a field that acts when it loses focus (code/barcode entry). */
    static void unesi(Activity a, int id, String t) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        e.setText(t);
        e.clearFocus();
        cekaj(() -> true);
    }

    static void potvrdi() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        cekaj(() -> true);
    }

    /** The replacement server's firm 1001 as it stands now. */
    static JsonObject erp(String tabela, int id) {
        try {
            Field f = ErpStubServer.class.getDeclaredField("seed");
            f.setAccessible(true);
            JsonObject firma = ((JsonObject) f.get(null)).getAsJsonObject("firme").getAsJsonObject("1001");
            for (JsonElement e : firma.getAsJsonArray(tabela))
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ------------------------------------------------------------------ J14

    @Test
    public void j14_artikalInfo() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        SkladisteDashboard d = skladiste(main);
        redak(d, R.id.dashboard_list, 3);
        ArtikalInfoActivity a = sljedeca(d, ArtikalInfoActivity.class);
        unesi(a, R.id.unosBarkoda_Sifre, "a001");
        cekaj(() -> redova(a, R.id.artikalinfo_list) == 2);
        View r0 = red(a, R.id.artikalinfo_list, 0);
        assertEquals("Centralno skladište", tekst(r0, R.id.Skladiste));
        assertTrue(tekst(r0, R.id.Stanje), tekst(r0, R.id.Stanje).contains("100.000"));
        assertTrue(tekst(r0, R.id.mpc).contains("9.95"));
        assertEquals("Prodavnica Centar", tekst(red(a, R.id.artikalinfo_list, 1), R.id.Skladiste));
        assertTrue(tekst(a, R.id.lblArtikalNaziv).startsWith("Kafa mljevena 200g"));
        android.widget.ImageView slika = a.findViewById(R.id.slikaArtikla);       // the server's picture
        cekaj(() -> slika.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void j14_barkodINepoznataSifra() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        SkladisteDashboard d = skladiste(main);
        redak(d, R.id.dashboard_list, 3);
        ArtikalInfoActivity a = sljedeca(d, ArtikalInfoActivity.class);
        unesi(a, R.id.unosBarkoda_Sifre, "3870000000042");
        cekaj(() -> redova(a, R.id.artikalinfo_list) == 2);
        assertTrue(tekst(a, R.id.lblArtikalNaziv).startsWith("Sok jabuka 1l"));
        unesi(a, R.id.unosBarkoda_Sifre, "X999");
        assertEquals(0, redova(a, R.id.artikalinfo_list));
        assertEquals("", tekst(a, R.id.lblArtikalNaziv));
        assertEquals(a.getString(R.string.string_nema_podataka), tekst(red(a, R.id.artikalinfo_list, 0), R.id.empty_view));
    }

    // ------------------------------------------------------------------ J15

    @Test
    public void j15_prijemRobePoNarudzbi() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        SkladisteDashboard d = skladiste(main);
        redak(d, R.id.dashboard_list, 0);
        NarDobavActivity n = sljedeca(d, NarDobavActivity.class);
        cekaj(() -> redova(n, R.id.narudzbedobavljacima_list) == 1);      // only marko's order
        assertEquals("ND-31", tekst(red(n, R.id.narudzbedobavljacima_list, 0), R.id.brojNarudzbe));
        redak(n, R.id.narudzbedobavljacima_list, 0);
        NarDobavStavke s = sljedeca(n, NarDobavStavke.class);
        cekaj(() -> redova(s, R.id.stavke_nar_list) == 2);
        cekaj(() -> erp("narudzbedobavljaca", 9301).get("status").getAsInt() == 2);
        assertEquals(2, DBHandler.dajStavkeNarudzbe("1001", 9301).size());  // kept locally

        // barcode mode: the box of 20 (3870000000028), 5 boxes
        ((BottomNavigationView) s.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_skeniranje);
        unesi(s, R.id.unosBarkoda_Sifre, "3870000000028");
        kolicina("5");
        // code mode: A002, 24
        ((BottomNavigationView) s.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_skeniranje);
        unesi(s, R.id.unosBarkoda_Sifre, "A002");
        kolicina("24");
        assertTrue(tekst(red(s, R.id.stavke_nar_list, 0), R.id.lblPotvrdjenaKolicina).contains("100.000"));

        unesi(s, R.id.unosBarkoda_Sifre, "A005");                               // not on the order
        assertEquals(s.getString(R.string.obavjest_nije_pronadjen_artikal), snackbar(s));

        // refresh after the order changed on the server: merged, the confirmed quantities stay
        erp("narudzbedobavljaca", 9301).getAsJsonArray("stavke").get(1).getAsJsonObject().addProperty("naruceno", 30);
        ((BottomNavigationView) s.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_osvjeziNar);
        cekaj(() -> "Osvježio 1 artikala.".equals(snackbar(s)));
        View r1 = red(s, R.id.stavke_nar_list, 1);
        assertTrue(tekst(r1, R.id.lblNarucenaKolicina).contains("30.000"));
        assertTrue(tekst(r1, R.id.lblPotvrdjenaKolicina).contains("24.000"));

        ((BottomNavigationView) s.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_zavrsiNar);
        cekaj(() -> erp("narudzbedobavljaca", 9301).get("status").getAsInt() == 3);
        JsonObject nar = erp("narudzbedobavljaca", 9301);
        assertEquals(100, nar.getAsJsonArray("stavke").get(0).getAsJsonObject().get("potvrdjeno").getAsDouble(), 0);
        assertEquals(24, nar.getAsJsonArray("stavke").get(1).getAsJsonObject().get("potvrdjeno").getAsDouble(), 0);
        cekaj(() -> DBHandler.dajStavkeNarudzbe("1001", 9301).isEmpty());
    }

    /** The open DialogUnosa: quantity typed, Prihvati. */
    static void kolicina(String k) {
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dlg.isShowing());
        ((EditText) dlg.findViewById(R.id.kolicinaStavke)).setText(k);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        cekaj(() -> true);
    }

    @Test
    public void j15_j16_bezPrava() {
        AMainActivity main = uMainKao("jelena", "jelena123", 0);
        SkladisteDashboard d = skladiste(main);
        redak(d, R.id.dashboard_list, 0);
        assertTrue(snackbar(d).startsWith(d.getString(R.string.prava_nema_ulazi)));
        redak(d, R.id.dashboard_list, 4);
        assertTrue(snackbar(d).startsWith(d.getString(R.string.prava_nema_inventure)));
        for (android.content.Intent i; (i = shadowOf(d).getNextStartedActivity()) != null; ) {
            assertFalse(NarDobavActivity.class.getName().equals(i.getComponent() == null ? "" : i.getComponent().getClassName()));
            assertFalse(InventuraLista.class.getName().equals(i.getComponent() == null ? "" : i.getComponent().getClassName()));
        }
    }

    // ------------------------------------------------------------------ J16

    @Test
    public void j16_provjeraInventure() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        SkladisteDashboard d = skladiste(main);
        redak(d, R.id.dashboard_list, 4);
        InventuraLista l = sljedeca(d, InventuraLista.class);
        cekaj(() -> redova(l, R.id.inventure_list) == 1);
        assertEquals("INV-1", tekst(red(l, R.id.inventure_list, 0), R.id.brojInventure));
        redak(l, R.id.inventure_list, 0);
        InventuraStavke s = sljedeca(l, InventuraStavke.class);
        unesi(s, R.id.unosBarkoda_Sifre, "A001");
        cekaj(() -> redova(s, R.id.artikalinfo_list) == 1);
        View r = red(s, R.id.artikalinfo_list, 0);
        assertTrue(tekst(r, R.id.knjigStanje).startsWith("98"));
        assertTrue(tekst(r, R.id.invStanje).startsWith("97"));
        assertTrue(tekst(r, R.id.trenutnoStanje).startsWith("100"));
        unesi(s, R.id.unosBarkoda_Sifre, "A002");                               // not on the stocktake
        cekaj(() -> "SRV:Artikal A002 nije na inventuri.".equals(snackbar(s)));
        assertEquals(0, redova(s, R.id.artikalinfo_list));
        // by barcode: A005 (book 152, counted 150)
        unesi(s, R.id.unosBarkoda_Sifre, "3870000000066");
        cekaj(() -> redova(s, R.id.artikalinfo_list) == 1 && tekst(red(s, R.id.artikalinfo_list, 0), R.id.knjigStanje).startsWith("152"));
        assertTrue(tekst(s, R.id.lblArtikalNaziv).startsWith("Čokolada"));
    }

    // ------------------------------------------------------------------ J17

    static PomDokActivity pomDok(AMainActivity main) {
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
        redak(s, R.id.partneri_list, 0);
        String partner = tekst(p, R.id.zag_pomdok_kupac);
        klik(p, R.id.fab);
        return partner;
    }

    /** On the line form: code or barcode, quantity, save. */
    static void stavka(PomDokActivity p, String unos, String kol) {
        unesi(p, R.id.txtSifraArtiklaUnos, unos);
        upisi(p, R.id.ceKolicina, kol);
        shadowOf(p).clickMenuItem(R.id.action_snimiPostavke);
        cekaj(() -> true);
    }

    static void nazad(Activity a) {
        a.onBackPressed();
        cekaj(() -> true);
    }

    /** A swipe on a list row, as ItemTouchHelper reports it to the fragment's callback. */
    static void prevuci(PomDokActivity p, int listaId, int pos, int smjer) {
        try {
            Fragment f = p.getSupportFragmentManager().findFragmentById(R.id.kontejner_svih_pomdok);
            Field c = f.getClass().getDeclaredField("simpleItemTouchCallback");
            c.setAccessible(true);
            ((ItemTouchHelper.SimpleCallback) c.get(f)).onSwiped(lista(p, listaId).findViewHolderForAdapterPosition(pos), smjer);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        cekaj(() -> true);
    }

    @Test
    public void j17_pomocniDokument() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        PomDokActivity p = pomDok(main);
        String partner = novoZaglavlje(p, "Polica 3");
        assertFalse(partner.isEmpty());
        stavka(p, "A003", "3");                                   // by code
        klik(p, R.id.switchSifraBarkod);                          // by barcode, in packages of 20
        klik(p, R.id.chkPaketniUnos);
        stavka(p, "3870000000011", "2");
        nazad(p);
        assertEquals(2, redova(p, R.id.pomstavke_list));
        View r0 = red(p, R.id.pomstavke_list, 0), r1 = red(p, R.id.pomstavke_list, 1);
        assertEquals("A003", tekst(r0, R.id.sifraArtikla));
        assertTrue(tekst(r0, R.id.lblKolicina), tekst(r0, R.id.lblKolicina).contains("3.000"));
        assertEquals("A001", tekst(r1, R.id.sifraArtikla));
        assertEquals("3870000000011", tekst(r1, R.id.barkod));
        assertTrue(tekst(r1, R.id.lblKolicina), tekst(r1, R.id.lblKolicina).contains("40.000"));
        nazad(p);
        View z = red(p, R.id.pomdok_list, 0);
        assertEquals("Polica 3", tekst(z, R.id.naslovPomDok));
        assertEquals(partner, tekst(z, R.id.imepartnera));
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
        cekaj(() -> true);
        assertTrue(tekst(red(p, R.id.pomstavke_list, 0), R.id.lblKolicina).contains("5.000"));
        prevuci(p, R.id.pomstavke_list, 0, ItemTouchHelper.LEFT); // delete it
        potvrdi();
        assertEquals(0, redova(p, R.id.pomstavke_list));
        nazad(p);
        prevuci(p, R.id.pomdok_list, 0, ItemTouchHelper.RIGHT);   // edit the header
        assertEquals("Polica 4", tekst(p, R.id.zag_pomdok_naslov));
        assertEquals(partner, tekst(p, R.id.zag_pomdok_kupac));
        upisi(p, R.id.zag_pomdok_naslov, "Polica 5");
        klik(p, R.id.fab);
        assertEquals("Polica 5", tekst(red(p, R.id.pomdok_list, 0), R.id.naslovPomDok));
        assertEquals(partner, tekst(red(p, R.id.pomdok_list, 0), R.id.imepartnera));
        prevuci(p, R.id.pomdok_list, 0, ItemTouchHelper.LEFT);    // delete the document
        potvrdi();
        assertEquals(0, redova(p, R.id.pomdok_list));
        assertTrue(DBHandler.DajListuPomocnihDokumenata("1001").isEmpty());
    }

    @Test
    public void j17_slanjeDoLicence() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        PomDokActivity p = pomDok(main);
        novoZaglavlje(p, "Polica 6");
        stavka(p, "A003", "3");
        p.finish();
        klik(main, R.id.btn_dash_sync);
        SifrarniciActivity s = sljedeca(main, SifrarniciActivity.class);
        klik(s, R.id.checkbox_prenosProdaje);
        klik(s, R.id.fab_Sync);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) potvrdi();
        cekaj(() -> "Nemate dovoljan broj licenci za AMI. Razmjena nije moguća!".equals(snackbar(s)));
        assertEquals(1, DBHandler.DajListuPomocnihDokumenata("1001").size());   // still to be sent
    }

    @Test
    public void j17_vaganaRobaIPrazanNaslov() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        shadowOf(main).clickMenuItem(R.id.action_postavke);       // weighed-goods prefix 21
        SifrarniciActivity s = sljedeca(main, SifrarniciActivity.class);
        upisi(s, R.id.txtVaginPredznak, "21");
        shadowOf(s).clickMenuItem(R.id.action_snimiPostavke);
        s.finish();
        assertEquals(21, SessionManager.getInstance().getVaginPredznak());
        PomDokActivity p = pomDok(main);
        klik(p, R.id.fab_novi_pomdok);                            // no title: refused
        klik(p, R.id.fab);
        assertEquals("Upišite naslov dokumenta", String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) p.findViewById(R.id.layout_naslov)).getError()));
        assertTrue(DBHandler.DajListuPomocnihDokumenata("1001").isEmpty());
        nazad(p);
        novoZaglavlje(p, "Vaga");
        // label: prefix 21, code A001 + check digit, 01250 g -> 1.250, check digit
        unesi(p, R.id.txtSifraArtiklaUnos, "21A0017012503");
        assertEquals("A001", tekst(p, R.id.lblSifraArtiklaUnos));
        shadowOf(p).clickMenuItem(R.id.action_snimiPostavke);
        cekaj(() -> true);
        int zag = DBHandler.DajListuPomocnihDokumenata("1001").get(0).getId();
        assertEquals(1.25, DBHandler.DajListuStavkiPomDok(zag).get(0).getKolicina(), 0.0001);
    }
}
