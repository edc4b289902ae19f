/*
 * Shows a ranked list fetched from the server for the type number passed in the launching intent,
 * either as a scrolling list or as a pie chart chosen from the options menu. onCreate reads the
 * type and wires up the views. onResume sets the title, builds the adapter and posts populateGrid.
 * populateGrid clears both lists, cancels any earlier request and enqueues a new one for the
 * current firm, type and period. The response fills listaTop with every row and listaGrafTop with
 * the first seven rows plus a summed Ostali entry, which getChartData turns into pie slices. The
 * bottom navigation changes the period and reloads, and both type and period are kept in the
 * saved-state bundle.
 */
package ba.eline.android.ami.gk;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.GlavnaKnjiga;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.GKResponse;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.BazniGKRecyclerViewAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives pull-to-refresh events, which reload the data, and row clicks from the shared list
 * adapter.
 */
public class TopGKActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BazniGKRecyclerViewAdapter.BazniRecyclerListener {

    /**
     * Key used both for the intent extra that selects the type and for the saved-state bundle.
     */
    public static final String KEY_TOPVRSTA = "vrsta";

    CoordinatorLayout myCoordinator;
    Toolbar mToolbar;
    ActionBar mActionBar;
    /**
     * Type of ranking sent to the server. Values 3 to 9 each pick a title string; any other value
     * falls back to the kupci title.
     */
    private int topVrsta;
    /**
     * Number format with a comma as the decimal separator and a period for grouping, so 1234567.5
     * prints as 1.234.567,50.
     */
    DecimalFormat df;
    private RecyclerView risajklView;
    private BazniGKRecyclerViewAdapter topAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PieChart chart;
    /**
     * Period sent with each request. The bottom navigation sets it to 1, 2 or 0, and it starts at
     * 1.
     */
    private int iGodina = 1;

    /**
     * True while the pie chart is shown instead of the list. Each finished reload checks it to
     * decide whether the chart must be rebuilt.
     */
    private boolean isChartVisibleLokalno = false;

    /**
     * Every row of the last response, in server order. The adapter is built over this same list,
     * so it is cleared and filled in place rather than replaced.
     */
    private ArrayList<GlavnaKnjiga> listaTop;
    /**
     * Chart source: the first seven rows of the last response plus a final Ostali entry.
     */
    private List<GlavnaKnjiga> listaGrafTop;
    /**
     * Request currently in flight. It is kept so that a new reload can cancel it before starting.
     */
    private Call<GKResponse> topPoziv;

    /**
     * The first tab maps to period 1 and the second to period 2. Any other item, including the
     * third tab, falls through to period 0. Every selection reloads at once and reports the item
     * as selected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        int id = item.getItemId();
        if (id == R.id.top_nav_tekuca) {
            iGodina = 1;
            populateGrid();
            return true;
        } else if (id == R.id.top_nav_pret) {
            iGodina = 2;
            populateGrid();
            return true;
        }

        iGodina = 0;
        populateGrid();
        return true;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_gk);

        myCoordinator = findViewById(R.id.koordinator_top);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The chart has to be found before initPieChart runs, because that method only configures
        // this view.
        chart =  findViewById(R.id.pie_chart_top);

        risajklView = findViewById(R.id.top_list);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Both lists are created once here and never replaced, because the adapter and
        // populateGrid keep references to them.
        listaTop = new ArrayList<>();
        listaGrafTop = new ArrayList<>();

        initPieChart();

        // Provjera jeli aktivnost stvarno kreirana ili samo 'sjela' u novi prozor
        if (savedInstanceState == null) {
            // On a fresh start the type comes from the intent. If there are no extras it stays at
            // the int default of 0, which later selects the fallback title.
            Bundle extras = getIntent().getExtras();
            if(extras !=null) {
                topVrsta = extras.getInt(KEY_TOPVRSTA);
            }
        } else {
            topVrsta = savedInstanceState.getInt(KEY_TOPVRSTA, 3);
        }

        //zbog potrebe za izmjenama teksta tabova
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Only types 8 and 9 relabel the three navigation tabs. The menu items keep their
        // positions, so the period values 1, 2 and 0 stay tied to the first, second and third tab.
        if (topVrsta > 7) {
            if (topVrsta == 8) { //dnevna prodaja
                navigation.getMenu().getItem(0).setTitle(R.string.btn_nav_danas);
                navigation.getMenu().getItem(1).setTitle(R.string.btn_nav_jucer);
                navigation.getMenu().getItem(2).setTitle(R.string.btn_nav_prekujec);
            } else if (topVrsta == 9) { //mjesecna prodaja
                navigation.getMenu().getItem(0).setTitle(R.string.btn_nav_tekuci);
                navigation.getMenu().getItem(1).setTitle(R.string.btn_nav_prethodni);
                navigation.getMenu().getItem(2).setTitle(R.string.btn_nav_2mjeseca);
            }
        }

        //formatiranje broja
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00",symbols);
    }

    /**
     * One-time chart styling. The values are given as percentages of the total, so amounts of 50,
     * 30 and 20 show as 50%, 30% and 20%. Hole drawing is turned off, so the hole and
     * transparent-circle settings below only matter if it is turned back on.
     */
    private void initPieChart() {

        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(false);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(false);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // The legend is placed to the right of the pie, outside it, with one entry per line.
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        chart.setEntryLabelColor(ContextCompat.getColor(this, R.color.textColorPrimary));
        chart.setEntryLabelTextSize(12f);


    }

