package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Vitrina;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds broj, error_msg and vitrine from a reply, with vitrine read by Gson into Vitrina objects.
 */
public class VitrineResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * broj is a primitive int, so a reply lacking it cannot be told apart from one with broj 0.
     */
    @SerializedName("vitrine")
    private List<Vitrina> vitrineLista ;

    public int getBroj() {
        return broj;
    }
    public void setBroj(int broj) { this.broj = broj; }
    public String getGreska() { return greska; }
    public void setGreska(String greska) {
        this.greska = greska;
    }
    public List<Vitrina> getVitrineLista() { return vitrineLista; }
    public void setVitrineLista(List<Vitrina> vitrineLista) { this.vitrineLista = vitrineLista; }
}
