package ba.eline.android.ami.utility;

import android.location.Address;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reverse geocoding over the web geocoding service, for when the platform Geocoder fails.
 * Each result's formatted address becomes address line 0; an answer that is not "OK" gives an
 * empty list.
 */
public class MyGeocoder {

    private static final String URL_GEOKODERA = "https://maps.googleapis.com/maps/api/geocode/json?latlng=%1$f,%2$f&language=%3$s";

    public static List<Address> getStringFromLocation(double lat, double lng) throws Exception {
        List<Address> adrese = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(String.format(Locale.ROOT, URL_GEOKODERA, lat, lng, Locale.getDefault().getLanguage()))
                .build();
        // execute() blocks, so callers must run this off Android's main thread. try-with-resources
        // closes the response on every path, including the early returns.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) return adrese;
            JSONObject odgovor = new JSONObject(response.body().string());
            // optString yields "" when "status" is absent, so a reply without a status is treated
            // as not OK.
            if (!"OK".equalsIgnoreCase(odgovor.optString("status"))) return adrese;
            JSONArray rezultati = odgovor.getJSONArray("results");
            for (int i = 0; i < rezultati.length(); i++) {
                JSONObject rezultat = rezultati.getJSONObject(i);
                Address adresa = new Address(Locale.getDefault());
                adresa.setAddressLine(0, rezultat.optString("formatted_address"));
                adrese.add(adresa);
            }
        }
        return adrese;
    }
}
