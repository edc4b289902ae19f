/*
 * Shows the line items of one order document identified by narID and lets the user confirm a
 * quantity for each, either by long-pressing a row or by typing or scanning a code into the input
 * field. On start the items come from the local SQLite store through DBHandler; if it holds none,
 * they are downloaded, saved locally and the server status is changed. Quantity edits come back as
 * DialogPrenosi events on RxBusDialogs. The observer updates listaStavki in memory and writes the
 * item to the local store on a worker thread. The bottom menu can re-merge the server list, send
 * the result with zakljuciNarudzbuSync, or switch the search mode. listaStavki is the one list the
 * adapter renders, and the static pDialog is shared by every load and refresh path.
 */
package ba.eline.android.ami.uiNovi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.model.paketiklasa.DialogPrenosi;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.retrofitklase.RobnoStaResponse;
import ba.eline.android.ami.sistem.RxBusDialogs;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DividerItemDecoration;
import ba.eline.android.ami.utility.UtilsHttp;
import ba.eline.android.ami.viewsd.DialogUnosa;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NarDobavStavke extends AppCompatActivity {

    /**
     * Keys used for both the launching Intent extras and the saved instance state, so the same
     * four values can be read from either Bundle.
     */
    public static final String NAR_ID = "narid";
    public static final String NAR_DOBAV = "nardobav";
    public static final String NAR_BROJ = "narbroj";
    public static final String NAR_STATUS = "status";

    /**
     * Stays 0 when the Intent carries no NAR_ID extra, and that 0 is then used for the local query
     * and the server calls.
     */
    int narID = 0;
    String narDobav, mFirma;
    String narBroj;
    /**
     * Passed to DBHandler when items are saved locally. When items are loaded from the local store
     * it is overwritten with the first item's porezpos value.
     */
    int iStatus;
    /**
     * The same instance is handed to the adapter in onCreate, so every add, remove or edit here
     * must be followed by a notify call on dataAdapter to become visible.
     */
    ArrayList<Stavka> listaStavki;
    /**
     * Subscription to RxBusDialogs, captured in onSubscribe and disposed in onDestroy so events
     * stop reaching this instance's views.
     */
    private Disposable disposable;
    Toolbar mToolbar;
    ActionBar mActionBar;
    RecyclerView recyclerView;
    CoordinatorLayout myCoordinator;
    StavkeRecyclerViewAdapter dataAdapter;

    /**
     * Static so the static show and hide helpers can reach it. Its owner activity is recorded so
     * that only the instance that created it clears it in onDestroy.
     */
    static ProgressDialog pDialog;
    EditText txtSifraBarkodUnos;

    // region BTN_Pretrage
    private String ulazniString = "";
    private String izlazniString = "";
    private static final String PRAZAN_BARKOD = "";
    /**
     * true: entered text is matched against each item's unesenibarkod; false: it is matched
     * against sifra, directly or through a code looked up by barcode. The start value comes from
     * SessionManager and the third bottom-menu item toggles it.
     */
    boolean mPretragaPoBarkodovima = false;

    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // The two fixed ids refresh or send the order. Every other item id falls to the
            // default branch.
            switch (item.getItemId()) {
                case R.id.nav_osvjeziNar:
                    osvjeziNarudzbu();
                    return true;
                case R.id.nav_zavrsiNar:
                    zakljuciNarudzbuSync(listaStavki, narID);
                    return true;
                default:
                {
                    // Flips the search mode and swaps the tapped item's icon to show the new
                    // state. The change lasts only for this activity instance.
                    mPretragaPoBarkodovima = !mPretragaPoBarkodovima;
                    if (mPretragaPoBarkodovima) {
                        item.setIcon(R.drawable.ic_unos_skenerom_black_24dp);
                    } else {
                        item.setIcon(R.drawable.ic_unos_skenerom_ne_black_24dp);
                    }
                    return true;
                }
            }
        }
    };

    TextWatcher sifraBarkodSlusac = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captured before every change, so after several keystrokes this holds the text
            // preceding only the last one.
            ulazniString = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Updates the outgoing value only when the edit really changed the text. Example: the
            // field holds "12" and the user types "3", giving ulazniString "12" and izlazniString
            // "123".
            if ( !ulazniString.equals(s.toString())  ) {
                izlazniString = s.toString();
            }
        }
    };

    View.OnFocusChangeListener unosFocusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A search runs only when the field loses focus and its last edit changed the text.
            // After the observer clears the field, izlazniString is the empty value, and
            // pronadjiArtikal ignores it.
            if (!hasFocus) {
                boolean stringovi_su_isti = izlazniString.equals(ulazniString);
                if ( !stringovi_su_isti ) {
                    pronadjiArtikal(izlazniString);
                }
            }
        }
    };
    // endregion BTN_Pretrage

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nar_dobav_stavke);
        mToolbar = findViewById(R.id.toolbar);
        myCoordinator = findViewById(R.id.coordinator_NarStavke);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Firm and search mode are read from the session before any load, because
        // populateGridStavki and the search use them.
        mFirma = SessionManager.getInstance().getFirma();
        this.mPretragaPoBarkodovima = SessionManager.getInstance().getUnosUlazIzlaz();

        txtSifraBarkodUnos = findViewById(R.id.unosBarkoda_Sifre);
        // Listeners are attached only when the layout has the field, yet the observer and the
        // not-found branch use txtSifraBarkodUnos without this check.
        if ( txtSifraBarkodUnos != null ) {
            txtSifraBarkodUnos.addTextChangedListener(sifraBarkodSlusac);
            txtSifraBarkodUnos.setOnFocusChangeListener(unosFocusChanged);
        }
        // Must be created before populateGridStavki runs below, because showpDialog calls
        // pDialog.isShowing() without a null check.
        pDialog = new ProgressDialog(this);
        pDialog.setOwnerActivity(this);
        pDialog.setMessage("Učitavanje stavki...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);

        recyclerView = findViewById(R.id.stavke_nar_list);
        // The empty list and adapter are wired to the RecyclerView before loading, so the loaders
        // only have to fill listaStavki and notify.
        listaStavki = new ArrayList<>();
        dataAdapter = new StavkeRecyclerViewAdapter(listaStavki);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(dataAdapter);

        // Subscribed before any DialogUnosa can be opened, so no quantity event is missed. The
        // returned Disposable arrives through onSubscribe.
        RxBusDialogs.getInstance().listen().subscribe(dialogObserver());

        Bundle mBundle = getIntent().getExtras();
        String etiketaNar = "";
        if (mBundle != null) {
            // NAR_ID is read only if present; the other three extras are read unconditionally,
            // giving null strings or 0 when missing.
            if (mBundle.containsKey(NAR_ID)) {
                narID = mBundle.getInt(NAR_ID);
            }
            narDobav = mBundle.getString(NAR_DOBAV);
            narBroj = mBundle.getString(NAR_BROJ);
            iStatus = mBundle.getInt(NAR_STATUS);
            // Title is "number - name", for example narBroj "15" and narDobav "ABC" give "15 -
            // ABC". Without extras the title stays empty.
            etiketaNar = narBroj + " - " + narDobav;
        }
        // Runs after the extras are read because the local query and the server call both use
        // narID and mFirma.
        populateGridStavki();
        setTitle(etiketaNar);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The toggle is expected at menu index 2. Only the enabled state needs an icon change
        // here, since the disabled icon is the default.
        if (this.mPretragaPoBarkodovima) {
            navigation.getMenu().getItem(2).setIcon(R.drawable.ic_unos_skenerom_black_24dp);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets the title on both the Toolbar and the ActionBar. It depends on mToolbar being
        // assigned, which onCreate does before calling it.
        mToolbar.setTitle(title);
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same slide-out animation used by Up navigation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If a newer instance already replaced the static dialog, the owner check keeps this
        // instance from dismissing or clearing it.
        if (pDialog != null && pDialog.getOwnerActivity() == this) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            pDialog = null;
        }
        // Stops the RxBus observer so it no longer writes to views or listaStavki of a destroyed
        // activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Goes to the parent declared for this activity. CLEAR_TOP with SINGLE_TOP reuses an
            // existing parent instance instead of stacking a new one. The event is consumed even
            // when there is no parent.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Only the header fields and title are restored. The items are not in the Bundle; onCreate
        // has already reloaded them through populateGridStavki.
        narID = savedInstanceState.getInt(NAR_ID);
        narDobav = savedInstanceState.getString(NAR_DOBAV);
        narBroj = savedInstanceState.getString(NAR_BROJ);
        iStatus = savedInstanceState.getInt(NAR_STATUS);
        String etiketaNarudzbe = narBroj + " - " + narDobav;
        setTitle(etiketaNarudzbe);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores exactly the four values restored in onRestoreInstanceState.
        outState.putInt(NAR_ID, narID);
        outState.putString(NAR_BROJ, narBroj);
        outState.putString(NAR_DOBAV, narDobav);
        outState.putInt(NAR_STATUS, iStatus);
    }

    /**
     * Renders the given list. When the list is empty it shows a single placeholder row with a "no
     * items" text instead.
     */
    private class StavkeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type for the placeholder row. It differs from the default type that
         * super.getItemViewType returns for normal rows.
         */
        private static final int EMPTY_VIEW = 10;
        private List<Stavka> mLista;
        final DecimalFormat df;

        private StavkeRecyclerViewAdapter(List<Stavka> lista) {
            mLista = lista;
            // Both separators are set to '.', but the "0.000" pattern has no grouping, so only the
            // decimal point appears. For example, 1234.5 is shown as "1234.500".
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
            otherSymbols.setDecimalSeparator('.');
            otherSymbols.setGroupingSeparator('.');
            df = new DecimalFormat("0.000", otherSymbols);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if( viewType == EMPTY_VIEW) {
                // The placeholder layout is inflated only when the list is empty, which is the
                // only case where getItemViewType returns EMPTY_VIEW.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view,parent,false);
                return new EmptyViewHolder(view);
            } else {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nar_stavke_list_contentc, parent, false);
                return new myViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof myViewHolder) {
                // The row's Stavka is captured so the long-press opens the quantity dialog with
                // that item's name, current izlaz, id and unesenibarkod.
                final Stavka stavka = mLista.get(position);
                ((myViewHolder) holder).bind(stavka);
                ((myViewHolder) holder).mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Removes any DialogUnosa already shown under the same tag and adds the
                        // transaction to the back stack, so only one such dialog exists and Back
                        // closes it.
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        DialogUnosa newFragment = DialogUnosa.newInstance(stavka.getNazivArtikla(), stavka.getIzlaz(), stavka.getId(), stavka.getUnesenibarkod());
                        Fragment prev = getSupportFragmentManager().findFragmentByTag("DialogUnosa");
                        if (prev != null) {
                            ft.remove(prev);
                        }
                        ft.addToBackStack(null);
                        newFragment.show(ft, "DialogUnosa");
                        return true;
                    }
                });

            } else if( holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).prazniText.setText(R.string.narudzba_nema_stavki);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 1 for an empty list so the placeholder row is bound. A list of 3 returns 3.
            if (mLista.size() > 0) {
                return mLista.size();
            }
            else {
                return 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets the placeholder type while the list is empty; otherwise all rows
            // use the default type.
            if( mLista.size() == 0) {
                return EMPTY_VIEW;
            } else {
                return super.getItemViewType(position);
            }
        }

        /**
         * Copies the given items into a new list, so after this call the adapter no longer shows
         * listaStavki, and later changes to listaStavki do not appear in it.
         */
        public void setFilter(List<Stavka> predmNarudzbi1) {
            mLista = new ArrayList<>();
            mLista.addAll(predmNarudzbi1);
            notifyDataSetChanged();
        }

        public class myViewHolder extends RecyclerView.ViewHolder {

            public final View mView;
            private final TextView sifra;
            private final TextView naziv;
            private final TextView fc;
            private final TextView narucenaKolicina;
            private final TextView potvrdjenaKolicina;
            private final ImageView slikica;
            private final ImageView podlogaSlikice;

            /**
             * Looks up all row views once per holder, so bind only sets values.
             */
            private myViewHolder(View view) {
                super(view);
                mView = view;
                sifra = view.findViewById(R.id.sifraArtikla);
                naziv = view.findViewById(R.id.artikalNaziv);
                fc = view.findViewById(R.id.ncValuta);
                narucenaKolicina = view.findViewById(R.id.lblNarucenaKolicina);
                potvrdjenaKolicina = view.findViewById(R.id.lblPotvrdjenaKolicina);
                podlogaSlikice = view.findViewById(R.id.icon_boja_fakture);
                slikica = view.findViewById(R.id.icon_znakic_fakture);
            }

            public void bind(final Stavka predmet) {
                sifra.setText(predmet.getSifra());
                naziv.setText(predmet.getNazivArtikla());

                // vpc fills the price label, popust1 the ordered-quantity label and izlaz the
                // confirmed-quantity label, each formatted with df.
                fc.setText(df.format(predmet.getVpc()));
                narucenaKolicina.setText(String.format(getResources().getString(R.string.kolicina_string), df.format(predmet.getPopust1())));
                potvrdjenaKolicina.setText(String.format(getResources().getString(R.string.potvrdjenakolicina_string), df.format(predmet.getIzlaz())));
                // Zero izlaz shows the unchecked icon. izlaz equal to popust1 shows green;
                // anything else shows red. Example: popust1 5.0 gives green for izlaz 5.0 and red
                // for 4.0 or 6.0.
                if (predmet.getIzlaz().doubleValue() == 0.0) {
                    //nije potvrdjeno
                    podlogaSlikice.setImageResource(R.drawable.bg_circle);
                    slikica.setImageResource(R.drawable.ic_neprovjereno_black_24dp);
                } else if (predmet.getIzlaz().equals(predmet.getPopust1())) {
                    podlogaSlikice.setImageResource(R.drawable.bg_circle_zeleni);
                    slikica.setImageResource(R.drawable.ic_provjereno_black_24dp);
                } else {
                    podlogaSlikice.setImageResource(R.drawable.bg_circle_crveni);
                    slikica.setImageResource(R.drawable.ic_neispravno_black_24dp);
                }
            }
        }

        /**
         * Holder for the placeholder row; its text is set in onBindViewHolder.
         */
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
     * Downloads the current server item list and merges it into listaStavki and the local store:
     * new ids are added, changed ordered quantities are updated, and ids the server no longer
     * lists are removed. A summary of the changes is shown at the end.
     */
    private void osvjeziNarudzbu() {
        showpDialog();
        RetroInterface retroInterface = RetroClient.getAuthNoCacheClient().create(RetroInterface.class);
        Call<RobnoStaResponse> call = retroInterface.narudzbaDobavljacaStavke(mFirma, SessionManager.getInstance().getUsername(), narID);
        call.enqueue(new Callback<RobnoStaResponse>() {
            @Override
            public void onResponse(Call<RobnoStaResponse> call, Response<RobnoStaResponse> response) {
                try {
                    // On an HTTP error the dialog is closed and the message from
                    // RetrofitErrorHelper is shown; listaStavki is left unchanged.
                    if( !response.isSuccessful() ) {
                        hidepDialog();
                        String poruka = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), NarDobavStavke.this);
                        Toast.makeText(NarDobavStavke.this, "Narudzbe: " + poruka, Toast.LENGTH_LONG).show();
                    } else {
                        if (response.body() != null) {
                            int rezultat = response.body().getBroj();
                            // getBroj() must be positive for the list to be processed. Otherwise
                            // the server's getGreska() text is shown.
                            if (rezultat > 0) {
                                int brojDodanih = 0, brojOsvjezenih = 0, brojObrisanih = 0;
                                ArrayList<Stavka> osvjezeniArtikliLista = new ArrayList<>();
                                ArrayList<Stavka> noviArtikliLista = new ArrayList<>();
                                ArrayList<Stavka> obrisaniArtikliLista = new ArrayList<>();
                                //dohvaćanje web naruzbe
                                List<Stavka> responseListe = response.body().getListaSta();
                                // postojeceStavke is filled before any additions, so it holds only the items
                                // present before this refresh. serverskeStavke holds the server's items,
                                // keyed by id.
                                SparseArray<Stavka> postojeceStavke = new SparseArray<>();
                                SparseArray<Stavka> serverskeStavke = new SparseArray<>();
                                //mapiranje postojecih stavki narudzbe
                                for ( Stavka nNi : listaStavki ) {
                                    postojeceStavke.put(nNi.getId(), nNi);
                                }
                                //mapiranje osvježene liste stavki
                                for ( Stavka nT: responseListe) {
                                    serverskeStavke.put(nT.getId(), nT);
                                }
                                // With an empty server list nothing is added, updated or removed.
                                // All counters stay 0 and the "no changes" Snackbar appears, even
                                // though local items exist.
                                if ( responseListe.size() > 0 ) {
                                    for (Stavka stavka : responseListe) {
                                        // Server items whose id is not in the local map are
                                        // appended. They use the same field mapping as
                                        // populateGridStavki: server popustpos goes into popust1
                                        // and izlaz is taken from the server.
                                        if (postojeceStavke.indexOfKey(stavka.getId()) < 0) {
                                            //dodavanje novih stavki narudzbe koji ne postoje
                                            Stavka hStavka = new Stavka();
                                            hStavka.setId(stavka.getId());
                                            hStavka.setRmzid(stavka.getRmzid());
                                            hStavka.setSifra(stavka.getSifra());
                                            hStavka.setNazivArtikla(stavka.getNazivArtikla());

                                            hStavka.setUnesenibarkod(stavka.getUnesenibarkod());
                                            hStavka.setJm("");
                                            hStavka.setIzlaz(stavka.getIzlaz());

                                            hStavka.setVpc(stavka.getVpc());
                                            hStavka.setMpc(stavka.getMpc());
                                            hStavka.setPopustpos(0.0);
                                            hStavka.setPopust1(stavka.getPopustpos());
                                            hStavka.setPopust2(0.0);
                                            hStavka.setPopust3(0.0);
                                            hStavka.setPopust4(0.0);
                                            hStavka.setTarifa("E");
                                            hStavka.setPorezpos(17.0);
                                            hStavka.setPorez(0.0);
                                            hStavka.setVpv(0.0);
                                            hStavka.setMpv(0.0);
                                            //dodavanje u lokalnu listu
                                            listaStavki.add(hStavka);
                                            //dodavanje plus u db
                                            noviArtikliLista.add(hStavka);
                                            brojDodanih++;
                                        } else {
                                            //moguce je osvjezavanje stavki narudzbe koje postoje
                                            Stavka postojeciStavka = postojeceStavke.get(stavka.getId());

                                            // An existing item counts as changed only when its
                                            // popust1 differs from the server's popustpos. Price
                                            // or barcode differences alone are ignored, and the
                                            // locally entered izlaz is never overwritten. Example:
                                            // local 10.0 and server 12.0 updates the item; 10.0
                                            // and 10.0 skips it.
                                            if (postojeciStavka.getPopust1().equals(stavka.getPopustpos())) {
                                                //artikal nije za osvježiti
                                            } else {
                                                //artikal za osvježiti
                                                postojeciStavka.setPopustpos(stavka.getPopustpos());
                                                postojeciStavka.setPopust1(stavka.getPopustpos());
                                                postojeciStavka.setUnesenibarkod(stavka.getUnesenibarkod());
                                                postojeciStavka.setVpc(stavka.getVpc());
                                                postojeciStavka.setMpc(stavka.getMpc());
                                                //dodavanje u db plus za UPDATE
                                                osvjezeniArtikliLista.add(postojeciStavka);
                                                brojOsvjezenih++;
                                            }
                                        }
                                    }
                                    //logika za brisanje stavki narudzbe koje su lokalno mape pa nisu mapirane sa server stavkama
                                    for (Stavka i : listaStavki) {
                                        if (serverskeStavke.indexOfKey(i.getId()) < 0) {
                                            obrisaniArtikliLista.add(i);
                                            brojObrisanih++;
                                        }
                                    }
                                    //brisanje artikala sa njihovom listom
                                    if ( brojObrisanih  > 0 ) {
                                        // Items are removed in a separate loop, because removing
                                        // them inside the for-each over listaStavki would throw
                                        // ConcurrentModificationException.
                                        for( int idx = obrisaniArtikliLista.size()-1; idx > -1 ; idx-- ) {
                                            Stavka stavka = obrisaniArtikliLista.get(idx);
                                            listaStavki.remove(stavka);
                                        }
                                    }
                                    // A single full notify covers all additions, updates and
                                    // removals made above.
                                    dataAdapter.notifyDataSetChanged();

                                    //dodavanje novih artikala sa serverske u lokalnu db SQLite
                                    if( noviArtikliLista.size() > 0 ) {
                                        // The local store gets the same three sets: inserts saved
                                        // with the current iStatus, updates, and deletions. Each
                                        // call is skipped when its set is empty.
                                        DBHandler.snimiStavkeNarudzbeLokalno(noviArtikliLista, mFirma, iStatus);
                                    }
                                    //osvježavanje stavki u lokalnoj DB
                                    if ( osvjezeniArtikliLista.size() > 0 ) {
                                        DBHandler.snimiStavkeNarudzbeLokalnoUpdate(osvjezeniArtikliLista, mFirma);
                                    }
                                    //obrisane stavke sa lokalne backend
                                    if ( obrisaniArtikliLista.size() > 0) {
                                        DBHandler.brisiNarudzbuStavkeLokalnoLista(obrisaniArtikliLista, mFirma);
                                    }
                                }
                                hidepDialog();
                                // The message joins only the non-zero parts, with a leading space
                                // only after an earlier part. Example: 2 added, 0 updated and 1
                                // removed gives "Dodao 2 novih artikala. Obrisao 1 artikala."
                                if( brojDodanih == 0 && brojOsvjezenih == 0 && brojObrisanih == 0) {
                                    Snackbar.make(myCoordinator, "Nema promjena na dokumentu!", Snackbar.LENGTH_SHORT).show();
                                } else {
                                    StringBuilder rwb = new StringBuilder();
                                    if( brojDodanih > 0) {
                                        rwb.append("Dodao " + brojDodanih + " " + "novih artikala.");
                                    }
                                    if( brojOsvjezenih > 0 ) {
                                        if( brojDodanih > 0) {
                                            rwb.append(" Osvježio " + brojOsvjezenih + " artikala.");
                                        } else {
                                            rwb.append("Osvježio " + brojOsvjezenih + " artikala.");
                                        }
                                    }
                                    if( brojObrisanih > 0 ) {
                                        if( brojDodanih > 0 || brojOsvjezenih > 0) {
                                            rwb.append(" Obrisao " + brojObrisanih + " artikala.");
                                        } else {
                                            rwb.append("Obrisao " + brojObrisanih + " artikala.");
                                        }
                                    }
                                    Snackbar.make(myCoordinator, rwb.toString(), Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                hidepDialog();
                                Toast.makeText(NarDobavStavke.this, "Narudzbe: " + response.body().getGreska(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            hidepDialog();
                        }
                    }
                }
                catch (SecurityException ex) {
                    // A SecurityException raised while handling the response closes the dialog and
                    // shows its message.
                    hidepDialog();
                    Toast.makeText(NarDobavStavke.this, "Greška: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RobnoStaResponse> call, Throwable t) {
                // On a transport failure the dialog is closed and the local list stays as it was.
                hidepDialog();
                Toast.makeText(NarDobavStavke.this, "Greška:" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***
     * Podešena metoda za ažuriranje statusa narudžbe
     * @param listaStavki  - lista artikala na dokumentu
     * @param narID - ID zaglavlja zahtjeva
     */
    private void zakljuciNarudzbuSync(ArrayList<Stavka> listaStavki, int narID) {
        // The parameters listaStavki and narID hide the fields of the same name; the bottom menu
        // passes those fields in.
        String mFirmaUrl = SessionManager.getInstance().getFirmaurl();
        UtilsHttp.BLUrlKreiraj(mFirmaUrl, "bl/RestServisi.svc/", "ResyncNarudzbeDobavljaca");
        // DBHandler builds the JSON payload from the items, the id and the firm. An empty JSON
        // object means no request is sent and nothing is shown to the user.
        JSONObject listaJsonNar = DBHandler.syncNaruzdbeDobavljaca(listaStavki, narID, mFirma);
        //prosljedjivanje liste stavki u STRING JSON formatu
        if( listaJsonNar.length() > 0 ) {
            String postParametri = UtilsHttp.buildPostParameters(listaJsonNar);

            final String JSON_UTF = "application/json; charset=utf-8";
            // The payload string is posted as a UTF-8 JSON body.
            RequestBody body = RequestBody.create(MediaType.parse(JSON_UTF), postParametri);

            RetroInterface retroInterface = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);
            Call<String> call = retroInterface.resyncNarudzbeDobavljaca(body);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // An HTTP error or an empty body leaves the screen unchanged without a
                        // message.
                        if (response.isSuccessful() && response.body() != null) {
                            String odgovor = response.body();
                            // Only this exact reply deletes the order's local items and navigates
                            // up to NarDobavActivity, reusing its existing instance. Any other
                            // reply text is shown in a Snackbar and local data is kept.
                            if(odgovor.equals("USPJESNA RAZMJENA") ) {
                                DBHandler.brisiNarudzbuStavkeLokalno(narID, mFirma);
                                Intent upIntent = new Intent(NarDobavStavke.this, NarDobavActivity.class);
                                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                NavUtils.navigateUpTo(NarDobavStavke.this, upIntent);
                            } else {
                                Snackbar.make(myCoordinator, odgovor, Snackbar.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors are shown in a Snackbar; local data is untouched.
                    Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Runs on focus loss of the input field. It finds the first matching item in listaStavki and
     * opens the quantity dialog for it, or shows a not-found Snackbar. Empty input does nothing.
     */
    private void pronadjiArtikal(String stringBarkod) {
        int id = 0;
        double izlaz = 0.0;
        String naziv = "";
        boolean bPronadjen = false;
        if ( !stringBarkod.equals(PRAZAN_BARKOD) ) {
            //da li je pretraga po barkodovima
            if( this.mPretragaPoBarkodovima ) {
                // The input is compared untrimmed and case-sensitively with each trimmed stored
                // barcode, and the first match wins. Example: a stored " 123 " matches the input
                // "123".
                for (Stavka stavka : listaStavki) {
                    if (stavka.getUnesenibarkod().trim().equals(stringBarkod)) {
                        bPronadjen = true;
                        naziv = stavka.getNazivArtikla();
                        izlaz = stavka.getIzlaz();
                        id = stavka.getId();
                        break;
                    }
                }
            } else {
                //dohvatanje šifre po barkodu
                String rBarkod = DBHandler.dajSifruPoBarkodu(mFirma, stringBarkod);
                //pretraga po šiframa
                for (Stavka s : listaStavki) {
                    String unesenaSifra = s.getSifra().trim();
                    //pretražuje preko  barkoda ili šifre
                    if( unesenaSifra.equals(stringBarkod) || unesenaSifra.equals(rBarkod) ) {
                        bPronadjen = true;
                        naziv = s.getNazivArtikla();
                        izlaz = s.getIzlaz();
                        id = s.getId();
                        // In code mode the dialog receives an empty barcode; in barcode mode it
                        // receives the scanned text.
                        stringBarkod = "";
                        break;
                    }
                }
            }

            //ako je pronašao otvori artikal
            if ( bPronadjen ) {
                // Opens the dialog the same way as a row long-press, replacing any open
                // DialogUnosa.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                DialogUnosa newFragment = DialogUnosa.newInstance(naziv, izlaz, id, stringBarkod);
                Fragment prev = getSupportFragmentManager().findFragmentByTag("DialogUnosa");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                newFragment.show(ft, "DialogUnosa");
            }

            if( !bPronadjen ) {
                // Hides the keyboard so the Snackbar is visible. The field keeps its text.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if ( inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(txtSifraBarkodUnos.getWindowToken(), 0);
                }
                Snackbar.make(myCoordinator, getResources().getString(R.string.obavjest_nije_pronadjen_artikal), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /***
     * Dohvatanje stavki narudžbe. Ukoliko je u lokalnoj bazi podataka pronašao listu stavki
     * u suprotnom dohvata nardžbe sa servera i lupa u lokalnu
     */
    private void populateGridStavki() {
        // Each branch below must end with hidepDialog, because the dialog is not cancelable.
        showpDialog();
        List<Stavka> stavke = DBHandler.dajStavkeNarudzbe(mFirma, narID );

        // An empty local result triggers a server download; the local store is then filled from
        // it.
        if( stavke.size() == 0) {
            Toast.makeText(this, "Sa Clouda stavke", Toast.LENGTH_SHORT).show();
            RetroInterface retroInterface = RetroClient.getAuthNoCacheClient().create(RetroInterface.class);
            Call<RobnoStaResponse> call = retroInterface.narudzbaDobavljacaStavke(mFirma, SessionManager.getInstance().getUsername(), narID);
            call.enqueue(new Callback<RobnoStaResponse>() {
                @Override
                public void onResponse(Call<RobnoStaResponse> call, Response<RobnoStaResponse> response) {
                    try {
                        if( !response.isSuccessful() ) {
                            hidepDialog();
                            String poruka = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), NarDobavStavke.this);
                            Toast.makeText(NarDobavStavke.this, "Narudzbe: " + poruka, Toast.LENGTH_LONG).show();
                        } else {
                            if (response.body() != null) {
                                int rezultat = response.body().getBroj();
                                // Each server item is copied into a new Stavka: server popustpos
                                // becomes popust1, local popustpos is set to 0.0, and the
                                // remaining tax and value fields get the fixed values below.
                                if (rezultat > 0) {
                                    List<Stavka> responseListe = response.body().getListaSta();
                                    for (int i = 0; i < responseListe.size(); i++) {
                                        Stavka hStavka = new Stavka();

                                        hStavka.setId(responseListe.get(i).getId());
                                        hStavka.setRmzid(responseListe.get(i).getRmzid());
                                        hStavka.setSifra(responseListe.get(i).getSifra());
                                        hStavka.setNazivArtikla(responseListe.get(i).getNazivArtikla());

                                        hStavka.setUnesenibarkod(responseListe.get(i).getUnesenibarkod());
                                        hStavka.setJm("");
                                        hStavka.setIzlaz(responseListe.get(i).getIzlaz());

                                        hStavka.setVpc(responseListe.get(i).getVpc());
                                        hStavka.setMpc(responseListe.get(i).getMpc());
                                        hStavka.setPopustpos(0.0);
                                        hStavka.setPopust1(responseListe.get(i).getPopustpos());
                                        hStavka.setPopust2(0.0);
                                        hStavka.setPopust3(0.0);
                                        hStavka.setPopust4(0.0);
                                        hStavka.setTarifa("E");
                                        hStavka.setPorezpos(17.0);
                                        hStavka.setPorez(0.0);
                                        hStavka.setVpv(0.0);
                                        hStavka.setMpv(0.0);
                                        listaStavki.add(hStavka);
                                    }
                                    dataAdapter.notifyDataSetChanged();
                                    // The whole list is saved with the current iStatus. The server
                                    // status is then changed to 2 for this narID, and that reply
                                    // is shown separately in a Snackbar.
                                    DBHandler.snimiStavkeNarudzbeLokalno(listaStavki, mFirma, iStatus);
                                    //ažuriranje STATUS vrijednosti
                                    oznaciPreuzimanjeNarudzbeSync();
                                    hidepDialog();
                                } else {
                                    hidepDialog();
                                    Toast.makeText(NarDobavStavke.this, "Narudzbe: " + response.body().getGreska(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                hidepDialog();
                            }
                        }
                    }
                    catch (SecurityException ex) {
                        hidepDialog();
                        Toast.makeText(NarDobavStavke.this, "Narudzbe: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<RobnoStaResponse> call, Throwable t) {
                    hidepDialog();
                    Toast.makeText(NarDobavStavke.this, "Greška:" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // The status is read from the first local item's porezpos and truncated to int, so 2.0
            // gives 2. The list is filled and the dialog closed synchronously.
            iStatus = stavke.get(0).getPorezpos().intValue();
            listaStavki.addAll(stavke);
            dataAdapter.notifyDataSetChanged();
            hidepDialog();
        }
    }

    /**
     * Handles DialogPrenosi events from RxBusDialogs. The event either only clears the input field
     * or applies a new quantity to the item with the matching id.
     */
    private Observer<DialogPrenosi> dialogObserver() {
        return new Observer<DialogPrenosi>() {
            @Override
            public void onSubscribe( @NonNull Disposable d) {
                // Kept so onDestroy can end the subscription.
                disposable = d;
            }

            @Override
            public void onNext( @NonNull DialogPrenosi dialogPrenosi) {
                // A getiVrijednost() of 1 only clears the field. Any other value applies
                // getdVrijednost() as the new izlaz.
                if ( Integer.compare(dialogPrenosi.getiVrijednost(),1) == 0 ) {
                    //ponístavanje unosa
                    txtSifraBarkodUnos.setText(PRAZAN_BARKOD);
                } else {
                    // A linear search by id updates only the first match. The row is refreshed
                    // right away, and the database write runs on a new thread so the UI thread is
                    // not blocked.
                    for (int i = 0; i < listaStavki.size(); i++) {
                        if (listaStavki.get(i).getId() == dialogPrenosi.getiID() ) {
                            // snimanje is the same object whose izlaz is set on the next line, so
                            // the worker thread saves the new value. Any exception is rethrown as
                            // a RuntimeException on that thread.
                            final Stavka snimanje = listaStavki.get(i);
                            listaStavki.get(i).setIzlaz(dialogPrenosi.getdVrijednost());
                            dataAdapter.notifyItemChanged(i);
                            Thread t = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        snimiStavku(snimanje);
                                    } catch (Exception ex) {
                                        throw new RuntimeException(ex);
                                    }
                                }
                            });
                            t.start();
                            break;
                        }
                    }
                    // Clearing the field after an edit, even when no id matched, readies it for
                    // the next scan. The text change also moves the old text into ulazniString, so
                    // a later focus loss does not search again.
                    txtSifraBarkodUnos.setText(PRAZAN_BARKOD);
                    txtSifraBarkodUnos.requestFocus();
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Called from the worker thread started in the observer, so
     * DBHandler.updateStavkuNarudzbeLokalno runs off the UI thread.
     */
    private void snimiStavku(Stavka stavka) {
        DBHandler.updateStavkuNarudzbeLokalno(stavka);
    }

    /**
     * Sets the status of narID to 2 on the server after the first download and shows the server's
     * reply. The local list and store are not changed.
     */
    private void oznaciPreuzimanjeNarudzbeSync() {
        RetroInterface retroInterface = RetroClient.getAuthNoCacheClient().create(RetroInterface.class);
        Call<String> call = retroInterface.promjenaStatusNarudzbeDobavljaca(mFirma, SessionManager.getInstance().getUsername(), narID, 2);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String rezultat;
                try {
                    if (response.isSuccessful()) {
                        rezultat = response.body();
                    } else {
                        // On an HTTP error the message is the status code joined with the error
                        // body text, for example 404 and body "x" give "404x". If reading the body
                        // throws, the catch shows "EXC: " with the exception message.
                        rezultat = response.raw().code() + response.errorBody().string();
                    }
                } catch (Exception ex) {
                    rezultat = "EXC: " + ex.getMessage();
                }
                Snackbar.make(myCoordinator, rezultat, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures show their message in a Snackbar.
                Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }


    private static void showpDialog() {
        // There is no null check, so callers must run while pDialog exists, as onCreate ensures
        // before calling populateGridStavki.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private static void hidepDialog() {
        // Null-checked because network callbacks can arrive after onDestroy has set pDialog to
        // null.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

}
