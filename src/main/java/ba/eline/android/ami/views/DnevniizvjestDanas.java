/*
 * Shows today's OtvoreneStavke from getIzvjestajDanas of a DnevniIzvjestViewModel shared with the
 * host activity. After the view is inflated, onViewCreated creates a backing list and an adapter
 * over it, then sets up the RecyclerView. It also subscribes to the view model, and each emission
 * clears and refills that list in place before a full adapter refresh.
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

import ba.eline.android.ami.databinding.FragmentDnevniizvjestDanasBinding;
import ba.eline.android.ami.klase.OtvoreneStavke;
import ba.eline.android.ami.model.DnevniIzvjestViewModel;
import ba.eline.android.ami.model.adapteri.OtvoreniRacuniRecyclerViewAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DnevniizvjestDanas extends Fragment {
    /**
     * Holds the inflated views; it is assigned in onCreateView and set to null in onDestroyView.
     */
    FragmentDnevniizvjestDanasBinding binding;
    DnevniIzvjestViewModel taboviViewModel;
    /**
     * Passed to the adapter at construction; the observer mutates it in place and never swaps it
     * for another list.
     */
    ArrayList<OtvoreneStavke> listaRacuna;
    OtvoreniRacuniRecyclerViewAdapter dataAdapter;
    /**
     * Context from onAttach, which is used to build the adapter, layout manager and divider.
     */
    private Context myCont;

    public static DnevniizvjestDanas newInstance() {
        return new DnevniizvjestDanas();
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
        binding = FragmentDnevniizvjestDanasBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the list and the adapter are rebuilt on each view creation, so nothing carries over
        // from a previous view.
        listaRacuna = new ArrayList<>();
        dataAdapter = new OtvoreniRacuniRecyclerViewAdapter(listaRacuna, myCont);
        LinearLayoutManager llm = new LinearLayoutManager(myCont);
        binding.izvjestajDanasList.setLayoutManager(llm);
        binding.izvjestajDanasList.setItemAnimator(new DefaultItemAnimator());
        // The RecyclerView's own size does not depend on adapter contents, so it can avoid extra
        // layout passes.
        binding.izvjestajDanasList.setHasFixedSize(true);
        DividerItemDecoration dd = new DividerItemDecoration(myCont, 1);
        binding.izvjestajDanasList.addItemDecoration(dd);
        binding.izvjestajDanasList.setAdapter(dataAdapter);

        // The view model is shared through the activity, so all fragments that request it from the
        // activity read the same data.
        taboviViewModel = new ViewModelProvider(requireActivity()).get(DnevniIzvjestViewModel.class);

        final Observer<List<OtvoreneStavke>> otvoreniObserver = new Observer<List<OtvoreneStavke>>() {
            @Override
            public void onChanged(final List<OtvoreneStavke> otvoreneStavke) {
                listaRacuna.clear();
                // If the emission is null or has no items, the list stays empty after the clear.
                // For example, 2 rows then an empty list leaves 0 rows.
                if (otvoreneStavke != null && otvoreneStavke.size() > 0) {
                    listaRacuna.addAll(otvoreneStavke);
                }
                // The whole list is refreshed because any item may have changed.
                dataAdapter.notifyDataSetChanged();
            }
        };

        // The view lifecycle owner detaches the observer when the view is destroyed; LiveData
        // re-delivers the latest value on the next subscription.
        taboviViewModel.getIzvjestajDanas().observe(getViewLifecycleOwner(), otvoreniObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
