/*
 * Gson target for a partner-list response: broj, error_msg and partneri map onto broj, greska and
 * partneri. When a key is absent the field stays 0 or null, so partneri may be null.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Partner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartnerResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    @SerializedName("partneri")
    private List<Partner> partneri ;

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
    public List<Partner> getPartneri() {
        return partneri;
    }
    public void setPartneri(List<Partner> partneri) {
        this.partneri = partneri;
    }
}
