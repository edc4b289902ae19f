/*
 * Shows the weekly list of OtvoreneStavke that the activity-scoped DnevniIzvjestViewModel
 * publishes through getIzvjestajSedmice. onViewCreated builds a fresh backing list and hands it to
 * the adapter. It then wires up the RecyclerView and observes the view model. Each emission is
 * copied into that same list, and the adapter is told to redraw.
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

import ba.eline.android.ami.databinding.FragmentDnevniizvjest7danaBinding;
import ba.eline.android.ami.klase.OtvoreneStavke;
import ba.eline.android.ami.model.DnevniIzvjestViewModel;
import ba.eline.android.ami.model.adapteri.OtvoreniRacuniRecyclerViewAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class Dnevniizvjest7dana extends Fragment {
    /**
     * Valid only between onCreateView and onDestroyView; it is nulled when the view goes away.
     */
    FragmentDnevniizvjest7danaBinding binding;
    DnevniIzvjestViewModel taboviViewModel;
    /**
     * This is the same object passed to the adapter's constructor; the observer only clears and
     * refills it and never reassigns it.
     */
    ArrayList<OtvoreneStavke> listaRacuna;
    OtvoreniRacuniRecyclerViewAdapter dataAdapter;
    /**
     * Saved in onAttach, so it is available when onViewCreated builds the list.
     */
    private Context myCont;

    public static Dnevniizvjest7dana newInstance() {
        return new Dnevniizvjest7dana();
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
        binding = FragmentDnevniizvjest7danaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list and adapter are made each time the view is created, so a recreated view
        // starts empty until the observer delivers.
        listaRacuna = new ArrayList<>();
        dataAdapter = new OtvoreniRacuniRecyclerViewAdapter(listaRacuna, myCont);
        LinearLayoutManager llm = new LinearLayoutManager(myCont);
        binding.izvjestaj7danaList.setLayoutManager(llm);
        binding.izvjestaj7danaList.setItemAnimator(new DefaultItemAnimator());
        // Fixed size lets the RecyclerView skip measuring itself again when rows change.
        binding.izvjestaj7danaList.setHasFixedSize(true);
        DividerItemDecoration dd = new DividerItemDecoration(myCont, 1);
        binding.izvjestaj7danaList.addItemDecoration(dd);
        binding.izvjestaj7danaList.setAdapter(dataAdapter);

        // Activity scope gives every report tab that asks this way the same view model instance.
        taboviViewModel = new ViewModelProvider(requireActivity()).get(DnevniIzvjestViewModel.class);

        final Observer<List<OtvoreneStavke>> otvoreniObserver = new Observer<List<OtvoreneStavke>>() {
            @Override
            public void onChanged(final List<OtvoreneStavke> otvoreneStavke) {
                listaRacuna.clear();
                // A null or empty emission leaves the list cleared. For example, 4 rows followed
                // by null shows 0 rows rather than keeping the old 4.
                if (otvoreneStavke != null && otvoreneStavke.size() > 0) {
                    listaRacuna.addAll(otvoreneStavke);
                }
                // A full refresh is used because the contents may have been replaced entirely.
                dataAdapter.notifyDataSetChanged();
            }
        };

        // Tied to the view lifecycle, so the observer is removed with the view and added again for
        // a new one.
        taboviViewModel.getIzvjestajSedmice().observe(getViewLifecycleOwner(), otvoreniObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
