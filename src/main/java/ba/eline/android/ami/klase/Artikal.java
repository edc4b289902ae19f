/*
 * Holds one record decoded from JSON by Gson, with each field bound to a JSON key through
 * @SerializedName. Every field has a plain getter and setter with no checks or conversion. An
 * instance comes either from Gson, which builds it with the no-argument constructor and then fills
 * fields by key, or from the two-argument constructor. That constructor sets only firmaID and
 * sifra and leaves the rest at their defaults. No method depends on another or on the order of
 * calls.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class Artikal {
    /**
     * Package-private rather than private, so other classes in this package can read and write
     * firmaID directly and bypass the accessors.
     */
    @SerializedName("firmaid") String firmaID;
    @SerializedName("art_sifra")
    private String sifra;
    @SerializedName("art_naziv")
    private String naziv;
    /**
     * Primitive int, so a JSON object without "art_grupa" leaves 0, which cannot be told apart
     * from a real 0.
     */
    @SerializedName("art_grupa")
    private int grupa;
    @SerializedName("grupanaziv")
    private String grupaNaziv;
    @SerializedName("kataloski")
    private String kataloski;
    @SerializedName("jm")
    private String jm;
    @SerializedName("tarifa")
    private String Tarifa;
    /**
     * Boxed Double, unlike the other numbers, so a missing or null "porezpos" stays null. A caller
     * that unboxes getPorezPos() into a double gets a NullPointerException in that case.
     */
    @SerializedName("porezpos")
    private Double PorezPos;
    @SerializedName("danitrajanja")
    private int daniTrajanja;
    @SerializedName("pakovanje")
    private double pakovanje;
    @SerializedName("zamjenski")
    private String zamjenski;
    @SerializedName("marka")
    private String marka;
    @SerializedName("brend")
    private String brend;
    @SerializedName("rang")
    private String rang;
    @SerializedName("orgbroj")
    private String originalniBroj;
    @SerializedName("instrukcije")
    private String instrukcije;
    @SerializedName("proizvodjac")
    private String proizvodjac;

    /**
     * Kept for Gson, which creates the object through this constructor before assigning the mapped
     * fields.
     */
    public Artikal(){

    }

    /**
     * Every other field keeps its default: null for the strings and PorezPos, 0 for grupa and
     * daniTrajanja, and 0.0 for pakovanje.
     */
    public Artikal(String firmaID, String sifra){
        this.firmaID = firmaID;
        this.sifra = sifra;
    }

    public String getFirmaID() {
        return firmaID;
    }

    public void setFirmaID(String firmaID) {
        this.firmaID = firmaID;
    }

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

    public int getGrupa() {
        return grupa;
    }

    public void setGrupa(int grupa) {
        this.grupa = grupa;
    }

    public String getGrupaNaziv() {
        return grupaNaziv;
    }

    public void setGrupaNaziv(String grupaNaziv) {
        this.grupaNaziv = grupaNaziv;
    }

    public String getKataloski() {
        return kataloski;
    }

    public void setKataloski(String kataloski) {
        this.kataloski = kataloski;
    }

    public String getJm() {
        return jm;
    }

    public void setJm(String jm) {
        this.jm = jm;
    }

    public String getTarifa() {
        return Tarifa;
    }

    /**
     * The field name starts with a capital letter, so the parameter does not shadow it and no
     * this. prefix is needed; setPorezPos works the same way.
     */
    public void setTarifa(String tarifa) {
        Tarifa = tarifa;
    }

    public Double getPorezPos() {
        return PorezPos;
    }

    public void setPorezPos(Double porezPos) {
        PorezPos = porezPos;
    }

    public int getDaniTrajanja() {
        return daniTrajanja;
    }

    public void setDaniTrajanja(int daniTrajanja) {
        this.daniTrajanja = daniTrajanja;
    }

    public double getPakovanje() {
        return pakovanje;
    }

    public void setPakovanje(double pakovanje) {
        this.pakovanje = pakovanje;
    }

    public String getZamjenski() {
        return zamjenski;
    }

    public void setZamjenski(String zamjenski) {
        this.zamjenski = zamjenski;
    }

    public String getMarka() {
        return marka;
    }

    public void setMarka(String marka) {
        this.marka = marka;
    }

    public String getBrend() {
        return brend;
    }

    public void setBrend(String brend) {
        this.brend = brend;
    }

    public String getRang() {
        return rang;
    }

    public void setRang(String rang) {
        this.rang = rang;
    }

    public String getOriginalniBroj() {
        return originalniBroj;
    }

    public void setOriginalniBroj(String originalniBroj) {
        this.originalniBroj = originalniBroj;
    }

    public String getInstrukcije() {
        return instrukcije;
    }

    public void setInstrukcije(String instrukcije) {
        this.instrukcije = instrukcije;
    }

    public String getProizvodjac() {
        return proizvodjac;
    }

    public void setProizvodjac(String proizvodjac) {
        this.proizvodjac = proizvodjac;
    }
}
