/*
 * Plain mutable record with seven private fields: two int ids, a name, a partner, int Tip and
 * Poslana, and a firm id. Each field has a getter and a setter, and there is no other logic.
 */
package ba.eline.android.ami.klase;

public class Slike {
	/**
	 * The class declares no constructor, so ints start at 0 and strings at null until a setter
	 * runs.
	 */
	private int ID;
	private int crmID;
	private String Naziv;
	private String Partner;
	private int Tip;
	/**
	 * Stored as an int; no range is checked, so any value is kept as given.
	 */
	private int Poslana;
	private String firmaID;

	// VRACANJE I POSTAVLJANJE STVARI ---------------------------------
	public int getID() {
		return ID;
	}

	public void setID(int id) {
		ID = id;
	}

	public String getNaziv() {
		return Naziv;
	}

	public void setNaziv(String naziv) {
		Naziv = naziv;
	}

	public String getPartner() {
		return Partner;
	}

	public void setPartner(String partner) {
		Partner = partner;
	}

	public int getTip() {
		return Tip;
	}

	public void setTip(int tip) {
		Tip = tip;
	}

	public int getPoslana() {
		return Poslana;
	}

	public void setPoslana(int poslana) {
		Poslana = poslana;
	}

	public String getFirmaID() {
		return firmaID;
	}

	public void setFirmaID(String firmaID) {
		this.firmaID = firmaID;
	}

	public int getCrmID() {
		return crmID;
	}

	public void setCrmID(int crmID) {
		this.crmID = crmID;
	}
}
