/*
 * Adds a delivery number, a mark and a quantity, each under its own JSON key, to a lot entry.
 * equals and hashCode are inherited, so these three fields play no part in equality.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class RokStavkeZaSlanje extends RokStavke{

	@SerializedName("brojisporuke")
	private int brojisporuke;
	@SerializedName("oznaka")
	private String oznaka;
	/**
	 * Kept apart from the inherited preuzetaKolicina; each is set and read on its own.
	 */
	@SerializedName("kolicina")
	private double kolicina;

	public String getOznaka() {
		return oznaka;
	}

	public void setOznaka(String oznaka) {
		this.oznaka = oznaka;
	}

	public int getBrojisporuke() {
		return brojisporuke;
	}

	public void setBrojisporuke(int brojisporuke) {
		this.brojisporuke = brojisporuke;
	}


	public double getKolicina() {
		return kolicina;
	}

	public void setKolicina(double kolicina) {
		this.kolicina = kolicina;
	}
}
