/*
 * Shows Stavka items as rows with code, name, quantity, prices, values and discount, plus an icon
 * chosen from the item's tariff code. All amounts go through one shared DecimalFormat that uses
 * comma decimals and dot grouping. populateItems replaces the whole list and redraws it. Every row
 * uses the same layout: with an empty list the adapter reports one row, and onBindViewHolder hides
 * that row's item layout and shows a notice text.
 */
package ba.eline.android.ami.model.adapteri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Stavka;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class RealizacijaRecyclerViewAdapter extends RecyclerView.Adapter<RealizacijaRecyclerViewAdapter.myViewHolder> {
    /**
     * The view holders use this to look up string resources while binding.
     */
    private final Context mContext;
    private final List<Stavka> mLista;
    private final DecimalFormat df;
    private static final int EMPTY_VIEW=10;

    public RealizacijaRecyclerViewAdapter(Context context) {

        mContext=context;
        mLista = new ArrayList<>();

        // DecimalFormatSymbols() starts from the default locale, and only the two separators are
        // forced. With the pattern "#,###,###,##0.00" digits are grouped in threes and two
        // decimals are always shown, so 1234.5 becomes "1.234,50" and 0.5 becomes "0,50".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00",symbols);

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The same layout serves both view types; onBindViewHolder handles the empty case by
        // switching visibility.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.realizacija_list_content, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so the row keeps whatever it
        // showed before.
        try {

            if (mLista.size()>0){
                Stavka item= mLista.get(position);
                // Visibility is set in both branches because a holder can be recycled between a
                // data row and the notice row.
                holder.glavniLeyaut.setVisibility(View.VISIBLE);
                holder.txtErr.setVisibility(View.GONE);
                holder.bind(item);
            }else {
                holder.txtErr.setText(mContext.getResources().getString(R.string.obavjest_nije_kreirana_faktura));
                holder.txtErr.setVisibility(View.VISIBLE);
                holder.glavniLeyaut.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * position must index an existing item, otherwise mLista.get throws.
     */
    @Override
    public long getItemId(int position) {
        return mLista.get(position).getId();
    }



    @Override
    public int getItemCount() {
            if (mLista.size()>0)return mLista.size();
            else return 1;
        }

    @Override
    public int getItemViewType(int position) {
        // Returns 10 for the single placeholder row and the default type otherwise;
        // onCreateViewHolder does not read it.
        if (mLista.size()==0)return EMPTY_VIEW; else return super.getItemViewType(position);
    }

    /**
     * The class is inner, not static, so bind can reach the adapter's mContext and df.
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
        private final ConstraintLayout glavniLeyaut;
        private final ImageView slikica;
        private TextView txtErr;


        private myViewHolder(View view) {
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
            glavniLeyaut=(ConstraintLayout)view.findViewById(R.id.glavni_layout);
            txtErr = (TextView)mView.findViewById(R.id.txtError);
            slikica = view.findViewById(R.id.icon_boja_fakture);

        }

        /**
         * Each amount goes through df and is then put into a format string resource, so a quantity
         * of 3 becomes "3,00" before it is inserted.
         */
        public void bind(Stavka item) { int odabranaTarifa;
        sifra_kataloski.setText(String.format(mContext.getResources().getString(R.string.dva_stringa_zajedno),item.getSifra(),item.getKataloski()));
            naziv.setText(item.getNazivArtikla());
            kolicina.setText(String.format(mContext.getResources().getString(R.string.kolicina_string),df.format(item.getIzlaz())));
            vpc.setText(String.format(mContext.getResources().getString(R.string.vpc_string),df.format(item.getVpc())));
            mpc.setText(String.format(mContext.getResources().getString(R.string.mpc_string),df.format(item.getMpc())));
            popusti.setText(String.format(mContext.getResources().getString(R.string.popusti_string),df.format(item.getPopustpos())));
            vpV.setText(df.format(item.getVpv()));
            mpV.setText(df.format(item.getMpv()));

            // Only the exact codes "a", "b" and "c" get their own icon; any other code falls to
            // the default icon. A null tariff also falls to the default icon.
            switch (item.getTarifa() == null ? "" : item.getTarifa()){
                case "a":odabranaTarifa=0;break;
                case "b":odabranaTarifa=1;break;
                case "c":odabranaTarifa=2;break;
                default:odabranaTarifa=-1;
            }

            // The default branch's index of -1 lands here in default and shows ic_real_ok.
            switch (odabranaTarifa){
                case 0:
                    slikica.setImageResource(R.drawable.ic_real_nema);

                    break;
                case 1:
                    slikica.setImageResource(R.drawable.ic_real_djelimicno);

                    break;
                case 2:
                    slikica.setImageResource(R.drawable.ic_real_zamjena);

                    break;
                default:
                    slikica.setImageResource(R.drawable.ic_real_ok);
            }
        }
    }

    /**
     * Copies the given elements into mLista and redraws all rows; an empty list leaves one notice
     * row.
     */
    public void populateItems(List<Stavka> list){
        mLista.clear();
        mLista.addAll(list);
        notifyDataSetChanged();
    }
}
