/*
 * Wraps the fragment_posjeta_istorija layout, exposing its FrameLayout root and a single
 * RecyclerView, istorijaposjetaList. Inflation goes through bind, which finds the list and builds
 * the object only if it exists.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

/**
 * Both fields are final. istorijaposjetaList is non-null for any instance, because bind refuses to
 * construct one without it.
 */
public final class FragmentPosjetaIstorijaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView istorijaposjetaList;

  private FragmentPosjetaIstorijaBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView istorijaposjetaList) {
    this.rootView = rootView;
    this.istorijaposjetaList = istorijaposjetaList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the caller places getRoot itself.
   */
  @NonNull
  public static FragmentPosjetaIstorijaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosjetaIstorijaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout itself. A null parent with
    // attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_posjeta_istorija, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one view is required, so whenever this throws, id holds R.id.istorijaposjeta_list.
   */
  @NonNull
  public static FragmentPosjetaIstorijaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.istorijaposjeta_list;
      RecyclerView istorijaposjetaList = ViewBindings.findChildViewById(rootView, id);
      if (istorijaposjetaList == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentPosjetaIstorijaBinding((FrameLayout) rootView, istorijaposjetaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
