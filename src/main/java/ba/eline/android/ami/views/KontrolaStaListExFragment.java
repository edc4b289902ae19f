/*
 * Lists the lines of a document under output control and turns a typed or scanned code into an
 * entry request for the quantity screen. All shared state goes through KontrolaIzlazaViewModel,
 * which is scoped to the host activity. Observers keep the current package, fill the list adapter,
 * return to page 0 when the close status is 0, and report the partner's debt against its limit. A
 * code is committed when its field loses focus; pronadjiArtikal either matches a listed line or
 * builds a new one from the local price list. Both paths hand a KontrolaStavka to the view model
 * and switch the page index to 3.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentKontrolaStaListExBinding;
import ba.eline.android.ami.klase.Cjenovnik;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.model.KontrolaIzlazaViewModel;
import ba.eline.android.ami.model.adapteri.KontrolaStaRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.KontrolaPaket;
import ba.eline.android.ami.model.paketiklasa.KontrolaStavka;
import ba.eline.android.ami.model.paketiklasa.PartnerDugovanje;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * Stavke predracuna za punu kontrolu izlaza. Skenirana ili unesena sifra otvara KontrolaUnosFragment
 * (indeks 3); artikal kojeg nema na dokumentu ide kao nova stavka (staID -1).
 */
public class KontrolaStaListExFragment extends Fragment implements KontrolaStaRecyclerViewAdapter.KontrolaStaListener {
    private static final String PRAZAN_BARKOD = "";
    FragmentKontrolaStaListExBinding binding;
    KontrolaIzlazaViewModel fragmentViewModel;
    /**
     * Set in onAttach, which runs before onCreateView, where the layout manager and the divider
     * use it.
     */
    Context myContext;

    private KontrolaStaRecyclerViewAdapter stavkeAdapter;
    /**
     * ulazniString holds the field's text from before each edit, and izlazniString holds the last
     * text that differed from it. A search runs on focus loss only while the two differ.
     */
    private String ulazniString = PRAZAN_BARKOD;
    private String izlazniString = PRAZAN_BARKOD;
    /**
     * Read from the view model in onViewCreated and flipped by the scan menu item.
     * onPrepareOptionsMenu reads it to choose the icon.
     */
    private boolean mPretragaPoBarkodovimaLokalno = false;
    /**
     * Null until the first package arrives, and pronadjiArtikal ignores input while it is null.
     */
    private KontrolaPaket paketLokalno;

