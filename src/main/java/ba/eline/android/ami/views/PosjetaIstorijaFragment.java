/*
 * Lists the customer's previous visits (Zadaci) held in the shared PosjetaViewModel. When the view
 * is created it asks the view model to load the history, then copies each emitted list into the
 * list the adapter was built with and notifies the adapter. It also keeps the customer code from
 * the current visit package in sifraKupcaLokalno.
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
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.databinding.FragmentPosjetaIstorijaBinding;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.model.PosjetaViewModel;
import ba.eline.android.ami.model.adapteri.IstorijaPosjetaRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.PosjetaPaket;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PosjetaIstorijaFragment extends Fragment {
    FragmentPosjetaIstorijaBinding binding;
    PosjetaViewModel fragmentViewModel;
    /**
     * The observer changes this list in place, clearing and refilling it, then calls
     * notifyDataSetChanged on the adapter built with it.
     */
    ArrayList<Zadaci> listaPosjeta;
    IstorijaPosjetaRecyclerViewAdapter adapterPosjeta;
    private String sifraKupcaLokalno;
    private Context myContext;

    public PosjetaIstorijaFragment() {
    }

    public static PosjetaIstorijaFragment newInstance() {
        return new PosjetaIstorijaFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPosjetaIstorijaBinding.inflate(inflater, container, false);
        // A new list is made each time the view is created, so a recreated view is empty until the
        // history is delivered again.
        listaPosjeta = new ArrayList<>();
        adapterPosjeta = new IstorijaPosjetaRecyclerViewAdapter(listaPosjeta);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(myContext);
        binding.istorijaposjetaList.setLayoutManager(mLayoutManager);
        binding.istorijaposjetaList.setItemAnimator(new DefaultItemAnimator());
        // Lets the list skip a relayout of its own bounds when its items change; its size comes
        // from the layout, not from the items.
        binding.istorijaposjetaList.setHasFixedSize(true);
        ObicniDividerItemDecoration mjojaLinija = new ObicniDividerItemDecoration(myContext);
        binding.istorijaposjetaList.addItemDecoration(mjojaLinija);
        binding.istorijaposjetaList.setAdapter(adapterPosjeta);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(PosjetaViewModel.class);
        // Loading runs on every view creation, rotation included, unlike the route list, which
        // loads only when savedInstanceState is null.
        fragmentViewModel.populateIstorijuPosjeta();

        // Both observers follow the view lifecycle, so they are removed in onDestroyView and a
        // recreated view does not stack duplicates.
        fragmentViewModel.getPosjetaPaket().observe(getViewLifecycleOwner(), new Observer<PosjetaPaket>() {
            @Override
            public void onChanged(PosjetaPaket posjetaPaket) {
                sifraKupcaLokalno = posjetaPaket.getSifraKupca();
            }
        });


        fragmentViewModel.getIstorijuPosjeta().observe(getViewLifecycleOwner(), new Observer<List<Zadaci>>() {
            @Override
            public void onChanged(List<Zadaci> zadaci){
                // Clearing before addAll replaces the rows rather than appending, so a repeated
                // emission does not duplicate entries.
                listaPosjeta.clear();
                listaPosjeta.addAll(zadaci);
                adapterPosjeta.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view is not kept after this point.
        binding = null;
    }
}
