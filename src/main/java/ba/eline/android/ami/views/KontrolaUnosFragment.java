/*
 * Edits the quantity of one item taken from the activity-scoped view model. It fills the labels
 * from the item, writes its quantity into the input field, recalculates the row via
 * StavkeHelper.preracunStavke and shows the two totals. Typing or the ±1 buttons push the quantity
 * back into the view model; mUcitavamKolicinu keeps the observer's own fill from counting as a
 * user change. Saving inserts a new local row when the item id is -1, or updates the existing row,
 * then reloads the items and switches to fragment index 2.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentKontrolaUnosBinding;
import ba.eline.android.ami.klase.Artikal;
import ba.eline.android.ami.klase.Povratna;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.model.KontrolaIzlazaViewModel;
import ba.eline.android.ami.model.paketiklasa.KontrolaPaket;
import ba.eline.android.ami.model.paketiklasa.KontrolaStavka;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.StavkeHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class KontrolaUnosFragment extends Fragment implements View.OnClickListener, TextWatcher {

    FragmentKontrolaUnosBinding binding;
    Context myContext;
    /**
     * Formats quantities with '.' as decimal separator and two decimals, independent of device
     * locale.
     */
    DecimalFormat df;
    KontrolaIzlazaViewModel fragmentViewModel;
    /**
     * Storage type from the header package, passed to the row recalculation.
     */
    private int mVS;
    private int mSkladiste;

    /**
     * Prices come from the observed item and are reused by every recalculation and by the insert
     * on save.
     */
    private double dVPC;
    private double dMPC;
    /**
     * Reset to 0 by the item observer, which is the only place the shown code sets it.
     */
    private double dPopustPos;
    /**
     * Last parsed value of the quantity field, refreshed by preracunStavke and written on save.
     */
    private double dUnesenaKolicina;
    /**
     * True while the observer sets the field, so afterTextChanged recalculates but does not store
     * a quantity in the view model.
     */
    private boolean mUcitavamKolicinu;

    public static KontrolaUnosFragment newInstance(){ return new KontrolaUnosFragment(); }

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
        binding = FragmentKontrolaUnosBinding.inflate(inflater, container, false);
        initView();
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(KontrolaIzlazaViewModel.class);
        // Default title; replaced below when the item has no local id yet.
        fragmentViewModel.setNaslov(getResources().getString(R.string.title_activity_kontrola_izlaza_stavke_single));
        fragmentViewModel.getStavku().observe(getViewLifecycleOwner(), new Observer<KontrolaStavka>() {
            @Override
            public void onChanged(KontrolaStavka kontrolaStavka) {
                if(kontrolaStavka.getStaID()==-1) {
                    fragmentViewModel.setNaslov(getResources().getString(R.string.title_kontrola_stavke_single_nova));
                }
                binding.lblNazivArtiklaUnos.setText(kontrolaStavka.getNazivArtikla());
                binding.lblSifraArtiklaUnos.setText(kontrolaStavka.getSifra());
                binding.lblUneseniBarKod.setText(kontrolaStavka.getUneseniBarkod());
                binding.lbnTrazenaKol.setText(df.format(kontrolaStavka.getNarucenaKolicina()));
                dVPC = kontrolaStavka.getVpc();
                dMPC = kontrolaStavka.getMpc();
                dPopustPos = 0;
                // setText fires afterTextChanged at once, so the flag must wrap both setText
                // calls.
                mUcitavamKolicinu = true;
                binding.ceKolicina.setText(df.format(kontrolaStavka.getIzdvojenaKolicina()));
                // A quantity the user already changed wins over the item's stored quantity, for
                // example when the fragment is recreated.
                if (fragmentViewModel.jesamLiMijenjaoKol_i_popust()) {
                    binding.ceKolicina.setText(df.format(fragmentViewModel.getKolicina()));
                }
                mUcitavamKolicinu = false;
                preracunStavke();
            }
        });
        fragmentViewModel.getPaketStavke().observe(getViewLifecycleOwner(), new Observer<KontrolaPaket>() {
            @Override
            public void onChanged(KontrolaPaket paketStavki) {
                mVS = paketStavki.getVrstaSkladista();
                mSkladiste = paketStavki.getSkladiste();
                // The header can arrive before the item; recalculation waits until an item is
                // present.
                if (fragmentViewModel.getStavku().getValue() != null) {
                    preracunStavke();
                }
            }
        });

    }

    private void initView() {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        // Uses fixed separators regardless of device locale, with two decimals and HALF_UP, e.g.
        // 1234.5 → "1234.50" and 0.125 → "0.13". No grouping: the text is read back with
        // StavkeHelper.isBroj.
        df = new DecimalFormat("#,###,###,##0.00", otherSymbols);
        df.setGroupingUsed(false);
        df.setRoundingMode(RoundingMode.HALF_UP);
        binding.btnMinusJedan.setOnClickListener(this);
        binding.btnPlusJedan.setOnClickListener(this);
        binding.ceKolicina.addTextChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_samo_snimi, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_snimiPostavke) {
            Stavka novaStavka = new Stavka();
            KontrolaStavka staZaIzdvojiti = fragmentViewModel.getStavku().getValue();
            if (staZaIzdvojiti != null) {
                if (staZaIzdvojiti.getStaID() == -1) {//--> Stavka jos nije unesena lokalno pa se insertuje
                    String dislociranaLokacija = "";
                    // The article's kataloski value is saved as the location; it stays "" if the
                    // article is not found.
                    Artikal staTraziPodatke = DBHandler.DajArtikalSaLokacijom(SessionManager.getInstance().getFirma(), staZaIzdvojiti.getSifra());
                    if (staTraziPodatke != null) {
                        dislociranaLokacija = staTraziPodatke.getKataloski();
                    }
                    int idstavke = staZaIzdvojiti.getStaID();
                    if (staZaIzdvojiti.getStaID() == -1) {
                        // A new id is taken from the local database for the current firm.
                        idstavke = DBHandler.dajNoviNajmanjiIDStavke(SessionManager.getInstance().getFirma());
                    }
                    novaStavka.setId(idstavke);
                    novaStavka.setRmzid(staZaIzdvojiti.getZagID());
                    novaStavka.setPopustpos(dPopustPos);
                    novaStavka.setSifra(staZaIzdvojiti.getSifra());
                    novaStavka.setNazivArtikla(staZaIzdvojiti.getNazivArtikla());
                    novaStavka.setUnesenibarkod(staZaIzdvojiti.getUneseniBarkod());
                    novaStavka.setIzlaz(dUnesenaKolicina);
                    novaStavka.setVpc(dVPC);
                    novaStavka.setMpc(dMPC);
                    novaStavka.setPopust1(dUnesenaKolicina);
                    novaStavka.setKataloski(dislociranaLokacija);
                    ArrayList<Stavka> novaStavkaLista = new ArrayList<>();
                    novaStavkaLista.add(novaStavka);
                    // Saved as a one-element list with mode 2.
                    DBHandler.snimiStavkeNarudzbeLokalno(novaStavkaLista, SessionManager.getInstance().getFirma(), 2);

                } else { //-- Stavka ima da updejtujemo u lokalnoj bazi
                    // On update, izlaz keeps the ordered quantity unless the id is negative.
                    // Example: id 15, ordered 10, entered 8 gives izlaz 10; id -7 gives izlaz 8.
                    // popust1 always gets the entered 8.
                    novaStavka.setId(staZaIzdvojiti.getStaID());
                    novaStavka.setIzlaz(staZaIzdvojiti.getNarucenaKolicina());
                    if(staZaIzdvojiti.getStaID()<0){
                        novaStavka.setIzlaz(dUnesenaKolicina);
                    }
                    novaStavka.setPopust1(dUnesenaKolicina);
                    DBHandler.updateStavkuKontroleIzlazaLokalno(novaStavka);
                }
                // The list is reloaded before fragment index 2 is shown, so the edited quantity
                // appears there.
                fragmentViewModel.populateStavke();
                fragmentViewModel.setIndexFragmenta(2);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Preracun stavke na osnovu trenutnih vrijednosti atributa i unesene kolicine
     */
    private void preracunStavke() {
        // Reads the current field text rather than the view model, so it works for both typed and
        // programmatic changes.
        dUnesenaKolicina = StavkeHelper.isBroj(binding.ceKolicina.getText(), 1);
        Povratna povratna = StavkeHelper.preracunStavke(SessionManager.getInstance().getFirma(), binding.lblSifraArtiklaUnos.getText().toString().trim(), -1.00, binding.chkPaketniUnos.isChecked(), mVS,dVPC, dMPC, dUnesenaKolicina, dPopustPos);
        // Totals use the device locale. On a comma locale 12.5 shows as "12,50", unlike the field,
        // which uses df's '.'.
        binding.txtVPV.setText(String.format(Locale.getDefault(),"%.02f", povratna.decVPV));
        binding.txtMPV.setText(String.format(Locale.getDefault(),"%.02f", povratna.decMPV));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field skips recalculation, so dUnesenaKolicina and the view model keep the
        // last value.
        if(!s.toString().equals("")){
            preracunStavke();
            if (!mUcitavamKolicinu) {
                fragmentViewModel.setKolicina(dUnesenaKolicina);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // There is no lower bound: pressing minus at 0.00 gives -1.00.
        double stavkaKolicina = StavkeHelper.isBroj(binding.ceKolicina.getText(), 1);
        int id = v.getId();
        if (id == R.id.btn_MinusJedan) {
            stavkaKolicina -= 1;
            fragmentViewModel.setKolicina(stavkaKolicina);
            // setText also fires afterTextChanged, which recalculates the totals and stores the
            // same quantity again.
            binding.ceKolicina.setText(df.format(stavkaKolicina));

        } else if (id == R.id.btn_PlusJedan) {
            stavkaKolicina += 1;
            fragmentViewModel.setKolicina(stavkaKolicina);
            binding.ceKolicina.setText(df.format(stavkaKolicina));

        }
    }
}
