/*
 * Shows a list of ledger entries in a RecyclerView, one row per item, each row with its name and a
 * formatted saldo. When the list is empty, getItemCount and getItemViewType together produce a
 * single placeholder row instead, and onBindViewHolder leaves that row unbound. The caller string
 * picks one of two row layouts. A click on a filled row hands the item and its position to the
 * listener given at construction.
 */
package ba.eline.android.ami.utility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.GlavnaKnjiga;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class BazniGKRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<GlavnaKnjiga> mLista;
    private final BazniRecyclerListener mListener;
    /**
     * View type of the placeholder row; ordinary rows use the default type returned by
     * super.getItemViewType.
     */
    private static final int EMPTY_VIEW = 10;
    private final String myPozivalac;
    private final DecimalFormat df;

    public BazniGKRecyclerViewAdapter(List<GlavnaKnjiga> items, BazniRecyclerListener listener,
                                      String pozivalac) {
        mLista = items;
        mListener = listener;
        myPozivalac = pozivalac;
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');
        // Formats amounts with a comma as the decimal separator, dots between thousands and always
        // two decimals: 1234567.5 becomes 1.234.567,50.
        df = new DecimalFormat("#,###,###,##0.00", otherSymbols);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == EMPTY_VIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_kupci_dobavljaci, parent, false);
            return new EmptyViewHolder(view);
        } else {
            // pozivalac must not be null. Only the exact value PDV selects the PDV row layout; any
            // other value gets the default layout.
            if (myPozivalac.equals("PDV")) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pdv_list_content,parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.akupdob_list_content,parent, false);
            }
            return new myViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder1, int position) {
        // The placeholder holder fails this check, so for an empty list nothing is bound and no
        // click listener is set.
        if (viewHolder1 instanceof myViewHolder) {
            myViewHolder viewHolder = (myViewHolder) viewHolder1;
            final GlavnaKnjiga cGK = mLista.get(position);
            viewHolder.Bind(cGK);
            applyClickEvents(cGK, viewHolder1, position);
        }
    }

    private void applyClickEvents(final GlavnaKnjiga cGK, RecyclerView.ViewHolder holder, final int pozicija) {
        // The lambda captures the position at bind time, so the listener receives that value even
        // if rows later shift without being rebound.
        if (holder instanceof myViewHolder) {
            ((myViewHolder) holder).mView.setOnClickListener(v -> mListener.onClicked(cGK, pozicija));
        }
    }

    @Override
    public int getItemCount() {
        // Ako je broj itema veći od 0 onda idemo sa brojem itema u inače vraćamo 1 view koji govori da je list prazna
        return mLista.size() > 0 ? mLista.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // While the list is empty, every position gets the placeholder type, which together with
        // the count of 1 gives exactly one placeholder row.
        if (mLista.size() == 0) {
            return EMPTY_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private EmptyViewHolder(View view) {
            super(view);
        }
    }

    // Klasa koja će čuvati stavke za klik listener
    private class myViewHolder extends RecyclerView.ViewHolder {
        GlavnaKnjiga cGK;
        private final TextView sifraNaziv;
        private final TextView decSaldo;
        public final View mView;

        private myViewHolder(View view) {
            super(view);
            mView = view;
            sifraNaziv = view.findViewById(R.id.lblSifraNazivPartnera);
            decSaldo = view.findViewById(R.id.lblSaldo);
        }

        private void Bind(GlavnaKnjiga knjigaParametar) {
            this.cGK=knjigaParametar;
            sifraNaziv.setText(knjigaParametar.getNaziv());
            // An amount exactly equal to this value leaves the saldo label blank. Any other amount
            // is formatted with df and placed into the iznos_u_KM_stringovski format string.
            if(knjigaParametar.getIznos().doubleValue() == -326598.07){
                decSaldo.setText("");
            }else {
                String saldoKM = String.format(AppControler.getInstance().getResources()
                        .getString(R.string.iznos_u_KM_stringovski),
                        df.format(knjigaParametar.getIznos()));
                decSaldo.setText(saldoKM);
            }
        }
    }

    public interface BazniRecyclerListener {
        void onClicked(GlavnaKnjiga cGK, int poz);
    }
}
