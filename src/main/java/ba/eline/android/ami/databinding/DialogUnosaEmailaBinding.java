/*
 * Binds the dialog_unosa_emaila layout, whose RelativeLayout root is exposed both through getRoot
 * and as relativniVju, along with one required AutoCompleteTextView. inflate creates the tree and
 * calls bind, which resolves the root directly and looks up the one child.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class DialogUnosaEmailaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativniVju;

  @NonNull
  public final AutoCompleteTextView unosEmaila;

  private DialogUnosaEmailaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativniVju, @NonNull AutoCompleteTextView unosEmaila) {
    this.rootView = rootView;
    this.relativniVju = relativniVju;
    this.unosEmaila = unosEmaila;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnosaEmailaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnosaEmailaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is left to addView so bind receives the
    // inflated root; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unosa_emaila, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnosaEmailaBinding bind(@NonNull View rootView) {
    // relativniVju is the root itself, so it needs no lookup or null check; the cast throws
    // ClassCastException if the root is not a RelativeLayout.
    RelativeLayout relativniVju = (RelativeLayout) rootView;

    // The only lookup that can fail; a null result becomes a NullPointerException naming
    // unosEmaila's resource id.
    AutoCompleteTextView unosEmaila = ViewBindings.findChildViewById(rootView, R.id.unosEmaila);
    if (unosEmaila == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.unosEmaila);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root object is stored in both rootView and relativniVju.
    return new DialogUnosaEmailaBinding((RelativeLayout) rootView, relativniVju, unosEmaila);
  }
}
