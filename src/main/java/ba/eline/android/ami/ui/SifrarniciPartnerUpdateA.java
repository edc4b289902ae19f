/*
 * Shows one partner record from the local database, lets the user dial its numbers, email it, view
 * it on a map or start navigation to it, and stores the device's current position as the partner's
 * coordinates. onCreate reads the partner code and caller data from the intent extras, loads the
 * partner, fills the views and builds the location objects only when a partner was found. The
 * bottom navigation listener dispatches every map, navigation and location action, gated by one
 * permission flag. Each location fix goes through the callback into updateLocationUI, which copies
 * the coordinates, phone and area into the partner and saves it. onPause stops the updates and
 * onDestroy unregisters the phone-state listener.
 */
package ba.eline.android.ami.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Holds the loaded partner in pp and mirrors it in the views; all map and location actions read
 * the coordinates back from the mLat and mLong text rather than from pp.
 */
public class SifrarniciPartnerUpdateA extends AppCompatActivity {
    /**
     * Intent extra keys read in onCreate: the partner code passed to DBHandler.DajPartnera, the
     * caller type, the list index, and the customer code that Up navigation sends back.
     */
    public static final String KEY_SIFRA_ID = "sifra_id";

    public static final String KEY_ISKUPAC = "kupacprimalac";
    public static final String KEY_INDEX = "indexnalisti";

    public static final String KEY_SIFRAKUPCA_OD_PRIMAOCA = "sifraKupca";
    private static final String TAG = "AMISifKupci";
    private static final int REQUEST_PARTNER_UPDATE = 100;

    /**
     * Zero means the partner-list caller; any other value makes Up navigation report caller 3 and
     * return the customer code.
     */
    private int isKupac = 0;
    private int indexNaListi = 0;
    private String sifraKupcaZaPrimaoce = "";
    /**
     * First set from the phone-state permission, then overwritten in slusajStatusTelefona by
     * whether the device has telephony; the dial listeners are attached only when it ends up true.
     */
    private boolean mozeLiSeZvatiNaTelefon = false;
    /**
     * Set true only when a partner was loaded and fine-location permission is granted, so any
     * action it gates can rely on pp and the location clients being non-null.
     */
    private boolean mozeLiSeRaditiSaLokacijom_i_Mapom = false;
    private PhoneStateListener phoneStateListener;

    Partner pp;

    TextView mSifra, mNaziv, mAdresa, mGrad, mCentrala, mKontaktOsoba, mDirektor, mMobitel,
            mEmail, mNapomena, mLat, mLong, mFax;
    EditText mTelefon, mPovrsina;


    Toolbar mToolbar;
    ActionBar mActionBar;
    DecimalFormat df;
    String mFirma;
    CoordinatorLayout myCoordinator;

    FloatingActionButton fabUpdate;

    private static final int REQUEST_CHECK_SETTINGS = 68;

    private FusedLocationProviderClient fusClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    private Location mPartnerLokacija;
    private Long mLastUpdateTime;
    /**
     * Location updates are requested every 90 s (90 * 1000 ms), and results may be batched for up
     * to MAX_WAIT_TIME, twice that, 180 s.
     */
    private static long UPDATE_INTERVAL = 90 * 1000;
    private static long MAX_WAIT_TIME = UPDATE_INTERVAL * 2;

