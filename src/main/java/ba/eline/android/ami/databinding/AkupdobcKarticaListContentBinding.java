/*
 * Holds typed references to the views of the akupdobc_kartica_list_content layout so callers can
 * fill its labels without repeated id lookups. An instance comes from inflate, which builds the
 * view tree and hands its root to bind, or from bind called directly on an already inflated root.
 * bind resolves each view by id and throws a NullPointerException naming the first required view
 * it cannot find. Otherwise it passes every reference to the private constructor, so all fields
 * are fixed once the object exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class AkupdobcKarticaListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null, because bind stores whatever its lookup returned without checking it; test it
   * before use, as with guideline10 and guideline8.
   */
  @Nullable
  public final Guideline guideline;

  @Nullable
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @Nullable
  public final Guideline guideline8;

  /**
   * This is not a child view: bind fills it with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout konstrejnLejaut;

  @NonNull
  public final TextView lblDPO;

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

  private AkupdobcKarticaListContentBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline guideline, @Nullable Guideline guideline10, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @Nullable Guideline guideline8,
      @NonNull ConstraintLayout konstrejnLejaut, @NonNull TextView lblDPO,
      @NonNull TextView lblDatumDokumenta, @NonNull TextView lblDokument,
      @NonNull TextView lblDuguje, @NonNull TextView lblNalog, @NonNull TextView lblObrJed,
      @NonNull TextView lblPotrazuje, @NonNull TextView lblSaldo) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline10 = guideline10;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline8 = guideline8;
    this.konstrejnLejaut = konstrejnLejaut;
    this.lblDPO = lblDPO;
    this.lblDatumDokumenta = lblDatumDokumenta;
    this.lblDokument = lblDokument;
    this.lblDuguje = lblDuguje;
    this.lblNalog = lblNalog;
    this.lblObrJed = lblObrJed;
    this.lblPotrazuje = lblPotrazuje;
    this.lblSaldo = lblSaldo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AkupdobcKarticaListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AkupdobcKarticaListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root that bind needs rather
    // than the parent; passing parent still builds the root's layout parameters for that
    // container.
    View root = inflater.inflate(R.layout.akupdobc_kartica_list_content, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AkupdobcKarticaListContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; its id is then reported.
    // guideline, guideline10 and guideline8 are optional and may be null.
    int id;
    // Checks run in the order below and stop at the first absent required view; if both lblDuguje
    // and lblSaldo are missing, id still holds R.id.lblDuguje at the break, so only lblDuguje is
    // reported.
    missingId: {
      // These optional lookups leave id untouched, so an optional guideline can never be the one
      // named in the error.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      Guideline guideline10 = ViewBindings.findChildViewById(rootView, R.id.guideline10);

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

      Guideline guideline8 = ViewBindings.findChildViewById(rootView, R.id.guideline8);

      // The root is taken by cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any label is checked.
      ConstraintLayout konstrejnLejaut = (ConstraintLayout) rootView;

      id = R.id.lblDPO;
      TextView lblDPO = ViewBindings.findChildViewById(rootView, id);
      if (lblDPO == null) {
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

      return new AkupdobcKarticaListContentBinding((ConstraintLayout) rootView, guideline,
          guideline10, guideline2, guideline3, guideline8, konstrejnLejaut, lblDPO,
          lblDatumDokumenta, lblDokument, lblDuguje, lblNalog, lblObrJed, lblPotrazuje, lblSaldo);
    }
    // Reached only after a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, for example ending in id/lblSaldo, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
