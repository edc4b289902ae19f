/*
 * Binds the fragment_plate_zag layout: a FrameLayout root with a ProgressBar and a RecyclerView.
 * inflate creates the view tree and passes it to bind. bind resolves loading first and plate_list
 * second, then builds the binding or throws with the first missing id.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class FragmentPlateZagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView plateList;

  /**
   * Called only from bind once both children are found, so neither field is null.
   */
  private FragmentPlateZagBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loading,
      @NonNull RecyclerView plateList) {
    this.rootView = rootView;
    this.loading = loading;
    this.plateList = plateList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlateZagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlateZagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at this point. It receives the view
    // below only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plate_zag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlateZagBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The id name loading also appears in other layouts. That causes no clash, because each lookup
    // searches only under this binding's rootView.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.plate_list;
      RecyclerView plateList = ViewBindings.findChildViewById(rootView, id);
      if (plateList == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentPlateZagBinding((FrameLayout) rootView, loading, plateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
