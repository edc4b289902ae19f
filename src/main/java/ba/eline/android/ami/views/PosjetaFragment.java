/*
 * Drives the screen for a single customer visit. The user picks a customer through
 * SifrarniciActivity, and the choice comes back over RxBusPrenosSifrarnika. The user then starts
 * and ends a visit, which is stored as a Zadaci row through DBHandler and timed with a
 * Chronometer. Visit state that must outlive the view (visit id, start time, description text,
 * chosen visit type index) lives in a PosjetaViewModel scoped to the activity, so onViewCreated
 * can resume a running visit. Visit types come from an AsyncTaskLoader filtered to type id 6, and
 * a partner without coordinates can get one fused location fix written to it.
 */
package ba.eline.android.ami.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentPosjetaBinding;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.klase.TipoviZadataka;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.model.PosjetaViewModel;
import ba.eline.android.ami.model.paketiklasa.PosjetaPaket;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.sistem.RxBusPrenosSifrarnika;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.BazniSpinerAdapter;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.LocationHelper;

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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * PosjetaFragment - predstavlja klasu koja upravlja i predstavlja podatke o klijentu koga trenutno posjećuje k.m.
 * Detaljnije objašnjeno: ima mogućnost odabira kupca , pokretanja/zaustavljanja posjete i unosa opisa posjete.
 * Omugućene su opcije pozivanja ostalih fragmenata/strana
 * vezanih za određenu posjetu, kao na primjer Galerija posjete (foto), Prethodne posjete i Nova narudžba
 * Odabirom vrste posjete
 */
public class PosjetaFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<TipoviZadataka>> {
    //konstante
    private static final int OPERATION_TIPOVIZADATAKA_LOADER = 1249;
    /**
     * Bundle key under which populateComboLoaderom passes the session firm to the loader, and
     * under which loadInBackground reads it back.
     */
    private static final String OPERATION_MOJA_FIRMA = "prenosimMojaFirma";
    /**
     * Request code handed to startResolutionForResult when the location settings check reports
     * that the user must change a setting.
     */
    private  final static int REQUEST_CHECK_SETTINGS = 68;  // za startResolutionForResult
    /**
     * 1000 * 60 * 2 = 120000 ms, the preferred interval given to the LocationRequest.
     */
    private static final long UPDATE_INTERVAL = 1000 * 60 * 2; // 2 minute
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so any callback that touches binding
     * must only run while the view exists.
     */
    FragmentPosjetaBinding binding;
    private Context myContext;
    private Disposable disposable;
    /**
     * Shared with the other screens of the same activity, because the ViewModelProvider is built
     * on requireActivity(); it holds the visit id, start time, text, selected type and the
     * fragment index used for navigation.
     */
    PosjetaViewModel fragmentViewModel;

    //Vrijeme posjete
    long StartTime = 0;
    /**
     * Overwritten with SystemClock.elapsedRealtime() on every chronometer tick.
     */
    long elapsedTime=0;

    //Modeli podataka za Spinner i Spinner adapter
    BazniSpinerAdapter adapterVrsta;
    /**
     * Display names fed to the spinner adapter; kept index-aligned with clVrsteZadataka so a
     * spinner position picks the matching TipoviZadataka entry.
     */
    ArrayList<String> listaVrstaZadataka;
    /**
     * Filtered visit types whose positions match listaVrstaZadataka; onItemSelected reads
     * getVrid() from this list by spinner position.
     */
    List<TipoviZadataka> clVrsteZadataka;

    //Keširani tipovi zadataka
    List<TipoviZadataka> kesiraniTipoviZ;

    //lista od 4 slike za spinner
    Integer[] slikice = {R.drawable.korespodencija_32, R.drawable.sastanci_32, R.drawable.zadaci_32, R.drawable.zabiljeske_32};

    /**
     * Created only when the user asks to set a partner location and set back to null by
     * stopLocationUpdates; a null value means no updates are requested or pending.
     */
    private FusedLocationProviderClient fusClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private SettingsClient mSettingsClient;
    /**
     * Holds the latest fused fix, or the remembered location loaded when a partner is picked; the
     * start-visit handler copies it into the new task's coordinates.
     */
    private Location mojaLokacija=null;
    /**
     * Partner chosen over the Rx bus and looked up in the local table; updateLocationUI writes a
     * new fix into it only when it is non-null.
     */
    Partner rucnoOdabranipartner=null;

