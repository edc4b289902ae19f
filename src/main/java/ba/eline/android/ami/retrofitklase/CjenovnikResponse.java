/*
 * Maps a reply of broj, error_msg and cjenovnici through Gson, holding cjenovnici as a list of
 * Cjenovnik objects.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Cjenovnik;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CjenovnikResponse {

    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    @SerializedName("cjenovnici")
    private List<Cjenovnik> cjenovnici ;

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

    public List<Cjenovnik> getCjenovnici() {
        return cjenovnici;
    }

    public void setCjenovnici(List<Cjenovnik> cjenovnici) {
        this.cjenovnici = cjenovnici;
    }
}
