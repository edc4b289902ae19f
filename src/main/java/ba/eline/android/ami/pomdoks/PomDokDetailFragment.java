/*
 * Shows the line items of one document header, which is passed in as a parcel argument. It loads
 * them from the local database on a background task and lists them in a RecyclerView. Tapping an
 * item opens an edit activity, and swiping it left deletes it from the database after a
 * confirmation. The adapter and the swipe callback share listaStavki by reference. The list and
 * adapter must be built in onViewCreated before onActivityCreated starts the load, because the
 * load's listener appends to that same list and notifies the adapter.
 */
package ba.eline.android.ami.pomdoks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.PomStavka;
import ba.eline.android.ami.klase.PomZaglavlje;
import ba.eline.android.ami.sistem.AppConfig;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PomDokDetailFragment extends Fragment
{
	public static final String ARG_ITEM_ID = "item_id";

	/**
	 * Header from the arguments: its id selects which items are loaded and its title goes on the
	 * toolbar. It stays null when the arguments lack ARG_ITEM_ID.
	 */
	private PomZaglavlje cZag;

	private RecyclerView recyclerView;

	/**
	 * Static, so it is shared by every instance of this fragment. It is rebuilt in each
	 * onCreateView and nulled in onDetach, so showpDialog may only run between those two calls.
	 */
	private static ProgressDialog pDialog;

	private Context myContext;

	private StavkeRecyclerViewAdapter dataAdapter;
	/**
	 * The adapter's mLista points at this same list, so adding to or removing from it and then
	 * notifying dataAdapter changes what is shown.
	 */
	private List<PomStavka> listaStavki;
	/**
	 * Kept so onDetach can detach the listener from a load that is still running.
	 */
	private populateListuStavki asyncPopulate;

	public PomDokDetailFragment()
	{
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		myContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getArguments() != null && getArguments().containsKey(ARG_ITEM_ID))
		{
			// The toolbar title is set only if the host activity's layout contains a
			// detail_toolbar view.
			cZag = getArguments().getParcelable(ARG_ITEM_ID);
			Activity activityToolbar = this.getActivity();
			if (activityToolbar != null)
			{
				Toolbar toolbar = (Toolbar) activityToolbar.findViewById(R.id.detail_toolbar);
				if (toolbar != null)
					toolbar.setTitle(cZag.getNaslov());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.pomdok_detail, container, false);

		// Built here rather than in onCreate because it needs the activity as its context. It is
		// not cancelable, so it stays up until hidepDialog runs.
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Učitavanje stavki ...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.pomstavke_list);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// This must run before onActivityCreated, whose load listener uses listaStavki and
		// dataAdapter.
		setupRecyclerView(recyclerView);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		asyncPopulate = new populateListuStavki();
		asyncPopulate.setListener(new populateListuStavki.populateStavkeListener()
		{
			@Override
			public void onPopulateFinished(ArrayList<PomStavka> stavke)
			{
				// The dialog is hidden even for an empty result. The list then stays empty and the
				// adapter keeps showing its single placeholder row.
				hidepDialog();
				if (stavke.size() > 0)
				{
					listaStavki.addAll(stavke);
					dataAdapter.notifyDataSetChanged();
				}
			}
		});

		showpDialog();
		// The header id is sent as a string and parsed back to an int in doInBackground.
		asyncPopulate.execute(String.valueOf(cZag.getId()));
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		// Only the callback is cut. The task keeps running, but its result no longer reaches this
		// detached fragment.
		if (asyncPopulate != null)
			asyncPopulate.setListener(null);

		hidepDialog();
		pDialog = null;
	}

	private void setupRecyclerView(RecyclerView recyclerView)
	{
		listaStavki = new ArrayList<PomStavka>();
		this.dataAdapter = new StavkeRecyclerViewAdapter(listaStavki);


		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setHasFixedSize(true);
		// 1 = vertical orientation
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(myContext, 1);
		recyclerView.addItemDecoration(dividerItemDecoration);

		// Enables the swipe-to-delete callback defined below on this list.
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
		recyclerView.setAdapter(dataAdapter);
	}

	public class StavkeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		/**
		 * Any value other than the default type 0 from super.getItemViewType works. It only has to
		 * tell the placeholder row apart from item rows.
		 */
		private static final int EMPTY_VIEW = 10;

		private List<PomStavka> mLista;

		private StavkeRecyclerViewAdapter(List<PomStavka> items)
		{
			mLista = items;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			if (viewType == EMPTY_VIEW)
			{
				View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view, parent, false);
				return new EmptyViewHolder(itemView);
			}
			else
			{
				View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pomstavke_list_content, parent, false);
				return new myViewHolder(itemView);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
		{
			if (holder instanceof myViewHolder)
			{
				final myViewHolder viewHolder = (myViewHolder) holder;

				// A new click listener is set on each bind, so it captures the item currently
				// shown at this position.
				final PomStavka s = mLista.get(position);
				viewHolder.bind(s);
				viewHolder.mView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The edit activity receives the item's id, the item parcel and its header
						// id, with "nova" set to false.
						Bundle args = new Bundle();
						args.putBoolean("nova", false);
						args.putInt("sta_id", s.getId());
						args.putParcelable("klasastavka", s);
						args.putInt("zag_id", s.getPmzid());

						Intent intent = new Intent(myContext, novaStavkaPomDok.class);
						intent.putExtras(args);
						startActivity(intent);
					}
				});
			}
			else if (holder instanceof EmptyViewHolder)
			{
				final EmptyViewHolder evh = (EmptyViewHolder) holder;
				evh.prazniText.setText(getResources().getString(R.string.dokument_nema_stavki));
			}
		}

		@Override
		public int getItemCount()
		{
			// An empty list still reports one row, the placeholder. For example, 0 items gives 1
			// row and 3 items give 3 rows.
			if (mLista.size() > 0)
				return mLista.size();

			return 1;
		}

		@Override
		public int getItemViewType(int position)
		{
			if (mLista.size() == 0)
				return EMPTY_VIEW;
			else
				return super.getItemViewType(position);
		}

		public void setFilter(List<PomStavka> _listaStavki)
		{
			// This replaces mLista with a copy, so afterwards the adapter no longer shares
			// listaStavki with the fragment.
			mLista = new ArrayList<>();
			mLista.addAll(_listaStavki);
			notifyDataSetChanged();
		}

	 	public class EmptyViewHolder extends RecyclerView.ViewHolder
		{
			public final View mView;
			private final TextView prazniText;

			public EmptyViewHolder(View view)
			{
				super(view);
				mView = view;
				prazniText = (TextView) view.findViewById(R.id.empty_view);
			}
		}

		public class myViewHolder extends RecyclerView.ViewHolder
		{
			public final View mView;

			public final TextView sifra, naziv, barkod, kolicina;

			public PomStavka klasa;

			public myViewHolder(View view)
			{
				super(view);
				mView = view;
				sifra = (TextView) view.findViewById(R.id.sifraArtikla);
				naziv = (TextView) view.findViewById(R.id.artikalNaziv);
				barkod = (TextView) view.findViewById(R.id.barkod);
				kolicina = (TextView) view.findViewById(R.id.lblKolicina);
			}

			public void bind(final PomStavka stavka)
			{
				// Always two decimals: 2.5 shows as "2.50", using the default locale's decimal
				// separator.
				DecimalFormat decim = new DecimalFormat("0.00");

				sifra.setText(stavka.getSifra());
				naziv.setText(stavka.getNazivArtikla());
				barkod.setText(stavka.getBarkod());
				kolicina.setText(decim.format(stavka.getKolicina()));
			}

		}
	}

	// Swipe left on an item asks for confirmation and deletes it
	private final ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT)
	{
		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
		{
			return false;
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder myHolder, int direction)
		{
			// Swipes on the placeholder row get no dialog.
			if (!(myHolder instanceof StavkeRecyclerViewAdapter.EmptyViewHolder))
			{

				if (direction == ItemTouchHelper.LEFT)
				{
					new AlertDialog.Builder(myContext).setIcon(R.drawable.ic_exclamation).setTitle(R.string.app_name).setMessage(R.string.stavkepredracuna_pitanje_brisanja).setPositiveButton("Obriši stavku", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// The position is read when the button is pressed, not when the swipe
							// happened.
							int pozicija = myHolder.getAdapterPosition();
							// The row is deleted from the database first, and it is removed from
							// the list only if that succeeds. If that leaves the list empty, the
							// row count stays at 1, so the row is changed into the placeholder
							// instead of being removed. On failure the swiped row is redrawn in
							// place.
							if (DBHandler.BrisiPomDokStavka(listaStavki.get(pozicija).getId()))
							{
								listaStavki.remove(pozicija);
								if (listaStavki.size() > 0)
									dataAdapter.notifyItemRemoved(pozicija);
								else
									dataAdapter.notifyItemChanged(pozicija);
							}
							else
								dataAdapter.notifyItemChanged(pozicija);
						}
					}).setNegativeButton("Nemoj brisati", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// Declining or cancelling redraws the swiped row so it slides back
							// into view.
							dataAdapter.notifyItemChanged(myHolder.getAdapterPosition());
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener()
					{
						@Override
						public void onCancel(DialogInterface dialog)
						{
							dataAdapter.notifyItemChanged(myHolder.getAdapterPosition());
						}
					}).show();
				}
			}
		}

		@Override
		public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y)
		{
			super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
		}

		// Draws a coloured background with an icon behind the item while it is swiped
		@Override
		public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
		{
			View itemView = viewHolder.itemView;

			// The swipe background is not drawn for rows without an adapter position (-1) or for
			// the placeholder row.
			if (viewHolder.getAdapterPosition() == -1 || viewHolder instanceof StavkeRecyclerViewAdapter.EmptyViewHolder)
				return;

			if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE)
			{
				Paint p = new Paint();
				if (dX > 0)
				{
					Bitmap icon = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.ic_snimi);
					p.setColor(Color.YELLOW);
					RectF background = new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom());
					c.drawRect(background, p);
					// This centers the icon vertically: a 120 px row with a 48 px icon gives a 36
					// px top margin.
					float iconMarginVertical = ((float) itemView.getBottom() - itemView.getTop() - icon.getHeight()) / 2;
					c.drawBitmap(icon, (float) itemView.getLeft() + AppConfig.dpToPx(16), itemView.getTop() + iconMarginVertical, p);
				}
				else
				{
					Bitmap icon = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.ic_brisi);
					p.setColor(Color.RED);
					// dX is negative on a left swipe, so the red area runs from right+dX to the
					// right edge and grows with the swipe.
					RectF background1 = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
					c.drawRect(background1, p);
					float iconMarginVertical = ((float) itemView.getBottom() - itemView.getTop() - icon.getHeight()) / 2;
					// The icon sits 16 dp in from the right edge, measured to the icon's right
					// side.
					c.drawBitmap(icon, (float) (itemView.getRight()) - AppConfig.dpToPx(16) - icon.getWidth(), itemView.getTop() + iconMarginVertical, p);
				}

				// The row fades as it moves: dX -270 on a 1080 px wide row gives alpha 0.75.
				final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
				viewHolder.itemView.setAlpha(alpha);
				viewHolder.itemView.setTranslationX(dX);
			}
			else
			{
				// Drags and idle states keep the default drawing.
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
			}
		}

	};

	private void showpDialog()
	{
		if (!pDialog.isShowing())
			pDialog.show();
	}

	private void hidepDialog()
	{
		// This checks for null because onDetach may run after pDialog was never created or was
		// already cleared.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
	}

	/**
	 * Static, so the task holds no reference to the fragment, only the listener set through
	 * setListener.
	 */
	static class populateListuStavki extends AsyncTask<String, Object, ArrayList<PomStavka>>
	{
		populateStavkeListener mListener;

		@Override
		protected ArrayList<PomStavka> doInBackground(String... params)
		{
			// Runs off the main thread. The item list of the given header id is cast to ArrayList
			// to match the task's result type.
			return (ArrayList<PomStavka>) DBHandler.DajListuStavkiPomDok(Integer.parseInt(params[0]));
		}

		@Override
		protected void onPostExecute(ArrayList<PomStavka> stavke)
		{
			// onPostExecute runs on the main thread, so the listener may update the adapter
			// directly. With no listener set, the result is dropped.
			if (mListener != null)
				mListener.onPopulateFinished(stavke);
		}

		public void setListener(populateStavkeListener listener)
		{
			this.mListener = listener;
		}

		public interface populateStavkeListener
		{
			void onPopulateFinished(ArrayList<PomStavka> stavke);
		}
	}
}
