/*
 * Wraps the view tree of layout fragment_dnevniizvjest_danas, a FrameLayout root with one required
 * RecyclerView. Either inflate overload funnels into bind. bind returns a binding only when the
 * list is found under the root and throws otherwise, so izvjestajDanasList is never null on a
 * returned instance.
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

public final class FragmentDnevniizvjestDanasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView izvjestajDanasList;

  private FragmentDnevniizvjestDanasBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView izvjestajDanasList) {
    this.rootView = rootView;
    this.izvjestajDanasList = izvjestajDanasList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDnevniizvjestDanasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDnevniizvjestDanasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from it without attaching.
    // The manual addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dnevniizvjest_danas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDnevniizvjestDanasBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.izvjestaj_danas_list;
      RecyclerView izvjestajDanasList = ViewBindings.findChildViewById(rootView, id);
      if (izvjestajDanasList == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after the child is found. If the root has another type, this
      // throws ClassCastException instead of the missing-view error.
      return new FragmentDnevniizvjestDanasBinding((FrameLayout) rootView, izvjestajDanasList);
    }
    // The only path here is the break, so id is izvjestaj_danas_list. getResourceName renders it
    // as package:id/entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
