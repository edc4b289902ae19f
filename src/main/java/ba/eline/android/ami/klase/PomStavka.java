/*
 * Holds the ids id and pmzid, the Strings sifra, nazivArtikla, barkod and ean128, and a kolicina,
 * and passes them between Android components as a Parcelable without any Gson annotations.
 * writeToParcel and readFromParcel handle the fields in the same order, and CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package ba.eline.android.ami.klase;

import android.os.Parcel;
import android.os.Parcelable;

public class PomStavka implements Parcelable {
    int id;
    int pmzid;
    String sifra;
    String nazivArtikla;
    String barkod;
    /**
     * As a boxed Double it can be null in memory, but it does not stay null across parceling.
     */
    Double kolicina;
    String ean128;

    public PomStavka() {
    }

    public PomStavka(Parcel in) {
        readFromParcel(in);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order that writeToParcel writes. kolicina comes back through readDouble
     * and is autoboxed, so it is never null after unparceling.
     */
    private void readFromParcel(Parcel in) {
        id = in.readInt();
        pmzid = in.readInt();
        sifra = in.readString();
        nazivArtikla = in.readString();
        barkod = in.readString();
        kolicina = in.readDouble();
        ean128 = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(pmzid);
        dest.writeString(sifra);
        dest.writeString(nazivArtikla);
        dest.writeString(barkod);
        // A null kolicina is written as 0d, so after a round trip null becomes 0.0, while a value
        // such as 2.5 comes back as 2.5.
        dest.writeDouble(kolicina != null ? kolicina : 0d);
        dest.writeString(ean128);
    }

    public static final Parcelable.Creator<PomStavka> CREATOR = new Parcelable.Creator<PomStavka>() {

        public PomStavka createFromParcel(Parcel in) {
            return new PomStavka(in);
        }

        public PomStavka[] newArray(int size) {
            return new PomStavka[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPmzid() {
        return pmzid;
    }

    public void setPmzid(int pmzid) {
        this.pmzid = pmzid;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getBarkod() {
        return barkod;
    }

    public void setBarkod(String barkod) {
        this.barkod = barkod;
    }

    public Double getKolicina() {
        return kolicina;
    }

    public void setKolicina(Double kolicina) {
        this.kolicina = kolicina;
    }

    public String getEan128() {
        return ean128;
    }

    public void setEan128(String ean128) {
        this.ean128 = ean128;
    }

}
