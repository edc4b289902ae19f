/*
 * Holds one task record that Gson fills from JSON, matching keys to fields through the
 * @SerializedName annotations, and that the rest of the code reads and updates through plain
 * getters and setters. Two static comparators let callers sort lists of these records: one by the
 * type name in tipZadatkaNaziv, ignoring letter case, and one by id from highest to lowest.
 * Neither comparator changes any record, and the class itself holds no shared or static mutable
 * state besides those two comparator instances.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class Zadaci {

    public static Comparator<Zadaci> ZadKategorijaComparator = new Comparator<Zadaci>() {

        @Override
        public int compare(Zadaci z1, Zadaci z2) {

            // Both tasks must have tipZadatkaNaziv set before sorting, because toUpperCase on a
            // null name throws a NullPointerException.
            String zKategorijaNaziv1 = z1.getTipZadatkaNaziv().toUpperCase();
            String zKategorijaNaziv2 = z2.getTipZadatkaNaziv().toUpperCase();

            return zKategorijaNaziv1.compareTo(zKategorijaNaziv2);
        }
    };

    /**
     * Sorts by id in descending order by subtracting the first id from the second. For tasks with
     * ids 5 and 9, compare(task5, task9) returns 9 - 5 = 4, which is positive, so the task with id
     * 9 is placed first.
     */
    public static Comparator<Zadaci> ZadIDComparatorDesc = new Comparator<Zadaci>() {

        @Override
        public int compare(Zadaci z1, Zadaci z2) {

            int id1 = z1.getId();
            int id2 = z2.getId();

            return id2 - id1;
        }
    };

    /**
     * Annotated fields read the JSON key named in the annotation. pregledan, partnerNaziv,
     * tipNaziv, poslan and tipZadatkaNaziv carry no explicit key, so Gson matches them under its
     * configured field naming, or they are filled only through their setters.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("zadatak")
    private String zadatak;

    @SerializedName("status")
    private int status;

    private int pregledan;

    @SerializedName("userid")
    private String userID;

    @SerializedName("odgovor")
    private String odgovor;

    @SerializedName("tipzadatka")
    private int tip;

    private String partnerNaziv;

    private String tipNaziv;

    @SerializedName("datum")
    private int datum;

    @SerializedName("serbr")
    private String serBr;

    @SerializedName("sifra")
    private String sifrA;

    @SerializedName("partner")
    private String partneR;

    @SerializedName("otacid")
    private int otacID;

    private int poslan;

    /**
     * These are primitive doubles, so a record whose JSON lacks "zlat" or "zlng" keeps them at 0.0
     * rather than null.
     */
    @SerializedName("zlat")
    private double zLat;

    @SerializedName("zlng")
    private double zLng;

    @SerializedName("interniid")
    private int interniID;

    @SerializedName("vrijeme")
    private String vrijeme;

    @SerializedName("vrijemeod")
    private String vrijemeOd;

    @SerializedName("vrijemedo")
    private String vrijemeDo;

    /**
     * Unlike the other fields this one is not private, so classes in the same package can read and
     * write it directly as well as through the accessors.
     */
    @SerializedName("firmaid")
    String firmaID;

    private String tipZadatkaNaziv;

    public String getFirmaID() {
        return firmaID;
    }

    public void setFirmaID(String firmaID) {
        this.firmaID = firmaID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZadatak() {
        return zadatak;
    }

    public void setZadatak(String zadatak) {
        this.zadatak = zadatak;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOdgovor() {
        return odgovor;
    }

    public void setOdgovor(String odgovor) {
        this.odgovor = odgovor;
    }

    public int getTip() {
        return tip;
    }

    /**
     * The parameter name differs from the field, but the value is stored in tip, which is the
     * field Gson fills from the "tipzadatka" key and getTip returns.
     */
    public void setTip(int zKategorija) {
        this.tip = zKategorija;
    }

    public String getPartnerNaziv() {
        return partnerNaziv;
    }

    public void setPartnerNaziv(String partnerNaziv) {
        this.partnerNaziv = partnerNaziv;
    }

    public String getTipNaziv() {
        return tipNaziv;
    }

    public void setTipNaziv(String tipNaziv) {
        this.tipNaziv = tipNaziv;
    }

    public int getPregledan() {
        return pregledan;
    }

    public void setPregledan(int pregledan) {
        this.pregledan = pregledan;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getDatum() {
        return datum;
    }

    public void setDatum(int datum) {
        this.datum = datum;
    }

    public String getSerBr() {
        return serBr;
    }

    public void setSerBr(String serBr) {
        this.serBr = serBr;
    }

    public String getSifrA() {
        return sifrA;
    }

    public void setSifrA(String sifrA) {
        this.sifrA = sifrA;
    }

    public String getPartneR() {
        return partneR;
    }

    public void setPartneR(String partneR) {
        this.partneR = partneR;
    }

    public int getOtacID() {
        return otacID;
    }

    public void setOtacID(int otacID) {
        this.otacID = otacID;
    }

    public int getPoslan() {
        return poslan;
    }

    public void setPoslan(int poslan) {
        this.poslan = poslan;
    }

    public double getzLat() {
        return zLat;
    }

    public void setzLat(double zLat) {
        this.zLat = zLat;
    }

    public double getzLng() {
        return zLng;
    }

    public void setzLng(double zLng) {
        this.zLng = zLng;
    }

    public int getInterniID() {
        return interniID;
    }

    public void setInterniID(int interniID) {
        this.interniID = interniID;
    }

    public String getVrijeme() {
        return vrijeme;
    }

    public void setVrijeme(String vrijeme) {
        this.vrijeme = vrijeme;
    }

    public String getVrijemeOd() {
        return vrijemeOd;
    }

    public void setVrijemeOd(String vrijemeOd) {
        this.vrijemeOd = vrijemeOd;
    }

    public String getVrijemeDo() {
        return vrijemeDo;
    }

    public void setVrijemeDo(String vrijemeDo) {
        this.vrijemeDo = vrijemeDo;
    }

    /**
     * This value is the sort key that ZadKategorijaComparator reads for each task.
     */
    public String getTipZadatkaNaziv() {
        return tipZadatkaNaziv;
    }

    public void setTipZadatkaNaziv(String tipZadatkaNaziv) {
        this.tipZadatkaNaziv = tipZadatkaNaziv;
    }
}
