/*
 * Immutable value: all three fields are final and are assigned only in the single constructor. It
 * pairs a customer code with two double amounts read through getters.
 */
package ba.eline.android.ami.model.paketiklasa;

public class PartnerDugovanje {
    private final String sifraKupca;
    private final double dugovanje;
    private final double iznosTekucegPredracuna;

    /**
     * dugovanje and iznosTekucegPredracuna are adjacent doubles, so passing them in the wrong
     * order compiles without error.
     */
    public PartnerDugovanje(String sifraKupca, double dugovanje, double iznosTekucegPredracuna) {
        this.sifraKupca = sifraKupca;
        this.dugovanje = dugovanje;
        this.iznosTekucegPredracuna=iznosTekucegPredracuna;
    }

    public double getDugovanje() {
        return dugovanje;
    }

    public double getIznosTekucegPredracuna() {
        return iznosTekucegPredracuna;
    }

    public String getSifraKupca() {
        return sifraKupca;
    }
}
