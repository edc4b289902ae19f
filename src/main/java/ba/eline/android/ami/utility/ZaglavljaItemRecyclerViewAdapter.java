/*
 * Shows a list of Zaglavlje records in a RecyclerView and sends two kinds of email requests to a
 * server. When the list is empty, getItemCount reports one row and getItemViewType marks it
 * EMPTY_VIEW, so onCreateViewHolder inflates a placeholder layout and onBindViewHolder leaves it
 * unbound. For data rows, myViewHolder.Bind fills text views and a status icon, then
 * applyClickEvents forwards taps and long presses to the ZaglavljaAdapterListener. Both email
 * methods build a nested JSON object, post it through an authenticated Retrofit client without
 * waiting, and report the outcome in a Toast.
 */
package ba.eline.android.ami.utility;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZaglavljaItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the placeholder row; it differs from the value super.getItemViewType returns
     * for data rows, so the two layouts never get mixed up.
     */
    private static  final int EMPTY_VIEW = 10;

    /**
     * The caller's list object is kept and changed in place by populateItems, so it must be a
     * mutable list.
     */
    private final List<Zaglavlje> mLista;
    private final ZaglavljaItemRecyclerViewAdapter.ZaglavljaAdapterListener mListener;
    private final Context mContext;

    /**
     * Formats amounts with a comma for decimals and a dot for thousands, for example 1234567.5
     * becomes "1.234.567,50".
     */
    private final DecimalFormat df;

    public ZaglavljaItemRecyclerViewAdapter(Context context, List<Zaglavlje> items, ZaglavljaItemRecyclerViewAdapter.ZaglavljaAdapterListener listener) {
        mLista = items;
        mListener = listener;
        mContext=context;


        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');

        df = new DecimalFormat("#,###,###,##0.00", otherSymbols);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;


        // EMPTY_VIEW is only returned when the list is empty, so this branch yields the single
        // placeholder row.
        if(viewType==EMPTY_VIEW ) {
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_kontrolaizlaza_view,parent,false);
            return new EmptyViewHolder(view);
        }
        else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kontrolaizlaza_list_contentc, parent, false);
            return new myViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The instanceof check skips the placeholder, whose position 0 has no list element and
        // would throw if passed to get.
        if(holder instanceof myViewHolder) {

            myViewHolder vh = (myViewHolder) holder;

                final Zaglavlje z = (Zaglavlje) mLista.get(position);

                vh.Bind(z);
                // Listeners are set again on every bind because they capture this item and
                // position, and a recycled view must not keep the previous row's values.
                applyClickEvents(z, holder, position);
            }

    }



    private void applyClickEvents(final Zaglavlje z, RecyclerView.ViewHolder holder, final int position){


        if(holder instanceof myViewHolder){

            myViewHolder vh=(myViewHolder)holder;

            vh.mView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view){
                    mListener.OnClick(z, position);
                }

            });

            // This replaces the long-press listener the holder set on the same view in its
            // constructor. Returning true consumes the press, so no ordinary click fires after it.
            vh.mView.setOnLongClickListener(new View.OnLongClickListener(){

                @Override
                public boolean onLongClick(View view){
                    mListener.onLongClick(position);
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    return true;
                }
            });
        }
    }



    /**
     * Replaces the whole contents and redraws every row; passing an empty list switches the
     * display back to the single placeholder row.
     */
    public void populateItems(List<Zaglavlje> ss ) {
        this.mLista.clear();
        mLista.addAll(ss);
        notifyDataSetChanged();
    }


    /**
     * Sends {"email":{firmaid, username, naemail, textemaila}}, with firm and user taken from the
     * session. If the JSON cannot be built, the error is only printed and no request is sent.
     */
    public void posaljiEmailKrajDana(String naEmail, String tekstEmaila) {

        JSONObject jsonRoot = new JSONObject();
        JSONObject jsonObject = new JSONObject();

        // On success the Toast shows the server's response body. On an HTTP error it shows the
        // status code followed directly by the error body, for example 500 and "fail" give
        // "500fail". Network failures go to onFailure instead.
        Callback cbSendMail = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String s;

                try {
                    if (response.isSuccessful()) {
                        s = response.body();
                    } else {
                        int statusCode = response.raw().code();
                        s = statusCode + response.errorBody().string();
                    }
                }
                catch(Exception e){
                    s="EXC: "+e.getMessage();
                }

                Toast.makeText(mContext, s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                Toast.makeText(mContext, ("Greška slanja emaila: " + t.getMessage()), Toast.LENGTH_LONG).show();
            }
        };


        try {
            String op;
            jsonObject.put("firmaid", SessionManager.getInstance().getFirma());
            jsonObject.put("username", SessionManager.getInstance().getUsername());
            jsonObject.put("naemail", naEmail);
            jsonObject.put("textemaila", tekstEmaila);

            jsonRoot.put("email",jsonObject);

            op = UtilsHttp.buildPostParameters(jsonRoot);

            RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), op);

            RetroInterface api = RetroClient.getAuthNoCacheClient().create(RetroInterface.class);
            Call<String> call = api.posaljiEmailKontroleKrajDana(rb);
            call.enqueue(cbSendMail);
        } catch (JSONException jsonExc) {
            jsonExc.printStackTrace();
        }
    }

    /**
     * Sends a notification for one header, including its items read from the local database, to a
     * different endpoint than posaljiEmailKrajDana. predrPred is sent as the "predracunfaktura"
     * field.
     */
    public void posaljiEMailObavjestenja(int idZaglavljaOdluci, String naEmail, int predrPred){


        // A negative id means the user cancelled, so -1 only shows "Odustao korisnik: -1" and
        // sends nothing. Zero and positive ids go ahead.
        if(idZaglavljaOdluci<0){
            Toast.makeText(mContext, ("Odustao korisnik: " + idZaglavljaOdluci), Toast.LENGTH_LONG).show();
            return;
        }

        JSONObject jsonRoot = new JSONObject();
        JSONObject jsonObject = new JSONObject();

        Callback cbSendMail = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String s;

                try {
                    if (response.isSuccessful()) {
                        s = response.body();
                    } else {
                        int statusCode = response.raw().code();
                        s = statusCode + response.errorBody().string();
                    }
                }
                catch(Exception e){
                    s="EXC: "+e.getMessage();
                }

                Toast.makeText(mContext, s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                Toast.makeText(mContext, ("Greška slanja emaila: " + t.getMessage()), Toast.LENGTH_LONG).show();
            }
        };


        try {
            String op;
            jsonObject.put("firmaid", SessionManager.getInstance().getFirma());
            jsonObject.put("username", SessionManager.getInstance().getUsername());
            jsonObject.put("naemail", naEmail);

            jsonObject.put("zagid", idZaglavljaOdluci);
            jsonObject.put("predracunfaktura",predrPred);

            // The items are read from the local database on the calling thread before the request
            // is queued, using the same firm id as the session.
            jsonObject.put("stavke",DBHandler.dajStavkeZaKontroluIzlazJSON(SessionManager.getInstance().getFirma(),idZaglavljaOdluci));


            jsonRoot.put("email",jsonObject);

            op = UtilsHttp.buildPostParameters(jsonRoot);

            RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), op);

            RetroInterface api = RetroClient.getAuthNoCacheClient().create(RetroInterface.class);
            Call<String> call = api.posaljiEmailIsporuke(rb);
            call.enqueue(cbSendMail);
        } catch (JSONException jsonExc) {
            jsonExc.printStackTrace();
        }

    }

    /**
     * Holds only the inflated placeholder view; it has no fields because nothing is bound to it.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder{

        private EmptyViewHolder(View itemView){
            super(itemView);
        }

    }
    /**
     * Uses the header's own id as the row id instead of the position.
     */
    @Override
    public long getItemId(int position) {

        return mLista.get(position).getId();

    }

    /*
    vraca 1 kada je lista prazna, da bi se prikazao empty view
     */
    @Override
    public int getItemCount(){

        // For example, 0 items give 1 (the placeholder) and 5 items give 5.
        return mLista.size()>0 ? mLista.size():1;
    }

    @Override
    public int getItemViewType(final int position){

        // Every data row gets the same default type, so all of them share one layout and one
        // holder class.
        if(mLista.size()==0)
            return EMPTY_VIEW;
        else
            return super.getItemViewType(position);
    }

    /**
     * Click events carry both the record and its position; long presses carry only the position.
     */
    public interface ZaglavljaAdapterListener{
         void OnClick(Zaglavlje z, int Position);
         void onLongClick(int Position);
    }

    /**
     * Declared as an inner class so Bind can use the adapter's mContext and df formatter.
     */
    public class myViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener{

        public final View mView;

        private final TextView kupac;
        private final TextView dok;
        private final TextView datDok;
        private final TextView iznosMPV;
        private final TextView primalac;
        private final TextView obracunska;
        private final TextView isporukA;
        private final TextView oznaka;
        private final ImageView podlogaSlikice;
        private final ImageView slikica;

        public myViewHolder(View view) {

            super(view);
            mView = view;

            kupac = view.findViewById(R.id.nazivKupca);
            dok = view.findViewById(R.id.brojFakture);
            datDok = view.findViewById(R.id.datumFakture);
            iznosMPV = view.findViewById(R.id.iznosmpv);
            primalac=view.findViewById(R.id.primalacNaziv);
            obracunska=view.findViewById(R.id.obracunskaJedinica);
            isporukA=view.findViewById(R.id.nacinIsporuke);
            oznaka=view.findViewById(R.id.oznakaFakture);
            podlogaSlikice=view.findViewById(R.id.icon_boja_fakture);
            slikica=view.findViewById(R.id.icon_znakic_fakture);

            // Gives haptic feedback on long press until applyClickEvents replaces this listener
            // during binding.
            view.setOnLongClickListener(this);

        }

        @Override
        public boolean onLongClick(final View view){
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }

        private void Bind(@NonNull final Zaglavlje zaglavlje){

            kupac.setText(zaglavlje.getKupacnaziv());
            primalac.setText(zaglavlje.getPrimalacnaziv());

            dok.setText(zaglavlje.getBroj());

            // The mpv_string resource acts as a format template, and the amount is pre-formatted
            // by df before being inserted.
            iznosMPV.setText(String.format(mContext.getResources().getString(R.string.mpv_string),df.format(zaglavlje.getMpv())));

            oznaka.setText(String.format(mContext.getResources().getString(R.string.oznaka_string),zaglavlje.getOznaka()));

            obracunska.setText(zaglavlje.getObrjednaziv());
            // The delivery field shows getObrjed inserted into a format string, while the line
            // above shows getObrjednaziv directly.
            isporukA.setText(String.format(mContext.getResources().getString(R.string.kontrola_izlaza_nacinIsporuke),zaglavlje.getObrjed()));

            // The date is stored as an int and converted to display text by DTUtills before being
            // placed in the bracketed format.
            datDok.setText(String.format(mContext.getResources().getString(R.string.datum_u_zagradama), DTUtills.formatDatumOdInt(zaglavlje.getDatum())));

            // Status 0 shows a plain circle with the unchecked icon, 1 a red circle with the
            // invalid icon, and any other value a green circle with the checked icon.
            switch (zaglavlje.getStatus()){

                case 0 :{
                    podlogaSlikice.setImageResource(R.drawable.bg_circle);
                    slikica.setImageResource(R.drawable.ic_neprovjereno_black_24dp);
                    break;
                }
                case 1:{
                    podlogaSlikice.setImageResource(R.drawable.bg_circle_crveni);
                    slikica.setImageResource(R.drawable.ic_neispravno_black_24dp);
                    break;
                }
                default:{
                    podlogaSlikice.setImageResource(R.drawable.bg_circle_zeleni);
                    slikica.setImageResource(R.drawable.ic_provjereno_black_24dp);
                }
            }

        }


    }

}
