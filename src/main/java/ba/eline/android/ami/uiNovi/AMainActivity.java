/*
 * Home dashboard shown after login. It displays the company name from SessionManager and wires
 * each dashboard button to another screen. The buttons for SifrarniciActivity pass an integer
 * "pozivalac" extra, plus "tip" for the directory button, to mark which entry point opened it. The
 * finance button is gated by SessionManager.getGK(); without that right, a snackbar offers to log
 * out. On API 23 and above, onCreate starts the runtime permission flow for fine location and
 * phone state: pitajZaSvaPotrebnaPravaAplikacije and onRequestPermissionsResult share
 * trazenePermisije and MOJA_MULTIPLE_PERMISIJE, and both call SessionManager.updatePravaAplikacije
 * once every requested permission is granted.
 */
package ba.eline.android.ami.uiNovi;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.gk.FinansijeDashboard;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.ui.LoginA;
import ba.eline.android.ami.views.SifrarniciActivity;
import ba.eline.android.ami.views.SkladisteDashboard;

import com.google.android.material.snackbar.Snackbar;

public class AMainActivity extends AppCompatActivity {

    public static String id1 = "kanal_01";

    Toolbar mToolbar;
    ActionBar mActionBar;


    public static final String ACTION_FROM_NOTIFICATION = "isFromNotification";

