/*
 * Deserialized reply of broj, error_msg and obracunske, the last turned into a list of ObrJedinica
 * in obracunskeLista.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.ObrJedinica;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObrJedResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * The key obracunske must match the server spelling exactly; Gson skips unknown keys without
     * error and leaves this list null.
     */
    @SerializedName("obracunske")
    private List<ObrJedinica> obracunskeLista ;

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
    public List<ObrJedinica> getObracunskeLista() {
        return obracunskeLista;
    }
    public void setObracunskeLista(List<ObrJedinica> obracunskeLista) {
        this.obracunskeLista = obracunskeLista;
    }
}
