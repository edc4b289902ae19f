/*
 * Shows the files of the app's picture folder as a two-column grid with pull-to-refresh. The grid
 * is filled once after the view is laid out and again on each swipe, both through dajSlike. That
 * method lists the folder, wraps each file as a Slike holding its full path and name, and hands
 * the list to the adapter. Taps and long presses only show a snackbar with the item position.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.databinding.FragmentPosjetaGalerijaBinding;
import ba.eline.android.ami.klase.Slike;
import ba.eline.android.ami.model.PosjetaViewModel;
import ba.eline.android.ami.model.adapteri.GalerijaSlikaRecyclerViewAdapter;
import ba.eline.android.ami.sistem.AppConfig;
import ba.eline.android.ami.utility.GridSpacingItemDecoration;
import ba.eline.android.ami.utility.PomocneFunkcije;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PosjetaGalerijaFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    FragmentPosjetaGalerijaBinding binding;
    PosjetaViewModel fragmentViewModel;
    GalerijaSlikaRecyclerViewAdapter adapterSlika;
    /**
     * Saved in onAttach because the adapter, layout manager and item decoration are built from it
     * in onCreateView.
     */
    private Context myContext;

    public PosjetaGalerijaFragment() {
    }

    public static PosjetaGalerijaFragment newInstance() {
        return new PosjetaGalerijaFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPosjetaGalerijaBinding.inflate(inflater, container, false);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        adapterSlika=new GalerijaSlikaRecyclerViewAdapter(myContext);
        // Two columns. The 2 passed to GridSpacingItemDecoration must match this span count for
        // the spacing to line up with the columns.
        GridLayoutManager layoutManager = new GridLayoutManager(myContext, 2);
        binding.slikeList.setLayoutManager(layoutManager);
        binding.slikeList.setItemAnimator(new DefaultItemAnimator());
        // The 10 dp spacing is converted to pixels by AppConfig.dpToPx before the decoration uses
        // it.
        binding.slikeList.addItemDecoration(new GridSpacingItemDecoration(2, AppConfig.dpToPx(10), true));
        binding.slikeList.setAdapter(adapterSlika);
        // Clicks are detected by a touch listener on the list rather than in the adapter's rows,
        // and only the reported position reaches the callbacks.
        binding.slikeList.addOnItemTouchListener(new GalerijaSlikaRecyclerViewAdapter.RecyclerTouchListener(myContext, binding.slikeList, new GalerijaSlikaRecyclerViewAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Snackbar.make(binding.getRoot(),"Slika klik:" + position, Snackbar.LENGTH_SHORT)
                        .show();
            }
            @Override
            public void onLongClick(View view, int position) {
                Snackbar.make(binding.getRoot(),"Dugi klik:" + position, Snackbar.LENGTH_SHORT)
                        .show();
            }
        }));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(PosjetaViewModel.class);
        // Posting defers the first load until the swipe layout has been attached and laid out, so
        // the spinner set in dajSlike can show.
        binding.swipeRefreshLayout.post(new Runnable() {
            public void run() {
                dajSlike();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept. Nothing may touch binding
        // after this until onCreateView runs again.
        binding = null;
    }

    private void dajSlike() {
        // The spinner is switched on here and always switched off in the finally block, whether
        // the listing succeeds or fails.
        binding.swipeRefreshLayout.setRefreshing(true);
        List<Slike> ulaz = new ArrayList<>();
        adapterSlika.notifyDataSetChanged();
        // The path is the full picture folder path from PomocneFunkcije plus a separator. The
        // trailing separator does not change the directory that File resolves.
        String putanjazaslike=PomocneFunkcije.dajPuniPut(Environment.DIRECTORY_PICTURES) + File.separator;
        File directory = null;
        try {
            directory = new File(putanjazaslike);
            // listFiles returns null when the path is not a readable directory. files.length then
            // throws, and the catch leaves the grid with its earlier items. An empty folder empties
            // the grid.
            File[] files = directory.listFiles();
            if (files.length > 0) {
                // Each entry becomes a grid item, subfolders and non-image files included, in the
                // unsorted order listFiles returns.
                for (File file : files) {
                    Slike slikar = new Slike();
                    slikar.setPartner(file.getAbsolutePath());
                    slikar.setNaziv(file.getName());
                    ulaz.add(slikar);
                }
            }
            adapterSlika.populateItems(ulaz);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The swipe gesture runs the same load as the first display.
     */
    @Override
    public void onRefresh() {
        dajSlike();
    }
}
