/*
 * Shows five warehouse actions as a RecyclerView list and opens the matching screen when one is
 * tapped. The list is filled once with five SkladDashboard entries whose order must match the
 * slikice icon array and the positions handled in onClicked. The adapter is rebuilt on every
 * onResume around the same list, while entries are added only when the list is still empty. Two
 * actions check rights in SessionManager and, without them, offer a snackbar action that logs out
 * and returns to LoginA. Back and up navigation use a slide animation, forward navigation a short
 * fade.
 */
package ba.eline.android.ami.views;

import android.content.Intent;
import android.graphics.Color;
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
import ba.eline.android.ami.klase.SkladDashboard;
import ba.eline.android.ami.model.adapteri.DashboardRecViewAdapter;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.ui.LoginA;
import ba.eline.android.ami.uiNovi.ArtikalInfoActivity;
import ba.eline.android.ami.uiNovi.InventuraLista;
import ba.eline.android.ami.uiNovi.NarDobavActivity;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class SkladisteDashboard extends AppCompatActivity implements DashboardRecViewAdapter.DashboardRecyclerListener{

    CoordinatorLayout myCoordinator;

    ActionBar mActionBar;
    Toolbar mToolbar;

    /**
     * Icons handed to the adapter together with listaDashboard; each index lines up with the entry
     * order in rucnoPunjenjeAdaptera.
     */
    Integer[] slikice = {
            R.drawable.ulaznenarudzbe,
            R.drawable.pomdoksiu,
            R.drawable.kontrolaizlaza,
            R.drawable.artikalinfo,
            R.drawable.inventure
    };

    DashboardRecViewAdapter dashboardAdapter;
    /**
     * Created once in onCreate and kept across resumes, so the size check in onResume fills it
     * only the first time.
     */
    private ArrayList<SkladDashboard> listaDashboard;
    private RecyclerView resajklViev;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skladiste_dashboard);

        String naslov = getResources().getString(R.string.skladiste_naslov);

        myCoordinator = (CoordinatorLayout) findViewById(R.id.coordinator_skladiste);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Goes through the overridden setTitle, which writes to mToolbar, so it must come after
        // the toolbar lookup above.
        setTitle(naslov);

        listaDashboard = new ArrayList<>();
        resajklViev = (RecyclerView) findViewById(R.id.dashboard_list);

    }
    @Override
    protected void onResume() {
        super.onResume();

        // A new adapter is made and attached on each resume. With an already filled list it shows
        // the existing five entries. Only on the first resume are the entries added and announced
        // as an insert of range 0 to 5.
        setupRecyclerView(resajklViev);
        if (listaDashboard.size() == 0) {
            rucnoPunjenjeAdaptera(listaDashboard);
            dashboardAdapter.notifyItemRangeInserted(0, listaDashboard.size());
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes the title to the toolbar and, when one exists, to the support action bar.
        mToolbar.setTitle(title);
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Replaces the default exit animation with a slide to the right once the activity is
        // finishing.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The parent comes from the activity's declared parent; if none is declared nothing
            // happens, yet the event is still reported as handled.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                // CLEAR_TOP with SINGLE_TOP brings back an existing parent instance and removes
                // the activities above it, instead of stacking a new copy.
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private void setupRecyclerView(RecyclerView recyclerView) {

        dashboardAdapter = new DashboardRecViewAdapter(listaDashboard,slikice,this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager( layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Guard so resuming again does not stack a second divider, since the RecyclerView keeps
        // its decorations across adapter swaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        }
        recyclerView.setAdapter(dashboardAdapter );


    }

    /**
     * Appends five entries in the fixed order that onClicked and slikice rely on; adding or
     * reordering one needs the icon array and the switch changed with it.
     */
    private void rucnoPunjenjeAdaptera(ArrayList<SkladDashboard> dashboard) {

        SkladDashboard sched1 = new SkladDashboard(getResources().getString(R.string.btn_ulazi_nar), 0);
        dashboard.add(sched1);

        SkladDashboard sched2 = new SkladDashboard(getResources().getString(R.string.btn_pomdoks), 1);
        dashboard.add(sched2);

        SkladDashboard sched4 = new SkladDashboard(getResources().getString(R.string.btn_KontrolaIzlaza), 2);
        dashboard.add(sched4);

        SkladDashboard sched5 = new SkladDashboard(getResources().getString(R.string.btn_nav_artikalinfo), 3);
        dashboard.add(sched5);

        SkladDashboard sched6 = new SkladDashboard(getResources().getString(R.string.btn_nav_inventure), 4);
        dashboard.add(sched6);

    }

    @Override
    public void onClicked(SkladDashboard schedule, int adapterPosition) {


        // Positions 0 and 4 open their screen only when the matching SessionManager rights count
        // is above 0; positions 1 to 3 always open theirs. Positions outside 0 to 4 do nothing.
        switch (adapterPosition){
            case 0:
                if (SessionManager.getInstance().getUlazi() > 0) {
                    startActivity(new Intent(this, NarDobavActivity.class));
                    overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                } else {
                    Snackbar snackbar = Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_ulazi) + " " + getResources().getString(R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG);
                    // The action logs out, opens LoginA with CLEAR_TOP and SINGLE_TOP so a login
                    // screen already in the back stack is reused, and finishes this activity.
                    snackbar.setAction("Log out", view -> {
                        SessionManager.getInstance().logOut();
                        Intent intent = new Intent(this, LoginA.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    });
                    snackbar.setActionTextColor(Color.YELLOW);
                    snackbar.show();
                }
                break;
            case 1:
                startActivity(new Intent(this, PomDokActivity.class));
                overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                break;
            case 2:
                startActivity(new Intent(this, KontrolaIzlazaActivity.class));
                overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                break;
            case 3:
                startActivity(new Intent(this, ArtikalInfoActivity.class));
                overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                break;
            case 4:
                if (SessionManager.getInstance().getInventure() > 0) {
                    startActivity(new Intent(this, InventuraLista.class));
                    overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                }else{
                    // Same logout offer as position 0, with the inventory rights message in front
                    // of the shared logout hint.
                    Snackbar snackbar = Snackbar.make(myCoordinator, getResources().getString(R.string.prava_nema_inventure)+ " " + getResources().getString(R.string.prava_dodataka_logout), Snackbar.LENGTH_LONG);
                    snackbar.setAction("Log out", view -> {
                        SessionManager.getInstance().logOut();
                        Intent intent = new Intent(this,LoginA.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    });
                    snackbar.setActionTextColor(Color.YELLOW);
                    snackbar.show();
                }

                break;
        }



    }
}
