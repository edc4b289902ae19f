/*
 * Lists the GlavnaKnjiga entries published by getListuPlata on the activity-scoped
 * FinIzvjestajiViewModel, showing a loading indicator until the first emission arrives. Tapping a
 * row writes back to the same view model: setIndex(1) and then setPlazID with the row's sifra
 * parsed as an int. The adapter is an inner class, so its click listeners reach the fragment's
 * fragmentViewModel field. An empty list shows one placeholder row.
 */
package ba.eline.android.ami.gk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentPlateZagBinding;
import ba.eline.android.ami.klase.GlavnaKnjiga;
import ba.eline.android.ami.model.FinIzvjestajiViewModel;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlateZagFrag extends Fragment
{

    FragmentPlateZagBinding binding;
    FinIzvjestajiViewModel fragmentViewModel;
    private Context cont;
    private PlateRecyclerViewAdapter gkAdapter;

    public PlateZagFrag()
    {
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        cont = context;
    }

    public static PlateZagFrag newInstance()
    {
        return new PlateZagFrag();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentPlateZagBinding.inflate(inflater, container, false);
        // The indicator is made visible with the new view and hidden only in the observer, so it
        // stays up until the view model first delivers a list.
        binding.loading.setVisibility(View.VISIBLE);

        setHasOptionsMenu(true);

        gkAdapter = new PlateRecyclerViewAdapter();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(cont);
        binding.plateList.setLayoutManager(mLayoutManager);
        binding.plateList.setItemAnimator(new DefaultItemAnimator());
        binding.plateList.setHasFixedSize(true);

        RecyclerView.ItemDecoration dividerItemDecoration =
                new DividerItemDecoration(cont, 1);
        binding.plateList.addItemDecoration(dividerItemDecoration);

        binding.plateList.setAdapter(gkAdapter);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Shares the activity-scoped view model instance, and observes with the view's lifecycle
        // owner so the observer goes away with the view.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(FinIzvjestajiViewModel.class);

        fragmentViewModel.getListuPlata().observe(getViewLifecycleOwner(), new Observer<List<GlavnaKnjiga>>()
        {
            @Override
            public void onChanged(@Nullable List<GlavnaKnjiga> noteList)
            {
                // populateLista calls addAll on the list, so it must be non-null. The indicator is
                // hidden after every update, including an empty one.
                gkAdapter.populateLista(noteList);
                binding.loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Unlike PlateStaFrag's adapter this one is non-static, because onBindViewHolder reads
     * fragmentViewModel from the enclosing fragment.
     */
    public class PlateRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {

        private final List<GlavnaKnjiga> mLista = new ArrayList<>();
        private static final int EMPTY_VIEW = 10;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            if (viewType == EMPTY_VIEW) {
                View itemView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_kupci_dobavljaci, parent, false);
                return new EmptyViewHolder(itemView);
            }

            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.aplate_list_content, parent, false);
            return new myViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
        {
            if (holder instanceof myViewHolder) {
                GlavnaKnjiga irl = mLista.get(position);
                myViewHolder myHolder = (myViewHolder) holder;
                myHolder.Bind(irl);

                // A new listener is attached on each bind, replacing the one a recycled holder
                // had, so a tap always uses the row now bound. setIndex(1) is called before
                // setPlazID.
                myHolder.mView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        fragmentViewModel.setIndex(1);
                        // Integer.parseInt throws NumberFormatException unless sifra is a plain
                        // decimal integer, for example "12" gives 12.
                        fragmentViewModel.setPlazID(Integer.parseInt(irl.getSifra()));
                    }
                });
            }
        }

        @Override
        public int getItemCount()
        {
            // Returns 1 for an empty list so the EMPTY_VIEW placeholder reported by
            // getItemViewType is shown.
            if (mLista.size() > 0)
                return mLista.size();
            else
                return 1;
        }

        @Override
        public int getItemViewType(int position)
        {
            if (mLista.size() == 0)
                return EMPTY_VIEW;

            return super.getItemViewType(position);
        }

        /**
         * Replaces all rows and rebinds the whole list.
         */
        public void populateLista(List<GlavnaKnjiga> articleList)
        {
            mLista.clear();
            mLista.addAll(articleList);
            notifyDataSetChanged();
        }

        private class myViewHolder extends RecyclerView.ViewHolder
        {
            public final View mView;
            private final TextView sifraNaziv;

            GlavnaKnjiga cGK;

            private myViewHolder(View view)
            {
                super(view);
                mView = view;

                sifraNaziv = view.findViewById(R.id.lblSifraNazivPartnera);
            }

            /**
             * Only the naziv is shown; the sifra is read only in the click listener.
             */
            private void Bind(GlavnaKnjiga pGK)
            {
                cGK = pGK;
                sifraNaziv.setText(cGK.getNaziv());
            }
        }

        private class EmptyViewHolder extends RecyclerView.ViewHolder
        {
            private EmptyViewHolder(View view)
            {
                super(view);
            }
        }
    }
}
