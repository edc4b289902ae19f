/*
 * Binds the activity_novi_pomocni_dok layout's floating action button and toolbar, plus its root
 * CoordinatorLayout, to fields. inflate builds the tree and passes the root to bind, which looks
 * up fab and then toolbar and throws a NullPointerException naming the first one absent.
 * pomdokCoordinator and getRoot return the same root object.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityNoviPomocniDokBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Not a separate child: bind assigns the root view here.
   */
  @NonNull
  public final CoordinatorLayout pomdokCoordinator;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNoviPomocniDokBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull CoordinatorLayout pomdokCoordinator,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.pomdokCoordinator = pomdokCoordinator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoviPomocniDokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoviPomocniDokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the optional parent only shapes the layout params. An
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_novi_pomocni_dok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoviPomocniDokBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException only once fab has been found.
      CoordinatorLayout pomdokCoordinator = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNoviPomocniDokBinding((CoordinatorLayout) rootView, fab, pomdokCoordinator,
          toolbar);
    }
    // If fab exists but toolbar does not, id is R.id.toolbar and the message ends with a name like
    // package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
