/*
 * Binds fragment_agrupe: a FrameLayout root holding a single required RecyclerView, which bind
 * looks up after either inflate overload builds the tree; a missing list makes bind throw.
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
 * Binding for R.layout.fragment_agrupe.
 */
public final class FragmentAgrupeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView grupeNoveList;

  private FragmentAgrupeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView grupeNoveList) {
    this.rootView = rootView;
    this.grupeNoveList = grupeNoveList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgrupeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgrupeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the FrameLayout root; parent, if given, only lends
    // layout params until the explicit addView.
    View root = inflater.inflate(R.layout.fragment_agrupe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgrupeBinding bind(@NonNull View rootView) {
    int id;
    // A null list breaks out here with id still holding its id.
    missingId: {
      id = R.id.grupe_nove_list;
      RecyclerView grupeNoveList = ViewBindings.findChildViewById(rootView, id);
      if (grupeNoveList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentAgrupeBinding((FrameLayout) rootView, grupeNoveList);
    }
    // The message ends in the list's resource name, :id/grupe_nove_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
