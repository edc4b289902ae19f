/*
 * Mutable holder of two int ids, a boolean flag and another int. All four are supplied to the
 * constructor and each can be replaced through its setter.
 */
package ba.eline.android.ami.model.paketiklasa;

public class StavkaPaket {
    private int rmsId;
    private int skladID;
    /**
     * The boolean uses an is-prefixed getter, isNovaStavka, while the other fields use get-.
     */
    private boolean novaStavka;
    private int nacinUnosa;

    /**
     * Three of the four parameters are int: rmsId, skladID and nacinUnosa. They can be passed in
     * the wrong order without a compile error.
     */
    public StavkaPaket(int rmsId, int skladID, boolean novaStavka, int nacinUnosa) {
        this.rmsId = rmsId;
        this.skladID = skladID;
        this.novaStavka = novaStavka;
        this.nacinUnosa = nacinUnosa;
    }

    public int getRmsId() {
        return rmsId;
    }

    public boolean isNovaStavka() {
        return novaStavka;
    }

    public int getNacinUnosa() {
        return nacinUnosa;
    }

    public int getSkladID() {
        return skladID;
    }

    public void setRmsId(int rmsId) {
        this.rmsId = rmsId;
    }

    public void setSkladID(int skladID) {
        this.skladID = skladID;
    }

    public void setNovaStavka(boolean novaStavka) {
        this.novaStavka = novaStavka;
    }

    public void setNacinUnosa(int nacinUnosa) {
        this.nacinUnosa = nacinUnosa;
    }
}
