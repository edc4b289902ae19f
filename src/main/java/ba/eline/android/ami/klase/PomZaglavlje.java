/*
 * Holds one header record as a mutable bean that Android can hand between components inside a
 * Parcel: an id, firm id, number, integer date, partner code and name, note, title and status.
 * writeToParcel writes the fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two field sequences must always be edited
 * together.
 */
package ba.eline.android.ami.klase;

import android.os.Parcel;
import android.os.Parcelable;

public class PomZaglavlje implements Parcelable{
	int id;
	String firmaID;
	String broj;
	int datum;
	String partner;
	String partnernaziv;
	String napomena;
	String naslov;
	int status;

	public PomZaglavlje() {
	}

	/**
	 * Used only by CREATOR; the Parcel's read position must be at the start of the data that
	 * writeToParcel wrote.
	 */
	public PomZaglavlje(Parcel parcel) {
		readFromParcel(parcel);
	}

	/**
	 * Android calls CREATOR to rebuild instances from a Parcel; newArray only allocates an array
	 * of the requested size whose slots are all null.
	 */
	public static final Creator<PomZaglavlje> CREATOR = new Creator<PomZaglavlje>() {
		@Override
		public PomZaglavlje createFromParcel(Parcel parcel) {
			return new PomZaglavlje(parcel);
		}

		@Override
		public PomZaglavlje[] newArray(int i) {
			return new PomZaglavlje[i];
		}
	};


	/**
	 * Reads in exactly the order writeToParcel writes: firmaID first, then id, broj and so on.
	 * Moving one read, or adding a field on only one side, misaligns every later field.
	 */
	private void readFromParcel(Parcel parcel) {
		firmaID = parcel.readString();
		id = parcel.readInt();
		broj = parcel.readString();
		datum = parcel.readInt();
		partner = parcel.readString();
		partnernaziv = parcel.readString();
		napomena= parcel.readString();
		naslov= parcel.readString();
		status = parcel.readInt();
	}

	 /**
	  * Returns 0 because no field holds a file descriptor.
	  */
	 public int describeContents() {
	  return 0;
	 }

	 public void writeToParcel(Parcel parcel, int flags) {
		 parcel.writeString(firmaID);
		 parcel.writeInt(id);
		 parcel.writeString(broj);
		 parcel.writeInt(datum);
		 parcel.writeString(partner);
		 parcel.writeString(partnernaziv);
		 parcel.writeString(napomena);
		parcel.writeString(naslov);
		 parcel.writeInt(status);
	}


	// VRACANJE I POSTAVLJANJE STVARI ---------------------------------
	public String getFirmaID() {
		return firmaID;
	}
	public void setFirmaID(String firmaID) {
		this.firmaID = firmaID;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getBroj() {
		return broj;
	}
	public void setBroj(String broj) {
		this.broj = broj;
	}
	public int getDatum() {
		return datum;
	}
	public void setDatum(int datum) {
		this.datum = datum;
	}

	public String getNapomena() {
		return napomena;
	}

	public void setNapomena(String napomena) {
		this.napomena = napomena;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getPartner() {
		return partner;
	}
	public void setPartner(String partner) {
		this.partner = partner;
	}
	public String getPartnernaziv() {
		return partnernaziv;
	}
	public void setPartnernaziv(String partnernaziv) {
		this.partnernaziv = partnernaziv;
	}

	public String getNaslov() {
		return naslov;
	}

	public void setNaslov(String naslov) {
		this.naslov = naslov;
	}
}
