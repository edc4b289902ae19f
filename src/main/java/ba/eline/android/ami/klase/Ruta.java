/*
 * Holds one route entry that Gson maps from JSON, with ids, a day and week number, a commercialist
 * and partner code, a firm id and an ordering value. Java serialization can also carry it, for
 * example inside an Intent. Every field has a plain getter and setter and nothing is validated.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or renaming
 * a field makes earlier serialized forms unreadable.
 */
public class Ruta implements Serializable {
	/**
	 * Gson binds on the lowercase keys in SerializedName, so the capitalised field names such as
	 * RutaID, Sedmica and PartnerID do not affect the JSON.
	 */
	@SerializedName("rutaid")
	int RutaID;
	@SerializedName("rs_id")
	int rsID;
	@SerializedName("dan")
	int danUSedmici;
	@SerializedName("sedmica")
	int Sedmica;
	@SerializedName("komercijalist")
	String komercijalistID;
	@SerializedName("partner")
	String PartnerID;
	@SerializedName("firmaid")
	String firmaID;
	/**
	 * The key redosljed is kept with that spelling; renaming it would break the mapping to
	 * existing JSON.
	 */
	@SerializedName("redosljed")
	int redosljed;

	public String getFirmaID() {
		return firmaID;
	}

	public void setFirmaID(String firmaID) {
		this.firmaID = firmaID;
	}

	// VRACANJE I POSTAVLJANJE STVARI ---------------------------------
	public int getRutaID() {
		return RutaID;
	}
	public void setRutaID(int rutaID) {
		RutaID = rutaID;
	}

	public int getRsID() {
		return rsID;
	}

	public void setRsID(int rsID) {
		this.rsID = rsID;
	}

	public int getDanUSedmici() {
		return danUSedmici;
	}
	public void setDanUSedmici(int danUSedmici) {
		this.danUSedmici = danUSedmici;
	}
	public int getSedmica() {
		return Sedmica;
	}
	public void setSedmica(int sedmica) {
		Sedmica = sedmica;
	}
	public String getKomercijalistID() {
		return komercijalistID;
	}
	public void setKomercijalistID(String komercijalistID) {
		this.komercijalistID = komercijalistID;
	}
	public String getPartnerID() {
		return PartnerID;
	}
	public void setPartnerID(String partnerID) {
		PartnerID = partnerID;
	}

	public int getRedosljed() {
		return redosljed;
	}

	public void setRedosljed(int redosljed) {
		this.redosljed = redosljed;
	}
}
