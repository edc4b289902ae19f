/*
 * Inflates and wraps a layout whose FrameLayout root holds one RecyclerView, giving callers typed
 * access to that list. inflate builds the view and hands it to bind, which looks the list up by id
 * and throws NullPointerException naming the id if it is absent.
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
 * Holds the root and its single list; both references are fixed once bind succeeds.
 */
public final class FragmentRobnoRealizacijaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView realizacijaList;

  private FragmentRobnoRealizacijaBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView realizacijaList) {
    this.rootView = rootView;
    this.realizacijaList = realizacijaList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobnoRealizacijaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobnoRealizacijaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching, when asked, is
    // done by hand on the next lines, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_robno_realizacija, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobnoRealizacijaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.realizacija_list;
      RecyclerView realizacijaList = ViewBindings.findChildViewById(rootView, id);
      if (realizacijaList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different top element fails here with
      // ClassCastException.
      return new FragmentRobnoRealizacijaBinding((FrameLayout) rootView, realizacijaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
