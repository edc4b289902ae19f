/*
 * Shows SkladDashboard entries, each as a name plus an icon taken from a supplied array of
 * drawable ids, and reports row clicks with the entry and its position. The list is kept by the
 * reference passed in. An empty list yields one placeholder row inflated from its own layout.
 */
package ba.eline.android.ami.model.adapteri;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.SkladDashboard;

import java.util.List;

public class DashboardRecViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final List<SkladDashboard> mLista;
    private final DashboardRecyclerListener mListener;
    private static final int EMPTY_VIEW = 10;
    /**
     * Drawable resource ids indexed by each entry's getIndeks(); every index used must lie within
     * the array.
     */
    private final Integer[] mSlikice;

    public interface DashboardRecyclerListener
    {
        void onClicked(SkladDashboard entity, int position);
    }

    public DashboardRecViewAdapter(List<SkladDashboard> lista, Integer[] slikice, DashboardRecyclerListener listener)
    {
        mLista = lista;
        mListener = listener;
        mSlikice = slikice;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if(viewType == EMPTY_VIEW)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_kupci_dobavljaci, parent, false);
            return new DashboardRecViewAdapter.EmptyViewHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.skladdashboard_list_content, parent, false);
        return new DashboardRecViewAdapter.myViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The placeholder row is not a myViewHolder, so nothing is bound or clicked for it.
        if (holder instanceof myViewHolder)
        {
            myViewHolder mHolder = (myViewHolder) holder;
            SkladDashboard opc = mLista.get(position);
            mHolder.Bind(opc);
            // The position passed to the listener is the one captured at bind time.
            applyClickEvents(opc, holder, position);
        }
    }

    private void applyClickEvents(SkladDashboard artikal, RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof myViewHolder)
        {
            ((myViewHolder) holder).mView.setOnClickListener(view -> mListener.onClicked(artikal, position));
        }
    }

    @Override
    public int getItemCount()
    {
        // One row is reported for an empty list so the placeholder can be shown.
        if(mLista.size()>0)
            return mLista.size();
        return 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // An empty list turns the single reported row into the placeholder type.
        if (mLista.size() == 0)
            return EMPTY_VIEW;
        return super.getItemViewType(position);
    }

    private class myViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView Naziv;
        private final ImageView slikica;
        public final View mView;

        private myViewHolder(View v)
        {
            super(v);
            mView = v;
            Naziv = v.findViewById(R.id.textOpcije);
            slikica = v.findViewById(R.id.slikicaOpcije);
        }

        private void Bind(SkladDashboard rowItem)
        {
            Naziv.setText(rowItem.getNaziv());
            // An entry with getIndeks() 2 shows the drawable at mSlikice[2].
            slikica.setImageResource(mSlikice[rowItem.getIndeks()]);
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder
    {
        private EmptyViewHolder(View v)
        {
            super(v);
        }
    }
}
