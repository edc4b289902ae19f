/*
 * Holds one row read from JSON by Gson: kupac, racun, two dates stored as ints and four amounts
 * stored as boxed Doubles, with plain accessors and no computation.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class OtvoreneStavke {

    /**
     * The date fields are primitive ints, so a missing key gives 0, while the Double amounts stay
     * null when their key is missing.
     */
    @SerializedName("datumdpo") private int datumdpo;
    @SerializedName("datumracuna") private int datumracuna;
    @SerializedName("dugovanje") private Double dugovanje;
    @SerializedName("iznos") private Double iznos;
    @SerializedName("kupac") private String kupac;
    @SerializedName("maxdug") private Double maxdug;
    @SerializedName("preostalidug") private Double preostalidug;
    @SerializedName("racun") private String racun;

    public String getKupac() {
        return kupac;
    }

    public void setKupac(String kupac) {
        this.kupac = kupac;
    }

    public String getRacun() {
        return racun;
    }

    public void setRacun(String racun) {
        this.racun = racun;
    }

    public int getDatumracuna() {
        return datumracuna;
    }

    public void setDatumracuna(int datumracuna) {
        this.datumracuna = datumracuna;
    }

    /**
     * This may return null, and unboxing null into a double throws NullPointerException.
     */
    public Double getIznos() {
        return iznos;
    }

    public void setIznos(Double iznos) {
        this.iznos = iznos;
    }

    public Double getDugovanje() {
        return dugovanje;
    }

    public void setDugovanje(Double dugovanje) {
        this.dugovanje = dugovanje;
    }

    public int getDatumdpo() {
        return datumdpo;
    }

    public void setDatumdpo(int datumdpo) {
        this.datumdpo = datumdpo;
    }

    public Double getMaxDug() {
        return maxdug;
    }

    public void setMaxDug(Double maxdug) {
        this.maxdug = maxdug;
    }

    public Double getPreostaliDug() {
        return preostalidug;
    }

    public void setPreostaliDug(Double preostalidug) {
        this.preostalidug = preostalidug;
    }

}
