/*
 * Shows two server lists for the session's firm: account balances with a total row added at the
 * end, and monthly VAT entries. onResume builds both RecyclerView adapters around lists the
 * activity owns, then posts both loads; a swipe-to-refresh runs the same loads again. Each load
 * empties its list, starts a Retrofit call and stores that call in a field. Its callbacks drop any
 * result whose call is no longer the stored one, so only the newest request fills the list.
 * Tapping any balance row except the total opens the account card in a dialog fragment.
 */
package ba.eline.android.ami.gk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;
import ba.eline.android.ami.views.KarticaKontaFragment;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the swipe-refresh listener and the click listener for the VAT list adapter.
 */
public class InfoKonta extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BazniGKRecyclerViewAdapter.BazniRecyclerListener {
    CoordinatorLayout myCoordinator;
    Toolbar mToolbar;
    ActionBar mActionBar;
    private RecyclerView resajklInfoKonta;
    private RecyclerView resajklPDV;
    /**
     * The balance adapter holds this same list object, so rows added here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<GlavnaKnjiga> listaKonta;
    private ArrayList<GlavnaKnjiga> listaPDV;
    private InfoKontaRecyclerViewAdapter gkAdapter;
    DecimalFormat df;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BazniGKRecyclerViewAdapter pdvAdapter;
    /**
     * Holds the newest balance call; callbacks compare their own call to it and stop when they
     * differ.
     */
    private Call<GKResponse> infoKontaCall;
    /**
     * Holds the newest VAT call and is used for the same check as infoKontaCall.
     */
    private Call<GKResponse> pdvCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_konta);
        myCoordinator = findViewById(R.id.koordinatorInfoKonta);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        String mTitle = getResources().getString(R.string.title_activity_info_konta);

        resajklInfoKonta = findViewById(R.id.infokonta_list);
        listaKonta = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        resajklPDV = findViewById(R.id.pdvpomjesecima_list);
        listaPDV = new ArrayList<>();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        // With comma decimals and dot grouping this pattern turns 1234567.5 into "1.234.567,50"
        // and 0.5 into "0,50", because ##0.00 keeps at least one integer digit and always two
        // decimals.
        df = new DecimalFormat("#,###,###,##0.00", symbols);
        setTitle(mTitle);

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
        // Set after super.onBackPressed so that the closing activity slides out to the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation goes to the parent activity declared for this one. CLEAR_TOP removes the
        // activities above that parent, and SINGLE_TOP reuses the existing parent instead of
        // making a new one. With no declared parent, only the super call runs.
        if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
            return super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapters are rebuilt on every resume, but they wrap the same list fields, so no
        // loaded data is lost.
        setupRecyclerView(resajklInfoKonta);
        setupPDVRecyclerView(resajklPDV);
        // Posting runs the loads on a later pass of the UI thread, after the current resume work
        // is finished, so the refresh spinner can be shown from there.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                populateInfoKonta();
                populatePDV();
            }
        });

    }


    @Override
    public void onRefresh() {
        populateInfoKonta();
        populatePDV();
    }

    private void populateInfoKonta() {
        // Turned off only by this call's own callbacks. A stale callback returns early and leaves
        // the spinner to the newer call.
        swipeRefreshLayout.setRefreshing(true);

        // Clearing and notifying first makes the list show its single empty row while the request
        // is running.
        listaKonta.clear();
        gkAdapter.notifyDataSetChanged();

        // The client is built for the session's user name and has no cache, so each refresh asks
        // the server again.
        RetroInterface gkInterface = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);
        final Call<GKResponse> lGKCall = gkInterface.infoKontaZaSve(SessionManager.getInstance().getFirma());
        infoKontaCall = lGKCall;
        lGKCall.enqueue(new Callback<GKResponse>() {
            @Override
            public void onResponse(Call<GKResponse> call, Response<GKResponse> response) {
                // A response from an older call that was replaced by a later refresh is ignored,
                // so two loads can't add their rows into the same list.
                if (lGKCall != infoKontaCall) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        // A null body or a count of zero leaves the list empty, and the adapter
                        // then shows its empty row.
                        if (response.body() != null && response.body().getBroj() > 0) {
                            List<GlavnaKnjiga> lGKLista = response.body().getGkLista();
                            double lUkupno = 0;
                            // Each server row is copied into a new object with marker "0", so it
                            // is never taken for the total row. Amounts are added up as they go;
                            // for example 100.50 and -20.00 give a total of 80.50.
                            for (int i = 0; i < lGKLista.size(); i++) {
                                GlavnaKnjiga lGK = new GlavnaKnjiga();
                                lGK.setDatumpromjene(0);
                                lGK.setKupacDobavljac("0");
                                lGK.setSifra(lGKLista.get(i).getSifra()); //šifra konta
                                lGK.setNaziv(lGKLista.get(i).getNaziv()); // naziv konta
                                lGK.setIznos(lGKLista.get(i).getIznos());
                                lGK.setDatumpromjene(lGKLista.get(i).getDatumpromjene());
                                lUkupno = lUkupno+lGKLista.get(i).getIznos();
                                listaKonta.add(lGK);
                            }
                            //dodaj i ukupno
                            GlavnaKnjiga lGK = new GlavnaKnjiga();
                            // The total row has the marker "-123456", the code "UKUPNO", a blank
                            // name and today's date from DTUtills. The adapter checks that marker
                            // to blank the row's name and date and to ignore taps on it.
                            lGK.setDatumpromjene(0);
                            lGK.setKupacDobavljac("-123456"); // oznaka reda s ukupnim iznosom
                            lGK.setSifra("UKUPNO"); //šifra konta
                            lGK.setNaziv(""); // naziv konta
                            lGK.setIznos(lUkupno);
                            lGK.setDatumpromjene(DTUtills.datumUIntOdSada());
                            listaKonta.add(lGK);
                            gkAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // For an HTTP error, RetrofitErrorHelper builds the message from the raw
                        // status text and code, and a short Snackbar shows it.
                        String msg = RetrofitErrorHelper.getMessage(response.raw().message(),
                                response.raw().code(), InfoKonta.this);
                        Snackbar direktnaPorukaObavijest = Snackbar.make(myCoordinator, msg, Snackbar.LENGTH_SHORT);
                        direktnaPorukaObavijest.show();
                    }
                } catch (Exception e) {
                    // Any exception while reading the body is shown as its message instead of
                    // being thrown further.
                    Snackbar direktnaPorukaObavijest = Snackbar.make(myCoordinator, e.getMessage(), Snackbar.LENGTH_SHORT);
                    direktnaPorukaObavijest.show();
                } finally {
                    // The finally block stops the spinner after success, an HTTP error or an
                    // exception alike.
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<GKResponse> call, Throwable t) {
                if (lGKCall != infoKontaCall) {
                    return;
                }
                // On a network failure the spinner is stopped before the error message is shown.
                swipeRefreshLayout.setRefreshing(false);
                Snackbar direktnaPorukaObavijest = Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT);
                direktnaPorukaObavijest.show();
            }
        });
    }

    private void populatePDV() {
        // Unlike the balance load, this one does not control the refresh spinner.
        listaPDV.clear();
        pdvAdapter.notifyDataSetChanged();

        RetroInterface gkInterface = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);
        final Call<GKResponse> lGKCall = gkInterface.PDVPrijavePoMjesecima(SessionManager.getInstance().getFirma());
        pdvCall = lGKCall;
        lGKCall.enqueue(new Callback<GKResponse>() {
            @Override
            public void onResponse(Call<GKResponse> call, Response<GKResponse> response) {
                // Same check for a stale call as in the balance load, but against pdvCall.
                if (lGKCall != pdvCall) {
                    return;
                }
                try {
                    if (!response.isSuccessful()) {
                        //handle an unsuccessful response
                        String msg = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), InfoKonta.this);
                        Snackbar direktnaPorukaObavijest = Snackbar.make(myCoordinator, msg, Snackbar.LENGTH_SHORT);
                        direktnaPorukaObavijest.show();
                    } else {
                        if (response.body() != null && response.body().getBroj() > 0) {
                            List<GlavnaKnjiga> lGKLista = response.body().getGkLista();
                            // Rows are copied the same way as the balance rows, but no total row
                            // is added.
                            for (int i = 0; i < lGKLista.size(); i++) {
                                GlavnaKnjiga lGK = new GlavnaKnjiga();
                                lGK.setDatumpromjene(0);
                                lGK.setKupacDobavljac("0");
                                lGK.setSifra(lGKLista.get(i).getSifra()); //šifra konta
                                lGK.setNaziv(lGKLista.get(i).getNaziv()); // naziv konta
                                lGK.setIznos(lGKLista.get(i).getIznos());
                                lGK.setDatumpromjene(lGKLista.get(i).getDatumpromjene());
                                listaPDV.add(lGK);
                            }
                            pdvAdapter.notifyDataSetChanged();
                            // Scrolls to the last entry, for example position 11 when there are 12
                            // rows, so the newest data is in view.
                            if(listaPDV.size()>0){
                                resajklPDV.scrollToPosition( listaPDV.size() - 1);
                            }
                        }
                    }
                } catch (Exception e) {
                    Snackbar direktnaPorukaObavijest = Snackbar.make(myCoordinator, e.getMessage(), Snackbar.LENGTH_SHORT);
                    direktnaPorukaObavijest.show();
                }

            }

            @Override
            public void onFailure(Call<GKResponse> call, Throwable t) {
                if (lGKCall != pdvCall) {
                    return;
                }
                Snackbar direktnaPorukaObavijest = Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT);
                direktnaPorukaObavijest.show();
            }
        });
    }


    private void setupRecyclerView(RecyclerView recyclerView) {
        // The adapter keeps a reference to listaKonta, not a copy.
        gkAdapter = new InfoKontaRecyclerViewAdapter(listaKonta);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        // Because this runs on every resume, the check stops a new divider from being added each
        // time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        }
        recyclerView.setAdapter(gkAdapter);
    }

    private void setupPDVRecyclerView(RecyclerView recyclerView) {
        // The activity is passed in as the row click listener, and the string "PDV" is given to
        // the adapter as it stands.
        pdvAdapter = new BazniGKRecyclerViewAdapter(listaPDV, this, "PDV");
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        }
        recyclerView.setAdapter(pdvAdapter);
    }

    @Override
    public void onClicked(GlavnaKnjiga GKkonto, int itemPos) {

    }


    // privatna klasa recycleView Adapter
    private class InfoKontaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Any value other than the default type 0 from super.getItemViewType would work here; it
         * marks the placeholder row for an empty list.
         */
        private static final int EMPTY_VIEW = 10;
        /**
         * This is the activity's listaKonta itself, so the activity's clear and add calls change
         * what this adapter shows.
         */
        private List<GlavnaKnjiga> mLista;

        private InfoKontaRecyclerViewAdapter(List<GlavnaKnjiga> lista) {
            this.mLista = lista;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            View v;
            if (viewType == EMPTY_VIEW) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_kupci_dobavljaci, parent, false);

                viewHolder = new EmptyViewHolder(v);
            } else {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_infokonta_list, parent, false);

                viewHolder = new myViewHolder(v);
            }

            return viewHolder;

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final myViewHolder vh;

            if (holder instanceof myViewHolder) {
                vh = (myViewHolder) holder;
                vh.Bind(mLista.get(position));
                // The last row, which is the total after a successful load, gets its own padding
                // with a 4 px bottom. Other rows get back the padding saved when the holder was
                // made, because holders are reused and may still carry the last-row padding.
                if (mLista.size() > 0 && position == (mLista.size() - 1)) {
                    vh.glavniLayout.setPaddingRelative
                            (
                                    getResources().getDimensionPixelSize(R.dimen.manje_horizontal_margin),
                                    getResources().getDimensionPixelSize(R.dimen.text_margin),
                                    getResources().getDimensionPixelSize(R.dimen.manje_horizontal_margin),
                                    4
                            );
                } else {
                    vh.glavniLayout.setPaddingRelative(vh.pStart, vh.pTop, vh.pEnd, vh.pBottom);
                }
                vh.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The total row is skipped. For other rows, any open "KarticaKonta" dialog
                        // is removed in the same transaction, and the back stack entry lets Back
                        // close the new dialog.
                        if (!vh.cGK.getKupacDobavljac().equals("-123456")) {
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            KarticaKontaFragment fragment = KarticaKontaFragment.newInstance(2, vh.cGK.getSifra(), vh.cGK.getNaziv());
                            Fragment f = getSupportFragmentManager().findFragmentByTag("KarticaKonta");
                            if (f != null)
                                ft.remove(f);
                            ft.addToBackStack(null);
                            fragment.show(ft, "KarticaKonta");
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives no rows, an empty list gives one placeholder row, and otherwise
            // there is one row per entry.
            return (mLista != null ? (mLista.size() > 0 ? mLista.size() : 1) : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Returns EMPTY_VIEW for a null or empty list, so position 0 in that case is the
            // placeholder.
            return mLista != null ? (mLista.size() == 0 ? EMPTY_VIEW : super.getItemViewType(position)) : EMPTY_VIEW;
        }

        private class myViewHolder extends RecyclerView.ViewHolder {

            public final View mView;
            private final TextView lKonto;
            private final TextView lDatum;
            private final TextView lSaldo;
            private final TextView lNazivKonta;
            private ConstraintLayout glavniLayout;
            /**
             * Padding read from the inflated layout, used by onBindViewHolder to reset reused
             * holders.
             */
            private final int pStart, pTop, pEnd, pBottom;

            /**
             * The bound row, read by the click listener when it decides whether to open the card.
             */
            GlavnaKnjiga cGK;

            private myViewHolder(final View itemView) {
                super(itemView);
                mView = itemView;
                lKonto = itemView.findViewById(R.id.lblKonto);
                lDatum = itemView.findViewById(R.id.lblDatum);
                lSaldo = itemView.findViewById(R.id.lblSaldo);
                lNazivKonta = itemView.findViewById(R.id.lblNazivKonta);
                glavniLayout = itemView.findViewById(R.id.konstrejnLejaut);
                pStart = glavniLayout.getPaddingStart();
                pTop = glavniLayout.getPaddingTop();
                pEnd = glavniLayout.getPaddingEnd();
                pBottom = glavniLayout.getPaddingBottom();
            }

            private void Bind(GlavnaKnjiga pGK) {

                cGK = pGK;
                lKonto.setText(pGK.getSifra());
                //format u dvije decimale i u formatu valute
                lSaldo.setText(String.format(getResources().getString(R.string.iznos_u_KM_stringovski), df.format(pGK.getIznos())));
                // The total row shows only its code and amount.
                if (pGK.getKupacDobavljac().equals("-123456")) {
                    // ukupno pregled
                    lNazivKonta.setText("");
                    lDatum.setText("");
                } else {
                    // Date is stored as an int, and DTUtills turns it into display text.
                    lDatum.setText(DTUtills.formatDatumOdInt(pGK.getDatumpromjene()));
                    lNazivKonta.setText(pGK.getNaziv());
                }

            }
        }

        private class EmptyViewHolder extends RecyclerView.ViewHolder {
            private EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
// *************end privatna klasa*******************

} // **************** end Activity
