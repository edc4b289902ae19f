/*
 * Holds typed references to the views of the pomdok_list layout: a LinearLayout root, a
 * RecyclerView and a FrameLayout. Both inflate overloads end in bind. bind looks the two views up
 * beneath the root and passes them to the private constructor, so every instance comes from bind.
 * The RecyclerView is required, and bind throws when it is absent. The FrameLayout is stored as
 * found, even when that is null.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class PomdokListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Can be null, because bind never rejects its absence, so callers must check it before use.
   */
  @Nullable
  public final FrameLayout pomdokDetailContainer;

  @NonNull
  public final RecyclerView pomdokList;

  private PomdokListBinding(@NonNull LinearLayout rootView,
      @Nullable FrameLayout pomdokDetailContainer, @NonNull RecyclerView pomdokList) {
    this.rootView = rootView;
    this.pomdokDetailContainer = pomdokDetailContainer;
    this.pomdokList = pomdokList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PomdokListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PomdokListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added afterwards. This keeps root as the inflated
    // layout itself, since inflating with attach true would return the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pomdok_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PomdokListBinding bind(@NonNull View rootView) {
    // The detail container is optional; a missing list leaves the block with its id.
    int id;
    missingId: {
      id = R.id.pomdok_detail_container;
      FrameLayout pomdokDetailContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pomdok_list;
      RecyclerView pomdokList = ViewBindings.findChildViewById(rootView, id);
      if (pomdokList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind expects the
      // root of this layout.
      return new PomdokListBinding((LinearLayout) rootView, pomdokDetailContainer, pomdokList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
