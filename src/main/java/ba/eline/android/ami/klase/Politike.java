/*
 * Holds one record read from JSON by Gson. It has an id and polnaziv; the String fields
 * tippartnera, partner, proizvodjac, marka, rang, grupa, skladiste and sifra; the three double
 * amounts popvp, popmp and poppro; and the two ints prioritet and superprioritet. The class only
 * stores these values, and nothing here selects, ranks or applies a record.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class Politike {

    String firmaid;
    /**
     * The fields are package-private, so classes in ba.eline.android.ami.klase can also read them
     * directly without the getters.
     */
    @SerializedName("id") int id;
    @SerializedName("polnaziv") String polnaziv;
    @SerializedName("tippartnera") String tippartnera;
    @SerializedName("partner") String partner;
    @SerializedName("proizvodjac") String proizvodjac;
    /**
     * These are primitive doubles, so popvp, popmp and poppro read 0.0 when their keys are missing
     * from the JSON.
     */
    @SerializedName("popvp") double popvp;
    @SerializedName("popmp") double popmp;
    @SerializedName("poppro") double poppro;
    /**
     * prioritet and superprioritet are separate ints that are both 0 when absent, and this class
     * never compares them.
     */
    @SerializedName("prioritet") int prioritet;
    @SerializedName("marka") String marka;
    @SerializedName("rang") String rang;
    @SerializedName("superprioritet") int superprioritet;
    @SerializedName("grupa") String grupa;
    @SerializedName("skladiste") String skladiste;
    /**
     * Like the other String fields, sifra stays null when its key is absent from the JSON.
     */
    @SerializedName("sifra") String sifra;

    public String getFirmaid() {
        return firmaid;
    }

    public void setFirmaid(String firmaid) {
        this.firmaid = firmaid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPolnaziv() {
        return polnaziv;
    }

    public void setPolnaziv(String polnaziv) {
        this.polnaziv = polnaziv;
    }

    public String getTippartnera() {
        return tippartnera;
    }

    public void setTippartnera(String tippartnera) {
        this.tippartnera = tippartnera;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getProizvodjac() {
        return proizvodjac;
    }

    public void setProizvodjac(String proizvodjac) {
        this.proizvodjac = proizvodjac;
    }

    public double getPopvp() {
        return popvp;
    }

    public void setPopvp(double popvp) {
        this.popvp = popvp;
    }

    public double getPopmp() {
        return popmp;
    }

    public void setPopmp(double popmp) {
        this.popmp = popmp;
    }

    public double getPoppro() {
        return poppro;
    }

    public void setPoppro(double poppro) {
        this.poppro = poppro;
    }

    public int getPrioritet() {
        return prioritet;
    }

    public void setPrioritet(int prioritet) {
        this.prioritet = prioritet;
    }

    public String getMarka() {
        return marka;
    }

    public void setMarka(String marka) {
        this.marka = marka;
    }

    public String getRang() { return rang; }

    public void setRang(String rang) { this.rang = rang; }

    public int getSuperprioritet() {
        return superprioritet;
    }

    public void setSuperprioritet(int superprioritet) {
        this.superprioritet = superprioritet;
    }

    public String getGrupa() {
        return grupa;
    }

    public void setGrupa(String grupa) {
        this.grupa = grupa;
    }

    public String getSkladiste() {
        return skladiste;
    }

    public void setSkladiste(String skladiste) {
        this.skladiste = skladiste;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }
}
