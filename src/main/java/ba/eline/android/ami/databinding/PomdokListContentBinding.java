/*
 * Holds typed references to the three TextViews of the pomdok_list_content layout, under a
 * RelativeLayout root. inflate reads the layout and hands the new view to bind, and bind can also
 * be called on its own with a view that is already inflated. bind checks the three views in order
 * and builds an instance only once all are found, so the public fields are never null.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class PomdokListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView datum;

  @NonNull
  public final TextView imepartnera;

  @NonNull
  public final TextView naslovPomDok;

  private PomdokListContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView datum,
      @NonNull TextView imepartnera, @NonNull TextView naslovPomDok) {
    this.rootView = rootView;
    this.datum = datum;
    this.imepartnera = imepartnera;
    this.naslovPomDok = naslovPomDok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PomdokListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PomdokListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pomdok_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PomdokListContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.datum;
      TextView datum = ViewBindings.findChildViewById(rootView, id);
      if (datum == null) {
        break missingId;
      }

      id = R.id.imepartnera;
      TextView imepartnera = ViewBindings.findChildViewById(rootView, id);
      if (imepartnera == null) {
        break missingId;
      }

      id = R.id.naslovPomDok;
      TextView naslovPomDok = ViewBindings.findChildViewById(rootView, id);
      if (naslovPomDok == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new PomdokListContentBinding((RelativeLayout) rootView, datum, imepartnera,
          naslovPomDok);
    }
    // getResourceName returns the full resource name, so a missing imepartnera gives a message
    // ending in id/imepartnera. Only the first missing view is named, because the views after it
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
