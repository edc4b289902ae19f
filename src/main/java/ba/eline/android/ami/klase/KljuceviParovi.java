/*
 * Pairs an internal integer id with the id read from the JSON key bazaid, and with no constructor
 * declared both stay 0 until Gson or a setter fills them.
 */
package ba.eline.android.ami.klase;

import com.google.gson.annotations.SerializedName;

public class KljuceviParovi {

    @SerializedName("interniid")
    private int interniID;

    @SerializedName("bazaid")
    private int noviID;

    public int getInterniID() {
        return interniID;
    }

    public void setInterniID(int interniID) {
        this.interniID = interniID;
    }

    public int getNoviID() {
        return noviID;
    }

    public void setNoviID(int noviID) {
        this.noviID = noviID;
    }

}
