/*
 * Holds the views of one task row, looked up once when the row is inflated, so the adapter can
 * fill them directly on bind. The whole row view is also kept so a tap listener can be attached to
 * it.
 */
package ba.eline.android.ami.extendzadaci;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Zadaci;

public class ZadaciNewViewHolder extends RecyclerView.ViewHolder {

    /**
     * Root view of the row, used as the click target for the whole row.
     */
    public final View mView;
    public final TextView iiD;
    public final TextView sifraPartnera;
    public final TextView nazivPartnera;
    public final TextView zadatak;
    public final TextView vrstaZadatka;
    public final TextView datum;

    public Zadaci klasa;

    public ZadaciNewViewHolder(View view) {
        super(view);
        mView = view;
        iiD = view.findViewById(R.id.iid);
        sifraPartnera = view.findViewById(R.id.sifraKupca);
        nazivPartnera=view.findViewById(R.id.nazivKupca);
        zadatak=view.findViewById(R.id.zadatak);
        vrstaZadatka=view.findViewById(R.id.vrstaZadatka);
        datum=view.findViewById(R.id.datum);
    }

}
