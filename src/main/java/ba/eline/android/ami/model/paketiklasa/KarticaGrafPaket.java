/*
 * Mutable holder of a Date, an int date value and a double amount, each with a plain getter and
 * setter.
 */
package ba.eline.android.ami.model.paketiklasa;

import java.util.Date;

/**
 * There is no explicit constructor, so the fields start as null, 0 and 0.0 until set. Nothing here
 * ties dDatum to iDatum, so callers must keep them consistent themselves.
 */
public class KarticaGrafPaket  {
    Date dDatum;
    int iDatum;
    double iznos;

    public int getiDatum() {
        return iDatum;
    }

    public void setiDatum(int iDatum) {
        this.iDatum = iDatum;
    }

    public Date getdDatum() {
        return dDatum;
    }

    public void setdDatum(Date dDatum) {
        this.dDatum = dDatum;
    }

    public double getIznos() {
        return iznos;
    }

    public void setIznos(double iznos) {
        this.iznos = iznos;
    }
}
