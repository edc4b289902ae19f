/*
 * Holds one group record from a company, filled from JSON by Gson through the @SerializedName keys
 * and Serializable so it can be passed between Android components. Every field is package-private
 * and handled through plain getters and setters, with no checks and no derived values.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Grupa implements Serializable {
    @SerializedName("firmaid")
    String firmaID;
    @SerializedName("agp_id")
    int id;
    @SerializedName("agp_naziv")
    String naziv;
    @SerializedName("kategorija")
    String kategorija;
    /**
     * This is a plain int, so a JSON document without granicakolicine leaves it at 0.
     */
    @SerializedName("granicakolicine")
    int granicaKolicine;

    public Grupa() {
    }

    /**
     * Sets only the two key fields, so naziv and kategorija stay null and granicaKolicine stays 0
     * until a setter fills them.
     */
    public Grupa(String firmaID, int id) {
        this.firmaID = firmaID;
        this.id = id;
    }

    public Grupa(String firmaID, int id, String naziv, String kategorija, int granicaKolicine) {
        this.firmaID = firmaID;
        this.id = id;
        this.naziv = naziv;
        this.kategorija = kategorija;
        this.granicaKolicine = granicaKolicine;
    }

    public String getFirmaID() {
        return firmaID;
    }

    public void setFirmaID(String firmaID) {
        this.firmaID = firmaID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getKategorija() {
        return kategorija;
    }

    public void setKategorija(String kategorija) {
        this.kategorija = kategorija;
    }

    public int getGranicaKolicine() {
        return granicaKolicine;
    }

    public void setGranicaKolicine(int granicaKolicine) {
        this.granicaKolicine = granicaKolicine;
    }

}
