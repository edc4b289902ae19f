/*
 * Gson maps broj, error_msg and rute into this object, rute becoming a list of Ruta.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Ruta;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RuteResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * An explicit JSON null for rute, like an absent key, leaves the list null; a number in place
     * of the array makes Gson throw.
     */
    @SerializedName("rute")
    private List<Ruta> rute ;

    public int getBroj() {
        return broj;
    }

    public void setBroj(int broj) {
        this.broj = broj;
    }

    public String getGreska() {
        return greska;
    }

    public void setGreska(String greska) {
        this.greska = greska;
    }

    public List<Ruta> getRute() {
        return rute;
    }

    public void setRute(List<Ruta> rute) {
        this.rute = rute;
    }
}
