/*
 * Pairs a StavkaSaRokom object with an Integer position. It stores the object reference as given
 * and does not copy it.
 */
package ba.eline.android.ami.model.paketiklasa;

import ba.eline.android.ami.klase.StavkaSaRokom;

public class StavkaSaRokomPaket {

    private StavkaSaRokom Stavka;
    /**
     * This is the boxed Integer rather than int, so it can be null. Unboxing a null into an int
     * throws NullPointerException.
     */
    private Integer PozicijaStavke;

    /**
     * Leaves both fields null until the setters are called.
     */
    public StavkaSaRokomPaket(){}

    public StavkaSaRokomPaket(StavkaSaRokom Stavka, Integer PozicijaStavke)
    {
        this.Stavka=Stavka;
        this.PozicijaStavke=PozicijaStavke;
    }

    public StavkaSaRokom getStavka() {
        return Stavka;
    }

    public void setStavka(StavkaSaRokom stavka) {
        Stavka = stavka;
    }

    public Integer getPozicijaStavke() {
        return PozicijaStavke;
    }

    public void setPozicijaStavke(Integer pozicijaStavke) {
        PozicijaStavke = pozicijaStavke;
    }
}
