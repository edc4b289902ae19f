/*
 * Lets the user create and save a new task record locally. The partner is picked on a separate
 * code-list screen whose choice comes back over an Rx bus. Type and kind are picked from two
 * spinners that a background task fills from the database, people can be selected from a list
 * loaded by a Loader, and the latest location fix is attached. onCreate wires the views, the bus
 * subscription, the location objects and the save button; onResume fills the data and starts
 * location updates, and onPause stops them. On save, the main task and one linked copy per
 * selected person are written through DBHandler, and then the internal task counter is updated.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.ActivityAzadatakNoviBinding;
import ba.eline.android.ami.klase.TipoviZadataka;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.klase.ZadaciComplex;
import ba.eline.android.ami.klase.tblUR;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.sistem.RxBusPrenosSifrarnika;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;
import ba.eline.android.ami.utility.LocationHelper;
import ba.eline.android.ami.utility.ZadaciLjudiRecycleViewAdapter;
import ba.eline.android.ami.views.SifrarniciActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ZadatakNoviActivity extends AppCompatActivity
        implements ZadaciLjudiRecycleViewAdapter.ZadaciLjudiListener, LoaderManager.LoaderCallbacks<List<tblUR>> {

    /**
     * Log tag used by the location settings failure handling.
     */
    private static final String TAG = "AMINoviZadatak";
    /**
     * Used both as the intent extra read in onCreate and as the key for zadID in the saved
     * instance state.
     */
    public static final String KEY_ZADATAKID = "zad_id";

    ActionBar mActionBar;
    private int zadID;
    String mFirma;
    /**
     * -1 in the two IDs below means that no type or kind has been picked yet; onResume uses the -1
     * type ID to decide whether the kinds list is filtered.
     */
    String odabranTipZadatka = "Ništa";
    int odabranTipID = -1;
    int odabranaVrstaID = -1;
    /**
     * Empty until a partner arrives over the bus; an empty value blocks saving with a validation
     * message.
     */
    String kupacID = "";

    /**
     * Start time is stamped when the screen is created and end time when the user saves; they are
     * stored as VrijemeOd and VrijemeDo, and the end time also as Vrijeme.
     */
    String vrijemePocetno;
    String vrijemeKrajnje;


    /**
     * Kept as a field so onStop can detach its listener.
     */
    private populateDvaSpinera asyncPopulateSpinera;

    /**
     * Name lists are index-aligned with the model lists below. For example,
     * listaTipovaZadataka.get(2) is the name of clTipovi.get(2), so a spinner position can be
     * mapped back to a model.
     */
    ArrayList<String> listaTipovaZadataka;
    ArrayList<String> listaVrstaZadataka;
    ArrayList<TipoviZadataka> clTipovi;
    ArrayList<TipoviZadataka> clVrsteZadataka;
    CustomSpinerAdapter adapterTipova;
    CustomSpinerAdapter adapterVrsta;

    /**
     * Holds the kinds currently shown in spVrste, in the same order, so a spVrste position indexes
     * straight into it to get the kind ID.
     */
    List<TipoviZadataka> filteredModelList;

    /**
     * Four drop-down icons, indexed either by the spinner position or by the forced podVrsta index
     * in CustomSpinerAdapter.
     */
    Integer[] slikice = {R.drawable.korespodencija_32, R.drawable.sastanci_32, R.drawable.zadaci_32, R.drawable.zabiljeske_32};
    ZadaciLjudiRecycleViewAdapter adapterLjudi;
    /**
     * listaLjudi is the same list object the people adapter displays, refilled in place by
     * onLoadFinished. keshiraniLjudi holds the last result the loader delivered.
     */
    ArrayList<tblUR> listaLjudi;
    List<tblUR> keshiraniLjudi;
    /**
     * ID under which the people loader is registered with the LoaderManager.
     */
    private static final int OPERATION_TBLUR_LOADER = 1814;

    /**
     * Subscription handle from the bus observer's onSubscribe, disposed in onDestroy.
     */
    private Disposable disposable;

    /**
     * Opens the code-list screen with pozivalac 5 and tip 5. The chosen partner comes back through
     * the bus, and partnerObserver accepts only messages whose getKogaPrenosim() is 5.
     */
    View.OnClickListener kupacKlik = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent odabirSifri = new Intent(ZadatakNoviActivity.this, SifrarniciActivity.class);
            odabirSifri.putExtra("pozivalac", 5);
            odabirSifri.putExtra("tip", 5);
            startActivity(odabirSifri);
            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
        }
    };

    ActivityAzadatakNoviBinding binding;

    // location settings
    //constants
    private static final int REQUEST_CHECK_SETTINGS = 68;

    // location
    private static long UPDATE_INTERVAL = 1000 * 120;
    /**
     * UPDATE_INTERVAL is 1000 * 120 = 120000 ms, or two minutes, so the maximum batching wait is
     * 240000 ms, or four minutes.
     */
    private static long MAX_WAIT_TIME = UPDATE_INTERVAL * 2;

    private FusedLocationProviderClient fusClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Latest fix from the location callback; it stays null until the first one arrives, and in
     * that case the task is saved with latitude and longitude 0.
     */
    private Location mojaLokacija;
    /**
     * Set once the settings dialog has been shown, so later resumes of this screen do not show it
     * again.
     */
    private boolean mPostavkeTrazene = false;

    /**
     * Time of the most recent fix, taken from Location.getTime().
     */
    private Long mLastUpdateTime = 0l;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // View binding replaces setContentView on a layout ID; every binding.* view reference
        // below depends on it.
        binding = ActivityAzadatakNoviBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Company code from the session, used for the spinner queries and as the task's FirmaID.
        mFirma = SessionManager.getInstance().getFirma();

        binding.zadatakKupac.setOnClickListener(kupacKlik);
        binding.layoutZadatak.setHint(getString(R.string.zadatak_hint_korespondencija));

        listaTipovaZadataka = new ArrayList<>();
        listaVrstaZadataka = new ArrayList<>();
        clTipovi = new ArrayList<>();
        clVrsteZadataka = new ArrayList<>();

        filteredModelList = new ArrayList<>();

        // Start time is taken at creation, so it also counts the time spent filling in the form.
        vrijemePocetno = DTUtills.timeStampKaoStringOdNow();
        listaLjudi = new ArrayList<>();


        // Extras are read only on a fresh launch; after recreation, onRestoreInstanceState
        // restores zadID instead.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey(KEY_ZADATAKID)) {
                    this.zadID = extras.getInt(KEY_ZADATAKID);
                }
            }

        }

        // The observer stores its Disposable in onSubscribe, which lets onDestroy end this
        // subscription.
        RxBusPrenosSifrarnika
                .getInstance()
                .listen()
                .subscribe(partnerObserver());


        // mojalokacija
        fusClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        // Order matters: the settings request is built from mLocationRequest, so
        // createLocationRequest must run before buildLocationSettingsRequest.
        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();


        // Both spinner adapters must exist before onResume starts the background fill, because its
        // callback calls notifyDataSetChanged on them.
        addItemsOnSpinnerS();

        FloatingActionButton btnSnimi = (FloatingActionButton)findViewById(R.id.fab_snimi_zadatak);
        btnSnimi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder poruka = new StringBuilder();
                // Coordinates default to 0 when no fix has arrived yet.
                double zLat = 0;
                double zLng = 0;

                if (mojaLokacija != null){
                    zLat = mojaLokacija.getLatitude();
                    zLng = mojaLokacija.getLongitude();
                }
                // Every problem is collected into one message, so the user sees all missing fields
                // in a single dialog.
                if (kupacID.equals("")) {
                    poruka.append("\n - Odaberite partnera.");
                }

                if (binding.zadatakText.getText().toString().equals("")) {
                    poruka.append("\n - Upišite napomenu.");
                }

                // Any collected message stops the save here, and nothing is written to the
                // database.
                if (poruka.length() > 0) {
                    new AlertDialog.Builder(v.getContext())
                            .setIcon(R.drawable.ic_exclamation)
                            .setTitle("Nepotpuni podaci.")
                            .setMessage("Ispravite unos kako bi mogli nastaviti" + poruka.toString())
                            .setPositiveButton("Ispravi unos", null)
                            .show();
                    return;
                }

                vrijemeKrajnje = DTUtills.timeStampKaoStringOdNow();
                // The ID for the main task comes from DBHandler. The copies for people below take
                // consecutive lower IDs from it.
                int zadatakIDBaza = DBHandler.dajNoviZadatakIDInterni();
                String userID = DBHandler.dajMojUserIDZaUserName(mFirma, SessionManager.getInstance().getUsername());

                Zadaci zad = new Zadaci();
                zad.setId(zadatakIDBaza);
                zad.setFirmaID(mFirma);
                zad.setUserID(userID);
                zad.setDatum(DTUtills.datumUIntOdSada());
                zad.setSifrA("");
                zad.setSerBr("");
                zad.setZadatak(binding.zadatakText.getText().toString());
                zad.setOdgovor("");
                zad.setPartneR(kupacID);
                zad.setVrijeme(vrijemeKrajnje);
                zad.setStatus(0);
                zad.setVrijemeOd(vrijemePocetno);
                zad.setVrijemeDo(vrijemeKrajnje);
                zad.setzLat(zLat);
                zad.setzLng(zLng);
                zad.setPregledan(1);
                zad.setPoslan(0);
                zad.setTip(odabranaVrstaID);
                // OtacID 0 marks this as the main task; the per-person copies point back to it
                // through OtacID.
                zad.setOtacID(0);


                DBHandler.NewZadatak(zad);
                if (odabranTipID != 0 && odabranTipID != 6) {   // prvi check je da li je korespodencija, a drugi je da li su u pitanju zabiljeske
                    // Copies are made only when at least one person is selected in the list.
                    if (adapterLjudi.getSelectedItemCount() > 0) {
                        // Each copy takes the next lower ID. For example, with main ID 100 and two
                        // selected people, the copies get 99 and 98.
                        int idCounter = zadatakIDBaza;
                        List<Integer> selektovaniLjudi = adapterLjudi.getSelectedItems();

                        for (int i=0;i<selektovaniLjudi.size();i++) {
                            int curPoz = selektovaniLjudi.get(i);
                            // Selected positions index listaLjudi, and each copy is assigned to
                            // that person's user ID rather than the current user.
                            String userAzuriranja = listaLjudi.get(curPoz).getUserID();
                            idCounter--;

                            Zadaci zad2 = new Zadaci();
                            zad2.setId(idCounter);
                            zad2.setFirmaID(mFirma);
                            zad2.setUserID(userAzuriranja);
                            zad2.setDatum(DTUtills.datumUIntOdSada());
                            zad2.setSifrA("");
                            zad2.setSerBr("");
                            zad2.setZadatak(binding.zadatakText.getText().toString());
                            zad2.setOdgovor("");
                            zad2.setPartneR(kupacID);
                            zad2.setVrijeme(vrijemeKrajnje);
                            zad2.setStatus(0);
                            zad2.setVrijemeOd(vrijemePocetno);
                            zad2.setVrijemeDo(vrijemeKrajnje);
                            zad2.setzLat(zLat);
                            zad2.setzLng(zLng);
                            zad2.setPregledan(1);
                            zad2.setPoslan(0);
                            zad2.setTip(odabranaVrstaID);
                            // Links the copy to the main task's ID.
                            zad2.setOtacID(zadatakIDBaza);

                            DBHandler.NewZadatak(zad2);
                        }
                        // The counter value passed on becomes the last, lowest ID used; in the
                        // example above that is 98.
                        zadatakIDBaza = idCounter;
                    }
                }
                // Runs on every save, whether or not copies were written.
                DBHandler.updateInterniBrojacZadataka(zadatakIDBaza);
                Toast.makeText(ZadatakNoviActivity.this, "Snimljeno", Toast.LENGTH_SHORT).show();

                // Returns to the parent screen, reusing it if it is already on the back stack,
                // instead of starting a new one.
                Intent i = NavUtils.getParentActivityIntent(ZadatakNoviActivity.this);
                if (i != null) {
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    NavUtils.navigateUpTo(ZadatakNoviActivity.this, i);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The adapter is built on the first resume, over listaLjudi, and kept afterwards.
        if (adapterLjudi == null) {
            setupRecyclerView();
        }

        // A new task is built on every resume because an AsyncTask instance can be executed only
        // once.
        asyncPopulateSpinera = new populateDvaSpinera();
        asyncPopulateSpinera.setListener(new populateDvaSpinera.populateComboListener() {
            @Override
            public void onPopulateFinished(List<ZadaciComplex> aListe) {
                // Lists are cleared before the refill so that repeated resumes do not append
                // duplicates.
                clTipovi.clear();
                clVrsteZadataka.clear();
                filteredModelList.clear();

                listaTipovaZadataka.clear();
                listaVrstaZadataka.clear();

                // Index 0 holds the types and index 1 the kinds, matching the order in which
                // doInBackground adds them.
                clTipovi.addAll(aListe.get(0).getListaTipova());
                clVrsteZadataka.addAll(aListe.get(1).getListaTipova());

                for (int i = 0; i < clTipovi.size(); i++){
                    listaTipovaZadataka.add(clTipovi.get(i).getTipNaziv());
                }

                for (int i = 0; i < clVrsteZadataka.size(); i++){
                    listaVrstaZadataka.add(clVrsteZadataka.get(i).getNaziv());
                }

                // Until a type is picked, spVrste positions map onto the unfiltered kinds list,
                // afterwards onto the kinds of the picked type.
                filteredModelList.addAll(odabranTipID == -1 ? clVrsteZadataka : filter(clVrsteZadataka, odabranTipID));

                adapterVrsta.notifyDataSetChanged();
                adapterTipova.notifyDataSetChanged();
            }
        });
        // The company code is passed as the task's first argument and read there as strings[0].
        asyncPopulateSpinera.execute(mFirma);

        // loader za ljude
        populateLjudeLoaderom();
        // lokacija
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching the listener means a fill that finishes after the screen is stopped does not
        // touch the lists or the adapters.
        if (asyncPopulateSpinera != null){
            asyncPopulateSpinera.setListener(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the bus subscription, so later partner messages no longer reach this destroyed
        // screen.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the values saved in onSaveInstanceState, with defaults 0 and an empty company
        // code if a key is absent.
        zadID = savedInstanceState.getInt(KEY_ZADATAKID, 0);
        mFirma = savedInstanceState.getString("firma", "");

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ZADATAKID, zadID);
        outState.putString("firma", mFirma);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button is consumed here even when no parent intent is found, in which case it
        // does nothing.
        if (item.getItemId() == android.R.id.home) {
            // Respect application's "UP" to parent logic...
            Intent i = NavUtils.getParentActivityIntent(this);
            if (i != null) {
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void populateLjudeLoaderom() {
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // The loader is created on the first call and restarted afterwards. A restart goes through
        // onCreateLoader again, but the new loader's onStartLoading finds keshiraniLjudi set and
        // delivers it without running loadInBackground.
        Loader<List<tblUR>> loaderSQLLite = loaderManager.getLoader(OPERATION_TBLUR_LOADER);
        if (loaderSQLLite == null) {
            loaderManager.initLoader(OPERATION_TBLUR_LOADER, null, ZadatakNoviActivity.this);
        } else {
            loaderManager.restartLoader(OPERATION_TBLUR_LOADER, null, ZadatakNoviActivity.this);
        }
    }

    private void setupRecyclerView() {
        // The adapter shares listaLjudi, so the in-place changes made by onLoadFinished appear
        // after notifyDataSetChanged.
        adapterLjudi = new ZadaciLjudiRecycleViewAdapter(this, listaLjudi, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.zadaciLjudiList.setLayoutManager(mLayoutManager);
        binding.zadaciLjudiList.setItemAnimator(new DefaultItemAnimator());
        binding.zadaciLjudiList.setHasFixedSize(true);

        // Dodaj liniju za razdvajanje itema
        DividerItemDecoration dekorater = new DividerItemDecoration(this, 1);
        binding.zadaciLjudiList.addItemDecoration(dekorater);

        binding.zadaciLjudiList.setAdapter(adapterLjudi);
    }

    public void addItemsOnSpinnerS() {
        // Both adapters share the same icon array; the type adapter keeps podVrsta -1, so its
        // drop-down icons follow the row position.
        adapterTipova = new CustomSpinerAdapter(listaTipovaZadataka, slikice);
        binding.spTipovi.setAdapter(adapterTipova);
        binding.spTipovi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A spinner position maps onto clTipovi through the index alignment with
                // listaTipovaZadataka.
                odabranTipID = clTipovi.get(i).getTipId();
                odabranTipZadatka = adapterView.getItemAtPosition(i).toString();
                // Forces every row of the kinds drop-down to show the icon at the picked type's
                // position. For example, picking the third type (i = 2) gives all kinds
                // slikice[2].
                adapterVrsta.podVrsta = i;
                // Only type IDs 0, 1, 2 and 6 change the hint and the visibility of the people
                // list; any other ID leaves both as they were.
                switch (odabranTipID) {
                    case 0: {
                        binding.layoutZadatak.setHint(getString(R.string.zadatak_hint_korespondencija));
                        binding.zadaciLjudiList.setVisibility(View.GONE);
                        break;
                    }
                    case 1: {
                        binding.layoutZadatak.setHint(getString(R.string.zadatak_hint_sastanak));
                        binding.zadaciLjudiList.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 2: {
                        binding.layoutZadatak.setHint(getString(R.string.zadatak_hint_zadaci));
                        binding.zadaciLjudiList.setVisibility(View.VISIBLE);

                        break;
                    }
                    case 6: {
                        binding.layoutZadatak.setHint(getString(R.string.zadatak_hint_zabiljeske));
                        binding.zadaciLjudiList.setVisibility(View.GONE);
                        break;
                    }
                }

                // filteredModelList is replaced together with the kinds adapter's list, so spVrste
                // positions keep mapping onto the matching kind models.
                filteredModelList = filter(clVrsteZadataka, odabranTipID);
                List<String> newList = new ArrayList<>();
                for (int j = 0; j < filteredModelList.size(); j++) {
                    newList.add(filteredModelList.get(j).getNaziv());
                }

                adapterVrsta.setFilter(newList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        adapterVrsta = new CustomSpinerAdapter(listaVrstaZadataka, slikice);
        // Until a type is picked, every kinds drop-down row shows the first icon.
        adapterVrsta.setPodVrsta(0);
        binding.spVrste.setAdapter(adapterVrsta);

        binding.spVrste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The kind ID is read from filteredModelList at the spinner position. This relies
                // on that list matching the kinds adapter's current contents.
                odabranaVrstaID = filteredModelList.get(i).getVrid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Keeps, in their original order, the models whose tip ID equals tipID. For example, with tip
     * IDs [0, 1, 1, 6] and tipID 1, the second and third models are returned; an empty list means
     * no match.
     */
    private List<TipoviZadataka> filter(List<TipoviZadataka> models, int tipID) {
        List<TipoviZadataka> filteredModelList = new ArrayList<>();
        for (TipoviZadataka model : models) {
            final int podaci = model.getTipId();
            if (podaci == tipID) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }


    /**
     * Callback from the people adapter; the toggled selections are what the save button reads back
     * through getSelectedItems.
     */
    @Override
    public void onClick(int poz) {
        toggleSelection(poz);
    }

    private void toggleSelection(int position) {
        adapterLjudi.toggleSelection(position);
    }

    /**
     * Each result stores the newest fix for the save button, records its time and writes it
     * through LocationHelper; a null result is ignored.
     */
    private void createLocationCallback(){
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult == null){
                    return;
                }
                mojaLokacija = locationResult.getLastLocation();
                mLastUpdateTime = mojaLokacija.getTime();
                updateLocationUI();
            }
        };
    }

    private void createLocationRequest(){
        // High accuracy, a two-minute interval, updates no faster than every 10000 ms, a 10 m
        // minimum move, and batches delayed by up to four minutes.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(10000)
                .setSmallestDisplacement(10)
                .setMaxWaitTime(MAX_WAIT_TIME)
        ;
    }
    private void buildLocationSettingsRequest(){
        // The settings check asks only about the needs of mLocationRequest, so it must already be
        // configured.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }
    private void updateLocationUI(){
        // Writes the fix to the database for the session's company and username through
        // LocationHelper; no view is changed here.
        LocationHelper.osvjeziMojuLokacijuUBazi(SessionManager.getInstance().getFirma(),
                SessionManager.getInstance().getUsername(), mojaLokacija);
    }
    //zaustavlja location Updates
    private void stopLocationUpdates(){
        // Uses the same callback instance that was registered, which is what lets the client find
        // and remove it.
        fusClient.removeLocationUpdates(mLocationCallback);
    }

    private void startLocationUpdates(){
        // Without fine-location permission, no settings check or request is made; the user only
        // sees a Snackbar.
        if (LocationHelper.checkFineLocationPermission()){
            mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                    .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            //noinspection MissingPermission
                            fusClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // The failure is cast to ApiException to read its status code; codes
                            // other than the two handled cases below are ignored.
                            int statusCode = ((ApiException) e).getStatusCode();
                            switch (statusCode){
                                // Shows the system dialog to change location settings once per
                                // screen. Its answer comes back with request code REQUEST_CHECK_SETTINGS.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    Log.i(TAG, "Location settings are not satisfied. Attempt to upgrade");
                                    if (mPostavkeTrazene) {
                                        break;
                                    }
                                    mPostavkeTrazene = true;

                                    try {
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        rae.startResolutionForResult(ZadatakNoviActivity.this, REQUEST_CHECK_SETTINGS);
                                    } catch (IntentSender.SendIntentException sie){
                                        Log.i(TAG, "PendingIntent unable to execute request.");

                                    }
                                    break;
                                // Nothing is shown to the user in this case; it is only logged,
                                // and no updates are requested.
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    String poruka = "Location Settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                    Log.e(TAG, poruka);
                                    break;
                            }

                        }
                    });
        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.permission_svaprava_not_granted), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Connects the partner chosen on the code-list screen to this form through the bus
     * subscription made in onCreate.
     */
    private io.reactivex.Observer<PrenosSifrarnika> partnerObserver(){
        return new io.reactivex.Observer<PrenosSifrarnika>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(PrenosSifrarnika obj) {
                // Only messages for caller 5, the value sent by kupacKlik, are accepted; the
                // partner code is used for validation and saving, and the name is shown on screen.
                if (obj.getKogaPrenosim() == 5){
                    kupacID = obj.getSifraPartnerObrJed();
                    binding.zadatakKupac.setText(obj.getNazivZaSve());
                }
            }

            // Errors and completion are ignored, so the subscription simply stops delivering.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    @NonNull
    @Override
    public Loader<List<tblUR>> onCreateLoader(int id, @Nullable Bundle args) {
        // Anonymous loader that caches through the activity field, so the cache outlives loader
        // restarts while this activity instance lives.
        return new AsyncTaskLoader<List<tblUR>>(ZadatakNoviActivity.this) {
            @Override
            protected void onStartLoading() {
                // A cached list is delivered at once; otherwise a background load is forced.
                if (keshiraniLjudi != null){
                    deliverResult(keshiraniLjudi);
                } else {
                    forceLoad();
                }
            }

            @Nullable
            @Override
            public List<tblUR> loadInBackground() {
                String firma = SessionManager.getInstance().getFirma();
                // Reads the session on each load and passes the username in lower case to the
                // people query.
                String user = SessionManager.getInstance().getUsername().toLowerCase();
                return DBHandler.dajSveLjudetblUR(firma, user);
            }

            @Override
            public void deliverResult(@Nullable List<tblUR> data) {
                // Every delivered result, including null, replaces the cache.
                keshiraniLjudi = data;
                super.deliverResult(data);
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<tblUR>> loader, List<tblUR> data) {
        // Contents are replaced in place, so the adapter keeps its list reference; a null result
        // leaves the list empty.
        listaLjudi.clear();
        if (data != null){
            listaLjudi.addAll(data);
        }
        adapterLjudi.notifyDataSetChanged();

    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<tblUR>> loader) {

    }

    /**
     * Spinner adapter over a list of names plus an icon array. A podVrsta of -1 means icons follow
     * the row position; any other value forces one icon for every row.
     */
    private class CustomSpinerAdapter extends BaseAdapter implements SpinnerAdapter {
        private ArrayList<String> asr;
        Integer[] slike;
        private int podVrsta = -1;

        private CustomSpinerAdapter(ArrayList<String> asr, Integer[] slike) {
            this.asr = asr;
            this.slike = slike;
        }

        private void setPodVrsta(int item) {
            this.podVrsta = item;
        }

        @Override
        public int getCount() {
            return asr.size();
        }

        @Override
        public Object getItem(int i) {
            return asr.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new TextView is built for each call, and convertView is not reused; a down arrow
            // is drawn at its right.
            TextView txt = new TextView(ZadatakNoviActivity.this);
            txt.setGravity(Gravity.CENTER);
            txt.setPadding(16, 16, 16, 16);
            txt.setTextSize(16);
            txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            txt.setText(asr.get(i));
            // The one-argument setTextAppearance exists from API 23; older versions need the form
            // that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txt.setTextAppearance(R.style.IzborFirmiButtons);
            } else {
                txt.setTextAppearance(ZadatakNoviActivity.this, R.style.IzborFirmiButtons);
            }
            return txt;
        }

        @Override
        public View getDropDownView(int i, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View moznačen = inflater.inflate(R.layout.zadaci_spiner_item, parent, false);
            ImageView listaImage = (ImageView) moznačen.findViewById(R.id.slikicaZadatka);
            Integer[] listaSlikica = slike;
            int veličinaListe = listaSlikica.length;

            // Icon choice: the forced index if one is set, else the row position if the array is
            // long enough, else the first icon. For example, with podVrsta -1, four icons and row
            // 5, slikice[0] is used.
            if (podVrsta >= 0) {
                listaImage.setImageResource(listaSlikica[podVrsta]);
            } else if (veličinaListe > i) {
                listaImage.setImageResource(listaSlikica[i]);
            } else {
                listaImage.setImageResource(listaSlikica[0]);
            }
            TextView listaZnak = (TextView) moznačen.findViewById(R.id.textZadatka);
            listaZnak.setText(asr.get(i));
            listaZnak.setTextSize(18);

            listaZnak.setGravity(Gravity.CENTER_VERTICAL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                listaZnak.setTextAppearance(R.style.IzborFirmiButtons);
            } else {
                listaZnak.setTextAppearance(ZadatakNoviActivity.this, R.style.IzborFirmiButtons);
            }
            return moznačen;
        }

        public void setFilter(List<String> list) {
            // Replaces the list with a fresh copy, so after the first filter the adapter no longer
            // reads the list passed to its constructor.
            asr = new ArrayList<>();
            asr.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Loads the type and kind lists off the main thread; being static, it holds no implicit
     * reference to the activity, only the listener set on it.
     */
    static class populateDvaSpinera extends AsyncTask<String, String, List<ZadaciComplex>> {
        populateComboListener mListener;

        public interface populateComboListener {
            void onPopulateFinished(List<ZadaciComplex> aListe);
        }

        @Override
        protected List<ZadaciComplex> doInBackground(String... strings) {
            List<ZadaciComplex> aListe = new ArrayList<>();
            // The company code is the first argument passed to execute.
            String mFirma = strings[0];

            List<TipoviZadataka> listaTipovaZadataka = DBHandler.dajTipoveZadatakaPunaLista(mFirma);
            ZadaciComplex tipovi = new ZadaciComplex();
            tipovi.setBroj(0);
            tipovi.setListaTipova(listaTipovaZadataka);
            aListe.add(tipovi);

            List<TipoviZadataka> listaVrsta = DBHandler.dajVrsteZadatakaPunaLista(mFirma);
            ZadaciComplex vrste = new ZadaciComplex();
            // Broj 1 marks the kinds entry, which sits at index 1 of the result.
            vrste.setBroj(1);
            vrste.setListaTipova(listaVrsta);
            aListe.add(vrste);


            return aListe;
        }

        @Override
        protected void onPostExecute(List<ZadaciComplex> aListe) {
            // The listener is null after onStop, in which case the result is dropped.
            if (mListener != null) {
                mListener.onPopulateFinished(aListe);
            }
        }

        public void setListener(populateComboListener mListener) {
            this.mListener = mListener;
        }
    }

}
