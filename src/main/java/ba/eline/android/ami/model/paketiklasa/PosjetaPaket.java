/*
 * Plain mutable holder of three texts describing a visit's customer; every field stays null until
 * its setter runs.
 */
package ba.eline.android.ami.model.paketiklasa;

/**
 * The customer of a visit: partner code, partner name and the "at distance" text.
 */
public class PosjetaPaket {

    private String sifraKupca;
    private String nazivKupca;
    /**
     * The distance is held as text ready for display, not as a number.
     */
    private String naUdaljenosti;

    public String getSifraKupca() {
        return sifraKupca;
    }

    public void setSifraKupca(String sifraKupca) {
        this.sifraKupca = sifraKupca;
    }

    public String getNazivKupca() {
        return nazivKupca;
    }

    public void setNazivKupca(String nazivKupca) {
        this.nazivKupca = nazivKupca;
    }

    public String getNaUdaljenosti() {
        return naUdaljenosti;
    }

    public void setNaUdaljenosti(String naUdaljenosti) {
        this.naUdaljenosti = naUdaljenosti;
    }
}
