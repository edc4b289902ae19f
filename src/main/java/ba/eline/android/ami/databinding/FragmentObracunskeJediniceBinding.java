/*
 * Binds the fragment_obracunske_jedinice layout, whose FrameLayout root must contain one
 * RecyclerView. The one-argument inflate forwards to the three-argument one with no parent. That
 * overload inflates the layout detached, optionally adds it to the parent and passes the inflated
 * root to bind. bind returns a binding that holds the root and the list, or throws a
 * NullPointerException naming the missing id.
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

public final class FragmentObracunskeJediniceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView obracunskejediniceList;

  private FragmentObracunskeJediniceBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView obracunskejediniceList) {
    this.rootView = rootView;
    this.obracunskejediniceList = obracunskejediniceList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObracunskeJediniceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObracunskeJediniceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root rather than the parent, so bind
    // receives the view that really holds obracunskejedinice_list.
    View root = inflater.inflate(R.layout.fragment_obracunske_jedinice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObracunskeJediniceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // There is one required view, so a null lookup skips the return and falls through to the
    // throw.
    missingId: {
      id = R.id.obracunskejedinice_list;
      RecyclerView obracunskejediniceList = ViewBindings.findChildViewById(rootView, id);
      if (obracunskejediniceList == null) {
        break missingId;
      }

      return new FragmentObracunskeJediniceBinding((FrameLayout) rootView, obracunskejediniceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
