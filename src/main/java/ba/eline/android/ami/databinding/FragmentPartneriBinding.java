/*
 * Wraps the fragment_partneri layout, a FrameLayout root with a single RecyclerView, so callers
 * reach the list through a field instead of a manual lookup. inflate creates the view tree and
 * delegates to bind, which either returns the binding or throws when partneri_list is absent.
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

public final class FragmentPartneriBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView partneriList;

  /**
   * Private, and reached only from bind after partneri_list was found.
   */
  private FragmentPartneriBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView partneriList) {
    this.rootView = rootView;
    this.partneriList = partneriList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartneriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartneriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it is a separate step.
    View root = inflater.inflate(R.layout.fragment_partneri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartneriBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.partneri_list;
      RecyclerView partneriList = ViewBindings.findChildViewById(rootView, id);
      if (partneriList == null) {
        break missingId;
      }

      return new FragmentPartneriBinding((FrameLayout) rootView, partneriList);
    }
    // getResourceName renders the numeric id in package:type/name form, ending in
    // id/partneri_list, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
