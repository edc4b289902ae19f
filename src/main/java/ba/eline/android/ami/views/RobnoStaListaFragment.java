/*
 * Shows the items of the activity-scoped RobniViewModel in a RecyclerView and turns user actions
 * into ViewModel updates instead of switching screens itself. Tapping a row or the floating button
 * rewrites the shared StavkaPaket and sets a fragment index on the ViewModel. Swiping a row left
 * asks for confirmation and then deletes the item through DBHandler. The header package observer
 * keeps arhivskiPrikazLokalno current, and that flag hides the button and turns swiping off.
 * initView runs from onCreateView before the ViewModel is fetched in onViewCreated, so its
 * listeners may only touch the ViewModel on user action.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentRobnoStaListaBinding;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.adapteri.StavkeListRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.StavkaPaket;
import ba.eline.android.ami.model.paketiklasa.ZaglavljePaket;
import ba.eline.android.ami.sistem.AppConfig;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.List;

public class RobnoStaListaFragment extends Fragment implements StavkeListRecyclerViewAdapter.StavkeAdapterListener {

    //  Variable
    FragmentRobnoStaListaBinding binding;
    /**
     * Obtained from requireActivity() in onViewCreated, so every fragment of the activity shares
     * this instance; it is still null while initView runs.
     */
    RobniViewModel fragmentViewModel;
    private StavkeListRecyclerViewAdapter stavkeAdapter;
    /**
     * Set in onAttach, which runs before onCreateView, so initView can use it for the adapter,
     * layout manager, divider and the delete dialog.
     */
    private Context myContext;
    /**
     * Mirrors isArhivskiPrikaz of the last header package; while true, onSwiped and onChildDraw do
     * nothing.
     */
    boolean arhivskiPrikazLokalno;

    public static RobnoStaListaFragment newInstance() {
        return new RobnoStaListaFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        myContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // binding must be assigned before initView, which reads its views.
        binding = FragmentRobnoStaListaBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);
        // A null bundle means first creation; after recreation the shared ViewModel still holds
        // its list, so the reload is skipped.
        if (savedInstanceState == null) {   // Rotacije ekrana
            fragmentViewModel.populateStavke();
        }
        // Observers are tied to the view lifecycle, so they stop before onDestroyView nulls
        // binding.
        fragmentViewModel.getBreadCrumbStavki().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String breadcrumb) {
                binding.txtNaslovStavki.setText(breadcrumb);
            }
        });
        fragmentViewModel.getListaStavki().observe(getViewLifecycleOwner(), observerListeStavki());
        //  Ako je arhivski prikaz, sakrij dugme
        fragmentViewModel.getPaketZaglavlja().observe(getViewLifecycleOwner(), new Observer<ZaglavljePaket>() {
            @Override
            public void onChanged(ZaglavljePaket paket) {
                // Both branches set clickability, visibility and the flag, so a later non-archive
                // header brings the button back.
                if (paket.isArhivskiPrikaz()) {
                    binding.fabNovaStavka.setClickable(false);
                    binding.fabNovaStavka.setVisibility(View.GONE);
                    arhivskiPrikazLokalno = true;
                } else {
                    binding.fabNovaStavka.setClickable(true);
                    binding.fabNovaStavka.setVisibility(View.VISIBLE);
                    arhivskiPrikazLokalno = false;
                }
            }
        });
    }

    private void initView() {
        binding.fabNovaStavka.setOnClickListener(fabNovaStavka);
        // Passing this as listener routes row taps to onRowClicked.
        stavkeAdapter = new StavkeListRecyclerViewAdapter(myContext, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
        binding.stavkeList.setLayoutManager(layoutManager);
        binding.stavkeList.setItemAnimator(new DefaultItemAnimator());
        binding.stavkeList.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(myContext, 1);
        binding.stavkeList.addItemDecoration(itemDecoration);
        //  Swipe to delete stavka iz liste
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        // The callback allows only left swipes and no drag, so this gives swipe-to-delete and
        // nothing else.
        itemTouchHelper.attachToRecyclerView(binding.stavkeList);
        binding.stavkeList.setAdapter(stavkeAdapter);
    }

    //  Lifecycle observeri
    Observer<List<Stavka>> observerListeStavki() {
        // Each emitted list replaces the adapter contents through populateItems.
        return list -> {
            stavkeAdapter.populateItems(list);
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on; dropping the binding releases the
        // old view tree.
        binding = null;
    }

    //  FloatButton listener
    View.OnClickListener fabNovaStavka = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing until a StavkaPaket has been posted. The posted object is changed in
            // place and set again, so observers see the update.
            if (fragmentViewModel.getPaketStavke().getValue() != null) {
                StavkaPaket paket = fragmentViewModel.getPaketStavke().getValue();
                // An id of -1 together with novaStavka true marks the package as a new item, not
                // an existing row.
                paket.setRmsId(-1);
                paket.setNovaStavka(true);
                paket.setNacinUnosa(SessionManager.getInstance().getUnosStavki());
                fragmentViewModel.setPaketStavke(paket);
                fragmentViewModel.setIndexFragmenta(3);
                fragmentViewModel.setSamoSaStanjem(false);
            }
        }
    };

    //  Za recycleview poziv
    @Override
    public void onRowClicked(Stavka stavka) {
        // Same package rewrite as the floating button, but with the row's id and novaStavka false;
        // setStvariZaArtikal also gets the code and entered barcode before the index is set to 6.
        if (fragmentViewModel.getPaketStavke().getValue() != null) {
            StavkaPaket paket = fragmentViewModel.getPaketStavke().getValue();
            paket.setRmsId(stavka.getId());
            paket.setNovaStavka(false);
            paket.setNacinUnosa(SessionManager.getInstance().getUnosStavki());
            fragmentViewModel.setPaketStavke(paket);
            fragmentViewModel.setStvariZaArtikal(1, stavka.getId(),
                    stavka.getSifra(), stavka.getUnesenibarkod());
            fragmentViewModel.setIndexFragmenta(6);
        }
    }

    /**
     * Drag flags 0 and swipe flag LEFT: rows cannot be moved, only swiped left.
     */
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Returning false rejects any drag move.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder myHolder, int direction) {
            // tLista is the adapter's list, read again later inside the dialog callbacks.
            List<Stavka> tLista = stavkeAdapter.getItemList();
            // On an empty list or in archive view the swipe is ignored and no dialog appears.
            if (tLista.size() != 0 && !arhivskiPrikazLokalno) {
                if (direction == ItemTouchHelper.LEFT) {
                    new AlertDialog.Builder(myContext)
                            .setIcon(R.drawable.ic_exclamation)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.stavkepredracuna_pitanje_brisanja)
                            .setPositiveButton("Obriši stavku", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The position is read when the button is pressed. If
                                    // BrisiStavku reports success the row is removed from the
                                    // adapter; otherwise notifyItemChanged rebinds it, so the
                                    // swiped-away row returns.
                                    if (DBHandler.BrisiStavku(tLista.get(myHolder.getAdapterPosition()).getId())) {
                                        stavkeAdapter.removeItem(myHolder.getAdapterPosition());
                                    } else {
                                        stavkeAdapter.notifyItemChanged(myHolder.getAdapterPosition());
                                    }
                                }
                            })
                            .setNegativeButton("Nemoj brisati", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining and cancelling both rebind the row, so it slides
                                    // back without any delete.
                                    stavkeAdapter.notifyItemChanged(myHolder.getAdapterPosition());
                                }
                            })
                            .setOnCancelListener(dialog -> stavkeAdapter.notifyItemChanged(myHolder.getAdapterPosition()))
                            .show();
                }
            }
        }

        @Override
        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull RecyclerView.ViewHolder target, int i1, int i2, int i3) {
            // Only delegates to the default behaviour.
            super.onMoved(recyclerView, viewHolder, i, target, i1, i2, i3);
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            View itemView = viewHolder.itemView;
            List<Stavka> tLista = stavkeAdapter.getItemList();
            // If any check fails, nothing is drawn for this frame, not even the default drawing
            // from super.
            if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION && tLista.size() != 0 && !arhivskiPrikazLokalno) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    Paint p = new Paint();
                    // A positive dX draws a yellow strip from the left edge with ic_snimi;
                    // otherwise a red strip from the right edge with ic_brisi. Each icon is inset
                    // 16dp and centred vertically: with top 100, bottom 300 and a 48px icon, y =
                    // 100 + (200 - 48) / 2 = 176.
                    if (dX > 0) {
                        Bitmap icon = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.ic_snimi);
                        p.setColor(Color.YELLOW);
                        c.drawRect(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom(), p);
                        c.drawBitmap(icon, (float) itemView.getLeft() + AppConfig.dpToPx(16), itemView.getTop() + ((float) itemView.getBottom() - (float) itemView.getTop() - (float) icon.getHeight()) / 2, p);
                    } else {
                        Bitmap icon = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.ic_brisi);
                        p.setColor(Color.RED);
                        // With right 1080 and dX -300, the red strip spans x 780 to 1080, which is
                        // exactly the area the row has left uncovered.
                        c.drawRect((float) itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), p);
                        c.drawBitmap(icon, (float) itemView.getRight() - AppConfig.dpToPx(16) - icon.getWidth(), itemView.getTop() + ((float) itemView.getBottom() - (float) itemView.getTop() - (float) icon.getHeight()) / 2, p);
                    }
                    // Width 1080 and dX -540 give 1 - 0.5 = 0.5.
                    final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                    viewHolder.itemView.setAlpha(alpha);
                    // The row is faded and moved here by hand, in place of the default swipe
                    // drawing from super.
                    viewHolder.itemView.setTranslationX(dX);
                } else {
                    // Any other action state uses the default ItemTouchHelper drawing.
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }
        }
    };

}
