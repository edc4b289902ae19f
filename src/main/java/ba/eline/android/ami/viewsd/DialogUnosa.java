package ba.eline.android.ami.viewsd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ba.eline.android.ami.R;
import ba.eline.android.ami.model.paketiklasa.DialogPrenosi;
import ba.eline.android.ami.sistem.RxBusDialogs;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Sadrzi dijalog za unos kolicine artikla
 */

public class DialogUnosa extends DialogFragment {

    Context myContext;

    DecimalFormat df;

    //EditTextovi
    private EditText kol;

    private Double trenutnaKol = 0.000; // za unos kolicine
    private int staID; // id stavke
    private String basUneseniBarkod = ""; // barkod unesenog artikla

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myContext=context;
    }

    /**
     * Title, starting quantity, item id and barcode travel in the Bundle, so they survive
     * recreation.
     */
    public static DialogUnosa newInstance(String title, Double kol, int staid, String unesenibarkod) {
        DialogUnosa dialog = new DialogUnosa();
        Bundle args = new Bundle();
        args.putString("title", title); // naslov dijaloga
        args.putDouble("kol", kol); // pocetna kolicina
        args.putInt("staid", staid); // id stavke
        args.putString("unesenibarkod", unesenibarkod); // uneseni barkod artikla
        dialog.setArguments(args);
        return(dialog);
    }

    /** Pravi dijalog za unos količine stavke sa dugmadima za +1 i -1.
     *  Rezultat se šalje preko RxBusDialogs.
     */

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction

        String title="";
        // Defaults apply when there are no arguments: item -1, quantity 0 and no barcode. On
        // recreation trenutnaKol goes back to the argument value, losing +/- changes.
        trenutnaKol=0.000;
        basUneseniBarkod="";
        staID = -1;

        // UZMI PREDANE PARAMETRE učitavanja
        if (getArguments()!=null) {
            title = getArguments().getString("title");
            trenutnaKol = getArguments().getDouble("kol");
            staID = getArguments().getInt("staid");
            basUneseniBarkod = getArguments().getString("unesenibarkod");
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(myContext);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View promptView = inflater.inflate(R.layout.dialog_unosa, null);

        // Format količine sa dvije decimale
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        // The ',' grouping makes 1234.5 display as "1,234.50", which is why the commas are
        // stripped before parsing.
        df = new DecimalFormat("#,###,###,##0.00", otherSymbols);
        df.setRoundingMode(RoundingMode.HALF_UP);

        kol= promptView.findViewById(R.id.kolicinaStavke);

        Button minus=promptView.findViewById(R.id.btn_MinusJedan);
        Button plus=promptView.findViewById(R.id.btn_PlusJedan);

        kol.setText(df.format(trenutnaKol));
        kol.requestFocus();
        kol.setSelectAllOnFocus(true);

        plus.setOnClickListener(btn_PlusJedan_OnClick);
        minus.setOnClickListener(btn_MinusJedan_OnClick);

        // Set up the buttons
        builder.setTitle(title);
        builder.setView(promptView)
                .setPositiveButton("Prihvati", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Obrada je postavljena u onStart()
                    }
                })
                .setNegativeButton("Otkaži", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Javi odustajanje primaocu
                        RxBusDialogs.getInstance().publish(new DialogPrenosi(
                                -1, // nevalidan id stavke
                                0.00, // kolicina
                                "", // ovdje je procitani barkod artikla VOID
                                1 // ovdje flag koji sluzi kontrolisanju rada u primalackoj jedinici
                        ));
                    }
                });

        // Napravi alert dijalog i vrati ga
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Javi odustajanje primaocu i kod zatvaranja tipkom nazad ili dodirom van dijaloga
        RxBusDialogs.getInstance().publish(new DialogPrenosi(-1, 0.00, "", 1));
    }

    /** Umanjuje ili uvećava trenutnu količinu za jedan */
    private final View.OnClickListener btn_MinusJedan_OnClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Plus and minus act on trenutnaKol, not on the typed text, and there is no lower
            // bound: 0.50 minus one shows "-0.50".
            trenutnaKol-=1;
            kol.setText(df.format(trenutnaKol));
        }
    };
    private final View.OnClickListener btn_PlusJedan_OnClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            trenutnaKol+=1;
            kol.setText(df.format(trenutnaKol));
        }
    };

    /**
     * Dugmad dijaloga postoje tek u onStart(), pa se ovdje postavljaju slušaoci
     */
    @Override
    public void onStart() {
        super.onStart();
        final AlertDialog d = (AlertDialog) getDialog();
        // Slušalac pozitivnog dugmeta se postavlja ovdje da dijalog ne bi bio zatvoren kod količine nula
        if (d != null) {
            Button PositiveButton = (Button) d.getButton(Dialog.BUTTON_POSITIVE);
            PositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double novavrj=0.00; // ovo je za postavljanje kolicinom iz polja za unos količine
                    try {
                        // Empty or unparsable text leaves novavrj at 0, so the zero check below
                        // keeps the dialog open.
                        if(!kol.getText().toString().isEmpty()) {
                            // separator hiljada iz formata se uklanja prije parsiranja
                            novavrj = Double.parseDouble(kol.getText().toString().replace(",", ""));
                        }
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                    // Zaustavlja zatvaranje u slučaju da je količina nula
                    if (novavrj==0.00) {
                        // Onemogući korisnika da snimi količinu nula . . .
                        Toast.makeText(myContext, "Ne možete snimiti količinu nula!",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The typed value wins over whatever the plus and minus buttons produced.
                    if(trenutnaKol!=novavrj) {
                        trenutnaKol = novavrj;
                    }
                    // Količinu pomnoži multiplikatorom barkoda
                    if(!basUneseniBarkod.equals("")) {
                        // The multiplier is applied after the zero check: 2.5 typed with
                        // multiplier 6 publishes 15.0.
                        int multiplikatorBarkoda = DBHandler.dajMultiplikatorBarkoda(
                                SessionManager.getInstance().getFirma(), basUneseniBarkod);
                        trenutnaKol=trenutnaKol*multiplikatorBarkoda;
                    }
                    // Pošalji unesenu količinu
                    RxBusDialogs.getInstance().publish(new DialogPrenosi(
                            staID, // id stavke
                            trenutnaKol, // postavljena kolicina
                            "", // ovdje je procitani barkod artikla VOID
                            0 // ovdje flag koji sluzi kontrolisanju rada u primalackoj jedinici
                        )
                    );
                    // Flag 0 marks an accepted quantity, and the cancel path sends flag 1 with
                    // item -1.
                    d.dismiss();
                }
            });
        }
    }

    @Override
    public int getTheme() {
        // This theme shows the quantity dialog full screen.
        return R.style.Theme_Ami_NoActionBar_FullScreenDialog;
    }
}
