/*
 * Lists past visit tasks (Zadaci), each with its date, note, task type and from–to time, formatted
 * through DTUtills and string resources fetched from the application instance. The list is kept by
 * the reference passed in, and rows have no click handling. An empty list yields one placeholder
 * row with a separate layout.
 */
package ba.eline.android.ami.model.adapteri;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.utility.DTUtills;

import java.util.List;

public class IstorijaPosjetaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final List<Zadaci> mLista;
    private static final int EMPTY_VIEW = 10;

    public IstorijaPosjetaRecyclerViewAdapter(List<Zadaci> lista)
    {
        mLista = lista;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if(viewType == EMPTY_VIEW)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_istorijaposjeta_view, parent, false);
            return new EmptyViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_posjetaistorija_row, parent, false);
        return new IstorijaPosjetaRecyclerViewAdapter.myViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The placeholder holder has no fields to fill, and position 0 would not index the empty
        // list.
        if(holder instanceof myViewHolder)
        {
            myViewHolder mHolder = (myViewHolder) holder;
            final Zadaci u = mLista.get(position);
            mHolder.Bind(u);
        }
    }

    @Override
    public int getItemCount()
    {
        // one row is still needed to show the empty view
        if(mLista.size()>0)
            return mLista.size();
        return 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // An empty list makes the single counted row the placeholder type.
        if (mLista.size() == 0)
            return EMPTY_VIEW;
        return super.getItemViewType(position);
    }

    /**
     * Static, so it reads resources through AppControler.getInstance() instead of an adapter
     * context.
     */
    public static class myViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView vrstaZadatka;
        private final TextView tekstNapomene;
        private final TextView datumPosjete;
        private final TextView vrijemeOdDo;

        private myViewHolder(View view)
        {
            super(view);
            datumPosjete = view.findViewById(R.id.lblDatumPosjete);
            tekstNapomene = view.findViewById(R.id.lblZadatakText);
            vrstaZadatka = view.findViewById(R.id.lblVrstaZadatka);
            vrijemeOdDo = view.findViewById(R.id.lblVrijemeOdDo);
        }

        private void Bind(Zadaci stavkaIzvjestaja)
        {
            // The date is stored as an int and turned into text by DTUtills.formatDatumOdInt
            // before it goes into the prompt_datum_posjete template.
            datumPosjete.setText(String.format((AppControler.getInstance().getResources().getString(R.string.prompt_datum_posjete)), DTUtills.formatDatumOdInt(stavkaIzvjestaja.getDatum())));
            tekstNapomene.setText(stavkaIzvjestaja.getZadatak());
            vrstaZadatka.setText(stavkaIzvjestaja.getTipNaziv());
            // Both time strings pass through DTUtills.dajVrijemeOdStringa and fill the two slots
            // of the vrijeme_posjete template.
            vrijemeOdDo.setText(String.format((AppControler.getInstance().getResources().getString(R.string.vrijeme_posjete)), DTUtills.dajVrijemeOdStringa(stavkaIzvjestaja.getVrijemeOd()), DTUtills.dajVrijemeOdStringa(stavkaIzvjestaja.getVrijemeDo())));
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder
    {
        private EmptyViewHolder(View v) {
            super(v);
        }
    }
}
