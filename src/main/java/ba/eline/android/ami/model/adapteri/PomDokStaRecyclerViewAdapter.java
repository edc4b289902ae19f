/*
 * Lists PomStavka items in a RecyclerView, showing code, name, barcode and a quantity with three
 * decimals, and reports row taps to a listener. populateItems refills the single backing list,
 * removeItem drops one row with a removal notification, and dajItemSaPozicije reads an item by
 * position. When the list is empty the adapter shows one placeholder row whose text is loaded from
 * the application's resources during binding.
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
import ba.eline.android.ami.klase.PomStavka;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class PomDokStaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<PomStavka> mLista;
    private final PomStavkeAdapterListener mListener;
    /**
     * Used by the holders to read the kolicina_string format.
     */
    Context myContext;
    private final DecimalFormat df;
    private static final int EMPTY_VIEW = 10;

    public interface PomStavkeAdapterListener {
        void onRowClicked(PomStavka stavka);
    }

    public PomDokStaRecyclerViewAdapter(PomStavkeAdapterListener listener, Context context)
    {
        mLista = new ArrayList<>();
        mListener = listener;
        myContext = context;

        DecimalFormatSymbols bhs = new DecimalFormatSymbols();
        bhs.setDecimalSeparator(',');
        bhs.setGroupingSeparator('.');
        // Three decimal places with dot grouping: 12.5 becomes 12,500 and 1234.25 becomes
        // 1.234,250.
        df = new DecimalFormat("#,###,###,##0.000",bhs);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View view;

        if (viewType == EMPTY_VIEW) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_predracuni_view, parent, false);
            holder = new PomDokStaRecyclerViewAdapter.EmptyViewHolder(view);
        } else {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pomstavke_list_content, parent, false);
            holder = new PomDokStaRecyclerViewAdapter.myViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof myViewHolder) {

            myViewHolder myHolder = (myViewHolder) holder;
            final PomStavka stavka = mLista.get(position);
            myHolder.bind(stavka);

            // Set on each bind so a recycled row reports the item it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onRowClicked(stavka);
                }
            });
        }
        else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

            // The placeholder text is set on every bind from the application-wide resources rather
            // than from myContext.
            String sPrazniText = AppControler.getInstance().getResources().getString(R.string.dokument_nema_stavki);
            emptyViewHolder.prazniText.setText(sPrazniText);

        }
    }

    @Override
    public int getItemCount() {

        // An empty list still reports one item so the placeholder row has a position.
        if(mLista.size() > 0){
            return mLista.size();
        }
        else
        {
            return 1;
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (mLista.size() == 0) {

            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Holds the placeholder's text view, found by the id empty_view.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public final View mView;

        private final TextView prazniText;

        public EmptyViewHolder(View view) {
            super(view);
            mView = view;
            prazniText = view.findViewById(R.id.empty_view);
        }
    }

    public void populateItems(List<PomStavka> listaArtikala)
    {
        mLista.clear();
        mLista.addAll(listaArtikala);

        notifyDataSetChanged();
    }

    /**
     * Expects a position inside the list; an out-of-range index makes List.remove throw before any
     * notify call.
     */
    public void removeItem(int iPositon)
    {
        mLista.remove(iPositon);
        // The last row removed becomes the placeholder row, so the count stays one.
        if (mLista.isEmpty()) notifyItemChanged(0); else notifyItemRemoved(iPositon);
    }

    /**
     * Works only for real rows: with an empty list the placeholder occupies position 0 and get(0)
     * throws IndexOutOfBoundsException.
     */
    public PomStavka dajItemSaPozicije(int iPozicija)
    {
        return mLista.get(iPozicija);
    }

    public class myViewHolder extends RecyclerView.ViewHolder  {
        public final View mView;
        public final TextView sifra;
        public final TextView naziv;
        public final TextView barkod;
        public final TextView kolicina;

        public PomStavka klasa;

        public myViewHolder (View view) {

            super(view);

            mView = view;

            sifra = mView.findViewById(R.id.sifraArtikla);
            naziv = mView.findViewById(R.id.artikalNaziv);
            barkod = mView.findViewById(R.id.barkod);
            kolicina = mView.findViewById(R.id.lblKolicina);
        }

        public void bind(PomStavka stavka) {

            sifra.setText(stavka.getSifra());
            naziv.setText(stavka.getNazivArtikla());
            barkod.setText(stavka.getBarkod());
            // The quantity goes through the kolicina_string format with the three-decimal
            // formatter, so 2 becomes 2,000.
            kolicina.setText(String.format(myContext.getResources().getString(R.string.kolicina_string), df.format(stavka.getKolicina())));
        }
    }
}
