/*
 * Gson fills this object from broj, error_msg and plate, keeping the Plate entries in listaPlata.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Plate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlateResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * The key plate is singular while the field is listaPlata; Gson links them only through this
     * annotation, leaving null when plate is absent.
     */
    @SerializedName("plate")
    private List<Plate> listaPlata ;

    public int getBroj() {
        return broj;
    }

    public void setBroj(int broj) {
        this.broj = broj;
    }

    public List<Plate> getListaPlata() {
        return listaPlata;
    }

    public void setListaPlata(List<Plate> listaPlata) {
        this.listaPlata = listaPlata;
    }
    public String getGreska() {
        return greska;
    }
    public void setGreska(String greska) {
        this.greska = greska;
    }
}
