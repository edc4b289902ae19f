/*
 * Holds one row of klasa, konto and the three amounts duguje, potrazuje and saldo, either read
 * from JSON by Gson or built with the all-field constructor.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class KontaPromet {

    @SerializedName("klasa")
    private String klasa;
    @SerializedName("konto")
    private String konto;
    /**
     * The amounts are primitive doubles, so any amount missing from the JSON reads as 0.0.
     */
    @SerializedName("duguje")
    private double duguje;
    @SerializedName("potrazuje")
    private double potrazuje;
    @SerializedName("saldo")
    private double saldo;

    /**
     * Each argument is stored as passed, and saldo is not computed here from duguje and potrazuje,
     * so any relation among the three amounts depends on whoever builds the object.
     */
    public KontaPromet(String klasa, String konto, double duguje, double potrazuje, double saldo){
        this.klasa = klasa;
        this.konto = konto;
        this.duguje = duguje;
        this.potrazuje = potrazuje;
        this.saldo = saldo;
    }

    public String getKlasa() {
        return klasa;
    }

    public void setKlasa(String klasa) {
        this.klasa = klasa;
    }

    public String getKonto() {
        return konto;
    }

    public void setKonto(String konto) {
        this.konto = konto;
    }

    public double getDuguje() {
        return duguje;
    }

    public void setDuguje(double duguje) {
        this.duguje = duguje;
    }

    public double getPotrazuje() {
        return potrazuje;
    }

    public void setPotrazuje(double potrazuje) {
        this.potrazuje = potrazuje;
    }

    public double getSaldo() {
        return saldo;
    }

    public void setSaldo(double saldo) {
        this.saldo = saldo;
    }
}
