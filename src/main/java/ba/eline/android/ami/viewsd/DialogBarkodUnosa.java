package ba.eline.android.ami.viewsd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ba.eline.android.ami.R;

/**
 * Dijalog za unos barkoda artikla.
 */

public class DialogBarkodUnosa extends DialogFragment {

    /**
     * This is the hosting context cast in onAttach, and every result and cancel is delivered to
     * it.
     */
    DialogBarkodListener mListener;

    Context myContext;

    View promptView;
    EditText unos;

    String izlazniString; // šifra koja se šalje
    String ulazniString;

    /**
     * Ovaj interfejs implementiraju aktivnosti koje pozivaju dijalog
     */
    public interface DialogBarkodListener {
        void onPositiveDialog(String barkod);
        void onCancelDialog();
    }

    /** Konstrukcioni elementi */
    public static DialogBarkodUnosa newInstance() {
        DialogBarkodUnosa unosa = new DialogBarkodUnosa();
        return unosa;
    }

    /**
     * Registruj context i slušaoca
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myContext=context;
        /** Ukoliko instanca aktivnosti implementira interfejs, prekategoriši ga */
        try {
            // Attaching to a context that does not implement DialogBarkodListener fails at once
            // instead of on the first callback.
            mListener=(DialogBarkodListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement NoticeDialogListener");
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Koristi Builder klasu za grafičko konstruisanje dijaloga
        final AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        // Dohvati layout inflater
        LayoutInflater inflater = LayoutInflater.from(myContext);
        // Inflate layout dijaloga
        promptView = inflater.inflate(R.layout.dialog_barkod_unosa, null);
        unos=promptView.findViewById(R.id.unosBarkoda);
        // Focus and select-all are set before the dialog is shown, so a new scan replaces the old
        // text instead of appending to it.
        unos.requestFocus();
        unos.setSelectAllOnFocus(true);

        // Postavi poruku i klik listenere
        builder.setTitle("Skenirajte barkod artikla");
        builder.setView(promptView)
                .setPositiveButton("Prihvati", new DialogInterface.OnClickListener() {
                    // The button still has to be declared here so the dialog shows it. Its real
                    // listener is set in onStart.
                    public void onClick(DialogInterface dialog, int id) {
                        // Obrada je postavljena u onStart()
                    }
                })
                .setNegativeButton("Otkaži", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Obavijesti aktivnost o odustajanju
                        mListener.onCancelDialog();
                    }
                });

        // Napravi alert dijalog i vrati ga
        return builder.create();
    }

    /**
     * Odustajanje tipkom nazad ili dodirom van dijaloga
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mListener.onCancelDialog();
    }

    /**
     * Dugmad dijaloga postoje tek u onStart(), pa se ovdje postavljaju slušaoci
     */
    @Override
    public void onStart() {
        super.onStart();
        final AlertDialog d = (AlertDialog) getDialog();
        // Slušalac pozitivnog dugmeta se postavlja ovdje da dijalog ne bi bio automatski zatvoren
        if (d != null) {
            Button PositiveButton = (Button) d.getButton(Dialog.BUTTON_POSITIVE);
            // Replacing the click listener bypasses AlertDialog's automatic dismiss, so the dialog
            // closes only after the listener has the barcode.
            PositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onPositiveDialog(unos.getText().toString());
                    d.dismiss();
                }
            });
            if (unos!=null) {
                unos.addTextChangedListener(sifraBarkodSlusac);
                unos.setOnFocusChangeListener(unosFocusChanged);
            }
        }
    }

    private TextWatcher sifraBarkodSlusac=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // This records the text before each change, so afterTextChanged can tell a real change
            // from a no-op edit.
            ulazniString=s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!ulazniString.equals(s.toString())) {
                izlazniString=s.toString();
            }
        }
    };
    /**
     * Kada polje izgubi fokus, a unos je promijenjen, šalje se novi barkod
     */

    private View.OnFocusChangeListener unosFocusChanged=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) { //KADA GUBI FOKUS
                // izlazniString stays null until the first real change. Losing focus after a
                // change delivers the barcode without pressing Prihvati.
                if (izlazniString != null && !izlazniString.equals(ulazniString)) {
                    mListener.onPositiveDialog(izlazniString);
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                }
            }
        }
    };

}
