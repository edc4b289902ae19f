/*
 * Keeps the app's login session, company data, user settings, last location and a device
 * identifier in one private SharedPreferences file, exposed through a single shared
 * SessionManager. inicijaliziraj creates the instance and opens the file. It must run before the
 * first getInstance call, because it opens the file only while no instance exists, and every other
 * method goes through pref. Writers reassign one static editor from pref.edit() and finish with
 * apply(), so values change in memory at once and reach disk in the background. Readers return a
 * fixed default for keys never written, and logOut clears the login keys and reopens LoginA.
 */
package ba.eline.android.ami.sistem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.ui.LoginA;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * One instance holds no per-object state; all data lives in the static pref, uniqueID and editor
 * fields, so every caller of getInstance sees the same values.
 */
public class  SessionManager {

    //SINGLETON PATTERN

    private static final String TAGO = "AMITago";
    /**
     * Null until inicijaliziraj runs; every read and write dereferences it.
     */
    private static SharedPreferences pref;
    /**
     * In-memory copy of the stored identifier, filled on the first dajAplikacijskiInterniID call
     * so later calls skip the preference lookup.
     */
    private static String uniqueID = null;
    /**
     * Shared by all writer methods, each of which replaces it with a fresh pref.edit() before use,
     * so no edits carry over from an earlier call.
     */
    private static SharedPreferences.Editor editor;
    private static final String PREF_NAME = "AMIPref";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASS = "pass";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_FIRMA = "firma";
    private static final String KEY_FIRMAIME = "firmaime";
    private static final String KEY_FIRMAURL = "firmaurl";
    private static final String KEY_GK = "gk";
    private static final String KEY_PRED = "predracuni";
    private static final String KEY_RABAT = "rabati";
    private static final String KEY_NAR = "narudzbe";
    private static final String KEY_ULAZI = "ulazi";
    private static final String KEY_INV = "inventure";
    private static final String KEY_IS_LOGEDIN = "IsLoggedIn";
    private static final String KEY_PROSAO_PUNI_LOGIN = "puniLogin";
    private static final String KEY_UNOSSTAVI = "unosstavki";
    private static final String KEY_PARTNERI_RAD = "kojiPartneri";
    private static final String KEY_OBRJED = "obracunska";
    private static final String KEY_ZADANA_OBRJED = "zadanaObracunska";
    private static final String KEY_LISTE_KUPACAPRIMALACA = "listekupacaprimalaca";
    private static final String KEY_UNOS_POMDOK = "unosPomDok";
    private static final String KEY_PRIKAZ_STANJA = "prikazStanja";
    private static final String KEY_AUTO_ALARM = "autoAlarm";
    private static final String KEY_EMAIL_SE_SALJE = "saljiEmail";
    private static final String KEY_CC_EMAIL = "ccEmail";
    private static final String KEY_UNOS_ULAZIZLAZ = "unosUlazIzlaz";
    private static final String KEY_LATITIUDE = "latitud";
    private static final String KEY_LONGITUDE = "longitud";
    private static final String KEY_PROVJERA_GK = "datumprovjeregk";
    private static final String KEY_LOCATION_PROVIDER = "lokacijaprovider";
    private static final String KEY_LOCATION_TIME = "lokacijavrijeme";
    private static final String KEY_LOCATION_ACCURACY = "lokacijaaccu";
    private static final String KEY_PLATE = "plate";
    private static final String KEY_PRAVA_APLIKACIJE = "svaprava";
    private static final String KEY_KONTROLAIZLAZA = "kontrolaizlaza";
    private static final String KEY_KONTROLAIZLAZAZBIRNA = "kontrolaizlazazbirno";
    private static final String KEY_BROJULAZAKA = "brojulazaka";
    private static final String KEY_TEMA = "tema";
    private static final String KEY_BROJLICENCI = "brojlic";
    private static final String KEY_VAGINPREDZNAK = "vaginpredznak";
    private static final String KEY_BROJAC_RMZ = "brojaczaglavlja";
    private static final String KEY_RAD_SA_RUTAMA ="radsarutama";
    private static final String KEY_UNIQUE_ID = "jedinstveniIdentifikator";
    /**
     * Volatile so the unsynchronized first null check in getInstance sees an instance fully built
     * by another thread.
     */
    private static volatile SessionManager sesija;


