/*
 * Shows the category list held by the activity-scoped RobniViewModel in a RecyclerView, with one
 * row per Grupa. The view model's LiveData fills the adapter each time it changes. A tap on a row
 * goes through the adapter callback, which writes the row's category into the same view model and
 * then sets its fragment index to 4.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ba.eline.android.ami.databinding.FragmentAkategorijeBinding;
import ba.eline.android.ami.klase.Grupa;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.adapteri.KatGrProAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.List;

public class KategorijeFragment extends Fragment implements KatGrProAdapter.OnItemClickCallback {
    FragmentAkategorijeBinding binding;
    /**
     * Captured in onAttach, which runs before onCreateView, where it is used to build the layout
     * manager and divider.
     */
    private Context cont;
    private RobniViewModel fragmentViewModel;

    private KatGrProAdapter dataAdapter;

    @Override
    public void onAttach(Context myContext){
        super.onAttach(myContext);
        cont = myContext;
    }

    public static KategorijeFragment newInstance() {
        return new KategorijeFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAkategorijeBinding.inflate(inflater, container, false);
        // A new adapter is built for each view; row clicks come back to this fragment through
        // onClick and onEmptyClick.
        dataAdapter = new KatGrProAdapter(this, "kategorije");
        LinearLayoutManager llm = new LinearLayoutManager(cont);
        binding.kategorijeNoveList.setLayoutManager(llm);
        binding.kategorijeNoveList.setItemAnimator(new DefaultItemAnimator());
        binding.kategorijeNoveList.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(cont, 1);
        binding.kategorijeNoveList.addItemDecoration(divider);
        binding.kategorijeNoveList.setAdapter(dataAdapter);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to requireActivity() gives the same view model instance that the hosting
        // activity and its other fragments get.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);
        // The view lifecycle owner removes this observer at onDestroyView, and when the view is
        // rebuilt, LiveData hands the latest list to the new adapter.
        fragmentViewModel.getKategorije().observe(getViewLifecycleOwner(), new Observer<List<Grupa>>() {
            @Override
            public void onChanged(List<Grupa> listaStavki) {
                dataAdapter.populateItems(listaStavki);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here to stop holding on to
        // the destroyed views.
        binding = null;
    }

    @Override
    public void onClick(Grupa grupa) {
        // The category is stored before the index changes.
        fragmentViewModel.setKategorija(grupa.getKategorija());
        fragmentViewModel.setIndexFragmenta(4);
    }

    @Override
    public void onEmptyClick() {

    }
}
