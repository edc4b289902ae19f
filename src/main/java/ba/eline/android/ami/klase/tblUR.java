/*
 * Gson model of one user of a firm. DBHandler keeps these in tblur and matches username
 * case-insensitively, both to find the signed-in user's userid and to list the other users.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

/**
 * A user of the firm: id, login name, first and last name.
 */
public class tblUR {
	/**
	 * userid is held as text, like the tblur column and the userid of a task.
	 */
	@SerializedName("userid")
	String userID;
	@SerializedName("username")
	String userName;
	@SerializedName("ime")
	String ime;
	@SerializedName("prezime")
	String prezime;

	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getIme() {
		return ime;
	}
	public void setIme(String ime) {
		this.ime = ime;
	}
	public String getPrezime() {
		return prezime;
	}
	public void setPrezime(String prezime) {
		this.prezime = prezime;
	}
}
