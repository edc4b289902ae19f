/*
 * Shows the current list of document headers in a swipeable list and routes the user's actions
 * through the activity-scoped RobniViewModel. The observer on the view model's header list appends
 * a synthetic total row and refills the adapter. A row click, a right swipe or the button puts a
 * header package (and, for clicks, an item package) into the view model and then sets a fragment
 * index for the host to act on. A left swipe asks for confirmation and deletes through DBHandler.
 * The total row is marked by the id -458701 and is skipped by swiping and by swipe drawing.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import ba.eline.android.ami.databinding.FragmentRobnoZagListaTekuciBinding;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.klase.Skladiste;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.adapteri.ZaglavljaRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.StavkaPaket;
import ba.eline.android.ami.model.paketiklasa.ZaglavljePaket;
import ba.eline.android.ami.sistem.AppConfig;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * Implements the adapter's listener so that row clicks arrive in onRowClick.
 */
public class RobnoZagListaTekuci extends Fragment implements ZaglavljaRecyclerViewAdapter.ZaglavljaItemsAdapterListener
{
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only while the fragment's
     * view exists.
     */
    FragmentRobnoZagListaTekuciBinding binding;
    RobniViewModel fragmentViewModel;
    ZaglavljaRecyclerViewAdapter zaglavljaAdapter;
    /**
     * Context kept from onAttach and used for the layout manager, the divider and the delete
     * dialog.
     */
    private Context myContext;
    /**
     * Document type copied from the view model in onViewCreated and used as the type of new
     * documents created by the button.
     */
    int mVD;

    /**
     * Handler for the new-document button.
     */
    View.OnClickListener fabNoviDok = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // When route work is enabled, no new document is started here; only a snackbar warning
            // is shown.
            if (SessionManager.getInstance().getRadSaRutama())
            {
                Snackbar.make(binding.getRoot(), getResources().getString(R.string.upozorenje_koriste_se_rute), Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Id -1 and empty partner fields describe a header that does not exist yet; the
            // template flag comes from the view model.
            ZaglavljePaket paket = new ZaglavljePaket(-1, mVD, fragmentViewModel.getPoTemplate(), 0, false, "", "");
            fragmentViewModel.setPaketZaglavlja(paket);
            // The package is set first, so it is already in the view model when the fragment index
            // changes.
            fragmentViewModel.setIndexFragmenta(1);
        }
    };

