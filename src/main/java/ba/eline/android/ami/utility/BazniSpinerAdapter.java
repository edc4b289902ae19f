/*
 * Supplies spinner rows, built in code, from either a list of strings or a list of dates, with an
 * optional icon on each drop-down row. The constructor used decides which list is filled. getCount
 * and getItem fall back to the date list whenever the string list is null, while getView and
 * getDropDownView pick the list by isStringovi, so that flag must match the filled list. setFilter
 * swaps in new strings only for string-backed adapters.
 */
package ba.eline.android.ami.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import ba.eline.android.ami.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BazniSpinerAdapter extends BaseAdapter implements SpinnerAdapter {
    private final Context myContext;
    private ArrayList<String> asr;
    private ArrayList<Date> asrDatumi;
    private Integer[] slike;
    private boolean isStringovi;
    private boolean saSlikicama;
    /**
     * Icon choice for drop-down rows: -2 uses the first image for every row, -1 uses the image at
     * the row's own position, and any other value is an index used for every row.
     */
    private int podVrsta = -1;

    //konstruktor za generalnu namjenu
    public BazniSpinerAdapter(Context context,
                              ArrayList<String> asr,
                              boolean isStringovi,
                              boolean saSlikicama) {
        // This constructor leaves slike null and podVrsta at -1, so saSlikicama must be false here
        // or the drop-down will index a null array.
        this.myContext=context;
        this.asr=asr;
        this.isStringovi=isStringovi;
        this.saSlikicama=saSlikicama;
    }

    //konstruktor za spisak zadataka - sa datumima
    public BazniSpinerAdapter(Context context,
                              ArrayList<Date> asrDatum,
                              Integer[] slike,
                              boolean isStringovi,
                              boolean saSlikicama,
                              int podVrsta) {
        this.myContext=context;
        this.asrDatumi=asrDatum;
        this.slike=slike;
        this.isStringovi=isStringovi;
        this.saSlikicama=saSlikicama;
        this.podVrsta=podVrsta;
    }

    //konstruktor za spisak zadataka - sa stringovima
    public BazniSpinerAdapter(Context context,
                              ArrayList<String> asr,
                              Integer[] slike,
                              boolean isStringovi,
                              boolean saSlikicama,
                              int podVrsta,
                              boolean oznakaStringova) {
        this.myContext=context;
        this.asr=asr;
        this.slike=slike;
        this.isStringovi=isStringovi;
        this.saSlikicama=saSlikicama;
        // Same setup as the date constructor but backed by the string list, so setFilter can
        // replace its items.
        this.podVrsta=podVrsta;
    }

    //Funkcija za primanje podataka za filtriranje i osvježavanje spinera
    public void setFilter(List<String> listaNaziva) {
        //podatke mijenjamo samo ako adapter radi sa listom stringova
        if( (this.asr != null) ) {
            // A fresh list is built and filled from the argument, so later changes to listaNaziva
            // do not reach the adapter.
            this.asr = new ArrayList<>();
            this.asr.addAll(listaNaziva);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if(this.asr != null){
            return this.asr.size();
        }else {
            // With no string list, the date list must be set, as the date constructor does.
            return this.asrDatumi.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if(this.asr != null){
            return this.asr.get(position);
        }else {
            return this.asrDatumi.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        // Each call builds a new TextView with the arrow drawable on its right; convertView is not
        // reused.
        TextView viewSpinner = new TextView(myContext);
        viewSpinner.setGravity(Gravity.CENTER);
        viewSpinner.setPadding(16, 12, 16, 12);
        viewSpinner.setTextSize(16);
        viewSpinner.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.arrow_down, 0);

        // isStringovi decides which list is read, and the position must be valid for that list.
        if(isStringovi){
            viewSpinner.setText(asr.get(position));
        }else {
            // Dates are shown in the default locale's medium date style.
            DateFormat formatZadane = DateFormat.getDateInstance();
            viewSpinner.setText(String.valueOf(formatZadane.format(asrDatumi.get(position))));
        }

        // setTextAppearance(int) exists from API 23; older devices use the overload that also
        // takes a Context.
        if(android.os.Build.VERSION.SDK_INT >= 23){
            viewSpinner.setTextAppearance(R.style.IzborFirmiButtons);
        }else {
            viewSpinner.setTextAppearance(myContext, R.style.IzborFirmiButtons);
        }

        return viewSpinner;
    }

    @Override
    public View getDropDownView( int position, View convertView, ViewGroup parent ) {
        if(saSlikicama){
            LayoutInflater inflater = LayoutInflater.from(myContext);
            @SuppressLint("ViewHolder")
            View viewSpinnerItem = inflater.inflate(R.layout.zadaci_spiner_item, parent, false);
            ImageView slikicaZadatka = viewSpinnerItem.findViewById(R.id.slikicaZadatka);
            // Example: with podVrsta 2, every row shows slike[2]; with -1, row 3 shows slike[3],
            // so slike then needs at least as many entries as there are rows.
            if(podVrsta==-2){
                slikicaZadatka.setImageResource(slike[0]);
            }else if(podVrsta==-1){
                slikicaZadatka.setImageResource(slike[position]);
            }else {
                slikicaZadatka.setImageResource(slike[podVrsta]);
            }

            TextView tekstZadatka = viewSpinnerItem.findViewById(R.id.textZadatka);
            if(isStringovi){
                tekstZadatka.setText(asr.get(position));
            }else {
                DateFormat formatZadane = DateFormat.getDateInstance();
                tekstZadatka.setText(String.valueOf(formatZadane.format(asrDatumi.get(position))));
            }
            tekstZadatka.setTextSize(16);
            tekstZadatka.setGravity(Gravity.CENTER_VERTICAL);

            if(android.os.Build.VERSION.SDK_INT >= 23){
                tekstZadatka.setTextAppearance(R.style.IzborFirmiButtons);
            }else {
                tekstZadatka.setTextAppearance(myContext, R.style.IzborFirmiButtons);
            }

            return viewSpinnerItem;

        }else{
            // Plain rows always read the string list, so an adapter without icons needs string
            // data.
            TextView viewSpinnerItemStandard = new TextView(myContext);
            viewSpinnerItemStandard.setPadding(30, 16, 16, 16);
            viewSpinnerItemStandard.setTextSize(16);
            viewSpinnerItemStandard.setGravity(Gravity.CENTER_VERTICAL);
            viewSpinnerItemStandard.setText(asr.get(position));

            if(android.os.Build.VERSION.SDK_INT >= 23){
                viewSpinnerItemStandard.setTextAppearance(R.style.IzborFirmiButtons);
            }else {
                viewSpinnerItemStandard.setTextAppearance(myContext, R.style.IzborFirmiButtons);
            }

            return viewSpinnerItemStandard;
        }
    }
}
