/*
 * Holds up to four percentage discounts and a description, and caches their combined percentage in
 * ukupnoPopust. Only the five-argument constructor and postavi_i_vratiUkupniPopust compute that
 * total. The individual setters do not, so after changing prvi to cetvrti, call
 * postavi_i_vratiUkupniPopust to refresh it.
 */
package ba.eline.android.ami.klase;

public class Popusti {

	double prvi;
	double drugi;
	double treci;
	double cetvrti;
	double ukupnoPopust;
	String popustOpis;

	/**
	 * Leaves every discount and the cached total at 0 and the description null.
	 */
	public Popusti(){

	}

	public Popusti(double prvi, double drugi, double treci, double cetvrti, String popustOpis) {
		this.prvi = prvi;
		this.drugi = drugi;
		this.treci = treci;
		this.cetvrti = cetvrti;
		this.popustOpis = popustOpis;
		this.ukupnoPopust=izracunajUkupniPopust();
	}

	public double postavi_i_vratiUkupniPopust(){
		//postavljanje ukupnog popusta
		this.ukupnoPopust=izracunajUkupniPopust();
		//vracanje ukupnog popusta
		return ukupnoPopust;
	}

	// prvi i drugi popust se sabiraju, treci i cetvrti se primjenjuju redom na ostatak
	private double izracunajUkupniPopust(){
		// Example: prvi 10 and drugi 5 give 0.85; that is multiplied by 0.90 for treci 10 and by
		// 1.0 for cetvrti 0, giving 0.765, so the result is 23.5.
		return 100-((1-(prvi+drugi)/100) * (1-treci/100)*(1-cetvrti/100))*100;
	}

	// VRACANJE I POSTAVLJANJE POPUST VRIJEDNOSTI
	public double getPrvi() {
		return prvi;
	}

	public void setPrvi(double prvi) {
		this.prvi = prvi;
	}

	public double getDrugi() {
		return drugi;
	}

	public void setDrugi(double drugi) {
		this.drugi = drugi;
	}

	public double getTreci() {
		return treci;
	}

	public void setTreci(double treci) {
		this.treci = treci;
	}

	public double getCetvrti() {
		return cetvrti;
	}

	public void setCetvrti(double cetvrti) {
		this.cetvrti = cetvrti;
	}

	public double getUkupnoPopust() {
		return ukupnoPopust;
	}

	public void setUkupnoPopust(double ukupnoPopust) {
		this.ukupnoPopust = ukupnoPopust;
	}

	public String getPopustOpis() {
		return popustOpis;
	}

	public void setPopustOpis(String popustOpis) {
		this.popustOpis = popustOpis;
	}
}
