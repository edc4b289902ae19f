/*
 * Mutable holder of seven values: three ints, two booleans and two strings. One constructor fills
 * all seven, and each has its own getter and setter.
 */
package ba.eline.android.ami.model.paketiklasa;

public class ZaglavljePaket {
    private int rmzId;
    private int vd;
    private boolean poTamplate;
    private int vrstaSkladista;
    private boolean arhivskiPrikaz;
    private String kupacSifra;
    /**
     * kupacSifra and kupacTipPartnera are stored as given, and null is accepted.
     */
    private String kupacTipPartnera;

    /**
     * Parameter order is int, int, boolean, int, boolean, String, String. rmzId and vd are
     * adjacent ints and the two strings are adjacent, so swapping either pair compiles silently.
     */
    public ZaglavljePaket(int rmzId, int vd, boolean poTamplate, int vrstaSkladista, boolean arhivskiPrikaz, String kupacSifra, String kupacTipPartnera) {
        this.rmzId = rmzId;
        this.vd = vd;
        this.poTamplate = poTamplate;
        this.vrstaSkladista = vrstaSkladista;
        this.arhivskiPrikaz = arhivskiPrikaz;
        this.kupacSifra = kupacSifra;
        this.kupacTipPartnera = kupacTipPartnera;
    }

    public int getRmzId() {
        return rmzId;
    }

    public int getVd() {
        return vd;
    }

    public boolean isPoTamplate() {
        return poTamplate;
    }

    public void setRmzId(int rmzId) {
        this.rmzId = rmzId;
    }

    public void setVd(int vd) {
        this.vd = vd;
    }

    public void setVrstaSkladista(int vrstaSkladista) {
        this.vrstaSkladista = vrstaSkladista;
    }

    public void setPoTamplate(boolean poTamplate) {
        this.poTamplate = poTamplate;
    }

    public int getVrstaSkladista() {
        return vrstaSkladista;
    }

    /**
     * Like isPoTamplate, this boolean getter uses the is- prefix while the other fields use get-.
     */
    public boolean isArhivskiPrikaz() {
        return arhivskiPrikaz;
    }

    public void setArhivskiPrikaz(boolean arhivskiPrikaz) {
        this.arhivskiPrikaz = arhivskiPrikaz;
    }

    public String getKupacSifra() {
        return kupacSifra;
    }

    public String getKupacTipPartnera() {
        return kupacTipPartnera;
    }

    public void setKupacSifra(String kupacSifra) {
        this.kupacSifra = kupacSifra;
    }

    public void setKupacTipPartnera(String kupacTipPartnera) {
        this.kupacTipPartnera = kupacTipPartnera;
    }
}
