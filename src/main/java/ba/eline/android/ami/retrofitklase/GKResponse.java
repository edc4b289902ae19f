/*
 * Gson target holding broj, the error_msg text and a list of GlavnaKnjiga under key gk.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.GlavnaKnjiga;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GKResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * gkLista has a getter but no setter, so only Gson's reflective field access fills it.
     */
    @SerializedName("gk")
    private List<GlavnaKnjiga> gkLista ;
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
    public List<GlavnaKnjiga> getGkLista() {
        return gkLista;
    }
}
