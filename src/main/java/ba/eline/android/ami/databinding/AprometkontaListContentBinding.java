/*
 * Binds the six views of the aprometkonta_list_content layout, two guidelines and four text
 * labels, to final fields. Instances come only from bind, called either directly on an existing
 * root or through inflate, which first creates the tree from the layout. All six views are
 * required here: bind checks them in field order and throws a NullPointerException naming the
 * first absent one.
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

public final class AprometkontaListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView lblDuguje;

  @NonNull
  public final TextView lblKonto;

  @NonNull
  public final TextView lblPotrazuje;

  @NonNull
  public final TextView lblSaldo;

  private AprometkontaListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull TextView lblDuguje,
      @NonNull TextView lblKonto, @NonNull TextView lblPotrazuje, @NonNull TextView lblSaldo) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.lblDuguje = lblDuguje;
    this.lblKonto = lblKonto;
    this.lblPotrazuje = lblPotrazuje;
    this.lblSaldo = lblSaldo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AprometkontaListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root is detached, and
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AprometkontaListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater; passing parent with false still lets the
    // root's layout attributes be resolved against that container, and keeps root as the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.aprometkonta_list_content, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AprometkontaListContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; its id is then reported.
    int id;
    // Each id assignment comes just before its lookup so that, at a break, id names the view that
    // failed; for example, a missing lblKonto leaves id equal to R.id.lblKonto and the message
    // ends with id/lblKonto.
    missingId: {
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

      id = R.id.lblDuguje;
      TextView lblDuguje = ViewBindings.findChildViewById(rootView, id);
      if (lblDuguje == null) {
        break missingId;
      }

      id = R.id.lblKonto;
      TextView lblKonto = ViewBindings.findChildViewById(rootView, id);
      if (lblKonto == null) {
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

      return new AprometkontaListContentBinding((ConstraintLayout) rootView, guideline2, guideline3,
          lblDuguje, lblKonto, lblPotrazuje, lblSaldo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
