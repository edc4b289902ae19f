/*
 * Describes one lot entry of an item: code, lot, integer expiry value and stock, read by Gson from
 * the keys named in SerializedName. preuzetaKolicina has no annotation, so Gson would use its
 * field name. Identity rests on sifra and lot alone.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class RokStavke {
	@SerializedName("sifra")
	String sifra;
	@SerializedName("lot")
	String lot;
	@SerializedName("roktrajanja")
	int roktrajanja;
	@SerializedName("stanje")
	double stanje;
	/**
	 * Not part of equals or hashCode, so changing it never changes which set or map slot an entry
	 * occupies.
	 */
	double preuzetaKolicina;

	// VRACANJE I POSTAVLJANJE STVARI ---------------------------------
	public double getPreuzetaKolicina() {
		return preuzetaKolicina;
	}

	public void setPreuzetaKolicina(double preuzetaKolicina) {
		this.preuzetaKolicina = preuzetaKolicina;
	}

	public String getSifra() {
		return sifra;
	}
	public void setSifra(String sifra) {
		this.sifra = sifra;
	}
	public String getLot() {
		return lot;
	}
	public void setLot(String lot) {
		this.lot = lot;
	}
	public int getRoktrajanja() {
		return roktrajanja;
	}

	public void setRoktrajanja(int roktrajanja) {
		this.roktrajanja = roktrajanja;
	}

	public double getStanje() {
		return stanje;
	}
	public void setStanje(double stanje) {
		this.stanje = stanje;
	}

	@Override
	public boolean equals(Object o) {
		// The getClass test means an instance of a subclass never equals a plain RokStavke, even
		// when the code and lot match.
		if (o == null || getClass() != o.getClass())
			return false;
		RokStavke that = (RokStavke) o;
		// Two entries with the same sifra and lot are equal even if their expiry, stock or taken
		// quantity differ; Objects.equals treats two nulls as equal.
		return Objects.equals(sifra, that.sifra) &&
				Objects.equals(lot, that.lot);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, which hash-based collections need.
		return Objects.hash(sifra, lot);
	}

}
