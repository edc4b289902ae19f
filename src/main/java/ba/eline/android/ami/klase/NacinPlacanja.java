/*
 * Holds one record keyed by firmaID and id, with a naziv and a numeric tip, read from JSON by Gson
 * and Serializable so it can be passed between components.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NacinPlacanja implements Serializable {

    @SerializedName("np_naziv")
    String naziv;
    /**
     * tip is stored as a short, so only values from -32768 to 32767 fit.
     */
    @SerializedName("tip")
    short tip;
    @SerializedName("firmaid")
    String firmaID;
    @SerializedName("np_id")
    int id;

    public NacinPlacanja() {
    }

    /**
     * This constructor leaves naziv null and tip 0.
     */
    public NacinPlacanja(String firmaID, int id) {
        this.firmaID = firmaID;
        this.id = id;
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

    public short getTip() {
        return tip;
    }

    public void setTip(short tip) {
        this.tip = tip;
    }
}