    /**
     * Routes bottom navigation taps: the map item opens MapsActivity, the driving and walking
     * items start navigation in the "d" or "v" mode, and anything else starts location capture;
     * every branch returns true so the item is shown as selected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            double lat = 0;
            switch (item.getItemId()) {
                case R.id.navigation_p_mapa:
                    if (mozeLiSeRaditiSaLokacijom_i_Mapom) {
                        PrikaziMapuSaPartnerom();
                    }
                    return true;
                case R.id.navigation_p_voznja:
                    if (mozeLiSeRaditiSaLokacijom_i_Mapom)
                    {
                        try {
                            // Text that does not parse leaves lat at 0, so a partner with no
                            // stored latitude (an empty label) fails the lat > 1 test and nothing
                            // starts.
                            lat = Double.parseDouble(mLat.getText().toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (lat > 1) {
                            navigacijaGoogleMapa("d");
                        }
                    }
                    return true;
                case R.id.navigation_p_hodanje:
                    if (mozeLiSeRaditiSaLokacijom_i_Mapom)
                    {
                        try {
                            lat = Double.parseDouble(mLat.getText().toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (lat > 1) {
                            navigacijaGoogleMapa("v");
                        }
                    }
                    return true;
                default:
                    // any other item refreshes the partner's location
                    if (mozeLiSeRaditiSaLokacijom_i_Mapom)
                    {
                        // Starting updates here relies on the flag, because the settings and
                        // location clients exist only when onCreate found the partner.
                        startLocationUpdates();
                    }
                    return true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_update);
        myCoordinator =  (CoordinatorLayout) findViewById(R.id.parupdate_Coordinator) ;
        mFirma = SessionManager.getInstance().getFirma();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
        }

        mSifra =  (TextView)findViewById(R.id.lbnSifraPartnera) ;
        mNaziv =  (TextView)findViewById(R.id.lbnNazivPartnera) ;
        mAdresa =  (TextView)findViewById(R.id.lbnAdresaPartnera) ;
        mGrad =  (TextView)findViewById(R.id.lbnGradPartnera) ;
        mPovrsina = (EditText) findViewById(R.id.txtPovrsina);
        mCentrala =  (TextView)findViewById(R.id.lbnCentralaKupca) ;
        mLat =  (TextView)findViewById(R.id.lbnLatitude) ;
        mLong =  (TextView)findViewById(R.id.lbnLongitude) ;
        mKontaktOsoba =  (TextView)findViewById(R.id.lbnKontaktPartnera) ;
        mDirektor =  (TextView)findViewById(R.id.lbnDirektorPartnera) ;
        mNapomena =  (TextView)findViewById(R.id.lbnNapomenaPartnera) ;

        // The permission check must run before the dial listeners are attached below, since
        // slusajStatusTelefona can still turn the flag off.
        mozeLiSeZvatiNaTelefon = LocationHelper.checkTelefonStatePermission();
        if (mozeLiSeZvatiNaTelefon) {
            slusajStatusTelefona();
        }

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormatSymbols.setGroupingSeparator(',');
        // Fixes '.' as the decimal separator and ',' for grouping whatever the device locale, so
        // an area of 1234.5 shows as "1,234.50"; updateLocationUI parses the field back with the
        // same convention.
        df = new DecimalFormat("#,###,###,##0.00", decimalFormatSymbols);
        // Coordinates get seven decimals, so 43.8563 is shown as "43.8563000".
        DecimalFormat df2 = new DecimalFormat("#,###,###,##0.0000000", decimalFormatSymbols);

        mTelefon = (EditText) findViewById(R.id.txtTelefon);
        mMobitel = (TextView) findViewById(R.id.lbnMobPartnera);
        mFax = (TextView) findViewById(R.id.lbnFaxPartnera);
        mEmail =  (TextView)findViewById(R.id.lbnEmailPartnera) ;


        // Email works without phone permission; only the three dial listeners depend on
        // mozeLiSeZvatiNaTelefon.
        if (mEmail != null) {
            mEmail.setOnClickListener(posaljiEmail);
        }
        if (mozeLiSeZvatiNaTelefon) {
            if (mTelefon != null) {
                mTelefon.setOnClickListener(zoviTelefon);
            }
            if (mMobitel != null) {
                mMobitel.setOnClickListener(zoviMobitel);
            }
            if (mFax != null) {
                mFax.setOnClickListener(zoviFax);
            }
        }


        Bundle extras = getIntent().getExtras();
        indexNaListi = 0;
        isKupac = 0;
        if (extras != null) {
            // A missing code becomes "", which is passed unchanged to DajPartnera.
            String katribute = extras.getString(KEY_SIFRA_ID, "");
            // getInt returns 0 when the key is missing, which is treated as the partner-list
            // caller.
            isKupac = extras.getInt(KEY_ISKUPAC);
            sifraKupcaZaPrimaoce = extras.getString(KEY_SIFRAKUPCA_OD_PRIMAOCA,"");
            if (extras.containsKey(KEY_INDEX))
            {
                indexNaListi = extras.getInt(KEY_INDEX);
            }
            // When no partner comes back, the views keep their layout text and the map and
            // location features stay disabled.
            pp =  DBHandler.DajPartnera(mFirma, katribute);
            if (pp != null) {
                try {
                    mSifra.setText(pp.getSifra());
                    mNaziv.setText(pp.getNaziv());
                    mAdresa.setText(pp.getAdresa());
                    mGrad.setText(pp.getGrad());
                    mCentrala.setText(pp.getCentralaKupca());
                    mFax.setText(pp.getFax());
                    mMobitel.setText(pp.getMobitel());
                    mEmail.setText(pp.getEmail());
                    mKontaktOsoba.setText(pp.getKontaktOsoba());
                    mDirektor.setText(pp.getDirektor());
                    mNapomena.setText(pp.getNapomena());

                    // A partner with no stored area shows "0.00" rather than an empty field.
                    if (pp.getPovrsina() != null) {
                        mPovrsina.setText(df.format(pp.getPovrsina()));
                    } else {
                        mPovrsina.setText(df.format(0));
                    }

                    mTelefon.setText(pp.getTelefon());
                    // A null latitude or longitude leaves the label empty, which the map and
                    // navigation handlers read as "no location".
                    if (pp.getLatitude() != null) {
                        mLat.setText(df2.format(pp.getLatitude()));
                    }
                    if (pp.getLongitude() != null) {
                        mLong.setText(df2.format(pp.getLongitude()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The location clients, callback, request and settings request are built in this
                // order because buildLocationSettingsRequest reads mLocationRequest.
                mozeLiSeRaditiSaLokacijom_i_Mapom = LocationHelper.checkFineLocationPermission();
                fusClient = LocationServices.getFusedLocationProviderClient(this);
                mSettingsClient = LocationServices.getSettingsClient(this);
                createLocationCallback();
                createLocationRequest();
                buildLocationSettingsRequest();
            }
            else
            {
                // With no partner, pp stays null and the location objects are never built, so the
                // flag must stay false.
                mozeLiSeRaditiSaLokacijom_i_Mapom = false;
            }
        }
        else
        {
            mozeLiSeRaditiSaLokacijom_i_Mapom = false;
        }
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation after the default back handling finishes the activity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                // The parent activity gets caller code 2 for the partner list, or 3 plus the
                // customer code so it can reopen that customer's recipients.
                if (isKupac == 0) {
                    upIntent.putExtra("pozivalac", 2);
                }
                else
                {
                    upIntent.putExtra("pozivalac", 3);
                    upIntent.putExtra("centralakupca", sifraKupcaZaPrimaoce);
                }
                NavUtils.navigateUpTo(this, upIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //region Lokacija
    private void navigacijaGoogleMapa(String mode)
    {
        // A parse failure on either label leaves lat at 0 and skips navigation; a latitude of 1 or
        // less is also treated as no location.
        double lat=0, lng=0;
        try {
            lat = Double.parseDouble(mLat.getText().toString());
            lng = Double.parseDouble(mLong.getText().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (lat > 1) {
            // Builds a navigation URI such as "google.navigation:q=43.8563,18.4131&mode=d", where
            // mode is "d" from the driving item or "v" from the walking item.
            Uri mapUri = Uri.parse("google.navigation:q=" + lat + "," + lng + "&mode=" + mode);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
            // Limiting the intent to the maps package means only that app can handle it.
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        }
    }

    private void PrikaziMapuSaPartnerom()
    {
        // Uses the same lat > 1 test as navigation, so a partner without coordinates opens no map.
        double lat=0, lng=0;
        try {
            lat = Double.parseDouble(mLat.getText().toString());
            lng = Double.parseDouble(mLong.getText().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (lat > 1)
        {
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", lat);
            bundle.putDouble("lng", lng);
            bundle.putString("lokacijaopis", mNaziv.getText().toString());

            // MapsActivity receives the coordinates as "lat" and "lng" and the partner name as
            // "lokacijaopis".
            Intent intent = new Intent(this, MapsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    //region telefon - primaoci
    View.OnClickListener zoviTelefon = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An empty number is ignored; ACTION_DIAL only opens the dialer with the number filled
            // in and does not place the call itself.
            if (!mTelefon.getText().toString().equals("")) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + mTelefon.getText().toString()));
                    // The flags replace any existing ones on the intent, so the dialer is started
                    // as a new task.
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    View.OnClickListener zoviMobitel = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!mMobitel.getText().toString().equals("")) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + mMobitel.getText().toString()));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    View.OnClickListener zoviFax = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!mFax.getText().toString().equals("")) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + mFax.getText().toString()));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        }
    };
    View.OnClickListener posaljiEmail = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!mEmail.getText().toString().equals("")) {
                // Empty addresses are ignored; the chooser lists mail apps, and a device that can't
                // start the chooser gets a snackbar instead of a crash.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                // EXTRA_EMAIL takes an array of addresses; here it holds just the partner's one
                // address, and the subject is left empty.
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mEmail.getText().toString()});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");

                // The message/rfc822 type narrows the chooser to email apps.
                emailIntent.setType("message/rfc822");

                try {
                    startActivity(Intent.createChooser(emailIntent, "Odaberite Email klijenta:"));
                } catch (ActivityNotFoundException ex) {
                    Snackbar.make(myCoordinator, "Nemate postavljen email klijent na uređaju!", Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Registers a call-state listener and, as a side effect, sets the dial flag from the device's
     * telephony feature, so a device without a phone radio gets no dial listeners even when
     * permission is granted.
     */
    private void slusajStatusTelefona() {

        phoneStateListener = new MyPhoneListener();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mozeLiSeZvatiNaTelefon = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        // The listener stays registered until onDestroy passes LISTEN_NONE for the same instance.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Records whether a call is in progress: off-hook sets onCall and idle clears it, while
     * ringing changes nothing.
     */
    private class MyPhoneListener extends PhoneStateListener {
        private boolean onCall = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            try {
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        onCall = true;
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (onCall == true) {
                            onCall = false;
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while handling a state change is shown to the user as a long toast
                // with its message.
                Toast.makeText(SifrarniciPartnerUpdateA.this, e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }
    //endregion

    @Override
    protected void onPause() {
        // Removing the callback stops the updates started from the bottom navigation, so capture
        // does not continue while the activity is paused; fusClient is null when no partner was
        // loaded.
        super.onPause();
        try {
            if (fusClient != null) {
                fusClient.removeLocationUpdates(mLocationCallback);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must pass the same listener instance that slusajStatusTelefona registered; it is null
        // when phone permission was missing, and then nothing is unregistered.
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Receive location updates and store them as the partner's location
     */
    private void createLocationCallback() {
        // Each delivered batch uses only its most recent fix, which becomes the partner location
        // and is saved at once by updateLocationUI, so every fix while updates run is written to
        // the database.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult == null) {
                    return;
                }
                mPartnerLokacija = locationResult.getLastLocation();
                mLastUpdateTime = mPartnerLokacija.getTime();

                updateLocationUI();
            }
        };
    }

    /**
     * Set up a request to receive location updates
     */
    private void createLocationRequest() {
        mLocationRequest = LocationRequest.create();
        // High accuracy, a 90 s interval, updates no faster than every 10 s, and only after a move
        // of at least 10 m, so a device left still may get no further fixes after the first.
        mLocationRequest
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(10000)
                .setSmallestDisplacement(10)
                .setMaxWaitTime(MAX_WAIT_TIME);
    }

    /**
     * Build location settings request
     */
    private void buildLocationSettingsRequest() {
        // The settings request carries the location request, so checkLocationSettings can tell
        // whether the device settings can satisfy high-accuracy updates.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Turns the latest fix into the partner's coordinates and saves the whole partner, including
     * whatever phone number and area are currently typed in the edit fields.
     */
    private void updateLocationUI() {
        double lat,lng;
        lat = mPartnerLokacija.getLatitude();
        lng = mPartnerLokacija.getLongitude();
        // Coordinates are written here with String.valueOf, not the seven-decimal format used in
        // onCreate; both forms parse back in the map handlers.
        mLat.setText(String.valueOf(lat));
        mLong.setText(String.valueOf(lng));
        pp.setLatitude(lat);
        pp.setLongitude(lng);
        pp.setTelefon(mTelefon.getText().toString());
        if (!mPovrsina.getText().toString().equals("")) {
            // the field is shown with ',' as grouping separator ("1,234.50"); typed without a '.',
            // a ',' is the decimal comma ("12,5"). Text that is no number keeps the stored area.
            String povrsina = mPovrsina.getText().toString();
            try {
                // A value with a '.' drops the grouping commas, so "1,234.50" becomes 1234.5; one
                // without a '.' turns the comma into a decimal point, so "12,5" becomes 12.5.
                pp.setPovrsina(Double.parseDouble(povrsina.contains(".") ? povrsina.replace(",", "") : povrsina.replace(",", ".")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        else
        {
            // An empty area field is saved as 0.0.
            pp.setPovrsina(Double.parseDouble("0.0"));
        }
        // The partner is written twice: once through UpdatePartneraZaRazmjenu and once through
        // UpdatePartneraLokalno.
        DBHandler.UpdatePartneraZaRazmjenu(pp);
        DBHandler.UpdatePartneraLokalno(pp);
        // Shows the raw coordinates from the fix, which are also what was just saved.
        Snackbar.make(myCoordinator, "Osvježena lokacija partnera\nLat: " + lat + ", Long: " + lng, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Updates are requested only after the device location settings pass the check; a failure
     * either offers the system dialog to change them or is only logged.
     */
    private void startLocationUpdates() {
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // The location permission was already checked in onCreate through
                        // mozeLiSeRaditiSaLokacijom_i_Mapom, which gates this call; results are
                        // delivered on the calling thread's looper, which is the main thread when
                        // started from the navigation listener.
                        fusClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The failure is cast to ApiException to read its status code.
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Attempt to upgrade");
                        try {
                            ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                            // Shows the system dialog for enabling the needed location settings,
                            // with REQUEST_CHECK_SETTINGS (68) as the request code; updates are
                            // not requested from this path.
                            resolvableApiException.startResolutionForResult(SifrarniciPartnerUpdateA.this,
                                    REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendIntentException) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    // This case only logs; no updates start and the user sees no message.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location Settings are inadequate, and cannot be fixed here. Fix in Settings.";
                        Log.e(TAG, errorMessage);
                }
            }
        });
    }
    //endregion
}
