/*
 * Shows a list of Grupa items as groups and stores the chosen one in a RobniViewModel shared with
 * the host activity. onCreateView builds the adapter and RecyclerView with the context saved in
 * onAttach. onViewCreated observes the view model's group list and feeds each emission to the
 * adapter. A tap writes the group's id, its name and the index 5 into the view model.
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

import ba.eline.android.ami.databinding.FragmentAgrupeBinding;
import ba.eline.android.ami.klase.Grupa;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.adapteri.KatGrProAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.List;

public class GrupeFragment extends Fragment implements KatGrProAdapter.OnItemClickCallback {
    /**
     * The binding exists only between onCreateView and onDestroyView; it is null outside that
     * window.
     */
    FragmentAgrupeBinding binding;
    /**
     * Stored in onAttach, which runs first, so onCreateView can rely on it.
     */
    private Context cont;
    private KatGrProAdapter dataAdapter;
    private RobniViewModel fragmentViewModel;

    public static GrupeFragment newInstance() {
        return new GrupeFragment();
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
        binding = FragmentAgrupeBinding.inflate(inflater, container, false);
        // Passing this as the callback routes row taps to onClick below.
        dataAdapter = new KatGrProAdapter(this, "grupe");
        LinearLayoutManager llm = new LinearLayoutManager(cont);
        binding.grupeNoveList.setLayoutManager(llm);
        binding.grupeNoveList.setItemAnimator(new DefaultItemAnimator());
        // The RecyclerView's size is fixed with respect to its contents, so adapter updates do not
        // remeasure it.
        binding.grupeNoveList.setHasFixedSize(true);
        DividerItemDecoration dd = new DividerItemDecoration(cont, 1);
        binding.grupeNoveList.addItemDecoration(dd);
        binding.grupeNoveList.setAdapter(dataAdapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity scope shares this instance with the activity and other fragments;
        // requireActivity() throws if the fragment is detached.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);

        final Observer<List<Grupa>> listaGrupaObserver = new Observer<List<Grupa>>() {
            @Override
            public void onChanged(final List<Grupa> listaGrupa) {
                dataAdapter.populateItems(listaGrupa);
            }
        };
        // Bound to the view lifecycle, so the adapter is only updated while the view exists, and a
        // new view receives the latest list on subscription.
        fragmentViewModel.getGrupe().observe(getViewLifecycleOwner(), listaGrupaObserver);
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
        // The selection is stored by the group's id, unlike the brand list, which uses kategorija.
        fragmentViewModel.setGrupa(grupa.getId());
        fragmentViewModel.setBreadCrumbArtiklu(grupa.getNaziv());
        fragmentViewModel.setIndexFragmenta(5);
    }
}