    /**
     * Picks the same type title as onResume. Titles shorter than 15 characters get a fixed suffix
     * appended, so the first 14 characters can take the enlarged span. The middle part is styled
     * grey, normal and smaller, and the last 14 characters are italic and holo blue.
     */
    private SpannableString generateCenterSpannableText() {

        String s = getResources().getString(R.string.title_activity_top_kupci);
        switch (topVrsta) {
            case 7:
                s = getResources().getString(R.string.title_activity_top_kategorije);
                break;
            case 6:
                s=getResources().getString(R.string.title_activity_top_grupe);
                break;
            case 5:
                s=getResources().getString(R.string.title_activity_top_artikli);
                break;
            case 4:
                s=getResources().getString(R.string.title_activity_top_dobav);
                break;
            case 3:
                s=getResources().getString(R.string.title_activity_top_kupci);
                break;
            case 8:
                s=getResources().getString(R.string.title_activity_top_dnevna_prodaja);
                break;
            case 9:
                s=getResources().getString(R.string.title_activity_top_mjesecna_prodaja);
            default:
        }
        if (s.length() < 15) {
            s = s + " dodatak da bude dosta vala";
        }
        SpannableString stringBuilder = new SpannableString(s);

        stringBuilder.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), 14, stringBuilder.length() - 15, 0);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.GRAY), 14, stringBuilder.length() - 15, 0);
        stringBuilder.setSpan(new RelativeSizeSpan(.8f), 14, stringBuilder.length() - 15, 0);
        stringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), stringBuilder.length() - 14, stringBuilder.length(), 0);
        stringBuilder.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), stringBuilder.length() - 14, stringBuilder.length(), 0);

        return stringBuilder;
    }

    /**
     * Rebuilds the chart from listaGrafTop, one slice per entry, labelled with the type title. It
     * is called when switching to the chart and after each reload while the chart is visible.
     */
    private void getChartData() {

        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i< listaGrafTop.size(); i++) {

            String sNaziv = listaGrafTop.get(i).getNaziv();
            // Long names are shortened to their first 19 characters, so a 25-character name
            // becomes 19 characters. A name of exactly 20 characters is left whole.
            if (sNaziv.length() > 20) {
                sNaziv = sNaziv.substring(0,19);
            }
            float  fVrijednost = (float)listaGrafTop.get(i).getIznos().doubleValue();

            entries.add(new PieEntry(fVrijednost, sNaziv));

        }

        // NAPRAVI DINAMICKI LABEL GRAFA
        String chartLabel = getResources().getString(R.string.title_activity_top_kupci);
        switch (topVrsta) {
            case 7:
                chartLabel = getResources().getString(R.string.title_activity_top_kategorije);
                break;
            case 6:
                chartLabel =getResources().getString(R.string.title_activity_top_grupe);
                break;
            case 5:
                chartLabel =getResources().getString(R.string.title_activity_top_artikli);
                break;
            case 4:
                chartLabel =getResources().getString(R.string.title_activity_top_dobav);
                break;
            case 3:
                chartLabel =getResources().getString(R.string.title_activity_top_kupci);
                break;
            case 8:
                chartLabel =getResources().getString(R.string.title_activity_top_dnevna_prodaja);
                break;
            case 9:
                chartLabel =getResources().getString(R.string.title_activity_top_mjesecna_prodaja);
            default:
        }

        PieDataSet dataSet = new PieDataSet(entries, chartLabel); // add entries to dataset

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<>();

        // Several library palettes are joined into one list. The data set takes slice colours from
        // this list in order.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        // PercentFormatter adds the percent sign to values that setUsePercentValues has already
        // turned into shares of the total.
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        chart.invalidate();
    }

    @Override
    public void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out-to-the-right animation when this screen closes.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the bundle lacks a key, the type defaults to 3 and the period defaults to 1.
        topVrsta = savedInstanceState.getInt(KEY_TOPVRSTA, 3);
        // The period is restored here, after onCreate and before onResume. The reload posted from
        // onResume therefore uses the saved period.
        iGodina = savedInstanceState.getInt("godinapregleda",1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_TOPVRSTA, topVrsta);
        outState.putInt("godinapregleda",iGodina);
    }

    @Override
    protected void onResume() {
        super.onResume();

        String sNaslov = getResources().getString(R.string.title_activity_top_kupci);
        // Same type-to-title mapping as in getChartData and generateCenterSpannableText. Type 9
        // also falls into the empty default branch, which changes nothing.
        switch (topVrsta) {
            case 7:
                sNaslov = getResources().getString(R.string.title_activity_top_kategorije);
                break;
            case 6: sNaslov=getResources().getString(R.string.title_activity_top_grupe);
                break;
            case 5: sNaslov=getResources().getString(R.string.title_activity_top_artikli);
                break;
            case 4: sNaslov=getResources().getString(R.string.title_activity_top_dobav);
                break;
            case 3: sNaslov=getResources().getString(R.string.title_activity_top_kupci);
                break;
            case 8: sNaslov=getResources().getString(R.string.title_activity_top_dnevna_prodaja);
                break;
            case 9: sNaslov=getResources().getString(R.string.title_activity_top_mjesecna_prodaja);
            default:
        }

        setTitle(sNaslov);

        // A new adapter is built on every resume, wrapping the same listaTop instance.
        setupRecyclerView(risajklView);

        // populateGrid is posted rather than called directly, so it runs after the layout pass and
        // the refresh spinner started in it shows up. setupRecyclerView must run first, because
        // populateGrid calls notifyDataSetChanged on topAdapter.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        populateGrid();
                    }
                }
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_samo_select, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // prebacivanje izmedju liste i grafa
        if (id == R.id.action_sastanjem) {
            // Each press of this menu item toggles between the list view and the chart view.
            isChartVisibleLokalno = !isChartVisibleLokalno;

            if (isChartVisibleLokalno) {
                // The swipe layout is hidden along with the list, so pull-to-refresh is not
                // available while the chart is showing.
                swipeRefreshLayout.setVisibility(View.GONE);
                risajklView.setVisibility(View.GONE);
                chart.setVisibility(View.VISIBLE);
                // Chart data is rebuilt from listaGrafTop when switching to the chart, and again
                // after each reload while the chart is showing.
                getChartData();
            } else {
                chart.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                risajklView.setVisibility(View.VISIBLE);
            }
        }

        // The item still goes to the base class, so the home/up button is handled there.
        return super.onOptionsItemSelected(item);
    }

    private void setupRecyclerView(RecyclerView risajklView) {

        topAdapter = new BazniGKRecyclerViewAdapter(listaTop, this, "Top");
        risajklView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // vertical RecyclerView
        risajklView.setItemAnimator(new DefaultItemAnimator());
        risajklView.setHasFixedSize(false);
        RecyclerView.ItemDecoration itemDecoration =
                new DividerItemDecoration(this, 1);
        // setupRecyclerView runs on every resume. This check keeps dividers from stacking up when
        // it runs again on the same RecyclerView.
        if (risajklView.getItemDecorationCount() == 0) {
            risajklView.addItemDecoration(itemDecoration);
        }
        risajklView.setAdapter(topAdapter);
    }

    @Override
    public void onRefresh() {
        populateGrid();
    }

    /**
     * Reload used by onResume, pull-to-refresh and tab changes. The screen is emptied first, so an
     * error leaves both the list and the chart empty.
     */
    private void populateGrid() {

        swipeRefreshLayout.setRefreshing(true);


        // pocisti prvo sve odredisne objekte
        listaTop.clear();
        listaGrafTop.clear();
        topAdapter.notifyDataSetChanged();

        // A non-caching client for the session user is used, so each reload asks the server again.
        RetroInterface retroInterface = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);


        Call<GKResponse> call = retroInterface.listaTopPregleda(SessionManager.getInstance().getFirma(),topVrsta, iGodina);
        // Any earlier request still running is cancelled before the new one is stored. A quick tab
        // change therefore does not leave two requests filling the same lists.
        if (topPoziv != null) {
            topPoziv.cancel();
        }
        topPoziv = call;
        call.enqueue(new Callback<GKResponse>() {

            @Override
            public void onResponse(Call<GKResponse> call, Response<GKResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // kod je 200-299, uvijek - da li je prazna lista ili ne
                        if (response.body() != null) {
                            // A count of zero or less is treated as a message from the server, and
                            // its error text is shown instead of rows.
                            if (response.body().getBroj()>0) {
                                List<GlavnaKnjiga> listaTemp = response.body().getGkLista();

                                double dGrupaNdp = 0; //suma iznosa koji idu u kategoriju Ostali

                                for (int i = 0; i < listaTemp.size(); i++) {
                                    // Each row is copied into a new object with datumpromjene set
                                    // to 0. The first seven copies are shared by listaTop and
                                    // listaGrafTop.
                                    GlavnaKnjiga gk = new GlavnaKnjiga();

                                    gk.setDatumpromjene(0);
                                    gk.setKupacDobavljac(listaTemp.get(i).getKupacDobavljac());
                                    gk.setSifra(listaTemp.get(i).getSifra());
                                    gk.setNaziv(listaTemp.get(i).getNaziv());
                                    gk.setIznos(listaTemp.get(i).getIznos());

                                    listaTop.add(gk);
                                    // Rows from index 7 onward are only added up. With 10 rows,
                                    // indexes 0 to 6 become slices and the amounts of rows 7 to 9
                                    // form the Ostali slice.
                                    if (i < 7) {

                                        listaGrafTop.add(gk);
                                    } else {
                                        dGrupaNdp += gk.getIznos();
                                    }

                                }
                                // dodaj pseudo objekat Ostali u graf
                                GlavnaKnjiga gkNdp = new GlavnaKnjiga();
                                gkNdp.setDatumpromjene(0);
                                gkNdp.setKupacDobavljac("0");
                                gkNdp.setSifra("11111");
                                gkNdp.setNaziv("Ostali");
                                gkNdp.setIznos(dGrupaNdp);
                                listaGrafTop.add(gkNdp);
                                topAdapter.notifyDataSetChanged();
                            } else {
                                Snackbar.make(myCoordinator, response.body().getGreska(), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // HTTP codes outside 200 to 299 are turned into a message from the raw
                        // status text and code.
                        String sGreska = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), TopGKActivity.this);
                        Snackbar.make(myCoordinator, sGreska, Snackbar.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Snackbar.make(myCoordinator, e.getMessage(), Snackbar.LENGTH_SHORT).show();
                } finally {
                    swipeRefreshLayout.setRefreshing(false);
                    if (isChartVisibleLokalno) {
                        getChartData();
                    }
                }
            }

            @Override
            public void onFailure(Call<GKResponse> call, Throwable t) {
                // A cancelled request was replaced by a newer one. Returning here leaves the
                // spinner and the messages to that newer request.
                if (call.isCanceled()) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClicked(GlavnaKnjiga obj, int position) {
    }
}
