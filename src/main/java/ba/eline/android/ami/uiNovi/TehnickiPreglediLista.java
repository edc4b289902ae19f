/*
 * Shows a searchable, pull-to-refresh list of technical inspection records for the firm held in
 * the session, loaded from a Retrofit endpoint. Each resume attaches a new adapter and then runs
 * populateGrid, whose callback copies every returned record into listaTehnickih. That master list
 * is shared by the fetch, the search filter and the search-collapse handler. Once setFilter has
 * been called, the adapter shows its own copy, so search narrows only what is displayed. Tapping a
 * row opens TehnickiPregledActivity with that row's fields in a Bundle.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Tehnicki;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.retrofitklase.TehnickiResponse;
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

/**
 * The activity is its own swipe-refresh and search-query listener, so onRefresh and
 * onQueryTextChange drive reloading and filtering.
 */
public class TehnickiPreglediLista extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, androidx.appcompat.widget.SearchView.OnQueryTextListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Master list: populateGrid clears and refills it, and filter reads it. The adapter references
     * it directly only until its first setFilter call.
     */
    private ArrayList<Tehnicki> listaTehnickih;
    ActionBar mActionBar;
    Toolbar mToolbar;
    CoordinatorLayout myCoordinator;

    TehnickiRecyclerViewAdapter tehnickiAdapter;
    private RecyclerView resajklViev;
    /**
     * Firm code read once in onCreate. It is sent with every fetch and stamped on each copied
     * record.
     */
    String mFirma;
    private DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tehnicki_pregledi_lista);
        myCoordinator = findViewById(R.id.mojKoordinator);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        resajklViev = findViewById(R.id.tehnicki_list);
        listaTehnickih = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // With comma as the decimal mark and dot for grouping in groups of three, 1234567.5
        // formats as "1.234.567,50" and 0 as "0,00".
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", otherSymbols);
        mFirma = SessionManager.getInstance().getFirma();

        setTitle(getResources().getString(R.string.action_partneri_tehnicki));

    }

    /**
     * Sets the title on both the toolbar and the action bar. mToolbar must already be assigned,
     * which onCreate does before it calls this.
     */
    @Override
    public void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
        if (mActionBar != null) mActionBar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide-out animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // If no parent activity is declared, upIntent is null and nothing happens, but the
            // event is still reported as handled.
            Intent upIntent = NavUtils.getParentActivityIntent(this);

            if (upIntent != null) {
                NavUtils.navigateUpTo(this, upIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_only, menu);
        final MenuItem mSearchItem = menu.findItem(R.id.action_search);
        // The cast expects the menu's search item to carry a SearchView action view.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);
        searchView.setOnQueryTextListener(this);

        MenuItemCompat.setOnActionExpandListener(mSearchItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Closing the search restores the full master list after a filtered view.
                        tehnickiAdapter.setFilter(listaTehnickih);
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // Returning true lets the search field expand.
                        return true;
                    }
                });

        return true;

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is bound to the master list on every resume.
        setupRecyclerView(resajklViev);
        // Queues the fetch on the UI thread, so it runs after onResume returns and the refresh
        // layout can show its spinner.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                populateGrid();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The swipe gesture reuses the same full reload.
        populateGrid();
    }

    private void setupRecyclerView(RecyclerView rView) {
        tehnickiAdapter = new TehnickiRecyclerViewAdapter(listaTehnickih);
        rView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rView.setItemAnimator(new DefaultItemAnimator());
        rView.setHasFixedSize(false);
        // Called on every resume, so the divider is added only once
        if (rView.getItemDecorationCount() == 0) {
            rView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        rView.setAdapter(tehnickiAdapter);
    }

    private void populateGrid() {
        // Clears old rows and the display before the request, so the empty-view row shows while
        // loading.
        swipeRefreshLayout.setRefreshing(true);
        listaTehnickih.clear();
        tehnickiAdapter.setFilter(listaTehnickih);
        // Builds an authenticated, no-cache client for the session user on each call. The request
        // is asynchronous, and on Android Retrofit delivers the callbacks on the main thread.
        RetroClient
                .getAuthNoCacheClient(SessionManager.getInstance().getUsername())
                .create(RetroInterface.class)
                .tehnickiPregledi(mFirma).enqueue(new Callback<TehnickiResponse>() {
            @Override
            public void onResponse(Call<TehnickiResponse> call, Response<TehnickiResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Clearing again just before copying stops rows from doubling when two
                        // overlapping fetches, such as resume and swipe, both respond.
                        listaTehnickih.clear();
                        if (response.body() != null) {
                            // A count of zero or less means no records. For example, broj 0 shows
                            // the server's error text and leaves the list empty, so only the empty
                            // view appears.
                            if (response.body().getBroj() > 0) {
                                List<Tehnicki> tmpTeh = response.body().getListaTehnickih();

                                for (int i = 0; i < tmpTeh.size(); i++) {
                                    // Each record is copied into a new Tehnicki whose firm ID
                                    // comes from the session, not from the response.
                                    Tehnicki c = new Tehnicki();
                                    c.setFirmaID(mFirma);
                                    c.setCrmID(tmpTeh.get(i).getCrmID());
                                    c.setDatum(tmpTeh.get(i).getDatum());
                                    c.setFisID(tmpTeh.get(i).getFisID());
                                    c.setIBFU(tmpTeh.get(i).getIBFU());
                                    c.setPartnerNaziv(tmpTeh.get(i).getPartnerNaziv());
                                    c.setStatus(tmpTeh.get(i).getStatus());
                                    c.setTelefon(tmpTeh.get(i).getTelefon());
                                    c.setMobitel(tmpTeh.get(i).getMobitel());
                                    c.setAdresa(tmpTeh.get(i).getAdresa());
                                    c.setMjestoInstalacije(tmpTeh.get(i).getMjestoInstalacije());
                                    c.setIznosDospjelo(tmpTeh.get(i).getIznosDospjelo());
                                    listaTehnickih.add(c);
                                }
                            } else {
                                Snackbar.make(myCoordinator, response.body().getGreska(), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                        // Pushes the refilled list even when the body is null, which then shows
                        // the empty view.
                        tehnickiAdapter.setFilter(listaTehnickih);
                    } else {
                        // For non-2xx replies, the user message is built from the HTTP status text
                        // and code.
                        String errorMessage = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), TehnickiPreglediLista.this);
                        Snackbar.make(myCoordinator, errorMessage, Snackbar.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    // Any exception thrown while reading the body is shown as a snackbar instead
                    // of crashing the activity.
                    Snackbar.make(myCoordinator, ex.getMessage(), Snackbar.LENGTH_SHORT).show();

                } finally {
                    // Stops the spinner on every response path, including the exception path.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<TehnickiResponse> call, Throwable t) {
                // Network or conversion failure: stop the spinner and show the throwable's
                // message.
                swipeRefreshLayout.setRefreshing(false);
                Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Always filters the full master list, so deleting characters widens the result again.
        List<Tehnicki> filteredModelList = filter(listaTehnickih, newText);
        tehnickiAdapter.setFilter(filteredModelList);
        return false;
    }

    private List<Tehnicki> filter(List<Tehnicki> listaTehnickih, String query) {
        // Matching ignores case and checks the IBFU or the partner name. The query "abc" matches
        // IBFU "XABC1", and an empty query matches every record because contains("") is true.
        query = query.toLowerCase();
        final List<Tehnicki> filteredModelList = new ArrayList<>();

        for (Tehnicki model : listaTehnickih) {
            final String text = model.getIBFU().toLowerCase();
            final String kupac = model.getPartnerNaziv().toLowerCase();
            if (text.contains(query) || kupac.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    private class TehnickiRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Only needs to differ from the default view type 0 returned by super.getItemViewType.
         */
        private static final int EMPTY_VIEW = 10;
        /**
         * Rows currently displayed: either the master list itself or a copy made by setFilter.
         */
        private List<Tehnicki> mLista;

        private TehnickiRecyclerViewAdapter(List<Tehnicki> items) {
            mLista = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only reached for position 0 of an empty list, as decided by getItemViewType.
            if (viewType == EMPTY_VIEW) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view, parent, false);
                return new EmptyViewHolder(v);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.atehnicki_list_content, parent, false);
            return new myViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


            // The empty-view holder fails this check, so the placeholder row is never bound or
            // made clickable.
            if (holder instanceof myViewHolder) {
                final myViewHolder vh = (myViewHolder) holder;
                vh.Bind(mLista.get(position));

                // A fresh listener is set on each bind and reads vh.cTeh when clicked, so it
                // always opens the record the holder currently shows.
                vh.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final Context context = view.getContext();
                        Intent intent = new Intent(TehnickiPreglediLista.this, TehnickiPregledActivity.class);
                        Bundle bundle = new Bundle();

                        // These keys are the extras passed to the detail screen; the date, status
                        // and amount are not passed.
                        bundle.putInt("crmid", vh.cTeh.getCrmID());
                        bundle.putString("kupac", vh.cTeh.getPartnerNaziv());
                        bundle.putString("ibfu", vh.cTeh.getIBFU());
                        bundle.putString("telefon", vh.cTeh.getTelefon());
                        bundle.putString("mobitel", vh.cTeh.getMobitel());
                        bundle.putString("adresa", vh.cTeh.getAdresa());
                        bundle.putString("mjestoInstalacije", vh.cTeh.getMjestoInstalacije());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        TehnickiPreglediLista.this.overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                    }
                });
            }

        }

        public void setFilter(List<Tehnicki> filterList) {
            // Copies the given list, so a later clear of the master list does not change the
            // displayed rows until setFilter is called again.
            mLista = new ArrayList<>();
            mLista.addAll(filterList);
            notifyDataSetChanged();
        }

        // An empty list still shows one row, the empty view
        @Override
        public int getItemCount() {
            return mLista.size() > 0 ? mLista.size() : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // With no rows, getItemCount reports 1 and position 0 gets EMPTY_VIEW, which selects
            // the placeholder layout.
            return mLista.size() == 0 ? EMPTY_VIEW : super.getItemViewType(position);
        }


        /**
         * Holds the row's text views and the record last bound, which the click handler reads.
         */
        private class myViewHolder extends RecyclerView.ViewHolder {

            public final View mView;
            private final TextView partnerIme;
            private final TextView IBFU;
            private final TextView datumTeh;
            private final TextView dospjelO;
            private final TextView Status;
            Tehnicki cTeh;

            private myViewHolder(View view) {
                super(view);
                mView = view;
                partnerIme = view.findViewById(R.id.nazivPartnera);
                IBFU = view.findViewById(R.id.tehIbfu);
                datumTeh = view.findViewById(R.id.datum);
                Status = view.findViewById(R.id.status);
                dospjelO = view.findViewById(R.id.iznosDospjelo);

            }

            /**
             * Keeps the record for the click handler and fills the views through string resources.
             * The amount goes through df and the integer date through DTUtills.formatDatumOdInt.
             */
            private void Bind(Tehnicki chk) {
                cTeh = chk;
                partnerIme.setText(chk.getPartnerNaziv());
                IBFU.setText(String.format(getResources().getString(R.string.ibfu_string), chk.getIBFU()));
                dospjelO.setText(String.format(getResources().getString(R.string.van_dpo_string), df.format(chk.getIznosDospjelo())));
                Status.setText(chk.getStatus());
                datumTeh.setText(String.format(getResources().getString(R.string.datum_u_zagradama), DTUtills.formatDatumOdInt(chk.getDatum())));
            }
        }

        /**
         * Placeholder holder with no bindings, used only for the empty-list row.
         */
        private class EmptyViewHolder extends RecyclerView.ViewHolder {

            private EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
