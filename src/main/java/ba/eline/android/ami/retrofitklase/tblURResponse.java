/*
 * Wraps a server reply that Gson fills from the keys broj, error_msg and tblur, giving a count, an
 * error message and a list of tblUR rows read through the getters.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.tblUR;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class tblURResponse{

    @SerializedName("broj")
    private int broj;

    @SerializedName("error_msg")
    private String greska;

    /**
     * A missing key leaves its field at its default: this list and greska stay null and broj stays
     * 0, so check before iterating.
     */
    @SerializedName("tblur")
    private List<tblUR> listaUR;

    public int getBroj() {
        return broj;
    }

    public void setBroj(int broj) {
        this.broj = broj;
    }

    public List<tblUR> getListaUR() {
        return listaUR;
    }

    public void setListaUR(List<tblUR> listaUR) {
        this.listaUR = listaUR;
    }

    public String getGreska() {
        return greska;
    }

    public void setGreska(String greska) {
        this.greska = greska;
    }
}
