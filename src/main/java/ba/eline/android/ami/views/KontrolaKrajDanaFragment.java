/*
 * Runs an end-of-day exit check. The user picks an accounting unit from a spinner, and the shared
 * KontrolaIzlazaViewModel loads that unit's document headers into a list. Typing or scanning a
 * document number and leaving the entry field marks the matching header with status 2. A menu item
 * opens an email dialog, whose result comes back through RxBusEmailObavjest. For result type 5,
 * the fragment builds a text report of every header's packing state and hands it to the view model
 * to send.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentKontrolaKrajDanaBinding;
import ba.eline.android.ami.klase.ObrJedinica;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.model.KontrolaIzlazaViewModel;
import ba.eline.android.ami.model.adapteri.KontrolaZagRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.EmailObavjest;
import ba.eline.android.ami.sistem.RxBusEmailObavjest;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.BazniSpinerAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;
import ba.eline.android.ami.viewsd.DialogSlanjaEmaila;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class KontrolaKrajDanaFragment extends Fragment implements KontrolaZagRecyclerViewAdapter.KontrolaZagListener {
    FragmentKontrolaKrajDanaBinding binding;
    BazniSpinerAdapter customSpinerAdapter;
    KontrolaZagRecyclerViewAdapter dataAdapter;
    private Disposable disposable;
    KontrolaIzlazaViewModel fragmentViewModel;
    Context myContext;
    /**
     * The same list instance is passed to the spinner adapter, so it is cleared and refilled in
     * place instead of being replaced.
     */
    ArrayList<String> listaObracunskih;
    /**
     * Kept parallel to listaObracunskih, so spinner position i maps to clObrJed.get(i).
     */
    ArrayList<ObrJedinica> clObrJed;
    /**
     * ulazniString holds the entry text as it was before the latest edit; izlazniString below
     * holds the latest text that differed from it.
     */
    private String ulazniString = "";
    private String izlazniString = "";
    /**
     * Starts true and becomes false once the first unit list arrives; the value is passed along
     * with every unit selection.
     */
    boolean isLoading = true;

    public static KontrolaKrajDanaFragment newInstance() {
        return new KontrolaKrajDanaFragment();
    }

    @Override
    public void onAttach(Context myContext){
        super.onAttach(myContext);
        this.myContext = myContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentKontrolaKrajDanaBinding.inflate(inflater, container, false);
        // initView needs the binding, so it runs after inflation; its listeners use
        // fragmentViewModel, which is only assigned later in onViewCreated.
        initView();
        // Without this flag, onCreateOptionsMenu would not be called and the report action would
        // not appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(KontrolaIzlazaViewModel.class);
        // The activity observes this title and shows it in its toolbar.
        fragmentViewModel.setNaslov(getResources().getString(R.string.title_activity_kontrola_izlaza_kraj_dana));
        // Requests the units; they arrive through the getListuObracunskih observer below.
        fragmentViewModel.populateObracunskeJedinice();
        fragmentViewModel.getListuObracunskih().observe(getViewLifecycleOwner(), new Observer<List<ObrJedinica>>() {
            @Override public void onChanged(List<ObrJedinica> obracunske) {
                clObrJed.clear();
                listaObracunskih.clear();
                for(int i=0; i < obracunske.size(); i++){
                    // Each unit is copied field by field into a new ObrJedinica, so the spinner
                    // list does not share objects with the view model's list.
                    ObrJedinica obrJed = new ObrJedinica();
                    obrJed.setObrJed(obracunske.get(i).getObrJed());
                    obrJed.setObrJedNaziv(obracunske.get(i).getObrJedNaziv());
                    obrJed.setFirmaID(obracunske.get(i).getFirmaID());
                    clObrJed.add(obrJed);
                    listaObracunskih.add(obracunske.get(i).getObrJedNaziv());
                }
                // The adapter reads listaObracunskih directly, so it must be told that the list
                // was refilled.
                customSpinerAdapter.notifyDataSetChanged();
                isLoading = false;
                // The first unit is selected only when the unit list is not empty.
                if(!clObrJed.isEmpty())
                    fragmentViewModel.setObrJedinica(clObrJed.get(0), isLoading);
            }
        });
        // Each new header list replaces the adapter's rows and hides the loading indicator that a
        // spinner selection made visible.
        fragmentViewModel.getListuKrajaDana().observe(getViewLifecycleOwner(), new Observer<List<Zaglavlje>>() {
            @Override public void onChanged(List<Zaglavlje> listaStavki) {
                dataAdapter.populateItems(listaStavki);
                binding.loading.setVisibility(View.GONE);
            }
        });

        // The Disposable is captured in onSubscribe and disposed in onDestroyView.
        RxBusEmailObavjest.getInstance()
                .listen()
                .subscribe(emailObavjestObserver());
    }

    private void initView(){
        // Keeps the loading indicator drawn above the list.
        binding.loading.bringToFront();
        binding.unosBarkodaSifre.addTextChangedListener(sifraBarkodSlusac);
        binding.unosBarkodaSifre.setOnFocusChangeListener(unosFocusChanged);
        // Whenever cudnaKontrola gains focus, focus is sent back to the entry field, so leaving
        // the entry field triggers the lookup and focus then returns to it.
        binding.cudnaKontrola.setOnFocusChangeListener(wingmanFocus);
        clObrJed = new ArrayList<>();
        listaObracunskih = new ArrayList<>();
        customSpinerAdapter = new BazniSpinerAdapter(myContext, listaObracunskih, true, false);
        binding.spinnerObrJed.setAdapter(customSpinerAdapter);
        binding.spinnerObrJed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                binding.loading.setVisibility(View.VISIBLE);
                // Position i is valid in clObrJed because that list is rebuilt in the same order
                // as the names the spinner shows.
                fragmentViewModel.setObrJedinica(clObrJed.get(i), isLoading);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        dataAdapter = new KontrolaZagRecyclerViewAdapter(myContext, this);
        LinearLayoutManager llm = new LinearLayoutManager(myContext);
        binding.kontrolaizlazakrajdanaLista.setLayoutManager(llm);
        binding.kontrolaizlazakrajdanaLista.setItemAnimator(new DefaultItemAnimator());
        binding.kontrolaizlazakrajdanaLista.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(myContext, 1);
        binding.kontrolaizlazakrajdanaLista.addItemDecoration(divider);
        binding.kontrolaizlazakrajdanaLista.setAdapter(dataAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the bus subscription before the binding is cleared, because onNext uses
        // binding.getRoot().
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onDestroyView has run, the subscription is already disposed and this check skips
        // it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu rootMenue, MenuInflater inflater){
        super.onCreateOptionsMenu(rootMenue, inflater);
        inflater.inflate(R.menu.menu_krajdana, rootMenue);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_krajadana) {
            // Acts only when the list has rows; the dialog gets the first row's id cast to int and
            // type 5, and any earlier "EmailSlanja" dialog is removed in the same transaction so
            // only one is shown.
            if(dataAdapter.getItemCount() > 0){
                FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                final DialogSlanjaEmaila dialogSlanjaEmaila = DialogSlanjaEmaila.newInstance((int) dataAdapter.getItemId(0), 5);
                Fragment prethodniOdabir = requireActivity().getSupportFragmentManager().findFragmentByTag("EmailSlanja");
                if(prethodniOdabir != null) {
                    fragmentTransaction.remove(prethodniOdabir);
                }
                // With the transaction on the back stack, pressing back dismisses the dialog.
                fragmentTransaction.addToBackStack(null);
                dialogSlanjaEmaila.show(fragmentTransaction, "EmailSlanja");
            }
        }
        // The super result is returned even when the report item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override public void OnClick(Zaglavlje zaglavlje, int pozicija) {
    }

    @Override public void onLongClick(Zaglavlje zaglavlje, int pozicija){
    }

    /**
     * Records the text before each edit, and after the edit keeps the new text only if it differs;
     * for example, typing "2" after "1" leaves ulazniString "1" and izlazniString "12".
     */
    TextWatcher sifraBarkodSlusac = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ulazniString = s.toString();
        }
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        public void afterTextChanged(Editable s) {
            if(!ulazniString.equals(s.toString())){
                izlazniString = s.toString();
            }
        }
    };

    View.OnFocusChangeListener unosFocusChanged = new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View view, boolean b) {
            // The lookup runs only when the field loses focus and the last recorded text differs
            // from the text before the last edit, so leaving an untouched field does nothing.
            if(!b && !izlazniString.equals(ulazniString))
                pronadjiDokument(izlazniString);
        }
    };

    private void pronadjiDokument(String sifra){
        // Both the input and each header number have "/" turned into "-", so "7/3" matches a
        // stored "7-3"; empty input does nothing.
        String formatiranaSifra = sifra.replace("/", "-");
        if(!formatiranaSifra.equals("")){
            // Counts rows in adapter order, so the matching row's position can be passed to
            // notifyItemChanged.
            int pozicija = 0;
            for(Zaglavlje zag : dataAdapter.dajListuStavki()){
                if(zag.getBroj().replace("/", "-").equals(formatiranaSifra)){
                    // Status 2 marks a document that has already been scanned; a repeat scan shows
                    // a warning and leaves the input in place.
                    if(zag.getStatus() == 2){
                        Snackbar.make(binding.getRoot(), "Ovaj dokument ste ve\u0107 skenirali!", Snackbar.LENGTH_LONG).show();
                        return;
                    }

                    // The status is changed on the adapter's own object, and clearing the field
                    // runs the TextWatcher again with an empty text.
                    zag.setStatus(2);
                    dataAdapter.notifyItemChanged(pozicija);
                    binding.unosBarkodaSifre.setText("");
                    return;
                }
                pozicija++;
            }
            // Reached only when no header number matches the input.
            Snackbar.make(binding.getRoot(), R.string.obavjest_nema_skeniranog_dokumenta, Snackbar.LENGTH_LONG).show();
        }
    }

    View.OnFocusChangeListener wingmanFocus = new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View view, boolean b) {
            if(b)
                binding.unosBarkodaSifre.requestFocus();
        }
    };

    /**
     * onSubscribe stores the Disposable in the field that onDestroyView and onDestroy dispose.
     */
    private io.reactivex.Observer<EmailObavjest> emailObavjestObserver() {
        return new io.reactivex.Observer<EmailObavjest>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(EmailObavjest s) {
                // Type 5 builds and sends the report, type 6 only shows a notice, and any other
                // type is ignored.
                if(s.getiTip() == 5){
                    Snackbar.make(binding.getRoot(), String.format(getString(R.string.email_saljem), String.valueOf(s.getZagID())), Snackbar.LENGTH_LONG).show();
                    DBHandler.snimiNoviEmail(s.getEmailAdresa());
                    StringBuilder rezultat = new StringBuilder();
                    // The report starts with "</br>", and each document line ends with one.
                    rezultat.append("</br>");
                    for(Zaglavlje zag : dataAdapter.dajListuStavki()){
                        // When getFakturePredracuni() is 0, lines are labelled as Predračun,
                        // otherwise as Faktura; status 2 gives a packed line, status 0 an unpacked
                        // line, and any other status, for example 1, adds no line.
                        if(fragmentViewModel.getFakturePredracuni() == 0){
                            if(zag.getStatus() == 2){
                                rezultat.append("Predra\u010dun:").append(zag.getBroj()).append(" - roba upakovana.</br>");
                                continue;
                            }
                            if(zag.getStatus() == 0){
                                rezultat.append("Predra\u010dun:").append(zag.getBroj()).append(" - roba nije upakovana.</br>");
                            }
                            continue;
                        }
                        if(zag.getStatus() == 2){
                            rezultat.append("Faktura:").append(zag.getBroj()).append(" - roba upakovana.</br>");
                            continue;
                        }
                        if(zag.getStatus() == 0){
                            rezultat.append("Faktura:").append(zag.getBroj()).append(" - roba nije upakovana.</br>");
                        }
                    }
                    // The address and the built text go to the view model, which does the sending.
                    fragmentViewModel.posaljiEmailKrajDana(s.getEmailAdresa(), rezultat.toString());
                }
                else if(s.getiTip() == 6)
                    Snackbar.make(binding.getRoot(), R.string.email_nesaljem, Snackbar.LENGTH_SHORT).show();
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
