/*
 * Shows a list of headers for one chosen entry of a spinner and lets the user open or reset one of
 * them, with all data held in a KontrolaIzlazaViewModel shared with the host activity. initView
 * builds the spinner, the RecyclerView and the bottom navigation while onCreateView runs, and
 * onViewCreated then gets the view model and subscribes to three LiveData streams. A Skladiste
 * list from the view model fills the spinner, and picking an entry pushes it back as the selected
 * Skladiste. The navigation bar switches the view model between modes 2 and 3, and a row click
 * sends a KontrolaPaket and a fragment index of 6 to the view model.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentKontrolaZagZbirnoBinding;
import ba.eline.android.ami.klase.Skladiste;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.model.KontrolaIzlazaViewModel;
import ba.eline.android.ami.model.adapteri.KontrolaZagRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.KontrolaPaket;
import ba.eline.android.ami.utility.BazniSpinerAdapter;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;

import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.List;

public class KontrolaZagZbirnoFragment  extends Fragment  implements KontrolaZagRecyclerViewAdapter.KontrolaZagListener{
    KontrolaIzlazaViewModel fragmentViewModel;
    /**
     * Starts true and is set false once the first Skladiste list arrives; it is passed unchanged
     * to every setSkladiste call.
     */
    boolean isLoading = true;
    FragmentKontrolaZagZbirnoBinding binding;
    Context myContext;
    /**
     * skladisteLokalno and vsLokalno stay 0 until getOdabranoSkladiste first emits, and OnClick
     * copies them into each KontrolaPaket.
     */
    int skladisteLokalno,vsLokalno,predracuni_prijenosniceLokalno=2;
    KontrolaZagRecyclerViewAdapter zaglavljaAdapter ;
    /**
     * clSklad and listaSkladista are parallel, so spinner position i shows the name of
     * clSklad.get(i); the spinner listener relies on this when it indexes clSklad.
     */
    ArrayList<Skladiste> clSklad;
    ArrayList<String> listaSkladista;
    BazniSpinerAdapter customSpinerAdapter;

    public KontrolaZagZbirnoFragment() {
        // Required empty public constructor
    }
    public static KontrolaZagZbirnoFragment newInstance() {
        return new KontrolaZagZbirnoFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        myContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
    // The binding must exist before initView, which reads every view through it.
    binding = FragmentKontrolaZagZbirnoBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoping to the activity gives this fragment the same view model instance as the activity
        // and any other fragment that asks for it.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(KontrolaIzlazaViewModel.class);

        // Mode, list loading and title are set only on a fresh creation; after recreation the
        // activity-scoped view model still holds them.
        if(savedInstanceState == null)
        {

            predracuni_prijenosniceLokalno = 2;
            fragmentViewModel.setFakturePredracuni(2);

            fragmentViewModel.populateSkladista();

            fragmentViewModel.setNaslov(getResources().getString(R.string.title_activity_kontrolazbirno));

        }

        fragmentViewModel.getListuSkladista().observe(getViewLifecycleOwner(), new Observer<List<Skladiste>>() {
            @Override
            public void onChanged(@Nullable List<Skladiste> skladistas) {

                // Both lists are cleared first, so a repeated emission replaces the entries
                // instead of appending duplicates.
                clSklad.clear();
                listaSkladista.clear();
                for (int i = 0; i < skladistas.size(); i++) {
                    // Each entry is copied field by field into a new Skladiste (SkladID, FirmaID,
                    // Naziv, Vs) rather than storing the emitted object.
                    Skladiste element = new Skladiste();
                    element.setSkladID(skladistas.get(i).getSkladID());
                    element.setFirmaID(skladistas.get(i).getFirmaID());
                    element.setNaziv(skladistas.get(i).getNaziv());
                    element.setVs(skladistas.get(i).getVs());
                    clSklad.add(element);
                    //za spinner lista
                    listaSkladista.add(skladistas.get(i).getNaziv());
                }

                // The spinner adapter is told to redraw only after both lists have been fully
                // refilled.
                customSpinerAdapter.notifyDataSetChanged();

                isLoading = false;
                // An empty list selects nothing; otherwise the first entry is pushed with
                // isLoading already false, e.g. a list of three selects the entry at index 0.
                if (!clSklad.isEmpty()) {
                    fragmentViewModel.setSkladiste(clSklad.get(0),isLoading);
                }

            }
        });
        fragmentViewModel.getListuZaglavlja().observe(getViewLifecycleOwner(), new Observer<List<Zaglavlje>>() {
            @Override
            public void onChanged(@Nullable List<Zaglavlje> zaglavlja) {
                zaglavljaAdapter.populateItems(zaglavlja);
                // Hides the spinner shown by a spinner selection once the headers for it arrive.
                binding.loading.setVisibility(View.GONE);
            }
        });

        fragmentViewModel.getOdabranoSkladiste().observe(getViewLifecycleOwner(), new Observer<Skladiste>() {
            @Override
            public void onChanged(@Nullable Skladiste skladiste) {
                // Caches the selected entry's IDs so OnClick can build a package without asking
                // the view model.
                skladisteLokalno = skladiste.getSkladID();
                vsLokalno = skladiste.getVs();
            }
        });

    }
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Releases the view binding once the view is destroyed, while the fragment itself may live
        // on.
        binding = null;
    }
    private void initView(){
        binding.loading.bringToFront();
        listaSkladista = new ArrayList<>();
        clSklad = new ArrayList<>();
        customSpinerAdapter = new BazniSpinerAdapter(myContext, listaSkladista,true,false);
        binding.spinnerSklad.setAdapter(customSpinerAdapter);
        binding.spinnerSklad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The loading indicator stays visible until getListuZaglavlja emits again.
                binding.loading.setVisibility(View.VISIBLE);
                // Position indexes clSklad directly. This callback reads fragmentViewModel, which
                // is assigned only in onViewCreated, so it relies on spinner selections arriving
                // after that.
                fragmentViewModel.setSkladiste(clSklad.get(position), isLoading);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This fragment is passed as the listener, so row taps reach OnClick and onLongClick
        // below.
        zaglavljaAdapter = new KontrolaZagRecyclerViewAdapter(myContext,this);
        RecyclerView.LayoutManager mLayoutManager=new LinearLayoutManager(myContext);
        binding.kontrolaizlazaLista.setLayoutManager(mLayoutManager);
        binding.kontrolaizlazaLista.setItemAnimator(new DefaultItemAnimator());
        binding.kontrolaizlazaLista.setHasFixedSize(true);
        RecyclerView.ItemDecoration dividerItemDecoration = new ObicniDividerItemDecoration(myContext);
        binding.kontrolaizlazaLista.addItemDecoration(dividerItemDecoration);
        binding.kontrolaizlazaLista.setAdapter(zaglavljaAdapter);

        // attach item selected listener
        binding.navigation.setOnItemSelectedListener(mOnItemSelectedListener);
        // attach item reselected listener
        binding.navigation.setOnItemReselectedListener(mOnItemReselectedListener);
    }

    /**
     * Both navigation listeners are field initializers, so they exist at construction and are
     * non-null when initView attaches them.
     */
    private final NavigationBarView.OnItemReselectedListener  mOnItemReselectedListener = new NavigationBarView.OnItemReselectedListener() {
        @Override
        public void onNavigationItemReselected(@NonNull MenuItem item) {
            String naslov;
            naslov=  getResources().getString(R.string.title_activity_kontrolazbirno);
            // Reselecting an item reapplies the same title and mode as selecting it. Any item
            // other than navigation_zb_predracuni counts as mode 3.
            if(item.getItemId()==R.id.navigation_zb_predracuni) {
                predracuni_prijenosniceLokalno = 2;
                fragmentViewModel.setNaslov(naslov);
                fragmentViewModel.setFakturePredracuni(2);
            }
            else                {
                predracuni_prijenosniceLokalno = 3;
                fragmentViewModel.setNaslov(naslov);
                fragmentViewModel.setFakturePredracuni(3);
            }
        }
    };
    private final NavigationBarView.OnItemSelectedListener mOnItemSelectedListener = new NavigationBarView.OnItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Both branches return true, so every tapped item is shown as selected.
            if(item.getItemId()==R.id.navigation_zb_predracuni) {
                String naslov;
                naslov=  getResources().getString(R.string.title_activity_kontrolazbirno);
                predracuni_prijenosniceLokalno = 2;
                fragmentViewModel.setNaslov(naslov);
                fragmentViewModel.setFakturePredracuni(2);

                return true;
            }
            else {
                String naslov;
                naslov = getResources().getString(R.string.title_activity_kontrolazbirno);
                predracuni_prijenosniceLokalno = 3;
                fragmentViewModel.setNaslov(naslov);
                fragmentViewModel.setFakturePredracuni(3);
                return true;
            }
        }

    };

    @Override
    public void OnClick(Zaglavlje zaglavlje, int pos) {
        // The sixth argument is always 0 here, and the IDs come from the cached Skladiste values
        // above.
        KontrolaPaket paket = new KontrolaPaket(zaglavlje.getId(),zaglavlje.getKupacnaziv(),zaglavlje.getBroj(),vsLokalno,skladisteLokalno,0,zaglavlje.getStatus());
        fragmentViewModel.setPaketStavke(paket);
        // A header with Kupacnaziv "A" and Broj "15" gives the title "Izdvajanje: A (15)".
        fragmentViewModel.setNaslov("Izdvajanje: " + zaglavlje.getKupacnaziv() +" ("+ zaglavlje.getBroj() + ")");
        fragmentViewModel.populateStavkeSaRokovima();
        // The fragment index is set last, after the package and the list request are in place.
        fragmentViewModel.setIndexFragmenta(6);
    }

    @Override
    public void onLongClick(Zaglavlje zaglavlje, int pos) {
        // Broj is parsed as a decimal int, so a value that is not one makes Integer.parseInt throw
        // NumberFormatException.
        fragmentViewModel.ponistiLokalnuKopijuStavkiZbirneKontroleSaRokovima(zaglavlje.getKupacnaziv(),Integer.parseInt(zaglavlje.getBroj()));
    }
}
