package ba.eline.android.ami.retrofitklase;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of RestApi.svc/Login: broj > 0 when the name and password are right, with the user's e-mail.
 */
public class LoginResponse {
    @SerializedName("broj")
    private int broj ;
    @SerializedName("error_msg")
    private String greska ;
    @SerializedName("email")
    private String email ;

    public int getBroj() {
        return broj;
    }
    public void setBroj(int broj) {
        this.broj = broj;
    }
    public String getGreska() {
        return greska;
    }
    public void setGreska(String greska) {
        this.greska = greska;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
}
