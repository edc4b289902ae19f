/*
 * Shows the items of an auxiliary document in a RecyclerView, fed by a PomDokViewModel that is
 * shared at activity scope. The view model's breadcrumb and item-list LiveData drive the title and
 * the adapter. Tapping a row or the add button fills the shared StavkaPaket and sets the fragment
 * index to 6, handing control to whatever observes that index. Swiping a row left asks for
 * confirmation, deletes the item through DBHandler, then removes the row or redraws it in place.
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentPomDokStaListaBinding;
import ba.eline.android.ami.klase.PomStavka;
import ba.eline.android.ami.model.PomDokViewModel;
import ba.eline.android.ami.model.adapteri.PomDokStaRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.StavkaPaket;
import ba.eline.android.ami.sistem.AppConfig;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DividerItemDecoration;

public class PomDokStaListaFragment extends Fragment implements
        PomDokStaRecyclerViewAdapter.PomStavkeAdapterListener {

    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    FragmentPomDokStaListaBinding binding;
    /**
     * Set in onAttach, which runs before onCreateView, so initView and the delete dialog can rely
     * on it.
     */
    Context myContext;
    private PomDokStaRecyclerViewAdapter stavkeAdapter;

    /**
     * Comes from the activity's ViewModelProvider, so sibling fragments see the same state; it
     * stays null until onViewCreated.
     */
    PomDokViewModel fragmentViewModel;
    public PomDokStaListaFragment() {
        // Required empty public constructor
    }

    public static PomDokStaListaFragment newInstance() {
        return new PomDokStaListaFragment();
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
        // Inflate the layout for this fragment
        binding = FragmentPomDokStaListaBinding.inflate(inflater, container, false);

        // The adapter must exist before onViewCreated attaches the list observer, which passes
        // each list to it.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fragmentViewModel = new ViewModelProvider(requireActivity()).get(PomDokViewModel.class);
        // After a configuration change the activity-scoped view model still holds its list, so the
        // reload runs only on a fresh start.
        if (savedInstanceState == null) {
            fragmentViewModel.populateStavke();
        }

        // Observers are bound to the view lifecycle, so they stop at onDestroyView and never touch
        // the null binding.
        fragmentViewModel.getBreadCrumbStavki().observe(getViewLifecycleOwner(), s -> {
            binding.txtNaslovStavki.setText(s);
        });

        fragmentViewModel.getListaStavki().observe(getViewLifecycleOwner(), x -> {
            stavkeAdapter.populateItems(x);
        });
    }

    /**
     * Opens the editor for a new item; if the view model holds no package, the click does nothing.
     */
    View.OnClickListener fabNovaStavka = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fragmentViewModel.getPaketStavke().getValue() != null) {
                StavkaPaket ps = fragmentViewModel.getPaketStavke().getValue();

                // -1 stands in for a row id here, whereas onRowClicked stores the tapped item's
                // real id.
                ps.setRmsId(-1);
                ps.setNovaStavka(true);

                fragmentViewModel.setPaketStavke(ps);
                fragmentViewModel.resetujPostavioKolicinu();
                fragmentViewModel.setIndexFragmenta(6);
                return;
            }
        }
    };

    private void initView() {
        binding.fabNovastavkaPomdok.setOnClickListener(fabNovaStavka);
        // Passing this as the listener routes row taps to onRowClicked.
        stavkeAdapter = new PomDokStaRecyclerViewAdapter(this, myContext);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        binding.pomstavkeList.setLayoutManager(mLayoutManager);
        binding.pomstavkeList.setItemAnimator(new DefaultItemAnimator());
        binding.pomstavkeList.setHasFixedSize(true);
        RecyclerView.ItemDecoration itemDecoration = new
                DividerItemDecoration(myContext, LinearLayoutManager.VERTICAL);
        binding.pomstavkeList.addItemDecoration(itemDecoration);

        // Connects simpleItemTouchCallback; its flags allow no drag and only a left swipe.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(binding.pomstavkeList);

        binding.pomstavkeList.setAdapter(stavkeAdapter);
    }

    //Brisanje stavke sa desna u lijevo -----------------------------------------------------------------------------
    private final ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        // Dragging is not supported, so no move is ever accepted.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        // The item is read before the dialog opens; every outcome other than a successful delete
        // calls notifyItemChanged so the swiped-away row is drawn back in place.
        @Override
        public void onSwiped(RecyclerView.ViewHolder myHolder, int direction) {

            // The placeholder row has no item behind it, so a swipe on it is ignored.
            if (myHolder instanceof PomDokStaRecyclerViewAdapter.EmptyViewHolder) {
                return;
            }

            if (direction == ItemTouchHelper.LEFT) {
                PomStavka ps = stavkeAdapter.dajItemSaPozicije(myHolder.getAdapterPosition());

                new AlertDialog.Builder(myContext)
                        .setIcon(R.drawable.ic_exclamation).setTitle(R.string.app_name)
                        .setMessage(R.string.stavkepredracuna_pitanje_brisanja)
                        .setPositiveButton("Obriši stavku", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // If the database delete reports failure, the row stays and is
                                // only redrawn.
                                if (DBHandler.BrisiPomDokStavka(ps.getId())) {
                                    stavkeAdapter.removeItem(myHolder.getAdapterPosition());
                                } else {
                                    stavkeAdapter.notifyItemChanged(myHolder.getAdapterPosition());
                                }
                            }
                        })
                        .setNegativeButton("Nemoj brisati", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                stavkeAdapter.notifyItemChanged(myHolder.getAdapterPosition());
                            }
                        })
                        .setOnCancelListener(dialog -> stavkeAdapter.notifyItemChanged(myHolder.getAdapterPosition()))
                        .show();
            }
        }
        // Adds nothing beyond the base behaviour.
        @Override
        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        }

        // Draws a coloured strip and icon in the space the row uncovers while it is swiped.
        @Override
        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

            View itemView = holder.itemView;

            // not sure why, but this method get's called for viewholder that are already swiped away
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                // not interested in those
                return;
            }

            // The placeholder row gets no swipe background.
            if (holder instanceof PomDokStaRecyclerViewAdapter.EmptyViewHolder) {
                return;
            }

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                Paint p = new Paint();
                if (dX > 0) {
                    //Swipe to Right
                    Bitmap icon = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.ic_snimi);

                    p.setColor(Color.YELLOW);
                    //Setup background
                    canvas.drawRect(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom(), p);
                    // The icon sits 16dp from the left edge and is centred vertically; for top
                    // 100, bottom 200 and a 48px icon its top is 100 + (100 - 48) / 2 = 126.
                    canvas.drawBitmap(icon, (float) itemView.getLeft() + AppConfig.dpToPx(16), itemView.getTop() + ((float) itemView.getBottom() - itemView.getTop() - icon.getHeight()) / 2.0F, p);
                } else {
                    Bitmap icon = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.ic_brisi);
                    //Swipe to Left
                    p.setColor(Color.RED);
                    //Setup background
                    canvas.drawRect((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom(), p);
                    //Now draw image
                    canvas.drawBitmap(icon, (float) itemView.getRight() - AppConfig.dpToPx(16) - icon.getWidth(), itemView.getTop() + ((float) itemView.getBottom() - itemView.getTop() - icon.getHeight()) / 2.0F, p);
                }

                // The row fades as it travels; with dX -540 on a 1080px row, alpha is 1 - 540/1080
                // = 0.5. The translation is set here by hand because the swipe branch does not
                // call the base method.
                final float alpha = 1.0f - Math.abs(dX) / (float) holder.itemView.getWidth();
                holder.itemView.setAlpha(alpha);
                holder.itemView.setTranslationX(dX);

            } else {
                // Any other action state keeps the default drawing.
                super.onChildDraw(canvas, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view hierarchy held by the binding once the view is gone.
        binding = null;
    }

    @Override
    public void onRowClicked(PomStavka stavka) {
        if (fragmentViewModel.getPaketStavke().getValue() != null) {
            StavkaPaket ps = fragmentViewModel.getPaketStavke().getValue();

            ps.setRmsId(stavka.getId());
            ps.setNovaStavka(false);

            fragmentViewModel.setPaketStavke(ps);
            fragmentViewModel.setJedanArtikal(stavka);
            fragmentViewModel.resetujPostavioKolicinu();
            fragmentViewModel.setIndexFragmenta(6);
        }
    }
}
