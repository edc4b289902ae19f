/*
 * Builds a flat RecyclerView list from group names and their tasks, with each group header
 * followed by its tasks only while that group is expanded. getItemCount rebuilds a position map
 * from the group list, the task list and the per-group expand flags. getItemViewType and the bind
 * methods read that map to get the row kind and the index into the matching list. A header tap
 * goes through onHeaderClick, which flips the group's flag and notifies the inserted or removed
 * range. setZadaciiTipoviList must be called before any rows appear.
 */
package ba.eline.android.ami.extendzadaci;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.utility.DTUtills;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ZadaciNewViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionHeaderViewHolder.HeaderViewHolderCallback {

    private List<String> zadaciTipList;
    private List<Zadaci> zadaciList;
    private ZadaciClickListener mListener;
    /**
     * Maps adapter position to row kind and data index, and is rebuilt on every getItemCount call.
     */
    private SparseArray<ViewType> viewTypes;
    /**
     * Keyed by group index, where a value of 1 means expanded. A missing key reads as 0, so every
     * group starts collapsed.
     */
    private SparseIntArray headerExpandTracker;

    private static final int ZADATAK_TYPE =1;
    private static final int ZADATAKTIP_TYPE =2;

    public ZadaciNewViewAdapter(ZadaciClickListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //in this method we are inflating layout according to viewtype
        if(viewType==ZADATAK_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zadaci_list_content, parent, false);
            return new ZadaciNewViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zadacitip_list_content, parent, false);
            return new SectionHeaderViewHolder(view,this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type=getItemViewType(position);
        // Relies on viewTypes having been rebuilt by getItemCount for the current expand state.
        ViewType viewTypeData=viewTypes.get(position);

        if(type==ZADATAK_TYPE) {
            bindZadatakViewHolder(holder,viewTypeData);
        } else {
            bindHeaderViewHolder(holder,position,viewTypeData);
        }
    }

    private void bindHeaderViewHolder(RecyclerView.ViewHolder holder,int position,ViewType data) {
        //in this method we are showing data to the views
        int dataIndex=data.getDataIndex();
        int numberOfChild=getChildCount(zadaciTipList.get(dataIndex));

        SectionHeaderViewHolder vh = (SectionHeaderViewHolder)holder;
        ((SectionHeaderViewHolder)vh).sectionTitle.setText(zadaciTipList.get(dataIndex));
        ((SectionHeaderViewHolder)vh).sectionNumber.setText(String.valueOf(numberOfChild));

        // Passes the adapter position, which isExpanded maps to the group index through viewTypes.
        if(isExpanded(position)) //already expanded, show arrow up
            ((SectionHeaderViewHolder)vh).sectionTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,((SectionHeaderViewHolder)vh).arrowUp,null);
        else //not expanded, show arrow down
            ((SectionHeaderViewHolder)vh).sectionTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,((SectionHeaderViewHolder)vh).arrowDown,null);

    }

    private void bindZadatakViewHolder(RecyclerView.ViewHolder holder, ViewType data) {
        int dataIndex=data.getDataIndex();
        ((ZadaciNewViewHolder)holder).iiD.setText(String.valueOf(this.zadaciList.get(dataIndex).getId()));
        ((ZadaciNewViewHolder)holder).sifraPartnera.setText(this.zadaciList.get(dataIndex).getPartneR());
        ((ZadaciNewViewHolder)holder).nazivPartnera.setText(this.zadaciList.get(dataIndex).getPartnerNaziv());
        ((ZadaciNewViewHolder)holder).zadatak.setText(this.zadaciList.get(dataIndex).getZadatak());
        ((ZadaciNewViewHolder)holder).vrstaZadatka.setText(this.zadaciList.get(dataIndex).getTipNaziv());

        // The date is turned into text, parsed back with the fixed pattern and reformatted in the
        // default medium date style. If parsing fails, the date view is not set.
        String datumString =DTUtills.DatumUString(this.zadaciList.get(dataIndex).getDatum());
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy MM dd", Locale.getDefault());
        try {
            Date convertedDate=sdf.parse(datumString);
            DateFormat df=DateFormat.getDateInstance();
            ((ZadaciNewViewHolder)holder).datum.setText(String.valueOf(df.format(convertedDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The listener gets the index into zadaciList, not the adapter position.
        applyClickEvents((ZadaciNewViewHolder) holder, dataIndex);
    }

    private void applyClickEvents(ZadaciNewViewHolder holder,final int pozicija) {
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRowClick(pozicija);
            }
        });
    }

    @Override
    public int getItemCount() {
        if(zadaciTipList==null || zadaciList==null)
            return 0;

        // Header rows take the group index as their data index. Task rows take an index into
        // zadaciList, which assumes tasks are stored grouped in the same order as zadaciTipList.
        viewTypes.clear();
        int count=0;
        int hiddenCount=0;
        for(int i=0;i<zadaciTipList.size();i++) {
            //add header
            viewTypes.put(count,new ViewType(i,ZADATAKTIP_TYPE));
            count++;

            int numberOfChild=getChildCount(zadaciTipList.get(i));
            if(headerExpandTracker.get(i)!=0) {
                //child to show
                for(int j=0;j<numberOfChild;j++) {
                    // count-(i+1) is the rows placed so far minus the headers, and hiddenCount
                    // adds back the tasks of collapsed groups that were skipped. Example: groups
                    // with 2 (expanded), 3 (collapsed) and 1 (expanded) tasks put headers at 0, 3
                    // and 4, and task rows at 1, 2 and 5 with data indexes 0, 1 and 5-3+3=5.
                    viewTypes.put(count,new ViewType(count-(i+1)+hiddenCount,ZADATAK_TYPE));
                    count++;
                }
            } else {
                hiddenCount+=numberOfChild;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if(viewTypes.get(position).getType()== ZADATAKTIP_TYPE)
            return ZADATAKTIP_TYPE;
        else
            return ZADATAK_TYPE;
    }

    /**
     *
     * @param tipNaziv name of group
     * @return  number of zadaci for group
     */

    private int getChildCount(String tipNaziv) {
        // Matching ignores case and uses the task's type name; an empty task list gives 0.
        String tipNazivUpper=tipNaziv.toUpperCase();
        int customBr=0;
        int brZadataka=this.zadaciList.size();

        if (brZadataka > 0)
        {
            for (Zadaci zadatak: this.zadaciList)
            {
                if(zadatak.getTipZadatkaNaziv().toUpperCase().compareTo(tipNazivUpper)==0)
                    customBr++;
            }
        }

        return customBr;
    }

    public void setZadaciiTipoviList(List<Zadaci> zadaciList, List<String> zadaciTipList) {
        // Null lists leave the previous data and expand state untouched.
        if(zadaciList==null || zadaciTipList==null)
            return;
        this.zadaciList=zadaciList;
        this.zadaciTipList=zadaciTipList;

        // The expand flags are recreated, so each new data set starts with all groups collapsed.
        viewTypes=new SparseArray<ViewType>(zadaciList.size() + zadaciTipList.size());
        headerExpandTracker=new SparseIntArray(zadaciTipList.size());

        notifyDataSetChanged();
    }

    @Override
    public void onHeaderClick(int position) {
        //request to expand or collapse, handle internally by ourself
        int dataIndex=viewTypes.get(position).getDataIndex();
        int numberOfChild=getChildCount(zadaciTipList.get(dataIndex));

        // The inserted or removed range starts right after the header and spans the group's task
        // count.
        if(headerExpandTracker.get(dataIndex)==0) {
            headerExpandTracker.put(dataIndex,1);
            notifyItemRangeInserted(position+1,numberOfChild);
        } else {
            headerExpandTracker.put(dataIndex,0);
            notifyItemRangeRemoved(position+1,numberOfChild);
        }
    }

    @Override
    public boolean isExpanded(int position) {
        int dataIndex=viewTypes.get(position).getDataIndex();
        return headerExpandTracker.get(dataIndex)==1;
    }

    /**
     * Row taps report the task's index in zadaciList.
     */
    public interface ZadaciClickListener {
        void onRowClick(int pozicija);
    }
}
