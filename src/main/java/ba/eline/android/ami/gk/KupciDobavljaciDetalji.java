/*
 * Shows a partner's account card for the last N days, fetched through Retrofit; an int flag
 * chooses between customer and supplier. onCreate reads the flag, the partner code and name and
 * the dospjela value from the intent extras. onResume rebuilds the adapter over the shared
 * listaKartica and posts populateGrid, which clears the list and enqueues the request. On a
 * successful response each detail is copied into listaKartica, followed by a synthetic totals row
 * tagged by a sentinel invoice date, which Bind recognises and styles differently. Swipe refresh
 * and the 30/60/180/365-day menu items rerun the same load, and only the most recently started
 * call may update the screen.
 */
package ba.eline.android.ami.gk;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.GKDetalji;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.GKDetaljiResponse;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KupciDobavljaciDetalji extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String KEY_KUPDOBAV = "kupcidobavljaci";
    public static final String KEY_PARTNER = "partner";
    public static final String KEY_PARTNERIME = "partnerime";
    public static final String KEY_DOSPJELA = "dospjela";
    /**
     * Sent unchanged as the customer/supplier selector in the request; it is restored as 0 when
     * missing.
     */
    private int isKupci = 0;
    /**
     * The day window sent with the request. It starts at 30, is changed only by the menu items,
     * and is saved and restored across recreation.
     */
    private int brojDana = 30;
    private int iDospjela = 0;
    private String sifraKupca;
    private String nazivKupca;
    KarticeRecyclerViewAdapter gkAdapter;
    CoordinatorLayout myCoordinator;

    /**
     * A single list instance shared with the adapter by reference. populateGrid and the response
     * callback change it in place and then notify the adapter, so it must never be reassigned.
     */
    private ArrayList<GKDetalji> listaKartica;

    DecimalFormat df;

    private RecyclerView resajklViev;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The most recently enqueued call. Both callbacks compare their own call against it and ignore
     * superseded requests, for example a 30-day load still in flight after a 60-day load was
     * started.
     */
    private Call<GKDetaljiResponse> aktivniPoziv;

    Toolbar mToolbar;
    ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_kupci_dobavljaci_detalji);
        myCoordinator = findViewById(R.id.coordinator_kartica);
        // mToolbar is assigned inside this call, so the overridden setTitle, which uses it, only
        // works from this point on.
        setSupportActionBar(mToolbar = findViewById(R.id.toolbar));
        mActionBar = getSupportActionBar();
        if (mActionBar != null)
            mActionBar.setDisplayHomeAsUpEnabled(false);
        getResources().getString(R.string.title_activity_kupci_dobavljaci_detalji);


        resajklViev = findViewById(R.id.kartica_list);
        listaKartica = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", dfs);
        Bundle bnd = getIntent().getExtras();
        // Without extras containing the flag, the fields keep their defaults: flag 0, a null
        // partner code and the title left unchanged.
        if (bnd != null && bnd.containsKey(KEY_KUPDOBAV)) {
            isKupci = bnd.getInt(KEY_KUPDOBAV);
            sifraKupca = bnd.getString(KEY_PARTNER);
            nazivKupca = bnd.getString(KEY_PARTNERIME);
            iDospjela = bnd.getInt(KEY_DOSPJELA);

            setTitle(nazivKupca);

        }


    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so the title reaches both the toolbar and the action bar. The toolbar must
        // already be assigned when this runs.
        mToolbar.setTitle(title);
        if (mActionBar != null)
            mActionBar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing transition slides out to the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restored values overwrite what onCreate read from the intent. Missing keys fall back to
        // defaults, for example partner "0" and 30 days.
        isKupci = savedInstanceState.getInt(KupciDobavljaciDetalji.KEY_KUPDOBAV, 0);
        sifraKupca = savedInstanceState.getString(KupciDobavljaciDetalji.KEY_PARTNER,"0");
        brojDana=savedInstanceState.getInt("brojdana",30);
        nazivKupca=savedInstanceState.getString(KupciDobavljaciDetalji.KEY_PARTNERIME,"");
        iDospjela=savedInstanceState.getInt(KupciDobavljaciDetalji.KEY_DOSPJELA,0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_KUPDOBAV, isKupci);
        outState.putString(KEY_PARTNER, sifraKupca);
        outState.putInt("brojdana",brojDana);
        outState.putString(KEY_PARTNERIME, nazivKupca);
        outState.putInt(KEY_DOSPJELA, iDospjela);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupRecyclerView(resajklViev);
        // setupRecyclerView has to run first because populateGrid notifies gkAdapter. Posting the
        // load defers it until after the current pass of the main thread's message queue.
        swipeRefreshLayout.post(this::populateGrid);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the custom menu layout
       getMenuInflater().inflate(R.menu.menu_dani_kartice, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_30dana) {
            brojDana=30;
            populateGrid();
            // Each day option sets the window and reloads, then still returns the superclass
            // result.
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_60dana) {
            brojDana=60;
            populateGrid();
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_180dana) {
            brojDana=180;
            populateGrid();
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_365dana) {
            brojDana=365;
            populateGrid();
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        populateGrid();
    }

    /*
    * inner class koja definise RecycleView adapter
    * unutar KartcaRecyclerViewAdapter se definise i ViewHolder  koji sadrzi reference na element koji ce predstavljati red u RecycleView
    * onCreateViewHolder() - stvara nov red
    * onBindViewHolder() - postavlja vrijednosti
    * getItemCount() - vraca velicinu liste
     */
    private class KarticeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * This is the activity's listaKartica itself, so changes made outside the adapter appear
         * after notifyDataSetChanged.
         */
        private final List<GKDetalji> mLista;
        private static final int EMPTY_VIEW = 10;

        private KarticeRecyclerViewAdapter(List<GKDetalji> kartice) {
            mLista = kartice;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EMPTY_VIEW) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_kupci_dobavljaci, parent, false);
                EmptyViewHolder mh = new EmptyViewHolder(v);
                return mh;
            }
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.akupdobc_kartica_list_content, parent, false);
            return new myViewHolder(v);

        }

        @Override

        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof myViewHolder) {
                final myViewHolder kartHolder = (myViewHolder) holder;
                kartHolder.Bind(mLista.get(position));
            }

        }

        @Override

        public int getItemCount() {
            // An empty list still yields one item, so the EMPTY_VIEW placeholder is shown.
            if (mLista.size() > 0)
                return mLista.size();
            else return 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (mLista.size() == 0)
                return EMPTY_VIEW;
            return super.getItemViewType(position);
        }

        private class myViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            private final TextView lDatum;
            private final TextView lDPO;
            private final TextView lDuguje;
            private final TextView lPotrazuje;
            private final TextView lSaldo;
            private final TextView lNalog;
            private final TextView lObrJed;
            private final TextView lDokument;
            GKDetalji cGK;

            private myViewHolder(View view) {
                super(view);
                mView = view;

                lDatum = view.findViewById(R.id.lblDatumDokumenta);
                lDPO = view.findViewById(R.id.lblDPO);
                lDuguje = view.findViewById(R.id.lblDuguje);
                lPotrazuje = view.findViewById(R.id.lblPotrazuje);
                lSaldo = view.findViewById(R.id.lblSaldo);
                lNalog = view.findViewById(R.id.lblNalog);
                lObrJed = view.findViewById(R.id.lblObrJed);
                lDokument = view.findViewById(R.id.lblDokument);

            }

            private void Bind(GKDetalji gk) {
                cGK = gk;
                lDuguje.setText(df.format(gk.getDugovanje()));
                // The Duguje column shows getDugovanje and the Potrazuje column shows getMaxDug.
                // The totals row carries the sums of those same two fields.
                lPotrazuje.setText(df.format(gk.getMaxDug()));
                lSaldo.setText(df.format(gk.getIznos()));
                // red UKUPNO je oznacen posebnim datumom racuna
                if (gk.getDatumracuna() == (-415416)) {
                    lDPO.setText("");
                    lDatum.setText(getResources().getString(R.string.ukupno));
                    lNalog.setText("");
                    lObrJed.setText("");
                    lDokument.setText("");
                    // setTextAppearance(int) exists only from API 23; older versions need the
                    // overload that takes a Context.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        lDatum.setTextAppearance(R.style.UkupnoTextStyle2);
                        lDuguje.setTextAppearance(R.style.UkupnoTextStyle2);
                        lPotrazuje.setTextAppearance(R.style.UkupnoTextStyle2);
                        lSaldo.setTextAppearance(R.style.UkupnoTextStyle2);
                    } else {
                        lDatum.setTextAppearance(KupciDobavljaciDetalji.this, R.style.UkupnoTextStyle2);
                        lDuguje.setTextAppearance(KupciDobavljaciDetalji.this, R.style.UkupnoTextStyle2);
                        lPotrazuje.setTextAppearance(KupciDobavljaciDetalji.this, R.style.UkupnoTextStyle2);
                        lSaldo.setTextAppearance(KupciDobavljaciDetalji.this, R.style.UkupnoTextStyle2);
                    }
                } else {
                    // The normal style is set explicitly because view holders are recycled. A
                    // holder that last showed the totals row would otherwise keep the totals
                    // style.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        lDatum.setTextAppearance(R.style.NormalniTextEdit);
                        lDuguje.setTextAppearance(R.style.NormalniTextEdit);
                        lPotrazuje.setTextAppearance(R.style.NormalniTextEdit);
                        lSaldo.setTextAppearance(R.style.NormalniTextEdit);
                    } else {
                        lDatum.setTextAppearance(KupciDobavljaciDetalji.this, R.style.NormalniTextEdit);
                        lDuguje.setTextAppearance(KupciDobavljaciDetalji.this, R.style.NormalniTextEdit);
                        lPotrazuje.setTextAppearance(KupciDobavljaciDetalji.this, R.style.NormalniTextEdit);
                        lSaldo.setTextAppearance(KupciDobavljaciDetalji.this, R.style.NormalniTextEdit);
                    }
                    // These fields are refilled on every bind because the totals branch blanks
                    // them on a holder that may be reused.
                    lNalog.setText(gk.getNalog());
                    lObrJed.setText(gk.getObrjed());
                    lDokument.setText(gk.getRacun());
                    lDatum.setText(DTUtills.formatDatumOdInt(gk.getDatumracuna()));
                    lDPO.setText(DTUtills.formatDatumOdInt(gk.getDatumdpo()));
                }


            }

        }

        private class EmptyViewHolder extends RecyclerView.ViewHolder {
            private EmptyViewHolder(View view) {

                super(view);

            }
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // Each onResume creates a new adapter over the same list. The RecyclerView keeps its
        // decorations, so the count check stops dividers from piling up.
        gkAdapter = new KarticeRecyclerViewAdapter(listaKartica);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(gkAdapter);
    }

    private void populateGrid() {
        // Clearing first shows the empty placeholder while the request is pending; the response
        // then appends to this same list.
        swipeRefreshLayout.setRefreshing(true);
        listaKartica.clear();
        gkAdapter.notifyDataSetChanged();
        populateKarticaKupacDobavljac();


    }

    private void populateKarticaKupacDobavljac() {
        RetroInterface retroInter = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);
        // The request is built from the session's firm, the customer/supplier flag, the partner
        // code and the current day window.
        Call<GKDetaljiResponse> call2 = retroInter.karticaKupcaDobavljaca(SessionManager.getInstance().getFirma(), isKupci, sifraKupca, brojDana);
        aktivniPoziv = call2;
        call2.enqueue(new Callback<GKDetaljiResponse>() {
            @Override
            public void onResponse(Call<GKDetaljiResponse> call, Response<GKDetaljiResponse> response) {
                // Responses from superseded calls are dropped so they neither add rows nor stop
                // the spinner of the current load.
                if (call2 != aktivniPoziv)
                    return;


                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A positive getBroj means there are rows; otherwise the body's
                            // getGreska text is shown. A null body only stops the spinner.
                            if (response.body().getBroj() > 0) {
                                List<GKDetalji> lista = response.body().getListaDetalji();
                                double maxDug = 0.0;
                                double dugovanje = 0.0;
                                for (int i = 0; i < lista.size(); i++) {
                                    // Each row is copied field by field into a new GKDetalji
                                    // before being added to the shared list.
                                    GKDetalji cKD = new GKDetalji();
                                    cKD.setNalog(lista.get(i).getNalog());
                                    cKD.setDatumracuna(lista.get(i).getDatumracuna());
                                    cKD.setDatumdpo(lista.get(i).getDatumdpo());
                                    cKD.setObrjed(lista.get(i).getObrjed());
                                    cKD.setRacun(lista.get(i).getRacun());
                                    cKD.setPreostaliDug(lista.get(i).getPreostaliDug());
                                    cKD.setDugovanje(lista.get(i).getDugovanje());
                                    cKD.setIznos(lista.get(i).getIznos());
                                    cKD.setMaxDug(lista.get(i).getMaxDug());
                                    cKD.setKupac(lista.get(i).getKupac());
                                    listaKartica.add(cKD);
                                    // The accumulator named maxDug sums getDugovanje, and
                                    // dugovanje sums getMaxDug. For example, rows (dugovanje 100,
                                    // maxDug 30) and (50, 0) give 150 and 30.
                                    maxDug += lista.get(i).getDugovanje();
                                    dugovanje += lista.get(i).getMaxDug();
                                }
                                // dodaj red sa vrijednosti UKUPNO
                                GKDetalji cKD = new GKDetalji();
                                cKD.setNalog("");
                                // Sentinel dates that mark this as the totals row; Bind checks
                                // only the invoice date value.
                                cKD.setDatumracuna(-415416);
                                cKD.setDatumdpo(-416417);
                                cKD.setObrjed("");
                                cKD.setRacun("");
                                cKD.setPreostaliDug(0.0);
                                cKD.setDugovanje(maxDug);
                                // The saldo is the sum of getDugovanje minus the sum of getMaxDug,
                                // so with the figures above it is 150 - 30 = 120.
                                cKD.setIznos(maxDug - dugovanje);
                                cKD.setMaxDug(dugovanje);
                                cKD.setKupac("");
                                listaKartica.add(cKD);
                                gkAdapter.notifyDataSetChanged();
                            } else {
                                Snackbar snackbar = Snackbar
                                        .make(myCoordinator, response.body().getGreska(), Snackbar.LENGTH_SHORT);
                                snackbar.show();
                            }
                        }
                    } else {
                        // For a non-2xx status, the HTTP message and code are turned into
                        // user-facing text by the helper.
                        String message = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), KupciDobavljaciDetalji.this);
                        Snackbar snackbar = Snackbar
                                .make(myCoordinator, message, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }

                } catch (Exception e) {
                    // Any exception while reading the body, such as a null detail list, is shown
                    // in a snackbar instead of crashing the callback.
                    Snackbar snackbar = Snackbar
                            .make(myCoordinator, e.getMessage(), Snackbar.LENGTH_SHORT);
                    snackbar.show();
                } finally {
                    // The finally block stops the spinner on every path that passed the stale
                    // check, including no data and error responses.
                    swipeRefreshLayout.setRefreshing(false);
                }


            }

            @Override
            public void onFailure(Call<GKDetaljiResponse> call, Throwable t) {
                // A failure of a superseded call is ignored so it cannot stop the spinner or show
                // an error for the current load.
                if (call2 != aktivniPoziv)
                    return;
                swipeRefreshLayout.setRefreshing(false);
                Snackbar snackbar = Snackbar
                        .make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        });

    }

}
