/*
 * Holds one record that Gson maps from JSON, with a crm id, integer date, firm id, fis id, partner
 * name, an IBFU string, status, phone, mobile, address, installation place and a due amount. It
 * holds data only: plain getters and setters, no constructor and no checks.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class Tehnicki {
    @SerializedName("crmid")
    private int crmID;
    /**
     * Kept as a plain int; no format is enforced here.
     */
    @SerializedName("datum")
    private int datum;
    /**
     * Package-private unlike the other fields, so classes in this package can read it directly as
     * well as through the getter.
     */
    @SerializedName("firmaid")
    String firmaID;
    @SerializedName("fisid")
    private int fisID;
    @SerializedName("partnernaziv")
    private String partnerNaziv;
    /**
     * The capitalised field names such as IBFU and Status come from SerializedName keys in
     * lowercase, so getter and field names do not affect the JSON.
     */
    @SerializedName("ibfu")
    private String IBFU;
    /**
     * Status is a String here, not a numeric code, so any text from the JSON is kept as is.
     */
    @SerializedName("status")
    private String Status;
    @SerializedName("telefon")
    private String Telefon;
    @SerializedName("mobitel")
    private String Mobitel;
    @SerializedName("adresa")
    private String Adresa;
    @SerializedName("mjestoinstalacije")
    private String MjestoInstalacije;
    /**
     * Primitive double, so a missing iznosdospjelo key leaves 0.0, which cannot be told apart from
     * a real zero amount.
     */
    @SerializedName("iznosdospjelo")
    private double iznosDospjelo;

    // VRACANJE I POSTAVLJANJE STVARI ---------------------------------

    public String getFirmaID() {
        return firmaID;
    }

    public void setFirmaID(String firmaID) {
        this.firmaID = firmaID;
    }

    public int getCrmID() {
        return crmID;
    }

    public void setCrmID(int crmID) {
        this.crmID = crmID;
    }

    public int getDatum() {
        return datum;
    }

    public void setDatum(int datum) {
        this.datum = datum;
    }

    public int getFisID() {
        return fisID;
    }

    public void setFisID(int fisID) {
        this.fisID = fisID;
    }

    public String getPartnerNaziv() {
        return partnerNaziv;
    }

    public void setPartnerNaziv(String partnerNaziv) {
        this.partnerNaziv = partnerNaziv;
    }

    public String getIBFU() {
        return IBFU;
    }

    public void setIBFU(String IBFU) {
        this.IBFU = IBFU;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTelefon() {
        return Telefon;
    }

    public void setTelefon(String telefon) {
        Telefon = telefon;
    }

    public String getMobitel() {
        return Mobitel;
    }

    public void setMobitel(String mobitel) {
        Mobitel = mobitel;
    }

    public String getAdresa() {
        return Adresa;
    }

    public void setAdresa(String adresa) {
        Adresa = adresa;
    }

    public String getMjestoInstalacije() {
        return MjestoInstalacije;
    }

    public void setMjestoInstalacije(String mjestoInstalacije) {
        MjestoInstalacije = mjestoInstalacije;
    }

    public double getIznosDospjelo() {
        return iznosDospjelo;
    }

    public void setIznosDospjelo(double iznosDospjelo) {
        this.iznosDospjelo = iznosDospjelo;
    }
}
