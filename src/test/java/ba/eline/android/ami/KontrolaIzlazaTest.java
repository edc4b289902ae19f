/*
 * Drives the exit-control screen under Robolectric the way a user would: it is reached from the
 * main activity through the warehouse dashboard, and each test checks what the lists and adapters
 * show and what the test server records for firm 1001. The helpers at the top find rows by
 * document number, wait for adapter contents or for a snackbar text, and read documents and sent
 * e-mails back from the server as JSON. Every activity opened through kontrola is put in one
 * shared static list, which the @After method tears down after each test. Snackbar checks advance
 * the main looper's clock, and several steps first let the current snackbar expire so the awaited
 * one is not queued behind it.
 */
package ba.eline.android.ami;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.klase.StavkaSaRokom;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.model.KontrolaIzlazaViewModel;
import ba.eline.android.ami.model.adapteri.KontrolaStaRecyclerViewAdapter;
import ba.eline.android.ami.model.adapteri.KontrolaStaRokoviRecyclerViewAdapter;
import ba.eline.android.ami.model.adapteri.KontrolaZagRecyclerViewAdapter;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.uiNovi.AMainActivity;
import ba.eline.android.ami.views.KontrolaIzlazaActivity;
import ba.eline.android.ami.views.KontrolaKrajDanaFragment;
import ba.eline.android.ami.views.KontrolaStaListExFragment;
import ba.eline.android.ami.views.KontrolaStaListFragment;
import ba.eline.android.ami.views.KontrolaStaRokoviFragment;
import ba.eline.android.ami.views.KontrolaStaZbirnoFragment;
import ba.eline.android.ami.views.KontrolaUnosFragment;
import ba.eline.android.ami.views.KontrolaZagListFragment;
import ba.eline.android.ami.views.KontrolaZagZbirnoFragment;
import ba.eline.android.ami.views.SkladisteDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18-J20: exit control of a document, batch picking with expiry dates, end-of-day packing check. */
public class KontrolaIzlazaTest extends AppTest {

    // ------------------------------------------------------------------ the user's steps

    /** AMainActivity -> SkladisteDashboard -> "Kontrola izlaza" (row 2). */
    static KontrolaIzlazaActivity kontrola(AMainActivity main) {
        SkladisteDashboard d = skladiste(main);
        redak(d, R.id.dashboard_list, 2);
        // The controller is kept, not just the activity, so zatvori can later drive it through
        // pause, stop and destroy.
        ActivityController<KontrolaIzlazaActivity> c = dalje(d, KontrolaIzlazaActivity.class);
        otvorene.add(c);
        smiri();
        return c.get();
    }

    /**
     * This list is static so the static kontrola can register into it. It is shared by all tests,
     * so it must be emptied after each one or a later test would try to destroy earlier screens
     * again.
     */
    static final List<ActivityController<?>> otvorene = new ArrayList<>();

