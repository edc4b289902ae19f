/*
 * Hosts every screen of the goods-document flow in one container and chooses the screen from an
 * integer index held in the activity-scoped RobniViewModel. onCreate seeds the view model from the
 * launching Intent's extras, but only on a fresh start. It then observes the index: each change
 * replaces the container fragment and sets the toolbar title. The back and up handlers read the
 * current index, pick the parent screen and write that index back. Only index 0 leaves the
 * activity. Document type 0 and any other type select different title strings.
 */
package ba.eline.android.ami.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.paketiklasa.PartneriPosjetaPaket;
import ba.eline.android.ami.model.paketiklasa.StavkaPaket;
import ba.eline.android.ami.model.paketiklasa.ZaglavljePaket;
import ba.eline.android.ami.sistem.SessionManager;

public class RobniDokumentiActivity extends AppCompatActivity {

    /**
     * Obtained with the activity as owner, so fragments that request RobniViewModel from
     * requireActivity() share this instance, and it survives configuration changes.
     */
    RobniViewModel aktivityViewModel;

    Toolbar mToolbar;
    ActionBar mActionBar;

    //Ključevi za Bundle
    public static final String KEY_DOKPOTEMPLATE = "potemplatedok";
    /**
     * Int extra giving the document type. getInt yields 0 when it is absent, and 0 selects the
     * predracun titles while any other value selects the narudzba ones.
     */
    public static final String KEY_ISPREDRACUN = "dokument";
    /**
     * Optional int extra, read only when a non-empty partner is passed; it becomes -1 when
     * missing.
     */
    public static final String KEY_PROSLJEDJENAPOSJETAID = "posjetaid";
    /**
     * String extra: a non-empty value opens the header screen (index 1) directly, while a missing,
     * null or empty value opens the document list (index 0).
     */
    public static final String KEY_PROSLJEDJENPARTNER = "partner";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_robni_dokumenti);

        mToolbar = findViewById(R.id.toolbar);
        // Making the Toolbar the support action bar lets the Up arrow enabled below arrive as
        // android.R.id.home clicks in onOptionsItemSelected.
        setSupportActionBar(mToolbar);

        mActionBar = this.getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        aktivityViewModel = new ViewModelProvider(this).get(RobniViewModel.class);

        //slanje potrebnih podataka fragmentima
        if (savedInstanceState == null) {
            // Extras are applied only when savedInstanceState is null. After a configuration
            // change the view model already holds the type, header and index, and re-applying the
            // Intent would send the user back to the starting screen.
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                int toSlanje = extras.getInt(KEY_ISPREDRACUN);
                aktivityViewModel.setVrstaDokumenta(toSlanje);

                boolean dokumentUliciZNarudScreena = false;

                // The flag stays false when the key is absent.
                if (extras.containsKey(KEY_DOKPOTEMPLATE)) {
                    dokumentUliciZNarudScreena = extras.getBoolean(KEY_DOKPOTEMPLATE);
                }

                aktivityViewModel.setPoTemplateDok(dokumentUliciZNarudScreena);

                if (extras.containsKey(KEY_PROSLJEDJENPARTNER)) { //šalje se partner
                    String zagProsljedjeniPartner = extras.getString(KEY_PROSLJEDJENPARTNER);

                    // Null and empty partner strings are treated the same as a missing partner.
                    if (zagProsljedjeniPartner == null) {
                        aktivityViewModel.setIndexFragmenta(0);
                    } else if (zagProsljedjeniPartner.isEmpty()) {
                        aktivityViewModel.setIndexFragmenta(0);
                    } else {
                        // Stored before the index is set to 1, because the index-1 branch of the
                        // observer reads getPaketZaglavlja() to choose between the new and edit
                        // titles.
                        ZaglavljePaket noviPaketZaglavlja = new ZaglavljePaket(
                                -1,
                                toSlanje,
                                dokumentUliciZNarudScreena,
                                0,
                                false,
                                "",
                                ""
                        );

                        aktivityViewModel.setPaketZaglavlja(noviPaketZaglavlja);

                        // -1 is kept as the visit id when the extra is absent.
                        int paketPosjete = -1;

                        if (extras.containsKey(KEY_PROSLJEDJENAPOSJETAID)) {
                            paketPosjete = extras.getInt(KEY_PROSLJEDJENAPOSJETAID);
                        }

                        PartneriPosjetaPaket zagProsljedjeniPartnerPaket = new PartneriPosjetaPaket(
                                zagProsljedjeniPartner,
                                paketPosjete
                        );

                        aktivityViewModel.setZagProsljedjeniPartner(zagProsljedjeniPartnerPaket);
                        aktivityViewModel.setIndexFragmenta(1);
                    }
                } else { //samo dokument
                    aktivityViewModel.setIndexFragmenta(0);
                }

            } else {
                // Without extras there is nothing to open, so the activity closes.
                finish();
            }
        }

        // Registered on every onCreate, including after recreation. LiveData then redelivers the
        // last index, so the matching fragment is replaced again and the title restored. Index
        // table: 0 current list, 1 header, 2 item list, 3 item source chosen by a session setting,
        // 4 groups, 5 articles, 6 article entry, 7 realization, and any other value (8 is set by
        // back from 7) the archive list.
        aktivityViewModel.getIndexFragmenta().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@NonNull Integer integer) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                String fragmentTitle = getString(R.string.app_name);

                switch (integer) {
                    case 1:
                        transaction.replace(R.id.kontejner_svih_robnih, RobnoZagNovoFragment.newInstance());

                        int idDokumenta = -1;

                        // Without a header package the id stays -1 and the "new" titles are used.
                        // For example, id -1 with type 0 gives novi_predracun_novi, and id 57 with
                        // type 2 gives nova_narudzba_izmjena.
                        if (aktivityViewModel.getPaketZaglavlja().getValue() != null) {
                            idDokumenta = aktivityViewModel.getPaketZaglavlja().getValue().getRmzId();
                        }

                        if (idDokumenta==-1) {
                            if (aktivityViewModel.getVrstaDokumenta() == 0) {
                                fragmentTitle = getString(R.string.novi_predracun_novi);
                            } else {
                                fragmentTitle = getString(R.string.nova_narudzba_novi);
                            }
                        } else {
                            if (aktivityViewModel.getVrstaDokumenta() == 0) {
                                fragmentTitle = getString(R.string.novi_predracun_izmjena);
                            } else {
                                fragmentTitle = getString(R.string.nova_narudzba_izmjena);
                            }
                        }

                        break;

                    case 2:
                        transaction.replace(R.id.kontejner_svih_robnih, RobnoStaListaFragment.newInstance());
                        fragmentTitle = getResources().getString(R.string.title_predracuni_stavke);
                        break;

                    case 0:
                        transaction.replace(R.id.kontejner_svih_robnih, RobnoZagListaTekuci.newInstance());

                        if (aktivityViewModel.getVrstaDokumenta() == 0) {
                            fragmentTitle = getResources().getString(R.string.btn_predracuni);
                        } else {
                            fragmentTitle = getResources().getString(R.string.btn_narudzbe);
                        }

                        break;

                    case 7:
                        transaction.replace(R.id.kontejner_svih_robnih, RobnoRealizacijaFragment.newInstance());
                        fragmentTitle = getResources().getString(R.string.title_activity_realizacija_dokumenata);

                        break;

                    case 3: //stavke -> unos
                        // The session setting chooses what the item picker opens with: 0
                        // categories, 1 or 3 all articles, 4 brands, 5 articles with the
                        // sales-channel breadcrumb, and any other value producers.
                        int idStavki = SessionManager.getInstance().getUnosStavki();

                        switch (idStavki) {
                            case 0: //PRIKAŽ KAT
                                transaction.replace(R.id.kontejner_svih_robnih, KategorijeFragment.newInstance());
                                fragmentTitle = getString(R.string.stavke_kategorije);
                                break;

                            case 1: //PRIKAŽ ARTIKLE
                            case 3:
                                // Cases 1/3 and 5 open the same ArtikliFragment and differ only by
                                // the breadcrumb text stored in the view model before the swap.
                                aktivityViewModel.setBreadCrumbArtiklu(getString(R.string.breadcrumb_sviartikli));
                                transaction.replace(R.id.kontejner_svih_robnih, ArtikliFragment.newInstance("", ""));
                                fragmentTitle = getString(R.string.stavke_artikli);
                                break;

                            case 4: //PRIKAŽ BRENDOVE
                                transaction.replace(R.id.kontejner_svih_robnih, BrendoviFragment.newInstance());
                                fragmentTitle = getString(R.string.stavke_brendovi);
                                break;

                            case 5:
                                aktivityViewModel.setBreadCrumbArtiklu(getString(R.string.breadcrumb_kanaliprodaje));
                                transaction.replace(R.id.kontejner_svih_robnih, ArtikliFragment.newInstance("", ""));
                                fragmentTitle = getString(R.string.stavke_artikli);
                                break;

                            default: //2 i default je PRIKAŽ PROIZVOĐAČE
                                transaction.replace(R.id.kontejner_svih_robnih, ProizvodjaciFragment.newInstance());
                                fragmentTitle = getString(R.string.stavke_proizvodjaci);
                                break;

                        }

                        break;

                    case 6: //stavke -> unos
                        transaction.replace(R.id.kontejner_svih_robnih, ArtikalProdajaFragment.newInstance());
                        fragmentTitle = getString(R.string.stavke_unos);
                        break;

                    case 4: //stavke -> grupa
                        transaction.replace(R.id.kontejner_svih_robnih, GrupeFragment.newInstance());
                        fragmentTitle = getString(R.string.stavke_grupe);
                        break;

                    case 5: //ARTIKLI
                        transaction.replace(R.id.kontejner_svih_robnih, ArtikliFragment.newInstance("", ""));
                        fragmentTitle = getString(R.string.stavke_artikli);
                        break;

                    default: //LISTA DOKUMENATA
                        // Reached for index 8, which back or up from the realization screen (7)
                        // sets.
                        transaction.replace(R.id.kontejner_svih_robnih, RobnoZagListaArhiva.newInstance());
                        if (aktivityViewModel.getVrstaDokumenta() == 0) {
                            fragmentTitle = getResources().getString(R.string.btn_predracuni) + " " + getResources().getString(R.string.title_nastavak_dnevni);
                        } else {
                            fragmentTitle = getResources().getString(R.string.btn_narudzbe) + " " + getResources().getString(R.string.title_nastavak_dnevne);
                        }
                        break;
                }

                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                // commit() schedules the replacement, and the title below is set at once without
                // waiting for it to run.
                transaction.commit();

                setTitle(fragmentTitle);
            }
        });

    }

    /**
     * Overridden so that each title reaches both the Toolbar and the action bar wrapper. The
     * observer calls it on every screen change.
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

        // Maps the current screen to its parent: 1 or 2 go to 0, 3 to 2, 4 to 3, 5 by the session
        // setting, 6 by whether the item is new, 7 to 8, and unknown values to 0.
        // super.onBackPressed is never called, so the default back behaviour never runs.
        switch (aktivityViewModel.getKopijaIndexaFragmenta()) {
            case 1:
            case 2:
                aktivityViewModel.setIndexFragmenta(0);
                return;

            case 3:
                aktivityViewModel.setIndexFragmenta(2);
                return;

            case 4:
                aktivityViewModel.setIndexFragmenta(3);
                return;

            case 5:
                // Returns from the articles screen to the list it was reached from. Setting 0 runs
                // categories, then groups, then articles, so it goes back to groups (4). Settings
                // 2 and 4 go to index 3, which shows producers or brands for those settings.
                // Others go to the item list (2).
                int idStavki = SessionManager.getInstance().getUnosStavki();

                switch (idStavki) {
                    case 0:
                        aktivityViewModel.setIndexFragmenta(4);
                        break;
                    case 1:
                    case 3:
                        aktivityViewModel.setIndexFragmenta(2);
                        break;
                    case 2:
                        aktivityViewModel.setIndexFragmenta(3);
                        break;
                    case 4:
                        aktivityViewModel.setIndexFragmenta(3);
                        break;
                    default:
                        aktivityViewModel.setIndexFragmenta(2);
                        break;
                }

                return;

            case 6:
                StavkaPaket paketStavke = aktivityViewModel.getPaketStavke().getValue();
                // A missing item package counts as a new item. A new item returns to the articles
                // screen (5), and an item being edited returns to the item list (2).
                boolean novaStavka = paketStavke != null ? paketStavke.isNovaStavka() : true;

                if (novaStavka) {
                    aktivityViewModel.setIndexFragmenta(5);
                } else {
                    aktivityViewModel.setIndexFragmenta(2);
                }


                return;

            case 7:
                // 8 has no case of its own in the observer, so it falls to the default branch and
                // shows the archive list.
                aktivityViewModel.setIndexFragmenta(8);
                return;

            case 0:
                // Navigates to the parent activity declared for this one, clearing activities
                // above it and reusing it if it is on top, then slides out to the right. With no
                // declared parent, back does nothing.
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent != null) {
                    upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    NavUtils.navigateUpTo(this, upIntent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                    finish();
                }

                return;

            default:
                aktivityViewModel.setIndexFragmenta(0);
                return;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow follows the same index mapping as onBackPressed and always reports the
        // click as consumed.
        if (item.getItemId() == android.R.id.home) {
            switch (aktivityViewModel.getKopijaIndexaFragmenta()) {
                case 1:
                case 2:
                    aktivityViewModel.setIndexFragmenta(0);
                    return true;

                case 3:
                    aktivityViewModel.setIndexFragmenta(2);
                    return true;

                case 4:
                    aktivityViewModel.setIndexFragmenta(3);
                    return true;

                case 5:
                    int idStavki = SessionManager.getInstance().getUnosStavki();

                    switch (idStavki) {
                        case 0:
                            aktivityViewModel.setIndexFragmenta(4);
                            break;
                        case 1:
                        case 3:
                            aktivityViewModel.setIndexFragmenta(2);
                            break;
                        case 2:
                            aktivityViewModel.setIndexFragmenta(3);
                            break;
                        case 4:
                            aktivityViewModel.setIndexFragmenta(3);
                            break;
                        default:
                            aktivityViewModel.setIndexFragmenta(2);
                            break;
                    }

                    return true;

                case 6:
                    StavkaPaket paketStavke = aktivityViewModel.getPaketStavke().getValue();
                    boolean novaStavka = paketStavke != null ? paketStavke.isNovaStavka() : true;

                    if (novaStavka) {
                        aktivityViewModel.setIndexFragmenta(5);
                    } else {
                        aktivityViewModel.setIndexFragmenta(2);
                    }


                    return true;

                case 7:
                    aktivityViewModel.setIndexFragmenta(8);
                    return true;

                case 0:
                    Intent upIntent = NavUtils.getParentActivityIntent(this);
                    if (upIntent != null) {
                        upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        NavUtils.navigateUpTo(this, upIntent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }

                    return true;

                default:
                    aktivityViewModel.setIndexFragmenta(0);
                    return true;
            }
        }

        // Any other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
