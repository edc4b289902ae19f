/*
 * Shows OtvoreneStavke entries as rows with a text, a value put into a count format, and two
 * amounts labelled VPV and MPV. The list is the one the caller passes to the constructor, and no
 * method here replaces or refills it, so the caller changes it and calls the notify methods
 * itself. An empty list gives one placeholder row whose message is set on bind. String resources
 * for the row come from the constructor's Context, those for the placeholder from AppControler.
 */
package ba.eline.android.ami.model.adapteri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.OtvoreneStavke;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class OtvoreniRacuniRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int EMPTY_VIEW = 10;
    /**
     * Kept by reference, not copied; a null list makes getItemCount throw on its first call.
     */
    private final List<OtvoreneStavke> mLista;
    DecimalFormatSymbols dfs;
    DecimalFormat df;
    private final Context myCont;


    public OtvoreniRacuniRecyclerViewAdapter(List<OtvoreneStavke> otvoreneStavke, Context context){
        mLista=otvoreneStavke;
        myCont=context;
        dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        // Formats both amounts: 98765.432 shows as "98.765,43", with ',' as the decimal sign and
        // '.' between groups of three.
        df = new DecimalFormat("#,###,###,##0.00",dfs);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType==EMPTY_VIEW){
            View v =LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_otvorenestavke_view,parent,false);
            holder = new EmptyViewHolder(v);
        }else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.otvorenestavke_list_content, parent, false);
            holder = new myViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof myViewHolder){
            ((myViewHolder) holder).Bind(mLista.get(position));
        } else if (holder instanceof EmptyViewHolder){
            ((EmptyViewHolder) holder).prazniText.setText(AppControler.getInstance().getResources().getString(R.string.obavjest_nema_predracuna));
        }

    }

    @Override
    public int getItemCount() {
        // an empty list still shows one placeholder row
        if (mLista.size()>0){
            return mLista.size();
        }else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only an empty list yields the placeholder type; otherwise super returns 0 for every row.
        if(mLista.size()==0){
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    private class myViewHolder extends RecyclerView.ViewHolder{

        final View mView;
        final TextView dok;
        final TextView datum;
        final TextView datumDPO;
        final TextView iznos;
        final TextView iznosDugovanja;
        final TextView lblVPV;
        final TextView lblMPV;

        private myViewHolder(View view) {
            super(view);
            mView=view;
            dok=view.findViewById(R.id.lbnBrojRacuna);
            datum=view.findViewById(R.id.lbnDatum);
            datumDPO=view.findViewById(R.id.lbnDatumDPO);
            iznos=view.findViewById(R.id.lbnIznos);
            iznosDugovanja=view.findViewById(R.id.lbnIznosDug);
            lblVPV=view.findViewById(R.id.lblIznos);
            lblMPV=view.findViewById(R.id.lblIznosDug);
        }

        private void Bind(OtvoreneStavke otvoreneStavke){
            // The dok view shows the value of getKupac.
            dok.setText(otvoreneStavke.getKupac());
            // getDatumracuna is turned into text with String.valueOf and placed into the
            // brojdokumenata_string format.
            datum.setText(String.format(myCont.getResources().getString(R.string.brojdokumenata_string), String.valueOf(otvoreneStavke.getDatumracuna())));
            // Cleared on each bind, so a reused row never shows an older value here.
            datumDPO.setText("");
            iznos.setText(df.format(otvoreneStavke.getIznos()));
            iznosDugovanja.setText(df.format(otvoreneStavke.getDugovanje()));
            // The two labels are fixed texts set on every bind, naming the amounts in iznos and
            // iznosDugovanja.
            lblVPV.setText("VPV");
            lblMPV.setText("MPV");
        }
    }

    private static class EmptyViewHolder extends  RecyclerView.ViewHolder{

        private final TextView prazniText;

        private EmptyViewHolder (View view){
            super(view);
            prazniText = view.findViewById(R.id.empty_view);
        }
    }
}
