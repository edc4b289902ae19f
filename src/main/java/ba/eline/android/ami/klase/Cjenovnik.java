/*
 * Holds one row decoded from JSON by Gson and passes it between Android components as a
 * Parcelable. writeToParcel writes all thirteen fields. readFromParcel, reached through CREATOR
 * and the Parcel constructor, reads them back in exactly the same order and with the same types. A
 * Parcel stores values in sequence without field names, so adding, removing or reordering a field
 * in one method needs the identical change in the other. The remaining methods are plain
 * accessors.
 */
package ba.eline.android.ami.klase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Cjenovnik implements Parcelable {
    @SerializedName("firmaid") String firmaID;
    @SerializedName("skc_skladiste") private int skladiste;
    @SerializedName("skc_sifra") private String sifra;
    @SerializedName("nazivartikla") private String artikalNaziv;
    @SerializedName("vpc") private double vpc;
    @SerializedName("mpc") private double mpc;
    @SerializedName("stanje") private double stanje;
    private double popusti;
    private double kolicina;
    private String kataloskiBroj;
    private int granicaKolicine;
    private String artZamjenski;
    @SerializedName("lokacija") private String Lokacija;

    public Cjenovnik() {
    }

    /**
     * Leaves every other field null or zero.
     */
    public Cjenovnik(String firmaID, int skladiste, String sifra){
        this.firmaID = firmaID;
        this.skladiste = skladiste;
        this.sifra = sifra;
    }

    /**
     * CREATOR builds instances through this constructor, which fills every field from the Parcel
     * in write order.
     */
    public Cjenovnik(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flage){
        dest.writeString(firmaID);
        dest.writeInt(skladiste);
        dest.writeString(sifra);
        dest.writeString(artikalNaziv);
        dest.writeDouble(vpc);
        dest.writeDouble(mpc);
        dest.writeDouble(stanje);
        dest.writeDouble(popusti);
        dest.writeDouble(kolicina);
        dest.writeString(kataloskiBroj);
        // Written as an int, not a double, so readFromParcel must call readInt at the matching
        // position. A mismatch in width would shift every later read.
        dest.writeInt(granicaKolicine);
        dest.writeString(artZamjenski);
        dest.writeString(Lokacija);
    }

    private void readFromParcel(Parcel in){
        firmaID = in.readString();
        skladiste = in.readInt();
        sifra = in.readString();
        artikalNaziv = in.readString();
        vpc = in.readDouble();
        mpc = in.readDouble();
        stanje = in.readDouble();
        popusti = in.readDouble();
        kolicina = in.readDouble();
        kataloskiBroj = in.readString();
        granicaKolicine = in.readInt();
        artZamjenski = in.readString();
        Lokacija = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild objects from a Parcel, so
     * it must stay public, static and named this way.
     */
    public static final Parcelable.Creator<Cjenovnik> CREATOR = new Parcelable.Creator<Cjenovnik>(){
        public Cjenovnik createFromParcel(Parcel parcel) {
            return new Cjenovnik(parcel);
        }

        public Cjenovnik[] newArray(int size) {
            return new Cjenovnik[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getFirmaID() {
        return firmaID;
    }

    public void setFirmaID(String firmaID) {
        this.firmaID = firmaID;
    }

    public int getSkladiste() {
        return skladiste;
    }

    public void setSkladiste(int skladiste) {
        this.skladiste = skladiste;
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

    public double getPopusti() {
        return popusti;
    }

    public void setPopusti(double popusti) {
        this.popusti = popusti;
    }

    public double getKolicina() {
        return kolicina;
    }

    public void setKolicina(double kolicina) {
        this.kolicina = kolicina;
    }

    public String getKataloskiBroj() {
        return kataloskiBroj;
    }

    public void setKataloskiBroj(String kataloskiBroj) {
        this.kataloskiBroj = kataloskiBroj;
    }

    public int getGranicaKolicine() {
        return granicaKolicine;
    }

    public void setGranicaKolicine(int granicaKolicine) {
        this.granicaKolicine = granicaKolicine;
    }

    public String getArtZamjenski() {
        return artZamjenski;
    }

    public void setArtZamjenski(String artZamjenski) {
        this.artZamjenski = artZamjenski;
    }

    public String getLokacija() {
        return Lokacija;
    }

    public void setLokacija(String lokacija) {
        Lokacija = lokacija;
    }
}
