/*
 * Hosts the exit-control screens in one container, switching between them by an integer index kept
 * in the activity-scoped KontrolaIzlazaViewModel. On first creation the index starts at 5 or 0,
 * depending on the session's aggregate flag. After that, each index change replaces the fragment
 * in the container. The same view model also carries the title and the snackbar messages that the
 * activity shows. Back presses map the current index to the screen before it, and leave to the
 * parent activity from indexes 0 and 5.
 */
package ba.eline.android.ami.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.ActivityKontrolaIzlazaBinding;
import ba.eline.android.ami.model.KontrolaIzlazaViewModel;
import ba.eline.android.ami.model.paketiklasa.SnackPaket;
import ba.eline.android.ami.sistem.SessionManager;

import com.google.android.material.snackbar.Snackbar;

public class KontrolaIzlazaActivity extends AppCompatActivity {
    ActivityKontrolaIzlazaBinding binding;
    KontrolaIzlazaViewModel aktivityViewModel;
    ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKontrolaIzlazaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Scoped to this activity, so fragments that ask via requireActivity(), such as
        // KontrolaKrajDanaFragment, share this instance and its index.
        aktivityViewModel = new ViewModelProvider(this).get(KontrolaIzlazaViewModel.class);
        setSupportActionBar(binding.toolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            // The up arrow is hidden, so every backward move goes through onBackPressed.
            mActionBar.setDisplayHomeAsUpEnabled(false);
        }
        // The start index is set only on first creation; after a configuration change, the
        // surviving view model keeps its current index.
        if (savedInstanceState == null){
            if ((SessionManager.getInstance()).getKontrolaIzlazaZbirna()){
                aktivityViewModel.setIndexFragmenta(5);
            }
            else{
                aktivityViewModel.setIndexFragmenta(0);
            }
        }

        aktivityViewModel.getIndexFragmenta().observe(this, new Observer<Integer>() {
            @Override public void onChanged(Integer integer) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The switch unboxes the Integer, so the index must not be null; the default
                // branch catches every value outside 0 to 6, for example 7 shows
                // KontrolaStaRokoviFragment.
                switch(integer){
                    case 0:
                        fragmentTransaction.replace(R.id.kontejner_svih_kontrolaizlaza, KontrolaZagListFragment.newInstance());
                        break;
                    case 1:
                        fragmentTransaction.replace(R.id.kontejner_svih_kontrolaizlaza, KontrolaStaListFragment.newInstance());
                        break;
                    case 2:
                        fragmentTransaction.replace(R.id.kontejner_svih_kontrolaizlaza, KontrolaStaListExFragment.newInstance());
                        break;
                    case 3:
                        fragmentTransaction.replace(R.id.kontejner_svih_kontrolaizlaza, KontrolaUnosFragment.newInstance());
                        break;
                    case 4:
                        fragmentTransaction.replace(R.id.kontejner_svih_kontrolaizlaza, KontrolaKrajDanaFragment.newInstance());
                        break;
                    case 5:
                        fragmentTransaction.replace(R.id.kontejner_svih_kontrolaizlaza, KontrolaZagZbirnoFragment.newInstance());
                        break;
                    case 6:
                        fragmentTransaction.replace(R.id.kontejner_svih_kontrolaizlaza, KontrolaStaZbirnoFragment.newInstance());
                        break;
                    default:
                        fragmentTransaction.replace(R.id.kontejner_svih_kontrolaizlaza, KontrolaStaRokoviFragment.newInstance());
                        break;
                }
                // Fragments are replaced without addToBackStack, so the system back key never pops
                // them; onBackPressed moves between them by changing the index.
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
            }
        });

        aktivityViewModel.getNaslov().observe(this, new Observer<String>() {
            @Override public void onChanged(String naslov) {
                // Goes through the setTitle override below, so both the toolbar and the action bar
                // get the new title.
                KontrolaIzlazaActivity.this.setTitle(naslov);
            }
        });

        aktivityViewModel.getObavjestZaSnackbar().observe(this, new Observer<SnackPaket>() {
            @Override public void onChanged(SnackPaket snackPaket) {
                // DuzinaTrajanja 0 gives a short snackbar and 1 a long one; any other value gives
                // an indefinite snackbar that stays until its OK action is tapped.
                if(snackPaket.DuzinaTrajanja == 0){
                    Snackbar.make(binding.getRoot(), snackPaket.Poruka, Snackbar.LENGTH_SHORT).show();
                }else if(snackPaket.DuzinaTrajanja == 1){
                    Snackbar.make(binding.getRoot(), snackPaket.Poruka, Snackbar.LENGTH_LONG).show();
                }
                else{
                    Snackbar snackbar = Snackbar.make(binding.getRoot(), snackPaket.Poruka, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                }
                            });
                    snackbar.setActionTextColor(Color.RED);
                    snackbar.getView();
                    snackbar.show();
                }

            }
        });
    }

    /**
     * Replaces the Activity title handling by writing the title straight to the toolbar and, when
     * present, to the support action bar.
     */
    @Override public void setTitle(CharSequence title) {
        binding.toolbar.setTitle(title);
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        Intent roditeljskaAktivity;
        // super.onBackPressed is never called, so the activity closes only through the
        // navigateUpTo branches for indexes 0 and 5.
        switch(aktivityViewModel.getKopijaIndexaFragmenta()){
            case 0:
                roditeljskaAktivity = NavUtils.getParentActivityIntent(KontrolaIzlazaActivity.this);
                if (roditeljskaAktivity != null) {
                    // CLEAR_TOP with SINGLE_TOP brings back the existing parent instance instead
                    // of stacking a new one above it.
                    roditeljskaAktivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    NavUtils.navigateUpTo(KontrolaIzlazaActivity.this, roditeljskaAktivity);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    finish();
                }
                // The index is reset to 0 even when there is no parent intent and the activity
                // stays open.
                aktivityViewModel.setIndexFragmenta(0);
                return;
            case 1:
            case 2:
                aktivityViewModel.setIndexFragmenta(0);
                return;
            case 3:
                // Screen 3 returns to screen 2 only when session exit control is on, the session
                // predracun value is 5 and getFakturePredracuni() is 0; for example, a predracun
                // value of 4 returns to screen 1.
                if((SessionManager.getInstance()).getKontrolaIzlaza()
                        && (SessionManager.getInstance()).getPredracun() == 5
                        && aktivityViewModel.getFakturePredracuni() == 0){
                    aktivityViewModel.setIndexFragmenta(2);
                }
                else{
                    aktivityViewModel.setIndexFragmenta(1);
                }
                return;
            case 4:
                aktivityViewModel.setIndexFragmenta(0);
                return;
            case 5:
                // Same exit as index 0, but the index is left unchanged.
                roditeljskaAktivity = NavUtils.getParentActivityIntent(KontrolaIzlazaActivity.this);
                if (roditeljskaAktivity != null) {
                    roditeljskaAktivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    NavUtils.navigateUpTo(KontrolaIzlazaActivity.this, roditeljskaAktivity);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    finish();
                }
                return;
            case 6:
                // The aggregate screens step back 6 to 5, and any other index, for example 7, goes
                // to 6.
                aktivityViewModel.setIndexFragmenta(5);
                return;
            default:
                aktivityViewModel.setIndexFragmenta(6);
                return;
        }
    }
}
