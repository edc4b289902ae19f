/*
 * Shows the OtvoreneStavke list from getIzvjestajPrekjucer of the DnevniIzvjestViewModel held by
 * the host activity. onViewCreated ties a private backing list to a new adapter and sets up the
 * RecyclerView. It then observes the view model. Each emitted list replaces the backing list's
 * contents in place, followed by a full adapter refresh.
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

import ba.eline.android.ami.databinding.FragmentDnevniizvjestPrekjucerBinding;
import ba.eline.android.ami.klase.OtvoreneStavke;
import ba.eline.android.ami.model.DnevniIzvjestViewModel;
import ba.eline.android.ami.model.adapteri.OtvoreniRacuniRecyclerViewAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DnevniizvjestPrekjucer extends Fragment {
    /**
     * This reference is cleared in onDestroyView, so it must not be used after the view is gone.
     */
    FragmentDnevniizvjestPrekjucerBinding binding;
    DnevniIzvjestViewModel taboviViewModel;
    /**
     * The instance is shared with dataAdapter; the observer empties and refills it and never
     * reassigns the field.
     */
    private ArrayList<OtvoreneStavke> listaRacuna;
    private OtvoreniRacuniRecyclerViewAdapter dataAdapter;
    /**
     * Captured in onAttach, which precedes onViewCreated, where it feeds the adapter and list
     * setup.
     */
    private Context myCont;

    public static DnevniizvjestPrekjucer newInstance() {
        return new DnevniizvjestPrekjucer();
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
        binding = FragmentDnevniizvjestPrekjucerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh list and adapter come with each new view, so the list shows nothing until the
        // view model emits.
        listaRacuna = new ArrayList<>();
        dataAdapter = new OtvoreniRacuniRecyclerViewAdapter(listaRacuna, myCont);
        LinearLayoutManager llm = new LinearLayoutManager(myCont);
        binding.izvjestajPrekjucerList.setLayoutManager(llm);
        binding.izvjestajPrekjucerList.setItemAnimator(new DefaultItemAnimator());
        // Fixed size spares the RecyclerView from measuring itself again when items change.
        binding.izvjestajPrekjucerList.setHasFixedSize(true);
        DividerItemDecoration dd = new DividerItemDecoration(myCont, 1);
        binding.izvjestajPrekjucerList.addItemDecoration(dd);
        binding.izvjestajPrekjucerList.setAdapter(dataAdapter);

        // The activity-level scope means this fragment reads the same DnevniIzvjestViewModel as
        // the activity and the other report fragments.
        taboviViewModel = new ViewModelProvider(requireActivity()).get(DnevniIzvjestViewModel.class);

        final Observer<List<OtvoreneStavke>> otvoreniObserver = new Observer<List<OtvoreneStavke>>() {
            @Override
            public void onChanged(final List<OtvoreneStavke> otvoreneStavke) {
                listaRacuna.clear();
                // A null or empty emission leaves the list blank after the clear. For example, 3
                // rows then an empty list shows 0 rows.
                if (otvoreneStavke != null && otvoreneStavke.size() > 0) {
                    listaRacuna.addAll(otvoreneStavke);
                }
                // All rows are redrawn because the list was rebuilt from scratch.
                dataAdapter.notifyDataSetChanged();
            }
        };

        // The observer is bound to the view's lifecycle, so it is removed on onDestroyView and
        // re-added for the next view.
        taboviViewModel.getIzvjestajPrekjucer().observe(getViewLifecycleOwner(), otvoreniObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
