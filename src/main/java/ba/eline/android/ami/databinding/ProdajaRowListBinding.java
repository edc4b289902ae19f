/*
 * Holds typed references to the two TextViews of the prodaja_row_list layout, under a
 * ConstraintLayout root. inflate produces the views and passes the root to bind. bind looks up
 * txtIznosPoNP and then txtNacinPlacanja, and builds the binding through the private constructor
 * only if both exist. Otherwise it throws with the resource name of the first one missing.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ProdajaRowListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtIznosPoNP;

  @NonNull
  public final TextView txtNacinPlacanja;

  private ProdajaRowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtIznosPoNP, @NonNull TextView txtNacinPlacanja) {
    this.rootView = rootView;
    this.txtIznosPoNP = txtIznosPoNP;
    this.txtNacinPlacanja = txtNacinPlacanja;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdajaRowListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot to a parent itself, and the root's
    // layout_ attributes are not applied before that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdajaRowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prodaja_row_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdajaRowListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.txtIznosPoNP;
      TextView txtIznosPoNP = ViewBindings.findChildViewById(rootView, id);
      if (txtIznosPoNP == null) {
        break missingId;
      }

      id = R.id.txtNacinPlacanja;
      TextView txtNacinPlacanja = ViewBindings.findChildViewById(rootView, id);
      if (txtNacinPlacanja == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ProdajaRowListBinding((ConstraintLayout) rootView, txtIznosPoNP, txtNacinPlacanja);
    }
    // getResourceName turns the stored id into its full name, so a missing txtNacinPlacanja gives
    // a message ending in id/txtNacinPlacanja.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
