/*
 * Carries one entry of several kinds through a shared shape. kogaPrenosim tells the kinds apart,
 * and nazivZaSve is common to all of them. Each of the three constructors fills a different subset
 * of fields. Fields a constructor skips stay at 0 or null, so callers must read only the getters
 * that match the constructor used.
 */
package ba.eline.android.ami.model.paketiklasa;

public class PrenosSifrarnika {
    /**
     * kogaPrenosim and nazivZaSve are final and assigned by every constructor. The other fields
     * are non-final and are set by only some constructors.
     */
    private final int kogaPrenosim;
    private int idZaSklad;
    private int vsZaSklad;
    private final String nazivZaSve;
    private String sifraPartnerObrJed;
    private String obrJedZaPartnera;
    private String centralaKupcaZaPartnera;
    private String tipPartneraZbogPolitika;

    /**
     * Fills the two int fields. All four partner-related strings stay null.
     */
    public PrenosSifrarnika(int kogaPrenosim, int idZaSklad, int vsZaSklad, String nazivZaSve) {
        this.kogaPrenosim = kogaPrenosim;
        this.idZaSklad = idZaSklad;
        this.vsZaSklad = vsZaSklad;
        this.nazivZaSve = nazivZaSve;
    }

    /**
     * Leaves idZaSklad and vsZaSklad at 0, and obrJedZaPartnera, centralaKupcaZaPartnera and
     * tipPartneraZbogPolitika at null.
     */
    public PrenosSifrarnika(int kogaPrenosim, String sifraPartnerObrJed, String nazivZaSve) {
        this.kogaPrenosim = kogaPrenosim;
        this.sifraPartnerObrJed = sifraPartnerObrJed;
        this.nazivZaSve = nazivZaSve;
    }

    /**
     * Takes the same first three arguments as the previous constructor plus three more strings.
     * The int fields still default to 0.
     */
    public PrenosSifrarnika(int kogaPrenosim, String sifraPartnerObrJed, String nazivZaSve, String obrJedZaPartnera, String centralaKupcaZaPartnera, String tipPartneraZbogPolitika) {
        this.kogaPrenosim = kogaPrenosim;
        this.sifraPartnerObrJed = sifraPartnerObrJed;
        this.nazivZaSve = nazivZaSve;
        this.obrJedZaPartnera = obrJedZaPartnera;
        this.centralaKupcaZaPartnera = centralaKupcaZaPartnera;
        this.tipPartneraZbogPolitika = tipPartneraZbogPolitika;
    }

    public int getKogaPrenosim() {
        return kogaPrenosim;
    }

    /**
     * For objects built with either String constructor this returns 0, which looks the same as a
     * real 0.
     */
    public int getIdZaSklad() {
        return idZaSklad;
    }

    public int getVsZaSklad() {
        return vsZaSklad;
    }

    public String getSifraPartnerObrJed() {
        return sifraPartnerObrJed;
    }

    public String getNazivZaSve() {
        return nazivZaSve;
    }

    public String getObrJedZaPartnera() {
        return obrJedZaPartnera;
    }

    public String getCentralaKupcaZaPartnera() {
        return centralaKupcaZaPartnera;
    }

    public String getTipPartneraZbogPolitika() {
        return tipPartneraZbogPolitika;
    }
}
