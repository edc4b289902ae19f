/*
 * Typed view holder for activity_ainventura_stavke, whose CoordinatorLayout root is exposed both
 * as the root and as mojKoordinator. inflate builds the layout unattached, adds it to the parent
 * when asked, then calls bind. bind needs only the toolbar among the root's children and throws a
 * NullPointerException naming its id when the toolbar is absent.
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

public final class ActivityAinventuraStavkeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mojKoordinator;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAinventuraStavkeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mojKoordinator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mojKoordinator = mojKoordinator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAinventuraStavkeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAinventuraStavkeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added below only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_ainventura_stavke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAinventuraStavkeBinding bind(@NonNull View rootView) {
    // The root doubles as mojKoordinator; a root of any other type fails this cast with
    // ClassCastException.
    CoordinatorLayout mojKoordinator = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAinventuraStavkeBinding((CoordinatorLayout) rootView, mojKoordinator,
          toolbar);
    }
    // id is still R.id.toolbar here, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
