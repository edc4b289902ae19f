/*
 * Shows a product catalogue: a warehouse spinner, a filterable item list, a toolbar search box and
 * a toggle that limits the list to items in stock. KatalogViewModel supplies the warehouses and
 * the catalogue as LiveData. Choosing a warehouse or flipping the stock toggle sends the choice
 * back to the view model, and each new catalogue replaces the adapter's items. isLoading keeps
 * spinner selections from reaching the view model until the warehouse list has been delivered
 * once. Tapping a row opens ArtikalInfoFragment as a dialog, replacing any copy already open.
 */
package ba.eline.android.ami.views;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.ActivityKatalogBinding;
import ba.eline.android.ami.klase.Cjenovnik;
import ba.eline.android.ami.klase.Skladiste;
import ba.eline.android.ami.model.KatalogViewModel;
import ba.eline.android.ami.model.adapteri.ArtikliRecyclerViewAdapter;
import ba.eline.android.ami.utility.BazniSpinerAdapter;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class KatalogActivity extends AppCompatActivity
        implements SwipeRefreshLayout.OnRefreshListener, ArtikliRecyclerViewAdapter.ArtikliAdapterListener {

    /**
     * Parallel lists: spinner position i shows listaSkladista.get(i), and spinerKlik takes the id
     * of that warehouse from clSklad.get(i).
     */
    ArrayList<String> listaSkladista;
    ArrayList<Skladiste> clSklad;
    BazniSpinerAdapter adapterSkladista;
    /**
     * Stays true until the first warehouse delivery; spinner selections before that are ignored.
     */
    boolean isLoading = true;
    /**
     * True while items with zero stock are shown; onOptionsItemSelected flips it and
     * onPrepareOptionsMenu picks the toggle icon from it.
     */
    private boolean bPrikazStanjaNula = true;

    ActivityKatalogBinding binding;
    KatalogViewModel katalogViewModel;
    private ArtikliRecyclerViewAdapter artikliAdapter;
    ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKatalogBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        katalogViewModel = new ViewModelProvider(this).get(KatalogViewModel.class);
        isLoading = true;
        // Must run before the observers are registered, because their callbacks use the adapters
        // and lists it creates.
        initForme();
        binding.swipeRefreshLayout.setRefreshing(true);

        katalogViewModel.getSkladista().observe(this, new Observer<List<Skladiste>>() {
            @Override
            public void onChanged(List<Skladiste> skladistes) {
                // A null or empty delivery leaves the spinner empty but still clears isLoading.
                if (skladistes != null && skladistes.size() > 0) {
                    for (int i = 0; i < skladistes.size(); i++) {
                        // Copies each warehouse field by field into a new Skladiste before storing
                        // it.
                        Skladiste tmp = new Skladiste();
                        tmp.setSkladID(skladistes.get(i).getSkladID());
                        tmp.setFirmaID(skladistes.get(i).getFirmaID());
                        tmp.setNaziv(skladistes.get(i).getNaziv());
                        tmp.setVs(skladistes.get(i).getVs());
                        clSklad.add(tmp);
                        listaSkladista.add(skladistes.get(i).getNaziv());
                    }
                    // The spinner is notified once, after both parallel lists have been filled.
                    adapterSkladista.notifyDataSetChanged();
                }
                isLoading = false;
            }
        });

        katalogViewModel.getKatalog().observe(this, new Observer<List<Cjenovnik>>() {
            @Override
            public void onChanged(List<Cjenovnik> cjenovniks) {
                binding.swipeRefreshLayout.setRefreshing(true);
                // The old items are cleared first so that each delivery fully replaces the list.
                artikliAdapter.clearListItems();
                artikliAdapter.populateItems(cjenovniks);
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initForme() {
        setSupportActionBar(binding.toolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null)
            mActionBar.setDisplayHomeAsUpEnabled(true);

        binding.swipeRefreshLayout.setOnRefreshListener(this);
        listaSkladista = new ArrayList<>();
        clSklad = new ArrayList<>();
        adapterSkladista = new BazniSpinerAdapter(this, listaSkladista, true, false);
        binding.spinnerSklad.setAdapter(adapterSkladista);
        binding.spinnerSklad.setOnItemSelectedListener(spinerKlik);

        artikliAdapter = new ArtikliRecyclerViewAdapter(this, this);
        binding.katalogLista.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.katalogLista.setLayoutManager(mLayoutManager);
        binding.katalogLista.setHasFixedSize(true);
        ObicniDividerItemDecoration objDecoration = new ObicniDividerItemDecoration(this);
        binding.katalogLista.addItemDecoration(objDecoration);
        binding.katalogLista.setAdapter(artikliAdapter);
    }

    AdapterView.OnItemSelectedListener spinerKlik = new AdapterView.OnItemSelectedListener(){
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pozicija, long id) {
            Log.d("mojKatalog", "Combo pozicija " + pozicija + "isLoading=" + String.valueOf(isLoading));
            // The position indexes clSklad, so it relies on the spinner's items and clSklad
            // staying in the same order.
            if (!isLoading)
                katalogViewModel.setSkladiste(clSklad.get(pozicija).getSkladID());
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation after the default back handling.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_sifrarnici, menu);
        // ovdje dodaje search u meni
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) AppControler.getInstance().getSystemService(Context.SEARCH_SERVICE);
        // Expects menu_sifrarnici to contain action_search with a SearchView as its action view.
        MenuItem miSearch = menu.findItem(R.id.action_search);
        SearchView svSearchMtd = (SearchView) miSearch.getActionView();
        svSearchMtd.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        svSearchMtd.setMaxWidth(Integer.MAX_VALUE); //koristim punu sirinu ekrana
        svSearchMtd.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // kada tipka "search" na virtualnoj tastaturi dole desno
                artikliAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on every keystroke, so the list follows the text without a submit.
                artikliAdapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // If no parent activity is declared the intent is null and nothing happens, but the
            // item still counts as handled.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                // Returns to an existing parent instance and clears the activities above it
                // instead of starting a new parent.
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
            return true;
        }
        else
        if (id == R.id.action_sastanjem)
        {
            // Makes onPrepareOptionsMenu run again so the icon follows the flipped flag.
            invalidateOptionsMenu();
            // prethodno stanje prikaza nula znaci da se sada trazi samo sa stanjem
            boolean prethodnoStanje = bPrikazStanjaNula;
            bPrikazStanjaNula = !prethodnoStanje;
            // Worked case: from the initial true, the flag becomes false and
            // setSamoSaStanjem(true) is sent; the next tap makes the flag true and sends false.
            katalogViewModel.setSamoSaStanjem(prethodnoStanje);
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (bPrikazStanjaNula) {
            // Assumes the stock toggle is the second item of menu_sifrarnici.
            menu.getItem(1).setIcon(R.drawable.ic_focus_weak_24);
        } else {
            menu.getItem(1).setIcon(R.drawable.ic_focus_filter_24);
        }
        return true;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onArtikliRowClicked(Cjenovnik cjenovnik) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Opens the item's details by its code, with 0 as the second argument.
        ArtikalInfoFragment dialog = ArtikalInfoFragment.newInstance(cjenovnik.getSifra(), 0);
        Fragment fragAcd = getSupportFragmentManager().findFragmentByTag("ArtikalInfo");
        if (fragAcd != null) {
            // Any dialog already tagged "ArtikalInfo" is removed in the same transaction, so only
            // one stays open.
            ft.remove(fragAcd);
        }
        ft.addToBackStack(null);
        // show commits the transaction; because of addToBackStack, Back undoes it.
        dialog.show(ft, "ArtikalInfo");
    }
}
