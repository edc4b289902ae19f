/*
 * Checks DBHandler's local-database rules by writing hand-built records through its sync, New and
 * Update methods, then reading them back with the same queries the app uses. Most tests work under
 * the firm code "F"; the last one logs in first and uses the session firm. Discount policies are
 * synced page by page and then resolved by priority. Barcodes give an article code and a
 * multiplier, and route rows pick today's partners. Pending documents, tasks and partner changes
 * are read for sending, then marked or rekeyed so they are not offered again.
 */
package ba.eline.android.ami;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ba.eline.android.ami.klase.Barkodovi;
import ba.eline.android.ami.klase.KljuceviParovi;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.klase.Politike;
import ba.eline.android.ami.klase.Popusti;
import ba.eline.android.ami.klase.Ruta;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DTUtills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules of the local database that the jobs rest on, through DBHandler as the app calls it. */
public class LokalnaBazaTest extends AppTest {

    /**
     * Builds a discount policy: vp, mp and pro go to popvp, popmp and poppro. Sifra is always
     * empty here, so the cases below differ only by partner, group, priority and super-priority.
     */
    private static Politike politika(int id, String naziv, double vp, double mp, double pro, int prioritet,
                                     int superprioritet, String partner, String grupa) {
        Politike p = new Politike();
        p.setId(id); p.setPolnaziv(naziv); p.setPopvp(vp); p.setPopmp(mp); p.setPoppro(pro);
        p.setPrioritet(prioritet); p.setSuperprioritet(superprioritet);
        p.setPartner(partner); p.setSifra(""); p.setGrupa(grupa);
        return p;
    }

    @Test
    public void politikaPopustaIStraniceSinhronizacije() {
        // page 1 replaces the firm's table, page 2 appends
        DBHandler.syncPolitikeLista(Arrays.asList(politika(1, "OPSTA", 5, 6, 0, 1, 0, "", ""),
                politika(2, "GRUPA", 10, 11, 2, 2, 0, "", "7")), "F", 1);
        DBHandler.syncPolitikeLista(Collections.singletonList(politika(3, "KUPAC", 20, 21, 0, 5, 0, "P2", "")), "F", 2);
        Politike artikal = new Politike();
        artikal.setPartner("P1"); artikal.setSifra("A1"); artikal.setGrupa("7"); artikal.setSkladiste("1"); artikal.setTippartnera("1");
        // For partner P1 in group 7, OPSTA (priority 1) and GRUPA (priority 2, group 7) both
        // match, and GRUPA gives 10 and 2. KUPAC is left out because it names partner P2.
        Popusti p = DBHandler.dajPopustPoPolitici("F", artikal, 1);
        assertEquals(10, p.getPrvi(), 0);                                              // higher priority wins
        assertEquals(2, p.getTreci(), 0);
        assertEquals(11, DBHandler.dajPopustPoPolitici("F", artikal, 2).getPrvi(), 0); // retail warehouse: popmp
        artikal.setGrupa("8");
        assertEquals(5, DBHandler.dajPopustPoPolitici("F", artikal, 1).getPrvi(), 0);  // another group: the general one
        artikal.setPartner("P2");
        assertEquals(20, DBHandler.dajPopustPoPolitici("F", artikal, 1).getPrvi(), 0); // appended page 2
        // Policy 9 has priority 0 but superprioritet 1, and its 1 % wins over KUPAC's priority 5
        // and 20 %.
        DBHandler.syncPolitikeLista(Collections.singletonList(politika(9, "SUPER", 1, 1, 0, 0, 1, "", "")), "F", 2);
        assertEquals(1, DBHandler.dajPopustPoPolitici("F", artikal, 1).getPrvi(), 0);  // super-priority first
        // After this page-1 sync only NOVA remains, so P2 in group 8 gets 3. Before it, KUPAC gave
        // 20 and then SUPER gave 1.
        DBHandler.syncPolitikeLista(Collections.singletonList(politika(4, "NOVA", 3, 3, 0, 0, 0, "", "")), "F", 1);
        assertEquals(3, DBHandler.dajPopustPoPolitici("F", artikal, 1).getPrvi(), 0);  // a new page 1 replaced all
    }

    @Test
    public void barkodIMultiplikator() {
        DBHandler.syncBarkodoveLista(Arrays.asList(new Barkodovi("F", "123", "A1", 6, 0, ""),
                new Barkodovi("F", "124", "A1", 0, 0, "")), "F", 1);
        // Barcode 123 keeps its stored multiplier of 6. Barcode 124 is stored with 0 but reads
        // back as 1, the same as the unknown code 999. An unknown code yields an empty article
        // code.
        assertEquals(6, DBHandler.dajMultiplikatorBarkoda("F", "123"));
        assertEquals(1, DBHandler.dajMultiplikatorBarkoda("F", "124"));
        assertEquals(1, DBHandler.dajMultiplikatorBarkoda("F", "999"));
        assertEquals("A1", DBHandler.dajSifruPoBarkodu("F", "123"));
        assertEquals("", DBHandler.dajSifruPoBarkodu("F", "999"));
    }

