/*
 * Holds one row read from JSON by Gson: a sifra and naziv plus the eight double amounts neto,
 * brutoii, bruto, zaisplatu, dodaci, obustave, sati and masa. Each field has a plain getter and
 * setter, and nothing is computed between them.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class Plate {

    @SerializedName("sifra") private String sifra;
    @SerializedName("naziv") private String naziv;

    /**
     * Every amount is a primitive double, so a missing JSON key reads as 0.0 and no amount can be
     * null, unlike the boxed Doubles in OtvoreneStavke.
     */
    @SerializedName("neto") private double neto;
    @SerializedName("brutoii") private double brutoii;
    @SerializedName("bruto") private double bruto;

    /**
     * zaisplatu is stored as received and is not derived here from neto, dodaci and obustave, so
     * any relation among these values comes from the JSON.
     */
    @SerializedName("zaisplatu") private double zaisplatu;
    @SerializedName("dodaci") private double dodaci;
    @SerializedName("obustave") private double obustave;
    @SerializedName("sati") private double sati;
    @SerializedName("masa") private double masa;

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public double getNeto() {
        return neto;
    }

    public void setNeto(double neto) {
        this.neto = neto;
    }

    public double getBruto() {
        return bruto;
    }

    public void setBruto(double bruto) {
        this.bruto = bruto;
    }

    public double getZaisplatu() {
        return zaisplatu;
    }

    public void setZaisplatu(double zaisplatu) {
        this.zaisplatu = zaisplatu;
    }

    public double getDodaci() {
        return dodaci;
    }

    public void setDodaci(double dodaci) {
        this.dodaci = dodaci;
    }

    public double getObustave() {
        return obustave;
    }

    public void setObustave(double obustave) {
        this.obustave = obustave;
    }

    public double getSati() {
        return sati;
    }

    public void setSati(double sati) {
        this.sati = sati;
    }

    public double getBrutoii() {
        return brutoii;
    }

    public void setBrutoii(double brutoii) {
        this.brutoii = brutoii;
    }

    public double getMasa() {
        return masa;
    }

    public void setMasa(double masa) {
        this.masa = masa;
    }
}