    //konstruktori
    public static PosjetaFragment newInstance() {
        // Creates the fragment with no arguments; all its state comes from the shared ViewModel
        // and the Rx bus.
        return new PosjetaFragment();
    }

    //Override methods
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building the spinner adapter, intents, the AlertDialog and the AsyncTaskLoader.
        myContext = context;

    }

    @Override
    public void onCreate ( Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before init() runs, because init wires every listener and the
        // adapter onto its views.
        binding = FragmentPosjetaBinding.inflate(inflater, container, false);
        // init runs before onViewCreated assigns fragmentViewModel, so the spinner listener
        // installed here depends on that field being set before any selection event arrives.
        init();
        // Without this flag onCreateOptionsMenu is not called and the gallery and previous-visits
        // actions never appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //popuni loaderom Combo box za vrste zadatka
        populateComboLoaderom();
        //postavljenje data modela za spinner posjete
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(PosjetaViewModel.class);

        // Observer bound to the view lifecycle, so it stops with onDestroyView; every new
        // PosjetaPaket set by onNext rewrites the customer code, name and distance labels.
        fragmentViewModel.getPosjetaPaket().observe(getViewLifecycleOwner(),new Observer<PosjetaPaket>() {
            @Override
            public void onChanged(@Nullable PosjetaPaket posjeta) {

             binding.lblKupacPosjeta.setText(posjeta.getSifraKupca());
             binding.lbnKupacPosjeta.setText(posjeta.getNazivKupca());
             binding.lblNaUdaljenosti.setText(posjeta.getNaUdaljenosti());
            }
        });
        // A non-zero visit id means a visit started earlier is still open, so the description,
        // type, timer and button states are restored instead of showing a fresh screen.
        if(fragmentViewModel.getPosjetaID()!=0){
            //vracamo se sa foto
            //postavljamo tekst
            binding.txtOpisPosjete.setText(fragmentViewModel.getTekstPosjete());
            // The spinner may still be empty here; onLoadFinished applies the same saved index
            // again once the types are loaded.
            binding.spVrste.setSelection(fragmentViewModel.getIndexOdabraneVrsteZadatka());
            StartTime=fragmentViewModel.getStartTime();
            // The chronometer counts from its base, so reusing the original elapsedRealtime start
            // shows the total visit time. For example, a visit started 300000 ms earlier resumes
            // at 05:00, not 00:00.
            binding.cmTimer.setBase(StartTime);
            binding.cmTimer.start();
            // The button pair also encodes visit state: end enabled and start disabled means a
            // visit is open, which the navigation handler checks before saving the task.
            binding.btnPocetakPosjete.setEnabled(false);
            binding.btnKrajPosjete.setEnabled(true);
        }
        if (savedInstanceState == null) {
            // Runs only on a first creation, so a configuration change does not recompute the
            // label; the LiveData observed below already holds the value.
            fragmentViewModel.populateVitrine();//samo punimo labelu moguce vitrine

        }
        fragmentViewModel.getMoguceVitrine().observe(getViewLifecycleOwner(), vitrine -> {
            // An empty string hides the label with GONE, so it takes no layout space when no
            // showcases apply.
            if (!vitrine.isEmpty()){
                binding.lblVitrine.setVisibility(View.VISIBLE);
                binding.lblVitrine.setText(vitrine);
            }
            else {
                binding.lblVitrine.setVisibility(View.GONE);
            }
        });
        // onSubscribe stores the subscription in the disposable field, which is disposed in
        // onDestroyView.
        RxBusPrenosSifrarnika.getInstance()
                .listen()
                .subscribe(partnerObserver());
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Stopping before binding is nulled keeps a late location callback from reaching
        // updateLocationUI, which uses binding for its Snackbar.
        stopLocationUpdates();
        // Ends the Rx bus subscription together with the view, because onNext writes to binding.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        binding = null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Repeats the dispose check in case the subscription outlived the view; isDisposed makes a
        // second call harmless.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_posjeta_gore, menu);
    }

    @Override
    public boolean onOptionsItemSelected ( @NonNull MenuItem item){
        //za koju akciju igra
        switch (item.getItemId()) {
            case R.id.action_galerija: {
                // Only records index 3 in the shared ViewModel; the activity observing that index
                // does the actual screen switch.
                fragmentViewModel.setIndexFragmenta(3);
                return true;
            }

            case R.id.action_prethodneposjete: {
                // Previous visits are listed per customer, so without a chosen customer only a
                // Snackbar is shown and index 2 is not set.
                if (fragmentViewModel.getSifraKupcaKopija().isEmpty()) {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.obavjest_nedostaje_kupac), Snackbar.LENGTH_LONG).show();
                } else {
                    fragmentViewModel.setIndexFragmenta(2);
                }
                return true;
            }
            default:
                break;
        }
        // Unhandled ids fall through to the default handling so other menu owners can still
        // process them.
        return super.onOptionsItemSelected(item);
    }

    //PRIVATE METHODS
    //init method
    private void init(){
        // Placeholder text shown until onNext or the restored PosjetaPaket supplies a customer
        // name.
        binding.lbnKupacPosjeta.setText(getResources().getString(R.string.kupac_posjeta_nije_odabran));

        // Both lists are created empty and handed to the adapter by reference; onLoadFinished
        // clears and refills these same instances, so they must not be reassigned.
        listaVrstaZadataka = new ArrayList<>();
        clVrsteZadataka = new ArrayList<>();
        //klik na kupca otvara SifrarniciActivity
        binding.lbnKupacPosjeta.setOnClickListener(kupacKlik);
        // Both the code label and the name label open the customer picker.
        binding.lblKupacPosjeta.setOnClickListener(kupacKlik);
        binding.btnPocetakPosjete.setOnClickListener(btnPocetakPosjete);
        binding.btnKrajPosjete.setOnClickListener(btnKrajPosjete);
        binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The adapter receives the name list and the four icons in slikice.
        adapterVrsta = new BazniSpinerAdapter(myContext,listaVrstaZadataka,slikice,true,true,3,true);
        binding.spVrste.setAdapter(adapterVrsta);
        binding.spVrste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Stores both the type id and the position, so the id can be written to Zadaci and
                // the position can restore the spinner after returning from another screen.
                fragmentViewModel.setOdabranaVrstaID_i_index(clVrsteZadataka.get(position).getVrid(),position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        binding.cmTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The tick listener only records the current elapsedRealtime; the displayed time
                // comes from the chronometer base.
                elapsedTime=SystemClock.elapsedRealtime();
            }
        });

    }

    //Metode vezane za Location i azuriranje Partnera
    private void pokreniprocesOsvjezenjaLokacije(){
        //pokrece osvjezavanje lokacije za odabranog partnera

        //1.inicijalizujemo Googleov FusedLocationProviderClient objekat
        fusClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        // Steps 2 to 5 below must run in this order, since each builds an object the next one
        // reads.
        mSettingsClient = LocationServices.getSettingsClient(requireActivity());

        //2.kreiramo listener callback objekat koga cemo koristi za emitovane promjene u lokaciji
        createLocationCallback();

        //3. kreiramo objekat LocationRequest koji koristimo za dobijanje parametara ...itd
        createLocationRequest();

        //4. LocationSettingsRequest koji dobijamo, kreiramo pomocu pomocne klase kreator builderom i
        //svojstva lokacije koje definisemo u objektu LocationRequest
        buildLocationSettingsRequest();

        //5. Pokrecemo osvjezavanje lokacije, tek sad kada smo postavili velivi broj parametara
        startLocationUpdates();
    }

    @SuppressLint("MissingPermission")
    private void createLocationCallback() {
        //callback koga obaveštavaju promjene u vašoj lokaciji
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {

                super.onLocationResult(locationResult);
                // A null result carries no location, so neither the stored user location nor the
                // partner is touched.
                if (locationResult == null) {
                    return;
                }
                mojaLokacija = locationResult.getLastLocation();
                // Each delivered fix ends the session, because updateLocationUI stops updates
                // after saving it.
                updateLocationUI();

            }
        };
    }

    private void createLocationRequest() {
        // The request settings below only control how fast the first usable fix arrives, because
        // updates stop after that fix.
        mLocationRequest = LocationRequest.create(); // ovo je deprecated
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);   // 2 minute
        // 10 * 1000 = 10000 ms, the shortest gap accepted between fixes when they are available
        // sooner.
        mLocationRequest.setFastestInterval(10 * 1000);  // 10 sec
        // A new fix must be at least 10 m from the previous one to be delivered.
        mLocationRequest.setSmallestDisplacement(10); //10m od prethodne tacke mora biti udaljena
        // 1000 * 60 * 4 = 240000 ms, the longest time fixes may be batched before delivery.
        mLocationRequest.setMaxWaitTime(1000 * 60 * 4);
    }

    /**
     * dodajem location requests i koristim builder pattern da napravim LocationSettinsRequest object
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        // The built request lets the settings client check whether the device location settings
        // satisfy mLocationRequest.
        mLocationSettingsRequest = builder.build();
    }

    @SuppressLint("MissingPermission")
    private void updateLocationUI() {
        // Every fix first refreshes the logged-in user's stored location for the session firm and
        // username.
        LocationHelper.osvjeziMojuLokacijuUBazi(SessionManager.getInstance().getFirma(), SessionManager.getInstance().getUsername(),mojaLokacija);//aktivni user
        // Stops after one fix, which nulls fusClient, so a second pokreniprocesOsvjezenjaLokacije
        // call builds a new client.
        stopLocationUpdates();
        //ovo je specificno za razred posjeta
        if(rucnoOdabranipartner!=null) {
            // Overwrites the partner's coordinates with the current fix, which assumes the user is
            // standing at the customer's site.
            rucnoOdabranipartner.setLatitude(mojaLokacija.getLatitude());
            rucnoOdabranipartner.setLongitude(mojaLokacija.getLongitude());
            //upisujem partnera u razmjene da bi ga poslali
            DBHandler.UpdatePartneraZaRazmjenu(rucnoOdabranipartner);
            //update i sifarnik
            DBHandler.UpdatePartneraLokalno(rucnoOdabranipartner);
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.zapisana_nova_lokacija_partnera, String.valueOf(mojaLokacija.getLatitude()), String.valueOf(mojaLokacija.getLongitude())), Snackbar.LENGTH_SHORT).show();
        }
    }

    private void stopLocationUpdates() {
        try {
            // The null check makes repeated calls harmless, for example from updateLocationUI and
            // then onDestroyView.
            if (fusClient != null) {
                fusClient.removeLocationUpdates(mLocationCallback);
                // Clearing the client also tells a pending settings-check success in
                // startLocationUpdates not to request updates.
                fusClient = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates(){
        //check da li je uključen LOCATION  permission pa ukoliko je uključen mogu pristupit lokaciji
        if (LocationHelper.checkFineLocationPermission()) {

            mSettingsClient.checkLocationSettings((mLocationSettingsRequest))
                    .addOnSuccessListener(requireActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

                            // fusClient may have been cleared by stopLocationUpdates while the
                            // settings check was running; in that case no updates are requested.
                            if (fusClient != null) {
                                // Looper.myLooper() on the success callback's thread decides where
                                // mLocationCallback runs.
                                fusClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                            }
                        }
                    }).addOnFailureListener(requireActivity(), new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Only RESOLUTION_REQUIRED leads to the system settings dialog; every other
                    // failure code is ignored and no updates start.
                    if (((ApiException) e).getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // Shows the system dialog that lets the user enable the required
                            // location settings; its result comes back with request code 68.
                            rae.startResolutionForResult(requireActivity(),REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                        }

                    }
                }
            });



        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.permission_svaprava_not_granted), Snackbar.LENGTH_LONG).show();
        }
    }
    private void populateComboLoaderom() {
        Bundle queryBundle = new Bundle();
        // The firm comes from SessionManager when the query is built, so the loader always reads
        // types for the current session firm.
        queryBundle.putString(OPERATION_MOJA_FIRMA, SessionManager.getInstance().getFirma());
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Loader<String> loader = loaderManager.getLoader(OPERATION_TIPOVIZADATAKA_LOADER);
        // initLoader reuses an existing loader with its cached data, while restartLoader discards
        // it and loads again with the new bundle.
        if (loader == null) {
            loaderManager.initLoader(OPERATION_TIPOVIZADATAKA_LOADER, queryBundle, this);
        } else {
            loaderManager.restartLoader(OPERATION_TIPOVIZADATAKA_LOADER, queryBundle, this);
        }
    }

    //BOTTOM NAVIGATION VIEW METODA
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Stays -1 unless a running visit is saved below, so the document activity receives -1
            // when no visit is open.
            int posjetaID=-1;
            switch (item.getItemId()) {
                case R.id.navigation_novipredracun: {

                    // A document needs a partner code, so without a chosen customer only a
                    // Snackbar is shown.
                    if (fragmentViewModel.getSifraKupcaKopija().isEmpty()) {
                        Snackbar.make(binding.getRoot(), getResources().getString(R.string.obavjest_nedostaje_kupac), Snackbar.LENGTH_LONG).show();
                    } else {
                        //azuriram aktivnu posjetu ako je u toku
                        if (binding.btnKrajPosjete.isEnabled() && !binding.btnPocetakPosjete.isEnabled()) {
                            String vrijemetrenutno = DTUtills.timeStampKaoStringOdNow();
                            Zadaci novizadatak = DBHandler.dajZadatak(fragmentViewModel.getPosjetaID());
                            novizadatak.setVrijeme(vrijemetrenutno);
                            novizadatak.setVrijemeDo(vrijemetrenutno);
                            novizadatak.setTip(fragmentViewModel.getOdabranaVrstaID());
                            novizadatak.setZadatak(binding.txtOpisPosjete.getText().toString());
                            novizadatak.setPoslan(0);
                            posjetaID=novizadatak.getId();
                            DBHandler.UpdateZadatkaPosjete(novizadatak);
                        }

                        // Document kind 0 is passed for this item; the order item below passes 1,
                        // and both start RobniDokumentiActivity with the same extras.
                        int vrstaDokumenta = 0;
                        Bundle bundle = new Bundle();
                        Intent myIntent = new Intent(myContext, RobniDokumentiActivity.class);
                        bundle.putInt("dokument", vrstaDokumenta);
                        bundle.putString("partner",fragmentViewModel.getSifraKupcaKopija());
                        // Carries the saved visit id, or -1 when no visit was open.
                        bundle.putInt("posjetaid",posjetaID);
                        bundle.putBoolean("potemplatedok",false);
                        myIntent.putExtras(bundle);
                        startActivity(myIntent);
                        requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                    }
                    return true;
                }

                case R.id.navigation_novanarudzba: {
                    if (fragmentViewModel.getSifraKupcaKopija().isEmpty()) {
                        Snackbar.make(binding.getRoot(), getResources().getString(R.string.obavjest_nedostaje_kupac), Snackbar.LENGTH_LONG).show();
                    } else {
                        // Same visit save as the invoice branch: the open task gets the current
                        // time, type and text before the document opens.
                        if (binding.btnKrajPosjete.isEnabled() && !binding.btnPocetakPosjete.isEnabled()) {
                            String vrijemetrenutno = DTUtills.timeStampKaoStringOdNow();
                            Zadaci novizadatak = DBHandler.dajZadatak(fragmentViewModel.getPosjetaID());
                            novizadatak.setVrijeme(vrijemetrenutno);
                            novizadatak.setVrijemeDo(vrijemetrenutno);
                            novizadatak.setTip(fragmentViewModel.getOdabranaVrstaID());
                            novizadatak.setZadatak(binding.txtOpisPosjete.getText().toString());
                            novizadatak.setPoslan(0);
                            posjetaID=novizadatak.getId();
                            DBHandler.UpdateZadatkaPosjete(novizadatak);
                        }
                        // Document kind 1, unlike the 0 used by the invoice branch above.
                        int vrstaDokumenta = 1;
                        Bundle bundle = new Bundle();
                        Intent myIntent = new Intent(myContext, RobniDokumentiActivity.class);
                        bundle.putInt("dokument", vrstaDokumenta);
                        bundle.putString("partner",fragmentViewModel.getSifraKupcaKopija());
                        bundle.putInt("posjetaid",posjetaID);
                        bundle.putBoolean("potemplatedok",false);
                        myIntent.putExtras(bundle);
                        startActivity(myIntent);
                        requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                    }
                    return true;
                }
                case R.id.navigation_slikanje:{
                    if (fragmentViewModel.getSifraKupcaKopija().isEmpty()) {
                        Snackbar.make(binding.getRoot(), getResources().getString(R.string.obavjest_nedostaje_kupac), Snackbar.LENGTH_LONG).show();
                        return true;
                    }
                    // Photos are attached to an open visit, so an id of 0 means none has been
                    // started and the switch is refused.
                    if( fragmentViewModel.getPosjetaID()==0)
                    {
                        Snackbar.make(binding.getRoot(), getResources().getString(R.string.obavjest_nije_otvorena_posjeta), Snackbar.LENGTH_LONG).show();
                    } else {
                        // Saves the typed description into the ViewModel so onViewCreated can put
                        // it back when the user returns from the photo screen.
                        fragmentViewModel.setTekstPosjete(binding.txtOpisPosjete.getText().toString());
                        // Records index 1 for the activity to act on; returning true marks the
                        // item as handled.
                        fragmentViewModel.setIndexFragmenta(1);
                    }
                    return true;
                }
            }
            // Returning false leaves unknown items unselected in the bottom navigation.
            return false;
        }
    };


    //EVENT HANDLERS
    View.OnClickListener kupacKlik=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //pozovi activity sifarnici
            Intent myIntent = new Intent(myContext, SifrarniciActivity.class);
            // Both extras carry 5, and the picker's choice returns over the Rx bus, where onNext
            // accepts only transfers marked with kind 5.
            myIntent.putExtra("pozivalac", 5);//posjeta
            myIntent.putExtra("tip", 5);//posjeta

            startActivity(myIntent);
            // Applies the short fade animations to the activity switch right after startActivity.
            requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);

        }
    };

    View.OnClickListener btnPocetakPosjete = new View.OnClickListener() {
        public void onClick(View v) {

           //uradi samo ako je partner odabran
            if(fragmentViewModel.getSifraKupcaKopija().isEmpty()){
                // A visit row needs a partner code, so without a customer no task is created and
                // the buttons stay as they are.
                Snackbar.make(binding.getRoot(), getResources().getString(R.string.obavjest_nedostaje_kupac), Snackbar.LENGTH_LONG).show();
                return;
            }
            // Flipping the buttons marks the visit as open; the navigation handler and the end
            // button rely on this pair.
            binding.btnKrajPosjete.setEnabled(true);
            binding.btnPocetakPosjete.setEnabled(false);
            //inert new zadatak


            String vrijemetrenutno = DTUtills.timeStampKaoStringOdNow();
            // The internal id is read from the local counter, then written back by
            // updateInterniBrojacZadataka after the insert so the next visit gets a new id.
            int newZadatnakInterniID = DBHandler.dajNoviZadatakIDInterni();
            String userIDLokalni = DBHandler.dajMojUserIDZaUserName(SessionManager.getInstance().getFirma(), SessionManager.getInstance().getUsername());
            Zadaci novizadatak = new Zadaci();
            novizadatak.setId(newZadatnakInterniID);
            novizadatak.setFirmaID(SessionManager.getInstance().getFirma());
            novizadatak.setUserID(userIDLokalni);
            novizadatak.setDatum(DTUtills.datumUIntOdSada());
            novizadatak.setSifrA("");
            novizadatak.setSerBr("");
            novizadatak.setZadatak(binding.txtOpisPosjete.getText().toString());
            novizadatak.setOdgovor("");
            novizadatak.setPartneR(fragmentViewModel.getSifraKupcaKopija());
            novizadatak.setVrijeme(vrijemetrenutno);
            // Status 0 marks an open visit; the end button sets it to 1.
            novizadatak.setStatus(0);
            novizadatak.setVrijemeOd(vrijemetrenutno);
            novizadatak.setVrijemeDo(vrijemetrenutno);
            // Uses the latest fix if one exists, otherwise the remembered location; if both are
            // missing the task keeps whatever coordinates a new Zadaci has.
            if(mojaLokacija!=null) {
                novizadatak.setzLat(mojaLokacija.getLatitude());
                novizadatak.setzLng(mojaLokacija.getLongitude());
            }
            else{
                Location mzl=LocationHelper.dajMojuZapamcenuLokaciju();
                if(mzl!=null){
                    novizadatak.setzLat(mzl.getLatitude());
                    novizadatak.setzLng(mzl.getLongitude());
                }
            }
            // The new task is marked as reviewed and sent (1 for both); the end and navigation
            // updates later reset Poslan to 0.
            novizadatak.setPregledan(1);
            novizadatak.setPoslan(1);//kad posaljemo
            novizadatak.setTip(fragmentViewModel.getOdabranaVrstaID());
            novizadatak.setOtacID(0);//nije slucaj uopste u ovom slucaju
            DBHandler.NewZadatak(novizadatak);
            // Storing the id in the ViewModel is what later lets the end button, navigation and
            // onViewCreated find this row.
            fragmentViewModel.setPosjetaID(newZadatnakInterniID);
            //izvrsimo update internog brojaca zadataka
            DBHandler.updateInterniBrojacZadataka(newZadatnakInterniID);
            // The start time is saved both here and in the ViewModel so a recreated view can reuse
            // the same chronometer base.
            StartTime=SystemClock.elapsedRealtime();
            fragmentViewModel.setStartTime(StartTime);
            binding.cmTimer.setBase(StartTime);
            binding.cmTimer.start();
        }
    };
    View.OnClickListener btnKrajPosjete = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reverses the button pair so a new visit can be started and the open-visit checks see
            // none.
            binding.btnKrajPosjete.setEnabled(false);
            binding.btnPocetakPosjete.setEnabled(true);
            String trenutnoVrijeme=DTUtills.timeStampKaoStringOdNow();
            binding.cmTimer.stop();

            // Reloads the row saved at start by the id held in the ViewModel and refreshes its
            // time, type and text.
            Zadaci novizadatak=DBHandler.dajZadatak(fragmentViewModel.getPosjetaID());
            novizadatak.setVrijeme(trenutnoVrijeme);
            novizadatak.setVrijemeDo(trenutnoVrijeme);
            novizadatak.setTip( fragmentViewModel.getOdabranaVrstaID());
            novizadatak.setZadatak(binding.txtOpisPosjete.getText().toString());
            novizadatak.setPoslan(0);
            // Status 1 closes the visit, and Poslan 0 leaves the row to be sent again.
            novizadatak.setStatus(1);

            DBHandler.UpdateZadatkaPosjete(novizadatak);
            // Sets the fragment index back to -1.
            fragmentViewModel.setIndexFragmenta(-1);//vrati fragment na inicijalnu vrijednost
        }

    };

    private io.reactivex.Observer<PrenosSifrarnika> partnerObserver() {

        return new io.reactivex.Observer<PrenosSifrarnika>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription handle so onDestroyView and onDestroy can dispose it.
                disposable = d;
            }

            @Override
            public void onNext(PrenosSifrarnika prenosSifrarnika) {

                // The bus carries picks for several screens; only kind 5, a partner picked for a
                // visit, is handled here.
                if (prenosSifrarnika.getKogaPrenosim() == 5) { //prenos partnera u posjete
                    PosjetaPaket ponesi;
                    // Reuses the current package when one exists, so its other fields are kept and
                    // only customer code, name and distance change.
                    if (fragmentViewModel.getPosjetaPaket().getValue() != null)
                        ponesi = fragmentViewModel.getPosjetaPaket().getValue();
                    else
                        ponesi = new PosjetaPaket();
                    ponesi.setSifraKupca(prenosSifrarnika.getSifraPartnerObrJed());
                    ponesi.setNazivKupca(prenosSifrarnika.getNazivZaSve());
                    // Sets the distance to "N/A" first; it is replaced only when both partner and
                    // user coordinates are known.
                    ponesi.setNaUdaljenosti(String.format(getResources().getString(R.string.udaljenost_string), "N/A"));
                    binding.lblNaUdaljenosti.setText(String.format(getResources().getString(R.string.udaljenost_string), "N/A"));
                    //Pronadji partnera u tabeli
                    rucnoOdabranipartner = DBHandler.DajPartnera(SessionManager.getInstance().getFirma(), prenosSifrarnika.getSifraPartnerObrJed());
                    if(rucnoOdabranipartner!=null) {
                        // A latitude above 1.0 counts as a stored location; 0 or anything not
                        // above 1.0 leads to the dialog offering to set the current position.
                        if (rucnoOdabranipartner.getLatitude()>1.0) {
                            //treba provjeriti da li posjedujem zapamcenu lokaciju korisnika
                            mojaLokacija = LocationHelper.dajMojuZapamcenuLokaciju();
                            if(mojaLokacija!=null){
                                LatLng startPoint = new LatLng(rucnoOdabranipartner.getLatitude(), rucnoOdabranipartner.getLongitude());
                                // Distance from the user's remembered position to the partner's
                                // stored point, formatted by LocationHelper into the udaljenost
                                // string.
                                String distancestr = LocationHelper.formatDistanceBetween(new LatLng(mojaLokacija.getLatitude(),mojaLokacija.getLongitude()), startPoint);
                                ponesi.setNaUdaljenosti(String.format(getResources().getString(R.string.udaljenost_string), distancestr));
                                binding.lblNaUdaljenosti.setText(String.format(getResources().getString(R.string.udaljenost_string), distancestr));
                            }
                        }
                        else{
                           //Partner nema GPS lokaciju, ponudimo mogucnost da se postavi trenutna lokacija
                            new AlertDialog.Builder(myContext)
                                    .setIcon(R.drawable.ic_exclamation)
                                    .setTitle(R.string.action_location)
                                    .setMessage(R.string.kupac_nema_odredjenu_lokaciju)
                                    .setPositiveButton(R.string.action_postavi, new DialogInterface.OnClickListener() {
                                        // Agreeing starts a single location fix, which
                                        // updateLocationUI writes into rucnoOdabranipartner.
                                        public void onClick(DialogInterface dialog, int which) {
                                            pokreniprocesOsvjezenjaLokacije();
                                        }
                                    })
                                    .setNegativeButton(R.string.poruka_odustani, null).show();

                        }
                    }
                    // Setting the package triggers the observer in onViewCreated, which writes the
                    // same labels as the lines below.
                    fragmentViewModel.setPosjetaPaket(ponesi);
                    binding.lblKupacPosjeta.setText(prenosSifrarnika.getSifraPartnerObrJed());
                    binding.lbnKupacPosjeta.setText(prenosSifrarnika.getNazivZaSve());
                    // Recomputes the showcase label for the newly chosen customer.
                    fragmentViewModel.populateVitrine();
                }
            }
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() { }
        };
    }

    @Override
    public Loader<List<TipoviZadataka>> onCreateLoader(int id, final Bundle args) {
        // The loader object belongs to the LoaderManager, but its cache is the fragment field
        // kesiraniTipoviZ.
        return new AsyncTaskLoader<List<TipoviZadataka>>(myContext) {

            @Override
            protected void onStartLoading() {
                // Deliver any previously loaded data immediately.
                if (kesiraniTipoviZ != null) {
                    // Cached results are delivered right away with no database read, which happens
                    // when the loader restarts or the view is recreated within the same fragment.
                    deliverResult(kesiraniTipoviZ);
                } else {
                    // No cache yet, so loadInBackground runs on a background thread.
                    forceLoad();
                }
            }
            @Override
            public List<TipoviZadataka> loadInBackground() {

                // Without a bundle there is no firm to query, so null is returned and
                // onLoadFinished leaves the spinner unchanged.
                if (args != null) {
                    List<TipoviZadataka> listaVrstaZadatka = DBHandler.dajVrsteZadatakaPunaLista(args.getString(OPERATION_MOJA_FIRMA));
                    return listaVrstaZadatka;
                } else
                    return null;
            }

            public void deliverResult(List<TipoviZadataka> data) {
                // Every delivery, cached or fresh, passes through here and refreshes the cache.
                kesiraniTipoviZ = data;
                super.deliverResult(data);
            }
        };

    }

    @Override
    public void onLoadFinished(Loader<List<TipoviZadataka>> loader, List<TipoviZadataka> data) {
        if(data!=null) {
            // Both lists are cleared together, so repeated loads do not duplicate entries and
            // indexes stay aligned.
            clVrsteZadataka.clear();
            listaVrstaZadataka.clear();
            for (int i = 0; i < data.size(); i++) {
                // Keeps only types with type id 6. For example, from loaded types with type ids 6,
                // 3 and 6, the spinner shows the first and third at positions 0 and 1.
                if (data.get(i).getTipId() == 6) { //samo vrste zadataka koje se odnose na posjetu
                    clVrsteZadataka.add(data.get(i));
                    listaVrstaZadataka.add(data.get(i).getNaziv());
                }
            }
            // The adapter holds these same list instances, so notifying it is enough to refresh
            // the spinner.
            adapterVrsta.notifyDataSetChanged();
            // -1 means no type was chosen earlier, so the spinner keeps its default first item.
            if ( fragmentViewModel.getIndexOdabraneVrsteZadatka() != -1) {
                binding.spVrste.setSelection(fragmentViewModel.getIndexOdabraneVrsteZadatka());
            }
        }
    }

    /**
     * Nothing to release: the lists stay as they are and the cache remains in kesiraniTipoviZ.
     */
    @Override
    public void onLoaderReset(Loader<List<TipoviZadataka>> loader) {
    }
}