    /**
     * prava
     */
    private final static int REQUEST_PERMISIJE_SETTING = 101;
    /**
     * Request code passed to every requestPermissions call here and matched in
     * onRequestPermissionsResult; results carrying any other code are not handled by this
     * activity.
     */
    private final static int MOJA_MULTIPLE_PERMISIJE = 100;
    /**
     * The check and rationale calls read only indexes 0 and 1 directly, so a third entry would be
     * requested with the rest but never checked on its own.
     */
    private final String[] trazenePermisije = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Anchor view for the snackbar in the finance branch; it is assigned in onCreate before any
     * button listener can run.
     */
    private LinearLayout myNajglavnijiView = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode== REQUEST_PERMISIJE_SETTING){
            ContextCompat.checkSelfPermission(AMainActivity.this,trazenePermisije[0]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amain);

        mToolbar=findViewById(R.id.toolbar);
        // getSupportActionBar is read only after setSupportActionBar, so it returns the bar backed
        // by this toolbar; the null check covers a missing action bar, and no up arrow is shown on
        // this screen.
        setSupportActionBar(mToolbar);
        mActionBar= getSupportActionBar();
        if(mActionBar!=null) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
        }

        myNajglavnijiView=(LinearLayout) findViewById(R.id.najglavnijiKontejner);

        Button btnKupciDash = findViewById(R.id.btn_dash_kupci);
        Button btnDobavljaciDash = findViewById(R.id.btn_dash_dobavljaci);
        Button btnPostavkeDash = findViewById(R.id.btn_dash_postavke);
        Button btnZadaciDash = findViewById(R.id.btn_dash_zadaci);
        Button btnSyncDash = findViewById(R.id.btn_dash_sync);
        Button btnImenikDash = findViewById(R.id.btn_dash_imenik);

        TextView lblImeFirme = findViewById(R.id.lblImeFirme);
        // Tapping the company name opens IzborFirmiA with the session's username and email so
        // another company can be chosen.
        lblImeFirme.setText(SessionManager.getInstance().getFirmaIme());
        lblImeFirme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email= SessionManager.getInstance().getEmail();
                Intent i = new Intent(AMainActivity.this, IzborFirmiA.class);
                i.putExtra(IzborFirmiA.KEY_USERNAME,SessionManager.getInstance().getUsername());
                i.putExtra(IzborFirmiA.KEY_EMAIL,email);
                startActivity(i);
                // finish removes this dashboard from the back stack, so pressing back in
                // IzborFirmiA does not return to the dashboard of the previously selected company.
                finish();
            }
        });

        btnKupciDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AMainActivity.this, KupciDashboard.class);
                startActivity(i);
                overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            }
        });


        // The dobavljaci button opens SkladisteDashboard.
        btnDobavljaciDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AMainActivity.this, SkladisteDashboard.class);
                startActivity(i);
                overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            }
        });


        btnPostavkeDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The finance screen opens only when getGK() is greater than zero; zero or a
                // negative value falls to the snackbar. This is the only button that uses the
                // left-slide animation; the others use short fades.
                if(SessionManager.getInstance().getGK()>0){
                    Intent i = new Intent(AMainActivity.this, FinansijeDashboard.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                } else {
                    // The message joins two string resources with a space. The snackbar's action
                    // clears the session and starts LoginA with CLEAR_TOP and SINGLE_TOP, so an
                    // existing LoginA in the task is reused and everything above it closes. finish
                    // then ends this screen as well.
                    String poruka = getResources().getString(R.string.prava_nema_finansije) + " " + getResources().getString(R.string.prava_dodataka_logout);
                    Snackbar snackbar = Snackbar.make(myNajglavnijiView, poruka, Snackbar.LENGTH_LONG);
                    snackbar.setAction("Log out", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SessionManager.getInstance().logOut();
                            startActivity(new Intent(AMainActivity.this, LoginA.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            finish();

                        }
                    });
                    snackbar.setActionTextColor(Color.YELLOW);
                    snackbar.show();
                }

            }
        });


        btnZadaciDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AMainActivity.this, ZadaciActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            }
        });

        btnSyncDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AMainActivity.this, SifrarniciActivity.class);
                // SifrarniciActivity reads these integers to pick its mode: 7 here for sync, 4
                // with tip 4 for the directory, and 6 from the settings menu item. Changing any of
                // them must match what that activity expects.
                i.putExtra("pozivalac",7);
                startActivity(i);
                overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            }
        });

        btnImenikDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AMainActivity.this, SifrarniciActivity.class);
                i.putExtra("pozivalac",4);
                i.putExtra("tip",4);
                startActivity(i);
                overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            }
        });


        // Runtime permissions exist only from API 23. Below that they are granted at install time,
        // so no request is made and this activity never calls updatePravaAplikacije.
        if (Build.VERSION.SDK_INT >= 23) {
            pitajZaSvaPotrebnaPravaAplikacije();
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.amain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_deleteDB) {
            // The boolean result of the delete is shown as-is in a short toast.
            boolean uspjesno=DBHandler.deleteDB();
            Toast.makeText(AppControler.getInstance(),"Baza brisanje: " + uspjesno, Toast.LENGTH_SHORT).show();
            return super.onOptionsItemSelected(item);
        }

        if (id == R.id.action_logout) {
            String username = SessionManager.getInstance().getUsername().toLowerCase();
            username.equals("korisnik.primjer");

            // This logout clears the session and closes the dashboard but does not start LoginA,
            // unlike the snackbar's log-out action.
            SessionManager.getInstance().logOut();
            finish();
            Toast.makeText(AppControler.getInstance(),"Uspješno ste odlogovani !", Toast.LENGTH_LONG).show();
            return super.onOptionsItemSelected(item);
        }

        // Settings reuse SifrarniciActivity with pozivalac 6 instead of a separate screen.
        if (id == R.id.action_postavke) {
            Intent i = new Intent(AMainActivity.this, SifrarniciActivity.class);
            i.putExtra("pozivalac",6);
            startActivity(i);
            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);

            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * provjera prava i zahtijevanje istih od korisnika
     */
    private void pitajZaSvaPotrebnaPravaAplikacije(){
        // Both permissions are checked; if either one is missing, the request below asks for both
        // together.
        int permission1= ContextCompat.checkSelfPermission(this,trazenePermisije[0]);

        int permission2= ContextCompat.checkSelfPermission(this,trazenePermisije[1]);

        if(permission1!= PackageManager.PERMISSION_GRANTED|| permission2!= PackageManager.PERMISSION_GRANTED){
            // shouldShowRequestPermissionRationale is false before the first request and after a
            // permanent denial. When it is false for both permissions, the system dialog is
            // requested directly. If either one needs an explanation, a dialog is shown first and
            // only its positive button sends the request.
            if(!ActivityCompat.shouldShowRequestPermissionRationale(AMainActivity.this,trazenePermisije[0])&& !ActivityCompat.shouldShowRequestPermissionRationale(AMainActivity.this,trazenePermisije[1])){
                ActivityCompat.requestPermissions(AMainActivity.this,trazenePermisije,MOJA_MULTIPLE_PERMISIJE);
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(R.string.permission_request_title);
                alertDialogBuilder
                        .setMessage(R.string.permission_trazenje_svih_prava)
                        .setPositiveButton(R.string.btn_dozvoli,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                    dialog.cancel();
                                    ActivityCompat.requestPermissions(AMainActivity.this,trazenePermisije,MOJA_MULTIPLE_PERMISIJE);
                            }
                        })
                        .setNegativeButton(R.string.btn_otkazi,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
                // Choosing cancel leaves the permissions ungranted and the activity open; nothing
                // asks again until onCreate runs again.
                alertDialogBuilder.show();
            }
        } else {
            // sva prava su vec odobrena
            SessionManager.getInstance().updatePravaAplikacije();
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==MOJA_MULTIPLE_PERMISIJE){
            // prazan rezultat (prekinut zahtjev) se ne racuna kao odobren
            boolean svaSuPrava=grantResults.length>0;
            for(int i=0;i<grantResults.length;i++){
                if(grantResults[i]!= PackageManager.PERMISSION_GRANTED) {
                    svaSuPrava=false;
                    break;
                }
            }
            if(svaSuPrava){
                SessionManager.getInstance().updatePravaAplikacije();
                return;
            }

            // After a denial, if neither permission can be explained again (for example, one
            // granted and the other denied permanently), the user is told with a long toast and
            // the dashboard closes. Otherwise the explanation dialog offers another try.
            if(!ActivityCompat.shouldShowRequestPermissionRationale(AMainActivity.this,trazenePermisije[0])&&!ActivityCompat.shouldShowRequestPermissionRationale(AMainActivity.this,trazenePermisije[1])){
                String poruka= getResources().getString(R.string.permission_svaprava_not_granted);
                Toast.makeText(AppControler.getInstance(),poruka, Toast.LENGTH_LONG).show();
                finish();

            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(R.string.permission_request_title);
                alertDialogBuilder
                        .setMessage(R.string.permission_trazenje_svih_prava)
                        .setPositiveButton(R.string.btn_dozvoli,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                                // A retry comes back into this method, so the user can loop
                                // between the dialog and the request until both permissions are
                                // granted, the dialog is cancelled, or the denial becomes
                                // permanent.
                                ActivityCompat.requestPermissions(AMainActivity.this,trazenePermisije,MOJA_MULTIPLE_PERMISIJE);
                            }
                        })
                        .setNegativeButton(R.string.btn_otkazi,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
                alertDialogBuilder.show();
            }
        }
    }

}
