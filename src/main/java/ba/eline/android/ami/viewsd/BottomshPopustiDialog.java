/*
 * Shows a bottom sheet for editing four discounts on document items, prefilled from the values
 * given to newInstance. A description with up to four labels separated by "+" comes in with the
 * values, and onViewCreated splits it into one label per field. On save, each field is parsed, and
 * each field whose value differs from its starting value gets the label "AMI-n". The Popusti
 * object then works out its total; a nonzero total gets the four labels joined with "+", and a
 * zero total gets an empty description. The result goes out through RxBusPopusti. onViewCreated
 * has to run before onClick because it sets the fields, the format and the labels.
 */
package ba.eline.android.ami.viewsd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Popusti;
import ba.eline.android.ami.sistem.RxBusPopusti;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Sadrži prozor za unos popusta na stavke dokumenta.
 */

public class BottomshPopustiDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = "BottomshPopusti";

    //argument u prozor dialoga sa kojim ulazi vrijednost popusta
    private static final String KEY_POP1 = "pop1";
    private static final String KEY_POP2 = "pop2";
    private static final String KEY_POP3 = "pop3";
    private static final String KEY_POP4 = "pop4";
    /**
     * Bundle key for the incoming description, read as "label1+label2+label3+label4".
     */
    private static final String KEY_POPUSTOPIS = "opis";

    private double mPop1;
    private double mPop2;
    private double mPop3;
    private double mPop4;
    private String mOpis;
    // EditTextovi
    EditText pop1, pop2, pop3, pop4;

    /**
     * Labels start as the parts split from mOpis, and onClick replaces the label of each changed
     * field.
     */
    String mNoviNaziv1, mNoviNaziv2, mNoviNaziv3, mNoviNaziv4;

    /**
     * Created in onViewCreated, so it is null before the view exists.
     */
    DecimalFormat df;


    public static BottomshPopustiDialog newInstance(double pop1, double pop2, double pop3, double pop4, String opis) {
        BottomshPopustiDialog fragment = new BottomshPopustiDialog();
        Bundle args = new Bundle();
        args.putDouble(KEY_POP1, pop1);
        args.putDouble(KEY_POP2, pop2);
        args.putDouble(KEY_POP3, pop3);
        args.putDouble(KEY_POP4, pop4);
        args.putString(KEY_POPUSTOPIS, opis);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPop1 = getArguments().getDouble(KEY_POP1);
            mPop2 = getArguments().getDouble(KEY_POP2);
            mPop3 = getArguments().getDouble(KEY_POP3);
            mPop4 = getArguments().getDouble(KEY_POP4);
            mOpis = getArguments().getString(KEY_POPUSTOPIS);
        }
    }

    /**
     * Ovo je implementacija priloženog fragmenta layouta.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_botomsh_popusti_dialog, container, false);

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnSnimiPopuste).setOnClickListener(this);

        pop1=view.findViewById(R.id.cePopust1);
        pop2=view.findViewById(R.id.cePopust2);
        pop3=view.findViewById(R.id.cePopust3);
        pop4=view.findViewById(R.id.cePopust4);

        // Fixed symbols keep '.' as the decimal separator whatever the device locale, e.g. 1234.5
        // shows as "1,234.50"; procitajPopust removes the commas again.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        df = new DecimalFormat("#,###,###,##0.00", otherSymbols);
        df.setRoundingMode(RoundingMode.HALF_UP);

        pop1.setText(df.format(mPop1));
        pop2.setText(df.format(mPop2));
        pop3.setText(df.format(mPop3));
        pop4.setText(df.format(mPop4));

        // Dio za iscitavnje dijelova koji su otisli kroz putanju opisa popusta
        mNoviNaziv1=izvuciOpisPopusta(1);
        mNoviNaziv2=izvuciOpisPopusta(2);
        mNoviNaziv3=izvuciOpisPopusta(3);
        mNoviNaziv4=izvuciOpisPopusta(4);

    }

    @Override
    public void onClick(View v) {
        Popusti prenos = new Popusti();

        if (pop1.getText()!=null) {
            prenos.setPrvi(procitajPopust(pop1));
            // This compares with the original argument, not the shown text, so 0.001 shown as
            // "0.00" and saved untouched is read back as 0 and counts as changed.
            if (mPop1 != prenos.getPrvi()) { // ako popust nije jednak prethodnom postavi natpis popusta na AMI-1
                mNoviNaziv1 = "AMI-1";
            }
        }

        if (pop2.getText()!=null) {
            prenos.setDrugi(procitajPopust(pop2));
            if (mPop2 != prenos.getDrugi()) { // ako popust nije jednak prethodnom postavi natpis popusta na AMI-2
                mNoviNaziv2 = "AMI-2";
            }
        }

        if (pop3.getText()!=null) {
            prenos.setTreci(procitajPopust(pop3));
            if (mPop3 != prenos.getTreci()) { // ako popust nije jednak prethodnom postavi natpis popusta na AMI-3
                mNoviNaziv3 = "AMI-3";
            }
        }

        if (pop4.getText()!=null) {
            prenos.setCetvrti(procitajPopust(pop4));
            if (mPop4 != prenos.getCetvrti()) { // ako popust nije jednak prethodnom postavi natpis popusta na AMI-4
                mNoviNaziv4 = "AMI-4";
            }
        }

        // KOREKTOR za pravilno formiranje opisa-naziva popusta . . .
        prenos.postavi_i_vratiUkupniPopust();

        // Example: incoming "X+Y+Z+W" with only field 2 edited and a nonzero total gives
        // "X+AMI-2+Z+W".
        if (prenos.getUkupnoPopust()!=0) {
            prenos.setPopustOpis(mNoviNaziv1 + "+" + mNoviNaziv2 + "+" + mNoviNaziv3 + "+" + mNoviNaziv4);
        } else {
            prenos.setPopustOpis("");
        }

        // Publishes first and then dismisses, so subscribers get the data before the sheet goes
        // away.
        RxBusPopusti.getInstance().publish(prenos);
        dismiss();
    }

    /**
     * Cita popust iz polja; prazno polje daje 0, a zarezi za grupisanje se uklanjaju.
     */
    private double procitajPopust(EditText polje) {
        // "1,234.50" becomes "1234.50" and then 1234.5; text that is empty or only spaces gives 0;
        // any other non-number text makes parseDouble throw NumberFormatException.
        String tekst = polje.getText().toString().replace(",", "").trim();
        return tekst.isEmpty() ? 0 : Double.parseDouble(tekst);
    }

    /**
     * @return Teme za prozor zaokruženih rubova
     */
    @Override
    public int getTheme() {
        return R.style.ThemeOverlay_Ami_BottomSheetDialog;
    }

    /**
     * Funkcija za dio stringa naziva za pojedinacne popuste
     * @param dijelovi redni broj dijela opisa popusta (1-4), dijelovi su odvojeni znakom "+"
     * @return vraca podstring, "Ne" ako dio nije pronadjen
     */
    private String izvuciOpisPopusta(int dijelovi) {
        String result="";
        int indeks;
        // With an empty description every part is "", so untouched fields with a nonzero total
        // give a description such as "+++".
        if(mOpis.isEmpty()) {
            return "";
        }
        // Cases 1 to 3 find the n-th '+' by walking from the start; default serves part 4 and any
        // other number.
        switch (dijelovi) {
            case 1:
                indeks = mOpis.indexOf("+");
                if (indeks!=-1) {
                   result=mOpis.substring(0, indeks);
                } else {
                    result="Ne";
                }
                break;
            case 2:
                indeks = mOpis.indexOf("+");
                if (indeks!=-1) {
                    // Part 2 is the text between the first and second '+', so it needs at least
                    // two separators.
                    int indeks2 = mOpis.indexOf("+",indeks+1);
                    if (indeks2!=-1) {
                        result=mOpis.substring(indeks+1, indeks2);
                    } else {
                        result = "Ne";
                    }
                } else {
                    result="Ne";
                }
                break;
            case 3:
                indeks = mOpis.indexOf("+");
                if (indeks!=-1) {
                    int indeks2 = mOpis.indexOf("+",indeks+1);
                    if (indeks2!=-1) {
                        // indeks is reused here to hold the third '+', which ends part 3.
                        indeks = mOpis.indexOf("+",indeks2+1);
                        if (indeks!=-1) {
                            result=mOpis.substring(indeks2+1, indeks);
                        } else {
                            result = "Ne";
                        }
                    } else {
                        result = "Ne";
                    }
                } else {
                    result="Ne";
                }
                break;
            default:
                // lastIndexOf makes part 4 whatever follows the final '+', however many separators
                // come before it.
                indeks = mOpis.lastIndexOf("+");
                if (indeks!=-1) {
                    result=mOpis.substring(indeks+1);
                } else {
                    result="Ne";
                }
                break;
        }
        return result;
    }
}
