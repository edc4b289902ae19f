/*
 * Shows the details of one record (partner name, identifier, phone numbers, address and
 * installation place) passed in through intent extras, lets the user choose a date and open the
 * dialer for either phone number, and posts a completion message to the server. The record fields
 * are read from the extras in onResume, kept across recreation through the saved-instance bundle,
 * and the date is replaced whenever an integer arrives on the RxBusInteger bus. Pressing the
 * completion button builds a JSON body from crmID and _Datum, sends it with Retrofit, shows the
 * result in a Snackbar and navigates up to the parent activity. The phone-state listener and the
 * bus subscription are both created in onCreate and released in onDestroy.
 */
package ba.eline.android.ami.uiNovi;

import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.fragment.app.DialogFragment;

import ba.eline.android.ami.R;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.sistem.RxBusInteger;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DatePickerFragment;
import ba.eline.android.ami.utility.LocationHelper;
import ba.eline.android.ami.utility.UtilsHttp;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TehnickiPregledActivity extends AppCompatActivity {
    /**
     * These keys serve both as intent extra names read in onResume and as bundle keys in
     * onSaveInstanceState and onRestoreInstanceState, so changing one affects both paths.
     */
    public final static String KEY_CRM_ID= "crmid";
    public final static String KEY_CRM_IBFU = "ibfu";
    public final static String KEY_CRM_PARTNER = "kupac";
    public static final String KEY_MOBITEL = "mobitel";
    public static final String KEY_TELEFON = "telefon";
    public static final String KEY_ADRESA = "adresa";
    public static final String KEY_MJESTOINSTALACIJE = "mjestoInstalacije";
    /**
     * Captured in the observer's onSubscribe so onDestroy can end the bus subscription.
     */
    private Disposable disposableDatum;
    // Sve za PLocu i SnackBar
    CoordinatorLayout myCoordinator;
    Toolbar mToolbar;
    ActionBar mActionBar;
    /**
     * Integer date in the DTUtills encoding; it is sent unchanged as "datum" and rendered with
     * formatDatumOdInt.
     */
    private int _Datum = 0;
    /**
     * Zero means no record was received, and btnTehnickiUradjen_OnClick refuses to send in that
     * case.
     */
    private int crmID = 0;
    private String partnerNaziv = "";
    private String ibfU = "";
    private String telefon = "";
    private String mobiteL = "";
    private String aDresa = "";
    private String mjestoInstal = "";

    EditText dtDatum;
    TextView lblPartneR;
    TextView lbnIBFU;
    TextView lbnTelefon;
    TextView lbnMobitel;
    TextView lbnAdresa;
    TextView lbnMjestoInstalacije;
    /**
     * Starts as the permission result, then slusajStatusTelefona overwrites it with the telephony
     * hardware check.
     */
    private boolean mozeLiSeZvatiNaTelefon = false;
    private PhoneStateListener phoneStateListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tehnicki_pregled);
        myCoordinator = findViewById(R.id.mojKoordinator);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        //------------------------------------------
        dtDatum =(EditText)findViewById(R.id.teh_datum);
        lblPartneR = (TextView)findViewById(R.id.lblpartnerNaziv);
        lbnIBFU = (TextView)findViewById(R.id.lbnIBFU);
        lbnTelefon = (TextView)findViewById(R.id.lbnTelefon);
        lbnMobitel = (TextView)findViewById(R.id.lbnMobitel);
        lbnAdresa = (TextView)findViewById(R.id.lbnAdresa);
        lbnMjestoInstalacije = (TextView)findViewById(R.id.lbnMjestoInstalacije);
        dtDatum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is shown as a dialog fragment; the chosen date arrives back through
                // the RxBusInteger subscription, not through a return value here.
                DialogFragment datePicker = new DatePickerFragment();
                datePicker.show(getSupportFragmentManager(), "datePicker");
            }
        });
        // --- TELEFON
        mozeLiSeZvatiNaTelefon = LocationHelper.checkTelefonStatePermission();
        // Only with the phone-state permission is the listener registered; inside, the flag is
        // replaced by the FEATURE_TELEPHONY check, so the dial listeners below are attached only
        // when both hold.
        if(mozeLiSeZvatiNaTelefon){
            slusajStatusTelefona();
        }
        //*********************************************************************************************
        //telefon
        if(mozeLiSeZvatiNaTelefon ) {
            if (lbnTelefon != null) {
                lbnTelefon.setOnClickListener(zoviTelefon);
            }
            if (lbnMobitel != null) {
                lbnMobitel.setOnClickListener(zoviMobitel);
            }
        }

        // Only a fresh start defaults the date to today; after recreation _Datum comes from
        // onRestoreInstanceState instead.
        if(savedInstanceState == null) {
            _Datum=DTUtills.datumUIntOdSada();
            dtDatum.setText(DTUtills.formatDatumOdInt(_Datum));
        }

        // The returned Disposable is kept by the observer's onSubscribe, which is what lets
        // onDestroy dispose this subscription.
        RxBusInteger.getInstance().listen().subscribe(datumObserver());

        setTitle(getResources().getString(R.string.title_tehnicki));

    }

    // za Rx trebam dispose
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Re-registering the same listener with LISTEN_NONE stops call-state callbacks; it is
        // non-null only if slusajStatusTelefona ran.
        if(phoneStateListener != null){
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if(disposableDatum != null){
            if(!disposableDatum.isDisposed())
                disposableDatum.dispose();
        }

    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets the title on both the toolbar and the action bar; mToolbar must already be
        // assigned, so this works only after the findViewById in onCreate.
        mToolbar.setTitle(title);
        if(mActionBar != null) mActionBar.setTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after onRestoreInstanceState, so when the intent carries crmid its
        // extras override any restored values and refill the labels.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            if (extras.containsKey(KEY_CRM_ID)) {
                crmID = extras.getInt(KEY_CRM_ID);
                partnerNaziv = extras.getString(KEY_CRM_PARTNER);
                ibfU = extras.getString(KEY_CRM_IBFU);
                telefon = extras.getString(KEY_TELEFON);
                mobiteL = extras.getString(KEY_MOBITEL);
                aDresa = extras.getString(KEY_ADRESA);
                mjestoInstal = extras.getString(KEY_MJESTOINSTALACIJE);

                lblPartneR.setText(partnerNaziv);
                lbnIBFU.setText(ibfU);
                lbnTelefon.setText(telefon);
                lbnMobitel.setText(mobiteL);
                lbnAdresa.setText(aDresa);
                lbnMjestoInstalacije.setText(mjestoInstal);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out animation replaces the default transition when finishing via back.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right );
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults apply when a key is absent: 0 for the id and date, empty strings for text,
        // except ibfU, which falls back to "0".
        crmID = savedInstanceState.getInt(KEY_CRM_ID,0);
        partnerNaziv = savedInstanceState.getString(KEY_CRM_PARTNER,"");
        ibfU = savedInstanceState.getString(KEY_CRM_IBFU,"0");
        telefon = savedInstanceState.getString(KEY_TELEFON,"");
        mobiteL = savedInstanceState.getString(KEY_MOBITEL,"");
        aDresa = savedInstanceState.getString(KEY_ADRESA,"");
        mjestoInstal = savedInstanceState.getString(KEY_MJESTOINSTALACIJE,"");
        // The date uses the literal key "datum", matching the one written in onSaveInstanceState.
        _Datum = savedInstanceState.getInt("datum",0);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(KEY_CRM_ID,crmID);
        savedInstanceState.putString(KEY_CRM_PARTNER,partnerNaziv);
        savedInstanceState.putString(KEY_CRM_IBFU,ibfU);
        savedInstanceState.putString(KEY_TELEFON,telefon);
        savedInstanceState.putString(KEY_MOBITEL,mobiteL);
        savedInstanceState.putString(KEY_ADRESA,aDresa);
        savedInstanceState.putString(KEY_MJESTOINSTALACIJE,mjestoInstal);
        savedInstanceState.putInt("datum",_Datum);
    }

    //*********************************************************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //nazad je dugme na actionBaru
            case android.R.id.home:
                // Up navigation goes to the manifest-declared parent; with none declared, nothing
                // happens but the item is still reported as handled.
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent != null) {
                    NavUtils.navigateUpTo(this,upIntent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right );
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
//----------------------------------------------------------------------------------
    public void btnTehnickiUradjen_OnClick(View v) {
        // Blocks sending when no record id was received, e.g. the activity was opened without
        // extras.
        if(crmID ==0) {
            Snackbar.make(myCoordinator,"Ne postoji ID tehničkog pregleda. Ponovo ga odaberite sa liste.", Snackbar.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObjectTehnickiSend = new JSONObject();
        JSONObject jsonGlavnaPorukaTehnicki = new JSONObject();
        String postParameters = "";
        try {
            // The resulting shape is {"teh":{"firmaid":..., "crmid":..., "datum":...}}, with the
            // company id taken from the session.
            jsonGlavnaPorukaTehnicki.put("firmaid", SessionManager.getInstance().getFirma());
            jsonGlavnaPorukaTehnicki.put("crmid",crmID);
            jsonGlavnaPorukaTehnicki.put("datum",_Datum);

            jsonObjectTehnickiSend.put("teh",jsonGlavnaPorukaTehnicki);
            postParameters = UtilsHttp.buildPostParameters(jsonObjectTehnickiSend);
            // The body string from UtilsHttp is sent as JSON in UTF-8.
            RequestBody body =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postParameters);

            // The client is built per click with the session username for authorization and
            // without caching.
            Retrofit retrofit = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername());
            RetroInterface retroInt = retrofit.create(RetroInterface.class);
            retrofit2.Call<String> call = retroInt.IzmjeniTehnickiUradjen(body);
            // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
            // main thread, which is why they can touch the views directly.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The message combines outcomes: a success body as is, or the HTTP code glued
                    // to the error body, e.g. 500 and "greska" give "500greska".
                    String archStatus = "";
                    try {
                        if(response.isSuccessful()){
                            //status 200
                            archStatus = response.body();
                        }
                        else{
                            //status je npr greška i uđe u errorBody
                            int sc = response.raw().code();
                            // Reading errorBody can throw, which falls into the catch below.
                            archStatus = sc +response.errorBody().string();
                        }
                    } catch (Exception e) {
                        archStatus=e.getMessage();
                        // Exceptions while reading the response are shown with an "EXC: " prefix.
                        archStatus = "EXC: " + archStatus;
                    }
                    Snackbar.make(myCoordinator,archStatus, Snackbar.LENGTH_SHORT).show();
                    // Any response, including HTTP errors, leads back to the parent screen after
                    // the Snackbar is shown.
                    Intent upIntent = NavUtils.getParentActivityIntent(TehnickiPregledActivity.this);
                    if (upIntent != null) {
                        NavUtils.navigateUpTo(TehnickiPregledActivity.this, upIntent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right );

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On a network failure the user stays on this screen and can retry.
                    Snackbar.make(myCoordinator,"Greška prilikom slanja podataka za tehnički: " + t.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException ex) {
            // A JSON error only logs the stack trace; no request is sent and nothing is shown.
            ex.printStackTrace();
        }
    }
    //*********************************************************************************************

    // Slušanje statusa telefona - da li je u toku poziv, aktivan telefon ili što drugo
    private class MyPhoneListener extends PhoneStateListener {

        /**
         * True between OFFHOOK and the following IDLE.
         */
        private boolean onCall = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            try {
                switch (state) {
                    // Ringing leaves onCall unchanged.
                    case TelephonyManager.CALL_STATE_RINGING:
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // call in progress
                        onCall = true;
                        break;
                    // IDLE ends a call only if OFFHOOK was seen before it.
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (onCall) {
                            onCall = false;
                        }
                        break;
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                // Any exception in the callback is shown to the user as a long toast instead of
                // propagating.
                Toast toast = Toast.makeText(TehnickiPregledActivity.this,ex.getMessage(),Toast.LENGTH_LONG);
                toast.show();
            }
        }

    }
    /**
     * Registers MyPhoneListener for call-state changes and keeps it in phoneStateListener for
     * onDestroy.
     */
    private void slusajStatusTelefona() {
        phoneStateListener = new MyPhoneListener();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Overwrites the permission result, so a device without telephony hardware gets no dial
        // listeners even with permission.
        mozeLiSeZvatiNaTelefon = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
     */
    View.OnClickListener zoviMobitel = new View.OnClickListener() {
        public void onClick(View v) {
            // An empty label means no number was received, so no intent is started.
            if(lbnMobitel.getText().toString().equals("") ){
                return;
            }
            try {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + lbnMobitel.getText().toString()));
                // NEW_TASK starts the dialer in its own task.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            } catch (ActivityNotFoundException activityException) {
                activityException.printStackTrace();
            }
        }
    };

    /**
     * Same behaviour as zoviMobitel, but for the landline label.
     */
    View.OnClickListener zoviTelefon = new View.OnClickListener() {
        public void onClick(View v) {
            if(lbnTelefon.getText().toString().equals("") ){
                return;
            }
            try {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + lbnTelefon.getText().toString()));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            } catch (ActivityNotFoundException activityException) {
                activityException.printStackTrace();
            }
        }
    };

    /**
     * True if the device declares GSM or CDMA telephony.
     */
    private boolean hasGsmOrCdma()
    {
        PackageManager pm = getPackageManager();
        boolean hasCdma = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA);
        boolean hasGsm = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM);

        return hasGsm || hasCdma;
    }

    
    /**
     * Returns true only if all seven checks pass: telephony, GSM or CDMA, touchscreen, and a UI
     * mode that is not car, TV, appliance or watch.
     */
    static boolean isRunningOnPhone(Context context) {
        final UiModeManager uiModeManager = (UiModeManager) context.getSystemService(UI_MODE_SERVICE);
        final PackageManager pm = context.getPackageManager();

        final boolean hasTelephony = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

        final boolean hasGsmOrCdma = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA);
        final boolean hasTouchscreen = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);

        final boolean isNotCarMode;

        // From API 23 car detection uses the automotive feature; below that it falls back to the
        // current UI mode type.
        if (Build.VERSION.SDK_INT >= 23) {
            isNotCarMode = !pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE);
        } else {
            isNotCarMode = uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_CAR;
        }
    
        final boolean isNotTvMode = uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION;
        final boolean isNotApplianceMode = uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_APPLIANCE;
        final boolean isNotWatchMode = uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_WATCH;
    
        return hasTelephony && hasGsmOrCdma && hasTouchscreen && isNotCarMode && isNotTvMode && isNotApplianceMode && isNotWatchMode;
    }

    /**
     * Builds the observer for the date bus; each received integer becomes the new date.
     */
    private Observer<Integer> datumObserver() {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored here because subscribe(Observer) returns no Disposable.
                disposableDatum = d;
            }

            @Override
            public void onNext(Integer odabraniDatum) {
                // The emitted value is taken as is, so any integer sent on the bus replaces the
                // date.
                _Datum =odabraniDatum;
                dtDatum.setText(DTUtills.formatDatumOdInt(_Datum));
            }

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        };
    }
}
