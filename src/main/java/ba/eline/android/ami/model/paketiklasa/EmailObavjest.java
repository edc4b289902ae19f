/*
 * Holds an int header id, an email address string and an int type, fixed at construction and
 * exposed only through getters, with no setters. The address is stored as given, with no check for
 * null or format.
 */
package ba.eline.android.ami.model.paketiklasa;

public class EmailObavjest {

    int zagID;
    String emailAdresa;
    int iTip;

    public EmailObavjest(int zagID,String emailAdresa,int iTip) {
        this.zagID=zagID;
        this.emailAdresa=emailAdresa;
        this.iTip=iTip;
    }

    public int getZagID() {
        return zagID;
    }

    public String getEmailAdresa() {
        return emailAdresa;
    }
    public int getiTip(){return iTip;}
}
