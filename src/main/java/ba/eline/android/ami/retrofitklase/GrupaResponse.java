/*
 * Carries a reply of broj, error_msg and grupe, the last deserialized by Gson into Grupa objects.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Grupa;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrupaResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * When grupe is missing from the JSON the list stays null; an empty JSON array gives an empty
     * list.
     */
    @SerializedName("grupe")
    private List<Grupa> grupe ;

    public int getBroj() {
        return broj;
    }
    public void setBroj(int broj) {
        this.broj = broj;
    }

    public List<Grupa> getGrupe() {
        return grupe;
    }
    public void setGrupe(List<Grupa> grupe) {
        this.grupe = grupe;
    }

    public String getGreska() {
        return greska;
    }
    public void setGreska(String greska) {
        this.greska = greska;
    }
}
