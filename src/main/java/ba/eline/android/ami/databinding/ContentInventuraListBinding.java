/*
 * Binds the content_inventura_list layout. inflate creates the views, and bind finds the three
 * required TextView children by ID and stores them, together with the root, in final fields. Only
 * bind calls the private constructor, and only after every lookup succeeded, so the public fields
 * of any instance are non-null.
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

public final class ContentInventuraListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brojInventure;

  @NonNull
  public final TextView datum;

  @NonNull
  public final TextView skladisteNaziv;

  private ContentInventuraListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brojInventure, @NonNull TextView datum, @NonNull TextView skladisteNaziv) {
    this.rootView = rootView;
    this.brojInventure = brojInventure;
    this.datum = datum;
    this.skladisteNaziv = skladisteNaziv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInventuraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInventuraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below; that step needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_inventura_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInventuraListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing child breaks out with its ID left in id.
    missingId: {
      id = R.id.brojInventure;
      TextView brojInventure = ViewBindings.findChildViewById(rootView, id);
      if (brojInventure == null) {
        break missingId;
      }

      id = R.id.datum;
      TextView datum = ViewBindings.findChildViewById(rootView, id);
      if (datum == null) {
        break missingId;
      }

      id = R.id.skladisteNaziv;
      TextView skladisteNaziv = ViewBindings.findChildViewById(rootView, id);
      if (skladisteNaziv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ContentInventuraListBinding((ConstraintLayout) rootView, brojInventure, datum,
          skladisteNaziv);
    }
    // This point is reached only through a break, so id is the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