    @Test
    public void partneriNaDanasnjojRuti() {
        Partner prvi = new Partner("F", "P1");
        prvi.setNaziv("Prvi");
        Partner drugi = new Partner("F", "P2");
        drugi.setNaziv("Drugi");
        DBHandler.syncPartnereLista(Arrays.asList(prvi, drugi), "F");
        Date danas = Calendar.getInstance().getTime();
        Ruta ova = new Ruta();
        ova.setDanUSedmici(DTUtills.danZaRutu(danas)); ova.setSedmica(DTUtills.sedmicaUGodiniZaRutu(danas));
        ova.setPartnerID("P2"); ova.setKomercijalistID("");
        // Both route rows use today's weekday and differ only by week. So P2, on this week's
        // route, is listed, while P1, whose route is next week's, is not.
        Ruta sljedeca = new Ruta();
        sljedeca.setDanUSedmici(DTUtills.danZaRutu(danas)); sljedeca.setSedmica(DTUtills.sedmicaUGodiniZaRutu(danas) + 1);
        sljedeca.setPartnerID("P1");
        DBHandler.syncRuteLista(Arrays.asList(ova, sljedeca), "F", 1);
        List<Partner> naRuti = DBHandler.dajListuPartneraNaRuti(AppControler.getInstance(), "F");
        assertEquals(1, naRuti.size());
        assertEquals("P2", naRuti.get(0).getSifra());
    }

    @Test
    public void poslanoSeOznacavaIKljuceviZadatakaSeMijenjaju() throws Exception {
        Zaglavlje z = new Zaglavlje();
        z.setFirmaID("F"); z.setVd(32); z.setKupac("P1"); z.setStatus(0);
        long id = DBHandler.NewZaglavlje(z);
        Stavka s = new Stavka();
        s.setRmzid((int) id); s.setSifra("A1"); s.setMpv(11.7); s.setVpv(10.0); s.setIzlaz(1.0);
        DBHandler.NewStavka(s);
        // SyncDokumente returns an object holding a zaglavlja array for type 30. For type 10, with
        // nothing pending, it returns an object with no keys, so its length is 0.
        JSONObject predracuni = DBHandler.SyncDokumente("F", 30);
        assertEquals(1, predracuni.getJSONArray("zaglavlja").length());
        assertEquals(0, DBHandler.SyncDokumente("F", 10).length());                 // no orders pending
        // Marking the sent JSON takes the document off the list of open pro-formas (argument 0).
        // It also keeps the document out of the next type-30 batch.
        DBHandler.SyncDokumenteLokalnoOznacavanje(predracuni);
        assertEquals(0, DBHandler.DajListuPredracuna("F", 0).size());
        assertEquals(0, DBHandler.SyncDokumente("F", 30).length());                 // sent once only

        // After updateInterniBrojacZadataka stores the id just used, the next internal id is one
        // lower, so internal task ids count down.
        int interni = DBHandler.dajNoviZadatakIDInterni();
        Zadaci zadatak = new Zadaci();
        zadatak.setId(interni); zadatak.setFirmaID("F"); zadatak.setPoslan(0); zadatak.setZadatak("x");
        DBHandler.NewZadatak(zadatak);
        DBHandler.updateInterniBrojacZadataka(interni);
        assertEquals(interni - 1, DBHandler.dajNoviZadatakIDInterni());
        assertEquals(1, DBHandler.dajListuZadatakaZaSlanje("F", "u").getJSONArray("zadaci").length());
        // The server's reply pairs the internal id with the new id 77. After rekeying, the task is
        // no longer offered for sending and is found under 77.
        KljuceviParovi par = new KljuceviParovi();
        par.setInterniID(interni); par.setNoviID(77);
        DBHandler.osvjeziKljuceveNakonSlanjaZadataka(Collections.singletonList(par));
        assertEquals(0, DBHandler.dajListuZadatakaZaSlanje("F", "u").length());
        assertNotNull(DBHandler.dajZadatak(77));
    }

    @Test
    public void izmjenePartneraDrugeFirmeOstajuZaSlanje() throws Exception {
        uMain();
        String firma = SessionManager.getInstance().getFirma();
        Partner nasa = new Partner(firma, "P001");
        nasa.setTelefon("033 999 000");
        Partner druga = new Partner("1002", "K001");
        druga.setTelefon("061 222 333");
        DBHandler.UpdatePartneraZaRazmjenu(nasa);
        DBHandler.UpdatePartneraZaRazmjenu(druga);
        // the server took the session firm's changes: the other firm's change still waits to go up
        DBHandler.SyncPartneriLokacijeOznacavanje();
        // Marking clears only the session firm's pending partner changes, so firm 1002's phone
        // change still comes back under klijenti. A firm with nothing pending gets an object with
        // no keys.
        assertEquals(0, DBHandler.SyncLokacijePartnera(firma).length());
        JSONObject ostale = DBHandler.SyncLokacijePartnera("1002");
        assertTrue(ostale.has("klijenti"));
        assertEquals("K001", ostale.getJSONArray("klijenti").getJSONObject(0).getString("sifra"));
    }
}
