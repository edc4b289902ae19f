/*
 * Robolectric UI tests that start from the main screen's finance dashboard and check that related
 * figures agree with one another: list balances against card totals, card rows against chart
 * points, report totals against their rows, and access rights per user level. The static helpers
 * work as a pipeline. redovi waits for a RecyclerView to fill past its placeholder, then lays it
 * out so every adapter position has a view. red picks a row by the text of one of its views, and
 * broj, zbir and skladista turn the shown amounts back into numbers. izPopupa reaches popup menus
 * through the window manager's root views, because those menus are not under the activity's own
 * window.
 */
package ba.eline.android.ami;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import ba.eline.android.ami.gk.FinIzvjestajiActivity;
import ba.eline.android.ami.gk.FinansijeAktivity;
import ba.eline.android.ami.gk.FinansijeDashboard;
import ba.eline.android.ami.gk.InfoKonta;
import ba.eline.android.ami.gk.KupciDobavljaciDetalji;
import ba.eline.android.ami.gk.KupciDobavljaciKartice;
import ba.eline.android.ami.gk.ProdajaGKActivity;
import ba.eline.android.ami.gk.StatistikaActivity;
import ba.eline.android.ami.gk.TopGKActivity;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.ui.LoginA;
import ba.eline.android.ami.uiNovi.AMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24-J27: finance (balances and cards, accounts and VAT, reports, statistics). */
public class FinansijeTest extends AppTest {

    /** The rows the RecyclerView shows, once it has laid them out. */
    static List<View> redovi(RecyclerView rv) {
        // The height is fixed at 20000 pixels so that every row gets a view holder in one layout
        // pass. findViewHolderForAdapterPosition only returns holders for laid-out positions, so
        // the rows of any list read this way must fit in that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> r = new ArrayList<>();
        // The loop covers every adapter position, so the result includes placeholder and total
        // rows, in adapter order.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) r.add(rv.findViewHolderForAdapterPosition(i).itemView);
        return r;
    }

    /** Waits until the list shows more than `n` rows and gives them. */
    static List<View> redovi(Activity a, int id, int n) {
        // This is a one-element array because a lambda can only capture effectively final locals,
        // and the list found inside the wait must be handed out after it.
        RecyclerView[] rv = new RecyclerView[1];
        cekaj(() -> {
            // lets the screen draw a frame (a ViewPager2 makes its pages then)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // The view is looked up again on each check because a ViewPager2 page, and the list
            // inside it, may only exist after a frame has been drawn.
            rv[0] = a.findViewById(id);
            // (the lists show one placeholder row, of view type 10, while they are empty)
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() > n
                    && rv[0].getAdapter().getItemViewType(0) != 10;
        });
        // At this point the wait has proved that the adapter holds more than n real rows, so the
        // final layout reads the loaded data and not the empty placeholder.
        return redovi(rv[0]);
    }

    /**
     * It returns the first row whose view with the given id shows exactly this text. Calling
     * equals on the searched text tolerates rows where tekst returns null. The AssertionError
     * fails the test and names the missing text.
     */
    static View red(List<View> redovi, int id, String tekst) {
        for (View r : redovi) if (tekst.equals(tekst(r, id))) return r;
        throw new AssertionError("no row " + tekst);
    }

    /** Picks the item of the popup menu on screen whose title is the text. */
    static void izPopupa(String tekst) throws Exception {
        // Popup menus open in a window of their own, so they cannot be found under the activity's
        // decor view. WindowManagerGlobal's private mViews list holds the root view of every
        // window added to the process.
        Object wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = wmg.getClass().getDeclaredField("mViews");
        f.setAccessible(true);
        // The list is copied so the loop is not affected if the click removes the popup's window
        // from mViews.
        List<View> korijeni = new ArrayList<>((List<View>) f.get(wmg));
        // The search runs from the end of the list, so the windows added last, such as a freshly
        // opened popup, are searched first.
        for (int k = korijeni.size() - 1; k >= 0; k--) {
            ListView lv = nadjiListu(korijeni.get(k));
            if (lv == null) continue;
            for (int i = 0; i < lv.getAdapter().getCount(); i++)
                if (tekst.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                    // No view is passed; the id given is the position itself. idle then lets the
                    // click's effects run before the caller continues.
                    lv.performItemClick(null, i, i);
                    idle();
                    return;
                }
        }
        throw new AssertionError("no popup item " + tekst);
    }

