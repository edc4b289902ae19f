/*
 * Shows a bottom sheet of three clickable entries for one partner and reports which one was
 * picked. The partner code goes into the arguments Bundle in newInstance and is read back in
 * onCreate. A click parses a numeric type from the clicked view's tag, pairs it with the partner
 * code in a PrenosSifrarnika, publishes it through RxBusDialog and closes the sheet. The choice
 * reaches the caller only through that bus, not through a return value.
 */
package ba.eline.android.ami.viewsd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.sistem.RxBusDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Sadrži prozor za odabir jedne od vrsta dokumenta za partnera.
 */

public class BottomshPartneriDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = "BottomshPartneri";

    /**
     * Bundle key for the partner code; because it is kept in the arguments, the code is available
     * again when the fragment is recreated.
     */
    private static final String KEY_SIFRA = "param1";
    /**
     * Stays null when the fragment was built without arguments, and is then published as null.
     */
    private String mSifra;

    public static BottomshPartneriDialog newInstance(String sifra) {
        BottomshPartneriDialog fragment = new BottomshPartneriDialog();
        Bundle args = new Bundle();
        args.putString(KEY_SIFRA, sifra);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSifra = getArguments().getString(KEY_SIFRA);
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
        View view = inflater.inflate(R.layout.fragment_bottomsh_partneri_dialog, container, false);

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each of these three views needs an integer in its tag, because onClick parses the tag as
        // the document type.
        view.findViewById(R.id.txtPredracun).setOnClickListener(this);
        view.findViewById(R.id.txtNarudzba).setOnClickListener(this);
        view.findViewById(R.id.txtIstorija).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int tip; // tip se cita iz taga kliknutog elementa
        // A missing tag becomes the text "null" through String.valueOf, which Integer.parseInt
        // rejects with NumberFormatException.
        if(v instanceof TextView) {
            tip= Integer.parseInt(String.valueOf(((TextView)v).getTag()));
        } else if (v instanceof ImageView) {
            tip= Integer.parseInt(String.valueOf(((ImageView) v).getTag()));
        } else {
            // Any view that is neither a TextView nor an ImageView is reported with type -1.
            tip=-1;
        }
        // Predaj primaocu informaciju o odabranom tipu i sifri partnera
        PrenosSifrarnika prenosSifraSifrarnika =  new PrenosSifrarnika(tip, mSifra,"");
        RxBusDialog.getInstance().publish(prenosSifraSifrarnika);
        this.dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.ThemeOverlay_Ami_BottomSheetDialog;
    }
}
