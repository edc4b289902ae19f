/*
 * Holds one document line that Gson maps between JSON keys and fields, mostly Double and String
 * values with plain getters and setters. Nothing is derived here. Any relation between vpc, mpc,
 * the discount fields, porez, vpv and mpv must be kept by whatever fills them.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class Stavka {
	/**
	 * id is bound to the JSON key rmsid, not id; rmzid is a separate key.
	 */
	@SerializedName("rmsid")
	int id;
	@SerializedName("rmzid")
	int rmzid;
	@SerializedName("sifra")
	String sifra;
	@SerializedName("unesenibarkod")
	String unesenibarkod;
	@SerializedName("jm")
	String jm;
	/**
	 * The numeric values are Double wrappers, so a key missing from the JSON leaves null, and
	 * unboxing that into a double throws NullPointerException.
	 */
	@SerializedName("izlaz")
	Double izlaz;
	@SerializedName("vpc")
	Double vpc;
	@SerializedName("mpc")
	Double mpc;
	@SerializedName("popustpos")
	Double popustpos;
	@SerializedName("porezpos")
	Double porezpos;
	@SerializedName("tarifa")
	String tarifa;
	@SerializedName("porez")
	Double porez;
	@SerializedName("vpv")
	Double vpv;
	@SerializedName("mpv")
	Double mpv;
	@SerializedName("nazivartikla")
	String nazivArtikla;
	/**
	 * popust1 binds to the key popust1unesenakolicina, while popust2 to popust4 carry no
	 * annotation and so are keyed by their own field names.
	 */
	@SerializedName("popust1unesenakolicina")
	Double popust1;
	Double popust2;
	Double popust3;
	Double popust4;
	/**
	 * Java names differ from the keys here: kataloski maps to katbr, dodatniOpis to dodatniopis
	 * and popustOpis to popustopis.
	 */
	@SerializedName("katbr")
	String kataloski;
	@SerializedName("dodatniopis")
	String dodatniOpis;
	@SerializedName("popustopis")
	String popustOpis;


	/**
	 * Leaves every wrapper and string null and id at 0.
	 */
	public Stavka(){

	}

	/**
	 * Sets only id; every getter for a Double returns null until its setter runs.
	 */
	public Stavka(int id){
		this.id=id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRmzid() {
		return rmzid;
	}

	public void setRmzid(int rmzid) {
		this.rmzid = rmzid;
	}

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public String getUnesenibarkod() {
		return unesenibarkod;
	}

	public void setUnesenibarkod(String unesenibarkod) {
		this.unesenibarkod = unesenibarkod;
	}

	public String getJm() {
		return jm;
	}

	public void setJm(String jm) {
		this.jm = jm;
	}

	public Double getIzlaz() {
		return izlaz;
	}

	public void setIzlaz(Double izlaz) {
		this.izlaz = izlaz;
	}

	public Double getVpc() {
		return vpc;
	}

	public void setVpc(Double vpc) {
		this.vpc = vpc;
	}

	public Double getMpc() {
		return mpc;
	}

	public void setMpc(Double mpc) {
		this.mpc = mpc;
	}

	public Double getPopustpos() {
		return popustpos;
	}

	public void setPopustpos(Double popustpos) {
		this.popustpos = popustpos;
	}

	public String getTarifa() {
		return tarifa;
	}

	public void setTarifa(String tarifa) {
		this.tarifa = tarifa;
	}

	public Double getPorezpos() {
		return porezpos;
	}

	public void setPorezpos(Double porezpos) {
		this.porezpos = porezpos;
	}

	public Double getPorez() {
		return porez;
	}

	public void setPorez(Double porez) {
		this.porez = porez;
	}

	public Double getVpv() {
		return vpv;
	}

	public void setVpv(Double vpv) {
		this.vpv = vpv;
	}

	public Double getMpv() {
		return mpv;
	}

	public void setMpv(Double mpv) {
		this.mpv = mpv;
	}

	public String getNazivArtikla() {
		return nazivArtikla;
	}

	public void setNazivArtikla(String nazivArtikla) {
		this.nazivArtikla = nazivArtikla;
	}

	public Double getPopust1() {
		return popust1;
	}

	public void setPopust1(Double popust1) {
		this.popust1 = popust1;
	}

	public Double getPopust2() {
		return popust2;
	}

	public void setPopust2(Double popust2) {
		this.popust2 = popust2;
	}

	public Double getPopust3() {
		return popust3;
	}

	public void setPopust3(Double popust3) {
		this.popust3 = popust3;
	}

	public Double getPopust4() {
		return popust4;
	}

	public void setPopust4(Double popust4) {
		this.popust4 = popust4;
	}

	public String getKataloski() {
		return kataloski;
	}

	public void setKataloski(String kataloski) {
		this.kataloski = kataloski;
	}

	public String getDodatniOpis() {
		return dodatniOpis;
	}

	public void setDodatniOpis(String dodatniOpis) {
		this.dodatniOpis = dodatniOpis;
	}

	public String getPopustOpis() {
		return popustOpis;
	}

	public void setPopustOpis(String popustOpis) {
		this.popustOpis = popustOpis;
	}
}
