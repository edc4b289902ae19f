/*
 * Holds typed references to the five TextViews of the predracun_list_content_aktivni layout, under
 * a ConstraintLayout root. inflate produces the view tree, and bind finds each TextView beneath
 * the root and passes it to the private constructor. Lookups stop at the first view that is
 * absent, and bind then throws with that view's resource name. An instance therefore exists only
 * when all five views are present.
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

public final class PredracunListContentAktivniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView datum;

  @NonNull
  public final TextView imefirme;

  @NonNull
  public final TextView imeprimaoca;

  @NonNull
  public final TextView iznosmpv;

  @NonNull
  public final TextView nacinPlacanja;

  private PredracunListContentAktivniBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView datum, @NonNull TextView imefirme, @NonNull TextView imeprimaoca,
      @NonNull TextView iznosmpv, @NonNull TextView nacinPlacanja) {
    this.rootView = rootView;
    this.datum = datum;
    this.imefirme = imefirme;
    this.imeprimaoca = imeprimaoca;
    this.iznosmpv = iznosmpv;
    this.nacinPlacanja = nacinPlacanja;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the shortcut with no parent and no attach, so the caller must place getRoot into a
   * parent itself before it can be shown.
   */
  @NonNull
  public static PredracunListContentAktivniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PredracunListContentAktivniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.predracun_list_content_aktivni, parent, false);
    // addView runs only after inflation, so the returned binding still wraps the inflated root and
    // not the parent. A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredracunListContentAktivniBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The order of lookup is datum, imefirme, imeprimaoca, iznosmpv, nacinPlacanja. For example,
    // if iznosmpv is absent, id holds R.id.iznosmpv when the block exits, and nacinPlacanja is not
    // checked.
    missingId: {
      id = R.id.datum;
      TextView datum = ViewBindings.findChildViewById(rootView, id);
      if (datum == null) {
        break missingId;
      }

      id = R.id.imefirme;
      TextView imefirme = ViewBindings.findChildViewById(rootView, id);
      if (imefirme == null) {
        break missingId;
      }

      id = R.id.imeprimaoca;
      TextView imeprimaoca = ViewBindings.findChildViewById(rootView, id);
      if (imeprimaoca == null) {
        break missingId;
      }

      id = R.id.iznosmpv;
      TextView iznosmpv = ViewBindings.findChildViewById(rootView, id);
      if (iznosmpv == null) {
        break missingId;
      }

      id = R.id.nacinPlacanja;
      TextView nacinPlacanja = ViewBindings.findChildViewById(rootView, id);
      if (nacinPlacanja == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new PredracunListContentAktivniBinding((ConstraintLayout) rootView, datum, imefirme,
          imeprimaoca, iznosmpv, nacinPlacanja);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
