/*
 * Gson target for the RetroApiService Firme reply, a single list of Firma under key firme.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.Firma;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OdabirFirmiResponse {
    /**
     * Package-private, and no broj or error_msg keys are read here.
     */
    @SerializedName("firme")
    List<Firma> listaFirmi ;

    public List<Firma> getListaFirmi() {
        return listaFirmi;
    }

    public void setListaFirmi(List<Firma> listaFirmi) {
        this.listaFirmi = listaFirmi;
    }

}
