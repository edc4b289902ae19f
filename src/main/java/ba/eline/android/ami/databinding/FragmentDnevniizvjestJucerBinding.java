/*
 * Wraps layout fragment_dnevniizvjest_jucer, a FrameLayout root with a single required
 * RecyclerView. The inflate overloads inflate the tree and pass it to bind. bind finds the list
 * under the root, then either builds the binding or throws NullPointerException naming the missing
 * id.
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

public final class FragmentDnevniizvjestJucerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView izvjestajJucerList;

  private FragmentDnevniizvjestJucerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView izvjestajJucerList) {
    this.rootView = rootView;
    this.izvjestajJucerList = izvjestajJucerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDnevniizvjestJucerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDnevniizvjestJucerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is always false. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dnevniizvjest_jucer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDnevniizvjestJucerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.izvjestaj_jucer_list;
      RecyclerView izvjestajJucerList = ViewBindings.findChildViewById(rootView, id);
      if (izvjestajJucerList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once the list is found. A root of another type throws
      // ClassCastException at this point.
      return new FragmentDnevniizvjestJucerBinding((FrameLayout) rootView, izvjestajJucerList);
    }
    // Only reached through the break, so id is izvjestaj_jucer_list. getResourceName gives its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
