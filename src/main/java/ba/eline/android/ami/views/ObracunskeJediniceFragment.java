/*
 * Lists ObrJedinica entries from an activity-scoped SifrarniciViewModel and reports the tapped row
 * back to it. initView builds the RecyclerView and its adapter during onCreateView. onViewCreated
 * gets the view model through an AndroidViewModelFactory and feeds each emitted list to the
 * adapter. A row tap wraps the chosen entry in a PrenosSifrarnika and sets it as the selected
 * value.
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

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.databinding.FragmentObracunskeJediniceBinding;
import ba.eline.android.ami.klase.ObrJedinica;
import ba.eline.android.ami.model.SifrarniciViewModel;
import ba.eline.android.ami.model.adapteri.ObracunskeRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;

import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class ObracunskeJediniceFragment  extends Fragment implements ObracunskeRecyclerViewAdapter.ObracunskeAdapterListener {
    SifrarniciViewModel sifrarniciViewModel;
    /**
     * Stored in onAttach for building the layout manager and divider, which happens later in
     * onCreateView.
     */
    private Context cont;
    FragmentObracunskeJediniceBinding binding;
    ObracunskeRecyclerViewAdapter dataAdapter;

    public ObracunskeJediniceFragment() {
    }
    public static ObracunskeJediniceFragment newInstance() {
        ObracunskeJediniceFragment fragment = new ObracunskeJediniceFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        cont =context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        binding= FragmentObracunskeJediniceBinding.inflate(inflater,container,false);
        // Creates the adapter before onViewCreated subscribes, so the observer never finds
        // dataAdapter unset.
        initView();
         return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppControler sharedInstance = AppControler.getInstance();
        // AndroidViewModelFactory.getInstance takes an Application, so AppControler.getInstance()
        // must return the application object the view model is built with.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(sharedInstance);

      // The same factory and activity scope give every fragment of this activity one shared
      // SifrarniciViewModel.
      sifrarniciViewModel = new ViewModelProvider(requireActivity(), factory).get(SifrarniciViewModel.class);

        sifrarniciViewModel.getObracunskeJedinice().observe(getViewLifecycleOwner(), new Observer<List<ObrJedinica>>() {
            @Override
            public void onChanged(@Nullable List<ObrJedinica> obrJedinicas) {
                    // Each emission hands the whole list to the adapter; no filtering or copying
                    // happens here.
                    dataAdapter.populateItems(obrJedinicas);
            }
        });
    }

    private void initView() {
        // The fragment is its own row listener, so clicks come back through onRowClicked.
        dataAdapter = new ObracunskeRecyclerViewAdapter(this );

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(cont);
        binding.obracunskejediniceList.setLayoutManager(mLayoutManager);
        binding.obracunskejediniceList.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize only tells RecyclerView that content changes do not resize the list view
        // itself.
        binding.obracunskejediniceList.setHasFixedSize(true);
        ObicniDividerItemDecoration dividerItemDecoration = new ObicniDividerItemDecoration(cont);
        binding.obracunskejediniceList.addItemDecoration(dividerItemDecoration);
        binding.obracunskejediniceList.setAdapter(dataAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding with the view; the fragment and its adapter field remain.
        binding = null;
    }
    @Override
    public void onRowClicked(ObrJedinica obracunskaJedinica) {
        // The first argument is fixed at 1, followed by the entry's ObrJed code and ObrJedNaziv
        // name.
        PrenosSifrarnika sif = new PrenosSifrarnika(1,obracunskaJedinica.getObrJed(),obracunskaJedinica.getObrJedNaziv());
        sifrarniciViewModel.setOdabraniSifrarnik(sif);
    }


}
