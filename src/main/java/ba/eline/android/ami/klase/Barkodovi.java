/*
 * Holds one record mapped from JSON by Gson through @SerializedName, with an accessor pair per
 * field. Three constructors cover three cases: an empty object for Gson, an object keyed only by
 * firmaID and barkod, and an object with all six fields set.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class Barkodovi {
    @SerializedName("firmaid") private String firmaID;
    @SerializedName("barkod") private String barkod;
    @SerializedName("bar_sifra") private String sifra;
    @SerializedName("multiplikator") private int multiplikator;
    @SerializedName("popustpos") private double popustpos;
    @SerializedName("opisbarkoda") private String opisBarkoda;

    public Barkodovi(){
        
    }

    /**
     * Leaves sifra and opisBarkoda null, multiplikator 0 and popustpos 0.0.
     */
    public Barkodovi(String firmaID, String barkod){
        this.firmaID =  firmaID;
        this.barkod = barkod;
    }

    /**
     * The parameters follow field declaration order. The last one, opisbarkoda, differs from the
     * field opisBarkoda only in case.
     */
    public Barkodovi(String firmaID, String barkod, String sifra, int multiplikator, double popustpos, String opisbarkoda){
        this.firmaID = firmaID;
        this.barkod = barkod;
        this.sifra = sifra;
        this.multiplikator = multiplikator;
        this.popustpos = popustpos;
        this.opisBarkoda = opisbarkoda;
    }

    public String getFirmaID() {
        return firmaID;
    }

    public void setFirmaID(String firmaID) {
        this.firmaID = firmaID;
    }

    public String getBarkod() {
        return barkod;
    }

    public void setBarkod(String barkod) {
        this.barkod = barkod;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public int getMultiplikator() {
        return multiplikator;
    }

    public void setMultiplikator(int multiplikator) {
        this.multiplikator = multiplikator;
    }

    public double getPopustpos() {
        return popustpos;
    }

    public void setPopustpos(double popustpos) {
        this.popustpos = popustpos;
    }

    public String getOpisBarkoda() {
        return opisBarkoda;
    }

    public void setOpisBarkoda(String opisBarkoda) {
        this.opisBarkoda = opisBarkoda;
    }
}
