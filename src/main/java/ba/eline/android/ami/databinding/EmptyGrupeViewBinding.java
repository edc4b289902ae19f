/*
 * Wraps the empty_grupe_view layout, a LinearLayout root with one required TextView. inflate
 * creates the tree and passes it to bind, which finds that child or throws.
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

public final class EmptyGrupeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyViewGrupe;

  private EmptyGrupeViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyViewGrupe) {
    this.rootView = rootView;
    this.emptyViewGrupe = emptyViewGrupe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyGrupeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyGrupeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches afterward when requested, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.empty_grupe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyGrupeViewBinding bind(@NonNull View rootView) {
    // A single null check replaces the labeled block used for layouts with several children; the
    // failing id is resolved to its name for the message.
    TextView emptyViewGrupe = ViewBindings.findChildViewById(rootView, R.id.empty_view_grupe);
    if (emptyViewGrupe == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.empty_view_grupe);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to LinearLayout, throwing ClassCastException for any other root type.
    return new EmptyGrupeViewBinding((LinearLayout) rootView, emptyViewGrupe);
  }
}
