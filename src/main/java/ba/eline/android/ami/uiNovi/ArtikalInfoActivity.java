/*
 * Shows warehouse stock and prices for one article, looked up by code or barcode, either passed in
 * through the intent or typed into an input field. Each lookup first tries the local database by
 * code and then by barcode. On a match it fills the header labels, asks the server for
 * per-warehouse rows through populateGrid and fetches the article image with a separate request.
 * Typed queries are taken when the field loses focus, using the text held by the TextWatcher.
 * onResume rebuilds the adapter over the shared listaArtikala and repeats the last lookup.
 * onDestroy cancels the pending stock call so a late answer cannot touch the closed screen.
 */
package ba.eline.android.ami.uiNovi;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Artikal;
import ba.eline.android.ami.klase.ArtikalInfo;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.ArtikalInfoResponse;
import ba.eline.android.ami.retrofitklase.DownloadResponse;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the lookup state in fields: prosljedjeniUpit is the current query, jeLiSifra tells the
 * server how to read it, and listaArtikala is the one list every adapter instance shows.
 */
public class ArtikalInfoActivity extends AppCompatActivity {

    //ARTIKAL POLJA
    TextView lblsifraArtikla;
    TextView lblartikalNaziv;
    ImageView slika;

    //FORMATIRANJE
    DecimalFormat df;
    DecimalFormat df2;

    //PROGRESDIALOG
    ProgressDialog pDialog;

    //OSTALO
    EditText txtSifraBarkodUnos;

    /**
     * Empty means no query yet; onResume only runs a lookup when this is non-empty.
     */
    String prosljedjeniUpit = "";
    /**
     * Sent to the server as the lookup mode: pronadjiArtikal sets 0 after a match by code and 1
     * after a match by barcode, always before populateGrid reads it.
     */
    int jeLiSifra = 0;
    /**
     * ulazniString is the field text before the latest edit and izlazniString the text after an
     * edit that changed it; the focus listener compares the two to decide whether to search.
     */
    private String ulazniString = "", izlazniString = "";

    /**
     * Intent extra keys: the first carries the query string, the second an int read into
     * jeLiSifra, which defaults to 0 when absent.
     */
    public static final String KEY_SIFRA = "prosljedjenasifra";
    public static final String KEY_SIFRABARKOD = "jelisifrabarkod";


    //ZA RECYLCER VIEW
    RecyclerView resajklView;
    ArrayList<ArtikalInfo> listaArtikala;
    ArtikalRecyclerViewAdapter artikalAdapter;

    //Za navigaciju NOVA
    ActionBar mActionBar;

    CoordinatorLayout myCoordinator;
    Toolbar mToolbar;

    String mFirma;

