/*
 * Reply holder mapping broj, error_msg and zaglavlja, with the zaglavlja array read as Zaglavlje
 * items into listaZag.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Zaglavlje;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RobnoZagResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    /**
     * Field initializers such as an empty default list take effect only while the class keeps a
     * no-argument constructor for Gson to call.
     */
    @SerializedName("zaglavlja")
    private List<Zaglavlje> listaZag ;

    public int getBroj() {
        return broj;
    }

    public void setBroj(int broj) {
        this.broj = broj;
    }

    public List<Zaglavlje> getListaZag() {
        return listaZag;
    }

    public void setListaZag(List<Zaglavlje> listaZag) {
        this.listaZag = listaZag;
    }

    public String getGreska() {
        return greska;
    }
    public void setGreska(String greska) {
        this.greska = greska;
    }
}
