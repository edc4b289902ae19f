/*
 * Gives typed access to the views of content_kupci_dobavljaci_detalji: a RecyclerView, a
 * SwipeRefreshLayout, a set of TextViews and several Guidelines. Unlike a binding where every view
 * is checked, bind splits the children into two groups. Required views are checked, and a missing
 * one jumps to the error path. Optional views (guideline6, guideline7, guideline9 and lbnDokument)
 * are stored exactly as found, even when null. Callers must therefore null-check the @Nullable
 * fields, because a layout without them still binds successfully.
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

public final class ContentKupciDobavljaciDetaljiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  /**
   * This field may be null, as may guideline7 and guideline9: bind stores whatever the lookup
   * returns without checking it.
   */
  @Nullable
  public final Guideline guideline6;

  @Nullable
  public final Guideline guideline7;

  @Nullable
  public final Guideline guideline9;

  @NonNull
  public final RecyclerView karticaList;

  @NonNull
  public final TextView lbnDatum;

  /**
   * This field may be null: bind stores the lookup result without checking it, so a layout without
   * lbnDokument still binds.
   */
  @Nullable
  public final TextView lbnDokument;

  @NonNull
  public final TextView lbnDuguje;

  @NonNull
  public final TextView lbnNalog;

  @NonNull
  public final TextView lbnObrJed;

  @NonNull
  public final TextView lbnPotrazuje;

  @NonNull
  public final TextView lbnSaldo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ContentKupciDobavljaciDetaljiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @Nullable Guideline guideline6,
      @Nullable Guideline guideline7, @Nullable Guideline guideline9,
      @NonNull RecyclerView karticaList, @NonNull TextView lbnDatum,
      @Nullable TextView lbnDokument, @NonNull TextView lbnDuguje, @NonNull TextView lbnNalog,
      @NonNull TextView lbnObrJed, @NonNull TextView lbnPotrazuje, @NonNull TextView lbnSaldo,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline9 = guideline9;
    this.karticaList = karticaList;
    this.lbnDatum = lbnDatum;
    this.lbnDokument = lbnDokument;
    this.lbnDuguje = lbnDuguje;
    this.lbnNalog = lbnNalog;
    this.lbnObrJed = lbnObrJed;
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
  public static ContentKupciDobavljaciDetaljiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentKupciDobavljaciDetaljiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.content_kupci_dobavljaci_detalji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentKupciDobavljaciDetaljiBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups set id before they search, while optional ones pass their ID directly and
    // leave id untouched, so id always names the last required view tried. For example, if both
    // guideline7 and lbnSaldo are absent, guideline7 silently becomes null and the error names
    // lbnSaldo.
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

      // Optional views: not present in every layout variant
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, R.id.guideline6);

      Guideline guideline7 = ViewBindings.findChildViewById(rootView, R.id.guideline7);

      Guideline guideline9 = ViewBindings.findChildViewById(rootView, R.id.guideline9);

      // The resource ID is kartica_list while the field is karticaList, so an error from this
      // lookup shows the underscored resource name.
      id = R.id.kartica_list;
      RecyclerView karticaList = ViewBindings.findChildViewById(rootView, id);
      if (karticaList == null) {
        break missingId;
      }

      id = R.id.lbnDatum;
      TextView lbnDatum = ViewBindings.findChildViewById(rootView, id);
      if (lbnDatum == null) {
        break missingId;
      }

      // This view is optional, like the Guidelines above: there is no id update and no null check,
      // so a missing lbnDokument gives a null field rather than an error.
      TextView lbnDokument = ViewBindings.findChildViewById(rootView, R.id.lbnDokument);

      id = R.id.lbnDuguje;
      TextView lbnDuguje = ViewBindings.findChildViewById(rootView, id);
      if (lbnDuguje == null) {
        break missingId;
      }

      id = R.id.lbnNalog;
      TextView lbnNalog = ViewBindings.findChildViewById(rootView, id);
      if (lbnNalog == null) {
        break missingId;
      }

      id = R.id.lbnObrJed;
      TextView lbnObrJed = ViewBindings.findChildViewById(rootView, id);
      if (lbnObrJed == null) {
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

      // The resource ID uses underscores (swipe_refresh_layout), and that form is the one an error
      // message would show.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ContentKupciDobavljaciDetaljiBinding((ConstraintLayout) rootView, guideline4,
          guideline5, guideline6, guideline7, guideline9, karticaList, lbnDatum, lbnDokument,
          lbnDuguje, lbnNalog, lbnObrJed, lbnPotrazuje, lbnSaldo, swipeRefreshLayout);
    }
    // id here is always the ID of a required view, because the optional lookups never write to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
