/*
 * Shows a list of item rows (code, catalogue number, name, quantity, prices, discounts, values) in
 * a RecyclerView, and shows a single message row when the list is empty. getItemCount and
 * getItemViewType report one extra placeholder position for the empty case, and onBindViewHolder
 * uses the list size to pick between filling the row through myViewHolder.bind and showing the
 * error text. Every number passes through one shared DecimalFormat, so all amounts use the same
 * comma-decimal, dot-grouped layout.
 */
package ba.eline.android.ami.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Stavka;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class StavkeItemRecyclerViewAdapter extends RecyclerView.Adapter<StavkeItemRecyclerViewAdapter.myViewHolder> {

    private Context mContext;
    private List<Stavka> mLista;
    /**
     * View type returned for the placeholder row; onCreateViewHolder ignores the type, so the
     * placeholder uses the same layout as a normal row.
     */
    private static final int EMPTY_VIEW = 10;
    private DecimalFormat df;

    public StavkeItemRecyclerViewAdapter(Context mContext, List<Stavka> mLista) {
        this.mLista = mLista;
        this.mContext = mContext;

        // Builds the shared number format with two fixed decimals, ',' as the decimal mark and '.'
        // between groups of three, so 1234567.5 prints as "1.234.567,50" and 0.5 as "0,50".
        DecimalFormatSymbols simbol = new DecimalFormatSymbols();
        simbol.setDecimalSeparator(',');
        simbol.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", simbol);
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.astavke_list_content,parent,false);
        myViewHolder vh = new myViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        try {
            // An empty list still reports one position (see getItemCount), so position 0 then gets
            // the message and the item layout is hidden; with items, the message is hidden again
            // because recycled holders may have shown it.
            if (mLista.size() > 0) {
                Stavka ovaStavka = mLista.get(position);
                holder.glavniLeyaut.setVisibility(View.VISIBLE);
                holder.txtErr.setVisibility(View.INVISIBLE);
                holder.bind(ovaStavka);
            } else {
                holder.txtErr.setText(mContext.getResources().getString(R.string.obavjest_nema_artikala_istorije));
                holder.txtErr.setVisibility(View.VISIBLE);
                holder.glavniLeyaut.setVisibility(View.INVISIBLE);
            }
        }
        catch (Exception g) {
            g.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so that there is a row to carry the "no items" message.
        return (mLista.size()>0)?mLista.size():1;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives the empty placeholder its own view type, so it is not treated like an item row of
        // the default type.
        if(mLista.size() == 0){
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout glavniLeyaut;
        private TextView sifraKataloski;
        private TextView naziv;
        private TextView kolicina;
        private TextView vpc;
        private TextView mpc;
        private TextView vpV;
        private TextView mpV;
        private TextView popusti;
        private TextView txtErr;

        public final View mView;

        public myViewHolder(View view) {
            super(view);
            mView = view;
            sifraKataloski = (TextView)view.findViewById(R.id.sifra_i_kataloski);
            naziv = (TextView)view.findViewById(R.id.artikalNaziv);
            kolicina = (TextView)view.findViewById(R.id.lblKolicina);
            vpc = (TextView)view.findViewById(R.id.vpc);
            mpc = (TextView)view.findViewById(R.id.mpc);
            vpV = (TextView)view.findViewById(R.id.vpvStavke);
            mpV = (TextView)view.findViewById(R.id.mpvStavke);
            popusti = (TextView)view.findViewById(R.id.lblPopusti);
            txtErr = (TextView)view.findViewById(R.id.txtError);
            glavniLeyaut = (RelativeLayout)view.findViewById(R.id.glavnilayout);
        }

        /**
         * Each numeric field is formatted with df first, and the resulting text is then placed
         * into its string-resource template; the code and catalogue number fill one two-argument
         * template.
         */
        public void bind(Stavka ovaStavka) {
            sifraKataloski.setText(String.format(mContext.getString(R.string.dva_stringa_zajedno), ovaStavka.getSifra(), ovaStavka.getKataloski()));
            naziv.setText(ovaStavka.getNazivArtikla());
            kolicina.setText(String.format(mContext.getString(R.string.kolicina_string), df.format(ovaStavka.getIzlaz())));
            vpc.setText(String.format(mContext.getString(R.string.vpc_string), df.format(ovaStavka.getVpc())));
            mpc.setText(String.format(mContext.getString(R.string.mpc_string), df.format(ovaStavka.getMpc())));
            popusti.setText(String.format(mContext.getString(R.string.popusti_string), df.format(ovaStavka.getPopustpos())));
            // The two value fields show the bare formatted number, with no template around it.
            vpV.setText(df.format(ovaStavka.getVpv()));
            mpV.setText(df.format(ovaStavka.getMpv()));
        }
    }
}
