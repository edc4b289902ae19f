/*
 * Binds the artikal info layout, a CoordinatorLayout root with a toolbar. inflate builds the tree
 * and passes its root to bind. bind exposes the root also as coordinatorArtikalInfo and looks up
 * only the toolbar by id.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ActivityArtikalInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorArtikalInfo;

  @NonNull
  public final Toolbar toolbar;

  private ActivityArtikalInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorArtikalInfo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorArtikalInfo = coordinatorArtikalInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtikalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtikalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root rather than the parent, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.activity_artikal_info, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtikalInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root itself is this coordinator, so it is cast instead of searched for and cannot be
      // reported missing.
      CoordinatorLayout coordinatorArtikalInfo = (CoordinatorLayout) rootView;

      // The toolbar is the only id looked up, so the error message can only ever name toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityArtikalInfoBinding((CoordinatorLayout) rootView, coordinatorArtikalInfo,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
