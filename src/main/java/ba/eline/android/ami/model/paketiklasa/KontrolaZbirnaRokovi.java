/*
 * Immutable by API: five values are set in the constructor and only read back through getters.
 * They are a document number string, an int, an article code string, an int position and a double
 * quantity.
 */
package ba.eline.android.ami.model.paketiklasa;

public class KontrolaZbirnaRokovi {
   String BrojDokumenta;
   int BrojIsporuke;
   String SifraArtikla;
   int PozicijaZaIzmjenuScroll;
   double TrazenaKolicina;

    /**
     * Where the parameter matches the capitalised field name exactly, the constructor needs this.
     * to assign it. Where only the case differs, as with brojDokumenta and brojIsporuke, a bare
     * assignment works.
     */
    public KontrolaZbirnaRokovi(String brojDokumenta, int brojIsporuke,String SifraArtikla,int PozicijaZaIzmjenuScroll,double TrazenaKolicina) {
        BrojDokumenta = brojDokumenta;
        BrojIsporuke = brojIsporuke;
        this.SifraArtikla=SifraArtikla;
        this.PozicijaZaIzmjenuScroll=PozicijaZaIzmjenuScroll;
        this.TrazenaKolicina=TrazenaKolicina;
    }

    public String getBrojDokumenta() {
        return BrojDokumenta;
    }

    public int getBrojIsporuke() {
        return BrojIsporuke;
    }

    public String getSifraArtikla() {
        return SifraArtikla;
    }

    public int getPozicijaZaIzmjenuScroll() {
        return PozicijaZaIzmjenuScroll;
    }

    public double getTrazenaKolicina() {
        return TrazenaKolicina;
    }
}
