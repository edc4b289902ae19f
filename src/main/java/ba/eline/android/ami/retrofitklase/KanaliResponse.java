/*
 * Deserialization holder for broj, error_msg and kanali, the latter becoming a list of
 * KanaliProdaje.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.KanaliProdaje;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KanaliResponse {
    @SerializedName("broj")
    private int broj ;
    /**
     * Field greska is read from key error_msg and stays null when the server omits that key; an
     * absent broj defaults to 0.
     */
    @SerializedName("error_msg")
    private String greska ;
    @SerializedName("kanali")
    private List<KanaliProdaje> kanali ;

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
    public List<KanaliProdaje> getKanali() {
        return kanali;
    }
    public void setKanali(List<KanaliProdaje> kanali) {
        this.kanali = kanali;
    }
}
