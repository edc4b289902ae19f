/*
 * Shows a dashboard of five buttons, each opening another screen with a short fade transition. The
 * entry and inventory buttons first check the matching permission counter in SessionManager. A
 * value above zero opens the screen; otherwise a long Snackbar on the coordinator explains the
 * missing right and offers a Log out action that ends the session and finishes this activity. The
 * toolbar is installed as the support action bar so the overridden setTitle can update both. Back
 * and Up navigation play a slide-right animation.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;

import ba.eline.android.ami.R;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.ui.LoginA;
import ba.eline.android.ami.views.KontrolaIzlazaActivity;
import ba.eline.android.ami.views.PomDokActivity;

import com.google.android.material.snackbar.Snackbar;

public class DobavljaciDashboard extends AppCompatActivity {

    Toolbar mToolbar;
    ActionBar mActionBar;

    /**
     * Anchor view for the permission Snackbars; it is looked up in onCreate, before any button
     * listener can fire.
     */
    CoordinatorLayout myCoordinator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adobavljaci);

        // The title is read here but applied only after the toolbar is installed, because setTitle
        // writes to mToolbar.
        String title = getResources().getString(R.string.skladiste_naslov);
        myCoordinator = findViewById(R.id.coordinator_dobavljaci);

        mToolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come first, or getSupportActionBar on the next line would not
        // return this toolbar's action bar.
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // This runs after mToolbar is assigned; calling the overridden setTitle any earlier would
        // dereference a null toolbar.
        this.setTitle(title);

        Button btnIzbor1 = findViewById(R.id.btn_dash_ulazi);
        Button btnIzbor2 = findViewById(R.id.btn_dash_pomdoks);
        Button btnIzbor3 = findViewById(R.id.btn_dash_artikalinfo);
        Button btnIzbor4 = findViewById(R.id.btn_dash_inventura);
        Button btnIzbor5 = findViewById(R.id.btn_dash_kontrolaIzlaza);

        btnIzbor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //provjeriti da li korisnik ima prava na ulaze
                if( SessionManager.getInstance().getUlazi() > 0 ){
                    Intent intent = new Intent(DobavljaciDashboard.this, NarDobavActivity.class);
                    startActivity(intent);
                    // Called right after startActivity so the fade replaces the default transition
                    // for this launch.
                    DobavljaciDashboard.this.overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                }
                else{
                    // The message joins two string resources with a space: the missing-right text
                    // and the logout hint.
                    Snackbar snackbar = Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_ulazi)+" "+getResources().getString(R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG);
                    snackbar.setAction("Log out", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ending the session here makes the user log in again, which reloads
                            // the permission counters that gate these buttons.
                            SessionManager.getInstance().logOut();
                            Intent abo = new Intent(DobavljaciDashboard.this, LoginA.class);
                            abo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
                            finish();
                        }
                    });

                    snackbar.setActionTextColor(Color.YELLOW);

                    snackbar.show();
                }
            }
        });


        btnIzbor2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DobavljaciDashboard.this, PomDokActivity.class);
                startActivity(intent);
                DobavljaciDashboard.this.overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            }
        });
        // Inside a lambda, this already means the activity, so no DobavljaciDashboard.this
        // qualifier is needed as in the anonymous classes.
        btnIzbor5.setOnClickListener(v -> {
            Intent intent = new Intent(this , KontrolaIzlazaActivity.class );
            startActivity(intent);
            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
        });
        btnIzbor3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DobavljaciDashboard.this, ArtikalInfoActivity.class);
                startActivity(intent);
                DobavljaciDashboard.this.overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            }
        });

        btnIzbor4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same rule as for entries, using the inventory counter: only a positive value
                // opens InventuraLista.
                if( SessionManager.getInstance().getInventure() > 0 ){//prava
                    Intent intent = new Intent(DobavljaciDashboard.this, InventuraLista.class);
                    startActivity(intent);
                    DobavljaciDashboard.this.overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                }else{
                    Snackbar snackbar = Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_inventure)+" "+getResources().getString(R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG);
                    snackbar.setAction("Log out", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SessionManager.getInstance().logOut();
                            Intent abo = new Intent(DobavljaciDashboard.this, LoginA.class);
                            abo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
                            finish();
                        }
                    });
                    snackbar.setActionTextColor(Color.YELLOW);
                    snackbar.show();
                }

            }
        });

    }

    @Override
    public void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }



    @Override
    public void onBackPressed() {
        // super runs first and starts finishing the activity, then the slide animation overrides
        // the default exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The parent comes from the manifest metadata; if none is declared this returns
                // null, nothing happens, and the event is still reported as handled.
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent != null) {
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing parent instance on the
                    // back stack instead of creating a new one on top.
                    upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    NavUtils.navigateUpTo(this, upIntent);

                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
