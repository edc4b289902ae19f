/*
 * Lets the user create or edit a PomZaglavlje document header with a title, a note, a partner and
 * an integer date. The intent's "novi" flag and "iid" parcel choose between a new entry and
 * editing, and editing pre-fills the form. Partner and date are not read from their views on save
 * but from the _partner and _Datum fields. Two RxBus subscriptions made in onCreate update those
 * fields when values arrive from the code-list screen and from the integer bus. Saving validates
 * the form, writes through DBHandler, and then either opens the item editor for a new header or
 * navigates up after an update.
 */
package ba.eline.android.ami.pomdoks;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.klase.PomZaglavlje;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.sistem.RxBusInteger;
import ba.eline.android.ami.sistem.RxBusPrenosSifrarnika;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DatePickerFragment;
import ba.eline.android.ami.views.SifrarniciActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NoviPomocniDokument extends AppCompatActivity {
    /**
     * Extra key for the PomZaglavlje parcel of the header being edited; if it is absent or holds
     * null, the screen behaves as a new entry.
     */
    public static final String KEY_ID = "iid";
    /**
     * Extra key for the boolean new/edit flag; when it is missing, onCreate treats the document as
     * new.
     */
    public static final String KEY_JELINOVI="novi";

    EditText dtDatum;
    TextView naslov;
    TextView napomena;
    TextView partnerNaziv; //labela
    Partner p;
    PomZaglavlje cZag;

    ActionBar mActionBar;
    Toolbar mToolbar;
    CoordinatorLayout myCoordinator;

    String mFirma;
    private boolean mJeNovi;

    private Disposable disposable, disposableDatum;

    /**
     * An empty string means no partner is chosen; the value is set by sifrarniciObserver, written
     * into the saved header and carried through the instance state.
     */
    private String _partner = ""; //sifra partnera, polje u Zaglavlju dokumenta
    /**
     * The date in the integer form DTUtills produces; 0 means no date, and saving is refused while
     * it is 0.
     */
    private int _Datum = 0;
    /**
     * Holds -1 for a new header; after the first insert it takes the new row id, so later saves
     * update that row.
     */
    private int dokId;


    /**
     * Opens the code-list screen to pick a partner; the choice does not come back as an activity
     * result but through RxBusPrenosSifrarnika, which sifrarniciObserver handles.
     */
    View.OnClickListener partnerKlik = new  View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent i = new Intent(NoviPomocniDokument.this, SifrarniciActivity.class);
            i.putExtra("pozivalac",2);
            i.putExtra("tip",2 );
            startActivity(i);
            overridePendingTransition(R.anim.fadein_short,R.anim.fadeout_short);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novi_pomocni_dok);

        myCoordinator = findViewById(R.id.pomdok_Coordinator);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);


        mFirma = SessionManager.getInstance().getFirma();
        dtDatum = findViewById(R.id.zag_pomdok_datum);//EditText
        naslov = findViewById(R.id.zag_pomdok_naslov);//TextView
        napomena = findViewById(R.id.zag_pomdok_napomena);//TextView
        partnerNaziv = findViewById(R.id.zag_pomdok_kupac);//TextView
        if (partnerNaziv != null) partnerNaziv.setOnClickListener(partnerKlik);

        dtDatum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any earlier dialog tagged "datePicker" is removed in the same transaction before
                // a new one is shown, so repeated taps do not stack dialogs. The picked date is
                // not read here; it is applied by datumObserver.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                //Create and show the dialog.
                DialogFragment newFragment = new DatePickerFragment();
                //Ensure that there's never more than one instance of the date picker dialog at a time
                Fragment prev = getSupportFragmentManager().findFragmentByTag("datePicker");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                newFragment.show(ft, "datePicker");

            }
        });

        FloatingActionButton  fab = findViewById(R.id.fab);
        if (fab!= null) fab.setOnClickListener(fabSnimiPomDok);

        // Only a fresh start defaults the date to today; on recreation just the saved date and
        // partner code are restored into the fields.
        if (savedInstanceState == null) {
            _Datum = DTUtills.datumUIntOdSada();
            dtDatum.setText(DTUtills.formatDatumOdInt(_Datum));
        } else {
            _Datum = savedInstanceState.getInt("datum", 0);
            _partner = savedInstanceState.getString("partner", "");
        }

        mActionBar = getSupportActionBar();
        if (mActionBar != null) mActionBar.setDisplayHomeAsUpEnabled(true);

        Bundle arguments = getIntent().getExtras();
        // Defaults to a new document with no row id unless the extras say otherwise.
        mJeNovi = true;
        dokId =-1; //Init vrijednost za slucaj kada je u pitanju novi unos
        String mNaslov = "";

        if (arguments != null) {
            if (arguments.containsKey(KEY_JELINOVI))  mJeNovi = arguments.getBoolean(KEY_JELINOVI);
            if (arguments.containsKey(KEY_ID))
            {
                cZag= arguments.getParcelable(KEY_ID);
                if (cZag != null) dokId = cZag.getId();//Ako se radi o izmjeni dokumenta
            }
        }
        // A missing parcel forces new-document mode even when the flag says edit, so edit mode
        // always has a header to fill from.
        if (mJeNovi  || cZag == null) {
            mNaslov = getString(R.string.novi_pomdok_novi);

        }
        else {
            mNaslov = getString(R.string.novi_pomdok_izmjeni);
            // This runs after the saved-state restore above, so in edit mode the header's date and
            // partner replace the restored values.
            postaviStvariNaIzmeniPomDok();
        }
        this.setTitle(mNaslov);

        // Each subscription stores its Disposable in onSubscribe and is disposed in onDestroy, so
        // both live as long as the activity.
        RxBusPrenosSifrarnika.getInstance().listen().subscribe(sifrarniciObserver());

        RxBusInteger.getInstance().listen().subscribe(datumObserver());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable != null && !disposable.isDisposed())
            disposable.dispose();
        if(disposableDatum != null && !disposableDatum.isDisposed())
            disposableDatum.dispose();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the date and partner code are saved here; the title and note are not written to the
        // bundle.
        outState.putInt("datum", _Datum);
        outState.putString("partner", _partner);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets the title on both the toolbar and the action bar; if it is called before onCreate
        // assigns mToolbar, it throws a NullPointerException.
        mToolbar.setTitle(title);
        if (mActionBar != null) mActionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up goes to the parent declared for this activity; if no parent is declared, the press is
        // still consumed and nothing happens.
        if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                NavUtils.navigateUpTo(this, upIntent);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the form from cZag; the guard makes it do nothing in new-document mode.
     */
    private void postaviStvariNaIzmeniPomDok() {
        if (mJeNovi || cZag == null) return;
        naslov.setText(cZag.getNaslov());

        if (!cZag.getNapomena().equals("")) napomena.setText(cZag.getNapomena());

        // An empty partner code leaves the partner label untouched and clears _partner.
        if (cZag.getPartner().equals(""))
            _partner = "";
        else {
            _partner = cZag.getPartner();
            partnerNaziv.setText(cZag.getPartnernaziv());
        }

        _Datum = cZag.getDatum();
        // The integer date is turned into text by DTUtills, parsed with the "yyyy MM dd" pattern,
        // then shown in the device's default date style. If parsing fails, the field keeps its
        // earlier text even though _Datum already holds the header's date.
        String datum = DTUtills.DatumUString(cZag.getDatum());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy MM dd",Locale.GERMANY);

        try {
            Date zp = formatter.parse(datum);
            DateFormat df = DateFormat.getDateInstance(); //System language set
            dtDatum.setText(String.valueOf(df.format(zp))); //Formatirani ispis
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    View.OnClickListener fabSnimiPomDok = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            // The title and note fall back to empty strings, while the partner and date come from
            // the fields the buses maintain, not from views.
            String nas = "", napomen="";
            if(!naslov.getText().equals("")) nas = naslov.getText().toString();
            if(!napomena.getText().equals("")) napomen = napomena.getText().toString();
            String partn;
            int dat = _Datum;

            partn = _partner;

            // Each missing required value adds one line to the message; for example, an empty
            // title together with _Datum 0 gives two lines, the dialog is shown and nothing is
            // saved.
            StringBuilder sb = new StringBuilder();
            if (nas.equals("")) sb.append("\n - Upišite naslov dokumenta.");
            if (dat == 0) sb.append("\n - Unesite datum dokumenta.");

            if (sb.length() > 0) {
                new AlertDialog.Builder(view.getContext())
                    .setIcon(R.drawable.ic_exclamation)
                    .setTitle("Nepotpuni podaci zaglavlja") //Postavi strings
                    .setMessage("Ispravite unos kako bi snimili zaglavlje" + sb.toString())
                    .setPositiveButton("Ispravi unos", null)
                    .show();
                return;
            }
            // A fresh header is built on every save, carrying dokId (-1 for new, or the edited
            // row's id). Number, status and partner name are reset to fixed values each time.
            cZag = new PomZaglavlje();
            cZag.setFirmaID(mFirma);
            cZag.setId(dokId);
            cZag.setBroj("00");
            cZag.setDatum(dat);
            cZag.setPartner(partn);
            cZag.setNapomena(napomen);
            cZag.setNaslov(nas);
            cZag.setStatus(0);
            cZag.setPartnernaziv("");
            long insertId = -1;

           // The insert returns the new row id, which is used below; an update keeps the existing
           // id.
           if (mJeNovi) {
                insertId = DBHandler.NewPomDokZaglavlje(cZag);
            }
            else {
                DBHandler.UpdatePomDokZaglavlje(cZag);
            }
        String poruka="Pomoćni dokument snimljen";

            Snackbar.make(myCoordinator, poruka, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();


        // After the first insert, the screen opens the item editor for the new header with sta_id
        // -1. It then switches itself to edit mode with the new id, so returning and saving again
        // updates the row instead of inserting another one.
        if (mJeNovi) {
            cZag.setId((int) insertId);
            Bundle arguments = new Bundle();
            arguments.putBoolean("nova", mJeNovi);
            arguments.putInt("sta_id", -1);
            arguments.putInt("zag_id", cZag.getId());
            Intent i = new Intent(NoviPomocniDokument.this, novaStavkaPomDok.class);
            i.putExtras(arguments);
            startActivity(i);
            overridePendingTransition(R.anim.fadein,R.anim.fadeout);
            dokId = (int) insertId;
            mJeNovi = false;}

        else {
            // After an update, the activity navigates to its parent when one is declared and
            // finishes itself in either case.
            Intent upIntent = NavUtils.getParentActivityIntent(NoviPomocniDokument.this);
            if (upIntent != null) {
                NavUtils.navigateUpTo(NoviPomocniDokument.this, upIntent);
            }
            finish();}
    }

};


    /**
     * Takes the partner code and display name from each code-list value; errors and completion are
     * ignored.
     */
    private Observer<PrenosSifrarnika> sifrarniciObserver() {
        return new Observer<PrenosSifrarnika>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(PrenosSifrarnika value) {
                _partner = value.getSifraPartnerObrJed();
                partnerNaziv.setText(value.getNazivZaSve());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Every integer on the shared bus is taken as the new date, since nothing identifies its
     * source. Any integer posted while this activity is subscribed therefore replaces _Datum and
     * the shown date.
     */
    private Observer<Integer> datumObserver() {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposableDatum = d;
            }

            @Override
            public void onNext(Integer value) {
                _Datum = value;
                dtDatum.setText(DTUtills.formatDatumOdInt(value));
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };
    }


}
