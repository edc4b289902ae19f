/*
 * Shows the realization list. Each time its view is created, it asks the activity-scoped
 * RobniViewModel to populateRealizacija and passes every list of Stavka the view model emits to a
 * RecyclerView adapter. RobniDokumentiActivity opens this screen for index 7 and shares the same
 * view model with it. The binding exists only between onCreateView and onDestroyView.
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

import ba.eline.android.ami.databinding.FragmentRobnoRealizacijaBinding;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.adapteri.RealizacijaRecyclerViewAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.List;

public class RobnoRealizacijaFragment extends Fragment {

    FragmentRobnoRealizacijaBinding binding;
    /**
     * Saved in onAttach because onCreateView builds the adapter, layout manager and divider from
     * it.
     */
    Context myContext;

    RobniViewModel fragmentViewModel;
    RealizacijaRecyclerViewAdapter stavkeAdapter;

    public RobnoRealizacijaFragment() {
        // Required empty public constructor
    }

    public static RobnoRealizacijaFragment newInstance() {
        RobnoRealizacijaFragment fragment = new RobnoRealizacijaFragment();
        return fragment;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentRobnoRealizacijaBinding.inflate(inflater, container, false);
        // A new adapter is made for each view, so a recreated view stays empty until the LiveData
        // delivers a list.
        stavkeAdapter = new RealizacijaRecyclerViewAdapter(myContext);

        LinearLayoutManager layoutManager = new LinearLayoutManager(myContext);
        binding.realizacijaList.setLayoutManager(layoutManager);
        binding.realizacijaList.setItemAnimator(new DefaultItemAnimator());
        binding.realizacijaList.setHasFixedSize(true);

        // 1 = vertikalni razdjelnik
        DividerItemDecoration stavkeDivider = new DividerItemDecoration(myContext, 1);
        binding.realizacijaList.addItemDecoration(stavkeDivider);

        binding.realizacijaList.setAdapter(stavkeAdapter);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Using requireActivity() as owner returns the activity's shared instance rather than one
        // private to this fragment.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);

        // Called on every view creation, so the list is requested again each time this screen is
        // shown.
        fragmentViewModel.populateRealizacija();

        // Tying the observer to getViewLifecycleOwner() stops it with the view, before
        // onDestroyView clears the binding, and keeps observers from piling up across view
        // recreations.
        fragmentViewModel.getRealizacijaLista().observe(getViewLifecycleOwner(), new Observer<List<Stavka>>() {
            @Override
            public void onChanged(@Nullable List<Stavka> stavkeLista) {
                stavkeAdapter.populateItems(stavkeLista);
            }
        });



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the reference to the view hierarchy, since the fragment instance can outlive its
        // view.
        binding = null;
    }
}
