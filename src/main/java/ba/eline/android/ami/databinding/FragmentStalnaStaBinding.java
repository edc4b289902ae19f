/*
 * Provides typed references to the views of the fragment_stalna_sta layout: a ConstraintLayout
 * root with guidelines, labels, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree
 * and delegates to bind, which resolves the children by ID in a fixed order. Two guidelines are
 * fetched without a check and may be null, which is why their fields are the only nullable ones.
 * Every other lookup aborts bind with a NullPointerException naming the missing ID.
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

public final class FragmentStalnaStaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this ID, so code that uses it must check for
   * null first. The same holds for guideline10.
   */
  @Nullable
  public final Guideline guideline;

  @Nullable
  public final Guideline guideline10;

  /**
   * Required, unlike guideline and guideline10: bind throws if this ID is absent.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView lblDatumDokumenta;

  @NonNull
  public final TextView lblDokument;

  @NonNull
  public final TextView lblDuguje;

  @NonNull
  public final TextView lblNalog;

  @NonNull
  public final TextView lblObrJed;

  @NonNull
  public final TextView lblPotrazuje;

  @NonNull
  public final TextView lblSaldo;

  @NonNull
  public final RecyclerView stalnadetaljiList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Accepts null only for the two optional guidelines. bind guarantees every other argument is
   * non-null.
   */
  private FragmentStalnaStaBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline guideline, @Nullable Guideline guideline10, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull TextView lblDatumDokumenta,
      @NonNull TextView lblDokument, @NonNull TextView lblDuguje, @NonNull TextView lblNalog,
      @NonNull TextView lblObrJed, @NonNull TextView lblPotrazuje, @NonNull TextView lblSaldo,
      @NonNull RecyclerView stalnadetaljiList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline10 = guideline10;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.lblDatumDokumenta = lblDatumDokumenta;
    this.lblDokument = lblDokument;
    this.lblDuguje = lblDuguje;
    this.lblNalog = lblNalog;
    this.lblObrJed = lblObrJed;
    this.lblPotrazuje = lblPotrazuje;
    this.lblSaldo = lblSaldo;
    this.stalnadetaljiList = stalnadetaljiList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStalnaStaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStalnaStaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets the inflated ConstraintLayout and not the parent.
    // A true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_stalna_sta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStalnaStaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the last ID assigned, which is always the ID of the required view
    // whose lookup just failed.
    missingId: {
      // Optional views: may be absent in some layout variants
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      Guideline guideline10 = ViewBindings.findChildViewById(rootView, R.id.guideline10);

      // The two optional lookups above never assign id, so id is first set here, right before the
      // first possible break. A missing optional guideline therefore cannot change which ID the
      // error names.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.lblDatumDokumenta;
      TextView lblDatumDokumenta = ViewBindings.findChildViewById(rootView, id);
      if (lblDatumDokumenta == null) {
        break missingId;
      }

      id = R.id.lblDokument;
      TextView lblDokument = ViewBindings.findChildViewById(rootView, id);
      if (lblDokument == null) {
        break missingId;
      }

      id = R.id.lblDuguje;
      TextView lblDuguje = ViewBindings.findChildViewById(rootView, id);
      if (lblDuguje == null) {
        break missingId;
      }

      id = R.id.lblNalog;
      TextView lblNalog = ViewBindings.findChildViewById(rootView, id);
      if (lblNalog == null) {
        break missingId;
      }

      id = R.id.lblObrJed;
      TextView lblObrJed = ViewBindings.findChildViewById(rootView, id);
      if (lblObrJed == null) {
        break missingId;
      }

      id = R.id.lblPotrazuje;
      TextView lblPotrazuje = ViewBindings.findChildViewById(rootView, id);
      if (lblPotrazuje == null) {
        break missingId;
      }

      id = R.id.lblSaldo;
      TextView lblSaldo = ViewBindings.findChildViewById(rootView, id);
      if (lblSaldo == null) {
        break missingId;
      }

      id = R.id.stalnadetalji_list;
      RecyclerView stalnadetaljiList = ViewBindings.findChildViewById(rootView, id);
      if (stalnadetaljiList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // A null guideline or guideline10 is passed through as is, so the binding is built even when
      // both are absent.
      return new FragmentStalnaStaBinding((ConstraintLayout) rootView, guideline, guideline10,
          guideline2, guideline3, lblDatumDokumenta, lblDokument, lblDuguje, lblNalog, lblObrJed,
          lblPotrazuje, lblSaldo, stalnadetaljiList, swipeRefreshLayout);
    }
    // For example, with lblSaldo absent, id still holds R.id.lblSaldo, and getResourceName turns
    // it into its package:id/lblSaldo name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
