/*
 * Binds the fragment_kuf_sta layout to typed view references. inflate builds the view tree and
 * passes it to bind, which resolves guidelines, a recycler list, seven text labels and a
 * swipe-refresh container by resource ID, keeping them with the ConstraintLayout root. Most views
 * are required, and a missing one ends bind with a NullPointerException naming its ID. Three
 * guidelines are looked up without a check and may be null in a built instance, so callers must
 * null-check guideline4, guideline5 and guideline6, while every other field is non-null.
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

public final class FragmentKufStaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required, unlike the next three guidelines; its absence makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  /**
   * Null when the inflated layout has no view with this ID; the same holds for guideline5 and
   * guideline6.
   */
  @Nullable
  public final Guideline guideline4;

  @Nullable
  public final Guideline guideline5;

  @Nullable
  public final Guideline guideline6;

  @NonNull
  public final RecyclerView kufkifdetaljiList;

  @NonNull
  public final TextView lblDatumDokumenta;

  @NonNull
  public final TextView lblDobavljac;

  @NonNull
  public final TextView lblFaktura;

  @NonNull
  public final TextView lblIznos;

  @NonNull
  public final TextView lblOsnovica;

  @NonNull
  public final TextView lblPDVDa;

  @NonNull
  public final TextView lblPDVNe;

  /**
   * Required like the list and labels; bind checks it last, so it is only reported missing when
   * every view before it was found.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private and reached only from bind; it accepts null for guideline4 to guideline6 and stores
   * those values as they are.
   */
  private FragmentKufStaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @Nullable Guideline guideline4, @Nullable Guideline guideline5,
      @Nullable Guideline guideline6, @NonNull RecyclerView kufkifdetaljiList,
      @NonNull TextView lblDatumDokumenta, @NonNull TextView lblDobavljac,
      @NonNull TextView lblFaktura, @NonNull TextView lblIznos, @NonNull TextView lblOsnovica,
      @NonNull TextView lblPDVDa, @NonNull TextView lblPDVNe,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.kufkifdetaljiList = kufkifdetaljiList;
    this.lblDatumDokumenta = lblDatumDokumenta;
    this.lblDobavljac = lblDobavljac;
    this.lblFaktura = lblFaktura;
    this.lblIznos = lblIznos;
    this.lblOsnovica = lblOsnovica;
    this.lblPDVDa = lblPDVDa;
    this.lblPDVNe = lblPDVNe;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKufStaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKufStaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below when asked, and it requires
    // a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_kuf_sta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKufStaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // These guidelines are optional and may be absent from the layout.
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, R.id.guideline4);

      Guideline guideline5 = ViewBindings.findChildViewById(rootView, R.id.guideline5);

      Guideline guideline6 = ViewBindings.findChildViewById(rootView, R.id.guideline6);

      // The guideline lookups above leave id untouched, so the error path can never name them.
      // From here on each required lookup first sets id, so a break reports the view that was
      // actually missing.
      id = R.id.kufkifdetalji_list;
      RecyclerView kufkifdetaljiList = ViewBindings.findChildViewById(rootView, id);
      if (kufkifdetaljiList == null) {
        break missingId;
      }

      id = R.id.lblDatumDokumenta;
      TextView lblDatumDokumenta = ViewBindings.findChildViewById(rootView, id);
      if (lblDatumDokumenta == null) {
        break missingId;
      }

      id = R.id.lblDobavljac;
      TextView lblDobavljac = ViewBindings.findChildViewById(rootView, id);
      if (lblDobavljac == null) {
        break missingId;
      }

      id = R.id.lblFaktura;
      TextView lblFaktura = ViewBindings.findChildViewById(rootView, id);
      if (lblFaktura == null) {
        break missingId;
      }

      id = R.id.lblIznos;
      TextView lblIznos = ViewBindings.findChildViewById(rootView, id);
      if (lblIznos == null) {
        break missingId;
      }

      id = R.id.lblOsnovica;
      TextView lblOsnovica = ViewBindings.findChildViewById(rootView, id);
      if (lblOsnovica == null) {
        break missingId;
      }

      id = R.id.lblPDVDa;
      TextView lblPDVDa = ViewBindings.findChildViewById(rootView, id);
      if (lblPDVDa == null) {
        break missingId;
      }

      id = R.id.lblPDVNe;
      TextView lblPDVNe = ViewBindings.findChildViewById(rootView, id);
      if (lblPDVNe == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Any of guideline4 to guideline6 may be null here; the cast needs the layout root to be a
      // ConstraintLayout.
      return new FragmentKufStaBinding((ConstraintLayout) rootView, guideline3, guideline4,
          guideline5, guideline6, kufkifdetaljiList, lblDatumDokumenta, lblDobavljac, lblFaktura,
          lblIznos, lblOsnovica, lblPDVDa, lblPDVNe, swipeRefreshLayout);
    }
    // Reached only from a break; getResourceName gives a name such as
    // ba.eline.android.ami:id/lblIznos for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
