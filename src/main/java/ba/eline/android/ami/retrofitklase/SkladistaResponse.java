/*
 * Reply object Gson fills from broj, error_msg and skladista, the last as Skladiste items.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Skladiste;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkladistaResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * Field Skladista starts uppercase, so setSkladista can assign it without this; the JSON key
     * stays lowercase skladista, and a missing key leaves it null.
     */
    @SerializedName("skladista")
    private List<Skladiste> Skladista ;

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
    public List<Skladiste> getSkladista() {
        return Skladista;
    }
    public void setSkladista(List<Skladiste> skladista) {
        Skladista = skladista;
    }

}