    /** Closes the screens the test opened, so their bus subscriptions and snackbars end with it. */
    @After
    public void zatvori() {
        // Each controller goes through pause, stop and destroy in that order. A RuntimeException
        // from one controller is swallowed so the remaining screens are still closed.
        for (ActivityController<?> c : otvorene) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen already gone
            }
        }
        // Cleared so the next test starts with no controllers carried over.
        otvorene.clear();
    }

    static Fragment ekran(KontrolaIzlazaActivity k) {
        idle();
        // Tests identify the current screen by the type of fragment held in the exit-control
        // container.
        return k.getSupportFragmentManager().findFragmentById(R.id.kontejner_svih_kontrolaizlaza);
    }

    static List<Zaglavlje> zaglavlja(Activity a, int rv) {
        // Casts the adapter to the header adapter, so it only works on lists of document headers;
        // a list with another adapter throws ClassCastException.
        return ((KontrolaZagRecyclerViewAdapter) ((RecyclerView) a.findViewById(rv)).getAdapter()).dajListuStavki();
    }

    static int pozicija(Activity a, int rv, String broj) {
        // This one-element array lets the lambda hand the matching index out. The index stays -1
        // unless a header with the number was found.
        int[] p = {-1};
        cekaj(() -> {
            List<Zaglavlje> l = zaglavlja(a, rv);
            // Linear scan by document number. With headers numbered 1001 and 2103, looking up 2103
            // returns 1.
            for (int i = 0; i < l.size(); i++) if (l.get(i).getBroj().equals(broj)) { p[0] = i; return true; }
            return false;
        });
        return p[0];
    }

    /** Long-presses the row of the list at the position. */
    static void dugo(Activity a, int rv, int pos) {
        red(a, rv, pos).performLongClick();
        idle();
    }

    static void skeniraj(Activity a, String kod) {
        // A scan is simulated by entering the code in the field used for both barcodes and article
        // codes.
        unesi(a, R.id.unosBarkoda_Sifre, kod);
    }

    /** Waits (the clock moving, so earlier snackbars give way) until a snackbar shows the text. */
    static void cekajPoruku(Activity a, String tekst) {
        // The 20-second limit is wall-clock time, not looper time. Each pass advances the looper
        // by 200 ms and sleeps 20 ms, so there are at most about 1000 passes before the assertion
        // fails.
        long kraj = System.currentTimeMillis() + 20000;
        while (!poruka(a, tekst)) {
            assertTrue("no snackbar: " + tekst, System.currentTimeMillis() < kraj);
            // Moving the looper clock is what lets a snackbar on screen time out so the next one
            // can appear.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption is rethrown unchecked, so the test fails instead of looping on.
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the snackbar on screen run out: one queued behind it is held only weakly, so a GC can drop it. */
    static void porukaIstekla() {
        // Advances the main looper by three seconds without waiting for any particular text.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    static boolean poruka(Activity a, String tekst) {
        // Breadth-first walk of this activity's window, starting at the decor view. It matches the
        // Material snackbar text view by id and then by substring, so "sent" matches a snackbar
        // reading "E-mail sent".
        List<View> sve = new ArrayList<>();
        sve.add(a.getWindow().getDecorView());
        while (!sve.isEmpty()) {
            View v = sve.remove(0);
            if (v.getId() == com.google.android.material.R.id.snackbar_text
                    && ((TextView) v).getText().toString().contains(tekst)) return true;
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sve.add(((ViewGroup) v).getChildAt(i));
        }
        return false;
    }

    /** The document as the replacement server's firm 1001 holds it now. */
    static JsonObject dokument(int id) {
        return naServeru("1001", "dokumenti", "id", id);
    }

    static JsonObject zadnjiEmail() {
        // Waits until the firm's data holds a non-empty _emailovi array. The last entry is taken
        // as the newest, so a test that expects a second e-mail must wait for its text, as the
        // end-of-day test does.
        cekaj(() -> naServeru("1001").has("_emailovi") && naServeru("1001").getAsJsonArray("_emailovi").size() > 0);
        com.google.gson.JsonArray e = naServeru("1001").getAsJsonArray("_emailovi");
        return e.get(e.size() - 1).getAsJsonObject();
    }

    static List<Stavka> stavke(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.stavke_list);
        // Waits until the item adapter lists exactly n lines; any other count never satisfies the
        // wait.
        cekaj(() -> ((KontrolaStaRecyclerViewAdapter) rv.getAdapter()).dajStavkeZaProvjeru().size() == n);
        return ((KontrolaStaRecyclerViewAdapter) rv.getAdapter()).dajStavkeZaProvjeru();
    }

    static void sveIzdvojeno(int zagId) {
        cekaj(() -> {
            // Reads the stored lines of header zagId from the device database. It passes only when
            // there is at least one line and getPopust1 equals getIzlaz on each line: lines at
            // 36/36 and 4/4 pass, while 36/36 and 0/4 do not. An empty result is never accepted.
            List<Stavka> l = DBHandler.dajStavkeZaKontroluIzlaza("1001", zagId);
            return !l.isEmpty() && l.stream().allMatch(s -> s.getPopust1().equals(s.getIzlaz()));
        });
    }

    // ------------------------------------------------------------------ J18

    @Test
    public void j18_izdvajanjeFaktureEmailIZavrsetak() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        KontrolaIzlazaActivity k = kontrola(main);
        // The result is discarded. The call only waits until pro-forma 1001 is listed, so the list
        // has loaded before the tab is switched.
        pozicija(k, R.id.kontrolaizlaza_lista, "1001");
        ((BottomNavigationView) k.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_fakture);
        // Invoice 2103 is found by its number on the invoices tab, not by a fixed row.
        redak(k, R.id.kontrolaizlaza_lista, pozicija(k, R.id.kontrolaizlaza_lista, "2103"));
        assertTrue(ekran(k) instanceof KontrolaStaListFragment);
        List<Stavka> st = stavke(k, 2);
        assertEquals("A003", st.get(0).getSifra());
        assertEquals(36.0, st.get(0).getIzlaz(), 0);
        // A003 by its barcode (scanner mode), A006 by hand (long press)
        shadowOf(k).clickMenuItem(R.id.nav_skeniranje);
        skeniraj(k, "3870000000042");
        // The confirmed quantity equals the 36 asserted above as A003's exit amount.
        potvrdi(R.id.kolicinaStavke, "36");
        dugo(k, R.id.stavke_list, 1);
        potvrdi(R.id.kolicinaStavke, "4");
        assertEquals(4.0, st.get(1).getPopust1(), 0);
        // Header id 9105 belongs to invoice 2103, as the server lookups further down confirm.
        sveIzdvojeno(9105);

        // back on the list the document shows as fully picked; the delivery e-mail goes to the server
        k.onBackPressed();
        int p = pozicija(k, R.id.kontrolaizlaza_lista, "2103");
        // Status 2 is the value the header shows once every line has been picked.
        assertEquals(2, zaglavlja(k, R.id.kontrolaizlaza_lista).get(p).getStatus());
        // A long press on the header leads to the e-mail address prompt that potvrdi fills in.
        dugo(k, R.id.kontrolaizlaza_lista, p);
        // The previous snackbar is let run out so the sent-confirmation awaited below is not
        // queued behind it.
        porukaIstekla();
        potvrdi(R.id.unosEmaila, "kupac@primjer.ba");
        // The e-mail is checked on the server itself: header 9105, predracunfaktura 1 and both
        // picked lines.
        JsonObject e = zadnjiEmail();
        cekajPoruku(k, "E-mail je poslan na kupac@primjer.ba");
        assertEquals(9105, e.get("zagid").getAsInt());
        assertEquals(1, e.get("predracunfaktura").getAsInt());
        assertEquals(2, e.getAsJsonArray("stavke").size());

        // finish: the server closes the document and it leaves the list
        redak(k, R.id.kontrolaizlaza_lista, p);
        // Re-opening the header and waiting for its two lines makes sure the item list is loaded
        // before the finish item is chosen.
        stavke(k, 2);
        shadowOf(k).clickMenuItem(R.id.nav_zavrsiFakt);
        cekaj(() -> ekran(k) instanceof KontrolaZagListFragment);
        cekaj(() -> dokument(9105).get("status").getAsInt() == 3);
        // After closing, the record has status 3 and obrada 0.
        assertEquals(0, dokument(9105).get("obrada").getAsInt());
        cekaj(() -> zaglavlja(k, R.id.kontrolaizlaza_lista).stream().noneMatch(z -> z.getBroj().equals("2103")));

        // the next document opens and stays open; finishing it with nothing picked is refused
        smiri();
        ((BottomNavigationView) k.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_predracuni);
        // Pro-forma 1001 has three lines, none of them picked.
        redak(k, R.id.kontrolaizlaza_lista, pozicija(k, R.id.kontrolaizlaza_lista, "1001"));
        stavke(k, 3);
        assertTrue(ekran(k) instanceof KontrolaStaListFragment);
        // the customer's debt check answers first: its snackbar would replace the refusal's
        KontrolaIzlazaViewModel vm = new ViewModelProvider(k).get(KontrolaIzlazaViewModel.class);
        cekaj(() -> "P001".equals(vm.getProvjeraDugaPartnera().getValue().getSifraKupca()));
        porukaIstekla();
        shadowOf(k).clickMenuItem(R.id.nav_zavrsiFakt);
        // The refusal message comes from the string resource, so the check does not depend on its
        // wording.
        cekajPoruku(k, k.getString(R.string.oznacanje_fakture_predrn_neispravno));
        assertTrue(ekran(k) instanceof KontrolaStaListFragment);
        // Record 9001 keeps obrada 1, unlike the 0 that the finished invoice got.
        assertEquals(1, dokument(9001).get("obrada").getAsInt());
    }

    /** Exit-control setting on and right predracuni 5: pro-forma lines through KontrolaUnosFragment. */
    @Test
    public void j18_punaKontrolaPredracuna() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        // Turns on the full exit-control setting before the activity opens. The activity reads the
        // setting as it opens and picks the extended list.
        postavka(main, R.id.chkKontrolaIzlazaPuna);
        KontrolaIzlazaActivity k = kontrola(main);
        redak(k, R.id.kontrolaizlaza_lista, pozicija(k, R.id.kontrolaizlaza_lista, "1001"));
        assertTrue(ekran(k) instanceof KontrolaStaListExFragment);
        // A copy is iterated, so the loop does not depend on later updates of the adapter's list.
        for (Stavka s : new ArrayList<>(stavke(k, 3))) {
            skeniraj(k, s.getSifra());
            assertTrue(ekran(k) instanceof KontrolaUnosFragment);
            assertEquals(s.getSifra(), tekst(k, R.id.lblSifraArtiklaUnos));
            upisi(k, R.id.ceKolicina, String.valueOf(s.getIzlaz()));
            shadowOf(k).clickMenuItem(R.id.action_snimiPostavke);
            assertTrue(ekran(k) instanceof KontrolaStaListExFragment);
        }
        // an article not on the document is added as a new line
        skeniraj(k, "A002");
        // The toolbar title for a new line shows that the scanned article was not on the document.
        assertEquals(k.getString(R.string.title_kontrola_stavke_single_nova), ((androidx.appcompat.widget.Toolbar) k.findViewById(R.id.toolbar)).getTitle().toString());
        upisi(k, R.id.ceKolicina, "2");
        shadowOf(k).clickMenuItem(R.id.action_snimiPostavke);
        assertTrue(ekran(k) instanceof KontrolaStaListExFragment);
        List<Stavka> st = stavke(k, 4);
        assertEquals("A002", st.get(3).getSifra());
        // The added line is appended last, at index 3, with the 2 typed for it.
        assertEquals(2.0, st.get(3).getPopust1(), 0);
        assertEquals(10.0, st.get(0).getPopust1(), 0);

        // finish: the picked lines, the added one included, reach the server, which closes the document
        shadowOf(k).clickMenuItem(R.id.nav_zavrsiFakt);
        cekaj(() -> ekran(k) instanceof KontrolaZagListFragment);
        cekaj(() -> dokument(9001).get("status").getAsInt() == 3);
        // The server record grows from three to four lines. The added line has both ordered and
        // picked quantity 2.
        cekaj(() -> dokument(9001).getAsJsonArray("stavke").size() == 4);
        JsonObject dodana = dokument(9001).getAsJsonArray("stavke").get(3).getAsJsonObject();
        assertEquals("A002", dodana.get("sifra").getAsString());
        assertEquals(2.0, dodana.get("kolicina").getAsDouble(), 0);
        assertEquals(2.0, dodana.get("izdvojeno").getAsDouble(), 0);
        cekaj(() -> zaglavlja(k, R.id.kontrolaizlaza_lista).stream().noneMatch(z -> z.getBroj().equals("1001")));
    }

    /** Before the first sync there are no stores or accounting units: both tabs open empty. */
    @Test
    public void j18_j20_prijeSinhronizacije() {
        // No sinhronizuj call happens here, so the device has no stores or accounting units.
        KontrolaIzlazaActivity k = kontrola(uMain());
        assertTrue(ekran(k) instanceof KontrolaZagListFragment);
        ((BottomNavigationView) k.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_kraj_dana);
        assertTrue(ekran(k) instanceof KontrolaKrajDanaFragment);
    }

    /** The same setting without right predracuni 5 (jelena: 1) keeps the plain list. */
    @Test
    public void j18_bezPravaPunaKontrolaOstajeObicnaLista() {
        // Logs in as a user without right 5; the setting is switched on in the same way as in the
        // previous test.
        AMainActivity main = uMainKao("jelena", "jelena123", 0);
        sinhronizuj(main);
        postavka(main, R.id.chkKontrolaIzlazaPuna);
        KontrolaIzlazaActivity k = kontrola(main);
        redak(k, R.id.kontrolaizlaza_lista, pozicija(k, R.id.kontrolaizlaza_lista, "1001"));
        stavke(k, 3);
        assertTrue(ekran(k) instanceof KontrolaStaListFragment);
    }

    // ------------------------------------------------------------------ J19

    static KontrolaIzlazaActivity zbirno(AMainActivity main) {
        KontrolaIzlazaActivity k = kontrola(main);
        // With the batch setting on, the opening screen is the group summary, not the plain header
        // list.
        assertTrue(ekran(k) instanceof KontrolaZagZbirnoFragment);
        return k;
    }

    static List<StavkaSaRokom> stavkeSaRokom(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.stavke_list);
        // Same wait as stavke, but for the lot adapter and its search list.
        cekaj(() -> ((KontrolaStaRokoviRecyclerViewAdapter) rv.getAdapter()).dajStavkeZaPretragu().size() == n);
        return ((KontrolaStaRokoviRecyclerViewAdapter) rv.getAdapter()).dajStavkeZaPretragu();
    }

    /** Quantities typed per lot (rows of KontrolaStaRokoviFragment), then "Snimi". */
    static void rokovi(KontrolaIzlazaActivity k, String... kolicine) {
        assertTrue(ekran(k) instanceof KontrolaStaRokoviFragment);
        RecyclerView rv = lista(k, R.id.stavke_list);
        // Fills the quantity field of rows 0 to n-1 in order. A row that is not laid out makes
        // findViewHolderForAdapterPosition return null, and the call then throws
        // NullPointerException.
        for (int i = 0; i < kolicine.length; i++)
            ((EditText) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ceKolicina)).setText(kolicine[i]);
        klik(k, R.id.btnSnimi);
    }

    /** Takes group RUTA-SA_15 (tip 2) into KontrolaStaZbirnoFragment. */
    static KontrolaIzlazaActivity uzmiGrupu(AMainActivity main) {
        KontrolaIzlazaActivity k = zbirno(main);
        // Group 15 is found by its number in the summary list.
        redak(k, R.id.kontrolaizlaza_lista, pozicija(k, R.id.kontrolaizlaza_lista, "15"));
        assertTrue(ekran(k) instanceof KontrolaStaZbirnoFragment);
        return k;
    }

    @Test
    public void j19_zbirnoIzdvajanjePoRokovima() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        postavka(main, R.id.chkKontrolaIzlazaZbirna);
        KontrolaIzlazaActivity k = uzmiGrupu(main);
        List<StavkaSaRokom> st = stavkeSaRokom(k, 2);
        assertEquals("A001", st.get(0).getSifra());
        assertEquals(2, st.get(0).getListaRokova().size());
        // Waits until server record 9201 names the logged-in user under _preuzeo. The null check
        // keeps the lambda from failing while that field is still absent.
        cekaj(() -> "marko".equals(dokument(9201).get("_preuzeo") == null ? null : dokument(9201).get("_preuzeo").getAsString()));

        // A001: 30 over two expiry dates
        dugo(k, R.id.stavke_list, 0);
        // 20 + 10 = 30 across the two lots, which matches the total asserted next.
        rokovi(k, "20", "10");
        assertTrue(ekran(k) instanceof KontrolaStaZbirnoFragment);
        assertEquals(30.0, stavkeSaRokom(k, 2).get(0).getIzdataKolicina(), 0);

        porukaIstekla();
        shadowOf(k).clickMenuItem(R.id.nav_zavrsiFakt);
        // button1 is the dialog's positive button, so this confirms finishing the group.
        dijalog().findViewById(android.R.id.button1).performClick();
        // Finishing is expected to stop at the licence message, and the screen returns to the
        // group summary.
        cekajPoruku(k, "Nemate dovoljan broj licenci za AMI. Razmjena nije moguća!");
        assertTrue(ekran(k) instanceof KontrolaZagZbirnoFragment);
    }

    @Test
    public void j19_zbirRokovaMoraBitiKolicinaStavke() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        postavka(main, R.id.chkKontrolaIzlazaZbirna);
        KontrolaIzlazaActivity k = uzmiGrupu(main);
        stavkeSaRokom(k, 2);
        dugo(k, R.id.stavke_list, 0);
        // an emptied lot quantity counts as 1 for the minus button
        View lot = red(k, R.id.stavke_list, 0);
        ((EditText) lot.findViewById(R.id.ceKolicina)).setText("");
        lot.findViewById(R.id.btn_MinusJedan).performClick();
        // An empty field counts as 1, and minus one gives 1 - 1 = 0, shown with two decimals.
        assertEquals("0.00", tekst(lot, R.id.ceKolicina));
        porukaIstekla();
        // Lots summing to 20 + 5 = 25 differ from the 30 accepted in the previous test, so the
        // save is refused.
        rokovi(k, "20", "5");
        cekajPoruku(k, "Tražena količina i Izdvojeno se ne slažu");
        // After the refusal, the lot screen stays open so the quantities can be corrected.
        assertTrue(ekran(k) instanceof KontrolaStaRokoviFragment);
        // a code typed but not yet looked up when the user goes back opens nothing
        k.onBackPressed();
        assertTrue(ekran(k) instanceof KontrolaStaZbirnoFragment);
        EditText kod = k.findViewById(R.id.unosBarkoda_Sifre);
        // The code is entered with focus but never looked up, so the back press must leave the
        // screen instead of opening the article.
        kod.requestFocus();
        kod.setText("A001");
        k.onBackPressed();
        assertTrue(ekran(k) instanceof KontrolaZagZbirnoFragment);
    }

    @Test
    public void j19_grupuJeVecUzeoDrugiKorisnik() {
        AMainActivity emir = uMainKao("emir", "emir123", 0);
        sinhronizuj(emir);
        postavka(emir, R.id.chkKontrolaIzlazaZbirna);
        KontrolaIzlazaActivity ke = uzmiGrupu(emir);
        stavkeSaRokom(ke, 2);
        // The first user must hold the group on the server before logging out; otherwise the
        // second device would not be refused.
        cekaj(() -> dokument(9201).has("_preuzeo"));
        odjava(emir); // LoginA, as the log-out opens it, let go

        AMainActivity main = uMain();
        KontrolaIzlazaActivity k = zbirno(main);
        int p = pozicija(k, R.id.kontrolaizlaza_lista, "15");
        dugo(k, R.id.kontrolaizlaza_lista, p); // this device's copy dropped
        porukaIstekla();
        // Opening the group again is refused because another user holds it, so no lot lines load.
        redak(k, R.id.kontrolaizlaza_lista, p);
        cekajPoruku(k, k.getString(R.string.obavjest_stavke_kontrole_vec_preuzete));
        assertEquals(0, stavkeSaRokom(k, 0).size());
        // The refusal leaves the server's holder unchanged.
        assertEquals("emir", dokument(9201).get("_preuzeo").getAsString());
    }

    // ------------------------------------------------------------------ J20

    @Test
    public void j20_krajDanaPakovanjeIEmail() {
        AMainActivity main = uMain();
        sinhronizuj(main);
        KontrolaIzlazaActivity k = kontrola(main);
        // pro-forma 1001 opened in exit control (its lines stored on the device), nothing picked
        redak(k, R.id.kontrolaizlaza_lista, pozicija(k, R.id.kontrolaizlaza_lista, "1001"));
        stavke(k, 3);
        k.onBackPressed();
        // Going back returns to the header list, and the document's lines stay stored on the
        // device for the end-of-day tab.
        cekaj(() -> ekran(k) instanceof KontrolaZagListFragment);
        ((BottomNavigationView) k.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_kraj_dana);
        assertTrue(ekran(k) instanceof KontrolaKrajDanaFragment);
        smiri();
        int p = pozicija(k, R.id.kontrolaizlazakrajdana_lista, "1001");
        // Status 0 means the document is listed for the day but not yet packed.
        assertEquals(0, zaglavlja(k, R.id.kontrolaizlazakrajdana_lista).get(p).getStatus());
        porukaIstekla();
        shadowOf(k).clickMenuItem(R.id.action_krajadana);
        potvrdi(R.id.unosEmaila, "sef@firma.example");
        // The first report lists 1001 as not packed.
        assertTrue(zadnjiEmail().get("textemaila").getAsString().contains("Predračun:1001 - roba nije upakovana."));
        cekajPoruku(k, "E-mail je poslan na sef@firma.example");
        porukaIstekla();
        // A number that matches no listed document only brings up the no-document message.
        skeniraj(k, "777");
        cekajPoruku(k, k.getString(R.string.obavjest_nema_skeniranog_dokumenta));
        skeniraj(k, "1001");
        // Scanning the document number moves its header to status 2 on the same row.
        assertEquals(2, zaglavlja(k, R.id.kontrolaizlazakrajdana_lista).get(p).getStatus());

        porukaIstekla();
        shadowOf(k).clickMenuItem(R.id.action_krajadana);
        potvrdi(R.id.unosEmaila, "sef@firma.example");
        // cekaj instead of assertTrue: zadnjiEmail can still return the first e-mail until the
        // second one reaches the server.
        cekaj(() -> zadnjiEmail().get("textemaila").getAsString().contains("Predračun:1001 - roba upakovana."));
        cekajPoruku(k, "E-mail je poslan na sef@firma.example");
    }
}
