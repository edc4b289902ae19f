/*
 * Deserialized download reply: an integer broj, an integer tipfajla, a byte array fajla and an
 * error text from error_msg.
 */
package ba.eline.android.ami.retrofitklase;

import com.google.gson.annotations.SerializedName;

public class DownloadResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("tipfajla")
    private int tipFajla ;
    /**
     * Gson reads byte[] as a JSON array of numbers, not a base64 string; getFajla hands back this
     * same array without copying.
     */
    @SerializedName("fajla")
    private byte[] fajla ;
    @SerializedName("error_msg")
    private String greska ;

    public int getBroj() {
        return broj;
    }

    public void setBroj(int broj) {
        this.broj = broj;
    }

    public int getTipFajla() {
        return tipFajla;
    }

    public void setTipFajla(int tipFajla) {
        this.tipFajla = tipFajla;
    }

    public byte[] getFajla() {
        return fajla;
    }

    public void setFajla(byte[] fajla) {
        this.fajla = fajla;
    }

    public String getGreska() {
        return greska;
    }

    public void setGreska(String greska) {
        this.greska = greska;
    }
}
