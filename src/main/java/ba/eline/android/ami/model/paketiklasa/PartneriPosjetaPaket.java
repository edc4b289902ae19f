/*
 * Immutable pair of a customer code string and an int visit id, both final and set once in the
 * constructor.
 */
package ba.eline.android.ami.model.paketiklasa;

public class PartneriPosjetaPaket {
    private final String sifraKupca;
    private final int posjetaID;

    public PartneriPosjetaPaket(String sifraKupca, int posjetaID) {
        this.sifraKupca = sifraKupca;
        this.posjetaID = posjetaID;
    }

    public String getSifraKupca() {
        return sifraKupca;
    }

    public int getPosjetaID() {
        return posjetaID;
    }
}
