/*
 * Mutable holder of seven values: an id, two strings and four ints. The single constructor fills
 * all seven, and each field then has its own getter and setter.
 */
package ba.eline.android.ami.model.paketiklasa;

public class KontrolaPaket {

    int rmzID;
    String kupac;
    String brojDokumenta;
    int vrstaSkladista;
    /**
     * This field is capitalised, unlike the others. The constructor and setSkladiste reach it
     * through the lowercase parameter skladiste, so the bare assignment needs no this. prefix.
     */
    int Skladiste;
    int scrollToIndex;
    int statusZaglavlja;

    /**
     * Several neighbouring parameters share a type: vrstaSkladista and skladiste are both int, and
     * so are scrollToIndex and statusZaglavlja. Swapped arguments therefore compile silently and
     * only show up as wrong values at run time.
     */
    public KontrolaPaket(int rmzID,String kupac, String brojDokumenta, int vrstaSkladista, int skladiste,int scrollToIndex,int statusZaglavlja) {
        this.rmzID=rmzID;
        this.kupac = kupac;
        this.brojDokumenta = brojDokumenta;
        this.vrstaSkladista = vrstaSkladista;
        Skladiste = skladiste;
        this.scrollToIndex=scrollToIndex;
        this.statusZaglavlja=statusZaglavlja;
    }

    public int getRmzID() {
        return rmzID;
    }

    public void setRmzID(int rmzID) {
        this.rmzID = rmzID;
    }

    public String getKupac() {
        return kupac;
    }

    public void setKupac(String kupac) {
        this.kupac = kupac;
    }

    public String getBrojDokumenta() {
        return brojDokumenta;
    }

    public void setBrojDokumenta(String brojDokumenta) {
        this.brojDokumenta = brojDokumenta;
    }

    public int getVrstaSkladista() {
        return vrstaSkladista;
    }

    public void setVrstaSkladista(int vrstaSkladista) {
        this.vrstaSkladista = vrstaSkladista;
    }

    public int getSkladiste() {
        return Skladiste;
    }

    public void setSkladiste(int skladiste) {
        Skladiste = skladiste;
    }

    public int getScrollToIndex() {
        return scrollToIndex;
    }

    public void setScrollToIndex(int scrollToIndex) {
        this.scrollToIndex = scrollToIndex;
    }

    public int getStatusZaglavlja() {
        return statusZaglavlja;
    }

    public void setStatusZaglavlja(int statusZaglavlja) {
        this.statusZaglavlja = statusZaglavlja;
    }
}