    /**
     * This is a depth-first search that returns the first ListView in child order, or null when
     * the tree has none.
     */
    static ListView nadjiListu(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = nadjiListu(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /**
     * The finance dashboard is reached from the main screen's btn_dash_postavke button.
     */
    static FinansijeDashboard finansije(AMainActivity main) {
        klik(main, R.id.btn_dash_postavke);
        return sljedeca(main, FinansijeDashboard.class);
    }

    @Test
    public void j24_saldaKupacaIKarticaPartnera() {
        FinansijeDashboard fd = finansije(uMain());
        klik(fd, R.id.btn_dash_kupci);
        KupciDobavljaciKartice kupci = sljedeca(fd, KupciDobavljaciKartice.class);
        List<View> lista = redovi(kupci, R.id.kupdob_list, 1);
        // the server's balances, largest first: Market Bašča owes the most
        View basca = red(lista, R.id.lblSifraNazivPartnera, "Market Bašča d.o.o.");
        String saldo = tekst(basca, R.id.lblSaldo);
        // Since the list is sorted largest first, equal text with the first row shows that this
        // partner has the top balance.
        assertEquals(tekst(lista.get(0), R.id.lblSaldo), saldo);
        // all partners through the menu: the same ones (fewer than 50)
        shadowOf(kupci).clickMenuItem(R.id.action_sastanjem);
        assertEquals(lista.size(), redovi(kupci, R.id.kupdob_list, 1).size());

        // The list is laid out again here because the menu toggle rebinds the adapter, so the
        // earlier row view may no longer show this partner.
        basca = red(redovi(kupci.findViewById(R.id.kupdob_list)), R.id.lblSifraNazivPartnera, "Market Bašča d.o.o.");
        basca.performClick();
        KupciDobavljaciDetalji kartica = sljedeca(kupci, KupciDobavljaciDetalji.class);
        List<View> k30 = redovi(kartica, R.id.kartica_list, 1);
        // the running balance of the last posting and the total both end at the partner's balance
        assertEquals(kartica.getString(R.string.ukupno), tekst(k30.get(k30.size() - 1), R.id.lblDatumDokumenta));
        assertEquals(saldo, tekst(k30.get(k30.size() - 2), R.id.lblSaldo) + " KM");
        assertEquals(saldo, tekst(k30.get(k30.size() - 1), R.id.lblSaldo) + " KM");
        // 365 days: more postings, same end balance
        shadowOf(kartica).clickMenuItem(R.id.action_365dana);
        // The wait asks for more than the 30-day row count, so it cannot accept the old list
        // before the 365-day data has arrived.
        List<View> k365 = redovi(kartica, R.id.kartica_list, k30.size());
        assertTrue(k365.size() > k30.size());
        assertEquals(saldo, tekst(k365.get(k365.size() - 2), R.id.lblSaldo) + " KM");
    }

    @Test
    public void j25_kontaPdvIKarticaKonta() throws Exception {
        FinansijeDashboard fd = finansije(uMain());
        klik(fd, R.id.btn_dash_info);
        InfoKonta info = sljedeca(fd, InfoKonta.class);
        List<View> konta = redovi(info, R.id.infokonta_list, 1);
        // the accounts with their balances, then UKUPNO with their sum
        View ukupno = konta.get(konta.size() - 1);
        assertEquals("UKUPNO", tekst(ukupno, R.id.lblKonto));
        View kupci = red(konta, R.id.lblKonto, "2110");
        assertEquals("Kupci u zemlji", tekst(kupci, R.id.lblNazivKonta));
        String saldo = tekst(kupci, R.id.lblSaldo);
        // VAT by month
        List<View> pdv = redovi(info, R.id.pdvpomjesecima_list, 0);
        assertTrue(tekst(pdv.get(0), R.id.lblSifraNazivPartnera).startsWith("PDV za "));

        kupci.performClick();
        // idle lets the click's fragment transaction commit, so the dialog can be found by its
        // tag.
        idle();
        Fragment dijalog = info.getSupportFragmentManager().findFragmentByTag("KarticaKonta");
        View v = dijalog.requireView();
        assertEquals("Kupci u zemlji", tekst(v, R.id.lblNaslov));
        RecyclerView rv = v.findViewById(R.id.kartica_list);
        // The dialog's views live in the dialog's window, not the activity's content, so the list
        // is waited on directly instead of through redovi(Activity, ...).
        cekaj(() -> rv.getAdapter().getItemCount() > 1);
        List<View> k30 = redovi(rv);
        // the running balance ends at the account's balance
        assertEquals(saldo, tekst(k30.get(k30.size() - 2), R.id.lblSaldo) + " KM");
        assertEquals("UKUPNO", tekst(k30.get(k30.size() - 1), R.id.lblDatumDokumenta));
        // the chart gets one point per card row (the total aside), dated by the row
        LineChart graf = v.findViewById(R.id.linechart_kartica);
        cekaj(() -> graf.getData() != null);
        ILineDataSet linija = graf.getData().getDataSetByIndex(0);
        // The chart has one entry fewer than the card rows, because the total row is not plotted.
        assertEquals(k30.size() - 1, linija.getEntryCount());
        // The German locale uses a dot for thousands and a comma for decimals, so 1234.5 formats
        // as "1.234,50 KM", matching the list text.
        assertEquals(saldo, String.format(java.util.Locale.GERMANY, "%,.2f KM",
                linija.getEntryForIndex(linija.getEntryCount() - 1).getY()));
        // The x-axis formatter turns an entry index into a label. Its text must match the first
        // six characters of that posting's date.
        assertEquals(tekst(k30.get(k30.size() - 2), R.id.lblDatumDokumenta).substring(0, 6),
                graf.getXAxis().getValueFormatter().getFormattedValue(linija.getEntryCount() - 1));

        // the period menu: 365 days gives more rows
        v.findViewById(R.id.icon_periodi).performClick();
        izPopupa(info.getString(R.string.action_365dana));
        assertEquals(info.getString(R.string.action_365dana), tekst(v, R.id.lblPrikazPeriod));
        // The wait asks for more rows than the 30-day card had, so it does not read the list
        // before the reload.
        cekaj(() -> rv.getAdapter().getItemCount() > k30.size());
        List<View> k365 = redovi(rv);
        assertEquals(saldo, tekst(k365.get(k365.size() - 2), R.id.lblSaldo) + " KM");

        // share as HTML: a chooser around a SEND with the card in it
        v.findViewById(R.id.icon_share).performClick();
        // Sharing starts an ACTION_CHOOSER whose EXTRA_INTENT holds the actual SEND intent.
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/html", send.getType());
        assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
                .contains(saldo.replace(" KM", "")));
    }

    /** Opens a report group of FinansijeAktivity by its title. */
    static FinIzvjestajiActivity izvjestaj(FinansijeAktivity fa, int naslov) {
        // This waits for the report groups list, clicks the row titled with the given string
        // resource, and returns the report screen that the click starts.
        red(redovi(fa, R.id.finansije_list, 1), R.id.lblSifraNazivPartnera, fa.getString(naslov)).performClick();
        return sljedeca(fa, FinIzvjestajiActivity.class);
    }

    static double broj(String s) {
        // This parses the screens' number format: "1.234,50" loses its dots to give "1234,50",
        // then the comma becomes a point, giving 1234.5. Any other character, such as " KM", must
        // be stripped first or parseDouble throws.
        return Double.parseDouble(s.replace(".", "").replace(',', '.'));
    }

    @Test
    public void j26_plateStalnaSredstvaKufSDokumentom() throws Exception {
        FinansijeDashboard fd = finansije(uMain());
        klik(fd, R.id.btn_dash_gk);
        FinansijeAktivity fa = sljedeca(fd, FinansijeAktivity.class);

        // payroll: the months, then a month's employees with their total
        FinIzvjestajiActivity plate = izvjestaj(fa, R.string.title_activity_place);
        red(redovi(plate, R.id.plate_list, 1), R.id.lblSifraNazivPartnera, "Novembar").performClick();
        List<View> radnici = redovi(plate, R.id.platedetalji_list, 1);
        // The first three rows are employees and the fourth is the total row.
        assertEquals(5, radnici.size());
        View r01 = red(radnici, R.id.lblRadnik, "Marko Marković (R01)");
        // For each employee, the payout must equal net plus additions minus deductions, within
        // 0.001.
        assertEquals(broj(tekst(r01, R.id.lblNeto)) + broj(tekst(r01, R.id.lblDodaci)) - broj(tekst(r01, R.id.lblObustave)),
                broj(tekst(r01, R.id.lblZaIsplatu)), 0.001);
        double zbir = 0;
        for (View r : radnici.subList(0, 3)) zbir += broj(tekst(r, R.id.lblZaIsplatu));
        assertEquals("UKUPNO", tekst(radnici.get(3), R.id.lblRadnik));
        assertEquals(zbir, broj(tekst(radnici.get(3), R.id.lblZaIsplatu)), 0.001);

        // fixed assets: all, active only, the filter, then an asset's card
        FinIzvjestajiActivity stalna = izvjestaj(fa, R.string.title_activity_stalnasredstva);
        assertEquals(3, redovi(stalna, R.id.stalna_list, 1).size());
        shadowOf(stalna).clickMenuItem(R.id.action_sastanjem);
        // This waits for exactly 2 rows, because a "more than 1" check would already pass on the
        // unfiltered list of 3.
        cekaj(() -> ((RecyclerView) stalna.findViewById(R.id.stalna_list)).getAdapter().getItemCount() == 2);
        SearchView trazi = (SearchView) shadowOf(stalna).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // With submit false, the query filters as it is typed. idle lets the filtered result reach
        // the adapter.
        trazi.setQuery("vilj", false);
        idle();
        List<View> sredstva = redovi(stalna.findViewById(R.id.stalna_list));
        assertEquals(1, sredstva.size());
        assertEquals("(OS-002) Viljuškar", tekst(sredstva.get(0), R.id.lblSifraSredstva));
        String saldo = tekst(sredstva.get(0), R.id.lblSaldo);
        sredstva.get(0).performClick();
        List<View> promjene = redovi(stalna, R.id.stalnadetalji_list, 1);
        View ukupno = promjene.get(promjene.size() - 1);
        assertEquals("UKUPNO", tekst(ukupno, R.id.lblDatumDokumenta));
        // the card's balance ends at the asset's value in the list
        assertEquals(saldo, tekst(promjene.get(promjene.size() - 2), R.id.lblSaldo));
        assertEquals(saldo, tekst(ukupno, R.id.lblSaldo));
        // The asset's value is debit minus credit on the total row.
        assertEquals(broj(saldo), broj(tekst(ukupno, R.id.lblDuguje)) - broj(tekst(ukupno, R.id.lblPotrazuje)), 0.001);

        // KUF: the month of UF-301, its invoices, and the scanned document
        FinIzvjestajiActivity kuf = izvjestaj(fa, R.string.title_activity_kuf);
        LocalDate dan = LocalDate.now().minusDays(20);
        // The month label is built the way the list shows it: two-digit month, a slash and the
        // four-digit year, so month 2 becomes "02/" followed by the year.
        String mjesec = String.format("%02d/%d", dan.getMonthValue(), dan.getYear());
        red(redovi(kuf, R.id.kufkif_list, 1), R.id.lblKufKif, mjesec).performClick();
        View uf301 = red(redovi(kuf, R.id.kufkifdetalji_list, 0), R.id.lblFaktura, "UF-301");
        assertEquals("2.340,00", tekst(uf301, R.id.lblIznos));
        // The shadow MimeTypeMap needs the txt mapping added, so that the downloaded file resolves
        // to text/plain.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        uf301.performClick();
        Intent[] pregled = new Intent[1];
        // (the queue is shared: earlier screens' permission requests come first)
        cekaj(() -> (pregled[0] = shadowOf(kuf).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(pregled[0].getAction()));
        assertEquals(Intent.ACTION_VIEW, pregled[0].getAction());
        // The file is offered through a content URI with the app's provider authority, not as a
        // file path.
        assertEquals("ba.eline.android.ami.provider", pregled[0].getData().getAuthority());
        assertEquals("text/plain", pregled[0].getType());
        // The downloaded document is stored in the app's external Downloads directory, and its
        // contents are checked directly.
        File fajl = new File(kuf.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "2026_uf-301.txt");
        assertTrue(new String(Files.readAllBytes(fajl.toPath()), "UTF-8").startsWith("Ulazna faktura UF-301"));
    }

    /** The sum of the amounts ("1.234,50 KM") the rows show in the view. */
    static double zbir(List<View> redovi, int id) {
        double z = 0;
        // Each row's " KM" is removed before parsing, so rows must show a plain amount, optionally
        // followed by that suffix.
        for (View r : redovi) z += broj(tekst(r, id).replace(" KM", ""));
        return z;
    }

    /** Checks each warehouse header of the sales list carries the sum of its payment-method rows; gives the headers. */
    static List<String> skladista(List<View> redovi) {
        List<String> naslovi = new ArrayList<>();
        double suma = 0, zbir = 0;
        for (View r : redovi) {
            // A row counts as a warehouse header only if it contains txtSkladiste. Every other row
            // is treated as a payment-method row of the latest header.
            if (r.findViewById(R.id.txtSkladiste) != null) {
                // A new header closes the previous group, so that group's sum is checked here. For
                // example, a header of 150,00 KM with rows of 100,00 and 50,00 passes.
                if (!naslovi.isEmpty()) assertEquals(suma, zbir, 0.001);
                naslovi.add(tekst(r, R.id.txtSkladiste));
                suma = broj(tekst(r, R.id.txtIznosPoSkladistu).replace(" KM", ""));
                zbir = 0;
            } else zbir += broj(tekst(r, R.id.txtIznosPoNP).replace(" KM", ""));
        }
        // This checks the last group, which no later header closes. An empty list passes and
        // returns no headers.
        assertEquals(suma, zbir, 0.001);
        return naslovi;
    }

    @Test
    public void j27_dospjeloTopListeIProdaja() {
        FinansijeDashboard fd = finansije(uMain());
        klik(fd, R.id.btn_dash_statistika);
        StatistikaActivity st = sljedeca(fd, StatistikaActivity.class);
        List<View> meni = redovi(st, R.id.statistika_list, 1);
        // The statistics menu must list 10 entries.
        assertEquals(10, meni.size());

        // overdue receivables: the customers, summing to the summary row, then a customer's card
        View dospjelo = red(meni, R.id.lblSifraNazivPartnera, "Dospjela potraživanja od kupaca");
        double ukupnoDospjelo = broj(tekst(dospjelo, R.id.lblSaldo).replace(" KM", ""));
        assertTrue(ukupnoDospjelo > 0);
        dospjelo.performClick();
        KupciDobavljaciKartice kupci = sljedeca(st, KupciDobavljaciKartice.class);
        List<View> duznici = redovi(kupci, R.id.kupdob_list, 0);
        // The overdue customers' balances must add up to the menu's summary amount, within 0.001.
        assertEquals(ukupnoDospjelo, zbir(duznici, R.id.lblSaldo), 0.001);
        String prvi = tekst(duznici.get(0), R.id.lblSifraNazivPartnera);
        duznici.get(0).performClick();
        KupciDobavljaciDetalji kartica = sljedeca(kupci, KupciDobavljaciDetalji.class);
        // The card screen is titled with the chosen customer's name, as the list shows it.
        assertEquals(prvi, kartica.getSupportActionBar().getTitle().toString());
        assertEquals("UKUPNO", tekst(last(redovi(kartica, R.id.kartica_list, 1)), R.id.lblDatumDokumenta));

        // top customers this year, as a list and as a pie of the same figures; last year differs
        red(meni, R.id.lblSifraNazivPartnera, st.getString(R.string.title_activity_top_kupci)).performClick();
        TopGKActivity top = sljedeca(st, TopGKActivity.class);
        List<View> tekuca = redovi(top, R.id.top_list, 1);
        shadowOf(top).clickMenuItem(R.id.action_sastanjem);
        PieChart pita = top.findViewById(R.id.pie_chart_top);
        assertEquals(View.VISIBLE, pita.getVisibility());
        PieDataSet kriske = pita.getData().getDataSet();
        // The pie has one slice per listed customer, plus a final "Ostali" slice.
        assertEquals(tekuca.size() + 1, kriske.getEntryCount());
        assertEquals(tekst(tekuca.get(0), R.id.lblSifraNazivPartnera), kriske.getEntryForIndex(0).getLabel());
        double sumaPite = 0;
        for (int i = 0; i < kriske.getEntryCount(); i++) sumaPite += kriske.getEntryForIndex(i).getValue();
        // The tolerance is 0.05 because the pie holds float values, which can drift from the shown
        // two-decimal amounts when summed.
        assertEquals(zbir(tekuca, R.id.lblSaldo), sumaPite, 0.05);
        assertEquals("Ostali", kriske.getEntryForIndex(kriske.getEntryCount() - 1).getLabel());
        shadowOf(top).clickMenuItem(R.id.action_sastanjem);
        BottomNavigationView godine = top.findViewById(R.id.navigation);
        assertEquals("Prethodna godina", godine.getMenu().findItem(R.id.top_nav_pret).getTitle().toString());
        godine.setSelectedItemId(R.id.top_nav_pret);
        List<View> prosla = redovi(top, R.id.top_list, 0);
        // The previous year's total must differ from this year's, which shows that the tab loaded
        // other data.
        assertTrue(zbir(prosla, R.id.lblSaldo) != zbir(tekuca, R.id.lblSaldo));

        // sales today and this month, under warehouse headers with their sums
        red(meni, R.id.lblSifraNazivPartnera, st.getString(R.string.title_activity_top_dnevna_prodaja)).performClick();
        ProdajaGKActivity dnevna = sljedeca(st, ProdajaGKActivity.class);
        assertEquals(java.util.Arrays.asList("Centralno skladište"), skladista(redovi(dnevna, R.id.prodaja_list, 1)));
        red(meni, R.id.lblSifraNazivPartnera, st.getString(R.string.title_activity_top_mjesecna_prodaja)).performClick();
        ProdajaGKActivity mjesecna = sljedeca(st, ProdajaGKActivity.class);
        // A threshold of 2 needs at least three rows, enough for headers from more than one
        // warehouse.
        List<String> sklad = skladista(redovi(mjesecna, R.id.prodaja_list, 2));
        assertTrue(sklad.contains("Centralno skladište"));
        assertTrue(sklad.contains("Prodavnica Centar"));
    }

    static View last(List<View> l) {
        return l.get(l.size() - 1);
    }

    /** Presses the dashboard's button and checks the no-rights snackbar with its text; gives the dashboard. */
    static FinansijeDashboard odbijeno(AMainActivity main, int dugme, int poruka) {
        FinansijeDashboard fd = finansije(main);
        klik(fd, dugme);
        assertTrue(snackbar(fd).startsWith(fd.getString(poruka)));
        return fd;
    }

    /** Presses the dashboard's button and checks the screen opens. */
    static void otvara(AMainActivity main, int dugme, Class<? extends Activity> ekran) {
        FinansijeDashboard fd = finansije(main);
        klik(fd, dugme);
        idle();
        Intent i;
        // Intents without a component, such as implicit ones, are skipped until an explicit screen
        // start is found.
        do i = shadowOf(fd).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        assertEquals(ekran.getName(), i.getComponent().getClassName());
    }

    @Test
    public void j24_j27_pravaPoNivouGK() {
        // gk 0: no finance at all
        AMainActivity jelena = uMainKao("jelena", "jelena123", 0);
        // At level 0 the finance dashboard itself is refused, and the snackbar appears on the main
        // screen.
        klik(jelena, R.id.btn_dash_postavke);
        assertTrue(snackbar(jelena).startsWith(jelena.getString(R.string.prava_nema_finansije)));
        odjava(jelena);

        // gk 1 (marko's second firm): customers only
        AMainActivity marko = uMainKao("marko", "marko123", 1);
        otvara(marko, R.id.btn_dash_kupci, KupciDobavljaciKartice.class);
        odbijeno(marko, R.id.btn_dash_dobavljaci, R.string.prava_nema_dobavljaca);
        odbijeno(marko, R.id.btn_dash_info, R.string.prava_nema_infokonta);
        odjava(marko);

        // gk 3: customers and suppliers, but no accounts, statistics or reports
        AMainActivity emir = uMainKao("emir", "emir123", 0);
        otvara(emir, R.id.btn_dash_dobavljaci, KupciDobavljaciKartice.class);
        odbijeno(emir, R.id.btn_dash_statistika, R.string.prava_nema_statistike);
        FinansijeDashboard fd = odbijeno(emir, R.id.btn_dash_gk, R.string.prava_nema_finansije);
        // the snackbar's Log out ends the session and goes to the login
        assertTrue(klikNaTekst(fd.getWindow().getDecorView(), "Log out"));
        assertFalse(SessionManager.getInstance().isLoged());
        assertTrue(fd.isFinishing());
        Intent i;
        // This skips started intents until one targets LoginA. The ternary handles intents that
        // have no component.
        do i = shadowOf(fd).getNextStartedActivity(); while (i != null && !LoginA.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()));
        assertEquals(LoginA.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void j24_karticaDobavljaca() {
        FinansijeDashboard fd = finansije(uMain());
        klik(fd, R.id.btn_dash_dobavljaci);
        KupciDobavljaciKartice dob = sljedeca(fd, KupciDobavljaciKartice.class);
        List<View> lista = redovi(dob, R.id.kupdob_list, 0);
        View prvi = lista.get(0);  // the one owed most
        String saldo = tekst(prvi, R.id.lblSaldo);
        prvi.performClick();
        KupciDobavljaciDetalji kartica = sljedeca(dob, KupciDobavljaciDetalji.class);
        // a supplier's card: its running balance ends where its total (debit - credit) does,
        // which is what the supplier is owed as the list shows it
        List<View> k = redovi(kartica, R.id.kartica_list, 1);
        String ukupno = tekst(last(k), R.id.lblSaldo);
        assertEquals(ukupno, tekst(k.get(k.size() - 2), R.id.lblSaldo));
        // The list shows what the supplier is owed as a positive amount, while the card's total is
        // debit minus credit, so one is the negative of the other: for example, 500,00 KM in the
        // list against -500,00 on the card.
        assertEquals(broj(saldo.replace(" KM", "")), -broj(ukupno), 0.001);
    }

    @Test
    public void j26_kifMjesecIRacunBezDokumenta() {
        FinansijeDashboard fd = finansije(uMain());
        klik(fd, R.id.btn_dash_gk);
        FinansijeAktivity fa = sljedeca(fd, FinansijeAktivity.class);
        FinIzvjestajiActivity kif = izvjestaj(fa, R.string.title_activity_kif);
        LocalDate dan = LocalDate.now();
        View mjesec = red(redovi(kif, R.id.kufkif_list, 0), R.id.lblKufKif,
                String.format("%02d/%d", dan.getMonthValue(), dan.getYear()));
        // The month's balance text carries a parenthesised suffix, which the regex removes:
        // "1.234,50 (x)" becomes "1.234,50".
        double ukupno = broj(tekst(mjesec, R.id.lblSaldo).replaceAll(" \\(.*", ""));
        mjesec.performClick();
        List<View> racuni = redovi(kif, R.id.kufkifdetalji_list, 0);
        // the month's total is its invoices' sum
        assertEquals(ukupno, zbir(racuni, R.id.lblIznos), 0.001);
        // an invoice with no scanned document downloads nothing
        racuni.get(0).performClick();
        idle();
        // Once the click has run, the loading indicator must be hidden, because no download was
        // started.
        assertEquals(View.GONE, kif.findViewById(R.id.loading).getVisibility());
    }
}
