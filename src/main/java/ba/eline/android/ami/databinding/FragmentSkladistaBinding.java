/*
 * Wraps the fragment_skladista layout, a FrameLayout root holding one RecyclerView, in a typed
 * holder. inflate builds the tree and calls bind, which finds the list by ID. bind then returns
 * the binding or throws a NullPointerException naming the missing ID.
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

public final class FragmentSkladistaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView skladistaList;

  private FragmentSkladistaBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView skladistaList) {
    this.rootView = rootView;
    this.skladistaList = skladistaList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkladistaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkladistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the FrameLayout get layout params from the
    // container while bind still receives the FrameLayout itself. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_skladista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkladistaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.skladista_list;
      RecyclerView skladistaList = ViewBindings.findChildViewById(rootView, id);
      if (skladistaList == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentSkladistaBinding((FrameLayout) rootView, skladistaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
