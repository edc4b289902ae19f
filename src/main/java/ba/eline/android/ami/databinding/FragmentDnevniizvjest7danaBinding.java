/*
 * Wraps the view tree of layout fragment_dnevniizvjest_7dana, a FrameLayout root holding one
 * required RecyclerView. Both inflate overloads end in bind. bind looks the list up under the root
 * and builds the binding only if it is found, so no instance ever holds a null list.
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

public final class FragmentDnevniizvjest7danaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView izvjestaj7danaList;

  private FragmentDnevniizvjest7danaBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView izvjestaj7danaList) {
    this.rootView = rootView;
    this.izvjestaj7danaList = izvjestaj7danaList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDnevniizvjest7danaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDnevniizvjest7danaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dnevniizvjest_7dana, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDnevniizvjest7danaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.izvjestaj_7dana_list;
      RecyclerView izvjestaj7danaList = ViewBindings.findChildViewById(rootView, id);
      if (izvjestaj7danaList == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the lookup succeeds. A root of any other type throws
      // ClassCastException here.
      return new FragmentDnevniizvjest7danaBinding((FrameLayout) rootView, izvjestaj7danaList);
    }
    // Reached only by the break, with id still holding izvjestaj_7dana_list. getResourceName turns
    // it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
