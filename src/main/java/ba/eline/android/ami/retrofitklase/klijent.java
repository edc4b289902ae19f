/*
 * Holds one client record that Gson maps to and from JSON using the SerializedName keys. The
 * constructor sets all six fields, and this class has no accessors.
 */
package ba.eline.android.ami.retrofitklase;

import com.google.gson.annotations.SerializedName;

public class klijent {

    @SerializedName("sifra")
    String sifra;
    @SerializedName("telefon")
    String telefon;
    @SerializedName("povrsina")
    Double povrsina;
    @SerializedName("latitude")
    Double latitude;
    @SerializedName("longitude")
    Double longitude;
    /**
     * The JSON key is lowercase firmaid, unlike the field name.
     */
    @SerializedName("firmaid")
    String firmaId;

    public klijent(String sifra, String telefon, Double povrsina, Double latitude, Double longitude, String firmaId) {
        this.sifra = sifra;
        this.telefon = telefon;
        this.povrsina = povrsina;
        this.latitude = latitude;
        this.longitude = longitude;
        this.firmaId = firmaId;
    }
}
