/*
 * Shows a list of Skladiste items for the mVS value passed through newInstance and reports the
 * tapped one to the activity-scoped SifrarniciViewModel. The adapter is built in initView during
 * onCreateView, before onViewCreated subscribes to getSkladista(mVS), so each emitted list goes
 * into an adapter that already exists. A row click wraps the item's ID, vs and name in a
 * PrenosSifrarnika and sets it as the selected entry on the shared view model, where other parts
 * of the same activity can read it.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.databinding.FragmentSkladistaBinding;
import ba.eline.android.ami.klase.Skladiste;
import ba.eline.android.ami.model.SifrarniciViewModel;
import ba.eline.android.ami.model.adapteri.SkladistaRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;

/**
 * A fragment representing a list of Items.
 */
public class SkladistaFragment extends Fragment implements SkladistaRecyclerViewAdapter.SkladistaAdapterListener {

    private Context cont;
    private static final String ARG_PARAM1 = "param1";

    /**
     * Read from the arguments bundle in onCreate; stays 0 when the fragment is created without
     * arguments, for example through the empty constructor.
     */
    private int mVS;
    SkladistaRecyclerViewAdapter dataAdapter;
    FragmentSkladistaBinding binding;

    SifrarniciViewModel sifrarniciViewModel;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SkladistaFragment() {
    }

    @SuppressWarnings("unused")
    public static SkladistaFragment newInstance(int vs) {
        SkladistaFragment fragment = new SkladistaFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, vs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.cont = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mVS = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSkladistaBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @SuppressWarnings("unused")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // scoped to the activity
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(AppControler.getInstance());
        // Using requireActivity() as the owner means every fragment in this activity that asks for
        // SifrarniciViewModel gets the same instance, built through the factory from
        // AppControler.getInstance().
        sifrarniciViewModel = new ViewModelProvider(requireActivity(), factory).get(SifrarniciViewModel.class);

        // Each emission replaces the adapter content through populateItems; observing with the
        // view lifecycle owner stops delivery once the view and binding are gone.
        sifrarniciViewModel.getSkladista(mVS).observe(getViewLifecycleOwner(), items -> {
            dataAdapter.populateItems(items);
        });

    }

    private void initView() {

        dataAdapter = new SkladistaRecyclerViewAdapter(this);
        LinearLayoutManager lm = new LinearLayoutManager(cont);
        binding.skladistaList.setLayoutManager(lm);
        binding.skladistaList.setItemAnimator(new DefaultItemAnimator());
        // The list's own size does not depend on its content, so RecyclerView can skip relayout of
        // itself when items change.
        binding.skladistaList.setHasFixedSize(true);
        ObicniDividerItemDecoration mDividerItemDecoration = new ObicniDividerItemDecoration(cont);
        binding.skladistaList.addItemDecoration(mDividerItemDecoration);
        binding.skladistaList.setAdapter(dataAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onRowClicked(Skladiste skladiste) {

        // The first constructor argument is always 0 here; the other three come from the tapped
        // Skladiste.
        PrenosSifrarnika odabraniSif = new PrenosSifrarnika(0, skladiste.getSkladID(), skladiste.getVs(), skladiste.getNaziv());
        sifrarniciViewModel.setOdabraniSifrarnik(odabraniSif);
    }

}
