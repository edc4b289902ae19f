/*
 * Holds one record identified by firmaID and the string obrJed, with its name obrJedNaziv, filled
 * from JSON by Gson and Serializable for passing between components.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObrJedinica implements Serializable {

    @SerializedName("oj_naziv")
    String obrJedNaziv;
    @SerializedName("firmaid")
    String firmaID;
    /**
     * The oj_id key maps to a String, so the id is kept as text and not as a number.
     */
    @SerializedName("oj_id")
    String obrJed;


    /**
     * Sets only the two key fields, and obrJedNaziv stays null.
     */
    public ObrJedinica(String firmaID, String obrJed) {

        this.firmaID = firmaID;
        this.obrJed = obrJed;
    }

    public ObrJedinica() {

    }

    public String getFirmaID() {

        return firmaID;
    }

    public void setFirmaID(String firmaID) {

        this.firmaID = firmaID;
    }

    public String getObrJed() {

        return obrJed;
    }

    public void setObrJed(String obrJed) {

        this.obrJed = obrJed;
    }

    public String getObrJedNaziv() {

        return obrJedNaziv;
    }

    public void setObrJedNaziv(String obrJedNaziv) {

        this.obrJedNaziv = obrJedNaziv;
    }
}
