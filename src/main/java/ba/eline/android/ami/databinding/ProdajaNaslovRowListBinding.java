/*
 * Holds typed references to the two TextViews of the prodaja_naslov_row_list layout, under a
 * ConstraintLayout root. inflate builds the view tree and calls bind. bind checks that both views
 * are present before calling the private constructor, and it throws with the resource name of the
 * first one missing. As a result, both public fields are non-null in every instance.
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

public final class ProdajaNaslovRowListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtIznosPoSkladistu;

  @NonNull
  public final TextView txtSkladiste;

  private ProdajaNaslovRowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtIznosPoSkladistu, @NonNull TextView txtSkladiste) {
    this.rootView = rootView;
    this.txtIznosPoSkladistu = txtIznosPoSkladistu;
    this.txtSkladiste = txtSkladiste;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdajaNaslovRowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdajaNaslovRowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root. Adding to the parent
    // afterwards still attaches it, but a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.prodaja_naslov_row_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdajaNaslovRowListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.txtIznosPoSkladistu;
      TextView txtIznosPoSkladistu = ViewBindings.findChildViewById(rootView, id);
      if (txtIznosPoSkladistu == null) {
        break missingId;
      }

      id = R.id.txtSkladiste;
      TextView txtSkladiste = ViewBindings.findChildViewById(rootView, id);
      if (txtSkladiste == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new ProdajaNaslovRowListBinding((ConstraintLayout) rootView, txtIznosPoSkladistu,
          txtSkladiste);
    }
    // If txtIznosPoSkladistu is missing, id is still R.id.txtIznosPoSkladistu and txtSkladiste is
    // never searched, so the message names only the former.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
