/*
 * Typed view holder for the activity_adobavljaci layout: inflate builds the layout unattached,
 * adds it to the parent when asked, then hands the root to bind. bind looks up the single required
 * toolbar among the root's children and wraps it together with the root. The root also serves as
 * the coordinator field, so both fields refer to the same CoordinatorLayout. A missing toolbar
 * makes bind throw a NullPointerException that names the resource instead of returning a partial
 * binding.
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

public final class ActivityAdobavljaciBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorDobavljaci;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAdobavljaciBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorDobavljaci, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorDobavljaci = coordinatorDobavljaci;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdobavljaciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdobavljaciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the check below adds the root exactly once; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_adobavljaci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdobavljaciBinding bind(@NonNull View rootView) {
    // The root is cast directly, so a layout whose root is not a CoordinatorLayout fails here with
    // ClassCastException.
    CoordinatorLayout coordinatorDobavljaci = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAdobavljaciBinding((CoordinatorLayout) rootView, coordinatorDobavljaci,
          toolbar);
    }
    // id still holds the id of the failed lookup, so the message names the missing toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
