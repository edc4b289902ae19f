/*
 * Company-selection screen opened with a username, email and password in the extras. It fetches
 * the companies available to that user through an RxJava Single and builds one radio button per
 * company, checking the one already stored in the session. On continue, it writes the chosen
 * company's rights into SessionManager and opens AMainActivity. It updates the session if one
 * exists and creates one otherwise. Cancel logs out and closes the screen. The pending request is
 * kept in compositeDisposable and disposed in onDestroy.
 */
package ba.eline.android.ami.uiNovi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.ActivityIzborFirmiBinding;
import ba.eline.android.ami.klase.Firma;
import ba.eline.android.ami.retrofitbaza.rxRetrofit.RetroApiClient;
import ba.eline.android.ami.retrofitbaza.rxRetrofit.RetroApiService;
import ba.eline.android.ami.retrofitklase.OdabirFirmiResponse;
import ba.eline.android.ami.sistem.SessionManager;

import com.google.android.material.radiobutton.MaterialRadioButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class IzborFirmiA extends AppCompatActivity {
    private String mLogovaniUser, mLogovaniUserEmail, mLogovaniUserPass;
    ActivityIzborFirmiBinding binding;
    /**
     * Extra names the caller uses to pass the login data read in onCreate.
     */
    public static String KEY_USERNAME = "username";
    public static String KEY_EMAIL = "email";
    public static String KEY_LOZINKA  = "lozinka";
    /**
     * The position of each company in this list equals the id of its radio button, which is how
     * btnNastavi_onClick maps the checked button back to a Firma.
     */
    ArrayList<Firma> clFirme;
    RetroApiService rxApiService;
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transparentToolbar();
        binding = ActivityIzborFirmiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Stays visible until inicijalizirajRadioFirme hides it, which happens only after a
        // successful load.
        binding.loading.setVisibility(View.VISIBLE);

        Intent callinIntent = getIntent();
        mLogovaniUser = callinIntent.getStringExtra(KEY_USERNAME);
        mLogovaniUserEmail = callinIntent.getStringExtra(KEY_EMAIL);
        mLogovaniUserPass = callinIntent.getStringExtra(KEY_LOZINKA);

        // With no company in the session yet, the label above the radio group is emptied.
        if (SessionManager.getInstance().getFirma() == null) {
            binding.textRadioIzbora.setText("");
        }

        clFirme = new ArrayList<>();

        // The service must exist before populateCboFirmi, which uses it immediately.
        rxApiService = RetroApiClient.getBARXClient().create(RetroApiService.class);
        populateCboFirmi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending Single keeps onSuccess or onError from running after the activity
        // and its views are gone.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
            compositeDisposable.dispose();
        }
    }

    /**
     * Gives each button its list index as id and the firm id as tag. A button is pre-checked when
     * its id matches the session firm, ignoring case. An empty or absent session firm leaves every
     * button unchecked.
     */
    private void inicijalizirajRadioFirme() {
        MaterialRadioButton materialradioButtonFirma;
        String firmaselektovana = "";
        if (SessionManager.getInstance().getFirma() != null) {
            firmaselektovana = SessionManager.getInstance().getFirma();
        }

        for (int i = 0; i < clFirme.size(); i++) {
            materialradioButtonFirma = new MaterialRadioButton(this);
            materialradioButtonFirma.setId(i);
            materialradioButtonFirma.setTag(clFirme.get(i).getFirmaID());
            materialradioButtonFirma.setChecked(false);
            materialradioButtonFirma.setUseMaterialThemeColors(true);
            materialradioButtonFirma.setText(clFirme.get(i).getFirmaNaziv());
            if (!firmaselektovana.isEmpty() && firmaselektovana.equalsIgnoreCase(clFirme.get(i).getFirmaID()))
                materialradioButtonFirma.setChecked(true);
            binding.radioStavkeFirme.addView(materialradioButtonFirma);
        }
        binding.loading.setVisibility(View.GONE);
    }

    /**
     * Removes the translucent-status flag and makes the status bar transparent.
     */
    private void transparentToolbar() {
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Sets or clears only the given bits. With on false, flags &= ~bits removes just those bits
     * and leaves the other window flags unchanged.
     */
    private void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void btnOtkazi_onClick(View view) {
        // Ends the session before closing, so no partly selected login remains.
        SessionManager.getInstance().logOut();

        IzborFirmiA.this.finish();
    }

    public void btnNastavi_onClick(View view) {
        // Returns -1 when nothing is checked; otherwise it is the list index. For example, the
        // third button checked gives 2, which reads clFirme.get(2).
        int idselektovanogradiofirma = binding.radioStavkeFirme.getCheckedRadioButtonId();
        if (idselektovanogradiofirma != -1) {
            String firmaID = clFirme.get(idselektovanogradiofirma).getFirmaID();
            String firmaNaziv = clFirme.get(idselektovanogradiofirma).getFirmaNaziv();
            String firmaURI = clFirme.get(idselektovanogradiofirma).getFirmaURI();
            int firmaPravoGK = clFirme.get(idselektovanogradiofirma).getPravoGK() ;
            int firmaPravoProracun = clFirme.get(idselektovanogradiofirma).getPravoPredracuna();
            int firmaPravoRabat = clFirme.get(idselektovanogradiofirma).getPravoRabat();
            int firmaPravoNarudzbe = clFirme.get(idselektovanogradiofirma).getPravoNarudzbe();
            int firmaPravoUlazi = clFirme.get(idselektovanogradiofirma).getPravoUlazi();
            int firmaPravoInventure = clFirme.get(idselektovanogradiofirma).getPravoInventure();
            int firmaPravoPlate = clFirme.get(idselektovanogradiofirma).getPravoPlate();
            int firmaBrojLicenci = clFirme.get(idselektovanogradiofirma).getBrojLicenci();

            // An existing session keeps its user credentials and only gets the company fields.
            // Without one, a new session is built from the username, password and email taken from
            // the extras.
            if (SessionManager.getInstance().isLoged()) {
                SessionManager.getInstance().updateLoginSesiju(firmaID, firmaNaziv, firmaPravoGK, firmaPravoProracun, firmaPravoRabat, firmaURI, firmaPravoNarudzbe, firmaPravoUlazi, firmaPravoInventure, firmaPravoPlate, firmaBrojLicenci);
            }
            else {
                SessionManager.getInstance().createLoginSesiju(mLogovaniUser, mLogovaniUserPass, mLogovaniUserEmail, firmaID, firmaNaziv, firmaPravoGK,  firmaPravoProracun,  firmaPravoRabat, firmaURI, firmaPravoNarudzbe, firmaPravoUlazi, firmaPravoInventure,  firmaPravoPlate, firmaBrojLicenci);
            }

            // finish removes this screen, so back from the main screen does not return to the
            // selection.
            startActivity(new Intent(this, AMainActivity.class));
            finish();
        }
        else {
            Toast.makeText(this, R.string.upozorenje_odabir_firme, Toast.LENGTH_LONG).show();
        }
    }

    // populateCboFirmi - dohvata firme dostupne logovanom korisniku
    private void populateCboFirmi() {
        // The request runs on the io scheduler and delivers on the main thread, because onSuccess
        // creates and adds views. It is added to compositeDisposable so onDestroy can cancel it.
        compositeDisposable.add(rxApiService.listaFirmi(mLogovaniUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<OdabirFirmiResponse>() {
                    @Override
                    public void onSuccess(OdabirFirmiResponse odabirFirmiResp) {
                        // Copies every received company into a new Firma appended to clFirme, then
                        // builds the radio buttons from that list.
                        List<Firma> listaSta = odabirFirmiResp.getListaFirmi();

                        for (int i =0; i< listaSta.size(); i++) {
                            Firma firma = new Firma();
                            firma.setFirmaID(listaSta.get(i).getFirmaID());
                            firma.setFirmaNaziv(listaSta.get(i).getFirmaNaziv());
                            firma.setFirmaURI(listaSta.get(i).getFirmaURI());
                            firma.setPravoGK(listaSta.get(i).getPravoGK());
                            firma.setPravoPredracuna(listaSta.get(i).getPravoPredracuna());
                            firma.setPravoRabat(listaSta.get(i).getPravoRabat());
                            firma.setPravoNarudzbe(listaSta.get(i).getPravoNarudzbe());
                            firma.setPravoUlazi(listaSta.get(i).getPravoUlazi());
                            firma.setPravoInventure(listaSta.get(i).getPravoInventure());
                            firma.setPravoPlate(listaSta.get(i).getPravoPlate());
                            firma.setBrojLicenci(listaSta.get(i).getBrojLicenci());

                            clFirme.add(firma);
                        }

                        inicijalizirajRadioFirme();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An IOException gives the no-connection text. An HttpException shows the
                        // "error" field of the JSON error body, so {"error":"X"} shows X. Any
                        // failure while reading or parsing the body is caught and leaves the
                        // message empty. An empty message, including one from any other exception
                        // type, is replaced by the generic unknown-error text.
                        String poruka = "";

                        try {
                            if (e instanceof IOException) {
                                poruka = "Nema internet konekcije!";
                            }
                            else if (e instanceof HttpException) {
                                String errorBody = ((HttpException) e).response().errorBody().string();
                                poruka = new JSONObject(errorBody).getString("error");
                            }
                        } catch (NullPointerException execption) {
                            execption.printStackTrace();
                        }  catch (IOException exception) {
                            exception.printStackTrace();
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        if (poruka.equals("")) {
                            poruka = "Nepoznata greška!";
                        }

                        Toast.makeText(IzborFirmiA.this, poruka, Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }
}
