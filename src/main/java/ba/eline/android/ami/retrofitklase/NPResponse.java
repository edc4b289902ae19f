/*
 * Reply holder that Gson fills from broj, error_msg and naciniplacanja, the last as NacinPlacanja
 * items in npList.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.NacinPlacanja;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NPResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * Getters return the stored list itself; without naciniplacanja in the JSON, getNpList returns
     * null and broj reads 0.
     */
    @SerializedName("naciniplacanja")
    private List<NacinPlacanja> npList ;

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
    public List<NacinPlacanja> getNpList() {
        return npList;
    }
    public void setNpList(List<NacinPlacanja> npList) {
        this.npList = npList;
    }

}
