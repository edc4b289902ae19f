/*
 * Mutable record of twelve fields: two int ids, three strings for code, barcode and article name,
 * two quantities, two prices, an int status, a discount value and a shelf location string. It has
 * no constructor, so callers build it empty and fill it through the setters. Unset fields stay
 * null, 0 or 0.0.
 */
package ba.eline.android.ami.model.paketiklasa;

public class KontrolaStavka {
    int staID;
    int zagID;
    String sifra;
    /**
     * uneseniBarkod is kept separate from sifra. Nothing in this class derives one from the other
     * or checks that they match.
     */
    String uneseniBarkod;
    String nazivArtikla;
    /**
     * narucenaKolicina and izdvojenaKolicina are independent doubles. This class never compares
     * them or limits one by the other, so any such rule must be enforced by the code that calls
     * the setters.
     */
    double narucenaKolicina;
    /**
     * vpc and mpc are stored as raw doubles with no rounding. A value such as 0.1 carries binary
     * floating-point error, so callers should round before display or comparison.
     */
    double vpc;
    double mpc;
    /**
     * This is a plain int with no allowed set of values defined here, so any int is accepted.
     */
    int iStatus;
    double izdvojenaKolicina;
    /**
     * popustPos gets no range check, so negative or large values are stored unchanged.
     */
    double popustPos;
    String lokacijaNaPolici;


    public int getStaID() {
        return staID;
    }

    public void setStaID(int staID) {
        this.staID = staID;
    }

    public int getZagID() {
        return zagID;
    }

    public void setZagID(int zagID) {
        this.zagID = zagID;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getUneseniBarkod() {
        return uneseniBarkod;
    }

    public void setUneseniBarkod(String uneseniBarkod) {
        this.uneseniBarkod = uneseniBarkod;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public double getNarucenaKolicina() {
        return narucenaKolicina;
    }

    public void setNarucenaKolicina(double narucenaKolicina) {
        this.narucenaKolicina = narucenaKolicina;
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

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public double getIzdvojenaKolicina() {
        return izdvojenaKolicina;
    }

    public void setIzdvojenaKolicina(double izdvojenaKolicina) {
        this.izdvojenaKolicina = izdvojenaKolicina;
    }

    public double getPopustPos() {
        return popustPos;
    }

    public void setPopustPos(double popustPos) {
        this.popustPos = popustPos;
    }

    public String getLokacijaNaPolici() {
        return lokacijaNaPolici;
    }

    public void setLokacijaNaPolici(String lokacijaNaPolici) {
        this.lokacijaNaPolici = lokacijaNaPolici;
    }

}
