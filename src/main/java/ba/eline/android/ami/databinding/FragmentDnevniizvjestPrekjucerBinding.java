/*
 * Wraps layout fragment_dnevniizvjest_prekjucer, a FrameLayout root holding one required
 * RecyclerView. Both inflate overloads inflate the tree and hand it to bind. bind searches below
 * the root for the list and returns a binding only when it exists; otherwise it throws
 * NullPointerException with the id's resource name.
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

public final class FragmentDnevniizvjestPrekjucerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView izvjestajPrekjucerList;

  private FragmentDnevniizvjestPrekjucerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView izvjestajPrekjucerList) {
    this.rootView = rootView;
    this.izvjestajPrekjucerList = izvjestajPrekjucerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDnevniizvjestPrekjucerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDnevniizvjestPrekjucerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attachToRoot is false. The later addView
    // does the attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dnevniizvjest_prekjucer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDnevniizvjestPrekjucerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.izvjestaj_prekjucer_list;
      RecyclerView izvjestajPrekjucerList = ViewBindings.findChildViewById(rootView, id);
      if (izvjestajPrekjucerList == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, after the list is found. Any other root type throws
      // ClassCastException here.
      return new FragmentDnevniizvjestPrekjucerBinding((FrameLayout) rootView, izvjestajPrekjucerList);
    }
    // Reached only via the break, so id is izvjestaj_prekjucer_list. getResourceName formats it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
