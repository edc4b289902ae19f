/*
 * Lists the headers held by the activity-scoped PomDokViewModel in a RecyclerView and turns user
 * gestures into view-model updates or database deletes. The adapter and swipe handling are set up
 * in initView during onCreateView, before onViewCreated gets the view model and starts observing
 * the header list and the swiped-row index. A left swipe asks for confirmation and deletes the
 * header through DBHandler. A right swipe, the floating button and a row tap each write a header
 * id, and sometimes an items package and breadcrumb, to the view model, then set its fragment
 * index.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentPomDokZagListaBinding;
import ba.eline.android.ami.klase.PomZaglavlje;
import ba.eline.android.ami.model.PomDokViewModel;
import ba.eline.android.ami.model.adapteri.PomDokZagRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.StavkaPaket;
import ba.eline.android.ami.sistem.AppConfig;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.List;

public class PomDokZagListaFragment extends Fragment implements PomDokZagRecyclerViewAdapter.PomDokZagAdapterListener {

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so this is the same
     * instance that PomDokZagNovoFragment gets from that activity.
     */
    PomDokViewModel fragmentViewModel;
    /**
     * Captured in onAttach and used for the layout manager, the divider and the delete dialog.
     */
    Context myContext;
    /**
     * Valid only between onCreateView and onDestroyView; it is null outside that window.
     */
    FragmentPomDokZagListaBinding binding;
    PomDokZagRecyclerViewAdapter zaglavljaAdapter;

    public PomDokZagListaFragment() {}

    public static PomDokZagListaFragment newInstance() {
        return new PomDokZagListaFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentPomDokZagListaBinding.inflate(inflater, container, false);


        initView();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);




        fragmentViewModel = new ViewModelProvider(requireActivity()).get(PomDokViewModel.class);


        // The list is loaded only on first creation. After recreation the activity-scoped view
        // model still exists, and its LiveData redelivers the last list to the new observer.
        if (savedInstanceState == null) {
            fragmentViewModel.populateZaglavlja();
        }




        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not add duplicate observers.
        fragmentViewModel.getListaZaglavlja().observe(getViewLifecycleOwner(), new Observer<List<PomZaglavlje>>() {
            @Override
            public void onChanged(List<PomZaglavlje> pomZaglavljeList) {
              zaglavljaAdapter.populateList(pomZaglavljeList);
            }
        });

        // Rebinding the row at the stored index draws it back in place after a right swipe moved
        // it off screen.
        fragmentViewModel.getSlajdovaniIndex().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                zaglavljaAdapter.notifyItemChanged(integer);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to stop holding the
        // destroyed view hierarchy.
        binding = null;
    }

    /**
     * An id of -1 makes the save handler in PomDokZagNovoFragment insert a new header instead of
     * updating one.
     */
    View.OnClickListener fabNoviDok = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          fragmentViewModel.setPaketZaglavlja(-1);
          fragmentViewModel.setIndexFragmenta(1);
        }
    };

    private void initView(){
        // The fragment is passed as the listener so that row taps reach onZagRowClick.
        zaglavljaAdapter = new PomDokZagRecyclerViewAdapter(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(myContext);
        binding.pomdokList.setLayoutManager(mLayoutManager);
        binding.pomdokList.setItemAnimator(new DefaultItemAnimator());
        binding.pomdokList.setHasFixedSize(true);

        // The 1 is passed through to DividerItemDecoration unchanged.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(myContext, 1);
        binding.pomdokList.addItemDecoration(dividerItemDecoration);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(binding.pomdokList);

        binding.pomdokList.setAdapter(zaglavljaAdapter);



        binding.fabNoviPomdok.setOnClickListener(fabNoviDok);
    }

    /**
     * Drag flags are 0, so rows cannot be dragged. Only left and right swipes are enabled.
     */
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT ) {

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Returning false means a move is never accepted, so rows are never reordered.
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder myHolder, int direction) {


            // Placeholder rows get no swipe action; onChildDraw also skips drawing for them.
            if (!(myHolder instanceof PomDokZagRecyclerViewAdapter.EmptyViewHolder)) {
                // The header is read now, while the swiped position still maps to it, because the
                // dialog callbacks run later.
                final PomZaglavlje zaglavlje = zaglavljaAdapter.dajItemSaPozicije(myHolder.getAdapterPosition());

                // lijevo: brisanje dokumenta, desno: izmjena zaglavlja
                if (direction == ItemTouchHelper.LEFT) {

                    // Every dialog outcome except a successful delete calls notifyItemChanged.
                    // That redraws the swiped row in place; without it, the row would stay
                    // translated off screen.
                    new AlertDialog.Builder(myContext)
                            .setIcon(R.drawable.ic_exclamation)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.predracuni_pitanje_brisanja)
                            .setPositiveButton("Obriši dokument", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The row is deleted from the database first and removed from
                                    // the adapter only if that succeeds. On failure the row is
                                    // rebound, which pulls it back from its swiped position.
                                    boolean brisiDobroPredRac = DBHandler.BrisiPomDokZaglavlje(zaglavlje.getId());
                                    if (brisiDobroPredRac) {
                                        zaglavljaAdapter.deleteItem(myHolder.getAdapterPosition());
                                    } else {
                                        zaglavljaAdapter.notifyItemChanged(myHolder.getAdapterPosition());
                                    }
                                }
                            })
                            .setNegativeButton("Nemoj brisati", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    zaglavljaAdapter.notifyItemChanged(myHolder.getAdapterPosition());
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    zaglavljaAdapter.notifyItemChanged(myHolder.getAdapterPosition());
                                }
                            })
                            .show();
                }
                else if (direction == ItemTouchHelper.RIGHT) {

                    // This is the same path as the floating button, but it passes the real header
                    // id, so the save handler updates this header instead of inserting a new one.
                    fragmentViewModel.setPaketZaglavlja(zaglavlje.getId());
                    fragmentViewModel.setIndexFragmenta(1);

                    // Storing the position triggers the slajdovaniIndex observer, which rebinds
                    // this row and undoes its swipe offset.
                    fragmentViewModel.setSlajdovaniIndex(myHolder.getAdapterPosition());

                }
            }

        }

        @Override
        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);

        }


        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

            View myItemView = viewHolder.itemView;

            // NO_POSITION means the holder is no longer bound to adapter data. Returning before
            // super means such rows and placeholders get no default translation either.
            if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION || viewHolder instanceof PomDokZagRecyclerViewAdapter.EmptyViewHolder)
                return;


            // Custom drawing happens only while swiping; idle and drag states fall back to the
            // default drawing.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                Paint myPaint = new Paint();
                Bitmap myIcon;


                // A positive dX is a right swipe. A yellow strip is drawn from the left edge to
                // dX, with the icon 16 dp from the left. The icon is centred vertically at top +
                // (height - iconHeight) / 2; for example, top 100, bottom 200 and a 48 px icon
                // give 100 + 26 = 126.
                if (dX > 0) {
                    myIcon = BitmapFactory.decodeResource(myItemView.getContext().getResources(), R.drawable.ic_snimi);
                    myPaint.setColor(Color.YELLOW);
                    c.drawRect(myItemView.getLeft(), myItemView.getTop(), dX,
                            myItemView.getBottom(), myPaint);
                    c.drawBitmap(myIcon, (float) myItemView.getLeft() + AppConfig.dpToPx(16),
                            myItemView.getTop() + ((float) myItemView.getBottom() - myItemView.getTop() - myIcon.getHeight()) / 2, myPaint);
                } else {
                    // On a left swipe dX is negative, so right + dX is the left edge of the red
                    // strip. The icon sits 16 dp plus its own width in from the right edge.
                    myIcon = BitmapFactory.decodeResource(myItemView.getContext().getResources(), R.drawable.ic_brisi);

                    myPaint.setColor(Color.RED);
                    c.drawRect(myItemView.getRight() + dX, myItemView.getTop(), myItemView.getRight(),
                            myItemView.getBottom(), myPaint);
                    c.drawBitmap(myIcon, (float) myItemView.getRight() - AppConfig.dpToPx(16) - myIcon.getWidth(),
                            myItemView.getTop() + ((float) myItemView.getBottom() - myItemView.getTop() - myIcon.getHeight()) / 2, myPaint);
                }
                // The row fades as it moves. For example, width 1000 and dX -250 give alpha 0.75,
                // and a full-width swipe gives 0.
                final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                viewHolder.itemView.setAlpha(alpha);
                // Translation must be set here because super.onChildDraw is not called in the
                // swipe state.
                viewHolder.itemView.setTranslationX(dX);

            } else {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                        actionState, isCurrentlyActive);
            }


        }

    };


    /**
     * A row tap selects this header and sets an items package: -1, 1, false and the session's
     * item-entry setting. It also sets a breadcrumb of the header's title and date before changing
     * the fragment index.
     */
    @Override
    public void onZagRowClick(PomZaglavlje zaglavlje) {


        fragmentViewModel.setIndexFragmenta(2);

        fragmentViewModel.setPaketZaglavlja(zaglavlje.getId());
        fragmentViewModel.setPaketStavke(new StavkaPaket(-1,
                        1,
                        false,
                        SessionManager.getInstance().getUnosStavki()));

        // The header's int date is formatted by DTUtills and combined with the title through the
        // two-string resource pattern.
        fragmentViewModel.setBreadCrumbStavki(String.format(getString(R.string.dva_stringa_sa_zagradama), zaglavlje.getNaslov(), DTUtills.formatDatumOdInt(zaglavlje.getDatum())));

        fragmentViewModel.setIndexFragmenta(2);


    }

}
