/*
 * Holds one record decoded by Gson, mapping eleven JSON keys onto package-private fields through
 * @SerializedName, with a getter and a setter for each. No constructor is declared, so Gson fills
 * an instance created through the implicit empty constructor. Every field except firmaID,
 * firmaNaziv and firmaURI is a primitive int, so a missing key leaves 0.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class Firma {
    /**
     * Package-private, so classes in this package can bypass the accessors.
     */
    @SerializedName("firmaid") String firmaID;
    @SerializedName("firmanaziv") String firmaNaziv;
    @SerializedName("furi") String firmaURI;
    /**
     * Stored as raw ints with no range check, so whatever value the JSON carries is kept as it is.
     */
    @SerializedName("fgk") int pravoGK;
    @SerializedName("fpredracuni") int pravoPredracuna;
    @SerializedName("frabat") int pravoRabat;
    @SerializedName("fnarudzbe") int pravoNarudzbe;
    @SerializedName("fulazidobav") int pravoUlazi;
    @SerializedName("finventure") int pravoInventure;
    @SerializedName("fplate") int pravoPlate;
    /**
     * Read from the key "fami", which differs from the Java name. Renaming the field does not
     * change the JSON binding, but changing the annotation does.
     */
    @SerializedName("fami") int brojLicenci;

    public String getFirmaID() {
        return firmaID;
    }

    public void setFirmaID(String firmaID) {
        this.firmaID = firmaID;
    }

    public String getFirmaNaziv() {
        return firmaNaziv;
    }

    public void setFirmaNaziv(String firmaNaziv) {
        this.firmaNaziv = firmaNaziv;
    }

    public String getFirmaURI() {
        return firmaURI;
    }

    public void setFirmaURI(String firmaURI) {
        this.firmaURI = firmaURI;
    }

    public int getPravoGK() {
        return pravoGK;
    }

    public void setPravoGK(int pravoGK) {
        this.pravoGK = pravoGK;
    }

    public int getPravoPredracuna() {
        return pravoPredracuna;
    }

    public void setPravoPredracuna(int pravoPredracuna) {
        this.pravoPredracuna = pravoPredracuna;
    }

    public int getPravoRabat() {
        return pravoRabat;
    }

    public void setPravoRabat(int pravoRabat) {
        this.pravoRabat = pravoRabat;
    }

    public int getPravoNarudzbe() {
        return pravoNarudzbe;
    }

    public void setPravoNarudzbe(int pravoNarudzbe) {
        this.pravoNarudzbe = pravoNarudzbe;
    }

    public int getPravoUlazi() {
        return pravoUlazi;
    }

    public void setPravoUlazi(int pravoUlazi) {
        this.pravoUlazi = pravoUlazi;
    }
    public int getPravoInventure(){
        return pravoInventure;
    }

    public void setPravoInventure(int pravoInventure){
        this.pravoInventure = pravoInventure;
    }

    public int getPravoPlate(){
        return pravoPlate;
    }

    public void setPravoPlate(int pravoPlate){
        this.pravoPlate = pravoPlate;
    }

    public int getBrojLicenci(){
        return brojLicenci;
    }

    public void setBrojLicenci(int brojLicenci){
        this.brojLicenci = brojLicenci;
    }
}
