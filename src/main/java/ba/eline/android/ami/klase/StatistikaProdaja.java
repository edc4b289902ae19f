/*
 * Holds one amount keyed by two strings, skladiste and nacinPlacanja. All three are set in the
 * constructor and can be changed later through setters.
 */
package ba.eline.android.ami.klase;

public class StatistikaProdaja {
	private String skladiste;
	private String nacinPlacanja;
	/**
	 * Kept as a double, so sums over many amounts can pick up binary rounding error.
	 */
	private double iznos;

	public StatistikaProdaja(String skladiste, String nacinPlacanja, double iznos) {
		this.skladiste = skladiste;
		this.nacinPlacanja = nacinPlacanja;
		this.iznos=iznos;
	}

	public String getSkladiste() {
		return skladiste;
	}

	public void setSkladiste(String skladiste) {
		this.skladiste = skladiste;
	}

	public String getNacinPlacanja() {
		return nacinPlacanja;
	}

	public void setNacinPlacanja(String nacinPlacanja) {
		this.nacinPlacanja = nacinPlacanja;
	}

	public double getIznos() {
		return iznos;
	}

	public void setIznos(double iznos) {
		this.iznos = iznos;
	}
}
