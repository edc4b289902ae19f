/*
 * Immutable pair of a name and an Integer index, set once in the constructor and exposed only
 * through getters.
 */
package ba.eline.android.ami.klase;

public class SkladDashboard {
	String naziv;
	Integer indeks;

	public SkladDashboard(String naziv, Integer indeks) {
		this.naziv = naziv;
		this.indeks = indeks;
	}

	public String getNaziv() {
		return naziv;
	}

	public Integer getIndeks() {
		return indeks;
	}
}
