/*
 * Carries one document header, with fields such as warehouse, customer, recipient, totals and
 * status, which Gson fills from JSON using the keys given in @SerializedName. The class also
 * implements Android's Parcelable so it can be passed between components. writeToParcel flattens
 * the fields in a fixed order, and CREATOR rebuilds an object through the Parcel constructor,
 * which hands the work to readFromParcel. Those two methods must stay in the same order with the
 * same types. One difference between the JSON path and the parcel path is that a null vpv or mpv
 * comes back from a parcel as 0.0.
 */
package ba.eline.android.ami.klase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Zaglavlje implements Parcelable {

    /**
     * Several JSON keys differ from their field names: id reads "rmzid", broj reads "dok" and
     * datum reads "datumdok". Renaming a field therefore leaves the JSON mapping intact, but
     * changing a key string changes which JSON value lands in the field.
     */
    @SerializedName("rmzid")
    int id;
    @SerializedName("firmaid")
    String firmaID;
    @SerializedName("skladiste")
    int skladiste;
    @SerializedName("skladistenaziv")
    String skladistenaziv;
    @SerializedName("dok")
    String broj;
    @SerializedName("datumdok")
    int datum;
    @SerializedName("kupac")
    String kupac;
    @SerializedName("kupacnaziv")
    String kupacnaziv;
    @SerializedName("primalac")
    String primalac;
    @SerializedName("primalacnaziv")
    String primalacnaziv;
    @SerializedName("podvd")
    String podvd;
    @SerializedName("vd")
    int vd;
    @SerializedName("obrjed")
    String obrjed;
    @SerializedName("obrjednaziv")
    String obrjednaziv;
    @SerializedName("napomena")
    String napomena;
    @SerializedName("oznaka")
    String oznaka;
    /**
     * These two are boxed Doubles, so when the JSON key is missing or holds null they stay null.
     * writeToParcel has to handle that null case.
     */
    @SerializedName("vpv")
    Double vpv;
    @SerializedName("mpv")
    Double mpv;
    @SerializedName("nacinplacanja")
    int nacinplacanja;
    @SerializedName("status")
    int status;
    @SerializedName("narudzbakupca")
    String narudzbakupca;

    @SerializedName("internibroj")
    int interniBroj;

    public Zaglavlje() {
    }

    /**
     * Only id is set. The int fields stay 0, and the String fields and vpv and mpv stay null.
     */
    public Zaglavlje(int id) {
        this.id = id;
    }

    /**
     * The parcel must have been written by writeToParcel, because readFromParcel reads values back
     * purely by position.
     */
    public Zaglavlje(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects from a parcel. newArray
     * returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<Zaglavlje> CREATOR = new Parcelable.Creator<Zaglavlje>() {

        public Zaglavlje createFromParcel(Parcel in) {
            return new Zaglavlje(in);
        }

        public Zaglavlje[] newArray(int size) {
            return new Zaglavlje[size];
        }

    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order of these writes is the parcel format that readFromParcel depends on. It does
        // not follow the field declarations: firmaID comes before id, and primalac comes before
        // kupacnaziv. Swapping two writes of the same type would not raise an error; it would
        // quietly put values into the wrong fields.
        dest.writeString(firmaID);
        dest.writeInt(id);
        dest.writeInt(skladiste);
        dest.writeString(skladistenaziv);
        dest.writeString(broj);
        dest.writeInt(datum);
        dest.writeString(kupac);
        dest.writeString(primalac);
        dest.writeString(kupacnaziv);
        dest.writeString(primalacnaziv);
        dest.writeInt(vd);
        dest.writeString(podvd);
        dest.writeString(obrjed);
        dest.writeString(obrjednaziv);
        dest.writeString(napomena);
        dest.writeString(oznaka);
        // A null total is written as 0.0 because writeDouble takes a primitive. If vpv is null on
        // the sending side, getVpv on the rebuilt copy returns 0.0, so a round trip through a
        // parcel does not preserve null.
        dest.writeDouble(vpv != null ? vpv : 0d);
        dest.writeDouble(mpv != null ? mpv : 0d);
        dest.writeInt(nacinplacanja);
        dest.writeInt(status);
        dest.writeString(narudzbakupca);
        dest.writeInt(interniBroj);
    }

    private void readFromParcel(Parcel in) {
        // Each read must match the write at the same position in writeToParcel, in both type and
        // order. If the order drifts, every later field is read from the wrong place.
        firmaID = in.readString();
        id = in.readInt();
        skladiste = in.readInt();
        skladistenaziv = in.readString();
        broj = in.readString();
        datum = in.readInt();
        kupac = in.readString();
        primalac = in.readString();
        kupacnaziv = in.readString();
        primalacnaziv = in.readString();
        vd = in.readInt();
        podvd = in.readString();
        obrjed = in.readString();
        obrjednaziv = in.readString();
        napomena = in.readString();
        oznaka = in.readString();
        // The primitive returned by readDouble is autoboxed, so after reading from a parcel vpv
        // and mpv are never null.
        vpv = in.readDouble();
        mpv = in.readDouble();
        nacinplacanja = in.readInt();
        status = in.readInt();
        narudzbakupca = in.readString();
        interniBroj = in.readInt();
    }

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

    public int getSkladiste() {
        return skladiste;
    }

    public void setSkladiste(int skladiste) {
        this.skladiste = skladiste;
    }

    public String getSkladistenaziv() {
        return skladistenaziv;
    }

    public void setSkladistenaziv(String skladistenaziv) {
        this.skladistenaziv = skladistenaziv;
    }

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public int getDatum() {
        return datum;
    }

    public void setDatum(int datum) {
        this.datum = datum;
    }

    public String getKupac() {
        return kupac;
    }

    public void setKupac(String kupac) {
        this.kupac = kupac;
    }

    public String getPrimalac() {
        return primalac;
    }

    public void setPrimalac(String primalac) {
        this.primalac = primalac;
    }

    public String getKupacnaziv() {
        return kupacnaziv;
    }

    public void setKupacnaziv(String kupacnaziv) {
        this.kupacnaziv = kupacnaziv;
    }

    public String getPrimalacnaziv() {
        return primalacnaziv;
    }

    public void setPrimalacnaziv(String primalacnaziv) {
        this.primalacnaziv = primalacnaziv;
    }

    public String getPodvd() {
        return podvd;
    }

    public void setPodvd(String podvd) {
        this.podvd = podvd;
    }

    public String getObrjed() {
        return obrjed;
    }

    public void setObrjed(String obrjed) {
        this.obrjed = obrjed;
    }

    public String getObrjednaziv() {
        return obrjednaziv;
    }

    public void setObrjednaziv(String obrjednaziv) {
        this.obrjednaziv = obrjednaziv;
    }

    public String getNapomena() {
        return napomena;
    }

    public void setNapomena(String napomena) {
        this.napomena = napomena;
    }

    public int getVd() {
        return vd;
    }

    public void setVd(int vd) {
        this.vd = vd;
    }

    /**
     * This can return null for an object built by Gson or by a constructor, but never for one
     * rebuilt from a parcel.
     */
    public Double getVpv() {
        return vpv;
    }

    public void setVpv(Double vpv) {
        this.vpv = vpv;
    }

    public Double getMpv() {
        return mpv;
    }

    public void setMpv(Double mpv) {
        this.mpv = mpv;
    }

    public String getOznaka() {
        return oznaka;
    }

    public void setOznaka(String oznaka) {
        this.oznaka = oznaka;
    }

    public int getNacinplacanja() {
        return nacinplacanja;
    }

    public void setNacinplacanja(int nacinplacanja) {
        this.nacinplacanja = nacinplacanja;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNarudzbakupca() {
        return narudzbakupca;
    }

    public void setNarudzbakupca(String narudzbakupca) {
        this.narudzbakupca = narudzbakupca;
    }

    public int getInterniBroj() {
        return interniBroj;
    }

    public void setInterniBroj(int interniBroj) {
        this.interniBroj = interniBroj;
    }
}
