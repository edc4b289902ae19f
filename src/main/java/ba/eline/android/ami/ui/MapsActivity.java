package ba.eline.android.ami.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ba.eline.android.ami.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Prikazuje lokaciju partnera (extras "lat", "lng", "lokacijaopis") na mapi sa markerom.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    private LatLng lokacija;
    private String lokacijaOpis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        Bundle bnd = getIntent().getExtras();
        double lat = 0, lng = 0;
        if (bnd != null) {
            lat = bnd.getDouble("lat");
            lng = bnd.getDouble("lng");
            lokacijaOpis = bnd.getString("lokacijaopis");
        }
        lokacija = new LatLng(lat, lng);
        setTitle(lokacijaOpis);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null)
            mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(new MarkerOptions().position(lokacija).title(lokacijaOpis));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lokacija, 15));
    }
}
