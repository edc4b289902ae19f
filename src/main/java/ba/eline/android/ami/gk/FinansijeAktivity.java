/*
 * Shows a fixed list of four finance ledger entries in a RecyclerView and opens the matching
 * report screen when one is tapped. onCreate wires up the toolbar and creates the empty list. Each
 * onResume attaches a new adapter over that same list, and fills the list only when it is still
 * empty, so the entries are added once per activity instance. The adapter reports taps back
 * through onClicked, which switches on the entry's code string to pick the target activity and the
 * Bundle extras it receives. Back and Up navigation play a right-slide transition, while screens
 * opened from here slide in from the left.
 */
package ba.eline.android.ami.gk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.GlavnaKnjiga;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.BazniGKRecyclerViewAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

/*
 Lista glavnih konta finansija (Place, Stalna sredstva, KUF, KIF)
 */
public class FinansijeAktivity extends AppCompatActivity
        implements BazniGKRecyclerViewAdapter.BazniRecyclerListener{

    /**
     * Host view for the permission snackbar shown by onClicked, so it must be found in onCreate
     * before any tap can arrive.
     */
    CoordinatorLayout myCoordinator;
    Toolbar mToolbar;
    ActionBar mActionBar;
    private RecyclerView resajklViev;
    private BazniGKRecyclerViewAdapter gkAdapter;
    /**
     * Shared by the adapter and the fill method and kept for the life of the activity, so its
     * items survive pauses and are still there on every later onResume.
     */
    private ArrayList<GlavnaKnjiga> listaFinansije;
    /**
     * Built in onCreate to format amounts with a comma for decimals and a dot for grouping, e.g.
     * 1234567.5 becomes "1.234.567,50".
     */
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finansijec_aktivity);
        myCoordinator = (CoordinatorLayout) findViewById(R.id.koordinator_finansija);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        // setSupportActionBar must run first, or getSupportActionBar would not return the action
        // bar backed by this toolbar.
        setSupportActionBar(mToolbar);

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {

            mActionBar.setDisplayHomeAsUpEnabled(true);

        }

        resajklViev = (RecyclerView) findViewById(R.id.finansije_list);

        // Starts empty on purpose, because onResume treats an empty list as the signal to fill it.
        listaFinansije = new ArrayList<>();

        /*
            Postavka DecimalSimbols i Formata
        */
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');
        // The pattern always keeps two fraction digits, so -326598.07 formats as "-326.598,07" and
        // 5 formats as "5,00".
        df = new DecimalFormat("#,###,###,##0.00", otherSymbols);

    }//end onCreate

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Plays the reverse of the left slide used when a screen is opened from this list.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }//end

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The parent comes from the manifest declaration; when none is declared, the tap is
            // still consumed but nothing happens.
            Intent upintent = NavUtils.getParentActivityIntent(this);
            if (upintent != null) {
                // CLEAR_TOP together with SINGLE_TOP returns to the existing parent instance
                // instead of stacking a new copy on top of it.
                upintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upintent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }//onOptionsItemSelected

    @Override
    public void onResume() {

        super.onResume();

        // A fresh adapter is attached on every resume but bound to the same list object, so
        // entries that were already loaded appear at once without being rebuilt.
        setupRecyclerView(resajklViev);

        // Only the first resume finds the list empty, so later resumes skip the fill and the four
        // entries are never added twice.
        if(listaFinansije.size() == 0) {

            rucnoPunjenjeListeFinansija(listaFinansije);

            // Tells the newly attached adapter that positions 0 to size-1 were inserted, i.e. 0 to
            // 3 for the four entries.
            gkAdapter.notifyItemRangeInserted(0, listaFinansije.size());
        }
    }

    /*
        Ucitava i postavlja listu konta (finansija)
        u rezajkler
    */
    private void setupRecyclerView(RecyclerView resajklViev) {

        // This activity is passed in as the click listener, so taps come back to onClicked; the
        // "Finansije" string is handed to the adapter unchanged.
        gkAdapter = new BazniGKRecyclerViewAdapter(listaFinansije, this, "Finansije");

        resajklViev.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        resajklViev.setItemAnimator(new DefaultItemAnimator());
        resajklViev.setHasFixedSize(false);
        // Guard against stacking another divider on each resume, because the RecyclerView keeps
        // its decorations while setupRecyclerView runs again and again.
        if (resajklViev.getItemDecorationCount() == 0) {
            resajklViev.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        resajklViev.setAdapter(gkAdapter);

    }//end setupRecyclerView

    /*
        Rucno dodaje glavna konta u listu
    */
    private void rucnoPunjenjeListeFinansija(ArrayList<GlavnaKnjiga> lf) {

        // The codes "2" to "5" added here are the keys that onClicked switches on; all four
        // entries carry the same amount and the value 100.
        lf.add(new GlavnaKnjiga("2", "2", getResources().getString(R.string.title_activity_place),
                -326598.07, 100));

        lf.add(new GlavnaKnjiga("3", "3", getResources().getString(R.string.title_activity_stalnasredstva),
                -326598.07, 100));

        lf.add(new GlavnaKnjiga("4", "4", getResources().getString(R.string.title_activity_kuf),
                -326598.07, 100));

        lf.add(new GlavnaKnjiga("5", "5", getResources().getString(R.string.title_activity_kif),
                -326598.07, 100));

    }//end rucnoPunjenjeListeFinansija

    /**
     * Called by the adapter with the tapped entry; the action depends only on the entry's code,
     * and codes with no case fall to default and do nothing.
     */
    @Override
    public void onClicked(GlavnaKnjiga konto, int pozicija) {

        /*
            Ova aktivnost se proslijedjuje pozivajucim aktivnostima
        */
        Bundle inicijalizatorPozivnogMEsta = new Bundle();
        Intent i;

        // A switch on a String compares with equals, so a code matches only if it is exactly "0"
        // to "5" with no extra characters.
        switch (konto.getSifra()) {

            /*
                Promet konta
            */
            case "0":

                i = new Intent(this, PrometKontaActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

            /*
                Dospjeli Promet kupaca i dobavljaca
            */
            case "1":

                i = new Intent(this, KupciDobavljaciKartice.class);
                // With "kupcidobavljaci" 1 and "dospjelo" 1, KupciDobavljaciKartice is asked for
                // the supplier side limited to due items; the dashboard sends the same keys with
                // other values.
                inicijalizatorPozivnogMEsta.putInt("kupcidobavljaci", 1);
                inicijalizatorPozivnogMEsta.putInt("dospjelo", 1);
                i.putExtras(inicijalizatorPozivnogMEsta);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

            //Konto 2
            case "2":

                // The salary entry requires a salary permission level of at least 4; below that, a
                // long snackbar explains why and the method returns without starting anything.
                if(SessionManager.getInstance().getPlate() < 4) {

                    Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_plate)+" "+getResources().getString(R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG).show();
                    return;
                }

                // Codes "2" to "5" all open the same report activity, and only the "pozivalac"
                // extra (0 to 3) tells it which report to show.
                i = new Intent(this, FinIzvjestajiActivity.class);
                inicijalizatorPozivnogMEsta.putInt("pozivalac", 0); //por.vrijednosti-->
                                                                    //  0  Place
                                                                    //  1  Stalna sredstva
                                                                    //  2  Kuf
                                                                    //  3  Kif
                i.putExtras(inicijalizatorPozivnogMEsta);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

            //Konto 3
            case "3":

                i = new Intent(this, FinIzvjestajiActivity.class);
                inicijalizatorPozivnogMEsta.putInt("pozivalac", 1); //por.vrijednosti-->
                //  0  Place
                //  1  Stalna sredstva
                //  2  Kuf
                //  3  Kif
                i.putExtras(inicijalizatorPozivnogMEsta);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

            //Konto 4
            case "4":

                i = new Intent(this, FinIzvjestajiActivity.class);
                inicijalizatorPozivnogMEsta.putInt("pozivalac", 2); //por.vrijednosti-->
                //  0  Place
                //  1  Stalna sredstva
                //  2  Kuf
                //  3  Kif
                i.putExtras(inicijalizatorPozivnogMEsta);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

            //Konto 5
            case "5":

                i = new Intent(this, FinIzvjestajiActivity.class);
                inicijalizatorPozivnogMEsta.putInt("pozivalac", 3); //por.vrijednosti-->
                //  0  Place
                //  1  Stalna sredstva
                //  2  Kuf
                //  3  Kif
                i.putExtras(inicijalizatorPozivnogMEsta);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

            default:

                break;

        }//end switch

    }//end onClicked

}//end FinansijeAktivity
