/*
 * Carries one record's values as Gson decodes them, with each field tied to a JSON key through
 * @SerializedName. There is a getter and a setter per field and no other logic. The class declares
 * no constructor, so Java supplies an empty one, and Gson uses it before filling the fields by
 * key.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class ArtikalInfo {
    /**
     * Package-private, so classes in this package can reach it without the accessors.
     */
    @SerializedName("firmaid") String firmaID;
    @SerializedName("skladistenaziv") private String skladistenaziv;
    /**
     * The key here is "sifra", whereas Artikal reads its sifra field from "art_sifra"; the same
     * Java name maps to a different JSON key in each class.
     */
    @SerializedName("sifra") private String sifra;
    @SerializedName("artikalnaziv") private String artikalNaziv;
    /**
     * All six numeric fields are primitive double, so a missing or null key leaves 0.0 and a
     * stored zero cannot be told apart from an absent value.
     */
    @SerializedName("vpc") private double vpc;
    @SerializedName("mpc") private double mpc;
    @SerializedName("stanje") private double stanje;
    @SerializedName("raspolozivo") private double raspolozivo;
    @SerializedName("kataloskibroj") private String kataloskiBroj;
    @SerializedName("zamjenskagrupa") private String zamjenskaGrupa;
    /**
     * Read from its own key, separate from stanje; nothing in this class links or compares the
     * two.
     */
    @SerializedName("trenutnostanje") private double trenutnostanje;
    @SerializedName("lokacija") private String lokacija;

    public String getFirmaID() {
        return firmaID;
    }

    public void setFirmaID(String firmaID) {
        this.firmaID = firmaID;
    }

    public String getSkladistenaziv() {
        return skladistenaziv;
    }

    public void setSkladistenaziv(String skladistenaziv) {
        this.skladistenaziv = skladistenaziv;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getArtikalNaziv() {
        return artikalNaziv;
    }

    public void setArtikalNaziv(String artikalNaziv) {
        this.artikalNaziv = artikalNaziv;
    }

    public double getVpc() {
        return vpc;
    }

    public void setVpc(double vpc) {
        this.vpc = vpc;
    }

    public double getMpc() {
        return mpc;
    }

    public void setMpc(double mpc) {
        this.mpc = mpc;
    }

    public double getStanje() {
        return stanje;
    }

    public void setStanje(double stanje) {
        this.stanje = stanje;
    }

    public double getRaspolozivo() {
        return raspolozivo;
    }

    public void setRaspolozivo(double raspolozivo) {
        this.raspolozivo = raspolozivo;
    }

    public String getKataloskiBroj() {
        return kataloskiBroj;
    }

    public void setKataloskiBroj(String kataloskiBroj) {
        this.kataloskiBroj = kataloskiBroj;
    }

    public String getZamjenskaGrupa() {
        return zamjenskaGrupa;
    }

    public void setZamjenskaGrupa(String zamjenskaGrupa) {
        this.zamjenskaGrupa = zamjenskaGrupa;
    }

    public double getTrenutnostanje() {
        return trenutnostanje;
    }

    public void setTrenutnostanje(double trenutnostanje) {
        this.trenutnostanje = trenutnostanje;
    }

    public String getLokacija() {
        return lokacija;
    }

    public void setLokacija(String lokacija) {
        this.lokacija = lokacija;
    }
}
