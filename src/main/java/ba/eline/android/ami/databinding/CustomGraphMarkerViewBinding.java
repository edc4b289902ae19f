/*
 * Wraps the custom_graph_marker_view layout, a RelativeLayout root with one required TextView.
 * inflate builds the tree and passes it to bind, which finds that child or throws.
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

public final class CustomGraphMarkerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCustomMarker;

  private CustomGraphMarkerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCustomMarker) {
    this.rootView = rootView;
    this.tvCustomMarker = tvCustomMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGraphMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGraphMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches afterward when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_graph_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGraphMarkerViewBinding bind(@NonNull View rootView) {
    // With a single required child, the labeled block used for longer layouts is unnecessary: one
    // null check leads straight to the error.
    TextView tvCustomMarker = ViewBindings.findChildViewById(rootView, R.id.tvCustomMarker);
    if (tvCustomMarker == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tvCustomMarker);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or the cast throws ClassCastException.
    return new CustomGraphMarkerViewBinding((RelativeLayout) rootView, tvCustomMarker);
  }
}
