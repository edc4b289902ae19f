/*
 * Holds one answer text, odgovor, together with the user who gave it, identified by username,
 * userID and the name field userImePrezime, plus the int zadID. There are no serialization
 * annotations and no logic, so every value is set and read only through the getters and setters.
 */
package ba.eline.android.ami.klase;

public class ZadaciOdgovori {

    private String username;

    private String odgovor;

    private String userImePrezime;

    private int zadID;

    private String userID;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOdgovor() {
        return odgovor;
    }

    public void setOdgovor(String odgovor) {
        this.odgovor = odgovor;
    }

    public int getZadID() {
        return zadID;
    }

    public void setZadID(int zadID) {
        this.zadID = zadID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserImePrezime() {
        return userImePrezime;
    }

    public void setUserImePrezime(String userImePrezime) {
        this.userImePrezime = userImePrezime;
    }
}
