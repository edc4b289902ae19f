/*
 * Holds one line with its code, name, izlaz quantity, location and list of lot entries, mapped by
 * Gson from the keys shown. izdataKolicina has no annotation and is a primitive double. Equality
 * rests on sifra and izlaz, not on id or the lot list.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class StavkaSaRokom {
	@SerializedName("id")
	private int id;
	@SerializedName("sifra")
	String sifra;
	@SerializedName("nazivartikla")
	String nazivArtikla;
	@SerializedName("izlaz")
	Double izlaz;
	@SerializedName("lokacija")
	String lokacija;
	@SerializedName("listarokova")
	private List<RokStavke> listaRokova;
	/**
	 * Primitive, so it starts at 0.0 rather than null and is left out of equals and hashCode.
	 */
	double izdataKolicina;

	public StavkaSaRokom(){

	}

	public StavkaSaRokom(int id){
		this.id=id;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this object.
	 */
	public List<RokStavke> getListaRokova() {
		return listaRokova;
	}

	public void setListaRokova(List<RokStavke> listaRokova) {
		this.listaRokova = listaRokova;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public String getNazivArtikla() {
		return nazivArtikla;
	}

	public void setNazivArtikla(String nazivArtikla) {
		this.nazivArtikla = nazivArtikla;
	}

	public Double getIzlaz() {
		return izlaz;
	}

	public void setIzlaz(Double izlaz) {
		this.izlaz = izlaz;
	}

	public String getLokacija() {
		return lokacija;
	}

	public void setLokacija(String lokacija) {
		this.lokacija = lokacija;
	}

	public double getIzdataKolicina() {
		return izdataKolicina;
	}

	public void setIzdataKolicina(double izdataKolicina) {
		this.izdataKolicina = izdataKolicina;
	}

	@Override
	public boolean equals(Object o) {
		// The getClass test rejects null and any subclass instance.
		if (o == null || getClass() != o.getClass())
			return false;
		StavkaSaRokom that = (StavkaSaRokom) o;
		// Objects.equals on Double uses Double.equals, so 0.0 and -0.0 differ while two NaN values
		// match. Two lines with the same code and izlaz are equal even if their ids differ.
		return Objects.equals(sifra, that.sifra) &&
				Objects.equals(izlaz, that.izlaz);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, keeping the two consistent for
		// hash-based collections.
		return Objects.hash(sifra,izlaz);
	}
}
