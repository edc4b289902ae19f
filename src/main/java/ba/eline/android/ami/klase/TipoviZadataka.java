/*
 * Gson model of one task kind together with its parent type. DBHandler stores these in
 * tipovi_zadataka and reads them back either grouped by tipid or listed per vrid.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

/**
 * One task kind (vrid, naziv) under its task type (tipid, tipnaziv).
 */
public class TipoviZadataka {
	/**
	 * JSON keys are lowercase; a key absent from the JSON leaves a number at 0 and a text at null.
	 */
	@SerializedName("tipid")
	int tipId;
	@SerializedName("tipnaziv")
	String tipNaziv;
	@SerializedName("vrid")
	int vrid;
	@SerializedName("naziv")
	String naziv;

	public int getTipId() {
		return tipId;
	}
	public void setTipId(int tipId) {
		this.tipId = tipId;
	}
	public String getTipNaziv() {
		return tipNaziv;
	}
	public void setTipNaziv(String tipNaziv) {
		this.tipNaziv = tipNaziv;
	}
	public int getVrid() {
		return vrid;
	}
	public void setVrid(int vrid) {
		this.vrid = vrid;
	}
	public String getNaziv() {
		return naziv;
	}
	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}
}
