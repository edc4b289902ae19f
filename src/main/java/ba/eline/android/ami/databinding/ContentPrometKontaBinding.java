/*
 * Holds direct references to the views of the content_promet_konta layout, so callers reach each
 * child without searching the tree again. Both inflate overloads build the layout and pass the new
 * root to bind. bind looks up every required child by id and creates the instance only when all of
 * them are found; otherwise it throws. The private constructor sets each field exactly once, so a
 * binding stays tied to the one view tree it was made from.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ContentPrometKontaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so this always holds
   * the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final RecyclerView karticaList;

  @NonNull
  public final TextView lbnDuguje;

  @NonNull
  public final TextView lbnKonto;

  @NonNull
  public final TextView lbnPotrazuje;

  @NonNull
  public final TextView lbnSaldo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ContentPrometKontaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull RecyclerView karticaList, @NonNull TextView lbnDuguje, @NonNull TextView lbnKonto,
      @NonNull TextView lbnPotrazuje, @NonNull TextView lbnSaldo,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.karticaList = karticaList;
    this.lbnDuguje = lbnDuguje;
    this.lbnKonto = lbnKonto;
    this.lbnPotrazuje = lbnPotrazuje;
    this.lbnSaldo = lbnSaldo;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPrometKontaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPrometKontaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater apply the parent's layout params
    // without attaching, so bind still receives the layout root rather than the parent; attachment
    // happens separately below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_promet_konta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPrometKontaBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break out of this labeled block leaves id
    // holding the first id that was not found; lookups run in the written order, and only the
    // first missing view is reported.
    missingId: {
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.kartica_list;
      RecyclerView karticaList = ViewBindings.findChildViewById(rootView, id);
      if (karticaList == null) {
        break missingId;
      }

      id = R.id.lbnDuguje;
      TextView lbnDuguje = ViewBindings.findChildViewById(rootView, id);
      if (lbnDuguje == null) {
        break missingId;
      }

      id = R.id.lbnKonto;
      TextView lbnKonto = ViewBindings.findChildViewById(rootView, id);
      if (lbnKonto == null) {
        break missingId;
      }

      id = R.id.lbnPotrazuje;
      TextView lbnPotrazuje = ViewBindings.findChildViewById(rootView, id);
      if (lbnPotrazuje == null) {
        break missingId;
      }

      id = R.id.lbnSaldo;
      TextView lbnSaldo = ViewBindings.findChildViewById(rootView, id);
      if (lbnSaldo == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child lookup succeeded.
      return new ContentPrometKontaBinding((ConstraintLayout) rootView, guideline4, guideline5,
          karticaList, lbnDuguje, lbnKonto, lbnPotrazuje, lbnSaldo, swipeRefreshLayout);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
