/*
 * Holds one int id, a double, a String and a second int, each set once by the constructor and read
 * back through getters. The fields are package-private, so same-package code can still assign
 * them.
 */
package ba.eline.android.ami.model.paketiklasa;

public class DialogPrenosi {

    int iID;
    double dVrijednost;
    String sVrijednost;
    int iVrijednost;

    /**
     * Argument order matters: iID and iVrijednost are both int, so swapping them compiles without
     * error.
     */
    public DialogPrenosi(int iID, double dVrijednost,String sVrijednost,int iVrijednost) {
        this.iID = iID;
        this.dVrijednost=dVrijednost;
        this.sVrijednost=sVrijednost;
        this.iVrijednost=iVrijednost;
    }

    public int getiID() {
        return iID;
    }

    public double getdVrijednost() {
        return dVrijednost;
    }

    public String getsVrijednost() {
        return sVrijednost;
    }

    public int getiVrijednost() {
        return iVrijednost;
    }
}
