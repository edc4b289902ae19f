/*
 * Runs the customer dashboard: it keeps the currently chosen partner and opens the document,
 * history, daily report, catalog and visit screens, passing that partner's data along. The partner
 * arrives over RxBusPrenosSifrarnika after the user picks one in SifrarniciActivity, and
 * partnerObserver copies it into the partner fields and the name label. While the activity is
 * resumed it checks the location settings and requests fused location updates; each fix is stored
 * in mojaLokacija and written to the database through LocationHelper, and onPause removes the
 * updates. The visit button uses the last fix to pick a nearby partner with a known location, and
 * the fix and its time survive recreation through the saved-instance bundle.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.sistem.RxBusPrenosSifrarnika;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.ui.LoginA;
import ba.eline.android.ami.utility.LocationHelper;
import ba.eline.android.ami.views.DnevniIzvjestActivity;
import ba.eline.android.ami.views.KatalogActivity;
import ba.eline.android.ami.views.PosjetaActivity;
import ba.eline.android.ami.views.RobniDokumentiActivity;
import ba.eline.android.ami.views.SifrarniciActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The partner fields start empty and are filled only by partnerObserver; an empty partnerID means
 * no customer has been chosen yet.
 */
public class KupciDashboard extends AppCompatActivity {

    private static final String TAG = "AMIKupciLoc";
    CoordinatorLayout myCoordinator;
    public final static String SIFRA_POVRAT = "sifra";
    public final static String NAZIV_POVRAT = "naziv";
    public final static String ARG1_POVRAT = "dodatniarg1";
    public final static String ARG2_POVRAT = "dodatniarg2";
    /**
     * The request code passed to startResolutionForResult and matched in onActivityResult, so the
     * result of the settings dialog can be told apart from other results.
     */
    private static final int REQUEST_CHECK_SETTINGS = 68;
    private static final int REQUEST_PARTNER_UPDATE = 100;
    /**
     * 1000 * 60 * 2 = 120000 ms, so two minutes. createLocationRequest derives the fastest
     * interval (120000 / 12 = 10000 ms) and the maximum wait (240000 ms) from it.
     */
    private static final long UPDATE_INTERVAL = 1000 * 60 * 2;
    /**
     * The bundle keys written in onSaveInstanceState and read in updateValuesFromBundle; both
     * methods must use the same keys.
     */
    private static final String KEY_LOCATION = "location";
    private static final String KEY_LAST_UPDATED_TIME_LONG = "last-updated-time-long";
    private FusedLocationProviderClient fusClient;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private SettingsClient mSettingsClient;
    /**
     * The latest fix. It stays null until the first callback or a restore from the bundle, and the
     * visit button checks for null before using it.
     */
    private Location mojaLokacija;
    ActionBar mActionBar;
    /**
     * The bus subscription, stored in onSubscribe and disposed in onDestroy so the observer stops
     * touching views after the activity is gone.
     */
    private Disposable disposable;
    Toolbar mToolbar;
    TextView txtNazivPartnera;
    /**
     * The maximum distance from the last fix, as returned by
     * LocationHelper.myComputeDistanceBetween, at which a partner counts as the one being visited.
     */
    private final static float TRAZENA_UDALJENOST = 30;
    String partnerID = "";
    String partnerNaziv = "";
    /**
     * Set to 0 when the chosen partner has no headquarters code and to 1 when it has one, then
     * passed to KupciIstorija.
     */
    private int KupacPrimalac = 0;
    String centralaKupca = "";
    /**
     * The timestamp of the last fix, taken from Location.getTime and kept across recreation.
     */
    private Long mLastUpdateTime = Long.valueOf(0);
    /**
     * Set when the user cancels the settings dialog. While it is true, startLocationUpdates skips
     * the dialog, so it does not reappear on every onResume.
     */
    private boolean postavkeOdbijene = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resolution dialog pauses this activity, so onResume calls startLocationUpdates again
        // afterwards; a declined dialog is remembered so it is not shown again on every resume.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case RESULT_OK:
                    Log.i(TAG, "User agreed to make required location settings changes.");
                    postavkeOdbijene = false;
                    break;
                case RESULT_CANCELED:
                    Log.i(TAG, "User chose not to make required location settings changes.");
                    postavkeOdbijene = true;
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akupci);

        String dynamicTitle = getResources().getString(R.string.btn_komercijala);

        myCoordinator = findViewById(R.id.coordinator_kupci);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if(mActionBar != null){
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(dynamicTitle);

        Button btnPredracun = findViewById(R.id.btn_dash_predracun);
        Button btnNarudzba = findViewById(R.id.btn_dash_narudzba);
        Button btnIstorija = findViewById(R.id.btn_dash_istorija);
        Button btnDnevni = findViewById(R.id.btn_dash_dnevniizvjestaj);
        Button btnPosjeta = findViewById(R.id.btn_dash_posjeta);
        Button btnKatalog = findViewById(R.id.btn_dash_katalog);

        // Subscribes on every onCreate; the observer hands its Disposable to the disposable field,
        // which onDestroy releases.
        RxBusPrenosSifrarnika.getInstance ()
                .listen ()
                .subscribe (partnerObserver ()) ;

        txtNazivPartnera = findViewById(R.id.lblImeFirme);
        // Shows the prompt to choose a customer while no partner code is set, and otherwise the
        // stored partner name.
        if(partnerID.equals("")) {
            txtNazivPartnera.setText(getResources().getString(R.string.obavjest_odaberi_kupca));
        }else {
            txtNazivPartnera.setText(partnerNaziv);
        }

        // Tapping the name opens the code list with pozivalac and tip set to 5. The choice is not
        // returned as an activity result; the observer accepts only bus transfers whose
        // getKogaPrenosim() is 5.
        txtNazivPartnera.setOnClickListener(view -> {
            Intent intent = new Intent(this, SifrarniciActivity.class);
            intent.putExtra("pozivalac", 5);
            intent.putExtra("tip", 5);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
        });

        // Opens RobniDokumentiActivity with dokument 0 only when the session's getPredracun()
        // right is above zero. The partner is passed as is and may be an empty string.
        btnPredracun.setOnClickListener(view -> {
            if(SessionManager.getInstance().getPredracun() > 0) {
                Bundle args = new Bundle();
                Intent intent = new Intent(this, RobniDokumentiActivity.class);
                args.putInt("dokument", 0);
                if (partnerID.equals("")) {
                    args.putString("partner", "");
                }else{
                    args.putString("partner", partnerID);
                }
                intent.putExtras(args);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            }else{
                // Without the right, a snackbar offers to log out. That clears the session, opens
                // LoginA with CLEAR_TOP and SINGLE_TOP, and finishes this activity.
                Snackbar snackbar = Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_predracuni) + " " +
                        getResources ().getString (R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG);
                snackbar.setAction("Log out", view1 -> {
                    SessionManager.getInstance ().logOut ();
                    Intent intent = new Intent(this, LoginA.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                });
                snackbar.show();
            }
        });

        // Same flow as the pro-forma button, but with dokument 1 and gated by getNarudzba().
        btnNarudzba.setOnClickListener(view -> {
            if (SessionManager.getInstance().getNarudzba() > 0) {
                Bundle args = new Bundle();
                Intent intent = new Intent(this, RobniDokumentiActivity.class);
                args.putInt("dokument", 1);
                if (partnerID.equals("")) {
                    args.putString("partner", "");
                }else{
                    args.putString("partner", partnerID);
                }
                intent.putExtras(args);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            }else{
                Snackbar snackbar = Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_narudzbe) + " " +
                        getResources ().getString (R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG);
                snackbar.setAction("Log out", view2 -> {
                    SessionManager.getInstance ().logOut ();
                    Intent intent = new Intent(this, LoginA.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                });
                snackbar.show();
            }
        });

        // History needs a chosen partner. Otherwise only a short notice is shown and nothing is
        // opened.
        btnIstorija.setOnClickListener(view -> {
            if (partnerID.equals("")) {
                Snackbar.make(view, getResources().getString(R.string.obavjest_nedostaje_kupac), Snackbar.LENGTH_SHORT)
                        .setBackgroundTint(getResources().getColor(R.color.ami_primarna))
                        .setTextColor(getResources().getColor(R.color.ami_white))
                        .show();
            }else{
                Bundle args = new Bundle();
                Intent intent = new Intent(this, KupciIstorija.class);
                args.putInt("kupacprimalac", KupacPrimalac);
                args.putString("partner", partnerID);
                args.putString("centralakupca", centralaKupca);
                intent.putExtras(args);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            }
        });

        btnDnevni.setOnClickListener(view -> {
            Intent intent = new Intent(this, DnevniIzvjestActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
        });

        btnKatalog.setOnClickListener(view -> {
            Intent intent = new Intent(this, KatalogActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
        });

        // Without a fix, PosjetaActivity opens with no extras. With a fix, every partner that has
        // a location for the current firm is measured against the fix.
        btnPosjeta.setOnClickListener(view -> {
            List<Partner> lista;
            Intent intent = new Intent(this, PosjetaActivity.class);
            if (mojaLokacija != null) {
               LatLng mojaPozicija = new LatLng(mojaLokacija.getLatitude(), mojaLokacija.getLongitude());
               lista = DBHandler.dajListuPartneraSaLokacijom(SessionManager.getInstance().getFirma());

                double udaljenost;
                String udaljenostStr = "";
                Partner poz = null;
                // zadnji partner u listi unutar tražene udaljenosti
                for (int i = 0; i < lista.size(); i++) {
                    Partner kandidat = lista.get(i);
                    LatLng pozicija = new LatLng(kandidat.getLatitude(), kandidat.getLongitude());
                    udaljenost = LocationHelper.myComputeDistanceBetween(mojaPozicija, pozicija);
                    // Later matches overwrite earlier ones. For distances [A 12, B 50, C 25], A
                    // matches, B is skipped, and C replaces A, so C is passed with its distance
                    // formatted from 25.
                    if (udaljenost <= TRAZENA_UDALJENOST && udaljenost < 1000) {
                        poz = kandidat;
                        udaljenostStr = LocationHelper.formatDistanceBetweenKadImamUdaljenost(udaljenost);
                    }
                }

                // The extras are added only when some partner lay within range; otherwise the
                // visit screen opens without a preselected customer.
                if (poz != null) {
                    Bundle args = new Bundle();
                    args.putString("kupac", poz.getSifra());
                    args.putString("kupacnaziv", poz.getNaziv());
                    args.putString("naudaljenosti", udaljenostStr);
                    intent.putExtras(args);
                }
            }
            startActivity(intent);
            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
        });

        // A restored fix is also written to the database again through updateLocationUI.
        updateValuesFromBundle(savedInstanceState);

        // The order matters: buildLocationSettingsRequest reads mLocationRequest, so
        // createLocationRequest must run before it, and startLocationUpdates in onResume needs all
        // three objects built.
        fusClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();

    }//---onCreate

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The fix may be null if no update has arrived yet. putParcelable stores the null, and the
        // restore then yields null again.
        savedInstanceState.putParcelable(KEY_LOCATION, mojaLokacija);
        savedInstanceState.putLong(KEY_LAST_UPDATED_TIME_LONG, mLastUpdateTime);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the updates while the activity is not in the foreground; onResume registers them
        // again through startLocationUpdates.
        stopLocationUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //puštam neka radi da bih imao informaciju koja je ulica,
        //jer ako nemam to, onda ne mogu u posjeti potvrditi
        //da se nalazim na nekoj lokaciji

        startLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets the title on both the toolbar and the action bar. mToolbar must already be
        // assigned, which is why onCreate calls setTitle only after findViewById.
        mToolbar.setTitle(title);
        if(mActionBar != null){
            mActionBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation goes to the parent declared for this activity. CLEAR_TOP with SINGLE_TOP
        // reuses an existing parent instead of stacking a new one. The event is consumed even when
        // no parent is declared.
        if(id == android.R.id.home){
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if(upIntent != null) {
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /*
        Updates fields based on data stored in the bundle.
     */
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        // Any exception while restoring is only printed, and the remaining keys are skipped.
        try {
            if (savedInstanceState != null) {
                if (savedInstanceState.keySet().contains(KEY_LAST_UPDATED_TIME_LONG)) {
                    mLastUpdateTime = savedInstanceState.getLong(KEY_LAST_UPDATED_TIME_LONG);
                }

                if (savedInstanceState.keySet().contains(KEY_LOCATION)) {
                    mojaLokacija = savedInstanceState.getParcelable(KEY_LOCATION);
                    updateLocationUI();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void createLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // The null check guards the callback; getLastLocation is the newest fix in a
                // result that may batch several, since the maximum wait time allows delayed
                // delivery.
                if (locationResult == null)
                    return;
                mojaLokacija = locationResult.getLastLocation();
                // The time recorded is the fix's own timestamp, not the moment the callback ran.
                mLastUpdateTime = mojaLokacija.getTime();
                updateLocationUI();
            }
        };
    }

    private void createLocationRequest() {
        /*
            Sets the desired interval for active location updates. This interval is
            inexact. You may not receive updates at all if no location sources are available, or
            you may receive them slower than requested. You may also receive updates faster than
            requested if other applications are requesting location at a faster interval.

            Sets the fastest rate for active location updates. This interval is exact, and your
            application will never receive updates faster than this value.
         */
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(UPDATE_INTERVAL / 12); //10 s
        mLocationRequest.setSmallestDisplacement(10); //10 metara
        mLocationRequest.setMaxWaitTime(UPDATE_INTERVAL*2); //max 4 minute čekaj
    }

    private void buildLocationSettingsRequest() {
        // The settings check is built from the same request, so checkLocationSettings tests
        // exactly the high-accuracy, 10-second requirements used for the updates.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private void updateLocationUI() {
        try {
            // The firm, the username and the fix are written together. Failures are only printed,
            // so a failed write does not break the callback or the restore.
            LocationHelper.osvjeziMojuLokacijuUBazi(SessionManager.getInstance().getFirma(),
                    SessionManager.getInstance().getUsername(),
                    mojaLokacija);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopLocationUpdates() {
        try {
            if (fusClient != null) {
                // Removal uses the same callback instance that requestLocationUpdates registered;
                // a different instance would leave the updates running.
                fusClient.removeLocationUpdates(mLocationCallback);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startLocationUpdates() {
            // Without fine-location permission, no settings check or request is made; only a
            // snackbar is shown.
            if (LocationHelper.checkFineLocationPermission()) {
                mSettingsClient
                        .checkLocationSettings(mLocationSettingsRequest)
                        .addOnSuccessListener(this, locationSettingsResponse -> {
                            // Updates are delivered on the looper of the calling thread, which is
                            // the main thread here because this runs from the success listener
                            // registered in onResume.
                            fusClient.requestLocationUpdates(mLocationRequest,
                                    mLocationCallback, Looper.myLooper());
                        })
                        .addOnFailureListener(this, new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // Status codes other than the two handled cases fall through the
                                // switch with no action, so no updates are requested for them.
                                int statusCode = ((ApiException) e).getStatusCode();
                                switch (statusCode) {
                                    // Shows the system dialog unless the user already declined it;
                                    // its answer returns to onActivityResult under REQUEST_CHECK_SETTINGS.
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                        Log.i(TAG, "Location settings are not satisfied. Attempt to upgrade");
                                        if (postavkeOdbijene) {
                                            break;
                                        }
                                        try {
                                            // For RESOLUTION_REQUIRED the exception carries a
                                            // resolution, and starting it shows the system dialog
                                            // whose answer lands in onActivityResult.
                                            ResolvableApiException rae = (ResolvableApiException) e;
                                            rae.startResolutionForResult(KupciDashboard.this, REQUEST_CHECK_SETTINGS);
                                        }catch (IntentSender.SendIntentException sie) {
                                            Log.i(TAG, "PendingIntent unable to execute request.");
                                        }
                                        break;
                                    // This status cannot be fixed with a dialog, so it is only
                                    // logged and the activity runs without location updates.
                                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                        String errLoc = "Location Settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                        Log.e(TAG, errLoc);
                                        break;
                                }
                            }
                        });
            } else {
                Snackbar.make(myCoordinator,
                        getResources().getString(R.string.permission_svaprava_not_granted),
                        Snackbar.LENGTH_LONG).show();
            }
    }

    /**
     * Builds the bus observer. onSubscribe keeps the Disposable, and onNext updates the partner
     * state and the label on each accepted transfer.
     */
    private Observer<PrenosSifrarnika> partnerObserver() {
        return new Observer<PrenosSifrarnika>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(PrenosSifrarnika prenosSifrarnika) {
                if(prenosSifrarnika.getKogaPrenosim() == 5){
                    // An empty headquarters code means the partner is a customer (0), and a
                    // non-empty one means a recipient (1). For example, a code of "" gives
                    // KupacPrimalac 0.
                    if(prenosSifrarnika.getCentralaKupcaZaPartnera().isEmpty()) {
                        KupacPrimalac = 0;  //Kupca
                    }else{
                        KupacPrimalac = 1;  //Primaoca
                    }
                    partnerID = prenosSifrarnika.getSifraPartnerObrJed();
                    partnerNaziv = prenosSifrarnika.getNazivZaSve();
                    centralaKupca = prenosSifrarnika.getCentralaKupcaZaPartnera();
                    txtNazivPartnera.setText(prenosSifrarnika.getNazivZaSve());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
