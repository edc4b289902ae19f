/*
 * Shows sales figures fetched from a remote service as a list of sections, each a header with its
 * total followed by its rows. onCreate reads the report type (topVrsta) from the intent or saved
 * state and relabels the bottom navigation for types 8 and 9. onResume sets the title, rebuilds
 * the adapter and posts a load. Every load goes through populateGrid, called from onResume,
 * swipe-refresh and the bottom navigation (which first sets the period iGodina); it cancels the
 * previous request and refills konsolidovanaLista in place. topVrsta and iGodina are kept across
 * recreation through the saved-state bundle.
 */
package ba.eline.android.ami.gk;

import android.os.Bundle;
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
import ba.eline.android.ami.extendprodaja.GeneralItem;
import ba.eline.android.ami.extendprodaja.ListItem;
import ba.eline.android.ami.extendprodaja.NaslovItem;
import ba.eline.android.ami.extendprodaja.ProdajaRecycleViewAdapter;
import ba.eline.android.ami.klase.GlavnaKnjiga;
import ba.eline.android.ami.klase.StatistikaProdaja;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.GKResponse;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProdajaGKActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Callers pass the report type in the intent extras under this key, and the same key stores it
     * in the saved-state bundle.
     */
    public static final String KEY_TOPVRSTA = "vrsta";

    /**
     * Saved-state key for iGodina, the period selector sent with each request.
     */
    private static final String KEY_VRSTAPREGLEDA = "godinapregleda";
    private RecyclerView risajklView;
    ProdajaRecycleViewAdapter prodajaAdapter;
    private int topVrsta;
    /**
     * Flat rows parsed from the last response; cleared at the start of every load and only used to
     * build the grouped list.
     */
    private List<StatistikaProdaja> mojaLista = new ArrayList<>();
    /**
     * The adapter is constructed over this same list object, so it must only be changed in place
     * (clear and add) and never reassigned, or the adapter would keep showing the old list.
     */
    List<ListItem> konsolidovanaLista = new ArrayList<>();
    DecimalFormat df;
    /**
     * Period sent to the service: 1 for top_nav_tekuca (the default), 2 for top_nav_pret and 0 for
     * top_nav_sve.
     */
    private int iGodina=1;
    CoordinatorLayout myCoordinator;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The most recent request, kept so that a new load can cancel it before starting another.
     */
    private Call<GKResponse> tekuciPoziv;
    Toolbar mToolbar;
    ActionBar mActionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prodaja_gk);

        myCoordinator = findViewById(R.id.koordinator_prodaja);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        risajklView = findViewById(R.id.prodaja_list);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The extra is read only on first creation. On recreation, topVrsta is read from the saved
        // state here and again in onRestoreInstanceState, which runs after onCreate and before onResume.
        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras();
            if (arguments != null) {
                topVrsta = arguments.getInt(KEY_TOPVRSTA);
            }
        } else {
            // Falls back to 3 when the key is missing, matching the default title chosen in
            // onResume.
            topVrsta = savedInstanceState.getInt(KEY_TOPVRSTA, 3);
        }

        BottomNavigationView navigation =  findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Only the titles of the three items change for types 8 and 9; their IDs stay the same, so
        // each item still sets the same iGodina value in the listener.
        if(topVrsta > 7) {
            if(topVrsta == 8) {
                navigation.getMenu().getItem(0).setTitle(R.string.btn_nav_danas);
                navigation.getMenu().getItem(1).setTitle(R.string.btn_nav_jucer);
                navigation.getMenu().getItem(2).setTitle(R.string.btn_nav_prekujec);
            }
            else if(topVrsta ==9){
                navigation.getMenu().getItem(0).setTitle(R.string.btn_nav_tekuci);
                navigation.getMenu().getItem(1).setTitle(R.string.btn_nav_prethodni);
                navigation.getMenu().getItem(2).setTitle(R.string.btn_nav_2mjeseca);
            }
        }

        // Amounts use a comma for decimals and a dot for grouping, so 1234567.5 is formatted as
        // "1.234.567,50".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", symbols);
    }
    
    /**
     * Sets the title on both the toolbar and the action bar; mToolbar is only assigned in
     * onCreate, so this must not be called before then.
     */
    @Override
    public void setTitle(CharSequence title) {
       mToolbar.setTitle(title);
        if (mActionBar != null)
            mActionBar.setTitle(title);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide-out animation applies to the activity that
        // is closing.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // iGodina is only restored here, not in onCreate; this runs before onResume, so the load
        // posted there already uses the restored period.
        topVrsta = savedInstanceState.getInt(KEY_TOPVRSTA,3);
        iGodina = savedInstanceState.getInt(KEY_VRSTAPREGLEDA, 1);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TOPVRSTA, topVrsta);
        outState.putInt(KEY_VRSTAPREGLEDA, iGodina);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Default title for any type outside 3 to 9.
        String title=getResources().getString(R.string.title_activity_top_kupci);
        switch(topVrsta){
            case 3: title=getResources().getString(R.string.title_activity_top_kupci); break;
            case 4: title=getResources().getString(R.string.title_activity_top_dobav); break;
            case 5: title=getResources().getString(R.string.title_activity_top_artikli); break;
            case 6: title=getResources().getString(R.string.title_activity_top_grupe); break;
            case 7: title=getResources().getString(R.string.title_activity_top_kategorije); break;
            case 8: title=getResources().getString(R.string.title_activity_top_dnevna_prodaja); break;
            case 9: title=getResources().getString(R.string.title_activity_top_mjesecna_prodaja); break;
        }
        setTitle(title);
        // A new adapter is created on every resume, but it wraps the same konsolidovanaLista, so
        // the list contents carry over.
        setupRecyclerView(risajklView);

        // The load is posted to the layout's message queue rather than run directly, so
        // setRefreshing(true) runs after the current resume work has finished and the view is
        // attached.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                populateGrid();
            }
        });
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        prodajaAdapter = new ProdajaRecycleViewAdapter(this, konsolidovanaLista);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        // The guard stops repeated resumes from stacking another divider decoration each time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        }
        recyclerView.setAdapter(prodajaAdapter);
    }


    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each known item sets the period and reloads, and returns true so the item is shown
            // as selected; any other ID returns false and leaves the selection unchanged.
            switch (item.getItemId()) {
                case R.id.top_nav_pret:
                    iGodina = 2;
                    populateGrid();
                    return true;
                case R.id.top_nav_tekuca:
                    iGodina= 1;
                    populateGrid();
                    return true;
                case R.id.top_nav_sve:
                    iGodina =0;
                    populateGrid();
                    return true;
            }
            return false;
        }
    };


    @Override
    public void onRefresh() {
        populateGrid();
    }

    /**
     * Shows the spinner and empties the list, then sends one request for the current firm,
     * topVrsta and iGodina. The callback rebuilds konsolidovanaLista and hides the spinner.
     */
    private void populateGrid() {

        swipeRefreshLayout.setRefreshing(true);
        mojaLista.clear();
        konsolidovanaLista.clear();
        // The adapter is notified right after clearing, so while the request is in flight it never
        // refers to positions that no longer exist.
        prodajaAdapter.notifyDataSetChanged();

        RetroInterface request = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername())
                .create(RetroInterface.class);

        // The cancelled call's onFailure returns early because isCanceled is true, so it neither
        // hides the spinner nor shows a Snackbar; the new call controls both.
        if (tekuciPoziv != null) {
            tekuciPoziv.cancel();
        }
        Call<GKResponse> call = request.listaProdaje(SessionManager.getInstance().getFirma(), this.topVrsta, this.iGodina);
        tekuciPoziv = call;
        call.enqueue(new Callback<GKResponse>() {
            @Override
            public void onResponse(@NonNull Call<GKResponse> call, @NonNull Response<GKResponse> response) {
                try{
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A count of zero skips the list entirely and shows a single header
                            // with the no-data text and a sum of 0.0.
                            if (response.body().getBroj() > 0) {
                                List<GlavnaKnjiga> lista = response.body().getGkLista();
                                for (int i = 0; i < lista.size(); i++) {
                                    mojaLista.add(new StatistikaProdaja(lista.get(i).getSifra(),
                                            lista.get(i).getNaziv(),
                                            lista.get(i).getIznos().doubleValue()));
                                }

                                //priprema listu za pravljenje
                                HashMap<String, List<StatistikaProdaja>> grouped = groupDataIntoHashMap(mojaLista);
                                // HashMap iteration order is unspecified, so the order of sections
                                // can change between loads; rows inside a section keep response
                                // order. Example: rows A 10, B 5, A 2.5 give header A 12.5, A 10,
                                // A 2.5, header B 5, B 5, with sections A and B in either order.
                                for (String key : grouped.keySet()) {
                                    NaslovItem naslov = new NaslovItem();
                                    naslov.setSklad(key);
                                    double suma=0;
                                    for (StatistikaProdaja sp:grouped.get(key)) {
                                        suma+=sp.getIznos();
                                    }
                                    naslov.setSuma(suma);

                                    konsolidovanaLista.add(naslov);
                                    List<StatistikaProdaja> items = grouped.get(key);

                                    for (StatistikaProdaja sp : items) {
                                        GeneralItem redak = new GeneralItem();
                                        redak.setStatistikaProdaja(sp);
                                        konsolidovanaLista.add(redak);
                                    }
                                }

                                prodajaAdapter.notifyDataSetChanged();
                            }
                            else {
                                NaslovItem naslov = new NaslovItem();
                                naslov.setSklad(ProdajaGKActivity.this.getResources().getString(R.string.string_nema_podataka));

                                naslov.setSuma(0.0);

                                konsolidovanaLista.add(naslov);
                                prodajaAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    else{
                        // A non-2xx status leaves the list empty and shows a message built from
                        // the HTTP status text and code.
                        String message = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), ProdajaGKActivity.this);
                        Snackbar.make(myCoordinator, message, Snackbar.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    // Any exception while building the lists is shown in a Snackbar; the finally
                    // block hides the spinner on every path through onResponse.
                    Snackbar.make(myCoordinator, ex.getMessage(), Snackbar.LENGTH_SHORT).show();
                } finally {
                    swipeRefreshLayout.setRefreshing(false);

                }
            }
            @Override
            public void onFailure(@NonNull Call<GKResponse> call, @NonNull Throwable t) {
                // Cancellation only happens when a newer populateGrid has started, and that call
                // owns the spinner, so nothing is touched here.
                if (call.isCanceled()) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });

    }

    //raspoodijeli stavke po segmentu
    private HashMap<String, List<StatistikaProdaja>> groupDataIntoHashMap(List<StatistikaProdaja> listOfPojo) {

        // Groups rows by getSkladiste, using key equality, and keeps input order within each
        // group; HashMap also accepts a null key, which forms a group of its own.
        HashMap<String, List<StatistikaProdaja>> groupedHashMap = new HashMap<>();
        for (StatistikaProdaja pojo : listOfPojo) {
            String hashMapKey = pojo.getSkladiste();

            if (groupedHashMap.containsKey(hashMapKey)) {
                //The key is already in the HashMap; add the pojo object
                //against the existing key.
                groupedHashMap.get(hashMapKey).add(pojo);
            } else {
                //The key is not there in the HashMap; create a new key-value pair
                List<StatistikaProdaja> list = new ArrayList<>();
                list.add(pojo);
                groupedHashMap.put(hashMapKey, list);
            }
        }
        return groupedHashMap;
    }
}