    public static RobnoZagListaTekuci newInstance()
    {
        return new RobnoZagListaTekuci();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        this.myContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        binding = FragmentRobnoZagListaTekuciBinding.inflate(inflater, container, false);

        // initView runs before onViewCreated assigns fragmentViewModel; the listeners it installs
        // read the view model only when events arrive.
        initView();
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so this fragment and its sibling screens share one instance and
        // the packages placed in it.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);

        // Headers are loaded only on first creation; after recreation the retained view model
        // already holds the list.
        if (savedInstanceState == null)
        {
            fragmentViewModel.populateZaglavlja();
        }

        mVD = fragmentViewModel.getVrstaDokumenta();

        fragmentViewModel.getListaZaglavlja().observe(getViewLifecycleOwner(), new Observer<List<Zaglavlje>>()
        {
            @Override
            public void onChanged(List<Zaglavlje> zaglavljes)
            {
                // Dodavanje specijalnog zaglavlja za UKUPNO
                if (zaglavljes.size() > 0 && zaglavljes.get(zaglavljes.size() - 1).getId() == -458701)
                    zaglavljes.remove(zaglavljes.size() - 1);
                // Any total row left from an earlier delivery was removed just above, so the sum
                // covers only real headers and at most one total row is ever present.
                if (zaglavljes.size()>0)
                {
                    double ukupno = 0;
                    int datum=0;
                    // Sums mpv over all headers and keeps the date of the last one; for mpv values
                    // 10.5, 20.0 and 4.5 the total is 35.0, with the third header's date.
                    for (int i = 0; i< zaglavljes.size();i++)
                    {
                        datum = zaglavljes.get(i).getDatum();
                        ukupno = ukupno + zaglavljes.get(i).getMpv();
                    }

                    // Most fields hold fixed placeholder values; the id -458701 is what the swipe
                    // code checks to recognise this row.
                    Zaglavlje totalZaglavlje = new Zaglavlje();
                    totalZaglavlje.setFirmaID(SessionManager.getInstance().getFirma());
                    totalZaglavlje.setId(-458701);
                    totalZaglavlje.setSkladiste(1);
                    totalZaglavlje.setSkladistenaziv("");
                    totalZaglavlje.setBroj("42");
                    totalZaglavlje.setDatum(datum);
                    totalZaglavlje.setKupac("uk");
                    totalZaglavlje.setPrimalac("ukp");
                    totalZaglavlje.setKupacnaziv("Ukupno:");
                    totalZaglavlje.setPrimalacnaziv("");
                    totalZaglavlje.setVd(31);
                    totalZaglavlje.setPodvd("");
                    totalZaglavlje.setObrjed("");
                    totalZaglavlje.setObrjednaziv("");
                    totalZaglavlje.setNapomena("");
                    totalZaglavlje.setOznaka("");
                    totalZaglavlje.setVpv(0.0);
                    totalZaglavlje.setMpv(ukupno);
                    totalZaglavlje.setNacinplacanja(-1);
                    totalZaglavlje.setStatus(0);
                    totalZaglavlje.setNarudzbakupca("");

                    // The list received from the view model is changed in place, and the total
                    // goes at its end.
                    zaglavljes.add(totalZaglavlje);
                }

                // An empty list reaches the adapter unchanged, without a total row.
                zaglavljaAdapter.populateList((List<Zaglavlje>) zaglavljes);
            }
        });

        // Primanje preko obzervable da je primljena za brisanje ili azuriranje
        fragmentViewModel.getSlajdovaniIndex().observe(getViewLifecycleOwner(), new Observer<Integer>()
        {
            @Override
            public void onChanged(Integer index)
            {
                // The index arrives after a right swipe; redrawing that row brings it back into
                // place after the swipe moved it aside.
                zaglavljaAdapter.notifyItemChanged(index);
            }
        });
    }

    private void initView()
    {
        zaglavljaAdapter = new ZaglavljaRecyclerViewAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(myContext);
        binding.dokumentiListTekuci.setLayoutManager(linearLayoutManager);
        binding.dokumentiListTekuci.setItemAnimator(new DefaultItemAnimator());
        // Declares that the list's own size does not depend on its adapter's contents.
        binding.dokumentiListTekuci.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(myContext, 1);
        binding.dokumentiListTekuci.addItemDecoration(dividerItemDecoration);

        // Attaches the swipe callback below to this list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(binding.dokumentiListTekuci);
        binding.dokumentiListTekuci.setAdapter(zaglavljaAdapter);
        binding.fabNoviDok.setOnClickListener(fabNoviDok);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding the destroyed view.
        binding = null;
    }

