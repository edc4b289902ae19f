/*
 * Shows the article lines fetched from the server for one partner, limited to a period chosen in
 * the bottom navigation, with pull-to-refresh. The partner values come from intent extras on a
 * fresh start, and through the saved-state bundle when the activity is recreated. onResume builds
 * the adapter over the shared listaStavki and posts a load. Each load cancels the previous
 * request, empties the list and enqueues a new Retrofit call, and the callbacks ignore any call
 * that is no longer the current one. The options menu copies the shown list into the local
 * template table and opens RobniDokumentiActivity with it.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.retrofitklase.RobnoStaResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DividerItemDecoration;
import ba.eline.android.ami.utility.StavkeItemRecyclerViewAdapter;
import ba.eline.android.ami.views.RobniDokumentiActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements OnRefreshListener so the swipe gesture on the SwipeRefreshLayout calls onRefresh,
 * which reloads with the current prikaz.
 */
public class IstorijaArtikala extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    Toolbar mToolbar;
    ActionBar mActionBar;
    DecimalFormat df;

    private SwipeRefreshLayout swipeRefreshLayout;
    CoordinatorLayout myCoordinator;

    RecyclerView resajklView;
    StavkeItemRecyclerViewAdapter stavkeAdapter;
    ArrayList<Stavka> listaStavki;

    public static final String KEY_PARTNER = "partner";
    public static final String KEY_KUPACPRIMALAC  = "kupacprimalac";
    public static final String KEY_CENTRALAKUPCA  = "centralakupca";

    private String partnerID =  "";
    int kupacPrimalac = 0;
    private String centralaKupca = "";
    private int prikaz = 0;  //0 = 7 dana, 1 = 30 dana, 2 = svi dani
    /**
     * Holds the most recently enqueued request. populateGrid cancels it before starting a new one,
     * and both callbacks compare their call against it, so a late answer to a superseded request
     * is dropped instead of mixing rows into the new list.
     */
    private Call<RobnoStaResponse> aktivniPoziv;

    /**
     * The 7-day item sets prikaz 0 and the 30-day item sets 1; any other item falls through to 2.
     * Every branch reloads and returns true, so the tapped item is shown as selected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_sedamdana) {
            prikaz=0;
            populateGrid();
            return true;
        }
        if (itemId == R.id.navigation_tridesetdana) {
            prikaz=1;
            populateGrid();
            return true;
        }
        prikaz=2;
        populateGrid();
        return true;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aistorija_artikala);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        String naslov = getResources().getString(R.string.btn_nav_istorijaartikala);

        myCoordinator = findViewById( R.id.coordinator_IstorijaArtikala);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
        }

        // Comma as the decimal separator and dot for grouping, so the pattern formats 1234567.5 as
        // "1.234.567,50".
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", dfs);

        resajklView = findViewById(R.id.istorijaartikala_list);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Created once and handed by reference to every adapter built in setupRecyclerView;
        // populateGrid fills it in place, so reassigning it would leave the adapter showing a
        // stale list.
        listaStavki = new ArrayList<>();

        // Extras are read only on a fresh start; after recreation the values come from
        // onRestoreInstanceState. A missing key keeps the default "" or 0.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras != null) {
                if (extras.containsKey(KEY_PARTNER)){
                    partnerID = extras.getString(KEY_PARTNER);
                }
                if (extras.containsKey(KEY_KUPACPRIMALAC)){
                    kupacPrimalac = extras.getInt(KEY_KUPACPRIMALAC, 0);
                }
                if (extras.containsKey(KEY_CENTRALAKUPCA)){
                    centralaKupca = extras.getString(KEY_CENTRALAKUPCA);
                }
            }
        }

        // Goes through the overridden setTitle, which sets both the toolbar and the action bar.
        setTitle(naslov);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a new adapter on every resume, still over the same listaStavki.
        setupRecyclerView(resajklView);
        // Queued on the layout's message queue, so the load and its setRefreshing(true) run after
        // onResume has returned rather than inside it.
        swipeRefreshLayout.post(new Runnable() {
             @Override
             public void run() {
                populateGrid();
             }
         });
    }

    @Override
    public void setTitle(CharSequence title) {
        // The toolbar is the support action bar, so the title is applied to both objects.
        mToolbar.setTitle(title);
        if (mActionBar != null) mActionBar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ist_artikala, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Replaces the template table's contents with the rows currently shown, for the session's
        // firm, then opens a new document in template mode for this partner. finish removes this
        // screen from the back stack. While a load is in flight the list is empty, because
        // populateGrid clears it before requesting.
        if (item.getItemId() == R.id.action_istorija_new) {
            DBHandler.truncateTablicuTemplejta();
            DBHandler.napuniTablicuTemplejta(listaStavki, SessionManager.getInstance().getFirma());

            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, RobniDokumentiActivity.class);
            bundle.putInt("dokument", 0);
            bundle.putString("partner", partnerID);
            bundle.putBoolean("potemplatedok", true);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the keys written in onSaveInstanceState; "kojalista" stores prikaz, so the
        // restored period is used by the following loads.
        prikaz = savedInstanceState.getInt("kojalista", 0);
        partnerID = savedInstanceState.getString(KEY_PARTNER);
        kupacPrimalac = savedInstanceState.getInt(KEY_KUPACPRIMALAC, 0);
        centralaKupca = savedInstanceState.getString(KEY_CENTRALAKUPCA, "");
        setupRecyclerView(resajklView);
        populateGrid();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("kojalista", prikaz);
        outState.putString(KEY_PARTNER, partnerID);
        outState.putInt(KEY_KUPACPRIMALAC, kupacPrimalac);
        outState.putString(KEY_CENTRALAKUPCA, centralaKupca);
    }

    @Override
    public void onRefresh() {
        populateGrid();
    }

    /**
     * Used with resajklView as the argument, so both names refer to the same view. The divider is
     * added only when none exists, because this runs on each resume and would otherwise stack
     * another divider every time.
     */
    private void setupRecyclerView(@NonNull RecyclerView recyclerView) {
        stavkeAdapter = new StavkeItemRecyclerViewAdapter(this, listaStavki);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        resajklView.setLayoutManager(mLayoutManager);
        resajklView.setItemAnimator(new DefaultItemAnimator());
        resajklView.setHasFixedSize(true);
        if (resajklView.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
            resajklView.addItemDecoration(dividerItemDecoration);
        }

        recyclerView.setAdapter(stavkeAdapter);
    }

    /**
     * Displaying items in RecyclerView
     * */
    private void populateGrid() {
        // showing refresh animation before making http call
        swipeRefreshLayout.setRefreshing(true);
        // Cancelling makes Retrofit report the old call to onFailure, which then returns early
        // because aktivniPoziv already points at the new call.
        if (aktivniPoziv != null) aktivniPoziv.cancel();

        // Empties the rows before the request, so the previous period's data is not shown while
        // the spinner runs.
        listaStavki.clear();
        stavkeAdapter.notifyDataSetChanged();

        Retrofit retrofit = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername());
        RetroInterface apiService = retrofit.create(RetroInterface.class) ;
        // Sends the session firm, partner, kupacPrimalac and prikaz as the request parameters.
        Call<RobnoStaResponse> call =  apiService.listaArtikalaIstorija(SessionManager.getInstance().getFirma(), partnerID, kupacPrimalac, prikaz);
        aktivniPoziv = call;

        call.enqueue(new Callback<RobnoStaResponse>() {
            @Override
            public void onResponse(@NonNull Call<RobnoStaResponse> call, @NonNull Response<RobnoStaResponse> response) {
                // Ignores a response that belongs to a superseded request.
                if (call != aktivniPoziv) return;
                try {
                    if (response.isSuccessful()) {
                        // Rows are added only when the body is present and getBroj() is positive;
                        // otherwise the list stays empty. Each row is copied field by field into a
                        // new Stavka. popustpos is kept, while popust1 to popust4 are set to 0.0.
                        if (response.body() != null && response.body().getBroj() > 0) {
                            List<Stavka> listaSta = response.body().getListaSta();

                            for (int i=0; i< listaSta.size(); i++) {
                                Stavka stavka = new Stavka();
                                stavka.setId(listaSta.get(i).getId());
                                stavka.setRmzid(listaSta.get(i).getRmzid());
                                stavka.setSifra(listaSta.get(i).getSifra());
                                stavka.setKataloski(listaSta.get(i).getKataloski());
                                stavka.setNazivArtikla(listaSta.get(i).getNazivArtikla());
                                stavka.setUnesenibarkod(listaSta.get(i).getUnesenibarkod());
                                stavka.setJm(listaSta.get(i).getJm());
                                stavka.setIzlaz(listaSta.get(i).getIzlaz());
                                stavka.setVpc(listaSta.get(i).getVpc());
                                stavka.setMpc(listaSta.get(i).getMpc());
                                stavka.setPopustpos(listaSta.get(i).getPopustpos());
                                stavka.setPopust1(0.0);
                                stavka.setPopust2(0.0);
                                stavka.setPopust3(0.0);
                                stavka.setPopust4(0.0);
                                stavka.setTarifa(listaSta.get(i).getTarifa());
                                stavka.setPorezpos(listaSta.get(i).getPorezpos());
                                stavka.setPorez(listaSta.get(i).getPorez());
                                stavka.setVpv(listaSta.get(i).getVpv());
                                stavka.setMpv(listaSta.get(i).getMpv());

                                listaStavki.add(stavka);
                            }
                        }

                    }
                    else {
                        // Builds the Snackbar text from the HTTP status message and code.
                        String error_message = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), IstorijaArtikala.this);
                        Snackbar.make(myCoordinator, error_message, Snackbar.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e) {
                    Snackbar.make(myCoordinator, e.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
                finally {
                    // Runs on success, error and exception alike. If an exception stops the copy
                    // loop partway, the rows already added are still shown.
                    swipeRefreshLayout.setRefreshing(false);
                    stavkeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RobnoStaResponse> call, @NonNull Throwable t) {
                // Skips stale calls, including the ones cancelled by populateGrid. On a real
                // failure the list stays empty, as cleared.
                if (call != aktivniPoziv) return;
                swipeRefreshLayout.setRefreshing(false);
                Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
