/*
 * Activity that shows one partner's records in two lists the user can switch between: Zaglavlje
 * headers when istorija_ili_kartica is 0, and OtvoreneStavke rows plus a computed debt summary row
 * otherwise. onCreate reads the partner, kupacPrimalac and centralaKupca extras. Each onResume
 * rebuilds the adapters for the current mode and posts populateGrid, which clears the shared list
 * and starts an asynchronous Retrofit call. That call's callback refills the same ArrayList the
 * adapter wraps and then notifies it. Bottom navigation changes the mode and reloads, or opens
 * IstorijaArtikala with the same three extras.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import ba.eline.android.ami.klase.OtvoreneStavke;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.OtvorneStavkeResponse;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.retrofitklase.RobnoZagResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KupciIstorija extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Extra keys read in onCreate and passed on to KupPrimIstStavke and IstorijaArtikala, so the
     * child screens receive the same partner context.
     */
    public static final String KEY_PARTNER = "partner";
    public static final String KEY_KUPACPRIMALAC = "kupacprimalac";
    public static final String KEY_CENTRALAKUPCA = "centralakupca";

    /**
     * Both lists are created once in onCreate and handed by reference to the adapters, so the
     * network callbacks mutate exactly the data the adapters display.
     */
    ArrayList<Zaglavlje> listaZaglavlja;
    ArrayList<OtvoreneStavke> listaRacuna;

    /**
     * Replaced on every setupRecyclerView call, but each new instance wraps the same list objects,
     * so loaded data is not lost on rebuild.
     */
    ZaglavljaItemRecyclerViewAdapter zaglavljaAdapter;
    OtvoreniRacuniRecyclerViewAdapter racuniAdapter;

    private  SwipeRefreshLayout swipeRefreshLayout;

    CoordinatorLayout myCoordinator;

    RecyclerView resajklView;

    private String partnerID="";
    int kupacPrimalac=0;
    /**
     * Mode switch: 0 attaches the header adapter and loads history, any other value attaches the
     * racuni adapter and loads the open items; kept across recreation under "kojalista".
     */
    private int istorija_ili_kartica = 0;
    DecimalFormat df;
    /**
     * Left empty when the intent has no KEY_CENTRALAKUPCA; populateKarticu then sends "1" instead.
     */
    String centralaKupca = "";
    DecimalFormatSymbols dfs;
    ActionBar mActionBar;
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_akupci_istorija);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        String myTitel = getResources().getString(R.string.title_istorija_kupca);

        myCoordinator = findViewById(R.id.coordinator_IstorijaKupca);
        mActionBar = getSupportActionBar();

        if (mActionBar != null)
        {
            mActionBar.setDisplayHomeAsUpEnabled(false);
        }

        // Each extra is read only when its key is present, so a missing partner leaves partnerID
        // as "" and a missing recipient leaves kupacPrimalac at 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if(extras.containsKey(KEY_PARTNER))
                partnerID = extras.getString(KEY_PARTNER);
            if(extras.containsKey(KEY_KUPACPRIMALAC))
                kupacPrimalac = extras.getInt(KEY_KUPACPRIMALAC, 0);
            if(extras.containsKey(KEY_CENTRALAKUPCA))
                centralaKupca = extras.getString(KEY_CENTRALAKUPCA);
        }

        resajklView = findViewById(R.id.predracun_list);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh calls onRefresh below, which reloads whichever list the current mode
        // selects.
        swipeRefreshLayout.setOnRefreshListener(this);

        listaZaglavlja = new ArrayList<>();
        listaRacuna = new ArrayList<>();

        // The overridden setTitle writes to mToolbar, so it can only run after the toolbar has
        // been looked up above.
        setTitle(myTitel);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        //formatiranje decimalnih mjesta i uz to omoguciti bosanski (EU) format decimalnih zapis
        dfs = new DecimalFormatSymbols();
        // With these symbols and the pattern below, 1234567.5 is shown as "1.234.567,50" and 0 as
        // "0,00", because the pattern always prints two decimals.
        dfs.setDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00",dfs);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The slide animation is applied after the back navigation so the closing screen slides
        // out to the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Sets the title on the toolbar view directly and also on the support action bar when one
        // exists.
        mToolbar.setTitle(title);

        if(mActionBar!=null)
        {
            mActionBar.setTitle(title);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Adapters are rebuilt on every resume, so returning from a child activity also reloads
        // the current list.
        setupRecyclerView(resajklView);
        // Posting to the swipe layout's queue defers populateGrid until the view has been
        // attached, so the refreshing indicator set there can be shown.
        swipeRefreshLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                populateGrid();
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs before onResume, so the restored mode decides which adapter
        // setupRecyclerView attaches and which list is loaded.
        istorija_ili_kartica = savedInstanceState.getInt("kojalista",0);
        partnerID = savedInstanceState.getString("partner");
        kupacPrimalac = savedInstanceState.getInt("kupacprimalac",0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // centralaKupca is not saved here; after recreation it is read again from the intent
        // extras in onCreate.
        super.onSaveInstanceState(outState);
        outState.putInt("kojalista",istorija_ili_kartica);
        outState.putString("partner",partnerID);
        outState.putInt("kupacprimalac",kupacPrimalac);
    }
    @Override
    public void onRefresh()
    {
        populateGrid();
    }

    private void setupRecyclerView(@NonNull RecyclerView recyclerView)
    {
        zaglavljaAdapter = new ZaglavljaItemRecyclerViewAdapter(listaZaglavlja);
        racuniAdapter = new OtvoreniRacuniRecyclerViewAdapter(listaRacuna);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        resajklView.setLayoutManager(mLayoutManager);
        resajklView.setItemAnimator(new DefaultItemAnimator());
        resajklView.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(KupciIstorija.this, 1);
        // setupRecyclerView runs on every resume and tab switch, so the divider is added only once
        // to avoid stacking decorations.
        if (resajklView.getItemDecorationCount() == 0)
            resajklView.addItemDecoration(itemDecoration);

        // The mode flag must be set before this call, as the navigation handler does, or the wrong
        // adapter is attached.
        if(istorija_ili_kartica==0)
            recyclerView.setAdapter(zaglavljaAdapter);
        else
            recyclerView.setAdapter(racuniAdapter);
    }

    private void populateGrid()
    {
        // The spinner is turned on here and turned off only inside the response or failure
        // callbacks.
        swipeRefreshLayout.setRefreshing(true);

        if(istorija_ili_kartica==0)
        {
            // Clearing and notifying at once hides the old rows; the empty list then shows the
            // adapter's placeholder row while the request runs.
            listaZaglavlja.clear();
            zaglavljaAdapter.notifyDataSetChanged();
            populateIstoriju();
        }
        else
        {
            listaRacuna.clear();
            racuniAdapter.notifyDataSetChanged();
            populateKarticu();
        }
    }

    private void populateIstoriju()
    {
        final RetroInterface apiService = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);
        // enqueue runs the request asynchronously, and Retrofit on Android delivers both callbacks
        // on the main thread, so touching the lists and views there is allowed.
        apiService.listaIstorijaPredracuna(SessionManager.getInstance().getFirma(), partnerID, kupacPrimalac).enqueue(new Callback<RobnoZagResponse>()
        {
            @Override
            public void onResponse(Call<RobnoZagResponse> call, Response<RobnoZagResponse> response)
            {
                try
                {
                    if (response.isSuccessful())
                    {
                        // Cleared again on arrival so that two overlapping loads, such as a swipe
                        // during a pending request, do not both append their rows.
                        listaZaglavlja.clear();
                        zaglavljaAdapter.notifyDataSetChanged();
                        if(response.body()!=null)
                        {
                            // A body whose getBroj() is 0 or less leaves the list empty, so the
                            // adapter shows its placeholder.
                            if(response.body().getBroj()>0)
                            {
                                List<Zaglavlje> lZag = response.body().getListaZag();

                                for (int i = 0; i < lZag.size(); i++)
                                {
                                    // Each header is copied into a new Zaglavlje; fields not taken
                                    // from the response get fixed values: the session firm, empty
                                    // skladistenaziv and narudzbakupca, status 0 and nacinplacanja
                                    // 0.
                                    Zaglavlje zZ = new Zaglavlje();
                                    zZ.setId(lZag.get(i).getId());
                                    zZ.setBroj(lZag.get(i).getBroj());
                                    zZ.setDatum(lZag.get(i).getDatum());
                                    zZ.setKupac(lZag.get(i).getKupac());
                                    zZ.setKupacnaziv(lZag.get(i).getKupacnaziv());
                                    zZ.setSkladiste(lZag.get(i).getSkladiste());
                                    zZ.setPrimalac(lZag.get(i).getPrimalac());
                                    zZ.setPrimalacnaziv(lZag.get(i).getPrimalacnaziv());
                                    zZ.setObrjed(lZag.get(i).getObrjed());
                                    zZ.setObrjednaziv(lZag.get(i).getObrjednaziv());
                                    zZ.setMpv(lZag.get(i).getMpv());
                                    zZ.setVpv(lZag.get(i).getVpv());

                                    zZ.setFirmaID(SessionManager.getInstance().getFirma());
                                    zZ.setSkladistenaziv("");
                                    zZ.setStatus(0);
                                    zZ.setNarudzbakupca("");
                                    zZ.setNacinplacanja(0);
                                    zZ.setNapomena(lZag.get(i).getNapomena());
                                    zZ.setOznaka(lZag.get(i).getOznaka());
                                    zZ.setPodvd(lZag.get(i).getPodvd());
                                    zZ.setVd(lZag.get(i).getVd());

                                    listaZaglavlja.add(zZ);
                                }
                                // A single notify after the loop redraws the whole list once
                                // instead of once per added row.
                                zaglavljaAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    else
                    {
                        // For a non-success HTTP status the message is built from the raw status
                        // text and code and shown in a snackbar; the list stays cleared.
                        String errMsg = RetrofitErrorHelper.getMessage(response.raw().message(),response.raw().code(),KupciIstorija.this);
                        Snackbar.make(myCoordinator, errMsg, Snackbar.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    Snackbar.make(myCoordinator, e.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
                finally
                {
                    // finally turns the spinner off on every path through onResponse, including
                    // exceptions while copying rows.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<RobnoZagResponse> call, Throwable t)
            {
                // Transport failures, such as no connection, end here; the list keeps whatever
                // populateGrid left, which is empty.
                swipeRefreshLayout.setRefreshing(false);
                Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void populateKarticu()
    {
        // Example: centralaKupca "" sends "1", while "7" sends "7".
        String cKupacZaOdjeljak = (centralaKupca.equals(""))?"1":centralaKupca;

        final RetroInterface apiService = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);
        apiService.partnerOtvoreniRacuni(SessionManager.getInstance().getFirma(),partnerID, kupacPrimalac, cKupacZaOdjeljak).enqueue(new Callback<OtvorneStavkeResponse>()
        {
            @Override
            public void onResponse(Call<OtvorneStavkeResponse> call, Response<OtvorneStavkeResponse> response)
            {
                try
                {
                    if (response.isSuccessful())
                    {
                        // No notify here; the notify in the finally block below covers this clear
                        // on every outcome.
                        listaRacuna.clear();
                        if(response.body()!=null)
                        {
                            if(response.body().getBroj()>0)
                            {
                                // rDugAll sums getDugovanje() over all rows, while mDug is
                                // overwritten each pass and so ends as the last row's getMaxDug().
                                Double rDugAll = 0.0;
                                Double mDug = 0.0;
                                OtvoreneStavke oS;
                                List<OtvoreneStavke> lRac = response.body().getListaRacuna();
                                for (int i=0; i<lRac.size();i++)
                                {
                                    oS = new OtvoreneStavke();
                                    oS.setKupac(partnerID);
                                    oS.setRacun(lRac.get(i).getRacun());
                                    oS.setDatumracuna(lRac.get(i).getDatumracuna());
                                    oS.setDatumdpo(lRac.get(i).getDatumdpo());
                                    oS.setIznos(lRac.get(i).getIznos());
                                    oS.setDugovanje(lRac.get(i).getDugovanje());
                                    oS.setMaxDug(lRac.get(i).getMaxDug());
                                    oS.setPreostaliDug(0.0d);
                                    rDugAll+=lRac.get(i).getDugovanje();
                                    mDug = lRac.get(i).getMaxDug();
                                    listaRacuna.add(oS);
                                }
                                // The summary row is added only when the last row's maxDug is
                                // nonzero. Example: maxDug 1000 and dugovanja 300 and 200 give
                                // rDugAll 500, so the row shows iznos 1000 and dugovanje and
                                // preostaliDug 500; debts above the maximum give a negative
                                // remainder.
                                if (mDug != 0.0)
                                {
                                    oS = new OtvoreneStavke();
                                    // "-42" marks the summary row; the view holder's Bind checks
                                    // this value to print the text as is and swap the labels.
                                    oS.setKupac("-42");
                                    oS.setRacun("Maksimalni dug i preostalo");
                                    // Both dates are set to the current day as int dates so the
                                    // date fields format like regular rows.
                                    oS.setDatumracuna(DTUtills.datumUIntOdSada());
                                    oS.setDatumdpo(DTUtills.datumUIntOdSada());
                                    oS.setIznos(mDug);
                                    oS.setDugovanje(mDug-rDugAll);
                                    oS.setMaxDug(mDug);
                                    oS.setPreostaliDug(mDug-rDugAll);
                                    listaRacuna.add(oS);
                                }
                            }
                        }
                    }
                    else
                    {
                        String errMsg = RetrofitErrorHelper.getMessage(response.raw().message(),response.raw().code(), KupciIstorija.this);
                        Snackbar.make(myCoordinator, errMsg, Snackbar.LENGTH_SHORT).show();
                    }
                    // Reached after both a success and an HTTP error; exceptions clear the spinner
                    // in the catch block instead.
                    swipeRefreshLayout.setRefreshing(false);
                }
                catch (Exception e)
                {
                    swipeRefreshLayout.setRefreshing(false);
                    Snackbar.make(myCoordinator, e.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
                finally
                {
                    // Notifying in finally redraws the list after success, error or exception, so
                    // a cleared list always shows its placeholder.
                    racuniAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<OtvorneStavkeResponse> call, Throwable t)
            {
                swipeRefreshLayout.setRefreshing(false);
                Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both list items set the mode before rebuilding the adapter and reloading, because
     * setupRecyclerView and populateGrid both branch on istorija_ili_kartica.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener()
    {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item)
        {
            String ttl = "";
            switch (item.getItemId())
            {
                case R.id.navigation_istorija:
                    ttl = getResources().getString(R.string.action_p_istorija);
                    istorija_ili_kartica = 0;
                    setTitle(ttl);
                    setupRecyclerView(resajklView);
                    populateGrid();
                    return true;
                case R.id.navigation_kartica:
                    ttl = getResources().getString(R.string.btn_kartica);
                    istorija_ili_kartica = 1;
                    setTitle(ttl);
                    setupRecyclerView(resajklView);
                    populateGrid();
                    return true;
                // Any other item opens IstorijaArtikala with the partner, recipient and
                // centralaKupca extras; returning true marks the item as selected.
                default:
                {
                    Intent intent = new Intent(KupciIstorija.this, IstorijaArtikala.class);
                    intent.putExtra(KEY_PARTNER, partnerID);
                    intent.putExtra(KEY_KUPACPRIMALAC,kupacPrimalac);
                    intent.putExtra(KEY_CENTRALAKUPCA,centralaKupca);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                    return true;
                }
            }
        }
    };

    private class OtvoreniRacuniRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * The value 10 differs from the 0 that the base getItemViewType returns, which separates
         * the placeholder from data rows.
         */
        private static final int EMPTY_VIEW = 10;
        private final List<OtvoreneStavke> mLista;

        private OtvoreniRacuniRecyclerViewAdapter(List<OtvoreneStavke> values)
        {
            // Keeps the activity's list reference, not a copy, so clears and adds made in the
            // callbacks show up after a notify.
            mLista = values;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            if (viewType == EMPTY_VIEW)
            {
                final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_otvorenestavke_view, parent, false);
                return new EmptyViewHolder(v);
            }
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.otvorenestavke_list_content, parent, false);
            return new myViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
        {
            // The placeholder holder has no fields, so only data rows are bound.
            if (holder instanceof myViewHolder)
            {
                myViewHolder h = (myViewHolder)holder;
                OtvoreneStavke record = mLista.get(position);
                h.Bind(record);
            }
        }

        private class myViewHolder extends RecyclerView.ViewHolder
        {
            final View mView;
            final TextView dok;
            final TextView datum;
            final TextView datumDPO;
            final TextView iznos;
            final TextView iznosDugovanja;
            final TextView lblIznos;
            final TextView lblIznosDug;
            /**
             * The label texts from the layout are captured once, so a recycled holder that last
             * showed the summary row can restore the normal labels.
             */
            final CharSequence lblIznosTekst;
            final CharSequence lblIznosDugTekst;

            private myViewHolder(View view)
            {
                super(view);
                mView = view;
                dok = view.findViewById(R.id.lbnBrojRacuna);
                datum = view.findViewById(R.id.lbnDatum);
                datumDPO = view.findViewById(R.id.lbnDatumDPO);
                iznos = view.findViewById(R.id.lbnIznos);
                iznosDugovanja = view.findViewById(R.id.lbnIznosDug);
                lblIznos = view.findViewById(R.id.lblIznos);
                lblIznosDug = view.findViewById(R.id.lblIznosDug);
                lblIznosTekst = lblIznos.getText();
                lblIznosDugTekst = lblIznosDug.getText();
            }

            private void Bind(OtvoreneStavke item)
            {
                // The summary row shows its racun text unformatted with the max-debt and
                // remaining-debt labels; other rows format the racun through racun_string and put
                // back the original labels.
                if (item.getKupac().equals("-42"))
                {
                    dok.setText(item.getRacun());
                    lblIznos.setText(getString(R.string.lbl_maxdugovanje));
                    lblIznosDug.setText(getString(R.string.lbl_ostalodugovanje));
                }
                else
                {
                    dok.setText(String.format(getResources().getString(R.string.racun_string), item.getRacun()));
                    lblIznos.setText(lblIznosTekst);
                    lblIznosDug.setText(lblIznosDugTekst);
                }
                // Dates are stored as ints and turned into display text by DTUtills before being
                // inserted into the format strings.
                datum.setText(String.format(getResources().getString(R.string.datum_string), DTUtills.formatDatumOdInt(item.getDatumracuna())));
                datumDPO.setText(String.format(getResources().getString(R.string.dpo_string), DTUtills.formatDatumOdInt(item.getDatumdpo())));
                // Amounts use the activity's df, so 250.5 shows as "250,50".
                iznos.setText(df.format(item.getIznos()));
                iznosDugovanja.setText(df.format(item.getDugovanje()));
            }
        }

        private class EmptyViewHolder extends RecyclerView.ViewHolder
        {
            private EmptyViewHolder(View view)
            {
                super(view);
            }
        }

        @Override
        public int getItemCount()
        {
            // An empty list still reports one item so the placeholder row appears: 0 records give
            // 1 row, 3 records give 3 rows.
            return (mLista.size() > 0) ? mLista.size() : 1;
        }

        @Override
        public int getItemViewType(int position)
        {
            // The type is chosen from the list size, not the position, so the single row of an
            // empty list is always the placeholder.
            return (mLista.size() == 0) ? EMPTY_VIEW : super.getItemViewType(position);
        }
    }

    private class ZaglavljaItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private static final int EMPTY_VIEW = 10;
        private final List<Zaglavlje> mLista;

        private ZaglavljaItemRecyclerViewAdapter(List<Zaglavlje> items)
        {
            mLista = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            if (viewType == EMPTY_VIEW)
            {
                // Same placeholder scheme as the racuni adapter, with its own empty layout.
                final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view, parent, false);
                return new EmptyViewHolder(v);
            }
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.predracun_template_list_content, parent, false);
            return new myViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
        {
            if (holder instanceof myViewHolder)
            {
                final myViewHolder h = (myViewHolder)holder;
                final Zaglavlje zZaglavlje = mLista.get(position);

                h.Bind(zZaglavlje);

                // The listener is set again on every bind and captures this bind's Zaglavlje, so a
                // recycled view opens the record it currently shows.
                h.mView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        final Context context = v.getContext();
                        Intent aIntent = new Intent(KupciIstorija.this, KupPrimIstStavke.class);
                        Bundle aBundle = new Bundle();

                        // The header id and the row position go under plain "zagID" and "index"
                        // keys, alongside the three shared extra keys.
                        aBundle.putInt("zagID", zZaglavlje.getId());
                        // getAdapterPosition is read when the click happens, so it reflects the
                        // row's position at that moment rather than at bind time.
                        aBundle.putInt("index",h.getAdapterPosition());
                        aBundle.putString(KEY_PARTNER,partnerID);
                        aBundle.putString(KEY_CENTRALAKUPCA,centralaKupca);
                        aBundle.putInt(KEY_KUPACPRIMALAC, kupacPrimalac);

                        aIntent.putExtras(aBundle);
                        context.startActivity(aIntent);
                        overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                    }
                });
            }
        }

        @Override
        public int getItemCount()
        {
            // One placeholder row when empty, otherwise one row per header.
            return (mLista.size() > 0) ? mLista.size() : 1;
        }

        @Override
        public int getItemViewType(int position)
        {
            return (mLista.size() == 0) ? EMPTY_VIEW : super.getItemViewType(position);
        }

        public class myViewHolder extends RecyclerView.ViewHolder
        {
            public final View mView;
            private final TextView brojRacuna;
            public final TextView kupac;
            public final TextView primalac;
            private final TextView datDok;
            private final TextView vpv;
            public final TextView mpv;
            private final TextView napomenA;

            Zaglavlje cZag;

            private myViewHolder(View view)
            {
                super(view);
                mView = view;
                kupac = view.findViewById(R.id.imefirme);
                primalac = view.findViewById(R.id.imeprimaoca);
                brojRacuna = view.findViewById(R.id.brojfakture);
                datDok = view.findViewById(R.id.datum);
                vpv = view.findViewById(R.id.iznosvpv);
                mpv = view.findViewById(R.id.iznosmpv);

                napomenA = view.findViewById(R.id.napomenaPredracuna);
            }

            public void Bind(Zaglavlje zItem)
            {
                cZag = zItem;
                brojRacuna.setText(zItem.getBroj());
                kupac.setText(zItem.getKupacnaziv());
                primalac.setText(zItem.getPrimalacnaziv());
                // The date is formatted by DTUtills and wrapped by the datum_u_zagradama format
                // string.
                datDok.setText(String.format(getResources().getString(R.string.datum_u_zagradama), DTUtills.formatDatumOdInt(zItem.getDatum())));
                napomenA.setText(zItem.getNapomena());
                // vpv and mpv are filled only when the inflated layout contains those ids, since
                // findViewById returns null for an id the layout lacks.
                if (vpv!=null)
                {
                    vpv.setText(df.format(zItem.getVpv()));
                }
                if(mpv!=null)
                {
                    mpv.setText(df.format(zItem.getMpv()));
                }
            }
        }

        private class EmptyViewHolder extends RecyclerView.ViewHolder
        {
            private EmptyViewHolder(View view)
            {
                super(view);
            }
        }
    }
}
