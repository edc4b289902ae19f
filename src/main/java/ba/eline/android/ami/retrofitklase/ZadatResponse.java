/*
 * Gson target for a task-list response: broj, error_msg and zadaci fill broj, greska and
 * listaZadataka. Any key missing from the JSON leaves its field at 0 or null, which includes the
 * task list itself.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Zadaci;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZadatResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    @SerializedName("zadaci")
    private List<Zadaci> listaZadataka ;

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
    public List<Zadaci> getListaZadataka() {
        return listaZadataka;
    }
    public void setListaZadataka(List<Zadaci> listaZadataka) {
        this.listaZadataka = listaZadataka;
    }
}
