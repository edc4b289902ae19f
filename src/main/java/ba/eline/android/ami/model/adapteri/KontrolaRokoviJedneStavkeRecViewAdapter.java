/*
 * Lists RokStavke entries, each showing lot, date and stock values, an editable quantity and
 * minus/plus buttons. Every quantity change is forwarded to KontrolaStaListener.onDugmiciKlik with
 * the row's entry and position. populateItems fills the backing list, and dajStavkeZaProvjeru
 * hands that same list back to the caller. An empty list shows one placeholder row whose message
 * is set during binding. In each row, bind detaches the previous TextWatcher before writing the
 * stored quantity and then attaches a fresh one, so both button taps and typed input reach the
 * listener.
 */
package ba.eline.android.ami.model.adapteri;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.RokStavke;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.StavkeHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class KontrolaRokoviJedneStavkeRecViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<RokStavke> mLista = new ArrayList<>();
    KontrolaStaListener mListener;
    DecimalFormat df;
    private final Context mContext;
    private static final int EMPTY_VIEW = 10;

    public interface KontrolaStaListener{
        void onDugmiciKlik(RokStavke stavka, int pozicija, double kolicina);
    }

    public KontrolaRokoviJedneStavkeRecViewAdapter(Context mContext,KontrolaStaListener listener) {
        this.mListener = listener;
        this.mContext = mContext;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // Unlike the other adapters, this format uses '.' for decimals and ',' for grouping, so
        // 1234.5 is shown as 1,234.50. procitajKolicinu parses the field with this same format.
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        df=new DecimalFormat("#,###,###,##0.00",symbols);
        // HALF_UP replaces the default HALF_EVEN, so 0.125 is shown as 0.13 instead of 0.12.
        df.setRoundingMode(RoundingMode.HALF_UP);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i ==EMPTY_VIEW){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.empty_predracuni_view, viewGroup, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.kontrolaizlaza_rokovi_contentc, viewGroup, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof myViewHolder) {
            myViewHolder rHolder = (myViewHolder) viewHolder;
            RokStavke jRok = mLista.get(i);
            rHolder.bind(jRok,i);
            applyClickEvents(jRok,rHolder,i);
        } else if (viewHolder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) viewHolder).prazniText.setText(R.string.dokument_nema_stavki);
        }

    }

    public void populateItems(List<RokStavke> listaRok){
        this.mLista.clear();
        this.mLista.addAll(listaRok);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so any change the caller makes alters what the
     * adapter holds without a notify call.
     */
    public List<RokStavke> dajStavkeZaProvjeru(){
        return mLista;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the placeholder row is displayed.
        if (mLista.size()>0) {
            return mLista.size();
        } else {
            return 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (mLista.size()==0){
            return EMPTY_VIEW;
        }
        else
            return super.getItemViewType(position);
    }

    public class myViewHolder extends  RecyclerView.ViewHolder {

        public final View mView;
        private final TextView loT;
        private final TextView roK;
        private final TextView stanjE;
        private final EditText kolicinA;
        private final Button btnMinus;
        private final Button btnPlus;
        private TextWatcher mWatcher;


        private myViewHolder(View view) {
            super(view);
            mView = view;
            loT =mView.findViewById(R.id.lblLot);
            roK=mView.findViewById(R.id.lblRok);
            stanjE=mView.findViewById(R.id.lblStanje);
            kolicinA=mView.findViewById(R.id.ceKolicina);
            btnMinus=mView.findViewById(R.id.btn_MinusJedan);
            btnPlus=mView.findViewById(R.id.btn_PlusJedan);
        }

        public void bind(RokStavke s, int Pozicija) {
            // The resource strings are format patterns, and the lot and formatted values are
            // inserted into them with String.format.
            loT.setText(String.format(mContext.getResources().getString(R.string.lbl_lot_string),s.getLot()));

            // A date value of zero is not formatted; the row shows the plain R.string.lbl_rok
            // label instead.
            if (s.getRoktrajanja()!=0) {
                roK.setText(String.format(mContext.getResources().getString(R.string.lbl_rok_string),DTUtills.formatDatumOdInt(s.getRoktrajanja())));
            } else {
                roK.setText(R.string.lbl_rok);
            }
            stanjE.setText(String.format(mContext.getResources().getString(R.string.stanje_string),df.format(s.getStanje())));
            // A recycled holder still carries the watcher from its previous row. Removing it first
            // stops the setText below from reporting a quantity under the old RokStavke and
            // position. The new watcher is added only at the end of bind, so filling in the
            // initial value does not call the listener.
            if (mWatcher != null) {
                kolicinA.removeTextChangedListener(mWatcher);
            }
            kolicinA.setText(df.format(s.getPreuzetaKolicina()));
            // There is no lower bound here: 0.00 becomes -1.00. The field text is read with the
            // same format used to show it.
            btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // znaci da je kliknuto dugme minus
                    double noviBroj=procitajKolicinu()-1;
                    kolicinA.setText(df.format(noviBroj)); // Postavim vrijednost editTexta
                    // The setText above also fires the attached watcher, so PreracunKolicine
                    // reports the new text before this direct call happens.
                    mListener.onDugmiciKlik(s, Pozicija, noviBroj); // Posaljemo klik
                }
            });

            btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // znaci da je kliknuto dugme plus
                    double noviBroj=procitajKolicinu()+1;
                    kolicinA.setText(df.format(noviBroj)); // Postavim vrijednost editTexta
                    mListener.onDugmiciKlik(s, Pozicija, noviBroj);
                }
            });

            // A new watcher is built on every bind so it captures this row's RokStavke and
            // position. It is kept in mWatcher so the next bind can remove it.
            mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    PreracunKolicine(s,Pozicija);
                }
            };
            kolicinA.addTextChangedListener(mWatcher);
        }

        /**
         * Parses the text with df, so "1,234.50" gives 1234.5 and a plus tap then shows 1,235.50.
         * On a ParseException it falls back to StavkeHelper.isBroj, with 1 as its second argument.
         */
        private double procitajKolicinu() {
            try {
                return df.parse(kolicinA.getText().toString()).doubleValue();
            } catch (ParseException e) {
                return StavkeHelper.isBroj(kolicinA.getText(), 1);
            }
        }

        /**
         * Runs after every text change, whether typed or set by the buttons. Its value comes from
         * StavkeHelper.isBroj, not from df.
         */
        private void PreracunKolicine(RokStavke jRok, int Pozicija){
            double broj = StavkeHelper.isBroj(kolicinA.getText(), 1);
            mListener.onDugmiciKlik(jRok, Pozicija, broj); // Posaljemo klik
        }
    }


    /**
     * prazniText is private but is set from the outer adapter's onBindViewHolder, which Java
     * allows inside the same top-level class.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        private final TextView prazniText;

        private EmptyViewHolder(View view) {
            super(view);
            mView = view;
            prazniText=mView.findViewById(R.id.empty_view);
        }
    }

    private void applyClickEvents(final RokStavke s, RecyclerView.ViewHolder holder, int pozicija) {

    }
}
