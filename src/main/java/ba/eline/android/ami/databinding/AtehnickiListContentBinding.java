/*
 * Exposes the five text labels of the atehnicki_list_content layout as public final fields.
 * inflate builds the view tree and passes its root to bind. bind resolves the labels by id in a
 * fixed order, throws a NullPointerException naming the first one it cannot find, and otherwise
 * creates the binding through the private constructor.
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

public final class AtehnickiListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView datum;

  @NonNull
  public final TextView iznosDospjelo;

  @NonNull
  public final TextView nazivPartnera;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tehIbfu;

  private AtehnickiListContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView datum,
      @NonNull TextView iznosDospjelo, @NonNull TextView nazivPartnera, @NonNull TextView status,
      @NonNull TextView tehIbfu) {
    this.rootView = rootView;
    this.datum = datum;
    this.iznosDospjelo = iznosDospjelo;
    this.nazivPartnera = nazivPartnera;
    this.status = status;
    this.tehIbfu = tehIbfu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtehnickiListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtehnickiListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects; parent only
    // guides its layout parameters.
    View root = inflater.inflate(R.layout.atehnicki_list_content, parent, false);
    // Requires parent to be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtehnickiListContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.datum;
      TextView datum = ViewBindings.findChildViewById(rootView, id);
      if (datum == null) {
        break missingId;
      }

      id = R.id.iznosDospjelo;
      TextView iznosDospjelo = ViewBindings.findChildViewById(rootView, id);
      if (iznosDospjelo == null) {
        break missingId;
      }

      id = R.id.nazivPartnera;
      TextView nazivPartnera = ViewBindings.findChildViewById(rootView, id);
      if (nazivPartnera == null) {
        break missingId;
      }

      // If status is the first absent view, id is R.id.status when the block is left, and the
      // message ends with id/status.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tehIbfu;
      TextView tehIbfu = ViewBindings.findChildViewById(rootView, id);
      if (tehIbfu == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new AtehnickiListContentBinding((ConstraintLayout) rootView, datum, iznosDospjelo,
          nazivPartnera, status, tehIbfu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
