package ba.eline.android.ami.viewsd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.model.paketiklasa.EmailObavjest;
import ba.eline.android.ami.sistem.RxBusEmailObavjest;
import ba.eline.android.ami.sqlite.DBHandler;

import java.util.List;

/**
 * Prozor za unos email adrese za slanje dokumenta
 */

public class DialogSlanjaEmaila extends DialogFragment {

    private int zagID;
    private int povratniTip;

    View promptView;
    AutoCompleteTextView email;

    /**
     * zagid is the document header id, and tip is echoed back so the receiver knows which flow
     * asked for the email.
     */
    public static DialogSlanjaEmaila newInstance(int zagid, int tip) {
        DialogSlanjaEmaila dijalog = new DialogSlanjaEmaila();

        Bundle argumenti = new Bundle();
        argumenti.putInt("zagid", zagid); // id zaglavlja dokumenta
        argumenti.putInt("tip", tip); // tip povratne obavjesti
        dijalog.setArguments(argumenti);

        return dijalog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog must come from newInstance. Without arguments getArguments() is null and this
        // line throws.
        zagID = getArguments().getInt("zagid");
        povratniTip = getArguments().getInt("tip");

        // Koristi Builder klasu za grafičko konstruisanje dijaloga
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        // Inflate layout dijaloga
        promptView = layoutInflater.inflate(R.layout.dialog_unosa_emaila, null);
        email = promptView.findViewById(R.id.unosEmaila);
        email.requestFocus();
        email.setSelectAllOnFocus(true);
        populateAutoComplete();

        // Postavi poruku i klik listenere
        builder.setTitle("Unesite email na koji želite poslati obavjest");
        builder.setView(promptView)
                .setPositiveButton("Prihvati", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Obrada je postavljena u onStart()
                    }
                })
                .setNegativeButton("Otkaži", new DialogInterface.OnClickListener() {
                    // A cancel is published with header -1 and type povratniTip+1. For tip 3 the
                    // receiver gets 4 on cancel and 3 on success.
                    public void onClick(DialogInterface dialog, int id) {
                        // Javi odustajanje primaocu
                        RxBusEmailObavjest.getInstance().publish(
                                // -1 je nevalidna vrijednost za zaglavlje . . .
                                new EmailObavjest(-1, "", povratniTip+1));
                    }
                });
        // Napravi alert dijalog i vrati ga
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Javi odustajanje primaocu i kod zatvaranja tipkom nazad ili dodirom van dijaloga
        RxBusEmailObavjest.getInstance().publish(new EmailObavjest(-1, "", povratniTip+1));
    }

    /**
     * Dugmad dijaloga postoje tek u onStart(), pa se ovdje postavljaju slušaoci
     */
    @Override
    public void onStart() {
        super.onStart();
        final AlertDialog d = (AlertDialog) getDialog();
        // Slušalac pozitivnog dugmeta se postavlja ovdje da dijalog ne bi bio zatvoren bez unesenog emaila
        if (d != null) {
            Button PositiveButton = (Button) d.getButton(Dialog.BUTTON_POSITIVE);
            PositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Only an empty field is rejected and keeps the dialog open. Any other text,
                  // including spaces, is published as typed.
                  if (email.getText().toString().equals("")) {
                      Toast.makeText(requireActivity().getBaseContext(),
                              getResources().getString(R.string.email_nedostaje), Toast.LENGTH_SHORT).show();
                  } else {
                      RxBusEmailObavjest.getInstance().publish(new EmailObavjest(zagID, email.getText().toString(),
                              povratniTip));
                      d.dismiss();
                  }
                }
            });
        }
    }

    // Popunjava autocomplete ranije korištenim email adresama
    private void populateAutoComplete() {
        List<String> lss;
        // Earlier addresses come from the database, and the adapter is built on the application
        // context, not the activity.
        lss = DBHandler.dajListuSlanihEmailova();
        ArrayAdapter adapter = new ArrayAdapter<>(AppControler.getInstance(), android.R.layout.simple_dropdown_item_1line, lss);
        email.setAdapter(adapter);
    }

}
