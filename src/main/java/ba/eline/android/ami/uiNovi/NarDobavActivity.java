/*
 * Loads a list of order headers from the server for the session's firm and user, and shows them in
 * a RecyclerView with pull-to-refresh. onCreate wires the views and creates an empty list.
 * onResume builds the adapter over that list and posts a load. populateGridNarudzbi clears the
 * list, enqueues a Retrofit call, copies each returned header into a new Zaglavlje with fixed
 * defaults, then notifies the adapter. The inner adapter shows a single placeholder row when the
 * list is empty, and tapping a row opens NarDobavStavke for that header.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.retrofitklase.RobnoZagResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NarDobavActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    CoordinatorLayout myCoordinator;
    ActionBar mActionBar;
    Toolbar mToolbar;
    /**
     * Shared by reference with the adapter; populateGridNarudzbi changes this same list, so every
     * change must be followed by notifyDataSetChanged for rows to update.
     */
    ArrayList<Zaglavlje> listaZaglavlja;
    ZaglavljaItemRecyclerViewAdapter zaglavljaAdapter;
    /**
     * Read once in onCreate and used both as the request parameter and as the firmaID stamped on
     * each copied header.
     */
    String mFirma;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_narurdzbe_dobav);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        myCoordinator = (CoordinatorLayout) findViewById(R.id.coordinator_NarDobav);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        mFirma = SessionManager.getInstance().getFirma();
        recyclerView = (RecyclerView) findViewById(R.id.narudzbedobavljacima_list);

        // Created before onResume builds the adapter around this instance; assigning a new list
        // later would leave the adapter showing the old one.
        listaZaglavlja = new ArrayList<>();

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // The activity itself is the listener, so a swipe gesture calls onRefresh, which reloads
        // the whole list.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a fresh adapter is attached each time over the same list;
        // setupRecyclerView guards against adding duplicate dividers.
        setupRecyclerView(recyclerView);
        // Posting to the refresh layout defers the load to its message queue instead of running it
        // inside onResume.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                populateGridNarudzbi();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-out transition after the default back handling has finished the
        // activity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onRefresh() {
        populateGridNarudzbi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // The parent comes from the manifest declaration; if none is declared the intent is
            // null, nothing navigates, but the event is still reported as handled.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                // CLEAR_TOP together with SINGLE_TOP returns to an existing parent instance
                // instead of stacking a new one.
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        zaglavljaAdapter = new ZaglavljaItemRecyclerViewAdapter(listaZaglavlja);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that item changes never change the RecyclerView's own size, which lets it skip
        // relayout of the container.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Without this check each onResume would add another divider, drawing stacked lines
        // between rows.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        }
        recyclerView.setAdapter(zaglavljaAdapter);

    }

    private void populateGridNarudzbi() {

        // The spinner is turned on and the list is emptied at once, so stale rows vanish while the
        // request runs and the adapter shows its placeholder.
        swipeRefreshLayout.setRefreshing(true);
        listaZaglavlja.clear();
        zaglavljaAdapter.notifyDataSetChanged();
        // The firm and the current username from SessionManager are the only request parameters;
        // the client is built fresh on each load.
        Call<RobnoZagResponse> call = RetroClient.getAuthNoCacheClient().create(
                RetroInterface.class).narudzbeDobavljacaZaglavlja(mFirma, SessionManager.getInstance().getUsername());

        // The call runs asynchronously and Retrofit delivers the callbacks on the main thread, so
        // the views can be touched directly inside them.
        call.enqueue(new Callback<RobnoZagResponse>() {
            @Override
            public void onResponse(@NonNull Call<RobnoZagResponse> call, @NonNull Response<RobnoZagResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Cleared again here so that when two loads overlap, for example a swipe
                        // during the resume load, the later response replaces rather than appends
                        // to the earlier one.
                        listaZaglavlja.clear();
                        // A null body or a count of zero leaves the list empty, which the adapter
                        // renders as the single placeholder row.
                        if (response.body() != null && response.body().getBroj() > 0) {
                            List<Zaglavlje> listaZag = response.body().getListaZag();
                            // Prepisati u regularnu listu
                            for (int i = 0; i < listaZag.size(); i++) {
                                // Only the id, store name, number, date, partner, partner name,
                                // mark and status come from the response; the firm is mFirma, vd
                                // is fixed at 12, and the other fields are set to blank or zero.
                                Zaglavlje noviZag = new Zaglavlje();
                                noviZag.setFirmaID(mFirma);
                                noviZag.setId(listaZag.get(i).getId());
                                noviZag.setSkladiste(0);
                                noviZag.setSkladistenaziv(listaZag.get(i).getSkladistenaziv());
                                noviZag.setBroj(listaZag.get(i).getBroj());
                                noviZag.setDatum(listaZag.get(i).getDatum());
                                noviZag.setKupac(listaZag.get(i).getKupac());
                                noviZag.setPrimalac("");
                                noviZag.setKupacnaziv(listaZag.get(i).getKupacnaziv());
                                noviZag.setPrimalacnaziv("");
                                noviZag.setVd(12);
                                noviZag.setPodvd("");
                                noviZag.setObrjed("");
                                noviZag.setObrjednaziv("");
                                noviZag.setNapomena("");
                                noviZag.setOznaka(listaZag.get(i).getOznaka());
                                noviZag.setVpv(0.0);
                                noviZag.setMpv(0.0);
                                noviZag.setNacinplacanja(0);
                                noviZag.setStatus(listaZag.get(i).getStatus());

                                listaZaglavlja.add(noviZag);
                            }


                        }
                    } else {
                        // On a non-success HTTP status the message is built from the response
                        // status text and code, and the list stays cleared.
                        String error = RetrofitErrorHelper.getMessage(
                                response.raw().message(), response.raw().code(),
                                NarDobavActivity.this);
                        Toast.makeText(NarDobavActivity.this, "Narudzbe: " + error, Toast.LENGTH_LONG).show();
                    }
                    // obavijestiti adapter promjenama
                    zaglavljaAdapter.notifyDataSetChanged();

                } catch (SecurityException ex) {
                    // The return does not skip the finally block, so the spinner is still stopped
                    // on this path.
                    Toast.makeText(NarDobavActivity.this, "Narudzbe: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                } finally {
                    // Stops the spinner on every exit from onResponse, including success, error
                    // status and the caught exception.
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(@NonNull Call<RobnoZagResponse> call, @NonNull Throwable t) {
                // Covers network and conversion failures; the list was already cleared in
                // populateGridNarudzbi, so the placeholder row remains visible.
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(NarDobavActivity.this, "Greška:" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Renders either one placeholder row or one row per header, driven entirely by whether mLista
     * is empty.
     */
    public class ZaglavljaItemRecyclerViewAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Marks the placeholder view type; it only needs to differ from the default type returned
         * by super.getItemViewType.
         */
        private static final int EMPTY_VIEW = 10;
        private final List<Zaglavlje> mLista;

        private ZaglavljaItemRecyclerViewAdapter(List<Zaglavlje> items) {
            // Stores the caller's list itself, not a copy, which is why changes made in the
            // activity show after a notify.
            mLista = items;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type decides the layout: the placeholder layout for an empty list,
            // otherwise the row layout.
            if (viewType == EMPTY_VIEW) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_nardobav_view, parent, false);
                return new EmptyViewHolder(itemView);
            }

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nardobav_list_content, parent, false);
            return new myViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Placeholder holders have nothing to bind, so only real rows are filled.
            if (holder instanceof myViewHolder) {
                final myViewHolder vh = (myViewHolder) holder;
                // The holder remembers its bound header so the click handler reads whatever the
                // holder currently shows.
                vh.cZag = mLista.get(position);
                vh.dobav.setText(mLista.get(position).getKupacnaziv());
                vh.dok.setText(mLista.get(position).getBroj());
                vh.nazivProdavnice.setText(mLista.get(position).getSkladistenaziv());
                vh.datDok.setText(DTUtills.formatDatumOdInt(mLista.get(position).getDatum()));
                // The listener is set again on every bind and reads vh.cZag at click time, so a
                // recycled holder opens the header it currently displays.
                vh.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent(NarDobavActivity.this, NarDobavStavke.class);
                        // NarDobavStavke receives the header id and status from the bound
                        // Zaglavlje, and the supplier name and number as the text currently shown
                        // in the row.
                        intent.putExtra("narid", vh.cZag.getId());
                        intent.putExtra("nardobav", vh.dobav.getText().toString());
                        intent.putExtra("narbroj", vh.dok.getText().toString());
                        intent.putExtra("status", vh.cZag.getStatus());

                        startActivity(intent);
                        overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                    }
                });

            }

        }

        @Override
        public int getItemCount() {
            // An empty list still reports one item so the placeholder appears; for example 0
            // headers give 1 placeholder row, while 3 headers give 3 normal rows.
            if (mLista.size() > 0) return mLista.size();
            else return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Whenever the list is empty, every position gets the placeholder type, which matches
            // the count of 1 returned above.
            if (mLista.size() == 0) {
                return EMPTY_VIEW;
            }

            return super.getItemViewType(position);
        }

        /**
         * Caches the row's text views so binding does not look them up again on each scroll.
         */
        public class myViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            private final TextView dobav;
            public final TextView dok;
            private final TextView datDok;
            private final TextView nazivProdavnice;
            /**
             * Set in onBindViewHolder and read by the click listener to build the intent.
             */
            public Zaglavlje cZag;

            public myViewHolder(View view) {
                super(view);
                mView = view;
                dobav = (TextView) view.findViewById(R.id.imepartnera);
                dok = (TextView) view.findViewById(R.id.brojNarudzbe);
                datDok = (TextView) view.findViewById(R.id.datum);
                nazivProdavnice = view.findViewById(R.id.nazivSkladista);
            }

        }

        /**
         * Only wraps the inflated placeholder layout; it holds no fields and nothing binds to it.
         */
        public class EmptyViewHolder extends RecyclerView.ViewHolder {

            public EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
