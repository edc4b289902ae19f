/*
 * Gson target for broj, error_msg and stavke, the stavke array becoming Stavka objects in
 * listaSta.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Stavka;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RobnoStaResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * Key stavke maps to StavkaSaRokom in KontrolaStaResponse; here the same key deserializes to
     * Stavka, so the two are not interchangeable.
     */
    @SerializedName("stavke")
    private List<Stavka> listaSta ;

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

    public List<Stavka> getListaSta() {
        return listaSta;
    }

    public void setListaSta(List<Stavka> listaSta) {
        this.listaSta = listaSta;
    }
}
