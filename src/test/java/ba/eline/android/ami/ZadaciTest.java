package ba.eline.android.ami;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.uiNovi.AMainActivity;
import ba.eline.android.ami.uiNovi.FiskalniUredjajiIzuzimanje;
import ba.eline.android.ami.uiNovi.FiskalniUredjajiLista;
import ba.eline.android.ami.uiNovi.TehnickiPregledActivity;
import ba.eline.android.ami.uiNovi.TehnickiPreglediLista;
import ba.eline.android.ami.uiNovi.ZadaciActivity;
import ba.eline.android.ami.uiNovi.ZadatakIzmjeniActivity;
import ba.eline.android.ami.uiNovi.ZadatakNoviActivity;
import ba.eline.android.ami.views.SifrarniciActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21-J23: tasks, technical inspections, fiscal device withdrawal. */
public class ZadaciTest extends AppTest {

    /** The rows of a list as shown: the text of the view with the id in each row. */
    static List<String> redovi(Activity a, int listaId, int id) {
        RecyclerView rv = lista(a, listaId);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            if (v != null) r.add(((TextView) v).getText().toString());
        }
        return r;
    }

    /** Clicks the first row whose view with the id shows the text (or contains it, for "~text"). */
    static void klikRed(Activity a, int listaId, int id, String t) {
        RecyclerView rv = lista(a, listaId);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            if (v.findViewById(id) != null && (t.equals(tekst(v, id)) || t.startsWith("~") && tekst(v, id).contains(t.substring(1)))) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + t + " in " + redovi(a, listaId, id));
    }

    static ActivityController<ZadaciActivity> zadaci(AMainActivity main) {
        klik(main, R.id.btn_dash_zadaci);
        return dalje(main, ZadaciActivity.class);
    }

    /** Back on a screen from its child (Up with CLEAR_TOP, which this host does not carry out). */
    static <T extends Activity> T natrag(ActivityController<T> c) {
        c.pause().stop().restart().start().resume();
        idle();
        return c.get();
    }

    /** Group headers of the task list, "name count". */
    static List<String> grupe(ZadaciActivity z) {
        RecyclerView rv = lista(z, R.id.zadaci_list_recicler);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            if (v.findViewById(R.id.tv_zadatak_tip) != null)
                r.add(tekst(v, R.id.tv_zadatak_tip) + " " + tekst(v, R.id.tv_zadatak_tip_broj));
        }
        return r;
    }

    static final String TEKST = "Dostaviti ponudu za kafu";

    /** ZadatakNoviActivity up to the save: type Zadatak, kind Dostava, the first partner, the text, the colleagues. */
    static ZadatakNoviActivity noviZadatak(ZadaciActivity z, String tekst, String... kolege) {
        klik(z, R.id.navigation_z_novi);
        ZadatakNoviActivity n = sljedeca(z, ZadatakNoviActivity.class);
        Spinner tipovi = n.findViewById(R.id.spTipovi), vrste = n.findViewById(R.id.spVrste);
        cekaj(() -> tipovi.getAdapter().getCount() == 2);
        tipovi.setSelection(0);
        idle();
        assertEquals("Zadatak", tipovi.getSelectedItem());
        cekaj(() -> vrste.getAdapter().getCount() == 2);
        vrste.setSelection(1);
        idle();
        klik(n, R.id.zadatak_kupac);
        SifrarniciActivity s = sljedeca(n, SifrarniciActivity.class);
        cekaj(() -> lista(s, R.id.partneri_list).getAdapter().getItemCount() > 1);
        klikRed(s, R.id.partneri_list, R.id.lblSifraNazivPartnera, "~Market Bašča d.o.o.");
        upisi(n, R.id.zadatak_text, tekst);
        cekaj(() -> lista(n, R.id.zadaci_ljudi_list).getAdapter().getItemCount() == 2);
        for (String k : kolege) klikRed(n, R.id.zadaci_ljudi_list, R.id.zadaci_ljudi_username, k);
        klik(n, R.id.fab_snimi_zadatak);
        return n;
    }

    /** The task with the text and its copy, from the local database. */
    static Zadaci[] glavniIKopija() {
        Zadaci[] r = new Zadaci[2];
        for (Zadaci t : DBHandler.dajListuZadataka("1001"))
            if (TEKST.equals(t.getZadatak())) r[t.getOtacID() == 0 ? 0 : 1] = t;
        return r;
    }

    /** Opens the task with the id from the list, type "Zadatak"; returns ZadatakIzmjeniActivity. */
    static ZadatakIzmjeniActivity otvori(ZadaciActivity z, int id) {
        klikRed(z, R.id.zadaci_list_recicler, R.id.tv_zadatak_tip, "Zadatak");
        klikRed(z, R.id.zadaci_list_recicler, R.id.iid, String.valueOf(id));
        return sljedeca(z, ZadatakIzmjeniActivity.class);
    }

    /** On ZadatakIzmjeniActivity: the reply typed, status Završen, saved; back on the list. */
    static void odgovori(ZadatakIzmjeniActivity iz, String odgovor, ActivityController<ZadaciActivity> zc) {
        upisi(iz, R.id.txtZadatak_odgovor, odgovor);
        ((Spinner) iz.findViewById(R.id.spStatus)).setSelection(1);
        idle();
        klik(iz, R.id.fab);
        natrag(zc);
    }

    /** Log out from the main menu, and in again as another user. */
    static AMainActivity kao(AMainActivity main, String user, String pass) {
        shadowOf(main).clickMenuItem(R.id.action_logout);
        dalje(main, ba.eline.android.ami.ui.LoginA.class);
        while (shadowOf(main).getNextStartedActivity() != null) ; // what else is queued (permission requests)
        return uMainKao(user, pass, 0);
    }

    @Test
    public void j21_zadatakSaKopijomZaKolegu() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        cekaj(() -> DBHandler.dajListuZadataka("1001").size() == 2); // marko's tasks come with the sync
        ActivityController<ZadaciActivity> zc = zadaci(main);
        ZadaciActivity z = zc.get();
        assertEquals(List.of("Posjeta 1", "Zadatak 1"), grupe(z));

        noviZadatak(z, TEKST, "emir");
        assertEquals("Snimljeno", ShadowToast.getTextOfLatestToast());
        z = natrag(zc);
        assertEquals(List.of("Posjeta 1", "Zadatak 3"), grupe(z));
        Zadaci[] gk = glavniIKopija();
        assertEquals("7", gk[0].getUserID());
        assertEquals("9", gk[1].getUserID());
        assertEquals(gk[0].getId(), gk[1].getOtacID());
        assertEquals(2, gk[0].getTip()); // kind Dostava
        assertEquals("P001", gk[0].getPartneR());

        ZadatakIzmjeniActivity iz = otvori(z, gk[0].getId());
        assertTrue(tekst(iz, R.id.txtZadatak_Napomena).contains(TEKST));
        assertTrue(tekst(iz, R.id.txtZadatak_Tip_Vrsta).contains("Dostava"));
        odgovori(iz, "Ponuda poslana", zc);
        assertEquals("Ponuda poslana", DBHandler.dajZadatak(gk[0].getId()).getOdgovor());
        assertEquals(1, DBHandler.dajZadatak(gk[1].getId()).getStatus());
        sinhronizuj(main); // J05 sends them

        // emir on his own device (an empty database): the refresh brings his copy from the server
        AMainActivity emir = kao(main, "emir", "emir123");
        shadowOf(emir).clickMenuItem(R.id.action_deleteDB);
        ZadaciActivity ze = zadaci(emir).get();
        assertEquals(List.of(), grupe(ze));
        ze.onRefresh(); // the swipe
        cekaj(() -> grupe(ze).size() == 1);
        klikRed(ze, R.id.zadaci_list_recicler, R.id.tv_zadatak_tip_broj, "1");
        assertEquals(List.of(TEKST), redovi(ze, R.id.zadaci_list_recicler, R.id.zadatak));
        assertEquals(List.of("P001"), redovi(ze, R.id.zadaci_list_recicler, R.id.sifraKupca));
        klikRed(ze, R.id.zadaci_list_recicler, R.id.zadatak, TEKST);
        ZadatakIzmjeniActivity ie = sljedeca(ze, ZadatakIzmjeniActivity.class);
        assertEquals("Završen", ((Spinner) ie.findViewById(R.id.spStatus)).getSelectedItem());
    }

    /** On a shared device the colleague sees the others' replies to the task under his copy. */
    @Test
    public void j21_odgovoriOstalih() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        ActivityController<ZadaciActivity> zc = zadaci(main);
        noviZadatak(zc.get(), TEKST, "emir");
        Zadaci[] gk = glavniIKopija();
        odgovori(otvori(natrag(zc), gk[0].getId()), "Ponuda poslana", zc);

        ZadatakIzmjeniActivity ie = otvori(zadaci(kao(main, "emir", "emir123")).get(), gk[1].getId());
        cekaj(() -> redovi(ie, R.id.zadaci_ljudi_list, R.id.txtOdgovor).equals(List.of("Ponuda poslana")));
        assertEquals(List.of("marko"), redovi(ie, R.id.zadaci_ljudi_list, R.id.txtUsername));
    }

    /** Saving without the task text: the dialog names it and nothing is stored. */
    @Test
    public void j21_bezTekstaZadatka() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        ZadatakNoviActivity n = noviZadatak(zadaci(main).get(), "");
        android.app.Dialog d = dijalog();
        assertEquals("Ispravite unos kako bi mogli nastaviti\n - Upišite napomenu.",
                tekst(d.getWindow().getDecorView(), android.R.id.message));
        assertNull(glavniIKopija()[0]);
        assertTrue(!n.isFinishing());
    }

    /** The search field of the screen's options menu, with the text typed in. */
    static void trazi(Activity a, String t) {
        idle();
        androidx.appcompat.widget.Toolbar tb = a.findViewById(R.id.toolbar);
        androidx.appcompat.widget.SearchView sv = (androidx.appcompat.widget.SearchView)
                tb.getMenu().findItem(R.id.action_search).getActionView();
        sv.setQuery(t, false);
        idle();
    }

    @Test
    public void j22_tehnickiPregledUradjen() {
        ZadaciActivity z = zadaci(uMain()).get();
        klik(z, R.id.navigation_z_tehnicki);
        ActivityController<TehnickiPreglediLista> lc = dalje(z, TehnickiPreglediLista.class);
        TehnickiPreglediLista l = lc.get();
        cekaj(() -> redovi(l, R.id.tehnicki_list, R.id.nazivPartnera).size() == 2);
        trazi(l, "una");
        assertEquals(List.of("Hotel Una"), redovi(l, R.id.tehnicki_list, R.id.nazivPartnera));
        klikRed(l, R.id.tehnicki_list, R.id.nazivPartnera, "Hotel Una");
        ActivityController<TehnickiPregledActivity> tc = dalje(l, TehnickiPregledActivity.class);
        assertEquals("AB654321", tekst(tc.get(), R.id.lbnIBFU));
        klik(tc.get(), R.id.teh_datum);
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.updateDate(2025, 0, 15);
        d.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        TehnickiPregledActivity t = tc.recreate().get();          // the screen turned: the date picked stays
        klik(t, R.id.btnTehnickiPregled);
        cekaj(() -> snackbar(t) != null);
        assertEquals("Tehnički pregled je evidentiran kao urađen 15.01.2025.", snackbar(t));
        natrag(lc); // the server reports it done: it leaves the list
        cekaj(() -> redovi(l, R.id.tehnicki_list, R.id.nazivPartnera).equals(List.of("Kafana Most")));
    }

    @Test
    public void j23_izuzimanjeFiskalnogUredjaja() {
        AMainActivity main = uMain();
        sinhronizuj(main); // partners with their e-mail addresses
        ZadaciActivity z = zadaci(main).get();
        klik(z, R.id.navigation_z_fiskalni);
        FiskalniUredjajiLista l = sljedeca(z, FiskalniUredjajiLista.class);
        cekaj(() -> redovi(l, R.id.fiskalni_list, R.id.nazivPartnera).size() == 2);
        trazi(l, "ab65");
        assertEquals(List.of("Hotel Una"), redovi(l, R.id.fiskalni_list, R.id.nazivPartnera));
        klikRed(l, R.id.fiskalni_list, R.id.nazivPartnera, "Hotel Una");
        FiskalniUredjajiIzuzimanje f = sljedeca(l, FiskalniUredjajiIzuzimanje.class);
        assertEquals("Hotel Una", tekst(f, R.id.lblpartnerNaziv));
        assertEquals("nabavka@hoteluna.example", tekst(f, R.id.lbnEmailPartnera));
        assertEquals("AB654321", tekst(f, R.id.lbnIBFU));
        upisi(f, R.id.txtCCEmailovi, "servis@firma.example");
        upisi(f, R.id.txtNapomena, "Uređaj se izuzima zbog zatvaranja recepcije.");
        klik(f, R.id.fab);
        cekaj(() -> snackbar(f) != null);
        assertEquals("Poslano!", snackbar(f));
    }

    /** A partner without an e-mail address on the device (no sync yet): the server's refusal shows, the screen stays. */
    @Test
    public void j23_bezEmailaPartnera() {
        ZadaciActivity z = zadaci(uMain()).get();
        klik(z, R.id.navigation_z_fiskalni);
        FiskalniUredjajiLista l = sljedeca(z, FiskalniUredjajiLista.class);
        cekaj(() -> redovi(l, R.id.fiskalni_list, R.id.nazivPartnera).size() == 2);
        klikRed(l, R.id.fiskalni_list, R.id.nazivPartnera, "Kafana Most");
        FiskalniUredjajiIzuzimanje f = sljedeca(l, FiskalniUredjajiIzuzimanje.class);
        klik(f, R.id.fab);
        cekaj(() -> snackbar(f) != null);
        assertEquals("Neispravna e-mail adresa.", snackbar(f));
        assertTrue(!f.isFinishing());
    }
}
