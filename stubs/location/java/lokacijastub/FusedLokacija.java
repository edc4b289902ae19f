/* Stand-in (Robolectric shadows, compiled with the tests) for Google Play services' fused location provider, a device service. */
package lokacijastub;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Google Play services' fused location provider, which this host has not: the location settings
 * are met, requestLocationUpdates registers the app's callback on its looper, and a fix reaches
 * every registered callback as Play services hands it, a LocationResult posted to that looper.
 * Both shadows are named in src/test/resources/robolectric.properties, for every test: a @Config of
 * its own would put a test class in a sandbox of its own, with its own copy of the replacement
 * server's classes, whose reset() and state are not those of the server that answers.
 */
public final class FusedLokacija {

    static final Map<LocationCallback, Looper> PRIJAVLJENI = new LinkedHashMap<>();

    /** A fix from the device's location: delivered to each callback that asked for updates. */
    public static void javi(Location fix) {
        for (Map.Entry<LocationCallback, Looper> e : new LinkedHashMap<>(PRIJAVLJENI).entrySet())
            new Handler(e.getValue()).post(() -> e.getKey().onLocationResult(LocationResult.create(Collections.singletonList(fix))));
    }

    public static int prijavljenih() {
        return PRIJAVLJENI.size();
    }

    @Implements(FusedLocationProviderClient.class)
    public static class Klijent {
        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest zahtjev, LocationCallback callback, Looper looper) {
            PRIJAVLJENI.put(callback, looper != null ? looper : Looper.getMainLooper());
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            PRIJAVLJENI.remove(callback);
            return Tasks.forResult(null);
        }

        @Resetter
        public static void reset() {
            PRIJAVLJENI.clear();
        }
    }

    @Implements(SettingsClient.class)
    public static class Postavke {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest zahtjev) {
            LocationSettingsStates stanja = new LocationSettingsStates(true, true, false, true, true, false);
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, stanja)));
        }
    }

    private FusedLokacija() {
    }
}
