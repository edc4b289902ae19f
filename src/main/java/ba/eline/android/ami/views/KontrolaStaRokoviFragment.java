/*
 * Edits how the quantity of one item is split across its RokStavke rows. It shares the
 * activity-scoped KontrolaIzlazaViewModel with the list fragment. It observes the row list into
 * the adapter, the summary package to show the required quantity, and the item package being
 * edited. Row button callbacks go to IzmjeniRok. The save button writes to SQLite only when the
 * rows' taken quantities add up to the item's izlaz; otherwise it reports the mismatch through the
 * view model.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentKontrolaStaRokoviBinding;
import ba.eline.android.ami.klase.RokStavke;
import ba.eline.android.ami.klase.StavkaSaRokom;
import ba.eline.android.ami.model.KontrolaIzlazaViewModel;
import ba.eline.android.ami.model.adapteri.KontrolaRokoviJedneStavkeRecViewAdapter;
import ba.eline.android.ami.model.paketiklasa.KontrolaZbirnaRokovi;
import ba.eline.android.ami.model.paketiklasa.StavkaSaRokomPaket;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class KontrolaStaRokoviFragment extends Fragment implements KontrolaRokoviJedneStavkeRecViewAdapter.KontrolaStaListener {
    FragmentKontrolaStaRokoviBinding binding;
    KontrolaIzlazaViewModel fragmentViewModel;
    KontrolaRokoviJedneStavkeRecViewAdapter rokoviAdapter;

    private StavkaSaRokomPaket lokalniPaketStavkeSaRokom;
    private KontrolaZbirnaRokovi lokalnoKontrolaZbirnaRokoviPaket;

    private DecimalFormat df;

    Context myContext;

    public static KontrolaStaRokoviFragment newInstance() {
        return new KontrolaStaRokoviFragment();
    }

    @Override
    public void onAttach(Context ctx){
        super.onAttach(ctx);
        this.myContext=ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The format is fixed to comma decimals and dot grouping regardless of device locale; for
        // example 1234567.5 is shown as "1.234.567,50".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", symbols);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragmentKontrolaStaRokoviBinding.inflate(inflater, container, false);
        // initView uses binding, so it must run after the inflate above.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(KontrolaIzlazaViewModel.class);
        //*************** ViewModel ********************
        final Observer<List<RokStavke>> rokoviJedneStavkeObserver = new Observer<List<RokStavke>>() {
            @Override
            public void onChanged(List<RokStavke> rokoviList) {
                rokoviAdapter.populateItems(rokoviList);
            }
        };
        fragmentViewModel.getRokoveJedneStavke().observe(getViewLifecycleOwner(), rokoviJedneStavkeObserver);
        final Observer<KontrolaZbirnaRokovi> paketRokovaObserver = new Observer<KontrolaZbirnaRokovi>() {
            @Override
            public void onChanged(KontrolaZbirnaRokovi kontrolaZbirnaRokoviPaket) {
                // Kept for the save button, which needs this package's document number, delivery
                // number and item code.
                lokalnoKontrolaZbirnaRokoviPaket = kontrolaZbirnaRokoviPaket;
                binding.lblTrazenaKolicina.setText(String.format(getString(R.string.trazena_kol_kombinovano), df.format(kontrolaZbirnaRokoviPaket.getTrazenaKolicina())));
            }
        };
        fragmentViewModel.getPaketRokova().observe(getViewLifecycleOwner(), paketRokovaObserver);
        final Observer<StavkaSaRokomPaket> paketStavkeSaRokomObserver = new Observer<StavkaSaRokomPaket>() {
            @Override
            public void onChanged(StavkaSaRokomPaket paketStavkeSaRokom) {
                // Kept for the save button, which needs the item and its position in the list.
                lokalniPaketStavkeSaRokom = paketStavkeSaRokom;
            }
        };
        fragmentViewModel.getPaketStavkeSaRokomZbogIzmjene().observe(getViewLifecycleOwner(), paketStavkeSaRokomObserver);
        //*************** ViewModel ********************
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void initView() {
        rokoviAdapter = new KontrolaRokoviJedneStavkeRecViewAdapter(myContext, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
        binding.stavkeList.setLayoutManager(layoutManager);
        binding.stavkeList.setItemAnimator(new DefaultItemAnimator());
        binding.stavkeList.setHasFixedSize(true);
        RecyclerView.ItemDecoration dividerItemDecoration = new ObicniDividerItemDecoration(myContext);
        binding.stavkeList.addItemDecoration(dividerItemDecoration);
        binding.stavkeList.setAdapter(rokoviAdapter);

        binding.btnSnimi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantities are summed with BigDecimal.valueOf: rows 0.1 and 0.2 give exactly
                // 0.3, where adding them as doubles gives 0.30000000000000004 and would not match
                // an izlaz of 0.3.
                List<RokStavke> tempRokovi = fragmentViewModel.DajSveRokoveJedneStavke();
                StavkaSaRokom tempStavka = lokalniPaketStavkeSaRokom.getStavka();
                BigDecimal sumaPreuzetihKolicina = BigDecimal.ZERO;
                for (RokStavke rokStavke : tempRokovi) {
                    sumaPreuzetihKolicina = sumaPreuzetihKolicina.add(BigDecimal.valueOf(rokStavke.getPreuzetaKolicina()));
                }
                // compareTo ignores scale, so 3.0 and 3.00 count as equal. An izlaz of 5 with rows
                // 2 and 3 is saved; rows 2 and 2 show the mismatch notice.
                if (BigDecimal.valueOf(tempStavka.getIzlaz().doubleValue()).compareTo(sumaPreuzetihKolicina) == 0) {
                    //Snimi u SQLite
                    DBHandler.updateStavkeRokovaZbirneKontrole(SessionManager.getInstance().getFirma(), lokalnoKontrolaZbirnaRokoviPaket.getBrojDokumenta(),
                            lokalnoKontrolaZbirnaRokoviPaket.getBrojIsporuke(), lokalnoKontrolaZbirnaRokoviPaket.getSifraArtikla(), tempRokovi);
                    //ažuriranje trenutne stavke
                    tempStavka.setIzdataKolicina(sumaPreuzetihKolicina.doubleValue());
                    // The view model receives the updated item and its position before the shown
                    // fragment switches to index 6.
                    fragmentViewModel.setPaketStavkeSaRokom(tempStavka, lokalniPaketStavkeSaRokom.getPozicijaStavke());
                    fragmentViewModel.setIndexFragmenta(6);
                } else {
                    fragmentViewModel.setObavjestONeslaganjuIzdvojenihKolicina("Tražena količina i Izdvojeno se ne slažu. Ne možete snimiti stavku.", 0);
                }
            }
        });
    }

    @Override
    public void onDugmiciKlik(RokStavke rokStavka, int pozicijaRoka, double unesenaKolicina) {
        fragmentViewModel.IzmjeniRok(rokStavka, pozicijaRoka, unesenaKolicina);
    }
}
