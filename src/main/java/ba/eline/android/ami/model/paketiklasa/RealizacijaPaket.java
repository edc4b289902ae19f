/*
 * Carries four ints, an id and three further values, fixed in the constructor and exposed through
 * getters only. The fields are package-private, so same-package code can still assign them.
 */
package ba.eline.android.ami.model.paketiklasa;

public class RealizacijaPaket {

    int rmzID;
    int indexDatumaArhive;
    int indexPozicijeDokumenta;
    int vrstaDokumenta;

    /**
     * All four parameters are int, so the compiler cannot catch arguments passed in the wrong
     * order.
     */
    public RealizacijaPaket(int rmzID,int indexDatumaArhive, int indexPozicijeDokumenta, int vrstaDokumenta) {
        this.rmzID = rmzID;
        this.indexDatumaArhive = indexDatumaArhive;
        this.indexPozicijeDokumenta = indexPozicijeDokumenta;
        this.vrstaDokumenta = vrstaDokumenta;
    }

    public int getRmzID() {
        return rmzID;
    }

    public int getIndexDatumaArhive() {
        return indexDatumaArhive;
    }

    public int getIndexPozicijeDokumenta() {
        return indexPozicijeDokumenta;
    }

    public int getVrstaDokumenta() {
        return vrstaDokumenta;
    }
}
