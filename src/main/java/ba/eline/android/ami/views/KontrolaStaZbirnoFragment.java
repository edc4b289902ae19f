/*
 * Shows the item list of one document from an activity-scoped view model and lets the user open a
 * single item, by long press or by typing or scanning a code into the input field. The code is
 * checked when the field loses focus. Two menu actions switch between code and barcode search, and
 * close the document after confirmation. Opening an item fills the view model with the item, its
 * row position and a KontrolaZbirnaRokovi package, then switches the fragment index to 7. These
 * actions read customer and document number from lokalniPaketStavke, which only the header
 * observer fills.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentKontrolaStaZbirnoBinding;
import ba.eline.android.ami.klase.StavkaSaRokom;
import ba.eline.android.ami.model.KontrolaIzlazaViewModel;
import ba.eline.android.ami.model.adapteri.KontrolaStaRokoviRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.KontrolaPaket;
import ba.eline.android.ami.model.paketiklasa.KontrolaZbirnaRokovi;
import ba.eline.android.ami.model.paketiklasa.StavkaSaRokomPaket;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class KontrolaStaZbirnoFragment extends Fragment implements KontrolaStaRokoviRecyclerViewAdapter.KontrolaStaListener {

    /**
     * Set in onAttach and used for the layout manager, the divider, the dialog builder and the
     * input method service.
     */
    Context myContext;
    /**
     * Taken from the activity's ViewModelProvider, so it holds the same state as the activity's
     * other fragments that share it.
     */
    KontrolaIzlazaViewModel fragmentViewModel;
    FragmentKontrolaStaZbirnoBinding binding;
    private KontrolaStaRokoviRecyclerViewAdapter stavkeAdapter;
    /**
     * Header copy built by the getPaketStavke observer; getBrojDokumenta is parsed with
     * Integer.parseInt, so it must hold a decimal integer string.
     */
    private KontrolaPaket lokalniPaketStavke;


    /**
     * Text before the latest edit, recorded in beforeTextChanged.
     */
    private String ulazniString = "";
    /**
     * Text after the latest edit that changed the content; stays "" until the first such edit.
     */
    private String izlazniString = "";

    /**
     * Local mirror of the view model's barcode flag; picks the menu icon and whether
     * pronadjiArtikal maps a barcode to a code first.
     */
    private boolean mPretragaPoBarkodovimaLokalno = false;

    public static KontrolaStaZbirnoFragment newInstance() {
        return new KontrolaStaZbirnoFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        myContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
        binding = FragmentKontrolaStaZbirnoBinding.inflate(inflater, container, false);
        // Runs before onViewCreated, so the adapter exists when the observers registered there
        // call populateItems and osvjeziIzmjenuStavku.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fragmentViewModel = new ViewModelProvider(requireActivity()).get(KontrolaIzlazaViewModel.class);
        mPretragaPoBarkodovimaLokalno = fragmentViewModel.getPretragaPoBarkodovima();
        // After recreation with saved state this observer is not attached, so the broadcast below
        // fires only for a freshly created fragment.
        if(savedInstanceState == null){
            fragmentViewModel.getTrebamOznacitiSvojePreuzimanje().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean) {
                        fragmentViewModel.posaljiSvimaDaSamPreuzeoStavkeZbirnogIzdvajanja();
                    }
                }
            });
        }
        fragmentViewModel.getPaketStavke().observe(getViewLifecycleOwner(), new Observer<KontrolaPaket>() {
            @Override
            public void onChanged(KontrolaPaket paketStavki) {
                // Keeps only the header fields in a new object; the item rows come separately
                // through getStavkeSaRokomLista.
                lokalniPaketStavke = new KontrolaPaket(paketStavki.getRmzID(),paketStavki.getKupac(),paketStavki.getBrojDokumenta(),
                        paketStavki.getVrstaSkladista(),paketStavki.getSkladiste(),paketStavki.getScrollToIndex(),
                        paketStavki.getStatusZaglavlja());

            }
        });
        fragmentViewModel.getStavkeSaRokomLista().observe(getViewLifecycleOwner(), new Observer<List<StavkaSaRokom>>() {
            @Override
            public void onChanged(List<StavkaSaRokom> stavkaSaRokoms) {
                stavkeAdapter.populateItems(stavkaSaRokoms);
            }
        });
        fragmentViewModel.getPaketStavkeSaRokomZbogIzmjene().observe(getViewLifecycleOwner(), new Observer<StavkaSaRokomPaket>() {
            @Override
            public void onChanged(StavkaSaRokomPaket stavkaSaRokomResult) {
                // Replaces one row in place and scrolls to it, so the list keeps its position
                // after returning from the single-item screen.
                stavkeAdapter.osvjeziIzmjenuStavku(stavkaSaRokomResult.getStavka(),stavkaSaRokomResult.getPozicijaStavke());
                binding.stavkeList.scrollToPosition(stavkaSaRokomResult.getPozicijaStavke());
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released here; callbacks that touch binding must not run after this point.
        binding = null;
    }

    private void initView() {
        binding.unosBarkodaSifre.addTextChangedListener(sifraBarkodSlusac);
        binding.unosBarkodaSifre.setOnFocusChangeListener(unosFocusChanged);

        stavkeAdapter = new KontrolaStaRokoviRecyclerViewAdapter(this);
        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(myContext);
        binding.stavkeList.setLayoutManager(itemLayoutManager);

        DefaultItemAnimator itemsAnimator = new DefaultItemAnimator();
        binding.stavkeList.setItemAnimator(itemsAnimator);
        // Item changes do not resize the RecyclerView itself, so layout can skip measuring it on
        // each adapter update.
        binding.stavkeList.setHasFixedSize(true);

        ObicniDividerItemDecoration dividerItemDecoration = new ObicniDividerItemDecoration(myContext);
        binding.stavkeList.addItemDecoration(dividerItemDecoration);
        binding.stavkeList.setAdapter(stavkeAdapter);

        // Focus starts in the input field, so a scan goes there without a tap.
        binding.unosBarkodaSifre.requestFocus();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_unos_skenerom1, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // menu.getItem(0) assumes the scanner toggle is the first item in menu_unos_skenerom1.
        if (mPretragaPoBarkodovimaLokalno) {
            menu.getItem(0).setIcon(R.drawable.ic_unos_skenerom_black_24dp);
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_unos_skenerom_ne_black_24dp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.nav_skeniranje:
                // Requests a menu refresh, so onPrepareOptionsMenu sets the icon for the flag
                // flipped on the next lines.
                requireActivity().invalidateOptionsMenu();
                mPretragaPoBarkodovimaLokalno = !mPretragaPoBarkodovimaLokalno;
                // Stored in the view model too, so a recreated fragment reads the same mode back
                // in onViewCreated.
                fragmentViewModel.setPretragaPoBarkodovima(mPretragaPoBarkodovimaLokalno);

                return true;
            case R.id.nav_zavrsiFakt:
                new AlertDialog.Builder(myContext)
                        .setIcon(R.drawable.ic_exclamation)
                        .setTitle(R.string.app_name)
                        .setMessage(getResources().getString(R.string.obavjest_razmjena_kontroleizlaza_rokovi) + "\n" +
                                getResources().getString(R.string.da_li_zelize_nastaviti))
                        .setPositiveButton(R.string.btn_nastavi, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closes the document on the cloud side, reloads the headers, then
                                // switches to fragment index 5. Nothing is done on cancel.
                                fragmentViewModel.zakljuciZbirnoIzdvajanjeNaCloudu(lokalniPaketStavke.getKupac(),Integer.parseInt(lokalniPaketStavke.getBrojDokumenta()));
                                fragmentViewModel.populateZaglavljaIzlaza();
                                fragmentViewModel.setIndexFragmenta(5);
                            }
                        }).setNegativeButton(R.string.poruka_odustani, null).show();
                return true;
            default:
                break;
        }

        // Unhandled items return false, so other menu handlers can still process them.
        return false;
    }


    /**
     * Pokupi od adaptera dodirnutu stavku i postavlja je u viewmodel klasu
     * Zatim salje index fragmenta za manipulaciju samo jednom stavkom
     */
    @Override
    public void onLongClick(StavkaSaRokom stavka, int pozicija) {
        // Same package and call sequence as a match in pronadjiArtikal, but the position comes
        // from the adapter row.
        fragmentViewModel.setPaketRokova(new KontrolaZbirnaRokovi(lokalniPaketStavke.getKupac(),Integer.parseInt(lokalniPaketStavke.getBrojDokumenta()),
                stavka.getSifra(),pozicija,stavka.getIzlaz()));
        fragmentViewModel.setPaketStavkeSaRokom(stavka,pozicija);
        fragmentViewModel.populateRokoveJedneStavke(stavka);
        fragmentViewModel.setNaslov(stavka.getNazivArtikla());
        fragmentViewModel.setIndexFragmenta(7);
    }

    /**
     * Example: field holds "123" and "4" is typed; beforeTextChanged records "123" and
     * afterTextChanged records "1234". An edit that leaves the text unchanged does not touch
     * izlazniString.
     */
    TextWatcher sifraBarkodSlusac = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ulazniString = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!ulazniString.equals(s.toString())) {
                izlazniString = s.toString();

            }
        }
    };

    View.OnFocusChangeListener unosFocusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The isResumed check keeps focus loss during pause or teardown from starting a
            // lookup.
            if (!hasFocus && isResumed()) {
                // With no edits both strings are "" and nothing is searched.
                if (!izlazniString.equals(ulazniString)) {
                    pronadjiArtikal(izlazniString);
                }

            }
        }
    };



    /**
     * funckija koja u stavkama trazi stavku sa trazenim barkodom ili sifrom
     *
     */
    private void pronadjiArtikal(String kod) {
        // Empty input is ignored without a message.
        if (!kod.equals("")) {
            List<StavkaSaRokom> stavkeLista = stavkeAdapter.dajStavkeZaPretragu();
            boolean artikalPronadjen = false;
            String sifra = kod;
            if (mPretragaPoBarkodovimaLokalno) {
                // In barcode mode the scanned value is first mapped to an item code through the
                // local database for the current firm.
                sifra = DBHandler.dajSifruPoBarkodu(SessionManager.getInstance().getFirma(), kod);
            }
            for (int i = 0; i < stavkeLista.size(); i++) {
                // Only the stored code is trimmed. For example, stored "A12 " matches input "A12",
                // but input " A12" finds nothing.
                if (stavkeLista.get(i).getSifra().trim().equals(sifra)) {
                    StavkaSaRokom stavka = stavkeLista.get(i);
                    fragmentViewModel.setPaketRokova(new KontrolaZbirnaRokovi(lokalniPaketStavke.getKupac(),Integer.parseInt(lokalniPaketStavke.getBrojDokumenta()),
                            stavka.getSifra(),i,stavka.getIzlaz()));
                    fragmentViewModel.setPaketStavkeSaRokom(stavka,i);
                    fragmentViewModel.populateRokoveJedneStavke(stavka);
                    fragmentViewModel.setNaslov(stavka.getNazivArtikla());
                    fragmentViewModel.setIndexFragmenta(7);
                    artikalPronadjen = true;
                    // Only the first matching row is opened.
                    break;
                }
            }
            if (!artikalPronadjen) {
                // The keyboard is hidden before the Snackbar. Any failure there is only printed,
                // so the message still shows.
                try {
                    InputMethodManager imm = (InputMethodManager) myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(binding.unosBarkodaSifre.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Snackbar.make(binding.getRoot(), getResources().getString(R.string.obavjest_nije_pronadjen_artikal), Snackbar.LENGTH_LONG).show();
            }

        }
    }
}
