/*
 * Record with a vs value, an id, a name and a firm id, which Gson maps from the keys vs, skl_id,
 * skl_naziv and firmaid.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class Skladiste {
	@SerializedName("vs")
	int vs;
	@SerializedName("skl_id")
	int skladID;
	@SerializedName("skl_naziv")
	String naziv;
	@SerializedName("firmaid")
	String firmaID;

	/**
	 * Sets only the id and the firm; naziv stays null and vs stays 0 until set.
	 */
	public Skladiste(int skladID, String firmaID) {
		this.skladID = skladID;
		this.firmaID = firmaID;
	}

	/**
	 * No-argument form that Gson uses when building instances from JSON.
	 */
	public Skladiste(){}

	public int getSkladID() {
		return skladID;
	}

	public void setSkladID(int skladID) {
		this.skladID = skladID;
	}

	public String getFirmaID() {
		return firmaID;
	}

	public void setFirmaID(String firmaID) {
		this.firmaID = firmaID;
	}

	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	public int getVs() {
		return vs;
	}

	public void setVs(int vs) {
		this.vs = vs;
	}

}
