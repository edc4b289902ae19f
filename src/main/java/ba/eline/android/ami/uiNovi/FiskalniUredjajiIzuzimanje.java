/*
 * Sends a request to the server for one device, identified by the id, customer code and IBFU
 * passed in the launching intent. The server replies with a plain string. onCreate reads the three
 * extras, and onResume looks up the customer in the local database to fill the name and email
 * labels. The floating action button builds a JSON body from the company, device id, note,
 * customer email and CC addresses, then posts it asynchronously through Retrofit. Only a reply of
 * exactly "OK" shows a confirmation and navigates up; any other reply, error or failure is shown
 * in a Snackbar. The three values survive recreation through the saved instance state.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.UtilsHttp;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FiskalniUredjajiIzuzimanje extends AppCompatActivity {

    Toolbar mToolbar;
    ActionBar mActionBar;

    CoordinatorLayout myCoordinator;

    TextView tPartner;
    TextView tEmail;
    TextView tIBFU;
    EditText txtCCmailovi;
    EditText txtNapomena;

    /**
     * Customer code from the KEY_KUPAC extra; onResume uses it as the key for
     * DBHandler.DajPartnera.
     */
    private String kupacID;
    private String IBFU;
    /**
     * Device id from the KEY_ID extra, sent as "fisid"; it stays 0 when the extra is absent.
     */
    private int iID;

    /**
     * The same keys serve both the intent extras and the saved-state bundle.
     */
    public static final String KEY_KUPAC = "kupac";
    public static final String KEY_IBFU = "ibfu";
    public static final String KEY_ID = "id";

    private View.OnClickListener fabKlik = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JSONObject paramsInner = new JSONObject();
            // The request body is nested as {"fisk": {firmaid, fisid, napomena, toemail,
            // ccemailovi}}.
            JSONObject paramsOuter = new JSONObject();
            try {
                paramsInner.put("firmaid", SessionManager.getInstance().getFirma());
                paramsInner.put("fisid", iID);
                if( !txtNapomena.getText().toString().equals("") ){
                    paramsInner.put("napomena", txtNapomena.getText().toString());//dio tijela emaila
                }else{
                    // An empty note is sent as a single space, whereas empty CC below is sent as
                    // an empty string.
                    paramsInner.put("napomena", " ");//dio tijela emaila
                }

                //partner. email
                paramsInner.put("toemail", tEmail.getText().toString());//To

                if( !txtCCmailovi.getText().toString().equals("") ){
                    paramsInner.put("ccemailovi", txtCCmailovi.getText().toString());//Cc
                }else{
                    paramsInner.put("ccemailovi", "");//Cc bez mailova,
                }

                paramsOuter.put("fisk", paramsInner);

                String shaljemo = UtilsHttp.buildPostParameters(paramsOuter);
                // The JSON text is wrapped as a UTF-8 JSON request body for the Retrofit call.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), shaljemo);
                String userP = SessionManager.getInstance().getUsername();
                // The client is built with the session username for authentication and without
                // caching.
                RetroInterface apiService = RetroClient.getAuthNoCacheClient(userP).create(RetroInterface.class);
                Call<String> call;
                call = apiService.posaljiTehnickiIzuzimanje(requestBody);
                // enqueue runs the call off the main thread, and Retrofit on Android delivers
                // these callbacks on the main thread, so the views can be updated directly.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String odgovor;
                        try {
                            if (response.isSuccessful()) {
                                odgovor = response.body();
                            } else {
                                // For a failed HTTP status the code is prefixed to the error body
                                // text; for example, 500 with body "X" gives "500X".
                                odgovor = response.raw().code()+response.errorBody().string();
                            }
                        } catch (Exception e) {
                            // Reading the error body can throw; the message then becomes the
                            // displayed reply.
                            odgovor = "EXC: "+e.getMessage();
                        }
                        if(odgovor!=null) {
                            // Any reply other than exactly "OK", including an HTTP error text,
                            // goes to the else branch and is shown verbatim.
                            if( odgovor.equals("OK") ){
                                Snackbar.make(myCoordinator, "Poslano!", Snackbar.LENGTH_LONG).show();
                                Intent upIntent = NavUtils.getParentActivityIntent(FiskalniUredjajiIzuzimanje.this);
                                if (upIntent != null) {
                                    // navigateUpTo finishes this activity, so the confirmation
                                    // Snackbar may be visible only briefly.
                                    NavUtils.navigateUpTo(FiskalniUredjajiIzuzimanje.this, upIntent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                }
                            }else{
                                Snackbar.make(myCoordinator, odgovor, Snackbar.LENGTH_LONG).show();
                            }
                        }else{
                            Snackbar.make(myCoordinator, "Nema odgovora od servera!", Snackbar.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Reached on network or conversion failure, with no server reply at all.
                        Snackbar.make(myCoordinator, "Greška slanja emaila: "+t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
            } catch (JSONException e) {
                // A JSON error is only logged: no request is sent and the user sees no message.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fiskalni_uredjaji_izuzimanje);

        myCoordinator = findViewById(R.id.mojKoordinator);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        String title = getResources().getString(R.string.title_activity_fiskalni_uredjaji_izuzimanje);
        this.setTitle(title);

        tPartner = findViewById(R.id.lblpartnerNaziv);
        tIBFU = findViewById(R.id.lbnIBFU);
        tEmail = findViewById(R.id.lbnEmailPartnera);
        txtCCmailovi = findViewById(R.id.txtCCEmailovi);
        txtNapomena = findViewById(R.id.txtNapomena);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(fabKlik);

        // Extras are read only on first creation; after recreation, onRestoreInstanceState runs
        // before onResume and refills the fields.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras != null) {
                kupacID = extras.getString(KEY_KUPAC);
                IBFU = extras.getString(KEY_IBFU);
                iID = extras.getInt(KEY_ID);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With an empty customer code the lookup is skipped, and the labels, including IBFU, keep
        // their layout text.
        if ( !kupacID.equals("")  ) {
            Partner p = DBHandler.DajPartnera( SessionManager.getInstance().getFirma() , kupacID);
            if (p != null) {
                this.tPartner.setText(p.getNaziv());//partner
                this.tEmail.setText(p.getEmail());//partner.email
            }
            // The IBFU label is set even when no partner is found for the code.
            this.tIBFU.setText(this.IBFU);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Unlike the dashboard, no CLEAR_TOP or SINGLE_TOP flags are set on the parent
                // intent here.
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent != null) {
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

        // Restore state members from saved instance
        if(savedInstanceState != null) {
            kupacID = savedInstanceState.getString(KEY_KUPAC);
            IBFU = savedInstanceState.getString(KEY_IBFU);
            iID = savedInstanceState.getInt(KEY_ID);
        }
    }

    // invoked when the activity may be temporarily destroyed, save the instance state here
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All three values are saved so that onResume and the send button still have them after
        // the activity is recreated.
        outState.putString(KEY_KUPAC, kupacID);
        outState.putString(KEY_IBFU, IBFU);
        outState.putInt(KEY_ID, iID);
    }


}
