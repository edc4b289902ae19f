/*
 * Hosts the visit screens in one container and swaps them according to an integer index held in
 * the shared PosjetaViewModel. When the launching intent carries a customer code, the code, name
 * and distance are packed into a PosjetaPaket and stored in the view model before any screen is
 * chosen. Fragments get the same view model through requireActivity() and can change screens by
 * setting the index, as the route list does after a row tap. The observer here then replaces the
 * fragment in kontejner_svih_posjeta and sets the title. Index -1, and the back button on the form
 * or route screens, navigate up to the parent activity.
 */
package ba.eline.android.ami.views;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.model.PosjetaViewModel;
import ba.eline.android.ami.model.paketiklasa.PosjetaPaket;
import ba.eline.android.ami.sistem.SessionManager;

import com.google.android.material.snackbar.Snackbar;

public class PosjetaActivity extends AppCompatActivity {
    Toolbar mToolbar;
    ActionBar mActionBar;
    CoordinatorLayout myCoordinator;
    PosjetaViewModel aktivityViewModel;

    /**
     * Intent extra keys. All three are read as strings, but only the presence of
     * KEY_PROSLJEDJENI_KUPAC decides whether a package is built.
     */
    public static final String KEY_PROSLJEDJENI_KUPAC = "kupac";
    public static final String KEY_PROSLJEDJENI_KUPAC_NAZIV = "kupacnaziv";
    public static final String KEY_PROSLJEDJENA_UDALJENOST = "naudaljenosti";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posjeta);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        // The up arrow stays hidden, so leaving this screen goes through onBackPressed or index
        // -1.
        if(mActionBar != null)
            mActionBar.setDisplayHomeAsUpEnabled(false);

        myCoordinator = findViewById(R.id.coordinatorPosjeta);
        // The view model is scoped to this activity, so it outlives rotation and is the same
        // instance the fragments obtain.
        aktivityViewModel = new ViewModelProvider(this).get(PosjetaViewModel.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Name and distance may be absent. Bundle.getString then returns null, and that null
            // is stored in the package.
            if (extras.containsKey(KEY_PROSLJEDJENI_KUPAC)) {
                PosjetaPaket posjetaPaket = new PosjetaPaket();
                posjetaPaket.setSifraKupca(extras.getString(KEY_PROSLJEDJENI_KUPAC));
                posjetaPaket.setNazivKupca(extras.getString(KEY_PROSLJEDJENI_KUPAC_NAZIV));
                posjetaPaket.setNaUdaljenosti(extras.getString(KEY_PROSLJEDJENA_UDALJENOST));
                aktivityViewModel.setPosjetaPaket(posjetaPaket);
            }
        }

        // The starting index is set only on first creation; after recreation the view model keeps
        // the current index. With route work enabled the start is 4, which reaches the default
        // branch and shows the route list; otherwise it is 0, the visit form.
        if (savedInstanceState == null) {
            if(SessionManager.getInstance().getRadSaRutama())
                aktivityViewModel.setIndexFragmenta(4);
            else
                aktivityViewModel.setIndexFragmenta(0);
        }

        // Each index value delivered here replaces whatever fragment is in the container. Any
        // value outside -1 to 3, such as 4, falls to the default branch and shows the route list.
        aktivityViewModel.getIndexFragmenta().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer indexFragmenta) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                String title = getString(R.string.app_name);
                switch (indexFragmenta) {
                    case -1: {
                        // Navigates up to the declared parent, clearing activities above it, and
                        // slides out to the right. If no parent is declared, upIntent is null and
                        // the activity stays; the empty transaction below is still committed and
                        // the title becomes the app name.
                        Intent upIntent = NavUtils.getParentActivityIntent(PosjetaActivity.this);
                        if (upIntent != null) {
                            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            NavUtils.navigateUpTo(PosjetaActivity.this, upIntent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            finish();
                        }
                    }
                    break;
                    case 0: {
                        title = getResources().getString(R.string.btn_posjeta);
                        transaction.replace(R.id.kontejner_svih_posjeta, PosjetaFragment.newInstance());
                    }
                    break;
                    case 1: {
                        title = getResources().getString(R.string.title_slikanje);
                        transaction.replace(R.id.kontejner_svih_posjeta, PosjetaSlikanjeFragment.newInstance());
                    }
                    break;
                    case 2: {
                        title = getResources().getString(R.string.action_prethodneposjete);
                        transaction.replace(R.id.kontejner_svih_posjeta, PosjetaIstorijaFragment.newInstance());
                    }
                    break;
                    case 3: {
                        title = getResources().getString(R.string.action_galerija);
                        transaction.replace(R.id.kontejner_svih_posjeta, PosjetaGalerijaFragment.newInstance());
                    }
                    break;
                    default: {
                        title = getResources().getString(R.string.title_rute);
                        transaction.replace(R.id.kontejner_svih_posjeta, PosjetaRuteFragment.newInstance());
                    }
                    break;
                }
                // commit only schedules the replacement, while the title changes at once.
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
                setTitle(title);
            }
        });
        aktivityViewModel.getSnackbarObavjest().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Shows each message posted to the view model on the coordinator for a short time.
                Snackbar.make(myCoordinator, s, Snackbar.LENGTH_SHORT)
                        .show();
            }
        });
    }


    /**
     * Writes the title to both the toolbar and the support action bar built from it, so the index
     * observer's setTitle call reaches both.
     */
    @Override
    public void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the form (0) or the route list (4) leaves the activity. From photo, history or
        // gallery (1 to 3) it goes to the form, even when the route list was the start screen.
        int index=aktivityViewModel.getKopijaIndexaFragmenta();
        if (index ==0 || index == 4){
            Intent upIntent = NavUtils.getParentActivityIntent(PosjetaActivity.this);
            if (upIntent != null) {
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(PosjetaActivity.this, upIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                finish();
            }
        }
        else {
            aktivityViewModel.setIndexFragmenta(0);
        }
    }
}
