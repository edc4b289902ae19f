/*
 * Reply object that Gson fills from broj, error_msg and gkdetalji, exposing the GKDetalji rows
 * through listaDetalji accessors.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.GKDetalji;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GKDetaljiResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * JSON key gkdetalji differs from the field name; if it is absent, listaDetalji stays null,
     * and an absent broj stays 0.
     */
    @SerializedName("gkdetalji")
    private List<GKDetalji> listaDetalji ;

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

    public List<GKDetalji> getListaDetalji() {
        return listaDetalji;
    }
    public void setListaDetalji(List<GKDetalji> listaDetalji) {
        this.listaDetalji = listaDetalji;
    }
}
