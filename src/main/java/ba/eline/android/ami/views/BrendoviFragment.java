/*
 * Shows a list of Grupa items as brands and records the tapped one in a RobniViewModel scoped to
 * the host activity. The context saved in onAttach is used in onCreateView to build the list and
 * its adapter. onViewCreated then observes the view model's brand list and passes each emission to
 * the adapter. A tap writes the item's kategorija, its name and the index 5 back into the same
 * view model.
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

import ba.eline.android.ami.databinding.FragmentAbrendoviBinding;
import ba.eline.android.ami.klase.Grupa;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.adapteri.KatGrProAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.List;

public class BrendoviFragment extends Fragment implements KatGrProAdapter.OnItemClickCallback {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    FragmentAbrendoviBinding binding;
    /**
     * Saved in onAttach, which runs before onCreateView, so it is set when the list is built.
     */
    private Context cont;
    private KatGrProAdapter dataAdapter;
    private RobniViewModel fragmentViewModel;

    public static BrendoviFragment newInstance() {
        return new BrendoviFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.cont = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentAbrendoviBinding.inflate(inflater, container, false);
        // The fragment is passed as the click callback, so row taps arrive in onClick below.
        dataAdapter = new KatGrProAdapter(this, "brendovi");
        LinearLayoutManager llm = new LinearLayoutManager(cont);
        binding.brendoviNoviList.setLayoutManager(llm);
        binding.brendoviNoviList.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // can skip relayout of itself.
        binding.brendoviNoviList.setHasFixedSize(true);
        DividerItemDecoration dd = new DividerItemDecoration(cont, 1);
        binding.brendoviNoviList.addItemDecoration(dd);
        binding.brendoviNoviList.setAdapter(dataAdapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because it is scoped to requireActivity(), this is the same instance the activity and
        // other activity-scoped fragments get. The call throws if the fragment is not attached.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);

        final Observer<List<Grupa>> listaGrupaObserver = new Observer<List<Grupa>>() {
            @Override
            public void onChanged(final List<Grupa> listaGrupa) {
                dataAdapter.populateItems(listaGrupa);
            }
        };

        // The view lifecycle owner ends delivery when the view is destroyed, and LiveData replays
        // its latest value when it is observed again, so a recreated view is filled at once.
        fragmentViewModel.getBrendovi().observe(getViewLifecycleOwner(), listaGrupaObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onEmptyClick() {

    }

    @Override
    public void onClick(Grupa grupa) {
        // A brand is keyed by the group's kategorija value, whereas GrupeFragment uses getId.
        fragmentViewModel.setBrend(grupa.getKategorija());
        fragmentViewModel.setBreadCrumbArtiklu(grupa.getNaziv());
        fragmentViewModel.setIndexFragmenta(5);
    }
}
