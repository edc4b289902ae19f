/*
 * Lists users (username, ID, full name) with a checkbox in each row and keeps a set of selected
 * positions. Clicks on a row or on its checkbox are passed to the listener as a position.
 * toggleSelection flips that position in the selection and calls notifyItemChanged, which runs
 * bind again, and bind sets the checkbox from the selection. getSelectedItems and
 * getSelectedItemCount read the same set. Selection is keyed by adapter position and not by the
 * user object.
 */
package ba.eline.android.ami.utility;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.tblUR;

import java.util.ArrayList;
import java.util.List;

public class ZadaciLjudiRecycleViewAdapter extends RecyclerView.Adapter<ZadaciLjudiRecycleViewAdapter.ZadaciLjudiViewHolder> {

    private ZadaciLjudiListener listener;

    private Context mContext;
    private List<tblUR> mLista;
    /**
     * Holds only selected positions, each mapped to true; unselected ones are removed, so size()
     * equals the number selected.
     */
    private SparseBooleanArray selectedItems;
    private boolean isChecked;

    public ZadaciLjudiRecycleViewAdapter(Context cont, List<tblUR> listaKorisnika, ZadaciLjudiListener _listener) {
        this.mLista = listaKorisnika;
        this.mContext = cont;
        this.listener = _listener;

        selectedItems = new SparseBooleanArray();
    }

    @Override
    public ZadaciLjudiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zadaci_ljudi_row, parent, false);
        ZadaciLjudiViewHolder vh = new ZadaciLjudiViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(ZadaciLjudiViewHolder holder, int position) {
        tblUR ovajKorisnik = mLista.get(position);
        holder.bind(ovajKorisnik, position);
        applyClickEvents(holder, position);
    }

    private void applyClickEvents(ZadaciLjudiViewHolder holder, final int pozicija) {
        // The checkbox listener reports the position captured at bind time, while a click on the
        // row itself reads the holder's current adapter position.
        holder.chkSelektovan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(pozicija);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLista.size();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public void toggleSelection(int pos) {
        // Deletes the key instead of storing false, which keeps the count in getSelectedItemCount
        // exact; toggling 3, then 1, then 3 leaves only 1 selected.
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        // Causes the row to be bound again, so the checkbox shows the new state.
        notifyItemChanged(pos);
    }

    public List<Integer> getSelectedItems() {
        // SparseBooleanArray keeps its keys sorted, so the positions come back in ascending order.
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }

        return items;
    }

    public class ZadaciLjudiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View mView;

        private TextView txtUsername;
        private TextView txtIme;
        private TextView txtUserID;
        private CheckBox chkSelektovan;

        public ZadaciLjudiViewHolder(View view) {
            super(view);
            mView = view;
            txtUsername = (TextView)mView.findViewById(R.id.zadaci_ljudi_username);
            txtUserID = (TextView)mView.findViewById(R.id.zadaci_ljudi_userid);
            txtIme = (TextView)mView.findViewById(R.id.zadaci_ljudi_ime);
            chkSelektovan = (CheckBox) mView.findViewById(R.id.zadaci_ljudi_chk);
            view.setOnClickListener(this);
        }

        public void bind(tblUR ovajKorisnik, int pozicija) {
            txtUsername.setText(ovajKorisnik.getUserName());
            txtUserID.setText(ovajKorisnik.getUserID());
            txtIme.setText(String.format(mContext.getResources().getString(R.string.ime_prezime_string), ovajKorisnik.getIme(),
                    ovajKorisnik.getPrezime()));

            // Both branches set the checkbox, because a recycled holder may still show the state
            // of the row it held before.
            if (!selectedItems.get(pozicija, false)) {
                chkSelektovan.setChecked(false);
            }
            else {
                chkSelektovan.setChecked(true);
            }
        }

        @Override
        public void onClick(View view) {
            // Can be NO_POSITION (-1) while the adapter is updating; such a click is ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onClick(adapterPosition);
        }
    }

    public interface ZadaciLjudiListener{
        public void onClick(int position);
    }
}
