/*
 * Binds the dialog_barkod_unosa layout, whose ConstraintLayout root is also exposed as
 * konstraintBarkoda, together with one required EditText. inflate creates the tree and calls bind,
 * which resolves the root and its single child or throws if the child is missing.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class DialogBarkodUnosaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout konstraintBarkoda;

  @NonNull
  public final EditText unosBarkoda;

  private DialogBarkodUnosaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout konstraintBarkoda, @NonNull EditText unosBarkoda) {
    this.rootView = rootView;
    this.konstraintBarkoda = konstraintBarkoda;
    this.unosBarkoda = unosBarkoda;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBarkodUnosaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBarkodUnosaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps bind working on the layout root;
    // addView follows only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.dialog_barkod_unosa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBarkodUnosaBinding bind(@NonNull View rootView) {
    // konstraintBarkoda is the root itself rather than a found child, so it needs no lookup or
    // null check and is the same object getRoot returns. The cast throws ClassCastException if the
    // root is another view type.
    ConstraintLayout konstraintBarkoda = (ConstraintLayout) rootView;

    // Only the EditText can be missing; its id is named in the exception message.
    EditText unosBarkoda = ViewBindings.findChildViewById(rootView, R.id.unosBarkoda);
    if (unosBarkoda == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.unosBarkoda);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is passed twice, once as the private root and once as konstraintBarkoda.
    return new DialogBarkodUnosaBinding((ConstraintLayout) rootView, konstraintBarkoda, unosBarkoda
        );
  }
}
