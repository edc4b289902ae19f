/*
 * Gson target for a reply carrying an integer broj, an error text under error_msg and ArtikalInfo
 * items under artikalinfo; plain getters and setters expose each field.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.ArtikalInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtikalInfoResponse {
    /**
     * Keys absent from the JSON leave broj at 0 and greska and artikalList null.
     */
    @SerializedName("broj")
    private int broj;
    @SerializedName("error_msg")
    private String greska;
    @SerializedName("artikalinfo")
    private List<ArtikalInfo> artikalList;

    public int getBroj() {
        return broj;
    }

    public void setBroj(int broj) {
        this.broj = broj;
    }

    public List<ArtikalInfo> getArtikalList() {
        return artikalList;
    }

    public void setArtikalList(List<ArtikalInfo> artikalList) {
        this.artikalList = artikalList;
    }

    public String getGreska() {
        return greska;
    }

    public void setGreska(String greska) {
        this.greska = greska;
    }
}