    public static KontrolaStaListExFragment newInstance() {
        return new KontrolaStaListExFragment();
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        this.myContext = ctx;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's menu callbacks are never invoked.
        setHasOptionsMenu(true);
        binding = FragmentKontrolaStaListExBinding.inflate(inflater, container, false);
        binding.unosBarkodaSifre.addTextChangedListener(sifraBarkodSlusac);
        // Losing focus, not each keystroke, starts the article lookup.
        binding.unosBarkodaSifre.setOnFocusChangeListener(unosFocusChanged);

        stavkeAdapter = new KontrolaStaRecyclerViewAdapter(this);
        binding.stavkeList.setLayoutManager(new LinearLayoutManager(myContext));
        binding.stavkeList.setItemAnimator(new DefaultItemAnimator());
        binding.stavkeList.setHasFixedSize(true);
        binding.stavkeList.addItemDecoration(new ObicniDividerItemDecoration(myContext));
        binding.stavkeList.setAdapter(stavkeAdapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider on the activity returns the same instance to every fragment that asks
        // with that activity.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(KontrolaIzlazaViewModel.class);
        mPretragaPoBarkodovimaLokalno = fragmentViewModel.getPretragaPoBarkodovima();
        // stavke se pune asinhrono (populateStavke pozivaoca)
        binding.loading.setVisibility(View.VISIBLE);

        fragmentViewModel.getPaketStavke().observe(getViewLifecycleOwner(), new Observer<KontrolaPaket>() {
            @Override
            public void onChanged(KontrolaPaket paketZaglavlja) {
                paketLokalno = paketZaglavlja;
                // An index of 0 or less leaves the scroll position alone.
                if (paketZaglavlja.getScrollToIndex() > 0)
                    binding.stavkeList.scrollToPosition(paketZaglavlja.getScrollToIndex());
            }
        });
        fragmentViewModel.getStavkeLista().observe(getViewLifecycleOwner(), new Observer<List<Stavka>>() {
            @Override
            public void onChanged(List<Stavka> stavkaList) {
                // The first list to arrive hides the spinner that was shown in onViewCreated.
                binding.loading.setVisibility(View.GONE);
                stavkeAdapter.populateItems(stavkaList);
            }
        });
        fragmentViewModel.getStatusZakljucenjaDokumenta().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                // Only status 0 reloads the headers and sends the pager back to page 0.
                if (status == 0) {
                    fragmentViewModel.populateZaglavljaIzlaza();
                    fragmentViewModel.setIndexFragmenta(0);
                }
            }
        });
        fragmentViewModel.getProvjeraDugaPartnera().observe(getViewLifecycleOwner(), new Observer<PartnerDugovanje>() {
            @Override
            public void onChanged(PartnerDugovanje partnerDugovanje) {
                // For this partner code the observer shows nothing.
                if (partnerDugovanje.getSifraKupca().equals("-42"))
                    return;
                String poruka;
                // A negative remaining amount means over the limit, and its absolute value is
                // shown: -150 gives 150. A remaining amount of 200 against a document of 350 gives
                // the second warning. Both warnings stay up until OK is pressed.
                if (partnerDugovanje.getDugovanje() < 0)
                    poruka = "Dugovanje preko limita: " + Math.abs(partnerDugovanje.getDugovanje());
                else if (partnerDugovanje.getDugovanje() < partnerDugovanje.getIznosTekucegPredracuna())
                    poruka = "Preostalo unutar limita je " + partnerDugovanje.getDugovanje() + "\nali ovaj predračun je " + partnerDugovanje.getIznosTekucegPredracuna();
                else {
                    // Enough room within the limit: only a short snackbar, then return before the
                    // indefinite one.
                    Snackbar.make(binding.getRoot(), "Preostalo po zadanom Limitu: " + partnerDugovanje.getDugovanje(), Snackbar.LENGTH_LONG).show();
                    return;
                }
                Snackbar.make(binding.getRoot(), poruka, Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setActionTextColor(Color.RED).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers are bound to getViewLifecycleOwner, so they are removed with the view and
        // never touch the binding after it is nulled.
        binding = null;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_kontrola_sta, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.nav_osvjeziFakt) {
            // The adapter's current lines are sent before the list is reloaded.
            fragmentViewModel.osvjeziDokument(stavkeAdapter.dajStavkeZaProvjeru());
            fragmentViewModel.populateStavke();
            return true;
        }
        if (itemId == R.id.nav_zavrsiFakt) {
            // both read the local lines now; each deletes them only in its reply
            fragmentViewModel.zakljuciStavkeNaCloudPunaKontrola();
            fragmentViewModel.zakljuciDokumentNaCloud(3);
            return true;
        }
        if (itemId == R.id.nav_skeniranje) {
            // The menu redraw this requests runs after this method returns, so
            // onPrepareOptionsMenu sees the flipped flag.
            requireActivity().invalidateOptionsMenu();
            mPretragaPoBarkodovimaLokalno = !mPretragaPoBarkodovimaLokalno;
            // Stored in the view model, so a recreated view picks the mode up again in
            // onViewCreated.
            fragmentViewModel.setPretragaPoBarkodovima(mPretragaPoBarkodovimaLokalno);
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        if (mPretragaPoBarkodovimaLokalno) {
            // The first menu item's icon shows whether barcode search is on.
            menu.getItem(0).setIcon(R.drawable.ic_unos_skenerom_black_24dp);
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_unos_skenerom_ne_black_24dp);
        }
    }

    /**
     * Stavka dokumenta sa unesenom sifrom (ili sifrom barkoda) ide na unos; inace artikal iz lokalnog
     * cjenovnika skladista dokumenta kao nova stavka.
     */
    private void pronadjiArtikal(String barkPretrage) {
        // Empty input, or no package yet, is ignored.
        if (barkPretrage.equals("") || paketLokalno == null)
            return;
        String sifra = barkPretrage;
        String barkod = PRAZAN_BARKOD;
        if (mPretragaPoBarkodovimaLokalno) {
            // In barcode mode the scanned text is resolved to an article code for the session's
            // firm, and the text is kept as the entry's barcode.
            sifra = DBHandler.dajSifruPoBarkodu(SessionManager.getInstance().getFirma(), barkPretrage);
            barkod = barkPretrage;
        }
        // The first line with an equal code wins; later duplicates are never reached.
        for (Stavka stavkaNadjena : stavkeAdapter.dajStavkeZaProvjeru()) {
            if (stavkaNadjena.getSifra().equals(sifra)) {
                otvoriUnos(stavkaNadjena, barkod);
                return;
            }
        }
        // Looked up in the price list of the document's own warehouse.
        Cjenovnik artikal = DBHandler.DajCijenovnikArtikla(SessionManager.getInstance().getFirma(), sifra, paketLokalno.getSkladiste());
        if (artikal == null) {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.obavjest_nije_pronadjen_artikal), Snackbar.LENGTH_LONG).show();
            return;
        }
        KontrolaStavka nova = new KontrolaStavka();
        nova.setStaID(-1);
        // Quantities are left unset on a new line; only the price-list fields are copied.
        nova.setZagID(paketLokalno.getRmzID());
        nova.setSifra(artikal.getSifra());
        nova.setNazivArtikla(artikal.getArtikalNaziv());
        nova.setUneseniBarkod(barkod);
        nova.setVpc(artikal.getVpc());
        nova.setMpc(artikal.getMpc());
        nova.setLokacijaNaPolici(artikal.getLokacija());
        // These three calls also end otvoriUnos, so both paths leave the view model in the same
        // state before page 3 opens.
        fragmentViewModel.resetujPostavioKolicinu();
        fragmentViewModel.setStavku(nova);
        fragmentViewModel.setIndexFragmenta(3);
    }

    private void otvoriUnos(Stavka stavka, String barkod) {
        KontrolaStavka odabrana = new KontrolaStavka();
        odabrana.setStaID(stavka.getId());
        // The header id comes from the package when one is loaded, and otherwise from the line
        // itself.
        odabrana.setZagID(paketLokalno != null ? paketLokalno.getRmzID() : stavka.getRmzid());
        odabrana.setSifra(stavka.getSifra());
        odabrana.setNazivArtikla(stavka.getNazivArtikla());
        // An empty barcode, as on a long press, keeps the barcode already stored on the line.
        odabrana.setUneseniBarkod(barkod.equals(PRAZAN_BARKOD) ? stavka.getUnesenibarkod() : barkod);
        odabrana.setNarucenaKolicina(stavka.getIzlaz());
        odabrana.setIzdvojenaKolicina(stavka.getPopust1());
        odabrana.setVpc(stavka.getVpc());
        odabrana.setMpc(stavka.getMpc());
        odabrana.setPopustPos(stavka.getPopustpos());
        odabrana.setLokacijaNaPolici(stavka.getKataloski());
        fragmentViewModel.resetujPostavioKolicinu();
        fragmentViewModel.setStavku(odabrana);
        fragmentViewModel.setIndexFragmenta(3);
    }

    @Override
    public void onLongClick(Stavka staStavka, int pozicija) {
        // A long press opens the line's entry without any typed barcode.
        otvoriUnos(staStavka, PRAZAN_BARKOD);
    }

    TextWatcher sifraBarkodSlusac = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the text just before each edit, so afterTextChanged can tell whether it
            // changed.
            ulazniString = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only text that actually changed replaces izlazniString.
            if (!ulazniString.equals(s.toString())) {
                izlazniString = s.toString();
            }
        }
    };

    View.OnFocusChangeListener unosFocusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            // Typing "123" into an empty field leaves ulazniString "12" and izlazniString "123",
            // so blurring searches for "123". Focusing and blurring again without an edit searches
            // again, because the two still differ. isResumed keeps focus loss during pause or
            // teardown from searching.
            if (!b && isResumed() && !izlazniString.equals(ulazniString)) {
                pronadjiArtikal(izlazniString);
            }
        }
    };
}
