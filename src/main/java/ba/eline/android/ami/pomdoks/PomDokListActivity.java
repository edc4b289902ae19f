/*
 * Lists the auxiliary document headers (PomZaglavlje) of the logged-in firm and reloads them
 * through DBHandler on a background task each time the activity resumes. setupRecyclerView first
 * builds a fresh list and adapter that share one ArrayList, and the task's listener then fills
 * that list. Swiping a row left asks for confirmation and deletes the header, swiping right opens
 * NoviPomocniDokument to edit it, and tapping opens its details in a fragment or a separate
 * activity. An empty list is shown as one placeholder row, which swipe handling ignores.
 */
package ba.eline.android.ami.pomdoks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.PomZaglavlje;
import ba.eline.android.ami.sistem.AppConfig;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PomDokListActivity extends AppCompatActivity {
	/**
	 * Set in onCreate when the layout has a pomdok_detail_container; a tap on a row then replaces
	 * a fragment instead of starting an activity.
	 */
	private boolean mTwoPane;

	/**
	 * Task started by the latest onResume, kept so onStop can detach its listener and a late
	 * result cannot touch the list or the dialog.
	 */
	private populateListuZaglavlja asyncPopulate;
	/**
	 * The same instance is the adapter's mLista, so every add or remove here must be followed by a
	 * notify call on zaglavljaAdapter; onResume replaces it with a new list.
	 */
	private ArrayList<PomZaglavlje> listaZaglavlja;
	private ZaglavljaItemRecyclerViewAdapter zaglavljaAdapter;
	private RecyclerView resajklView;
	private ProgressDialog pDialog;

	Toolbar mToolbar;
	ActionBar mActionBar;

	/**
	 * No drag directions (0) and both horizontal swipe directions, so rows can be swiped but not
	 * reordered.
	 */
	ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0,
			ItemTouchHelper. RIGHT | ItemTouchHelper.LEFT) {
		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
			return false;
		}
		@Override
		public void onSwiped(final RecyclerView.ViewHolder myHolder, int swipeDir) {
			// The placeholder row shown for an empty list has no header behind it, so a swipe on
			// it does nothing.
			if (!(myHolder instanceof ZaglavljaItemRecyclerViewAdapter.EmptyViewHolder)) {
				if (swipeDir == ItemTouchHelper.LEFT) {
					new AlertDialog.Builder(PomDokListActivity.this)
							.setIcon(R.drawable.ic_exclamation)
							.setTitle(R.string.app_name)
							.setMessage(R.string.predracuni_pitanje_brisanja)
							.setPositiveButton("Obriši dokument", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									// The header is deleted by id first, and the row leaves the
									// list only if DBHandler reports success.
									boolean jeObrisan = DBHandler.BrisiPomDokZaglavlje(listaZaglavlja.get(myHolder.getAdapterPosition()).getId());
									if (jeObrisan) {
										int pozicija = myHolder.getAdapterPosition();
										listaZaglavlja.remove(pozicija);
										// After the last row is removed, getItemCount still
										// returns 1 for the placeholder, so the position is
										// reported changed instead of removed. For example,
										// deleting the only header at 0 gives
										// notifyItemChanged(0), which rebinds that slot as
										// EMPTY_VIEW.
										if (listaZaglavlja.isEmpty())
											zaglavljaAdapter.notifyItemChanged(pozicija);
										else
											zaglavljaAdapter.notifyItemRemoved(pozicija);
									} else {
										// A failed delete keeps the row; reporting it changed
										// redraws it back in place after the swipe.
										zaglavljaAdapter.notifyItemChanged(myHolder.getAdapterPosition());
									}
								}
							})
							.setNegativeButton("Nemoj brisati", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									// Declining or cancelling also redraws the swiped row so it
									// reappears in place.
									zaglavljaAdapter.notifyItemChanged(myHolder.getAdapterPosition());
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialogInterface) {
									zaglavljaAdapter.notifyItemChanged(myHolder.getAdapterPosition());
								}
							}).show();
				}
				else if (swipeDir == ItemTouchHelper.RIGHT) {
					// The row is not restored here; returning to this activity runs onResume,
					// which rebuilds the adapter and redraws it.
					PomZaglavlje cZag = listaZaglavlja.get(myHolder.getAdapterPosition());
					Intent intent = new Intent(PomDokListActivity.this, NoviPomocniDokument.class);
					Bundle bundl = new Bundle();
					bundl.putParcelable("iid", cZag);
					bundl.putBoolean("novi", false);
					intent.putExtras(bundl);
					startActivity(intent);
					overridePendingTransition(0, R.anim.fadeout);
				}
			}
		}

		@Override
		public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
			super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
		}

		@Override
		public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			View itemView = viewHolder.itemView;
			// A position of -1 means the holder is no longer bound to an adapter position, for
			// example during a removal animation, so nothing is drawn.
			if (viewHolder.getAdapterPosition() != -1) {
				if (viewHolder instanceof ZaglavljaItemRecyclerViewAdapter.EmptyViewHolder) { //Ako je samo prazan prikaz nema swipeanja
					return;
				}

				if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
					Paint p = new Paint();
					Bitmap icon;
					// Positive dX is a right swipe (edit, yellow); otherwise a left swipe (delete,
					// red). Each draws a background over the uncovered area and an icon.
					if (dX > 0) { //Swipe udesno
						icon = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.ic_snimi);
						p.setColor(Color.YELLOW);
						c.drawRect(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom(), p);
						// The icon sits 16dp from the left edge and is centred vertically: top +
						// (height - iconHeight) / 2, e.g. a 100px row with a 48px icon puts it at
						// top + 26.
						c.drawBitmap(icon, (itemView.getLeft() + AppConfig.dpToPx(16)), itemView.getTop() + (itemView.getBottom() - itemView.getTop() - icon.getHeight()) / 2.0f, p);
					} else { //Swipe ulijevo
						icon = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.ic_brisi);
						p.setColor(Color.RED);
						// dX is negative here, so the red area runs from right + dX to the right
						// edge.
						c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), p);
						c.drawBitmap(icon, (itemView.getRight() - AppConfig.dpToPx(16) - icon.getWidth()), itemView.getTop() + (itemView.getBottom() - itemView.getTop() - icon.getHeight()) / 2.0f, p);
					}
					// Alpha falls linearly with swipe distance: a swipe of half the row width
					// gives 0.5, a full-width swipe gives 0.
					final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
					viewHolder.itemView.setAlpha(alpha);
					// Translation is set directly rather than through super, so the background and
					// icon drawn above stay visible behind the moving row.
					viewHolder.itemView.setTranslationX(dX);
				} else {
					// States other than swipe use the default drawing.
					super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
				}
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pomdok_list);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		mToolbar.setTitle(getTitle());

		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		// The button may be absent from the layout, hence the null check.
		if (fab != null) {
			fab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens the editor for a new document: novi is true and no header is passed.
					Intent intent = new Intent(PomDokListActivity.this, NoviPomocniDokument.class);
					Bundle bundl = new Bundle();
					bundl.putBoolean("novi", true);
					intent.putExtras(bundl);
					startActivity(intent);
					overridePendingTransition(0, R.anim.fadeout);
				}
			});
		}

		mActionBar = getSupportActionBar();
		if (mActionBar != null) {
			mActionBar.setDisplayHomeAsUpEnabled(true);
		}

		// The dialog is not cancelable, so it blocks the screen until the load result arrives or
		// onStop hides it.
		pDialog = new ProgressDialog(PomDokListActivity.this);
		pDialog.setMessage("Učitavanje dokumenata...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);

		resajklView = findViewById(R.id.pomdok_list);
		if (findViewById(R.id.pomdok_detail_container) != null) {
			mTwoPane = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new list and adapter on every resume keep rows from being duplicated when returning
		// from the editor or detail screens.
		setupRecyclerView(resajklView);
		asyncPopulate = new populateListuZaglavlja();
		asyncPopulate.setListener(new populateListuZaglavlja.populateZaglavljaListener() {
			@Override
			public void onPopulateFinished(ArrayList<PomZaglavlje> result) {
				hidepDialog();
				// An empty result leaves the list empty, so the placeholder row stays.
				if (result.size() > 0) {
					listaZaglavlja.addAll(result);
					zaglavljaAdapter.notifyDataSetChanged();
				}
			}
		});
		showpDialog();
		// An AsyncTask can run only once, so each resume creates a new one; the firm code from
		// SessionManager is its only parameter.
		asyncPopulate.execute(SessionManager.getInstance().getFirma()); //Firma sifra sa kojom se logirao
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The task is not cancelled; with no listener its onPostExecute does nothing.
		asyncPopulate.setListener(null);
		hidepDialog();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			if (upIntent != null) {
				// CLEAR_TOP with SINGLE_TOP brings back an existing parent instance instead of
				// stacking a new one. The home item is consumed even when there is no parent
				// intent.
				upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				NavUtils.navigateUpTo(this, upIntent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setupRecyclerView(@NonNull RecyclerView recyclerView) {
		listaZaglavlja = new ArrayList<>();
		zaglavljaAdapter = new ZaglavljaItemRecyclerViewAdapter(listaZaglavlja);
		recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setHasFixedSize(true);
		// The same RecyclerView is reused on every resume, so the divider and swipe helper are
		// added only on the first call; attaching them again would draw doubled dividers and
		// handle each swipe twice.
		if (recyclerView.getItemDecorationCount() == 0) {
			recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));
			ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
			itemTouchHelper.attachToRecyclerView(recyclerView);
		}

		recyclerView.setAdapter(zaglavljaAdapter);
	}

	private void showpDialog() {
		if (!pDialog.isShowing())
			pDialog.show();
	}

	private void hidepDialog() {
		// Checks for null as well as showing, so calling it more than once is harmless.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
	}


	/**
	 * A static class keeps no reference to the activity; its only link back is the listener, which
	 * onStop clears.
	 */
	static class populateListuZaglavlja extends AsyncTask<String, Object, ArrayList<PomZaglavlje>> {
		public interface populateZaglavljaListener {
			void onPopulateFinished(ArrayList<PomZaglavlje> result);
		}

		populateZaglavljaListener mListener;
		@Override
		protected ArrayList<PomZaglavlje> doInBackground(String... pedko) {
			// The first parameter is the firm code; the list DBHandler returns is cast to
			// ArrayList for the listener.
			ArrayList<PomZaglavlje> items = (ArrayList<PomZaglavlje>) DBHandler.DajListuPomocnihDokumenata(pedko[0].toString());
			return items;
		}

		public void setListener(populateZaglavljaListener listener) {
			mListener = listener;
		}

		@Override
		protected void onPostExecute(ArrayList<PomZaglavlje> list) {
			// Runs on the main thread, so the listener may update the adapter and dismiss the
			// dialog directly.
			if (mListener != null)
				mListener.onPopulateFinished(list);
		}
	}


	private class ZaglavljaItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final List<PomZaglavlje> mLista;
		/**
		 * Any value other than the default view type 0 from super works here; 10 marks the
		 * placeholder row.
		 */
		private static final int EMPTY_VIEW = 10;

		private ZaglavljaItemRecyclerViewAdapter(List<PomZaglavlje> lista) {
			mLista = lista;
		}

		public class myViewHolder extends RecyclerView.ViewHolder {
			public final View mView;
			public final TextView kupac;
			private final TextView datDok;
			private final TextView Naslov;

			/**
			 * Header bound to this row; the click listener reads it at click time, so it follows
			 * rebinding.
			 */
			public PomZaglavlje cZag;

			public myViewHolder(View view) {
				super(view);
				mView = view;
				kupac = view.findViewById(R.id.imepartnera);
				datDok = view.findViewById(R.id.datum);
				Naslov = view.findViewById(R.id.naslovPomDok);
			}
		}

		public class EmptyViewHolder extends RecyclerView.ViewHolder {
			public EmptyViewHolder(View emptyView) {
				super(emptyView);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == EMPTY_VIEW) {
				View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view, parent, false);
				return new EmptyViewHolder(emptyView);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pomdok_list_content, parent, false);
				return new myViewHolder(view);
			}
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
			final DecimalFormat decimalFormat = new DecimalFormat("0.00");

			if (viewHolder instanceof ZaglavljaItemRecyclerViewAdapter.myViewHolder) {
				final ZaglavljaItemRecyclerViewAdapter.myViewHolder vh = (ZaglavljaItemRecyclerViewAdapter.myViewHolder) viewHolder;
				// Binding runs only for real rows; the placeholder layout has no fields to fill.
				vh.cZag = mLista.get(position);

				vh.kupac.setText(mLista.get(position).getPartnernaziv());
				vh.datDok.setText(DTUtills.formatDatumOdInt(mLista.get(position).getDatum()));
				vh.Naslov.setText(String.valueOf(mLista.get(position).getNaslov()));

				vh.mView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mTwoPane) {
							Bundle arguments = new Bundle();
							arguments.putParcelable("item_id", vh.cZag);
							PomDokDetailFragment fragment = new PomDokDetailFragment();
							fragment.setArguments(arguments);
							// Two-pane mode: the detail fragment receives the header under
							// "item_id" and replaces whatever the container showed.
							getSupportFragmentManager().beginTransaction()
									.replace(R.id.pomdok_detail_container, fragment)
									.commit();
						} else {
							Context context = view.getContext();
							Intent intent = new Intent(context, PomDokDetailActivity.class);
							// The Parcelable cast selects the putExtra overload that stores the
							// header as a parcelable under "item_id".
							intent.putExtra("item_id", (Parcelable) vh.cZag);
							context.startActivity(intent);
							overridePendingTransition(0, R.anim.fadeout_short);
						}
					}
				});
			}
		}

		@Override
		public int getItemCount() {
			// An empty list still reports one item so the placeholder row can be shown.
			if (mLista.size() > 0) //Ako postoje dokumenti, prikazuju se svi
				return mLista.size();
			else
				return 1; //Samo jedan View za EmptyView
		}

		@Override
		public int getItemViewType(int position) {
			// With no headers, position 0 is given the placeholder type, which onCreateViewHolder
			// turns into an EmptyViewHolder.
			if (mLista.size() == 0)
				return EMPTY_VIEW;

			return super.getItemViewType(position);
		}
	}
}
