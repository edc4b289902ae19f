/*
 * Shows the finance dashboard: the company name from the session and six buttons for customer
 * cards, supplier cards, account info, statistics, the finance list and a placeholder. Each
 * permission-checked button reads the current GK level from SessionManager when it is clicked, not
 * when the screen is built, so a change to that level takes effect on the next tap. When the level
 * is too low, a long snackbar joins a button-specific denial text with a shared logout hint and
 * offers a yellow "Log out" action that clears the session and finishes this screen. The title is
 * applied at the end of onCreate through the overridden setTitle, which relies on mToolbar and
 * mActionBar already being set.
 */
package ba.eline.android.ami.gk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;

import ba.eline.android.ami.R;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.ui.LoginA;

import com.google.android.material.snackbar.Snackbar;

/**
 * Holds no permission state of its own; every access decision is read from the SessionManager
 * singleton.
 */
public class FinansijeDashboard extends AppCompatActivity {

    Toolbar mToolbar;
    ActionBar mActionBar;
    /**
     * Parent view for every denial snackbar shown by the buttons.
     */
    CoordinatorLayout myCoordinator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finansije_dashboard);

        // Read early but applied only at the end of onCreate, after the toolbar and action bar
        // fields are assigned.
        String naslov = getResources().getString(R.string.title_activity_finansije_dashboard);

        myCoordinator = (CoordinatorLayout) findViewById(R.id.coordinator_finansije);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // May be null, so both the Up setup here and setTitle check it before use.
        mActionBar = getSupportActionBar();

        if(mActionBar != null) {

            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView firma = (TextView) findViewById(R.id.lblImeFirme);

        // The company name is read from the session once, in onCreate, and is not refreshed when
        // the screen resumes.
        firma.setText(SessionManager.getInstance().getFirmaIme());

        Button btnKupci = (Button) findViewById(R.id.btn_dash_kupci);
        Button btnDobavljaci = (Button) findViewById(R.id.btn_dash_dobavljaci);
        Button btnInfoKonta = (Button) findViewById(R.id.btn_dash_info);
        Button btnStatistika = (Button) findViewById(R.id.btn_dash_statistika);
        Button btnFinansije = (Button) findViewById(R.id.btn_dash_gk);
        Button btnTEMP = (Button) findViewById(R.id.btn_dash_temp);

        btnKupci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Customers are refused at levels 0 and 2. Levels 1, 3 and higher pass.
                int nivoPrava = SessionManager.getInstance().getGK();

                if(nivoPrava > 0 && nivoPrava != 2) {

                    Bundle inicijalizatorPozivnogMEsta = new Bundle();
                    Intent intent = new Intent(FinansijeDashboard.this, KupciDobavljaciKartice.class);
                    // Customer cards are opened with "kupcidobavljaci" 0 and "dospjelo" 0, i.e.
                    // the customer side without the due-only limit that the finance list requests.
                    inicijalizatorPozivnogMEsta.putInt("kupcidobavljaci", 0);
                    inicijalizatorPozivnogMEsta.putInt("dospjelo", 0);
                    intent.putExtras(inicijalizatorPozivnogMEsta);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
                else {

                    Snackbar s = Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_kupci)+" "+getResources().getString(R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG);
                    // The action label is a literal string, not a resource, so it stays the same
                    // while the denial message text comes from resources.
                    s.setAction("Log out", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Ends the session first, then finishes this activity, so the screen
                            // below it in the back stack is shown next.
                            SessionManager.getInstance().logOut();
                            Intent i = new Intent(FinansijeDashboard.this, LoginA.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            finish();
                        }
                    });
                    s.setActionTextColor(Color.YELLOW);
                    s.show();
                }
            }
        });

        btnDobavljaci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int nivoPrava = SessionManager.getInstance().getGK();

                // Suppliers need level 2 or higher. For example, level 1 may open customers but
                // not suppliers, level 2 may open suppliers but not customers, and level 3 may
                // open both.
                if(nivoPrava > 1) {

                    Bundle inicijalizatorPozivnogMEsta = new Bundle();
                    Intent intent = new Intent(FinansijeDashboard.this, KupciDobavljaciKartice.class);
                    // Opens the same card screen as the customers button; only "kupcidobavljaci" 1
                    // selects the supplier side.
                    inicijalizatorPozivnogMEsta.putInt("kupcidobavljaci", 1);
                    inicijalizatorPozivnogMEsta.putInt("dospjelo", 0);
                    intent.putExtras(inicijalizatorPozivnogMEsta);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
                else {

                    Snackbar s = Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_dobavljaca)+" "+getResources().getString(R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG);
                    s.setAction("Log out", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            SessionManager.getInstance().logOut();
                            Intent i = new Intent(FinansijeDashboard.this, LoginA.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            finish();
                        }
                    });
                    s.setActionTextColor(Color.YELLOW);
                    s.show();
                }
            }
        });

        btnInfoKonta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int nivoPrava = SessionManager.getInstance().getGK();

                // Account info, statistics and finances all require level 4 or higher, so level 3
                // reaches only customers and suppliers.
                if(nivoPrava > 3) {

                    Intent intent = new Intent(FinansijeDashboard.this, InfoKonta.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
                else {

                    Snackbar s = Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_infokonta)+" "+getResources().getString(R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG);
                    s.setAction("Log out", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            SessionManager.getInstance().logOut();
                            Intent i = new Intent(FinansijeDashboard.this, LoginA.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            finish();
                        }
                    });
                    s.setActionTextColor(Color.YELLOW);
                    s.show();
                }
            }
        });

        btnStatistika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int nivoPrava = SessionManager.getInstance().getGK();

                if(nivoPrava > 3) {

                    Intent intent = new Intent(FinansijeDashboard.this, StatistikaActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
                else {

                    Snackbar s = Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_statistike)+" "+getResources().getString(R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG);
                    s.setAction("Log out", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            SessionManager.getInstance().logOut();
                            Intent i = new Intent(FinansijeDashboard.this, LoginA.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            finish();
                        }
                    });
                    s.setActionTextColor(Color.YELLOW);
                    s.show();
                }
            }
        });

        btnFinansije.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int nivoPrava = SessionManager.getInstance().getGK();

                if(nivoPrava > 3) {

                    // The finance list opened here also runs its own salary-level check from the
                    // session before it opens the salary reports.
                    Intent intent = new Intent(FinansijeDashboard.this, FinansijeAktivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
                else {

                    Snackbar s = Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_finansije)+" "+getResources().getString(R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG);
                    s.setAction("Log out", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            SessionManager.getInstance().logOut();
                            Intent i = new Intent(FinansijeDashboard.this, LoginA.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            finish();
                        }
                    });
                    s.setActionTextColor(Color.YELLOW);
                    s.show();
                }
            }
        });

        btnTEMP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows only a short fixed message, with no permission check and no navigation.
                Snackbar.make(myCoordinator, "Temp klik - u izradi", Snackbar.LENGTH_SHORT).show();
            }
        });

        // Goes through the override below, so the title appears on both the toolbar and the action
        // bar.
        setTitle(naslov);
    }//end onCreate

    /*
        Naslov se postavlja na toolbar i action bar
    */
    @Override
    public void setTitle(CharSequence title) {

        // Depends on mToolbar having been assigned in onCreate, which is why onCreate calls
        // setTitle only after the toolbar is set up.
        mToolbar.setTitle(title);

        if(mActionBar != null) {

            mActionBar.setTitle(title);
        }

    }//end setTitle

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Uses the same right slide as Up navigation, reversing the left slide used when a screen
        // is opened from here.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }//end

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home) {

            // The parent comes from the manifest; when none is declared, the Up tap is still
            // consumed and nothing happens.
            Intent upintent = NavUtils.getParentActivityIntent(this);

            if(upintent != null) {

                // CLEAR_TOP together with SINGLE_TOP brings back the existing parent instance
                // instead of creating a new one above it.
                upintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upintent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

            }

            return true;
        }

        return super.onOptionsItemSelected(item);

    }//onOptionsItemSelected

}//end FinansijeDashboard
