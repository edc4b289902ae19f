/*
 * Shows Stavka items as rows with code, name, quantity, prices, values and discount, and passes a
 * tapped item to the listener given at construction. All rows use one layout: with an empty list
 * the adapter reports a single row and binds it as a notice, hiding the item area. populateItems
 * replaces the data, removeItem deletes one row, and getItemList returns the backing list itself.
 */
package ba.eline.android.ami.model.adapteri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Stavka;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class StavkeListRecyclerViewAdapter extends RecyclerView.Adapter<StavkeListRecyclerViewAdapter.myViewHolder> {
    private final Context  mContext;
    private final StavkeAdapterListener mListener;
    private final List<Stavka> mLista;
    /**
     * Every holder shares this format, which uses comma decimals and dot grouping, so 1234.5
     * becomes "1.234,50".
     */
    private final DecimalFormat df;

    public StavkeListRecyclerViewAdapter(Context context, StavkeAdapterListener listener) {
        mContext=context;
       mLista = new ArrayList<>();
        mListener=listener;

        // Both separators are fixed, so amounts show them whatever the device locale's own
        // separators are.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00",symbols);
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No view type is used, so the notice row and the data rows share this layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.astavke_list_content, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        // With an empty list the single reported row hides the item and shows txtErr instead.
        if (mLista.size()>0) {
            final Stavka item = mLista.get(position);
            holder.glavniLeyaut.setVisibility(View.VISIBLE);
            holder.txtErr.setVisibility(View.GONE);
            holder.bind(item);
            holder.mView.setOnClickListener((view) -> mListener.onRowClicked(item));
        } else {
            holder.glavniLeyaut.setVisibility(View.GONE);
            holder.txtErr.setVisibility(View.VISIBLE);
            // Clearing the listener keeps a recycled holder from still reporting the item it
            // showed before, since the notice row has no item.
            holder.mView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        if (mLista.size() > 0) return mLista.size();
        else return 1;
    }

    /**
     * The class is inner, not static, so bind can use the adapter's mContext and df.
     */
    public class myViewHolder extends RecyclerView.ViewHolder{
        public final View mView;
        private final TextView sifra_kataloski;
        private final TextView naziv;
        private final TextView kolicina;
        private final TextView vpc;
        private final TextView mpc;
        private final TextView vpV;
        private final   TextView  mpV;
        private final TextView popusti;
        /**
         * txtErr and glavniLeyaut are the two areas that onBindViewHolder switches between.
         */
        private TextView txtErr;
        private RelativeLayout glavniLeyaut;

        public myViewHolder(View view) {
            super(view);
            mView = view;
            sifra_kataloski =(TextView)view.findViewById(R.id.sifra_i_kataloski);
            naziv =(TextView)view.findViewById(R.id.artikalNaziv);
            kolicina = (TextView) view.findViewById(R.id.lblKolicina);
            vpc=(TextView) view.findViewById(R.id.vpc);
            mpc=(TextView) view.findViewById(R.id.mpc);
            vpV=(TextView) view.findViewById(R.id.vpvStavke);
            mpV=(TextView) view.findViewById(R.id.mpvStavke);
            popusti=(TextView)view.findViewById(R.id.lblPopusti);

             txtErr=(TextView)view.findViewById(R.id.txtError);
             glavniLeyaut=(RelativeLayout) view.findViewById(R.id.glavnilayout);
        }

        /**
         * Each value goes through df and is then put into a format string resource, so a discount
         * of 10 becomes "10,00" before it is inserted.
         */
        public void bind(Stavka item) {
            sifra_kataloski.setText(String.format(mContext.getResources().getString(R.string.dva_stringa_zajedno),item.getSifra(),item.getKataloski()));
            naziv.setText(item.getNazivArtikla());
            kolicina.setText(String.format(mContext.getResources().getString(R.string.kolicina_string),df.format(item.getIzlaz())));
            vpc.setText(String.format(mContext.getResources().getString(R.string.vpc_string),df.format(item.getVpc())));
            mpc.setText(String.format(mContext.getResources().getString(R.string.mpc_string), df.format(item.getMpc())));
            popusti.setText(String.format(mContext.getResources().getString(R.string.popusti_string),df.format(item.getPopustpos())));
            vpV.setText(df.format(item.getVpv()));
            mpV.setText(df.format(item.getMpv()));
        }
    }

    /**
     * Copies the elements and redraws all rows; an empty list leaves the notice row.
     */
    public void populateItems(List<Stavka> list){
        mLista.clear();
        mLista.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, and changes made through it do not show until
     * the adapter is notified.
     */
    public List<Stavka>getItemList(){return mLista;}

    /**
     * pos must index an existing item, otherwise ArrayList.remove throws.
     */
    public void removeItem(int pos){
        mLista.remove(pos);
        // The last row removed becomes the placeholder row, so the count stays one.
        if (mLista.isEmpty()) notifyItemChanged(0); else notifyItemRemoved(pos);
    }

    public interface StavkeAdapterListener {
        void onRowClicked(Stavka item);
    }
}
