/*
 * Holds one record mapped by Gson from JSON, with an id, serial number, vrsta, tip, status, a
 * placement value and a note. Java serialization can also carry it.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields; changing them makes
 * earlier serialized forms unreadable.
 */
public class Vitrina implements Serializable {
	@SerializedName("vit_id")
	int id;
	@SerializedName("serbr")
	String serBr;
	@SerializedName("vrsta")
	String Vrsta;
	@SerializedName("tip")
	String Tip;
	@SerializedName("status")
	String Status;
	/**
	 * Partner is read from the key smjestaj, so getPartner returns whatever that key held.
	 */
	@SerializedName("smjestaj")
	String Partner;
	@SerializedName("napomena")
	String Napomena;

	// VRACANJE I POSTAVLJANJE STVARI ---------------------------------
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSerBr() {
		return serBr;
	}
	public void setSerBr(String serBr) {
		this.serBr = serBr;
	}
	public String getVrsta() {
		return Vrsta;
	}
	public void setVrsta(String vrsta) {
		Vrsta = vrsta;
	}
	public String getTip() {
		return Tip;
	}
	public void setTip(String tip) {
		Tip = tip;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getPartner() {
		return Partner;
	}
	public void setPartner(String partner) {
		Partner = partner;
	}
	public String getNapomena() {
		return Napomena;
	}
	public void setNapomena(String napomena) {
		Napomena = napomena;
	}

}
