/*
 * Base view holder that saves the bound position and calls the subclass's ponistiPrikaz on each
 * onBind, so every subclass resets its display before reuse.
 */
package ba.eline.android.ami.model.adapteri;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BazniViewHolder extends RecyclerView.ViewHolder
{
    protected abstract void ponistiPrikaz();
    private int mPozicija;
    public BazniViewHolder(View view)
    {
        super(view);
    }

    public void onBind(int pozicija)
    {
        mPozicija = pozicija;
        ponistiPrikaz();
    }

    public int getCurrentPoziciju() { return mPozicija; }

}
