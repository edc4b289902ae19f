/*
 * Lists document headers per store and opens one either by a tap or by entering its number in the
 * code field, passing the choice to an activity-scoped KontrolaIzlazaViewModel. The view model's
 * LiveData of stores, headers and the selected store fill the spinner, the RecyclerView adapter
 * and the cached store fields. User actions (spinner pick, navigation mode, opening a header) go
 * back through view model setters, and setIndexFragmenta picks the next screen. A long press opens
 * DialogSlanjaEmaila, whose outcome arrives through the RxBusEmailObavjest stream. initView runs
 * inside onCreateView, before onViewCreated, because the observers fill the lists and adapters it
 * creates.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentKontrolaZagListBinding;
import ba.eline.android.ami.klase.Skladiste;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.model.KontrolaIzlazaViewModel;
import ba.eline.android.ami.model.adapteri.KontrolaZagRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.EmailObavjest;
import ba.eline.android.ami.model.paketiklasa.KontrolaPaket;
import ba.eline.android.ami.sistem.RxBusEmailObavjest;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.BazniSpinerAdapter;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;
import ba.eline.android.ami.viewsd.DialogSlanjaEmaila;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class KontrolaZagListFragment extends Fragment implements KontrolaZagRecyclerViewAdapter.KontrolaZagListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid between those calls;
     * the email observer reads it, which is why its subscription is disposed before the field is
     * nulled.
     */
    FragmentKontrolaZagListBinding binding;

    /**
     * Store names for the spinner, kept index-aligned with clSklad so spinner position i selects
     * clSklad.get(i); the store observer clears and refills both together.
     */
    ArrayList<String> listaSkladista;
    ArrayList<Skladiste> clSklad;
    BazniSpinerAdapter customSpinerAdapter;
    KontrolaIzlazaViewModel fragmentViewModel;
    KontrolaZagRecyclerViewAdapter zaglavljaAdapter;

    Context myContext;

    /**
     * Text of the code field just before its latest edit, recorded in beforeTextChanged.
     */
    private String ulazniString = "";
    /**
     * Text after the latest edit that really changed the field; the focus listener compares it
     * with ulazniString to decide whether a lookup is needed.
     */
    private String izlazniString = "";

    private Disposable disposable;

    /**
     * Copied from the selected-store LiveData into every KontrolaPaket; both stay 0 until that
     * LiveData delivers a store.
     */
    int vsLokalno;
    int skladisteLokalno;
    /**
     * 0 for the navigation_predracuni tab and 1 for navigation_fakture; the view model holds the
     * same value, and onViewCreated reads it back after recreation.
     */
    int fakture_predracuniLokalno = 0;

    /**
     * Stays true until the first store list arrives; its current value goes with every
     * setSkladiste call, from the observer and from the spinner.
     */
    boolean isLoading = true;

    /**
     * Example: typing 12/3 after 12/ leaves ulazniString at 12/ and izlazniString at 12/3; an edit
     * that leaves the text unchanged does not touch izlazniString.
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
    /**
     * A lookup runs only when focus leaves the field while the fragment is resumed and the last
     * edit changed the text, so focus must move away to submit a number. After the spinner clears
     * a non-empty field, izlazniString is empty and pronadjiDokument does nothing.
     */
    View.OnFocusChangeListener unosFocusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus && isResumed() && !izlazniString.equals(ulazniString)) {
                pronadjiDokument(izlazniString);
            }
        }
    };

    /**
     * The framework recreates fragments through a public no-argument constructor, so state lives
     * in the activity-scoped view model instead.
     */
    public KontrolaZagListFragment() {
    }

    public static KontrolaZagListFragment newInstance() {
        return new KontrolaZagListFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // initView uses this context for its adapters and decoration; onAttach runs before
        // onCreateView, so it is set by then.
        myContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentKontrolaZagListBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so other fragments of that activity share this instance and it
        // survives rotation.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(KontrolaIzlazaViewModel.class);

        // Only on a fresh start; after recreation the view model already holds the stores and
        // title, so they are not reloaded.
        if(savedInstanceState==null){
            fragmentViewModel.populateSkladista();
            if(fragmentViewModel.getFakturePredracuni()==0) fragmentViewModel.setNaslov(getResources().getString(R.string.title_activity_kontrolapredracuni));
            else {
                fragmentViewModel.setNaslov(getResources().getString(R.string.title_activity_kontrolaizlaza));
                // The selection listener attached in initView also runs for this call, setting the
                // same title and mode 1 again.
                binding.navigation.setSelectedItemId(R.id.navigation_fakture);
            }

        }
        // Read after the branch above, so the local copy matches the view model both on a first
        // start and after recreation.
        fakture_predracuniLokalno = fragmentViewModel.getFakturePredracuni();

        // Observers bound to the view lifecycle are removed with the view, so recreation does not
        // stack duplicates.
        fragmentViewModel.getListuSkladista().observe(getViewLifecycleOwner(), new Observer<List<Skladiste>>() {
            @Override
            public void onChanged(List<Skladiste> skladistes) {
                clSklad.clear();
                listaSkladista.clear();
                for (int i = 0; i < skladistes.size(); i++) {
                    // Only SkladID, FirmaID, Naziv and Vs are copied into new objects; other
                    // fields of the delivered stores are not carried over.
                    Skladiste skl = new Skladiste();
                    skl.setSkladID(skladistes.get(i).getSkladID());
                    skl.setFirmaID(skladistes.get(i).getFirmaID());
                    skl.setNaziv(skladistes.get(i).getNaziv());
                    skl.setVs(skladistes.get(i).getVs());
                    clSklad.add(skl);
                    listaSkladista.add(skladistes.get(i).getNaziv());
                }
                customSpinerAdapter.notifyDataSetChanged();
                isLoading = false;
                // The first store in the list becomes the selected one whenever a non-empty list arrives.
                if (!clSklad.isEmpty()) {
                    fragmentViewModel.setSkladiste(clSklad.get(0), isLoading);
                }
            }
        });

        fragmentViewModel.getListuZaglavlja().observe(getViewLifecycleOwner(), new Observer<List<Zaglavlje>>() {
            @Override
            public void onChanged(List<Zaglavlje> zaglavlja) {
                zaglavljaAdapter.populateItems(zaglavlja);
                // Hides the progress indicator that a spinner selection made visible.
                binding.loading.setVisibility(View.GONE);
            }
        });

        fragmentViewModel.getOdabranoSkladiste().observe(getViewLifecycleOwner(), new Observer<Skladiste>() {
            @Override
            public void onChanged(Skladiste skladiste) {
                // Cached so pronadjiDokument and OnClick can build a KontrolaPaket for the current
                // store.
                skladisteLokalno = skladiste.getSkladID();
                vsLokalno = skladiste.getVs();
            }
        });

        // The subscription is kept through onSubscribe and is disposed in onDestroyView.
        RxBusEmailObavjest.getInstance().listen().subscribe(emailObavjestObserver());

    }

    private void initView() {
        binding.loading.bringToFront();

        listaSkladista = new ArrayList<>();
        clSklad = new ArrayList<>();
        customSpinerAdapter = new BazniSpinerAdapter(myContext, listaSkladista, true, false);
        binding.spinnerSklad.setAdapter(customSpinerAdapter);
        binding.spinnerSklad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stays visible until the header observer delivers the list for the newly chosen
                // store.
                binding.loading.setVisibility(View.VISIBLE);
                fragmentViewModel.setSkladiste(clSklad.get(position), isLoading);
                // Clearing and refocusing readies the field for the next entry; the clear also
                // empties izlazniString through the watcher.
                binding.unosBarkodaSifre.setText("");
                binding.unosBarkodaSifre.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.unosBarkodaSifre.addTextChangedListener(sifraBarkodSlusac);
        binding.unosBarkodaSifre.setOnFocusChangeListener(unosFocusChanged);

        zaglavljaAdapter = new KontrolaZagRecyclerViewAdapter(myContext, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(myContext);
        binding.kontrolaizlazaLista.setLayoutManager(mLayoutManager);
        binding.kontrolaizlazaLista.setItemAnimator(new DefaultItemAnimator());
        binding.kontrolaizlazaLista.setHasFixedSize(true);
        RecyclerView.ItemDecoration itemDecoration = new ObicniDividerItemDecoration(myContext);
        binding.kontrolaizlazaLista.addItemDecoration(itemDecoration);
        binding.kontrolaizlazaLista.setAdapter(zaglavljaAdapter);
        binding.navigation.setOnItemSelectedListener(mOnItemSelectedListener);
        binding.navigation.setOnItemReselectedListener(mOnItemReselectedListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops onNext from using binding after it is set to null below.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal also happens in onDestroyView, so the email subscription does not outlive the
        // view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Slashes become dashes on both sides, so a typed 12/3 matches a header numbered 12-3 and the
     * reverse. The first header in the adapter with an equal number is opened the same way OnClick
     * does. Empty input does nothing, and non-empty input with no match shows a toast.
     */
    private void pronadjiDokument(String sifraRobe) {
        String ulazniBroj = sifraRobe.replace("/", "-");
        if (!ulazniBroj.equals("")) {
            for (Zaglavlje zaglavlje : zaglavljaAdapter.dajListuStavki()) {
                String ponudjeniBroj = zaglavlje.getBroj().replace("/", "-");
                if (ponudjeniBroj.equals(ulazniBroj)) {
                    fragmentViewModel.setPaketStavke(new KontrolaPaket(zaglavlje.getId(), zaglavlje.getKupac(), zaglavlje.getBroj(), vsLokalno, skladisteLokalno, 0, zaglavlje.getStatus()));
                    fragmentViewModel.setNaslov(zaglavlje.getBroj());
                    fragmentViewModel.setProvjeraDugaPartnera(zaglavlje.getKupac(), zaglavlje.getMpv());

                    // Items are loaded and screen index 2 chosen only when output control is on in
                    // the session, getPredracun() returns 5 and the mode is 0; every other case
                    // goes to index 1.
                    if (SessionManager.getInstance().getKontrolaIzlaza() && SessionManager.getInstance().getPredracun() == 5 && fakture_predracuniLokalno == 0) {
                        fragmentViewModel.populateStavke();
                        fragmentViewModel.setIndexFragmenta(2);
                    } else {
                        fragmentViewModel.setIndexFragmenta(1);
                    }
                    return;
                }

            }
            Toast.makeText(myContext,R.string.obavjest_nema_skeniranog_dokumenta, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reselecting a mode tab sends the mode to the view model again without changing the title;
     * reselecting any other item requests screen index 4.
     */
    private final NavigationBarView.OnItemReselectedListener mOnItemReselectedListener = new NavigationBarView.OnItemReselectedListener() {
        @Override
        public void onNavigationItemReselected(@NonNull MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.navigation_predracuni) {
                fakture_predracuniLokalno = 0;
                fragmentViewModel.setFakturePredracuni(fakture_predracuniLokalno);
            } else if (id == R.id.navigation_fakture) {
                fakture_predracuniLokalno = 1;
                fragmentViewModel.setFakturePredracuni(fakture_predracuniLokalno);
            } else {
                fragmentViewModel.setIndexFragmenta(4);
            }
        }
    };

    /**
     * Selecting a tab sets both title and mode, 0 for navigation_predracuni and 1 for
     * navigation_fakture; any other item requests screen index 4. Every branch returns true, so
     * the bar marks the tapped item as selected.
     */
    private final NavigationBarView.OnItemSelectedListener mOnItemSelectedListener = new NavigationBarView.OnItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.navigation_predracuni) {
                String naslov = getResources().getString(R.string.title_activity_kontrolapredracuni);
                fakture_predracuniLokalno = 0;
                fragmentViewModel.setNaslov(naslov);
                fragmentViewModel.setFakturePredracuni(fakture_predracuniLokalno);
                return true;
            } else if (id == R.id.navigation_fakture) {
                String naslov = getResources().getString(R.string.title_activity_kontrolaizlaza);
                fakture_predracuniLokalno = 1;
                fragmentViewModel.setNaslov(naslov);
                fragmentViewModel.setFakturePredracuni(fakture_predracuniLokalno);
                return true;
            } else {
                fragmentViewModel.setIndexFragmenta(4);
                return true;
            }
        }
    };

    /**
     * Repeats the steps of a matched lookup in pronadjiDokument, so the two ways of opening a
     * header behave alike only while both are edited together.
     */
    @Override
    public void OnClick(Zaglavlje zag, int position) {
        fragmentViewModel.setPaketStavke(new KontrolaPaket(zag.getId(), zag.getKupac(), zag.getBroj(), vsLokalno, skladisteLokalno, 0, zag.getStatus()));
        fragmentViewModel.setNaslov(zag.getBroj());
        fragmentViewModel.setProvjeraDugaPartnera(zag.getKupac(), zag.getMpv());

        if (SessionManager.getInstance().getKontrolaIzlaza() && SessionManager.getInstance().getPredracun() == 5 && fakture_predracuniLokalno == 0) {
            fragmentViewModel.populateStavke();
            fragmentViewModel.setIndexFragmenta(2);
        } else {
            fragmentViewModel.setIndexFragmenta(1);
        }
    }

    @Override
    public void onLongClick(Zaglavlje zag, int position) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The adapter's item id for the pressed row, narrowed to int, tells the dialog which
        // header to send.
        DialogFragment newFragment = DialogSlanjaEmaila.newInstance((int) zaglavljaAdapter.getItemId(position),0);
        // Any earlier dialog with the EmailSlanja tag is removed in the same transaction that
        // shows the new one, so only one is open, and the back-stack entry lets Back dismiss it.
        Fragment prev = requireActivity().getSupportFragmentManager().findFragmentByTag("EmailSlanja");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        newFragment.show(ft, "EmailSlanja");
    }

    /**
     * onSubscribe keeps the Disposable that the destroy callbacks release. For type 0, a snackbar
     * shows the header id, DBHandler stores the address and the view model is asked to send using
     * the current mode; type 1 only shows a notice. Other types, errors and completion are
     * ignored.
     */
    private io.reactivex.Observer<EmailObavjest> emailObavjestObserver() {
        return new io.reactivex.Observer<EmailObavjest>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(EmailObavjest emailObavjest) {
                if(emailObavjest.getiTip() == 0) {
                    Snackbar.make(binding.getRoot(), String.format(getString(R.string.email_saljem), String.valueOf(emailObavjest.getZagID())), Snackbar.LENGTH_SHORT).show();
                    DBHandler.snimiNoviEmail(emailObavjest.getEmailAdresa());
                    fragmentViewModel.posaljiEmailObavjestenja(emailObavjest.getZagID(), emailObavjest.getEmailAdresa(), fakture_predracuniLokalno);
                } else if (emailObavjest.getiTip() == 1){
                    Snackbar.make(binding.getRoot(), R.string.email_nesaljem, Snackbar.LENGTH_SHORT).show();
                }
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
