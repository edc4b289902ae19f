/*
 * Lists archived document headers for a date picked in a spinner, with data coming from the
 * activity-scoped RobniViewModel. Dates arrive into listaDatuma, the list the spinner adapter
 * wraps. Picking a date shows the loading indicator and sends the negated index to the ViewModel,
 * and the header list observer hides the indicator again. Tapping a row stores the date index, row
 * position and document kind in a RealizacijaPaket and sets fragment index 7. When a
 * RealizacijaPaket is posted, the spinner selection and the scroll position are restored from it.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentRobnoZagListaArhivaBinding;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.adapteri.ZaglavljaArhivaRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.RealizacijaPaket;
import ba.eline.android.ami.utility.BazniSpinerAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RobnoZagListaArhiva extends Fragment implements ZaglavljaArhivaRecyclerViewAdapter.ZaglavljaArhivaAdapterListener {

    //  Variable
    FragmentRobnoZagListaArhivaBinding binding;
    RobniViewModel fragmentViewModel;
    ZaglavljaArhivaRecyclerViewAdapter zaglavljaAdapter;
    private Context myContext;
    /**
     * Wraps listaDatuma itself, so adding to that list and calling notifyDataSetChanged refreshes
     * the spinner.
     */
    BazniSpinerAdapter adapterDatuma;
    ArrayList<Date> listaDatuma;
    String odabranDatum = "Ništa";
    Integer[] slikice = {R.drawable.korespodencija_32};
    /**
     * Stays true until the first date list arrives, so spinner selections made before that, such
     * as the one when the adapter is set, send nothing to the ViewModel.
     */
    boolean isLoading = true;
    /**
     * -1 means no date index is recorded yet. The field lives as long as the fragment instance,
     * not its view, so a recreated view with a recorded index skips reloading the dates.
     */
    int mVD, lokalniSpinerIndex = -1;

    public static RobnoZagListaArhiva newInstance() {
        return new RobnoZagListaArhiva();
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
        binding = FragmentRobnoZagListaArhivaBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);
        // Asks the ViewModel for archive dates only while no spinner index is recorded.
        if (lokalniSpinerIndex == -1) {
            fragmentViewModel.populateComboArhiveZaglavlja();
        }
        // Read once per view creation and later packed into every RealizacijaPaket built by
        // onRowClick.
        mVD = fragmentViewModel.getVrstaDokumenta();
        fragmentViewModel.getListuDatumaArhive().observe(getViewLifecycleOwner(), new Observer<List<Date>>() {
            @Override
            public void onChanged(List<Date> lista) {
                isLoading = false;
                // Appends the emitted dates to the list the spinner adapter holds, then refreshes
                // the spinner.
                listaDatuma.addAll(lista);
                adapterDatuma.notifyDataSetChanged();
            }
        });
        fragmentViewModel.getRealizacijaPaket().observe(getViewLifecycleOwner(), new Observer<RealizacijaPaket>() {
            @Override
            public void onChanged(RealizacijaPaket rPaket) {
                // The index from the package is saved locally as well, so a later onRowClick
                // passes the same date index on.
                lokalniSpinerIndex = rPaket.getIndexDatumaArhive();
                binding.spinerDatuma.setSelection(lokalniSpinerIndex);
                binding.dokumentiListArhiva.scrollToPosition(rPaket.getIndexPozicijeDokumenta());
            }
        });
        fragmentViewModel.getListuArhivskihZaglavlja().observe(getViewLifecycleOwner(), new Observer<List<Zaglavlje>>() {
            @Override
            public void onChanged(List<Zaglavlje> zaglavljes) {
                zaglavljaAdapter.populateList(zaglavljes);
                // Hides the indicator shown in initView and on each spinner selection once the
                // headers for the date are in the adapter.
                binding.loading.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        // Visible from the start until the first header list is delivered.
        binding.loading.setVisibility(View.VISIBLE);
        listaDatuma = new ArrayList<>();
        adapterDatuma = new BazniSpinerAdapter(myContext, listaDatuma, slikice, false, true, -2);
        binding.spinerDatuma.setAdapter(adapterDatuma);
        binding.spinerDatuma.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!isLoading) {
                    binding.loading.setVisibility(View.VISIBLE);
                    lokalniSpinerIndex = i;
                    // The index is sent negated: position 2 is passed as -2.
                    fragmentViewModel.setSpinerIndex(i * -1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //  dokumenti arhiva list
        zaglavljaAdapter = new ZaglavljaArhivaRecyclerViewAdapter(myContext, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
        binding.dokumentiListArhiva.setLayoutManager(layoutManager);
        binding.dokumentiListArhiva.setItemAnimator(new DefaultItemAnimator());
        binding.dokumentiListArhiva.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(myContext, 1);
        binding.dokumentiListArhiva.addItemDecoration(itemDecoration);
        binding.dokumentiListArhiva.setAdapter(zaglavljaAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    //  Za recycleview poziv
    @Override
    public void onRowClick(Zaglavlje zag, int pozicija) {
        // Holds the header id, date index, row position and document kind, so the observer above
        // can restore the spinner and scroll position.
        RealizacijaPaket rp = new RealizacijaPaket(zag.getId(), lokalniSpinerIndex, pozicija, mVD);
        fragmentViewModel.setRealizacijaPaket(rp);
        fragmentViewModel.setIndexFragmenta(7);
    }
}
