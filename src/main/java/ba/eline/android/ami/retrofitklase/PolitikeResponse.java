/*
 * Reply object for broj, error_msg and politike, with politike read by Gson into a list of
 * Politike.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Politike;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PolitikeResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * setListaPolitika stores the caller's list reference as is, so later changes to that list
     * show through getListaPolitika.
     */
    @SerializedName("politike")
    private List<Politike> listaPolitika ;

    public int getBroj() {
        return broj;
    }
    public void setBroj(int broj) {
        this.broj = broj;
    }
    public List<Politike> getListaPolitika() {
        return listaPolitika;
    }
    public void setListaPolitika(List<Politike> listaPolitika) {
        this.listaPolitika = listaPolitika;
    }
    public String getGreska() {
        return greska;
    }
    public void setGreska(String greska) {
        this.greska = greska;
    }
}
