/*
 * Shows today's route: a heading with the weekday and route week, and the partners on the route
 * from the shared PosjetaViewModel. Tapping a partner builds a PosjetaPaket with its code, name
 * and, when a stored location exists, the formatted distance to it. The package goes into the view
 * model, and the activity switches to the visit form through index 0. The heading and adapter are
 * set up in onCreateView; the view model and its observer are set up in onViewCreated, which runs
 * after it.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.location.Location;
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

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentPosjetaRuteBinding;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.model.PosjetaViewModel;
import ba.eline.android.ami.model.adapteri.PartneriSimpleViewAdapter;
import ba.eline.android.ami.model.paketiklasa.PosjetaPaket;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.LocationHelper;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PosjetaRuteFragment extends Fragment implements PartneriSimpleViewAdapter.PartneriSimpleAdapterListener {
    FragmentPosjetaRuteBinding binding;
    PosjetaViewModel fragmentViewModel;
    PartneriSimpleViewAdapter partneriAdapter;
    private Context myContext;

    public PosjetaRuteFragment() {
    }

    public static PosjetaRuteFragment newInstance() {
        return new PosjetaRuteFragment();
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
        binding = FragmentPosjetaRuteBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(PosjetaViewModel.class);
        // Partners are loaded only on first creation. After recreation the view model still holds
        // them and the new observer receives them again.
        if(savedInstanceState == null)
            fragmentViewModel.populatePartnereNaRuti();

        fragmentViewModel.getPartneriNaRuti().observe(getViewLifecycleOwner(), new Observer<List<Partner>>() {
            @Override
            public void onChanged(List<Partner> partneri) {
                // Each emitted partner list is handed to the adapter, which replaces the rows
                // shown.
                partneriAdapter.populateItems(partneri);
            }
        });
    }


    private void initView() {
        Date datum = Calendar.getInstance().getTime();
        String dankakoiznosi ="";
        // Week and day both come from DTUtills for the current date, so the heading matches the
        // route rules used there.
        int sedmica = DTUtills.sedmicaUGodiniZaRutu(datum);
        int kojidan_int = DTUtills.danZaRutu(datum);
        // Day numbers 1 to 6 map to Monday through Saturday; any other value gives Sunday. For
        // example, 3 selects dan_sri.
        switch (kojidan_int) {
            case 1:
                dankakoiznosi = getString(R.string.dan_pon);
                break;
            case 2:
                dankakoiznosi = getString(R.string.dan_uto);
                break;
            case 3:
                dankakoiznosi = getString(R.string.dan_sri);
                break;
            case 4:
                dankakoiznosi = getString(R.string.dan_cet);
                break;
            case 5:
                dankakoiznosi = getString(R.string.dan_pet);
                break;
            case 6:
                dankakoiznosi = getString(R.string.dan_sub);
                break;
            default:
                dankakoiznosi = getString(R.string.dan_ned);
                break;
        }
        // The format string receives the day name first and the week as text second. Week 12 is
        // passed as "12".
        binding.txtNazivRute.setText(String.format(getString(R.string.ruta_na_dan_string), dankakoiznosi, String.valueOf(sedmica)));
        // The adapter gets this fragment as its listener, so row taps arrive in onRowClicked.
        partneriAdapter = new PartneriSimpleViewAdapter(this, requireActivity(), false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(myContext);
        binding.partneriRutaList.setLayoutManager(mLayoutManager);
        binding.partneriRutaList.setItemAnimator(new DefaultItemAnimator());
        binding.partneriRutaList.setHasFixedSize(true);
        ObicniDividerItemDecoration mjojaLinija = new ObicniDividerItemDecoration(myContext);
        binding.partneriRutaList.addItemDecoration(mjojaLinija);
        binding.partneriRutaList.setAdapter(partneriAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onRowClicked(Partner partner) {
        // A partner whose code equals "-321321", ignoring case, gets no new package, so the
        // previous package stays in the view model. The switch to index 0 below still happens.
        if (!partner.getSifra().equalsIgnoreCase("-321321")){
            // Uses the last remembered location, not a fresh fix. Without one the distance stays
            // an empty string.
            Location moja_lokacija=LocationHelper.dajMojuZapamcenuLokaciju();
            String tempNaUdaljenosti="";
            if(moja_lokacija!=null) {
                LatLng latLng_moja_lokacija = new LatLng(moja_lokacija.getLatitude(), moja_lokacija.getLongitude());
                LatLng latLng_najblizi_kupac = new LatLng(partner.getLatitude(), partner.getLongitude());
                // The distance comes back as a double and is narrowed to float before it is
                // formatted for display.
                float udaljenost_od_najblizeg_kupca = (float) LocationHelper.myComputeDistanceBetween(latLng_moja_lokacija, latLng_najblizi_kupac);
                tempNaUdaljenosti = LocationHelper.formatDistanceBetweenKadImamUdaljenost(udaljenost_od_najblizeg_kupca);
            }
            PosjetaPaket posjetaPaket = new PosjetaPaket();
            posjetaPaket.setSifraKupca(partner.getSifra());
            posjetaPaket.setNazivKupca(partner.getNaziv());
            posjetaPaket.setNaUdaljenosti(tempNaUdaljenosti);
            fragmentViewModel.setPosjetaPaket(posjetaPaket);
        }
        // Runs for every tap, so the form opens even when no package was built.
        fragmentViewModel.setIndexFragmenta(0);
    }
}
