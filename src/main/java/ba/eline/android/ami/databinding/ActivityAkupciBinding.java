/*
 * Typed view holder for activity_akupci, whose CoordinatorLayout root is exposed both as the root
 * and as coordinatorKupci. inflate builds the layout unattached, adds it to the parent when asked,
 * then calls bind. bind needs only the toolbar child and throws a NullPointerException naming its
 * id when the toolbar is absent.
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

public final class ActivityAkupciBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorKupci;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAkupciBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorKupci, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorKupci = coordinatorKupci;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAkupciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAkupciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added below only when attachToParent is true, and the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_akupci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAkupciBinding bind(@NonNull View rootView) {
    // The root doubles as coordinatorKupci; a root of another type fails this cast with
    // ClassCastException.
    CoordinatorLayout coordinatorKupci = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAkupciBinding((CoordinatorLayout) rootView, coordinatorKupci, toolbar);
    }
    // id is still R.id.toolbar, the only lookup in bind that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
