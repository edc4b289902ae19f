/*
 * Holds one partner record read from JSON by Gson and moves it between Android components as a
 * Parcelable. writeToParcel and readFromParcel handle the same fields in the same fixed order:
 * Strings with writeString/readString, the two ints with writeInt/readInt and the six Double
 * fields with writeValue/readValue. CREATOR builds new instances through the Parcel constructor.
 * The accessors only read or assign single fields, with no checks and no derived values.
 */
package ba.eline.android.ami.klase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Partner implements Parcelable {

    /**
     * Each JSON key is a lowercase form of its field name, such as dogovorenidpo for
     * dogovoreniDpo, and Gson matches on these keys, not on the field names.
     */
    @SerializedName("firmaid")
    String firmaID;
    @SerializedName("sifra")
    String sifra;
    @SerializedName("p_naziv")
    String naziv;
    @SerializedName("telefon")
    String telefon;
    @SerializedName("grad")
    String grad;
    @SerializedName("tippartnera")
    String tipPartnera;
    /**
     * This is a primitive int, so a missing dogovorenidpo key leaves it at 0, while the boxed
     * Double fields stay null.
     */
    @SerializedName("dogovorenidpo")
    int dogovoreniDpo;
    @SerializedName("maksimalnidug")
    Double maksimalniDug;
    @SerializedName("upozorenje")
    String upozorenje;
    @SerializedName("saldo")
    Double saldo;
    /**
     * It is kept as the raw String from JSON, and the class never parses it as a date.
     */
    @SerializedName("datumzadnjeuplate")
    String datumZadnjeUplate;
    @SerializedName("dugdpo")
    Double dugDpo;
    @SerializedName("adresa")
    String adresa;
    @SerializedName("povrsina")
    Double povrsina;
    @SerializedName("longitude")
    Double longitude;
    @SerializedName("latitude")
    Double latitude;
    @SerializedName("centralakupca")
    String centralaKupca;
    @SerializedName("obrjed")
    String obrJed;
    @SerializedName("obrjednaziv")
    String obrJedNaziv;
    @SerializedName("kupacprimalac")
    int kupacPrimalac;
    @SerializedName("fax")
    String fax;
    @SerializedName("mobitel")
    String mobitel;
    @SerializedName("email")
    String email;
    @SerializedName("napomena")
    String napomena;
    @SerializedName("kontaktosoba")
    String kontaktOsoba;
    @SerializedName("direktor")
    String direktor;

    /**
     * Every field keeps its default here: null for the Strings and Doubles, and 0 for the two
     * ints.
     */
    public Partner() {
    }

    /**
     * Sets only the two key fields and leaves every other field at its default.
     */
    public Partner(String firmaID, String sifra) {
        this.firmaID = firmaID;
        this.sifra = sifra;
    }

    /**
     * CREATOR uses this to rebuild an instance, reading the Parcel in the exact order that
     * writeToParcel wrote it.
     */
    public Partner(Parcel in) {
        readFromParcel(in);
    }

    /**
     * This returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each write must match readFromParcel in position and type, because a Parcel keeps no field
     * names. Moving, adding or dropping one write without the matching read shifts every later
     * field, so those fields get the wrong values or the read fails.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also carries null, so a null String field comes back null after unparceling.
        dest.writeString(firmaID);
        dest.writeString(sifra);
        dest.writeString(naziv);
        dest.writeString(telefon);
        dest.writeString(grad);
        dest.writeString(tipPartnera);
        dest.writeInt(dogovoreniDpo);
        // The Double fields go through writeValue, so a null value travels as null.
        dest.writeValue(maksimalniDug);
        dest.writeString(upozorenje);
        dest.writeValue(saldo);
        dest.writeString(datumZadnjeUplate);
        dest.writeValue(dugDpo);
        dest.writeString(adresa);
        dest.writeValue(povrsina);
        dest.writeValue(longitude);
        dest.writeValue(latitude);
        dest.writeString(centralaKupca);
        dest.writeString(obrJed);
        dest.writeString(obrJedNaziv);
        // This second int is written between obrJedNaziv and fax, and readFromParcel reads it at
        // the same position.
        dest.writeInt(kupacPrimalac);
        dest.writeString(fax);
        dest.writeString(mobitel);
        dest.writeString(email);
        dest.writeString(napomena);
        dest.writeString(kontaktOsoba);
        dest.writeString(direktor);
    }

    /**
     * Assigns the fields in the same order that writeToParcel wrote them, from firmaID through
     * direktor.
     */
    private void readFromParcel(Parcel in) {
        firmaID = in.readString();
        sifra = in.readString();
        naziv = in.readString();
        telefon = in.readString();
        grad = in.readString();
        tipPartnera = in.readString();
        dogovoreniDpo = in.readInt();
        // readValue returns the boxed Double as written, so after unparceling the Double fields
        // hold the same number or null as before parceling.
        maksimalniDug = (Double) in.readValue(Double.class.getClassLoader());
        upozorenje = in.readString();
        // The cast to Double holds because writeToParcel put a Double or null in this slot, and
        // casting null gives null.
        saldo = (Double) in.readValue(Double.class.getClassLoader());
        datumZadnjeUplate = in.readString();
        dugDpo = (Double) in.readValue(Double.class.getClassLoader());
        adresa = in.readString();
        povrsina = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        centralaKupca = in.readString();
        obrJed = in.readString();
        obrJedNaziv = in.readString();
        kupacPrimalac = in.readInt();
        fax = in.readString();
        mobitel = in.readString();
        email = in.readString();
        napomena = in.readString();
        kontaktOsoba = in.readString();
        direktor = in.readString();
    }

    /**
     * A Parcel reads a Parcelable through this public static field named CREATOR, so the field
     * must keep that name and type.
     */
    public static final Parcelable.Creator<Partner> CREATOR = new Parcelable.Creator<Partner>() {

        public Partner createFromParcel(Parcel in) {
            return new Partner(in);
        }

        // Returns an array of the given size with every element null.
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };

    /**
     * The accessor pair for firmaID is named getFirma/setFirma, so code looking for getFirmaID
     * will not find it.
     */
    public String getFirma() {
        return firmaID;
    }

    public void setFirma(String firmaID) {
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

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getGrad() {
        return grad;
    }

    public void setGrad(String grad) {
        this.grad = grad;
    }

    public String getTipPartnera() {
        return tipPartnera;
    }

    public void setTipPartnera(String tipPartnera) {
        this.tipPartnera = tipPartnera;
    }

    public int getDogovoreniDpo() {
        return dogovoreniDpo;
    }

    public void setDogovoreniDpo(int dogovoreniDpo) {
        this.dogovoreniDpo = dogovoreniDpo;
    }

    /**
     * This may return null when maksimalnidug was absent from the JSON or null in the Parcel, and
     * unboxing it into a double then throws NullPointerException.
     */
    public Double getMaksimalniDug() {
        return maksimalniDug;
    }

    public void setMaksimalniDug(Double maksimalniDug) {
        this.maksimalniDug = maksimalniDug;
    }

    public String getUpozorenje() {
        return upozorenje;
    }

    public void setUpozorenje(String upozorenje) {
        this.upozorenje = upozorenje;
    }

    public Double getSaldo() {
        return saldo;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    public String getDatumZadnjeUplate() {
        return datumZadnjeUplate;
    }

    public void setDatumZadnjeUplate(String datumZadnjeUplate) {
        this.datumZadnjeUplate = datumZadnjeUplate;
    }

    public Double getDugDpo() {
        return dugDpo;
    }

    public void setDugDpo(Double dugDpo) {
        this.dugDpo = dugDpo;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public Double getPovrsina() {
        return povrsina;
    }

    public void setPovrsina(Double povrsina) {
        this.povrsina = povrsina;
    }

    /**
     * longitude and latitude are boxed Doubles kept as given, with no range check.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getCentralaKupca() {
        return centralaKupca;
    }

    public void setCentralaKupca(String centralaKupca) {
        this.centralaKupca = centralaKupca;
    }

    public String getObrJed() {
        return obrJed;
    }

    public void setObrJed(String obrJed) {
        this.obrJed = obrJed;
    }

    public String getObrJedNaziv() {

        return obrJedNaziv;
    }

    public void setObrJedNaziv(String obrJedNaziv) {

        this.obrJedNaziv = obrJedNaziv;
    }

    /**
     * This is a plain int, and it is 0 when the kupacprimalac key is absent.
     */
    public int getKupacPrimalac() {
        return kupacPrimalac;
    }

    public void setKupacPrimalac(int kupacPrimalac) {
        this.kupacPrimalac = kupacPrimalac;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }


    public String getMobitel() {
        return mobitel;
    }

    public void setMobitel(String mobitel) {
        this.mobitel = mobitel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNapomena() {
        return napomena;
    }

    public void setNapomena(String napomena) {
        this.napomena = napomena;
    }

    public String getKontaktOsoba() {
        return kontaktOsoba;
    }

    public void setKontaktOsoba(String kontaktOsoba) {
        this.kontaktOsoba = kontaktOsoba;
    }

    public String getDirektor() {
        return direktor;
    }

    public void setDirektor(String direktor) {
        this.direktor = direktor;
    }
}
