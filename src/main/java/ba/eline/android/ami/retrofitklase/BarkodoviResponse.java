/*
 * Gson fills this reply object from JSON keys broj, error_msg and barkodovi, the last becoming a
 * list of Barkodovi.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Barkodovi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BarkodoviResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * A missing or null barkodovi key leaves the list null, not empty, so check before iterating.
     */
    @SerializedName("barkodovi")
    private List<Barkodovi> barkodovi ;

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
    public List<Barkodovi> getBarkodovi() {
        return barkodovi;
    }
    public void setBarkodovi(List<Barkodovi> barkodovi) {
        this.barkodovi = barkodovi;
    }
}
