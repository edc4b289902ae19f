/*
 * Wraps the empty_kontrolaizlaza_view layout, a LinearLayout root with one required TextView,
 * txtError. inflate creates the views and hands the root to bind, which finds that child or
 * throws.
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

public final class EmptyKontrolaizlazaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtError;

  private EmptyKontrolaizlazaViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtError) {
    this.rootView = rootView;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyKontrolaizlazaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyKontrolaizlazaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps bind working on the layout root;
    // attachment, if requested, requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_kontrolaizlaza_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyKontrolaizlazaViewBinding bind(@NonNull View rootView) {
    // One lookup decides the outcome: a missing txtError raises a NullPointerException that
    // carries its resource name.
    TextView txtError = ViewBindings.findChildViewById(rootView, R.id.txtError);
    if (txtError == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.txtError);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to LinearLayout, so a different root type throws ClassCastException.
    return new EmptyKontrolaizlazaViewBinding((LinearLayout) rootView, txtError);
  }
}
