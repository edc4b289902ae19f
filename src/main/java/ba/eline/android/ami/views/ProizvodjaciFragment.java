/*
 * Lists producers in a RecyclerView and reports taps back to a RobniViewModel shared at activity
 * scope. onCreateView builds the list with a KatGrProAdapter set up for producers. onViewCreated
 * then subscribes to the view model's producer list, so each new list is pushed into the adapter
 * while the view lives. A tap stores the chosen producer and its name in the view model, then sets
 * the fragment index to 5.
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

import ba.eline.android.ami.databinding.FragmentAproizvodjaciBinding;
import ba.eline.android.ami.klase.Grupa;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.adapteri.KatGrProAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.List;

public class ProizvodjaciFragment extends Fragment implements KatGrProAdapter.OnItemClickCallback {
    FragmentAproizvodjaciBinding binding;
    private KatGrProAdapter dataAdapter;
    private Context cont;
    private RobniViewModel fragmentViewModel;



    public static ProizvodjaciFragment newInstance(){
        return new ProizvodjaciFragment();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        cont = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAproizvodjaciBinding.inflate(inflater, container, false);

        // The fragment is the adapter's click callback, so taps arrive in onClick and
        // onEmptyClick.
        dataAdapter = new KatGrProAdapter(this,"proizvodjaci");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(cont);

        binding.proizvodjaciNoviList.setLayoutManager(mLayoutManager);
        binding.proizvodjaciNoviList.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that content changes won't resize it, which saves layout passes.
        binding.proizvodjaciNoviList.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(cont, LinearLayoutManager.VERTICAL);
        binding.proizvodjaciNoviList.addItemDecoration(dividerItemDecoration);
        binding.proizvodjaciNoviList.setAdapter(dataAdapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this is the same instance other fragments of that activity
        // get.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);
        // Observing with the view's lifecycle stops updates at onDestroyView, before the binding
        // is cleared.
        fragmentViewModel.getProizvodjaci().observe(getViewLifecycleOwner(),new Observer<List<Grupa>>() {
            @Override
            public void onChanged(List<Grupa> listaProizv) {
                dataAdapter.populateItems(listaProizv);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view isn't held.
        binding=null;
    }

    @Override
    public void onClick(Grupa kliknuti) {
        //upiši kategoriju
        fragmentViewModel.setProizvodjac(kliknuti.getKategorija());
        //postavi predzadnji breadcrumb
        fragmentViewModel.setBreadCrumbArtiklu(kliknuti.getNaziv());
        // The producer code and breadcrumb are stored before the index changes.
        fragmentViewModel.setIndexFragmenta(5);
    }

    @Override
    public void onEmptyClick() {
    }
}
