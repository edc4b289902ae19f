/*
 * Formats distances, checks runtime permissions and keeps the device's last location in two
 * places: a remembered fix in SessionManager preferences and location rows written through
 * DBHandler. osvjeziMojuLokacijuUBazi reads the remembered fix and compares the new one with it
 * through isBetterLocation and the haversine distance. It writes a database row only when the new
 * fix wins and has moved far enough, and then overwrites the remembered fix in every case.
 * snimiZadatakUzPredracunZbogLokacije reuses the remembered fix to stamp a task tied to a
 * document. The distance helpers work on a sphere of radius EARTH_RADIUS and return meters.
 */
package ba.eline.android.ami.utility;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.core.content.ContextCompat;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("ConstantConditions")
public class LocationHelper {

    /**
     * Minimum movement in meters between the remembered fix and the new one before a new row is
     * written to the database. A better fix that moved less than this only updates the remembered
     * copy.
     */
    private static final float POMAK_IZMEDJU_LOKACIJA = 10; //metara
    private static final String DISTANCE_M_POSTFIX = "m";
    private static final String DISTANCE_KM_POSTFIX = "km";
    /**
     * 1000 × 90 = 90,000 ms, so the time window used by isBetterLocation is 90 seconds.
     */
    private static final int TWO_MINUTES = 1000 * 90;

