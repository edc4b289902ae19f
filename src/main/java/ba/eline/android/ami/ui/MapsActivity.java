package ba.eline.android.ami.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ba.eline.android.ami.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows a partner's place (extras "lat", "lng", "lokacijaopis") on a Google map with a marker
 * titled with the partner's name. The map is created already looking at that place, so when it
 * is ready it only needs the marker. The map itself comes from Google Play services; without
 * them the screen still opens and the map fragment says what is missing.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /** Street level: the partner's block and the streets around it. */
    static final float ZOOM = 15f;

    private LatLng lokacija;
    private String lokacijaOpis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        Bundle bnd = getIntent().getExtras();
        double lat = 0, lng = 0;
        lokacijaOpis = "";
        if (bnd != null) {
            lat = bnd.getDouble("lat");
            lng = bnd.getDouble("lng");
            lokacijaOpis = bnd.getString("lokacijaopis", "");
        }
        lokacija = new LatLng(lat, lng);
        setTitle(lokacijaOpis);

        // A recreated screen gets its map fragment back from the fragment manager.
        FragmentManager fm = getSupportFragmentManager();
        SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map);
        if (mapFragment == null) {
            GoogleMapOptions opcije = new GoogleMapOptions().camera(CameraPosition.fromLatLngZoom(lokacija, ZOOM));
            mapFragment = SupportMapFragment.newInstance(opcije);
            fm.beginTransaction().replace(R.id.map, mapFragment).commitNow();
        }
        mapFragment.getMapAsync(this);
    }

    /** The marker the map gets when it is ready: the partner's place, titled with its name. */
    public MarkerOptions oznaka() {
        return new MarkerOptions().position(lokacija).title(lokacijaOpis);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(oznaka());
    }
}
