/*
 * Gson maps broj, error_msg and stavke into this object, with stavke becoming StavkaSaRokom
 * entries in listaSta.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.StavkaSaRokom;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KontrolaStaResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * listaSta stays null when stavke is missing from the reply, and broj keeps its default 0.
     */
    @SerializedName("stavke")
    private List<StavkaSaRokom> listaSta ;

    public int getBroj() {
        return broj;
    }
    public void setBroj(int broj) {
        this.broj = broj;
    }
    public List<StavkaSaRokom> getListaSta() {
        return listaSta;
    }
    public void setListaSta(List<StavkaSaRokom> listaSta) {
        this.listaSta = listaSta;
    }
    public String getGreska() {
        return greska;
    }
    public void setGreska(String greska) {
        this.greska = greska;
    }
}
