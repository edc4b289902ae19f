/*
 * Shows stock figures for one article inside one inventory document, chosen by an int extra. The
 * user types a code or barcode, and when the field loses focus with changed text, the article is
 * looked up in local SQLite, first by code and then by barcode. A match fills the two labels and
 * starts a Retrofit request whose rows go into the shared listaArtikala shown by the RecyclerView.
 * The query is kept in prosljedjeniUpit so that onResume, which rebuilds the adapter each time,
 * can run the lookup again. A non-cancelable ProgressDialog covers each request.
 */
package ba.eline.android.ami.uiNovi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Artikal;
import ba.eline.android.ami.klase.ArtikalInfo;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.ArtikalInfoResponse;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventuraStavke extends AppCompatActivity {
    /**
     * Intent extra key; its int value becomes rmzID, which is sent with every request.
     */
    public  static final String KEY_ID="zagid";
    RecyclerView resajklView;
    ArrayList<ArtikalInfo>listaArtikala;
    ArtikalRecyclerViewAdapter artikalAdapter;
    CoordinatorLayout myCoordinator;
    Toolbar mToolbar;
    ActionBar mActionBar;
    DecimalFormat df;
    ProgressDialog pDialog;
    /**
     * Holds the most recently enqueued request so onDestroy can cancel it; each populateGrid call
     * replaces it.
     */
    private Call<ArtikalInfoResponse> inventuraStavkaCall;
    EditText txtSifraBarkodUnos;
    TextView lblartikalNaziv;
    TextView lblsifraArtikla;
    String mFirma;
    /**
     * Last searched text; populateGrid sends this field, not its argument, so it must be set
     * before the lookup runs. Empty means nothing has been searched yet.
     */
    String prosljedjeniUpit = "";
    /**
     * Sent as the fourth request argument: 0 when the article matched by code, 1 when it matched
     * by barcode.
     */
    int jeLiSifra = 0;
    /**
     * Snapshot of the field text taken before each edit; izlazniString below holds the text after
     * it.
     */
    private String  ulazniString="";
    private String  izlazniString="";
    /**
     * Stays 0 when the activity is started with no extras at all.
     */
    int rmzID=0;
    @Override
    protected void onCreate(Bundle    savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ainventura_stavke);
        mToolbar = findViewById(R.id.toolbar);
        myCoordinator = findViewById(R.id.mojKoordinator);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if(mActionBar !=null) {
            //Display home as up enabled
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Firm used both for the local SQLite lookups and for the request.
        mFirma = SessionManager.getInstance().getFirma();
        txtSifraBarkodUnos = findViewById(R.id.unosBarkoda_Sifre);
        if(txtSifraBarkodUnos!=null){
            // The watcher only records text; the search itself starts from the focus listener.
            txtSifraBarkodUnos.addTextChangedListener(sifraBarkodSlusac);
            txtSifraBarkodUnos.setOnFocusChangeListener(unosFocusChanged);
        }
        lblsifraArtikla = findViewById(R.id.lblSifraKataloski);
        lblartikalNaziv = findViewById(R.id.lblArtikalNaziv);

        //promjena separatora za decimale
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // With pattern "0.000" every value shows exactly three decimals and a '.' separator
        // whatever the device locale, e.g. 12.5 becomes "12.500".
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("0.000", symbols);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Učitavanje ...");
        pDialog.setIndeterminate(false);
        // The user cannot dismiss it, so it stays up until hidepDialog runs from the callback or
        // onDestroy.
        pDialog.setCancelable(false);
        //KREIRANJE RECYCLERVIEV-A
        resajklView = findViewById(R.id.artikalinfo_list);
        listaArtikala = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        // With extras that lack KEY_ID the activity closes; with no extras at all it keeps running
        // with rmzID 0.
        if (extras != null) {
            //ZAGLAVLJE
            if (extras.containsKey(KEY_ID)) {
                rmzID = extras.getInt(KEY_ID);
            }  else {
                finish();
            }
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume and builds a new adapter over the same list; because onResume
        // follows onCreate, artikalAdapter exists before populateGrid can use it.
        setupRecyclerView(resajklView);
        // Repeats the last search when the activity comes back to the foreground, so the rows are
        // fetched again.
        if(!prosljedjeniUpit.equals("")){
            pronadjiArtikal(prosljedjeniUpit);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit call onFailure with isCanceled() true, which returns early, so
        // no Snackbar is shown on a closing activity.
        if (inventuraStavkaCall != null)
            inventuraStavkaCall.cancel();
        // Dismisses the dialog before the window goes away.
        hidepDialog();
        super.onDestroy();
    }

    //region Back default
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id= item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Parent comes from the manifest; when none is declared nothing happens, but the
                // event is still reported as handled.
                Intent mIntent = NavUtils.getParentActivityIntent(this);
                if(mIntent!=null) {
                    NavUtils.navigateUpTo(this, mIntent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private  void setupRecyclerView(RecyclerView recyclerView)
    {
        artikalAdapter = new ArtikalRecyclerViewAdapter(listaArtikala);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemAnimator mAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(mAnimator);
        recyclerView.setHasFixedSize(false);
        // setupRecyclerView runs on each resume, so this check keeps dividers from stacking up.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        recyclerView.setAdapter(artikalAdapter);
    }
    private class ArtikalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private List<ArtikalInfo> mLista;
        /**
         * View type for the placeholder row; real rows use the default type 0.
         */
        private static final int EMPTY_VIEW = 10;
        private ArtikalRecyclerViewAdapter(List<ArtikalInfo> lista)
        {
            mLista = lista;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (viewType == EMPTY_VIEW) {
                //vraca prazan view ako nema podataka
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view, parent, false);
                return new EmptyViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_inventura_stavka, parent, false);
            return new myViewHolder(view);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // Placeholder rows get the "no items" text, real rows get their item's figures.
            if (holder instanceof myViewHolder) {
                ((myViewHolder) holder).bind(mLista.get(position));
            } else if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).prazniText.setText(getResources().getString(R.string.dokument_nema_stavki));
            }
        }
        @Override
        public int getItemCount() {
            // An empty list still reports one item, so the placeholder row is shown, e.g. 0 rows
            // gives a count of 1.
            if (mLista.size() > 0) {
                return mLista.size();
            } else {
                return 1;
            }
        }

        @Override
        public int getItemViewType(int position)
        {
            // With an empty list the only position is the placeholder; otherwise every position
            // uses the default type.
            if (mLista.size() == 0)
                return EMPTY_VIEW;
            else return super.getItemViewType(position);
        }
        //region CLASS myviewholder
        public class myViewHolder extends RecyclerView.ViewHolder
        {
            public final View mView;
            private TextView knjigStanje;
            private TextView invStanje;
            private TextView noviPromet;
            private TextView ukupnoDec;
            private TextView trenutnoStanje;
            private myViewHolder(View view)
            {
                super(view);
                mView = view;
                knjigStanje = mView.findViewById(R.id.knjigStanje);
                invStanje = mView.findViewById(R.id.invStanje);
                noviPromet = mView.findViewById(R.id.noviPromet);
                ukupnoDec = mView.findViewById(R.id.ukupno);
                trenutnoStanje = mView.findViewById(R.id.trenutnoStanje);
            }
            public void bind(ArtikalInfo stavka)
            {
                // Each label shows one ArtikalInfo number formatted with df: vpc, mpc, stanje,
                // raspolozivo and trenutnostanje in that order.
                knjigStanje.setText(df.format(stavka.getVpc()));
                invStanje.setText(df.format(stavka.getMpc()));
                noviPromet.setText(df.format(stavka.getStanje()));
                ukupnoDec.setText(df.format(stavka.getRaspolozivo()));
                trenutnoStanje.setText(df.format(stavka.getTrenutnostanje()));
            }
        }//end class viewholder
        //endregion
        //region CLASS EMPTYVIEW
        public class EmptyViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            private final TextView prazniText;
            private EmptyViewHolder(View view) {
                super(view);
                mView = view;
                // Text is set in onBindViewHolder from a string resource.
                prazniText = (TextView) mView.findViewById(R.id.empty_view);
            }
        }
        //endregion
    }//end class adapter
    TextWatcher sifraBarkodSlusac = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captures the text before each change so afterTextChanged can tell whether it really
            // changed.
            ulazniString = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the new text only when it differs from the snapshot; after typing "a" then
            // "b", ulazniString is "a" and izlazniString "ab".
            if(!ulazniString.equals(s.toString())){
                izlazniString = s.toString();
            }
        }
    };
    View.OnFocusChangeListener unosFocusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A search runs only when the field loses focus, not on every keystroke.
            if(!hasFocus) {
                //provjera da li se izlazni i ulazni string razlikuju
                if(!izlazniString.equals(ulazniString))
                {
                    prosljedjeniUpit = izlazniString;
                    pronadjiArtikal(prosljedjeniUpit);
                }
            }
        }
    };
    //pretraga po šifri ili barkodu
    private void pronadjiArtikal(String unos)
    {
        // Looks up by article code first and falls back to barcode only when that finds nothing.
        Artikal mArtikal = DBHandler.DajArtikal(mFirma, unos);
        // If both lookups return null nothing happens: the labels and list keep their previous
        // contents.
        if (mArtikal == null) {
            Artikal artBarkod = DBHandler.DajArtikalKratkoPoBarKodu(mFirma, unos);
            if(artBarkod != null) {
                jeLiSifra = 1;
                // Starts the request before filling the labels, so the labels show the local match
                // while the server rows are still loading.
                populateGrid();
                lblsifraArtikla.setText(String.format(getResources().getString(R.string.sifra_kataloski_string), artBarkod.getSifra(), artBarkod.getKataloski()));
                lblartikalNaziv.setText(String.format(getResources().getString(R.string.dva_stringa_sa_zagradama), artBarkod.getNaziv(), artBarkod.getJm()));
            }
        } else {
            jeLiSifra = 0;
            populateGrid();
            lblsifraArtikla.setText(String.format(getResources().getString(R.string.sifra_kataloski_string), mArtikal.getSifra(), mArtikal.getKataloski()));
            lblartikalNaziv.setText(String.format(getResources().getString(R.string.dva_stringa_sa_zagradama), mArtikal.getNaziv(),mArtikal.getJm()));
        }
    }
    //endregion
    //region Populate grid
    private void populateGrid()
    {
        // Clearing and notifying right away makes the placeholder row show while the request runs.
        showpDialog();
        listaArtikala.clear();
        artikalAdapter.notifyDataSetChanged();
        final RetroInterface apiService = RetroClient.getAuthClient().create(RetroInterface.class);
        // Sends firm, document id, search text and match kind; the same call object is stored so
        // it can be cancelled later.
        Call<ArtikalInfoResponse> listaArtikalaNovi = apiService.inventuraStavka(mFirma, rmzID, prosljedjeniUpit, jeLiSifra);
        inventuraStavkaCall = listaArtikalaNovi;
        listaArtikalaNovi.enqueue(new Callback<ArtikalInfoResponse>() {
            @Override
            public void onResponse(Call<ArtikalInfoResponse> call, Response<ArtikalInfoResponse> response)
            {
                try {
                    if (response.isSuccessful()) {
                        // Cleared again so rows from a response always replace, never append to,
                        // earlier rows.
                        listaArtikala.clear();
                        if (response.body() != null) {
                            // A positive getBroj() means rows are copied; zero or less shows the
                            // server's getGreska() text instead.
                            if (response.body().getBroj() > 0) {
                                List<ArtikalInfo> mLista = response.body().getArtikalList();
                                for (int i = 0; i < mLista.size(); i++) {
                                    // Each row is copied field by field into a new ArtikalInfo;
                                    // fields not set here keep their default values.
                                    ArtikalInfo mArtikal = new ArtikalInfo();
                                    mArtikal.setArtikalNaziv(mLista.get(i).getArtikalNaziv());
                                    mArtikal.setFirmaID(mLista.get(i).getFirmaID());
                                    mArtikal.setKataloskiBroj(mLista.get(i).getKataloskiBroj());
                                    mArtikal.setMpc(mLista.get(i).getMpc());
                                    mArtikal.setRaspolozivo(mLista.get(i).getRaspolozivo());
                                    mArtikal.setSifra(mLista.get(i).getSifra());
                                    mArtikal.setSkladistenaziv(mLista.get(i).getSkladistenaziv());
                                    mArtikal.setStanje(mLista.get(i).getStanje());
                                    mArtikal.setVpc(mLista.get(i).getVpc());
                                    mArtikal.setZamjenskaGrupa(mLista.get(i).getZamjenskaGrupa());
                                    mArtikal.setTrenutnostanje(mLista.get(i).getTrenutnostanje());
                                    listaArtikala.add(mArtikal);
                                }
                                hidepDialog();
                            }
                            else{
                                hidepDialog();
                                Snackbar.make(myCoordinator, "SRV:" + response.body().getGreska(), Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            hidepDialog();
                        }
                    } else {
                        hidepDialog();
                        // Non-2xx replies are turned into a message from the HTTP status text and
                        // code.
                        String message = RetrofitErrorHelper.getMessage(response.raw().message(),response.raw().code(),InventuraStavke.this );
                        Snackbar.make(myCoordinator,message,Snackbar.LENGTH_LONG).show();
                    }
                }
                catch (SecurityException ex){
                    hidepDialog();
                    Snackbar.make(myCoordinator, "Sta:" + ex.getMessage(), Snackbar.LENGTH_LONG).show();
                }
                finally {
                    // Runs in every branch so the list always redraws, showing either the new rows
                    // or the placeholder.
                    artikalAdapter.notifyDataSetChanged();
                }
            }//end onresponse
            @Override
            public void onFailure(Call<ArtikalInfoResponse> call, Throwable t)
            {
                // Cancelled calls return silently; onDestroy has already hidden the dialog.
                if (call.isCanceled())
                    return;
                hidepDialog();
                Snackbar.make(myCoordinator, "Greška:" + t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }
    private void showpDialog()
    {
        // Guards against showing the dialog twice when searches follow each other quickly.
        if(!pDialog.isShowing())
        {
            pDialog.show();
        }
    }
    private void hidepDialog()
    {
        // Shared by the callback and onDestroy, so it checks both that the dialog exists and that
        // it is showing.
        if(pDialog!=null && pDialog.isShowing())
        {
            pDialog.dismiss();
        }
    }
}