    /**
     * Sets both the instance and pref in one step; if an instance already exists, nothing happens,
     * so pref stays as it was.
     */
    public static void inicijaliziraj() {
        if (sesija == null) {
            sesija = new SessionManager();
            pref = AppControler.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    static public SessionManager getInstance() {
        if (sesija == null) { //if there is no instance available... create new one
            synchronized (SessionManager.class) {
                if (sesija == null) sesija = new SessionManager();
            }
        }
        return sesija;
    }

    /**
     * Refuses to build a second object once sesija is set, so only the factory methods create it.
     */
    private SessionManager() {
        if (sesija != null){
            throw new RuntimeException("Use getInstance() method to get single instance of this class.");
        }
    }



    /**
     * Returns a stable per-install identifier: cached value first, then the stored one, and only
     * if both are missing a new one is made and saved, so the value stays the same across
     * restarts.
     */
    public String dajAplikacijskiInterniID() {  // ova metoda ne treba da bude kriticna. tj krash ako je bacila exception
        if (uniqueID == null) {
            uniqueID = pref.getString(KEY_UNIQUE_ID, null);
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString(); //vrati npr: 7d67a158-3ef6-4d2c-9f46-f17297e08bf0; zajedno sa hardverskim brojevima
                // Builds a suffix of "38" followed by thirteen single digits, each the length of
                // one Build field modulo 10; for example a field of length 12 adds the digit 2.
                // Int terms still join as text, because the expression already starts with a
                // String.
                String hardverskiUniqueKraj = "38" +
                        ("" + Build.BOARD.length() % 10) + ("" + Build.BRAND.length() % 10) + ("" + Build.CPU_ABI.length() % 10)
                        + ("" + Build.DEVICE.length() % 10) + ("" + Build.DISPLAY.length() % 10) + ("" + Build.HOST.length() % 10)
                        + ("" + Build.ID.length() % 10) + ("" + Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                        + ("" + Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
                // The random UUID plus the suffix are hashed into 32 uppercase hex characters; if
                // hashing fails, an empty string is stored and, being non-null, is returned on
                // later calls too.
                uniqueID = kreirajHash(uniqueID, hardverskiUniqueKraj); // za krace neka bude old shul MD5 algo;
                editor = pref.edit();
                editor.putString(KEY_UNIQUE_ID, uniqueID);
                editor.apply();
            }
        }
        return uniqueID;
    }

    /**
     * Concatenates the two strings, takes their MD5 digest and renders the 16 digest bytes as hex,
     * two characters per byte.
     */
    private String kreirajHash(String s1, String s2) {  //this hash function is underwhelming; but... if it crash, avion ne pada
        s1 += s2;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s1.getBytes(), 0, s1.length());
            s1 = "";
            byte messageDigest[] = digest.digest();
            for (byte b : messageDigest) { // i uvecemo svako u hex
                // Masking turns the signed byte into 0 to 255; for example byte -3 becomes 253,
                // which prints as fd.
                int temp = 0xFF & b;
                // Values up to 15 get a leading zero, so byte 13 becomes 0d and the output always
                // has two characters per byte.
                if (temp <= 0x0F) s1 += "0";  //hexa; npr onda bice 0d ili ff ili 10 a ne d,f,10
                s1 += Integer.toHexString(temp);
            }
            return s1.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Marks the user both logged in and fully logged in, and stores credentials, company fields
     * and the module values in a single apply().
     */
    public void createLoginSesiju(String user, String pass, String email, String firma, String firmaime,    //User login sa ispunjenih podatka
                                  int gk, int predraun, int kupcirabat, String firmaurl, int narudzbe, int ulazi, int inventure, int plate, int brojlic) {
        editor = pref.edit();
        editor.putBoolean(KEY_IS_LOGEDIN, true);
        editor.putBoolean(KEY_PROSAO_PUNI_LOGIN, true);
        editor.putString(KEY_USERNAME, user);
        editor.putString(KEY_PASS, pass);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_FIRMA, firma);
        editor.putString(KEY_FIRMAURL, firmaurl);
        editor.putString(KEY_FIRMAIME, firmaime);
        editor.putInt(KEY_GK, gk);
        editor.putInt(KEY_PRED, predraun);
        editor.putInt(KEY_RABAT, kupcirabat);
        editor.putInt(KEY_NAR, narudzbe);
        editor.putInt(KEY_ULAZI, ulazi);
        editor.putInt(KEY_INV, inventure);
        editor.putInt(KEY_PLATE, plate);
        editor.putInt(KEY_BROJLICENCI, brojlic);
        editor.apply();
    }

    /**
     * Refreshes company and module values without touching the login flags or credentials.
     */
    public void updateLoginSesiju(String firma, String firmaime,    //User sinhronizacija jedna
                                  int gk, int predracuni, int rabati, String firmaurl, int narudzbe, int ulazi, int inventure, int plate, int brojlic)
    {
        editor = pref.edit();
        editor.putString(KEY_FIRMA, firma);
        editor.putString(KEY_FIRMAURL, firmaurl);
        editor.putString(KEY_FIRMAIME, firmaime);
        editor.putInt(KEY_GK, gk);
        editor.putInt(KEY_PRED, predracuni);
        editor.putInt(KEY_RABAT, rabati);
        //Pri promjeni firme vraca ove postavke na pocetne vrijednosti
        editor.putInt(KEY_PARTNERI_RAD,0);
        editor.putString(KEY_OBRJED,"");
        editor.putBoolean(KEY_ZADANA_OBRJED, false);
        editor.putBoolean(KEY_LISTE_KUPACAPRIMALACA,false);

        editor.putInt(KEY_NAR, narudzbe);
        editor.putInt(KEY_ULAZI, ulazi);
        editor.putInt(KEY_INV, inventure);
        editor.putInt(KEY_PLATE, plate);
        editor.putInt(KEY_BROJLICENCI, brojlic);
        editor.apply();
    }

    /**
     * Only clears the logged-in flag; credentials and the full-login flag stay, unlike logOut,
     * which removes them.
     */
    public void ponistiLoginSesiju() {
        editor = pref.edit();
        editor.putBoolean(KEY_IS_LOGEDIN, false);
        editor.apply();
    }

    public void updateSettingse(int unosstavki, int koji, String obrjed,
                                boolean pomdok, int autoalarm,
                                boolean email, String ccemail, boolean unosulazizlaz, boolean prikazstanja,
                                boolean zadana, boolean listekupaca,
                                boolean kontrolaizlaza, boolean kontrolizlazazbirno, int tema, int vaginpred, boolean rutaradimo)

    {   int staraTema = getTemu();  // kako bi prikladno postavio temu ako je promjena
        editor = pref.edit();
        editor.putInt(KEY_UNOSSTAVI, unosstavki);
        editor.putInt(KEY_PARTNERI_RAD, koji);
        editor.putString(KEY_OBRJED,obrjed);
        editor.putBoolean(KEY_ZADANA_OBRJED, zadana);
        editor.putBoolean(KEY_LISTE_KUPACAPRIMALACA, listekupaca);
        editor.putBoolean(KEY_UNOS_POMDOK, pomdok);
        editor.putInt(KEY_AUTO_ALARM, autoalarm);
        editor.putBoolean(KEY_EMAIL_SE_SALJE, email);
        editor.putString(KEY_CC_EMAIL, ccemail);
        editor.putBoolean(KEY_UNOS_ULAZIZLAZ,unosulazizlaz);
        editor.putBoolean(KEY_PRIKAZ_STANJA,prikazstanja);
        editor.putBoolean(KEY_KONTROLAIZLAZA,kontrolaizlaza);
        editor.putBoolean(KEY_KONTROLAIZLAZAZBIRNA,kontrolizlazazbirno);
        editor.putInt(KEY_TEMA, tema);
        editor.putInt(KEY_VAGINPREDZNAK, vaginpred);
        editor.putBoolean(KEY_RAD_SA_RUTAMA, rutaradimo);
        editor.apply();
        // tema is passed straight to AppCompatDelegate as a night-mode value, so it must hold one
        // of that class's mode constants; the call is skipped when the theme did not change, so an
        // unchanged theme leaves the current mode untouched.
        if (staraTema != tema)
            AppCompatDelegate.setDefaultNightMode(tema);
    }

    /**
     * The location must be non-null, since its getters are called directly.
     */
    public void updateLokaciju(Location lastknownlocation) {
        editor = pref.edit();
        // SharedPreferences has no double type, so latitude and longitude are stored as their raw
        // IEEE bit patterns in a long; readers must convert back with Double.longBitsToDouble.
        editor.putLong(KEY_LATITIUDE, Double.doubleToRawLongBits(lastknownlocation.getLatitude()));
        editor.putLong(KEY_LONGITUDE, Double.doubleToRawLongBits(lastknownlocation.getLongitude()));
        editor.putString(KEY_LOCATION_PROVIDER, lastknownlocation.getProvider());
        editor.putFloat(KEY_LOCATION_ACCURACY, lastknownlocation.getAccuracy());
        editor.putLong(KEY_LOCATION_TIME, lastknownlocation.getTime());
        editor.apply();
    }

    /**
     * Only ever sets the flag to true; nothing shown resets it.
     */
    public void updatePravaAplikacije() {
        editor = pref.edit();
        editor.putBoolean(KEY_PRAVA_APLIKACIJE, true);
        editor.apply();

    }

    public void updateBrojUlazaka(int broj) {
        editor = pref.edit();
        editor.putInt(KEY_BROJULAZAKA, broj);
        editor.apply();
    }

    public void updateDatumZadnjeProvjereGK(int datum) {
        editor = pref.edit();
        editor.putInt(KEY_PROVJERA_GK, datum);
        editor.apply();
    }

    /**
     * Stores the given value as is; getIDZaglavlja returns -1 until this is first called.
     */
    public void setIDZaglavlja(int maxid)
    {
        editor = pref.edit();
        editor.putInt(KEY_BROJAC_RMZ, maxid);
        editor.apply();
    }

    /**
     * Removes only the login-related keys; company name and URL, module values, settings, location
     * and the device identifier remain.
     */
    public void logOut() {
        editor = pref.edit();
        editor.remove(KEY_IS_LOGEDIN);
        editor.remove(KEY_PROSAO_PUNI_LOGIN);
        editor.remove(KEY_BROJULAZAKA);
        editor.remove(KEY_USERNAME);
        editor.remove(KEY_PASS);
        editor.remove(KEY_EMAIL);
        editor.remove(KEY_FIRMA);
        editor.remove(KEY_BROJLICENCI);
        editor.apply();
        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, and
        // FLAG_ACTIVITY_CLEAR_TASK drops the existing back stack so LoginA becomes the only
        // activity.
        Intent i = new Intent(AppControler.getInstance(), LoginA.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppControler.getInstance().startActivity(i);
    }

    /**
     * Applies the stored theme, or the default from getTemu when none was saved, without writing
     * anything.
     */
    public void pocetnoPostavljanjeTeme()
    {
        AppCompatDelegate.setDefaultNightMode(getTemu());
    }

    //region   VRACANJE PARAMETARA

    public boolean isLoged() {
        // False both after ponistiLoginSesiju and after logOut, since a removed key falls back to
        // the default false.
        return pref.getBoolean(KEY_IS_LOGEDIN, false);
    }

    public boolean isFullLoginPassed() {
        return pref.getBoolean(KEY_PROSAO_PUNI_LOGIN, false);
    }

    public String getUsername() {
        return pref.getString(KEY_USERNAME, null);
    }

    public String getPass() {
        return pref.getString(KEY_PASS, null);
    }

    public String getEmail() {
        return pref.getString(KEY_EMAIL, null);
    }

    public String getFirma() {
        return pref.getString(KEY_FIRMA, null);
    }

    public String getFirmaIme() {
        return pref.getString(KEY_FIRMAIME, null);
    }

    public String getFirmaurl() {
        return pref.getString(KEY_FIRMAURL, null);
    }

    public int getGK() {
        return pref.getInt(KEY_GK, 0);
    }

    public int getPredracun() {
        return pref.getInt(KEY_PRED, 0);
    }

    public int getRabat() {
        return pref.getInt(KEY_RABAT, 0);
    }

    public int getNarudzba() {
        return pref.getInt(KEY_NAR, 0);
    }

    public int getUlazi() {
        return pref.getInt(KEY_ULAZI, 0);
    }

    public int getInventure() {
        return pref.getInt(KEY_INV, 0);
    }

    public int getUnosStavki() {
        return pref.getInt(KEY_UNOSSTAVI, 0);
    }

    public int getPartneriRad() {
        return pref.getInt(KEY_PARTNERI_RAD, 0);
    }

    /**
     * Empty string, not null, when no unit is stored, and after updateLoginSesiju resets it.
     */
    public String getObrJed() {
        return pref.getString(KEY_OBRJED, "");
    }

    public boolean getObracunskaZadanaUvijek() {
        return pref.getBoolean(KEY_ZADANA_OBRJED, false);
    }

    public boolean getListeKupacaPrimalaca() {
        return pref.getBoolean(KEY_LISTE_KUPACAPRIMALACA, false);
    }

    public Boolean getUnosPomDok() {
        return pref.getBoolean(KEY_UNOS_POMDOK, false);
    }

    public Boolean getPrikazStanja() {
        return pref.getBoolean(KEY_PRIKAZ_STANJA, false);
    }

    public int getAutoAlarm() {
        return pref.getInt(KEY_AUTO_ALARM, 0);
    }

    public boolean getEmailSeSalje() {
        return pref.getBoolean(KEY_EMAIL_SE_SALJE, false);
    }

    public String getCCEMail() {
        return pref.getString(KEY_CC_EMAIL, "");
    }

    public boolean getUnosUlazIzlaz() {
        return pref.getBoolean(KEY_UNOS_ULAZIZLAZ, false);
    }

    /**
     * Returns the raw bit pattern, not degrees; Long.MAX_VALUE means no location was ever saved,
     * and as a bit pattern it decodes to NaN, not to a coordinate.
     */
    public Long getLatitude() {
        return pref.getLong(KEY_LATITIUDE, Long.MAX_VALUE);
    }

    public Long getLongitude() {
        return pref.getLong(KEY_LONGITUDE, Long.MAX_VALUE);
    }

    public String getLocationProvider(){
        return pref.getString(KEY_LOCATION_PROVIDER, "");
    }

    /**
     * Long.MAX_VALUE stands for no saved location; otherwise this is the value of
     * Location.getTime().
     */
    public Long getLocationTime(){
        return pref.getLong(KEY_LOCATION_TIME , Long.MAX_VALUE);
    }

    public float getLocationAccu(){
        return pref.getFloat(KEY_LOCATION_ACCURACY , 0f);
    }

    public boolean getPravaAplikacije() {
        return pref.getBoolean(KEY_PRAVA_APLIKACIJE, false);
    }

    public int getZadnjaProvjeraGK() {
        // Falls back to a fixed integer when no check date was ever stored.
        return pref.getInt(KEY_PROVJERA_GK, 20180101); //nek bude baš samo broj; nema veze sa kontrolama
    }

    public boolean getKontrolaIzlaza() {
        return pref.getBoolean(KEY_KONTROLAIZLAZA, false);
    }
    public boolean getKontrolaIzlazaZbirna() {  return pref.getBoolean(KEY_KONTROLAIZLAZAZBIRNA, false);   }

    public int getBrojUlazakaPrijeProvjere() {
        // Defaults to 1 until updateBrojUlazaka stores a value, and after logOut removes it.
        return pref.getInt(KEY_BROJULAZAKA, 1);
    }

    public int getPlate() {
        return pref.getInt(KEY_PLATE, 0);
    }

    public int getTemu() {
        // The default 1 equals AppCompatDelegate.MODE_NIGHT_NO, so a fresh install starts in light
        // mode.
        return pref.getInt(KEY_TEMA, 1);
    }

    public int getBrojLicenci() {
        return pref.getInt(KEY_BROJLICENCI, 0);
    }

    public int getVaginPredznak() {
        // Defaults to -1 when updateSettingse has never run.
        return pref.getInt(KEY_VAGINPREDZNAK, -1);
    }

    public int getIDZaglavlja() {
        // -1 means no header counter has been stored yet.
        return pref.getInt(KEY_BROJAC_RMZ, -1);
    }

    public Boolean getRadSaRutama() {
        return pref.getBoolean(KEY_RAD_SA_RUTAMA, false);
    }

    //endregion


}
