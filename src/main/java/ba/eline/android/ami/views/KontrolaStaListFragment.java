/*
 * Shows the items of the document being checked and lets the user pick an item by typing or
 * scanning into the input field, then edit it in a quantity dialog. The fragment shares
 * KontrolaIzlazaViewModel with its activity. It asks the view model to load the items and copies
 * the warehouse and header id from the package LiveData. When closing the document reports status
 * 0 it reloads the headers, and it shows Snackbars about the partner's debt limit. Input is
 * tracked by a TextWatcher and is searched only when the field loses focus; a match opens
 * DialogUnosa under the tag "UnosKolicine". The dialog's result comes back over RxBusDialogs,
 * where the matching item's popust1 is set, its row is redrawn and the item is saved through the
 * view model.
 */
package ba.eline.android.ami.views;

import android.app.Activity;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentKontrolaStaListBinding;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.model.KontrolaIzlazaViewModel;
import ba.eline.android.ami.model.adapteri.KontrolaStaRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.DialogPrenosi;
import ba.eline.android.ami.model.paketiklasa.KontrolaPaket;
import ba.eline.android.ami.model.paketiklasa.PartnerDugovanje;
import ba.eline.android.ami.sistem.RxBusDialogs;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;
import ba.eline.android.ami.viewsd.DialogUnosa;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class KontrolaStaListFragment extends Fragment implements KontrolaStaRecyclerViewAdapter.KontrolaStaListener {
    /**
     * Empty marker used as the starting value of both tracked strings and to clear the input
     * field; it is also passed to the dialog when the search is by code rather than by barcode.
     */
    private static final String PRAZAN_BARKOD = "";
    FragmentKontrolaStaListBinding binding;

    KontrolaIzlazaViewModel fragmentViewModel;

    Context myContext;

    private KontrolaStaRecyclerViewAdapter stavkeAdapter;
    private Disposable disposable;

    /**
     * Text of the input field just before its latest edit, captured in beforeTextChanged.
     */
    private String ulazniString = PRAZAN_BARKOD;
    /**
     * Latest edited text that differed from its previous value; onFocusChange compares it with
     * ulazniString to decide whether to search.
     */
    private String izlazniString = PRAZAN_BARKOD;
    /**
     * Local copy of the view model's barcode-search flag; the menu toggles it, and pronadjiArtikal
     * and onPrepareOptionsMenu read it.
     */
    private boolean mPretragaPoBarkodovimaLokalno = false;
    private int zagIdLokalno = 0;
    private int skladisteLokalno;

    public static KontrolaStaListFragment newInstance() {
        return new KontrolaStaListFragment();
    }

    @Override
    public void onAttach(Context ctx){
        super.onAttach(ctx);
        this.myContext=ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);
        binding = FragmentKontrolaStaListBinding.inflate(inflater, container, false);
        // The watcher and the focus listener work as a pair: the watcher records the text and the
        // focus listener starts the search.
        binding.unosBarkodaSifre.addTextChangedListener(sifraBarkodSlusac);
        binding.unosBarkodaSifre.setOnFocusChangeListener(unosFocusChanged);

        stavkeAdapter = new KontrolaStaRecyclerViewAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
        binding.stavkeList.setLayoutManager(layoutManager);
        binding.stavkeList.setItemAnimator(new DefaultItemAnimator());
        binding.stavkeList.setHasFixedSize(true);
        RecyclerView.ItemDecoration dividerItemDecoration = new ObicniDividerItemDecoration(myContext);
        binding.stavkeList.addItemDecoration(dividerItemDecoration);
        binding.stavkeList.setAdapter(stavkeAdapter);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this fragment and KontrolaStaRokoviFragment get the same view
        // model instance and see the same LiveData.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(KontrolaIzlazaViewModel.class);
        // Starts from the flag stored in the view model, so the chosen search mode survives
        // recreation of the view.
        mPretragaPoBarkodovimaLokalno = fragmentViewModel.getPretragaPoBarkodovima();
        fragmentViewModel.populateStavke();

        //*************** ViewModel ********************
        final Observer<KontrolaPaket> paketStavkeObserver = new Observer<KontrolaPaket>() {
            @Override
            public void onChanged(KontrolaPaket paketZaglavlja) {
                skladisteLokalno = paketZaglavlja.getSkladiste();
                zagIdLokalno = paketZaglavlja.getRmzID();
                // Index 0 causes no scroll; a positive index such as 5 brings the sixth row into
                // view.
                if (paketZaglavlja.getScrollToIndex() > 0)
                    binding.stavkeList.scrollToPosition(paketZaglavlja.getScrollToIndex());
            }
        };
        fragmentViewModel.getPaketStavke().observe(getViewLifecycleOwner(), paketStavkeObserver);

        final Observer<List<Stavka>> stavkeObserver = new Observer<List<Stavka>>() {
            @Override
            public void onChanged(List<Stavka> stavkaList) {
                stavkeAdapter.populateItems(stavkaList);
            }
        };
        fragmentViewModel.getStavkeLista().observe(getViewLifecycleOwner(), stavkeObserver);
        final Observer<Integer> statusZakljucenja = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only status 0 reloads the output headers and switches the shown fragment to
                // index 0; any other value is ignored.
                if (integer == 0) {
                    fragmentViewModel.populateZaglavljaIzlaza();
                    fragmentViewModel.setIndexFragmenta(0);
                }
            }
        };
        fragmentViewModel.getStatusZakljucenjaDokumenta().observe(getViewLifecycleOwner(), statusZakljucenja);

        final Observer<PartnerDugovanje> paketStanjaKupcaObserver = new Observer<PartnerDugovanje>() {
            @Override
            public void onChanged(PartnerDugovanje partnerDugovanje) {
                // A customer code of "-42" suppresses every debt notice.
                if (partnerDugovanje.getSifraKupca().equals("-42"))
                    return;
                // A negative remainder is shown as its absolute value, for example -150 is shown
                // as 150, in an indefinite Snackbar whose OK action only dismisses it.
                if (partnerDugovanje.getDugovanje() < 0) {
                    Snackbar snackbar = Snackbar.make(binding.getRoot(), "Dugovanje preko limita: " + Math.abs(partnerDugovanje.getDugovanje()), Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(Color.RED);
                    View view = snackbar.getView();
                    TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                } else {
                    // A remainder that is non-negative but below the current pro-forma amount gets
                    // the two-line warning; for example 100 against 250 warns, while 300 against
                    // 250 falls through to the short informational Snackbar.
                    if (partnerDugovanje.getDugovanje() < partnerDugovanje.getIznosTekucegPredracuna()) {
                        String tekstObavjesti = "Preostalo unutar limita je " + partnerDugovanje.getDugovanje() + "\nali ovaj predračun je " + partnerDugovanje.getIznosTekucegPredracuna();
                        Snackbar snackbar = Snackbar.make(binding.getRoot(), tekstObavjesti, Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(Color.RED);
                        View view = snackbar.getView();
                        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.YELLOW);
                        snackbar.show();
                    } else {
                        Snackbar.make(binding.getRoot(), "Preostalo po zadanom Limitu: " + partnerDugovanje.getDugovanje(), Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        };
        fragmentViewModel.getProvjeraDugaPartnera().observe(getViewLifecycleOwner(), paketStanjaKupcaObserver);
//*************** ViewModel ********************

        RxBusDialogs.getInstance().listen().subscribe(dialogObserver());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed before binding is cleared, because onNext writes to binding.unosBarkodaSifre.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isDisposed check makes a second dispose after onDestroyView harmless.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_kontrola_sta, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Sends the adapter's current items to osvjeziDokument, then reloads them from the view
        // model.
        if (itemId == R.id.nav_osvjeziFakt) {
            fragmentViewModel.osvjeziDokument(stavkeAdapter.dajStavkeZaProvjeru());
            fragmentViewModel.populateStavke();
            return true;
        }
        if (itemId == R.id.nav_zavrsiFakt) {
            // The result of closing arrives through the getStatusZakljucenjaDokumenta observer
            // registered in onViewCreated.
            fragmentViewModel.zakljuciDokumentNaCloud(3);
            return true;
        }
        if (itemId == R.id.nav_skeniranje) {
            // Asks for the menu to be rebuilt, so onPrepareOptionsMenu swaps the scanner icon to
            // match the new mode.
            requireActivity().invalidateOptionsMenu();
            mPretragaPoBarkodovimaLokalno = !mPretragaPoBarkodovimaLokalno;
            fragmentViewModel.setPretragaPoBarkodovima(mPretragaPoBarkodovimaLokalno);
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Relies on the scanner toggle being the first item of menu_kontrola_sta.
        if (mPretragaPoBarkodovimaLokalno) {
            menu.getItem(0).setIcon(R.drawable.ic_unos_skenerom_black_24dp);
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_unos_skenerom_ne_black_24dp);
        }
    }

    /**
     * An empty input does nothing. In barcode mode the barcode is first mapped to an item code
     * through DBHandler for the current firm; in code mode the input is compared with each code
     * directly. The first matching item opens the dialog, after any earlier "UnosKolicine" dialog
     * is removed, and the method returns. If nothing matches, the keyboard is hidden and a
     * not-found Snackbar is shown.
     */
    private void pronadjiArtikal(String barkPretrage) {
        if (!barkPretrage.equals("")) {
            List<Stavka> listaStavki = stavkeAdapter.dajStavkeZaProvjeru();
            if (mPretragaPoBarkodovimaLokalno) {
                String sifra = DBHandler.dajSifruPoBarkodu(SessionManager.getInstance().getFirma(), barkPretrage);
                for (Stavka stavkaNadjena : listaStavki) {
                    if (stavkaNadjena.getSifra().equals(sifra)) {
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        // The scanned barcode is passed to the dialog only in this mode; the code
                        // branch passes PRAZAN_BARKOD instead.
                        DialogFragment unosDialog = DialogUnosa.newInstance(stavkaNadjena.getNazivArtikla(), stavkaNadjena.getPopust1(), stavkaNadjena.getId(), barkPretrage);
                        Fragment prev = requireActivity().getSupportFragmentManager().findFragmentByTag("UnosKolicine");
                        if (prev != null) {
                            transaction.remove(prev);
                        }
                        transaction.addToBackStack(null);
                        unosDialog.show(transaction, "UnosKolicine");
                        return;
                    }
                }
            } else {
                for (Stavka stavkaNadjena : listaStavki) {
                    if (stavkaNadjena.getSifra().equals(barkPretrage)) {
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        DialogFragment unosDialog = DialogUnosa.newInstance(stavkaNadjena.getNazivArtikla(), stavkaNadjena.getPopust1(), stavkaNadjena.getId(), PRAZAN_BARKOD);
                        Fragment prev = requireActivity().getSupportFragmentManager().findFragmentByTag("UnosKolicine");
                        if (prev != null) {
                            transaction.remove(prev);
                        }
                        transaction.addToBackStack(null);
                        unosDialog.show(transaction, "UnosKolicine");
                        return;
                    }
                }
            }

            //Ako nije nista od prethodnog
            try {
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(binding.unosBarkodaSifre.getWindowToken(), 0);
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            }

            Snackbar.make(binding.getRoot(), getResources().getString(R.string.obavjest_nije_pronadjen_artikal), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLongClick(Stavka staStavka, int pozicija) {
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        DialogFragment unosDialog = DialogUnosa.newInstance(staStavka.getNazivArtikla(), staStavka.getPopust1(), staStavka.getId(), staStavka.getUnesenibarkod());
        Fragment prev = requireActivity().getSupportFragmentManager().findFragmentByTag("UnosKolicine");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        unosDialog.show(transaction, "UnosKolicine");
    }

    /**
     * For example, typing "3" into "12" records "12" before the change and stores "123"
     * afterwards. A change that leaves the text equal, such as setting the same text again, keeps
     * the previous izlazniString.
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
        public void onFocusChange(View view, boolean b) {
            // Searches only when focus leaves the field while the fragment is resumed and the last
            // edit changed the text. A field that was never edited keeps both strings empty and
            // triggers no search.
            if (!b && isResumed()) {
                // After onNext clears the field, the strings become "" and "123", so the next
                // focus loss calls pronadjiArtikal with "", which returns at once.
                if (!izlazniString.equals(ulazniString)) {
                    pronadjiArtikal(izlazniString);
                }
            }
        }
    };

    private io.reactivex.Observer<DialogPrenosi> dialogObserver() {
        return new io.reactivex.Observer<DialogPrenosi>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(DialogPrenosi obj) {
                // A value of 1 only clears the input field; nothing is saved and focus is not
                // requested.
                if (obj.getiVrijednost() == 1) {
                    binding.unosBarkodaSifre.setText(PRAZAN_BARKOD);
                    return;
                }
                // Finds the first item whose id equals the dialog's id, sets popust1 to the
                // returned value, redraws that row and saves the item through the view model.
                List<Stavka> tempStavke = stavkeAdapter.dajStavkeZaProvjeru();
                for (int i=0; i<tempStavke.size(); i++) {
                    Stavka editStavka = tempStavke.get(i);
                    if (editStavka.getId() == obj.getiID()) {
                        // Same object as editStavka, so the change is visible in the adapter's
                        // list without reloading it.
                        Stavka sviPodaciStavke = tempStavke.get(i);
                        sviPodaciStavke.setPopust1(obj.getdVrijednost());
                        stavkeAdapter.notifyItemChanged(i);

                        fragmentViewModel.snimiStavku(sviPodaciStavke);
                        break;
                    }
                }
                // Clearing and refocusing the field gets it ready for the next scan; if no id
                // matched, only this part runs.
                binding.unosBarkodaSifre.setText(PRAZAN_BARKOD);
                binding.unosBarkodaSifre.requestFocus();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

}
