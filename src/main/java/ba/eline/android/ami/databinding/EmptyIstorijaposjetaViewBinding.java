/*
 * Binds the empty_istorijaposjeta_view layout, a LinearLayout root holding one required TextView.
 * inflate builds the tree and always finishes through bind, which locates that child or throws
 * with its resource name.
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

public final class EmptyIstorijaposjetaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  private EmptyIstorijaposjetaViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyIstorijaposjetaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyIstorijaposjetaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachment follows only when attachToParent is true and parent is present.
    View root = inflater.inflate(R.layout.empty_istorijaposjeta_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyIstorijaposjetaViewBinding bind(@NonNull View rootView) {
    // The only required child, so one check decides between building the binding and throwing.
    TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
    if (emptyView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.empty_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout; any other root type throws ClassCastException.
    return new EmptyIstorijaposjetaViewBinding((LinearLayout) rootView, emptyView);
  }
}
