/*
 * Shows yesterday's OtvoreneStavke, taken from getIzvjestajJucer of the activity-scoped
 * DnevniIzvjestViewModel. Once the view exists, onViewCreated builds a backing list and adapter
 * and configures the RecyclerView. It then observes the LiveData, copies each emission into that
 * list and notifies the adapter. The binding is kept only while the view exists.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ba.eline.android.ami.databinding.FragmentDnevniizvjestJucerBinding;
import ba.eline.android.ami.klase.OtvoreneStavke;
import ba.eline.android.ami.model.DnevniIzvjestViewModel;
import ba.eline.android.ami.model.adapteri.OtvoreniRacuniRecyclerViewAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DnevniizvjestJucer extends Fragment {
    /**
     * The binding is non-null only from onCreateView until onDestroyView clears it.
     */
    FragmentDnevniizvjestJucerBinding binding;
    DnevniIzvjestViewModel taboviViewModel;
    /**
     * This is the list object handed to the adapter; updates clear and refill it rather than
     * assigning a new list.
     */
    ArrayList<OtvoreneStavke> listaRacuna;
    OtvoreniRacuniRecyclerViewAdapter dataAdapter;
    /**
     * Set in onAttach, before any view callback, so it is ready when onViewCreated runs.
     */
    private Context myCont;

    public static DnevniizvjestJucer newInstance() {
        return new DnevniizvjestJucer();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.myCont = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentDnevniizvjestJucerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated for every new view, so rows only appear after the observer's first delivery.
        listaRacuna = new ArrayList<>();
        dataAdapter = new OtvoreniRacuniRecyclerViewAdapter(listaRacuna, myCont);
        LinearLayoutManager llm = new LinearLayoutManager(myCont);
        binding.izvjestajJucerList.setLayoutManager(llm);
        binding.izvjestajJucerList.setItemAnimator(new DefaultItemAnimator());
        // This declares that adapter changes never resize the RecyclerView itself.
        binding.izvjestajJucerList.setHasFixedSize(true);
        DividerItemDecoration dd = new DividerItemDecoration(myCont, 1);
        binding.izvjestajJucerList.addItemDecoration(dd);
        binding.izvjestajJucerList.setAdapter(dataAdapter);

        // Obtained from the activity's store, so the instance outlives this fragment's view and is
        // shared with sibling fragments.
        taboviViewModel = new ViewModelProvider(requireActivity()).get(DnevniIzvjestViewModel.class);

        final Observer<List<OtvoreneStavke>> otvoreniObserver = new Observer<List<OtvoreneStavke>>() {
            @Override
            public void onChanged(final List<OtvoreneStavke> otvoreneStavke) {
                listaRacuna.clear();
                // A null or empty list is not copied, so the displayed list ends up empty. For
                // example, 5 rows then null shows none.
                if (otvoreneStavke != null && otvoreneStavke.size() > 0) {
                    listaRacuna.addAll(otvoreneStavke);
                }
                // Any content change triggers a full redraw.
                dataAdapter.notifyDataSetChanged();
            }
        };

        // Observing through the view lifecycle means callbacks stop once the view is destroyed,
        // before the binding is nulled.
        taboviViewModel.getIzvjestajJucer().observe(getViewLifecycleOwner(), otvoreniObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
