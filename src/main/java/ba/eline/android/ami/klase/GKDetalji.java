/*
 * Adds three string fields, each bound to a JSON key by @SerializedName, to what OtvoreneStavke
 * holds. Gson also fills fields inherited from a superclass, so one JSON object populates both
 * levels.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class GKDetalji extends OtvoreneStavke {
    @SerializedName("gkmddc") private String gkmddc;
    @SerializedName("nalog") private String nalog;
    @SerializedName("obrjed") private String obrjed;

    public String getGkmddc() {
        return gkmddc;
    }

    public void setGkmddc(String gkmddc) {
        this.gkmddc = gkmddc;
    }

    public String getNalog() {
        return nalog;
    }

    public void setNalog(String nalog) {
        this.nalog = nalog;
    }

    public String getObrjed() {
        return obrjed;
    }

    public void setObrjed(String obrjed) {
        this.obrjed = obrjed;
    }
}
