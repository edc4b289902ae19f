/*
 * Hosts four screens for the auxiliary documents in one container, `kontejner_svih_pomdok`,
 * switched by an integer index held in `PomDokViewModel`. Setting the index replaces the fragment
 * and retitles the toolbar, and back presses step between screens: 3 and higher go back to 2, 1
 * and 2 go back to 0, and 0 leaves the activity.
 */
package ba.eline.android.ami.views;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.model.PomDokViewModel;

public class PomDokActivity extends AppCompatActivity {
    Toolbar mToolbar;
    ActionBar mActionBar;

    /**
     * Obtained with `ViewModelProvider(this)`, so it survives configuration changes together with
     * its current index.
     */
    PomDokViewModel aktivityViewModel;

    public PomDokActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pom_dok);
        mToolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar =getSupportActionBar();
        if (mActionBar != null){
            mActionBar.setDisplayHomeAsUpEnabled(false); // Ovo provjeriti
        }

        aktivityViewModel = new ViewModelProvider(this).get(PomDokViewModel.class);
        // Only on first creation; after rotation the retained index is re-delivered to the
        // observer, which restores the same screen.
        if (savedInstanceState == null) {
            aktivityViewModel.setIndexFragmenta(0); // 0 je lista pomoćnih dokumenata
        }
        // Each emitted index replaces the contained fragment and sets a matching title.
        aktivityViewModel.getIndexFragmenta().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer indexFragmenta) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // A fallback only, since every branch below assigns its own title.
                String naslovFragmenta =  getString(R.string.app_name);
                switch (indexFragmenta){
                    case 0: // Lista pomoćnih dokumenata
                        naslovFragmenta = getResources().getString(R.string.btn_pomdoks);
                        fragmentTransaction.replace(R.id.kontejner_svih_pomdok, PomDokZagListaFragment.newInstance());
                        break;
                    case 1: // Novo/izmjena zaglavlja pomDok-a
                        fragmentTransaction.replace(R.id.kontejner_svih_pomdok, PomDokZagNovoFragment.newInstance());
                        // A null or -1 header value means a new header is being made; any other
                        // value means an existing one is edited. For example, 7 gives the
                        // `novi_pomdok_izmjeni` title.
                        int paketDokument = -1;
                        if (aktivityViewModel.getPaketZaglavlja().getValue() != null) {
                            paketDokument = aktivityViewModel.getPaketZaglavlja().getValue();
                        }
                        if (paketDokument == -1) {
                            naslovFragmenta = getString(R.string.novi_pomdok_novi);
                        } else {
                            naslovFragmenta = getString(R.string.novi_pomdok_izmjeni);
                        }
                        break;
                    case 2: // Lista stavki pomdoka
                        naslovFragmenta =
                                getResources().getString(R.string.title_predracuni_stavke);
                        fragmentTransaction.replace(R.id.kontejner_svih_pomdok, PomDokStaListaFragment.newInstance());
                        break;
                    // Every index other than 0, 1 and 2 lands here, including 3.
                    default: //Novo/izmjena stavki pomdoka
                        naslovFragmenta = getString(R.string.stavke_artikli);
                        fragmentTransaction.replace(R.id.kontejner_svih_pomdok, PomDokStaNovaFragment.newInstance());
                        break;
                    }
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
                setTitle(naslovFragmenta);
            }
        });
    }

    /**
     * Overridden so the toolbar and action bar both show the title. It needs `mToolbar` from
     * `onCreate`, which the observer is registered after.
     */
    @Override
    public void setTitle(CharSequence name) { // Ovo je potrebno za fragmente koji se pokazuju u Activity...
        mToolbar.setTitle(name);
        if (mActionBar != null){
            mActionBar.setTitle(name);
        }
    }

    @Override
    public void onBackPressed(){
        // The copy of the index tells which screen is showing. For example, 3 steps back to the
        // item list (2).
        int prethodniIndex = aktivityViewModel.getKopijaIndexaFragmenta();
        switch (prethodniIndex){
            case 0: // Sa liste zaglavlja povratak na roditeljski activity
                // Uses the parent declared for this activity; if none is declared, the press is
                // consumed without leaving.
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent != null) {
                    // `CLEAR_TOP` with `SINGLE_TOP` returns to the existing parent instance
                    // instead of stacking a new one.
                    upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    NavUtils.navigateUpTo(this, upIntent);
                    overridePendingTransition
                            (R.anim.slide_in_right, R.anim.slide_out_right);
                    finish();
                }
                break;
            case 1:
            case 2: // Povratak na listu zaglavlja
                    aktivityViewModel.setIndexFragmenta(0);
                break;
            default: aktivityViewModel.setIndexFragmenta(2);
        }
    }
}
