/*
 * Binds the fragment_plate_sta layout: a ConstraintLayout root holding a Guideline, seven
 * TextViews and a RecyclerView. inflate builds the tree and hands its root to bind. bind checks
 * the nine children in a fixed order and builds the binding only when all nine are present. If any
 * is missing, bind throws a NullPointerException naming the first missing id, and no partial
 * binding is ever returned.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class FragmentPlateStaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView lblBruto;

  @NonNull
  public final TextView lblDodaci;

  @NonNull
  public final TextView lblNeto;

  @NonNull
  public final TextView lblObustave;

  @NonNull
  public final TextView lblRadnik;

  @NonNull
  public final TextView lblSati;

  @NonNull
  public final TextView lblZaIsplatu;

  @NonNull
  public final RecyclerView platedetaljiList;

  /**
   * Receives all nine children already resolved by bind. The argument order must match the call in
   * bind, because several parameters share the TextView type and a swap would still compile.
   */
  private FragmentPlateStaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline4, @NonNull TextView lblBruto, @NonNull TextView lblDodaci,
      @NonNull TextView lblNeto, @NonNull TextView lblObustave, @NonNull TextView lblRadnik,
      @NonNull TextView lblSati, @NonNull TextView lblZaIsplatu,
      @NonNull RecyclerView platedetaljiList) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.lblBruto = lblBruto;
    this.lblDodaci = lblDodaci;
    this.lblNeto = lblNeto;
    this.lblObustave = lblObustave;
    this.lblRadnik = lblRadnik;
    this.lblSati = lblSati;
    this.lblZaIsplatu = lblZaIsplatu;
    this.platedetaljiList = platedetaljiList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlateStaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlateStaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually keeps the returned root equal to the layout's own
    // ConstraintLayout, which bind casts.
    View root = inflater.inflate(R.layout.fragment_plate_sta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlateStaBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run top to bottom. If a layout lacks both lblNeto and platedetalji_list, the
    // exception names lblNeto, because the break at the first miss skips every later lookup.
    missingId: {
      id = R.id.guideline4;
      // The guideline is bound like any other view, so its absence aborts binding just as a
      // missing label would.
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.lblBruto;
      // The generic helper returns whatever view carries the id. A view of another class with this
      // id fails with ClassCastException at the assignment rather than coming back as null.
      TextView lblBruto = ViewBindings.findChildViewById(rootView, id);
      if (lblBruto == null) {
        break missingId;
      }

      id = R.id.lblDodaci;
      TextView lblDodaci = ViewBindings.findChildViewById(rootView, id);
      if (lblDodaci == null) {
        break missingId;
      }

      id = R.id.lblNeto;
      TextView lblNeto = ViewBindings.findChildViewById(rootView, id);
      if (lblNeto == null) {
        break missingId;
      }

      id = R.id.lblObustave;
      TextView lblObustave = ViewBindings.findChildViewById(rootView, id);
      if (lblObustave == null) {
        break missingId;
      }

      id = R.id.lblRadnik;
      TextView lblRadnik = ViewBindings.findChildViewById(rootView, id);
      if (lblRadnik == null) {
        break missingId;
      }

      id = R.id.lblSati;
      TextView lblSati = ViewBindings.findChildViewById(rootView, id);
      if (lblSati == null) {
        break missingId;
      }

      id = R.id.lblZaIsplatu;
      TextView lblZaIsplatu = ViewBindings.findChildViewById(rootView, id);
      if (lblZaIsplatu == null) {
        break missingId;
      }

      id = R.id.platedetalji_list;
      RecyclerView platedetaljiList = ViewBindings.findChildViewById(rootView, id);
      if (platedetaljiList == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The root type is the only difference
      // from the FrameLayout-rooted bindings.
      return new FragmentPlateStaBinding((ConstraintLayout) rootView, guideline4, lblBruto,
          lblDodaci, lblNeto, lblObustave, lblRadnik, lblSati, lblZaIsplatu, platedetaljiList);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
