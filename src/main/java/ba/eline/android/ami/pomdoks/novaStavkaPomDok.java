/*
 * Handles entry and editing of one item line of a document whose header id arrives in the
 * launching intent; without that id the activity closes. Text typed or scanned into the input
 * field is captured by a text watcher. When the field loses focus, the text is looked up through
 * DBHandler by barcode or by code, and the read-only code, name and barcode labels are filled. The
 * save menu item builds a PomStavka from those labels and the quantity, then inserts or updates
 * it. A new item clears the form for the next entry, while an edit closes the activity. Ids and
 * label texts survive recreation through onSaveInstanceState and onPostCreate.
 */
package ba.eline.android.ami.pomdoks;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Artikal;
import ba.eline.android.ami.klase.PomStavka;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class novaStavkaPomDok extends AppCompatActivity {

    private CharSequence mTitle;

    /**
     * Keys used both for the launching intent's extras and for the saved instance state, so the
     * two paths read the same names.
     */
    public static final String KEY_STAVKA_KLASA = "klasastavka";
    public static final String KEY_STAVKA_ID = "sta_id";
    public static final String KEY_NOVI_IZMJENI = "nova";
    public static final String KEY_ZAG_ID = "zag_id";
    /**
     * True when saving should insert a new row; false means the row identified by mStavkaID is
     * updated.
     */
    boolean mJeNovaStavka;
    int mStavkaID;
    int mZagID;

    PomStavka cSta;
    CheckBox chkNacin;
    Toolbar mToolbar;
    ActionBar mActionBar;

    /**
     * When true, pronadjiArtikal skips the database lookup and only copies the typed text into the
     * barcode label; toggled by chkNacin and seeded from the session.
     */
    boolean mUnosBezProvjere = false;
    /**
     * Chooses the lookup key in pronadjiArtikal: true searches by barcode, false by code; it also
     * picks the first menu item's icon.
     */
    boolean mOkinuoPrekoSkenera = false;

    String mFirma;

    /** widgeti koje koristi */
    CheckBox paketniUnos;
    TextView txtSifra; //šifra i naziv artikla je readOnly
    TextView txtNaziv;
    EditText txtSifraBarkodUnos; //tu ili sifra ili barkod ili ih skenira (čuva skenirano u lblBarKod)
    TextView lblUneseniBarKod;
    EditText ceKolicina; //količina, može se umanjiti ili uvećati za 1

    Button btnMinus;
    Button btnPlus;

    /**
     * Parses the quantity, subtracts one and rewrites it with two decimals, e.g. "3.00" becomes
     * "2.00"; text that does not parse is left unchanged.
     */
    View.OnClickListener btn_MinusJedan_OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            double kolicina;
            try {
                kolicina = Double.parseDouble(ceKolicina.getText().toString());
                kolicina = kolicina - 1;
                DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
                otherSymbols.setDecimalSeparator('.');
                otherSymbols.setGroupingSeparator('.');
                DecimalFormat decimalFormat = new DecimalFormat("0.00", otherSymbols);
                ceKolicina.setText(decimalFormat.format(kolicina));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Mirror of the minus handler: "3.00" becomes "4.00", and unparseable text stays as it is.
     */
    View.OnClickListener btn_PlusJedan_OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            double kolicina;
            try {
                kolicina = Double.parseDouble(ceKolicina.getText().toString());
                kolicina = kolicina + 1;
                DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
                otherSymbols.setDecimalSeparator('.');
                otherSymbols.setGroupingSeparator('.');
                DecimalFormat decimalFormat = new DecimalFormat("0.00", otherSymbols);
                ceKolicina.setText(decimalFormat.format(kolicina));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * ulazniString holds the field text before the latest edit or the last value already looked
     * up; izlazniString holds the newest text, and a lookup runs only when they differ.
     */
    private String ulazniString = "";
    private String izlazniString = "";
    /**
     * Typing "12" sets the pair to ""/"1" and then "1"/"12", so the later focus loss sees a
     * difference and looks up "12".
     */
    TextWatcher sifraBarkodSlusac = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            ulazniString = charSequence.toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(!ulazniString.equals(editable.toString())){
                izlazniString = editable.toString();
            }
        }
    };
    /**
     * After a lookup the two strings are made equal, so leaving the field again without editing
     * does not repeat the query.
     */
    View.OnFocusChangeListener unosFocusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if(!b) {
                if (!izlazniString.equals(ulazniString)) {
                    pronadjiArtikal(izlazniString);
                    ulazniString = izlazniString;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nova_stavka_pom_dok);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mActionBar = getSupportActionBar();
        if (mActionBar != null){
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Firm identifier passed to every DBHandler query, so lookups and package sizes come from
        // the current session's firm.
        mFirma = SessionManager.getInstance().getFirma();

        chkNacin = (CheckBox) findViewById(R.id.chkNacinUnosaStavke);
        paketniUnos = (CheckBox) findViewById(R.id.chkPaketniUnos);
        txtSifra = (TextView) findViewById(R.id.lblSifraArtiklaUnos);
        txtNaziv = (TextView) findViewById(R.id.lblNazivArtiklaUnos);
        txtSifraBarkodUnos = (EditText) findViewById(R.id.txtSifraArtiklaUnos);
        lblUneseniBarKod = (TextView) findViewById(R.id.lblUneseniBarKod);
        ceKolicina = (EditText) findViewById(R.id.ceKolicina);
        btnMinus = (Button) findViewById(R.id.btn_MinusJedan);
        btnPlus = (Button) findViewById(R.id.btn_PlusJedan);

        // Initial quantity is 1 shown as "1.00", with '.' as the separator regardless of device
        // locale so Double.parseDouble can read it back.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("0.00", otherSymbols);
        ceKolicina.setText(decimalFormat.format(1.0));
        lblUneseniBarKod.setText("");
        txtSifra.setText("");
        txtNaziv.setText("");

        btnPlus.setOnClickListener(btn_PlusJedan_OnClick);
        btnMinus.setOnClickListener(btn_MinusJedan_OnClick);

        txtSifraBarkodUnos.addTextChangedListener(sifraBarkodSlusac);
        txtSifraBarkodUnos.setOnFocusChangeListener(unosFocusChanged);

        // Starting the scanner-mode flag from the same session value means that when checking is
        // off, the icon shows scanner mode.
        mUnosBezProvjere = SessionManager.getInstance().getUnosPomDok();
        mOkinuoPrekoSkenera = mUnosBezProvjere;
        chkNacin.setChecked(mUnosBezProvjere);
        chkNacin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mUnosBezProvjere = b;
            }
        });


        // The intent is read only on a fresh start; on recreation onPostCreate restores the same
        // fields from the bundle instead.
        if(savedInstanceState == null) {
            // pronadji šta je uneseno za ID...
            Bundle extras = getIntent().getExtras();
            if(extras != null){
                //da li se edituje ili unosi nova stavka?
                if(extras.containsKey(KEY_NOVI_IZMJENI)){
                    mJeNovaStavka = extras.getBoolean(KEY_NOVI_IZMJENI);
                }
                if(extras.containsKey(KEY_STAVKA_ID)){
                    mStavkaID = extras.getInt(KEY_STAVKA_ID);
                }
                if(extras.containsKey(KEY_STAVKA_KLASA)){
                    cSta = extras.getParcelable(KEY_STAVKA_KLASA);
                    if(cSta != null){
                        mStavkaID = cSta.getId();
                        //sada mogu punit forma
                        txtNaziv.setText(cSta.getNazivArtikla());
                        lblUneseniBarKod.setText(cSta.getBarkod());
                        txtSifra.setText(cSta.getSifra());
                        // Setting the input text fires the watcher, which puts the code, or the
                        // barcode if one exists, into izlazniString.
                        if(cSta.getBarkod().equals("")){
                            txtSifraBarkodUnos.setText(cSta.getSifra());
                        } else {
                            txtSifraBarkodUnos.setText(cSta.getBarkod());
                        }
                        // Marks the prefilled value as already looked up, so leaving the field
                        // does not query the database again for an existing item.
                        ulazniString = izlazniString;
                        ceKolicina.setText(decimalFormat.format(cSta.getKolicina()));
                    }
                }
                // The header id is required; without it, or without any extras, the activity
                // finishes.
                if(extras.containsKey(KEY_ZAG_ID)){
                    mZagID = extras.getInt(KEY_ZAG_ID);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(data != null) {
            // Only request code 214 is handled; any other result, or a null data intent, is
            // ignored.
            if (requestCode == 214) {
                if (resultCode == RESULT_OK) {
                    // The scanned text goes in as the second argument and the format name as the
                    // third, which is the order onSkenirano reads them.
                    onSkenirano(0, data.getStringExtra("SCAN_RESULT"), data.getStringExtra("SCAN_RESULT_FORMAT"));
                } else if (resultCode == RESULT_CANCELED) {
                    // On cancel the prompt text is passed third, so onSkenirano shows it in the
                    // name label.
                    onSkenirano(1, "", "Pritisni za skeniranje!");
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_pomdoks, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relies on the menu's first item being the scan-mode toggle.
        if (mOkinuoPrekoSkenera){
            menu.getItem(0).setIcon(R.drawable.ic_unos_skenerom_white);
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_unos_sifrom_white);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home){
            Intent upIntent = new Intent(this, PomDokListActivity.class);
            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NavUtils.navigateUpTo(this, upIntent);
            return true;
        } else if (id == R.id.action_skeniranje) {
            // Requests a menu rebuild so onPrepareOptionsMenu redraws the icon for the toggled
            // mode.
            invalidateOptionsMenu();
            mOkinuoPrekoSkenera = !mOkinuoPrekoSkenera;
        } else if (id == R.id.action_snimiArtikal) {
            String poruka = snimiStavku();
            if (poruka.equals("")){
                //idem dalje...
                if (mJeNovaStavka) {
                    // After a new item is saved, the form is reset for another new entry: id -1,
                    // empty labels and quantity "1.0".
                    mJeNovaStavka = true;
                    mStavkaID = -1;
                    txtSifraBarkodUnos.setText("");
                    txtSifra.setText("");
                    lblUneseniBarKod.setText("");
                    txtNaziv.setText("");
                    ceKolicina.setText(String.valueOf(1.0));
                    txtSifraBarkodUnos.requestFocus();
                } else {
                    finish();
                }
            } else {
                //poruka...
                new AlertDialog.Builder(this)
                        .setIcon(R.drawable.ic_exclamation)
                        .setTitle("Snimanje stavke")
                        .setMessage(poruka)
                        .setPositiveButton("OK", null)
                        .show();
            }
        }

        // The scan-toggle and save branches also fall through to the superclass call here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, which skipped the intent on recreation, so ids, the parcelled item
        // and label texts come back only from here.
        if(savedInstanceState != null){
            mStavkaID = savedInstanceState.getInt(KEY_STAVKA_ID);
            mJeNovaStavka = savedInstanceState.getBoolean(KEY_NOVI_IZMJENI);
            mZagID = savedInstanceState.getInt(KEY_ZAG_ID);
            //citaj klasu iz spremljenog stanja
            if(savedInstanceState.containsKey("klasastavka")) {
                cSta = savedInstanceState.getParcelable("klasastavka");
            }

            txtNaziv.setText(savedInstanceState.getString("nazivartikla"));
            txtSifra.setText(savedInstanceState.getString("sifraartikla"));
            lblUneseniBarKod.setText(savedInstanceState.getString("unesenibarkod"));

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt(KEY_STAVKA_ID, mStavkaID);
        savedInstanceState.putBoolean(KEY_NOVI_IZMJENI, mJeNovaStavka);
        savedInstanceState.putInt(KEY_ZAG_ID, mZagID);
        // The parcelled item is stored only when present, which is why onPostCreate checks the key
        // before reading it.
        if (cSta != null)
            savedInstanceState.putParcelable("klasastavka", cSta);

        savedInstanceState.putString("nazivartikla", txtNaziv.getText().toString());
        savedInstanceState.putString("unesenibarkod", lblUneseniBarKod.getText().toString());
        savedInstanceState.putString("sifraartikla", txtSifra.getText().toString());
    }

    @Override
    public void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
        if(mActionBar != null)
            mActionBar.setTitle(title);
    }

    /**
     * With rezultat 0 the second argument becomes both the barcode label and the input text and
     * switches to scanner mode; any other value shows the third argument in the name label.
     */
    private void onSkenirano(int rezultat, String format, String sadrzaj ){
        try{
            if(lblUneseniBarKod != null){
                if (rezultat == 0){
                    lblUneseniBarKod.setText(format);
                    if(txtSifraBarkodUnos != null) {
                        mOkinuoPrekoSkenera = true;
                        txtSifraBarkodUnos.setText(format);
                    }
                } else {
                    txtNaziv.setText(sadrzaj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string on success or a message for the dialog; a non-empty message means
     * nothing was written.
     */
    private String snimiStavku(){
        String poruka = "";

        PomStavka stavka = new PomStavka();

        // An unparseable quantity leaves 0, which is then saved as it is.
        double kolicina = 0;
        try{
            kolicina = Double.parseDouble(ceKolicina.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // For a new item after a reset this is -1; the DBHandler insert or update decides how the
        // id is used.
        stavka.setId(mStavkaID);
        stavka.setEan128("");
        stavka.setPmzid(mZagID);

        //1 = ima šifru, 2 = ima barkod, 3 = oboje
        int stavkeOK = 0;
        //pokusavam za poslat ono sto može...
        if (txtSifra.getText().equals("")){
            //puni...
            stavka.setSifra("");
        } else {
            stavkeOK = stavkeOK + 1;
            stavka.setSifra(txtSifra.getText().toString());
        }

        if (txtNaziv.getText().equals("")){
            //puni...
            stavka.setNazivArtikla("");
        } else {
            stavka.setNazivArtikla(txtNaziv.getText().toString());
        }


        if (lblUneseniBarKod.getText().equals("")) {
            //puni...
            stavka.setBarkod("");
        } else {
            stavkeOK = stavkeOK + 2;
            stavka.setBarkod(lblUneseniBarKod.getText().toString());
        }

        // The sum is 0 only when both the code and barcode labels count as empty, and then nothing
        // is saved.
        if (stavkeOK == 0){
            poruka = "Unesite šifru ili skenirajte barkod da bi snimili stavku!";
        } else {
            // In package entry the quantity is counted in packages and converted to units using
            // the item's package size.
            if(paketniUnos.isChecked()){ //paketni unos...
                Artikal artikal;
                double pakovanje = 1;
                // With a code loaded (sum 1 or 3) the item is fetched by code; with only a barcode
                // (sum 2) the code is first resolved from the barcode.
                if (stavkeOK == 1 || stavkeOK == 3){ //sifra je učitana
                    artikal = DBHandler.DajArtikalStaFaliZaStavku(mFirma, txtSifra.getText().toString());
                    if (artikal != null)
                        pakovanje = artikal.getPakovanje();
                } else { //šifra nije učitana
                    String sifra = DBHandler.dajSifruPoBarkodu(mFirma, lblUneseniBarKod.getText().toString());
                    if (!sifra.equals("")){
                        artikal = DBHandler.DajArtikalStaFaliZaStavku(mFirma, sifra);
                        if (artikal != null)
                            pakovanje = artikal.getPakovanje();
                    }
                }
                // Example: quantity 2 and package size 12 gives 24; when no item is found the
                // multiplier stays 1.
                kolicina = kolicina * pakovanje;
            }
            stavka.setKolicina(kolicina);

            // mJeNovaStavka decides between insert and update; it comes from the intent or from
            // the saved state.
            if (mJeNovaStavka) {
                DBHandler.NewPomDokStavka(stavka);
            }else{
                     DBHandler.UpdatePomDokStavka(stavka);
            }
        }

        return poruka;
    }

    /**
     * Empty input does nothing, so clearing the field keeps the current labels and quantity.
     */
    private void pronadjiArtikal(String sifraBarkod){
        if (!sifraBarkod.equals("")){
            // Any new lookup resets the quantity to "1.0", dropping what was entered for the
            // previous item.
            ceKolicina.setText(String.valueOf(1.0));
            // In checked mode the barcode label always receives the typed text, even when it was
            // searched as a code.
            if (!mUnosBezProvjere){
                Artikal artikal;
                if(mOkinuoPrekoSkenera) //nadji prvo po barkodu uneseno
                    artikal = DBHandler.DajArtikalPoBarKodu(mFirma, sifraBarkod);
                else //nadji prvu po šifri
                    artikal = DBHandler.DajArtikal(mFirma, sifraBarkod);
                //u svakom slucaju puni i barKod onim sto je uneseno
                lblUneseniBarKod.setText(sifraBarkod);

                // When nothing is found, the name and code are cleared but the barcode stays, so
                // saving still has the barcode to go on.
                if (artikal != null){
                    //napuni i dok
                    txtNaziv.setText(artikal.getNaziv());
                    txtSifra.setText(artikal.getSifra());
                    lblUneseniBarKod.setText(sifraBarkod);
                } else {
                    txtNaziv.setText("");
                    txtSifra.setText("");
                }
            } else {
                //bez provjere samo upisuje uneseno
                lblUneseniBarKod.setText(sifraBarkod);
            }
        }
    }
}
