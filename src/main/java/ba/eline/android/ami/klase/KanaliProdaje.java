package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

/**
 * One article (sifra) of a sales channel (kanal) assigned to a recipient (primalac).
 */
public class KanaliProdaje {
	@SerializedName("kanal")
	String kanal;
	@SerializedName("primalac")
	String primalac;
	@SerializedName("sifra")
	String sifra;

	public String getKanal() {
		return kanal;
	}
	public void setKanal(String kanal) {
		this.kanal = kanal;
	}
	public String getPrimalac() {
		return primalac;
	}
	public void setPrimalac(String primalac) {
		this.primalac = primalac;
	}
	public String getSifra() {
		return sifra;
	}
	public void setSifra(String sifra) {
		this.sifra = sifra;
	}
}
