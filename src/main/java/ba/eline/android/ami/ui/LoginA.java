/*
 * Signs a user in. If a session already exists it forwards straight to the main screen; otherwise
 * it shows the form and waits for the button. On a press, prijava sends the trimmed username and
 * the password through an asynchronous Retrofit call, and shows the progress bar until one of the
 * two callbacks hides it. A positive count in the reply passes the username, email and password on
 * to the company-choice screen. A refusal shows the server's error text, an HTTP failure shows a
 * helper-built message, and a network failure shows the no-internet text.
 */
package ba.eline.android.ami.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import ba.eline.android.ami.R;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitbaza.rxRetrofit.RetroApiClient;
import ba.eline.android.ami.retrofitklase.LoginResponse;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.uiNovi.AMainActivity;
import ba.eline.android.ami.uiNovi.IzborFirmiA;

import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Prijava korisnika. Uspjesna prijava otvara IzborFirmiA, koji tek po izboru firme kreira sesiju.
 */
public class LoginA extends AppCompatActivity {

    EditText txtKorisnik;
    EditText txtLozinka;
    ProgressBar loading;
    View myKontejner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prijavljen korisnik ide odmah na glavni ekran
        if (SessionManager.getInstance().isLoged()) {
            startActivity(new Intent(this, AMainActivity.class));
            finish();
            // finish() does not end onCreate, so without this return the layout and view lookups
            // would still run on an activity that is closing.
            return;
        }
        setContentView(R.layout.activity_login);
        myKontejner = findViewById(R.id.login_kontejner);
        txtKorisnik = findViewById(R.id.txtKorisnik);
        txtLozinka = findViewById(R.id.txtLozinka);
        loading = findViewById(R.id.loading);
        Button btnPrijava = findViewById(R.id.btnPrijava);
        btnPrijava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prijava();
            }
        });
    }

    private void prijava() {
        // Only the username is trimmed; spaces in the password are sent exactly as typed.
        final String korisnik = txtKorisnik.getText().toString().trim();
        final String lozinka = txtLozinka.getText().toString();
        // Both fields are required, and a username made only of spaces counts as empty once
        // trimmed.
        if (korisnik.isEmpty() || lozinka.isEmpty()) {
            Snackbar.make(myKontejner, R.string.login_prazna_polja, Snackbar.LENGTH_LONG).show();
            return;
        }
        loading.setVisibility(View.VISIBLE);
        RetroApiClient.getBARXClient().create(RetroInterface.class)
                .loginUsera(korisnik, lozinka).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                loading.setVisibility(View.GONE);
                // A non-2xx status or a missing body builds its message from the HTTP status text
                // and code, so a server refusal never reaches the count check below.
                if (!response.isSuccessful() || response.body() == null) {
                    String poruka = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), LoginA.this);
                    Snackbar.make(myKontejner, poruka, Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Only a count above zero counts as success; for example a reply with count 0
                // shows that reply's own error text instead.
                if (response.body().getBroj() > 0) {
                    Intent i = new Intent(LoginA.this, IzborFirmiA.class);
                    i.putExtra(IzborFirmiA.KEY_USERNAME, korisnik);
                    i.putExtra(IzborFirmiA.KEY_EMAIL, response.body().getEmail());
                    i.putExtra(IzborFirmiA.KEY_LOZINKA, lozinka);
                    startActivity(i);
                    // Finishing here means pressing back on the company-choice screen does not
                    // return to this form.
                    finish();
                } else {
                    Snackbar.make(myKontejner, response.body().getGreska(), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Any call failure, such as no connection or an unreadable reply, is reported with
                // the same no-internet message.
                loading.setVisibility(View.GONE);
                Snackbar.make(myKontejner, R.string.no_internet, Snackbar.LENGTH_LONG).show();
            }
        });
    }
}