    /**
     * Takes a distance already in meters and formats it with the default-locale number format.
     * Values of 1000 or more become kilometers with at most one fraction digit: 1530 gives 1.5km,
     * with the locale's decimal separator. Smaller values keep the formatter's default fraction
     * digits and get the m suffix.
     */
    public static String formatDistanceBetweenKadImamUdaljenost(double udaljenost) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        if (udaljenost >= 1000) {
            formatter.setMaximumFractionDigits(1);
            return formatter.format((udaljenost / 1000)) + DISTANCE_KM_POSTFIX;
        } else {
            return formatter.format((udaljenost)) + DISTANCE_M_POSTFIX;
        }
    }

    /**
     * Returns null if either point is null. The distance is rounded to whole meters before the
     * unit is chosen, so 999.6 m becomes 1000 and prints as 1km rather than 999.6m.
     */
    public static String formatDistanceBetween(final LatLng latLng1, final LatLng latLng2) {
        if (latLng1 == null || latLng2 == null) {
            return null;
        }
        double udaljenost = myComputeDistanceBetween(latLng1, latLng2);
        udaljenost = Math.round(udaljenost);
        NumberFormat formatter = NumberFormat.getNumberInstance();
        if (udaljenost >= 1000) {
            formatter.setMaximumFractionDigits(1);
            return formatter.format((udaljenost / 1000)) + DISTANCE_KM_POSTFIX;
        } else {
            return formatter.format((udaljenost)) + DISTANCE_M_POSTFIX;
        }
    }

    /**
     * Both permission checks run against the application context from AppControler, so they can be
     * called without an Activity.
     */
    public static boolean checkFineLocationPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(AppControler.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkTelefonStatePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(AppControler.getInstance(), Manifest.permission.READ_PHONE_STATE);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reverse-geocodes one point to the first address line of the first result. The system
     * Geocoder is asked for a single result, and only an IOException falls back to MyGeocoder.
     * Other exceptions are printed and leave the list null. A failure or an empty result yields an
     * empty string, never null.
     */
    private static String getCompleteAddress(double latitude, double longitude) {
        String strAdd = "";
        List<Address> addresses = null;

        Geocoder geocoder = new Geocoder(AppControler.getInstance(), Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            // ako sistemski geocoder ne uspije, probaj preko MyGeocoder
            try {
                addresses = MyGeocoder.getStringFromLocation(latitude, longitude);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if ((addresses != null) && (addresses.size() != 0)) {
            Address returnedAddress = addresses.get(0);

            try {
                strAdd = returnedAddress.getAddressLine(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strAdd;
    }

    /**
     * Rebuilds the remembered fix from SessionManager. Returns null when fine-location permission
     * is missing or when nothing has been saved yet.
     */
    public static Location dajMojuZapamcenuLokaciju() {
        if (!checkFineLocationPermission()) {
            return null;
        }
        Location mLocation = null;
        Long lat = SessionManager.getInstance().getLatitude();
        Long lng = SessionManager.getInstance().getLongitude();
        // Long.MAX_VALUE znaci da lokacija jos nije snimljena
        if (!((lat == Long.MAX_VALUE) || (lng == Long.MAX_VALUE))) {
            Long time = SessionManager.getInstance().getLocationTime();
            String provid = SessionManager.getInstance().getLocationProvider();
            float acc = SessionManager.getInstance().getLocationAccu();
            // Latitude and longitude are stored as the raw bits of a double inside a long, so they
            // must be decoded with Double.longBitsToDouble rather than cast.
            double myLatitude = Double.longBitsToDouble(lat);
            double myLongitude = Double.longBitsToDouble(lng);
            mLocation = new Location(provid);
            mLocation.setLatitude(myLatitude);
            mLocation.setLongitude(myLongitude);
            mLocation.setTime(time);
            mLocation.setAccuracy(acc);
            mLocation.setProvider(provid);
        }
        return mLocation;
    }

    private static void snimiMojuLokacijuPreferences(Location location) {
        SessionManager.getInstance().updateLokaciju(location);
    }

    /**
     * currentLocation must not be null, because its coordinates are read for the address lookup
     * before any check. The remembered fix has to be read first, before it is overwritten at the
     * end; otherwise the new fix would be compared with itself.
     */
    public static void osvjeziMojuLokacijuUBazi(String _firma, String _trenutniUser, Location currentLocation) {
        boolean trebaUpisatNovuLokaciju = false;

        Location mojaZapamcenaLokacija = dajMojuZapamcenuLokaciju();
        // The database row is stamped with the current time, not with the fix's own time.
        long vrijemeMilisekundeUTC = DTUtills.datumUMilisekundeZaBazu(new Date());
        String adresa = "";
        // The address is looked up whenever a Geocoder is present, even when no row ends up being
        // written.
        if(Geocoder.isPresent()) {
            adresa = getCompleteAddress(currentLocation.getLatitude(), currentLocation.getLongitude());
        }
        // Example: the remembered fix is at time 0 with 20 m accuracy, and the new fix is at
        // 60,000 ms with 15 m. It is not 90 s newer, but it is more accurate, so it wins. If the
        // two points are 12 m apart, then 12 ≥ 10 and a row is written.
        if(isBetterLocation(currentLocation, mojaZapamcenaLokacija)) {
            if (mojaZapamcenaLokacija != null) {
                double distancete = myComputeDistanceBetween(new LatLng(mojaZapamcenaLokacija.getLatitude(), mojaZapamcenaLokacija.getLongitude()),
                        new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                if (distancete >= POMAK_IZMEDJU_LOKACIJA) {
                    //iskoristit ce onaj novi timestamp (vrijemeMilisekundeUTC)
                    trebaUpisatNovuLokaciju = true;
                }
            } else {
                trebaUpisatNovuLokaciju = true;
            }
            if(trebaUpisatNovuLokaciju) {
                DBHandler.osvjeziLokaciju(_firma, _trenutniUser, currentLocation.getLatitude(), currentLocation.getLongitude(), vrijemeMilisekundeUTC, adresa);
            }
        }
        // Runs on every call, so the remembered fix follows the latest reading even when that
        // reading was judged worse or moved less than 10 m.
        snimiMojuLokacijuPreferences(currentLocation);
    }

    /**
     * A zadnjiZadatakID of -1 creates a new task with an id from the internal counter. Any other
     * value loads that task and marks it finished for document _nalogID. Both paths use the
     * remembered fix rather than a fresh one, and they store 0.0 coordinates when that fix is
     * null.
     */
    public static void snimiZadatakUzPredracunZbogLokacije(String _firma, int _nalogID, String partner, int zadnjiZadatakID) {
        Zadaci noviZadatak = null;
        Location mojaLokacija = dajMojuZapamcenuLokaciju();
        String vrijeme = DTUtills.timeStampKaoStringOdNow();
        if (zadnjiZadatakID != -1) {
            Zadaci zadaciUpdate = DBHandler.dajZadatak(zadnjiZadatakID);
            zadaciUpdate.setVrijeme(vrijeme);
            zadaciUpdate.setVrijemeDo(vrijeme);
            zadaciUpdate.setStatus(1);
            zadaciUpdate.setPregledan(1);
            zadaciUpdate.setPoslan(1);
            zadaciUpdate.setOtacID(_nalogID);
            if (mojaLokacija != null) {
                zadaciUpdate.setzLat(mojaLokacija.getLatitude());
                zadaciUpdate.setzLng(mojaLokacija.getLongitude());
                zadaciUpdate.setOdgovor("Kreiran dokument sa lokacijom");
            } else {
                zadaciUpdate.setzLat(0.0);
                zadaciUpdate.setzLng(0.0);
                zadaciUpdate.setOdgovor("Kreiran dokument bez lokacije");
            }
            DBHandler.UpdateZadatkaPosjete(zadaciUpdate);
        }
        else {
            noviZadatak = new Zadaci();
            // The counter is read before the insert and written back after it with the id just
            // used.
            int mojInterniZadatakID = DBHandler.dajNoviZadatakIDInterni();
            String userID = DBHandler.dajMojUserIDZaUserName(_firma, SessionManager.getInstance().getUsername());
            noviZadatak.setId(mojInterniZadatakID);
            noviZadatak.setFirmaID(_firma);
            noviZadatak.setUserID(userID);
            noviZadatak.setDatum(DTUtills.datumUIntOdSada());
            noviZadatak.setSifrA("");
            noviZadatak.setSerBr("");
            noviZadatak.setZadatak("Kreiran dokument");
            noviZadatak.setPartneR(partner);
            noviZadatak.setVrijeme(vrijeme);
            noviZadatak.setStatus(0);
            noviZadatak.setVrijemeOd(vrijeme);
            noviZadatak.setVrijemeDo(vrijeme);
            noviZadatak.setPregledan(1);
            noviZadatak.setPoslan(1);
            noviZadatak.setTip(100);
            noviZadatak.setOtacID(_nalogID);
            if (mojaLokacija != null) {
                noviZadatak.setzLat(mojaLokacija.getLatitude());
                noviZadatak.setzLng(mojaLokacija.getLongitude());
                noviZadatak.setOdgovor("Upisana lokacija");
            } else {
                noviZadatak.setzLat(0.0);
                noviZadatak.setzLng(0.0);
                noviZadatak.setOdgovor("Onemogu\u0107ena lokacija");
            }
            DBHandler.NewZadatak(noviZadatak);
            DBHandler.updateInterniBrojacZadataka(mojInterniZadatakID);
        }
    }

    /** Determines whether one Location reading is better than the current Location fix
     * @param newLocation  The new Location that you want to evaluate
     * @param oldLocation oldLocation - trenutna najbolja, koju cu zadrzati
     */
    private static boolean isBetterLocation(Location newLocation, Location oldLocation) {
        if (oldLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = newLocation.getTime() - oldLocation.getTime();
        // A null oldLocation has already returned true, so only two real fixes reach these checks.
        // A time delta beyond ±90 s decides the result without looking at accuracy.
        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        boolean isNewer = timeDelta > 0;

        // If it's been more than 90 seconds since the current location, use the new location
        // because the user has likely moved
        if (isSignificantlyNewer) {
            return true;
            // If the new location is more than 90 seconds older, it must be worse
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (newLocation.getAccuracy() - oldLocation.getAccuracy());
        // Accuracy is a radius in meters, so a larger value is worse. The difference is truncated
        // to int, so a gap under 1 m, such as 15.0 against 15.6, counts as equal accuracy.
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // Inside the 90 s window, a more accurate fix always wins. A newer fix wins if it is no
        // less accurate, or if it is at most 200 m less accurate and comes from the same provider.
        // Every other case keeps the old fix.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = isSameProvider(newLocation.getProvider(),
                oldLocation.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    /** Checks whether two providers are the same */
    private static boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same provider.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    // Returns hav(x) for an angle x expressed in radians.
    private static double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    // Computes inverse haversine: arcHav(x) == 2 * asin(sqrt(x)).
    private static double arcHav(double x) {
        return 2.0 * Math.asin(Math.sqrt(x));
    }

    // Returns hav() of the distance between two points on the unit sphere.
    private static double havDistance(double lat1, double lat2, double dLng) {
        // Gives the haversine of the central angle: hav(Δlat) + hav(Δlng)·cos(lat1)·cos(lat2),
        // with all inputs in radians.
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }

    // | computeDistanceBetween METODA                              |
    // | Returns the distance between two LatLngs, in meters.       |

    public static double myComputeDistanceBetween(LatLng from, LatLng to) {
        // Converts the central angle to meters by multiplying by EARTH_RADIUS. Example: two points
        // 0.001° of latitude apart give 1.745e-5 rad, and times 6,371,009 m that is about 111 m.
        return computeAngleBetween(from, to) * EARTH_RADIUS;
    }

    /**
     * Mean Earth radius in meters. It is declared after its use, which Java allows for a static
     * field read inside a method.
     */
    private static final double EARTH_RADIUS = 6371009;

    // Returns the angle between two LatLngs, in radians.
    private static double computeAngleBetween(LatLng from, LatLng to) {
        // LatLng holds degrees, so all four values are converted to radians before the unit-sphere
        // formula is applied.
        return distanceRadians(Math.toRadians(from.latitude), Math.toRadians(from.longitude),
                Math.toRadians(to.latitude), Math.toRadians(to.longitude));
    }

    // Returns distance on the unit sphere; the arguments are in radians.
    private static double distanceRadians(double lat1, double lng1, double lat2, double lng2) {
        return arcHav(havDistance(lat1, lat2, lng1 - lng2));
    }


}
