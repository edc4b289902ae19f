package ba.eline.android.ami.views;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentAartikliBinding;
import ba.eline.android.ami.klase.Cjenovnik;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.adapteri.ArtikliRecyclerViewAdapter;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class ArtikliFragment extends Fragment implements ArtikliRecyclerViewAdapter.ArtikliAdapterListener {
    private boolean bPrikazSamoSaStanjemLokalni = false;
    private RobniViewModel fragmentViewModel;
    private ArtikliRecyclerViewAdapter dataAdapter;
    FragmentAartikliBinding binding;
    private Context cont;
    private boolean bSkeniranjeLokalno = false;

    /**
     * The parameters are not used; every call returns a plain new fragment.
     */
    public static ArtikliFragment newInstance(String param1, String param2) {
        return new ArtikliFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        cont = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAartikliBinding.inflate(inflater, container, false);

        binding.btnPrihvatiSkenirano.setOnClickListener(btnPrihvati_OnClick);

        // In scanning mode the options menu is never enabled, so the barcode toggle and the stock
        // filter are only reachable when the fragment starts in normal mode.
        if (SessionManager.getInstance().getUnosUlazIzlaz()){
            binding.linearBarkodStavke.setVisibility(View.VISIBLE);
            binding.linearObicnestavke.setVisibility(View.GONE);
            bSkeniranjeLokalno = true;
        } else {
            bSkeniranjeLokalno = false;
            setHasOptionsMenu(true);
        }

        dataAdapter = new ArtikliRecyclerViewAdapter(getContext(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(cont);
        binding.artikliNoviList.setLayoutManager(layoutManager);
        binding.artikliNoviList.setItemAnimator(new DefaultItemAnimator());
        binding.artikliNoviList.setHasFixedSize(true);
        //vertical RecyclerView
        DividerItemDecoration itemDecoration = new DividerItemDecoration(cont, LinearLayoutManager.VERTICAL);
        binding.artikliNoviList.addItemDecoration(itemDecoration);
        binding.artikliNoviList.setAdapter(dataAdapter);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //inicijalizacija viewModela - zajednickog za sve fragmente je ovaj u main activityu
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);

        // Local copy of the stock filter taken from the view model. That way the menu icon matches
        // the current filter after the fragment is recreated.
        bPrikazSamoSaStanjemLokalni = fragmentViewModel.getPrikazSamoSaStanjem();

        //inicijalno ucitavanje artikala
        fragmentViewModel.getArtikli().observe(getViewLifecycleOwner(), new Observer<List<Cjenovnik>>() {
            @Override
            public void onChanged(List<Cjenovnik> cjenovnici) {
                //update adaptera sa novim artiklima
                dataAdapter.populateItems(cjenovnici);
            }
        });
        fragmentViewModel.getBreadCrumbArtikla().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String breadCrumb) {
                //prikaz putanje trenutne grupe
                binding.txtNazivGrupeProizvodjaca.setText(breadCrumb);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_artikli_novifrag, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) AppControler.getInstance().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        // setting max width of search view to it accepts full width
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                dataAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                dataAdapter.getFilter().filter(query);
                // Filtering runs on every keystroke as well as on submit. Returning false leaves
                // the SearchView's default handling in place.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar menu items
        int id = item.getItemId();

        if (id == R.id.action_sastanjem) {
            //u liniji ispod pozivam metodu activitya da se ponovo osvjezi icon na menu
            requireActivity().invalidateOptionsMenu();
            //ovdje "flipujem" polje da li prikazati sve artikle ili samo one sa stanjem
            bPrikazSamoSaStanjemLokalni = !bPrikazSamoSaStanjemLokalni;
            //u viewModel postavljam vrijednost na odabrano
            fragmentViewModel.setSamoSaStanjem(bPrikazSamoSaStanjemLokalni);
            return true;
        } else if (id == R.id.action_barkod){
            // Switches between the barcode panel and the normal list panel. Only one of them is
            // visible at a time.
            bSkeniranjeLokalno = !bSkeniranjeLokalno;
            if (bSkeniranjeLokalno){
                binding.linearBarkodStavke.setVisibility(View.VISIBLE);
                binding.linearObicnestavke.setVisibility(View.GONE);
            } else {
                binding.linearObicnestavke.setVisibility(View.VISIBLE);
                binding.linearBarkodStavke.setVisibility(View.GONE);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (!bPrikazSamoSaStanjemLokalni) {
            // Relies on item order in menu_artikli_novifrag. Position 1 must stay the stock-filter
            // item, or a different icon is swapped.
            menu.getItem(1).setIcon(R.drawable.ic_focus_weak_24);
        } else {
            menu.getItem(1).setIcon(R.drawable.ic_focus_filter_24);
        }
    }

// ---------------------------------------CRUD operacije nad fragmentom -------------------------------------------------------------
    /**
     * Implementing the ArtikliRecyclerViewAdapter.ArtikliAdapterListener interface method which is wired in adapter class
     * <p>
     * On artikal item click, pass the selected artikal to the view model and switch the fragment
     *
     * @param artikal the clicked artikal
     */
    @Override
    public void onArtikliRowClicked(Cjenovnik artikal) {
        fragmentViewModel.resetujPostavioKolicinu();
        // A row click passes an empty barcode. The scan path passes the scanned text, and
        // otherwise follows the same steps.
        fragmentViewModel.setStvariZaArtikal(0, -1, artikal.getSifra(), "");
        fragmentViewModel.setIndexFragmenta(6);
    }

    //UI OBSERVERI
    View.OnClickListener btnPrihvati_OnClick = new View.OnClickListener() {
        public void onClick(View v) {
            CharSequence chekirajMe = binding.txtBarkodUnos.getText();
            // Empty input is ignored without a message. A barcode with no local match shows the
            // snackbar below.
            if (chekirajMe != null && !chekirajMe.toString().isEmpty()) {
                //ako postoji barkod u lokalnoj bazi podataka pozicioniraj se na artikl koji je jedini rezultat za uneseni barkod
                Cjenovnik cjenovnik = fragmentViewModel.dajSkeniraniArtikal(chekirajMe);
                // Null means no local article matches the scanned barcode.
                if (cjenovnik != null) {
                    fragmentViewModel.resetujPostavioKolicinu();
                    fragmentViewModel.setStvariZaArtikal(0, -1, cjenovnik.getSifra(), chekirajMe.toString());
                    fragmentViewModel.setIndexFragmenta(6);
                } else {//nema ga lokalno
                    Snackbar snackbar = Snackbar.make(binding.getRoot(), getResources().getString(R.string.obavjest_nema_artikla_po_barkodu), Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        }
    };
}