    /**
     * Drag directions are 0, so only left and right swipes are handled and onMove never has to
     * reorder anything.
     */
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)
    {
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target)
        {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction)
        {
            // The delete button's label depends on the document type: the predracun text when the
            // type is 0, the narudzba text otherwise.
            String naslovBrisiDok = getResources().getString(R.string.btn_brisi_predracun);
            if (fragmentViewModel.getVrstaDokumenta() != 0)
                naslovBrisiDok = getResources().getString(R.string.btn_brisi_narudzbu);


            if (holder instanceof ZaglavljaRecyclerViewAdapter.EmptyViewHolder) return; // Brisanje elementa u emptyView condition

            // The header is looked up by the holder's current adapter position.
            final Zaglavlje zagz = zaglavljaAdapter.dajItemSaPozicije(holder.getAdapterPosition());

            // NE DIRATI UKUPNO !!!
            if (zagz.getId() == -458701) return;

            // Left swipe: every exit from the dialog (delete failed, refused or dialog cancelled)
            // calls notifyItemChanged, so the swiped-out row is drawn back, except after a
            // successful delete.
            if (direction == ItemTouchHelper.LEFT)
            {
                new AlertDialog.Builder(myContext)
                        .setIcon(R.drawable.ic_exclamation)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.predracuni_pitanje_brisanja)
                        .setPositiveButton(naslovBrisiDok, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The row is removed from the adapter only after the database call
                                // reports success.
                                if (DBHandler.BrisiPredracunNarudzbu(zagz.getId()))
                                {
                                    zaglavljaAdapter.deleteItem(holder.getAdapterPosition());
                                }
                                else
                                {
                                    zaglavljaAdapter.notifyItemChanged(holder.getAdapterPosition());
                                }
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.btn_nemoj_brisati), (dialog, which) ->
                                zaglavljaAdapter.notifyItemChanged(holder.getAdapterPosition()))
                        .setOnCancelListener(dialog ->
                                zaglavljaAdapter.notifyItemChanged(holder.getAdapterPosition()))
                        .show();
            }
            else if (direction == ItemTouchHelper.RIGHT)
            {
                // Warehouse type and partner type stay 0 and "" when the lookup returns null.
                int vrstaSkladista = 0;
                Skladiste skl = DBHandler.DajSkladiste(SessionManager.getInstance().getFirma(), zagz.getSkladiste());
                if(skl != null) vrstaSkladista = skl.getVs();

                String tipPartnera = "";
                Partner partner = DBHandler.DajPartnera(SessionManager.getInstance().getFirma(), zagz.getKupac());
                if (partner != null) tipPartnera = partner.getTipPartnera();

                // Slanje zaglavlja za azuriranje
                ZaglavljePaket paket = new ZaglavljePaket(zagz.getId(), zagz.getVd(), false, vrstaSkladista, false, zagz.getKupac(), tipPartnera);
                fragmentViewModel.setPaketZaglavlja(paket);
                // The swiped position is published after the index, and the observer in
                // onViewCreated redraws that row.
                fragmentViewModel.setIndexFragmenta(1);
                // Posalji index za refresiranje
                fragmentViewModel.setSlajdovaniIndex(holder.getAdapterPosition());
            }
        }

        @Override
        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y)
        {
            // Only delegates; moving is off because drag directions are 0.
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        }



        @Override
        public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
        {
            View itemView = viewHolder.itemView;

            int position = viewHolder.getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION: the holder no longer has a position, so no header
            // can be looked up for it.
            if (position == -1) return;

            // Nije potrebno za EmptyView !!!!!
            if (viewHolder instanceof ZaglavljaRecyclerViewAdapter.EmptyViewHolder) return;
            // Nije potrebno za UKUPNO
            final Zaglavlje zagz = zaglavljaAdapter.dajItemSaPozicije(viewHolder.getAdapterPosition());
            if (zagz.getId() == -458701) return;

            // Only swipe drawing is customised; other action states use the default drawing.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE)
            {
                Bitmap bitmapa_icone;
                Paint p = new Paint();

                if (dX > 0) // desnu stranu zasvijetliti na povuceno
                {
                    /* Set your color for positive displacement */
                    // Draw Rect with varying right side, equal to displacement dX
                    bitmapa_icone = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.ic_snimi);
                    p.setColor(Color.YELLOW);  // Zuta boja
                    // The yellow strip runs from the item's left edge to dX; the icon sits 16 dp
                    // from the left and is centred vertically, e.g. top 100, bottom 220 and a 48
                    // px icon give y = 100 + (120 - 48) / 2 = 136.
                    canvas.drawRect((float) itemView.getLeft(), (float) itemView.getTop(), dX,
                            (float) itemView.getBottom(), p);

                    // Draw icon
                    canvas.drawBitmap(bitmapa_icone,
                            (float) itemView.getLeft() + AppConfig.dpToPx(16),
                            (float) itemView.getTop() + ((float) itemView.getBottom() - (float) itemView.getTop() - bitmapa_icone.getHeight()) / 2,
                            p);

                }
                else // Lijevu na crveno
                {
                    /* Set your color for negative displacement */
                    // Draw Rect with varying left side, equal to the item's right side plus negative displacement dX
                    bitmapa_icone = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.ic_brisi);
                    p.setColor(Color.RED);
                    // dX is negative here, so right + dX is the strip's left edge: right 1080 and
                    // dX -300 give a red strip from 780 to 1080, with the icon placed 16 dp plus
                    // its width in from the right edge.
                    canvas.drawRect((float) itemView.getRight() + dX, (float) itemView.getTop(),
                            (float) itemView.getRight(), (float) itemView.getBottom(), p);

                    canvas.drawBitmap(bitmapa_icone,
                            (float) itemView.getRight() - AppConfig.dpToPx(16) - bitmapa_icone.getWidth(),
                            (float) itemView.getTop() + ((float) itemView.getBottom() - (float) itemView.getTop() - bitmapa_icone.getHeight()) / 2,
                            p);

                }

                // The row is moved by hand because super.onChildDraw is not called in this branch.
                viewHolder.itemView.setTranslationX(dX);

                // Fade out the view as it is swiped out of the parent's bounds
                final float alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
                // The row fades with distance: width 1000 and dX -250 give alpha 0.75, and a swipe
                // across the full width gives 0.
                viewHolder.itemView.setAlpha(alpha);

            }
            else
            {
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the archive action to the toolbar menu.
        inflater.inflate(R.menu.menu_robno_arh,menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem)
    {
        int id = menuItem.getItemId();

        // The archive action switches the host to fragment index 8; other items go to the default
        // handling.
        if (id == R.id.action_arhiva)
        {
            fragmentViewModel.setIndexFragmenta(8);
            return true;
        }
        else
            return super.onOptionsItemSelected(menuItem);
    }

    // RecyclerView item click event
    @Override
    public void onRowClick(Zaglavlje odabraniDok)
    {
        // Uses the same warehouse-type and partner-type lookup as the right swipe, with the same
        // defaults when nothing is found.
        int vrstaSkladista = 0;
        Skladiste skl = DBHandler.DajSkladiste(SessionManager.getInstance().getFirma(), odabraniDok.getSkladiste());
        if(skl != null) vrstaSkladista = skl.getVs();

        String tipPartnera = "";
        Partner partner = DBHandler.DajPartnera(SessionManager.getInstance().getFirma(), odabraniDok.getKupac());
        if (partner != null) tipPartnera = partner.getTipPartnera();

        // Unlike the right swipe, this package carries the view model's template flag.
        ZaglavljePaket zagPaket = new ZaglavljePaket(odabraniDok.getId(), odabraniDok.getVd(), fragmentViewModel.getPoTemplate(), vrstaSkladista, false, odabraniDok.getKupac(), tipPartnera);
        fragmentViewModel.setPaketZaglavlja(zagPaket);
        // Item package with id -1, the document's warehouse and the session's item-entry setting.
        StavkaPaket paketStavke = new StavkaPaket(-1, odabraniDok.getSkladiste(), false, SessionManager.getInstance().getUnosStavki());
        fragmentViewModel.setPaketStavke(paketStavke);
        fragmentViewModel.setSkladisteDokumenta(odabraniDok.getSkladiste());
        fragmentViewModel.setPrimalacZaKanaleProdaje(odabraniDok.getPrimalac());
        // setting bread crumb trail
        fragmentViewModel.setBreadCrumbStavki(String.format(getString(R.string.dva_stringa_sa_zagradama), odabraniDok.getKupacnaziv(), DTUtills.formatDatumOdInt(odabraniDok.getDatum())));
        // Every value above is set before index 2, so the next screen finds them all in the shared
        // view model.
        fragmentViewModel.setIndexFragmenta(2);
    }
}
