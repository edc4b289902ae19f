/*
 * Holds a reply whose broj, error_msg and racuni keys Gson maps here, with racuni becoming a list
 * of OtvoreneStavke items in listaRacuna.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.OtvoreneStavke;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtvorneStavkeResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * An absent racuni leaves listaRacuna null and an absent broj leaves 0, so callers check both
     * before use.
     */
    @SerializedName("racuni")
    private List<OtvoreneStavke> listaRacuna ;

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
    public List<OtvoreneStavke> getListaRacuna() {
        return listaRacuna;
    }
    public void setListaRacuna(List<OtvoreneStavke> listaRacuna) {
        this.listaRacuna = listaRacuna;
    }
}
