package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Tehnicki;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Deserialization target for broj, error_msg and tehnicki, keeping the Tehnicki entries in
 * listaTehnickih.
 */
public class TehnickiResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * Gson fills fields by reflection, so the one-line broj accessors and the others are used only
     * by app code, not during parsing.
     */
    @SerializedName("tehnicki")
    private List<Tehnicki> listaTehnickih ;

    public int getBroj() { return broj; }
    public void setBroj(int broj) { this.broj = broj; }
    public String getGreska() {
        return greska;
    }
    public void setGreska(String greska) {
        this.greska = greska;
    }
    public List<Tehnicki> getListaTehnickih() {
        return listaTehnickih;
    }
    public void setListaTehnickih(List<Tehnicki> listaTehnickih) {
        this.listaTehnickih = listaTehnickih;
    }
}
