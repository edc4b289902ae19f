/*
 * Holds one record that Gson decodes from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel and readFromParcel handle the five fields in the same order with
 * matching types, because a Parcel stores only values in sequence. CREATOR rebuilds instances
 * through the Parcel constructor. The other methods are plain accessors with no checks.
 */
package ba.eline.android.ami.klase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GlavnaKnjiga implements Parcelable{
    @SerializedName("kupacdobavljac") String kupacDobavljac;
    @SerializedName("sifra") String sifra;
    @SerializedName("naziv") String naziv;
    @SerializedName("iznos") Double iznos;
    /**
     * Primitive int, so a missing key decodes to 0; it is parceled with writeInt and readInt.
     */
    @SerializedName("datumpromjene") int datumpromjene;

    public GlavnaKnjiga(){

    }

    public GlavnaKnjiga(Parcel in){
        readFromParcel(in);
    }

    /**
     * Sets all five fields directly. iznos may be passed as null and stays null through parceling.
     */
    public GlavnaKnjiga(String kupacDobavljac, String sifra, String naziv, Double iznos, int datumpromjene){
        this.kupacDobavljac = kupacDobavljac;
        this.sifra = sifra;
        this.naziv = naziv;
        this.iznos = iznos;
        this.datumpromjene = datumpromjene;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(kupacDobavljac);
        dest.writeString(sifra);
        dest.writeString(naziv);
        // writeValue keeps iznos boxed, so a null value is written as null.
        dest.writeValue(iznos);
        dest.writeInt(datumpromjene);
    }

    private void readFromParcel(Parcel in){
        kupacDobavljac = in.readString();
        sifra = in.readString();
        naziv = in.readString();
        // Reads back null when null was written, matching the boxed field type.
        iznos = (Double) in.readValue(Double.class.getClassLoader());
        datumpromjene = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public and
     * static.
     */
    public static final Parcelable.Creator<GlavnaKnjiga> CREATOR = new Parcelable.Creator<GlavnaKnjiga>(){
        public GlavnaKnjiga createFromParcel(Parcel parcel) {
            return new GlavnaKnjiga(parcel);
        }

        public GlavnaKnjiga[] newArray(int size) {
            return new GlavnaKnjiga[size];
        }
    };


    public String getKupacDobavljac() {
        return kupacDobavljac;
    }

    public void setKupacDobavljac(String kupacDobavljac) {
        this.kupacDobavljac = kupacDobavljac;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Double getIznos() {
        return iznos;
    }

    public void setIznos(Double iznos) {
        this.iznos = iznos;
    }

    public int getDatumpromjene() {
        return datumpromjene;
    }

    public void setDatumpromjene(int datumpromjene) {
        this.datumpromjene = datumpromjene;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