    /**
     * Kept so a newer stock request or onDestroy can cancel the one still running.
     */
    private Call<ArtikalInfoResponse> artikalInfoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artikal_info);

        //NAVIGACIJA NOVA
        mToolbar = findViewById(R.id.toolbar);

        myCoordinator = findViewById(R.id.coordinator_artikalInfo);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();

        //hide back button
        if (mActionBar != null)
            mActionBar.setDisplayHomeAsUpEnabled(false);

        // The company read here is passed to every local lookup and stock request and stamped onto
        // each result row.
        mFirma = SessionManager.getInstance().getFirma();

        txtSifraBarkodUnos = findViewById(R.id.unosBarkoda_Sifre);
        if (txtSifraBarkodUnos != null) {
            txtSifraBarkodUnos.addTextChangedListener(sifraBarkodSlusac);
            txtSifraBarkodUnos.setOnFocusChangeListener(unosFocusChanged);
        }
        lblsifraArtikla = findViewById(R.id.lblSifraKataloski);
        lblartikalNaziv = findViewById(R.id.lblArtikalNaziv);
        slika = findViewById(R.id.slikaArtikla);

        //FORMATIRANJE BROJEVA
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        // Both separators are set to a dot. With the patterns below, 12.5 prints as 12.500 through
        // df and 12.50 through df2, the latter used for the retail price.
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator('.');

        df = new DecimalFormat("0.000", otherSymbols);
        df2 = new DecimalFormat("0.00", otherSymbols);

        //UCITAVANJE PODATAKA
        pDialog = new ProgressDialog(this);
        // Not cancelable, so the screen stays blocked until populateGrid's callback hides the
        // dialog.
        pDialog.setMessage("Učitavanje ...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);


        resajklView = findViewById(R.id.artikalinfo_list);
        listaArtikala = new ArrayList<ArtikalInfo>();

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            if (extras.containsKey(KEY_SIFRA))
                prosljedjeniUpit = extras.getString(KEY_SIFRA);
            // getInt returns 0 when the key is missing, so a caller that passes only the query
            // gets mode 0.
            jeLiSifra = extras.getInt(KEY_SIFRABARKOD);
        }

        // Runs only after mToolbar is assigned, because the overridden setTitle writes to it
        // directly.
        setTitle(getResources().getString(R.string.btn_nav_artikalinfo));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume and makes a new adapter over the same list, so rows already loaded
        // stay visible.
        setupRecyclerView(resajklView);
        // Repeats the lookup for the passed or last searched query each time the screen comes back
        // to the front.
        if(!prosljedjeniUpit.equals("")){
            pronadjiArtikal(prosljedjeniUpit);
        }

    }

    @Override
    protected void onDestroy() {
        // A cancelled call ends in onFailure, which returns early because isCanceled is true, so
        // no snackbar or list update follows.
        if (artikalInfoCall != null)
            artikalInfoCall.cancel();
        // Dismissed here because a dialog still showing when the activity is destroyed would
        // outlive its window.
        hidepDialog();
        super.onDestroy();
    }

    /**
     * Writes the title to the toolbar and also to the action bar, which can be null when no
     * support action bar was set.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Set title on Toolbar
        mToolbar.setTitle(title);

        // Set title on ActionBar too
        if (mActionBar != null)
            mActionBar.setTitle(title);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide animation to the transition that closing this screen starts.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    TextWatcher sifraBarkodSlusac = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Recorded before each edit. For example, typing C into AB stores AB here.
            ulazniString = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only an edit that changed the text updates izlazniString, so in the example it
            // becomes ABC.
            if (!ulazniString.equals(s.toString())) {
                izlazniString = s.toString();
            }
        }
    };

    /**
     * Runs a lookup when the field loses focus and the last edited text differs from the text
     * before that edit, storing it first in prosljedjeniUpit because populateGrid reads the field,
     * not the argument.
     */
    View.OnFocusChangeListener unosFocusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                if (!izlazniString.equals(ulazniString)) {
                    prosljedjeniUpit = izlazniString;
                    pronadjiArtikal(prosljedjeniUpit);
                }
            }
        }
    };


    /**
     * Shows one row per warehouse entry or, when the list is empty, a single no-data row.
     */
    private class ArtikalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ArtikalInfo> mLista;
        /**
         * Any value different from the default type 0 that getItemViewType returns for real rows
         * works here.
         */
        private static final int EMPTY_VIEW = 10;

        private ArtikalRecyclerViewAdapter( List<ArtikalInfo> items) {
            mLista = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // The empty layout gets its own holder so onBindViewHolder can tell the two kinds
            // apart by instanceof.
            if (viewType == EMPTY_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view, parent, false);
                return new EmptyViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_artikalinfo_list, parent, false);
                return new myViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Real rows cast the list item directly; the empty holder only gets its no-data text.
            if (holder instanceof myViewHolder)
                ((myViewHolder) holder).bind((ArtikalInfo) mLista.get(position));
            else if (holder instanceof EmptyViewHolder)
                ((EmptyViewHolder) holder).prazniText.setText(R.string.string_nema_podataka);

        }

        @Override
        public int getItemCount() {
            // Reporting 1 for an empty list makes room for the single placeholder row; position 0
            // then maps to EMPTY_VIEW.
            if (mLista.size() > 0)
                return mLista.size();
            else
                return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Decided by list size, not position, so any position in an empty list is the
            // placeholder.
            if (mLista.size() == 0)
                return EMPTY_VIEW;
            return super.getItemViewType(position);
        }

        public class myViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            private TextView skladiste;
            private TextView raspolozivo;
            private TextView stanje;
            private TextView vpc;
            private TextView mpc;
            private TextView lokacija;

            private myViewHolder(View view) {
                super(view);
                mView = view;

                skladiste = view.findViewById(R.id.Skladiste);
                raspolozivo = view.findViewById(R.id.Raspolozivo);
                stanje = view.findViewById(R.id.Stanje);
                vpc = view.findViewById(R.id.vpc);
                mpc = view.findViewById(R.id.mpc);
                lokacija = view.findViewById(R.id.Lokacija);
            }

            /**
             * Quantities and the wholesale price use three decimals through df, the retail price
             * two through df2, each inserted into its own format string resource.
             */
            public void bind(final ArtikalInfo artp) {
                skladiste.setText(artp.getSkladistenaziv());
                raspolozivo.setText(String.format(getResources().getString(R.string.raspolozivo_string), df.format(artp.getRaspolozivo())));
                stanje.setText(String.format(getResources().getString(R.string.stanje_string), df.format(artp.getStanje())));
                vpc.setText(String.format(getResources().getString(R.string.vpc_string), df.format(artp.getVpc())));
                mpc.setText(String.format(getResources().getString(R.string.mpc_string), df2.format(artp.getMpc())));
                lokacija.setText(artp.getLokacija());
            }
        }

        public class EmptyViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            private final TextView prazniText;

            private EmptyViewHolder(View view) {
                super(view);
                mView = view;
                prazniText = view.findViewById(R.id.empty_view);
            }
        }
    }

    /**
     * Adds the divider only when none is attached yet, since this runs on every onResume with the
     * same RecyclerView.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        artikalAdapter = new ArtikalRecyclerViewAdapter(listaArtikala);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setAdapter(artikalAdapter);
    }

    /**
     * The parameter shadows the field of the same name; both callers pass the field, so
     * populateGrid, which reads the field, sends the same query.
     */
    private void pronadjiArtikal(String prosljedjeniUpit){
        // The local lookup receives the query in upper case, while populateGrid sends the field as
        // typed.
        Artikal artikal = DBHandler.DajArtikal(mFirma, prosljedjeniUpit.toUpperCase());
        String sifraArtikla = "";
        boolean slikaImaNaseg = false;
        if (artikal != null) {
            sifraArtikla = artikal.getSifra();
            // Set before populateGrid so the server receives mode 0 for a code match; the barcode
            // branch sets 1 for the same reason.
            jeLiSifra = 0;
            populateGrid();
            lblsifraArtikla.setText(String.format(getResources().getString(R.string.sifra_kataloski_string), artikal.getSifra(), artikal.getKataloski()));
            lblartikalNaziv.setText(String.format(getResources().getString(R.string.dva_stringa_sa_zagradama), artikal.getNaziv(), artikal.getJm()));
            slikaImaNaseg = true;
        } else {
            // Tried only when no article matched by code, so a code match always wins over a
            // barcode match.
            Artikal artikalKratko = DBHandler.DajArtikalKratkoPoBarKodu(mFirma, prosljedjeniUpit.toUpperCase());
            if (artikalKratko != null) {
                jeLiSifra = 1;
                populateGrid();
                sifraArtikla = artikalKratko.getSifra();
                lblsifraArtikla.setText(String.format(getResources().getString(R.string.sifra_kataloski_string), artikalKratko.getSifra(), artikalKratko.getKataloski()));
                lblartikalNaziv.setText(String.format(getResources().getString(R.string.dva_stringa_sa_zagradama), artikalKratko.getNaziv(), artikalKratko.getJm()));
                slikaImaNaseg = true;

            } else {
                // No local match: the list, labels and image are reset right here and no server
                // request is made.
                listaArtikala.clear();
                artikalAdapter.notifyDataSetChanged();
                lblsifraArtikla.setText("");
                lblartikalNaziv.setText("");
                Drawable slikica = ContextCompat.getDrawable(this,R.drawable.noimage75x60);
                slika.setImageDrawable(slikica);
            }
        }

        // Only a local match starts the image download, which is keyed by the article code found,
        // not by the typed query.
        if (slikaImaNaseg) {
            // The placeholder goes in first so an image from a previous article does not remain
            // while this one loads.
            slika.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.noimage75x60));
            //SLIKA PREKO RETROFITA
            Call<DownloadResponse> call = RetroClient.getAuthNoCacheClient().create(RetroInterface.class).
                    ArtikalSlikaByte(SessionManager.getInstance().getFirma(), sifraArtikla);

            call.enqueue(new Callback<DownloadResponse>() {
                @Override
                public void onResponse(Call<DownloadResponse> call, Response<DownloadResponse> response) {
                    try {

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // The image is replaced only when the server reports getBroj() >
                                // 0. Otherwise, and on a failed call, the placeholder set before
                                // the request stays.
                                if (response.body().getBroj() > 0) {
                                    byte[] bajtovi = response.body().getFajla();

                                    // The decoded image is scaled to fit a 100 by 100 box, and
                                    // bytes that fail to decode show the placeholder.
                                    RequestOptions reqOptions = new RequestOptions().override(100, 100).fitCenter().error(R.drawable.noimage75x60);
                                    Glide.with(ArtikalInfoActivity.this).
                                            load(bajtovi).
                                            apply(reqOptions).
                                            into(slika);
                                }
                            }
                        }

                    } catch (Exception ex) {
                        // Errors while handling the image response are only printed, leaving
                        // whatever image is shown.
                        ex.printStackTrace();
                    }
                }

                // A failed image request leaves the screen unchanged.
                @Override
                public void onFailure(Call<DownloadResponse> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Clears the list at once and shows a blocking dialog. The adapter is only told about the
     * change once a response or a failure arrives.
     */
    private void populateGrid(){

        // The list is emptied before the request, so until the answer arrives the adapter still
        // believes it has the old rows.
        showpDialog();
        listaArtikala.clear();

        // This client is built with the session username, unlike the image request, which uses the
        // client without it.
        String tmpUsername = SessionManager.getInstance().getUsername();
        Call<ArtikalInfoResponse> call = RetroClient.getAuthNoCacheClient(tmpUsername).create(RetroInterface.class).
                artikalInfo(mFirma, prosljedjeniUpit, jeLiSifra);
        // Cancelling the previous call before storing the new one means only the latest lookup
        // fills the list; the cancelled call's onFailure returns without hiding the dialog, which
        // the new call's callback dismisses.
        if (artikalInfoCall != null)
            artikalInfoCall.cancel();
        artikalInfoCall = call;
        call.enqueue(new Callback<ArtikalInfoResponse>() {
            @Override
            public void onResponse(Call<ArtikalInfoResponse> call, Response<ArtikalInfoResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getBroj() > 0) {
                               // Server rows are copied into new objects rather than added as they
                               // are, so each row also gets the current company and a fixed
                               // current stock.
                               List<ArtikalInfo> pomArtikli = response.body().getArtikalList();
                               for(int i = 0; i < pomArtikli.size(); i++){
                                   ArtikalInfo tmpArtikal = new ArtikalInfo();
                                   tmpArtikal.setArtikalNaziv(pomArtikli.get(i).getArtikalNaziv());
                                   tmpArtikal.setFirmaID(mFirma);
                                   tmpArtikal.setKataloskiBroj(pomArtikli.get(i).getKataloskiBroj());
                                   tmpArtikal.setMpc(pomArtikli.get(i).getMpc());
                                   tmpArtikal.setRaspolozivo(pomArtikli.get(i).getRaspolozivo());
                                   tmpArtikal.setSifra(pomArtikli.get(i).getSifra());
                                   tmpArtikal.setSkladistenaziv(pomArtikli.get(i).getSkladistenaziv());
                                   tmpArtikal.setStanje(pomArtikli.get(i).getStanje());
                                   tmpArtikal.setVpc(pomArtikli.get(i).getVpc());
                                   tmpArtikal.setZamjenskaGrupa(pomArtikli.get(i).getZamjenskaGrupa());
                                   // Set to 0.0 for every row instead of being taken from the
                                   // response.
                                   tmpArtikal.setTrenutnostanje(0.0);
                                   tmpArtikal.setLokacija(pomArtikli.get(i).getLokacija());

                                   listaArtikala.add(tmpArtikal);
                               }
                               hidepDialog();
                            } else {
                                hidepDialog();
                                // A reply with getBroj() of 0 or less is shown as a server message
                                // prefixed SRV: and leaves the list empty.
                                Snackbar snackbar = Snackbar.make(myCoordinator, "SRV:" + response.body().getGreska(), Snackbar.LENGTH_SHORT);
                                snackbar.show();
                            }
                        } else {
                            hidepDialog();
                        }
                    } else {
                        hidepDialog();
                        // An HTTP error is turned into a readable message from the status text and
                        // code of the raw response.
                        String greska = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), ArtikalInfoActivity.this);
                        Snackbar snackbar = Snackbar.make(myCoordinator, greska, Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                } catch (SecurityException ex) {
                    hidepDialog();
                    Snackbar snackbar = Snackbar.make(myCoordinator, "Artikal:" + ex.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.show();
                } finally {
                    // Runs after each outcome of onResponse, including an exception not caught
                    // here, so the adapter always learns about the cleared or refilled list.
                    artikalAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailure(Call<ArtikalInfoResponse> call, Throwable t) {
                // Returns early for calls cancelled by a newer lookup or by onDestroy, so they
                // neither hide the dialog nor post a snackbar.
                if (call.isCanceled())
                    return;
                hidepDialog();
                Snackbar snackbar = Snackbar.make(myCoordinator, "Greška:" + t.getMessage(), Snackbar.LENGTH_SHORT);
                snackbar.show();
                artikalAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Checks isShowing so a second lookup started while one is running does not show the dialog
     * twice.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Checks for null as well as isShowing, so it is harmless however many callbacks run.
     */
    private void hidepDialog() {
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }
}
