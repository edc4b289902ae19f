/*
 * Hosts one code-list screen, chosen by a caller code that arrives as an intent extra and is then
 * kept in SifrarniciViewModel so it survives recreation. The observer on that code swaps the
 * matching fragment into a single container and sets the title. The observer on the selected entry
 * publishes it on RxBusPrenosSifrarnika and closes the activity, and observed notices appear as
 * snackbars. The partner type and central customer are held in plain fields and read again from
 * the intent on each creation.
 */
package ba.eline.android.ami.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.ActivitySifrarniciBinding;
import ba.eline.android.ami.model.SifrarniciViewModel;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.sistem.RxBusPrenosSifrarnika;

import com.google.android.material.snackbar.Snackbar;

public class SifrarniciActivity extends AppCompatActivity
{
    /**
     * Intent extra keys under which callers pass the caller code, partner type and central
     * customer.
     */
    public final static String KEY_POZIVALAC = "pozivalac";
    public final static String KEY_TIPZAPARTNERE = "tip";
    public final static String KEY_CENTRALA = "centralakupca";

    SifrarniciViewModel sifrarniciViewModel;
    /**
     * Passed on to the partner list; kept in fields rather than the view model, so onCreate reads
     * them again after recreation.
     */
    private int tipZaPartnere;
    private String centralaKupca;
    /**
     * May be null, which is why setTitle checks it.
     */
    private ActionBar mActionBar;

    ActivitySifrarniciBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivitySifrarniciBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        // Read after setSupportActionBar, so it wraps the toolbar set just above.
        mActionBar = getSupportActionBar();
        if (mActionBar != null)
        {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Activity-scoped view model, kept across configuration changes.
        sifrarniciViewModel = new ViewModelProvider(this).get(SifrarniciViewModel.class);

        // The caller code is read from the extras only on first creation. After that it comes
        // back from the view model.
        if (savedInstanceState == null)
        {
            int pozivalacSifrarnika = 0;
            Bundle extras = getIntent().getExtras();
            // With no extras at all, the caller code stays 0 and the fields keep their defaults of
            // 0 and null.
            if(extras != null)
            {
                // Bundle.getInt returns 0 when the key is absent, so a missing caller code opens
                // the warehouse list.
                pozivalacSifrarnika = extras.getInt(KEY_POZIVALAC);
                if(extras.containsKey(KEY_TIPZAPARTNERE))
                    tipZaPartnere = extras.getInt(KEY_TIPZAPARTNERE);
                else
                    tipZaPartnere = 0;
                if(extras.containsKey(KEY_CENTRALA))
                    centralaKupca = extras.getString(KEY_CENTRALA);
                else
                    centralaKupca = "";
            }

            // The observer registered below receives this value and places the first fragment.
            sifrarniciViewModel.setPozivalac(pozivalacSifrarnika);
        }
        else
        {
            // Only the partner extras are read again; the caller code comes back from the view
            // model.
            Bundle extras = getIntent().getExtras();
            if(extras != null)
            {
                tipZaPartnere = extras.getInt(KEY_TIPZAPARTNERE, 0);
                centralaKupca = extras.containsKey(KEY_CENTRALA) ? extras.getString(KEY_CENTRALA) : "";
            }
        }

        // replace leaves one fragment in the container, and after recreation the observer fires
        // again and puts in a new instance.
        sifrarniciViewModel.getPozivalac().observe(this, new Observer<Integer>()
        {
            @Override
            public void onChanged(Integer pozivalac)
            {
                String titleValue = getString(R.string.app_name);

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragTrans = fragmentManager.beginTransaction();
                // Stavlja fragment koji odgovara pozivaocu
                switch (pozivalac)
                {
                    case 0:
                        SkladistaFragment skladistaFragment = SkladistaFragment.newInstance(0);
                        fragTrans.replace(R.id.kontejner_svih_sifrarnika, skladistaFragment);
                        titleValue = getString(R.string.lista_skladista);
                        break;

                    case 1:
                        ObracunskeJediniceFragment obracunskeJediniceFragment = ObracunskeJediniceFragment.newInstance();
                        fragTrans.replace(R.id.kontejner_svih_sifrarnika, obracunskeJediniceFragment);
                        titleValue = getString(R.string.lista_obracunskih);
                        break;

                    // Codes 2 to 5 open the same partner list, which differs only through
                    // tipZaPartnere and centralaKupca.
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        PartneriFragment partneriFragment = PartneriFragment.newInstance(tipZaPartnere, centralaKupca);
                        fragTrans.replace(R.id.kontejner_svih_sifrarnika, partneriFragment);
                        titleValue = getString(R.string.lista_partnera);
                        break;

                    case 6:
                        PostavkeFragment postavkeFragment = PostavkeFragment.newInstance();
                        fragTrans.replace(R.id.kontejner_svih_sifrarnika, postavkeFragment);
                        titleValue = getString(R.string.btn_postavke);
                        break;

                    // Any other code, including negative ones, opens the sync screen.
                    default:
                        SincoFragment sincoFragment = SincoFragment.newInstance();
                        fragTrans.replace(R.id.kontejner_svih_sifrarnika, sincoFragment);
                        titleValue = getString(R.string.title_activity_sync);
                }
                fragTrans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragTrans.commit();
                // Goes through the override below, so the toolbar and the action bar both get the
                // title.
                setTitle(titleValue);
            }
        });

        sifrarniciViewModel.getOdabraniSifrarnik().observe(this, new Observer<PrenosSifrarnika>()
        {
            @Override
            public void onChanged(PrenosSifrarnika odabraniSifrarnik)
            {
                // Each branch publishes the same object, so subscribers receive it whatever its
                // type.
                int tipSifrarnika = odabraniSifrarnik.getKogaPrenosim();
                switch (tipSifrarnika)
                {
                    case 0:
                        RxBusPrenosSifrarnika.getInstance().publish(odabraniSifrarnik);
                        break;

                    case 1:
                        RxBusPrenosSifrarnika.getInstance().publish(odabraniSifrarnik);
                        break;

                    default:
                        RxBusPrenosSifrarnika.getInstance().publish(odabraniSifrarnik);
                }
                // Finishing after the publish returns to the caller once the entry has been sent.
                SifrarniciActivity.this.finish();
            }
        });

        sifrarniciViewModel.getObavjestenja().observe(this, new Observer<String>()
        {
            @Override
            public void onChanged(String izvjestaj)
            {
                // Each notice string from the view model is shown briefly over the layout.
                Snackbar.make(binding.getRoot(), izvjestaj, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    // Nasa osobena funkcija koja oboje setuje
    @Override
    public void setTitle(CharSequence title)
    {
        // Sets the toolbar directly, and the action bar too when one exists.
        binding.toolbar.setTitle(title);
        if (mActionBar != null)
        {
            mActionBar.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent != null)
                {
                    // SINGLE_TOP with CLEAR_TOP brings an existing parent instance forward and
                    // removes the activities above it rather than stacking a new parent.
                    upIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    NavUtils.navigateUpTo(this, upIntent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
                // Returns true even when there is no parent intent, in which case the up press
                // does nothing.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Uses the same slide animation as up navigation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
