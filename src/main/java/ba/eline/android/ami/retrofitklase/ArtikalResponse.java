/*
 * Gson target for an article-list response: broj, error_msg and artikli map onto broj, greska and
 * artikalList. A key missing from the JSON leaves its field at 0 or null, so a caller must
 * null-check artikalList before iterating it.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Artikal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtikalResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    @SerializedName("artikli")
    private List<Artikal> artikalList ;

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
    public List<Artikal> getArtikalList() {
        return artikalList;
    }
    public void setArtikalList(List<Artikal> artikalList) {
        this.artikalList = artikalList;
    }
}
