/*
 * Binds the empty_kategorijegrupe_view layout: a LinearLayout root and one required TextView.
 * inflate builds the tree and passes it to bind, which either returns a binding holding both views
 * or throws when the child cannot be found.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class EmptyKategorijegrupeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyViewKategorijagrupa;

  private EmptyKategorijegrupeViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyViewKategorijagrupa) {
    this.rootView = rootView;
    this.emptyViewKategorijagrupa = emptyViewKategorijagrupa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyKategorijegrupeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyKategorijegrupeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; addView runs after inflation when attachToParent is
    // true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_kategorijegrupe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyKategorijegrupeViewBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block; a null result goes straight to the error
    // with the id resolved to its resource name.
    TextView emptyViewKategorijagrupa = ViewBindings.findChildViewById(rootView, R.id.empty_view_kategorijagrupa);
    if (emptyViewKategorijagrupa == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.empty_view_kategorijagrupa);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only reached once the child is found; the LinearLayout cast throws ClassCastException for
    // any other root type.
    return new EmptyKategorijegrupeViewBinding((LinearLayout) rootView, emptyViewKategorijagrupa);
  }
}
