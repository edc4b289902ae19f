/*
 * Binds the amain layout, a CoordinatorLayout root with a LinearLayout container and a toolbar.
 * inflate builds the tree and bind resolves the two children by id, throwing on the first one not
 * found. Only then does the private constructor store them.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ActivityAmainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout najglavnijiKontejner;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAmainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout najglavnijiKontejner, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.najglavnijiKontejner = najglavnijiKontejner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout's own root, which bind casts, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_amain, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The container is checked before the toolbar, so if both are absent the message names
      // najglavnijiKontejner.
      id = R.id.najglavnijiKontejner;
      LinearLayout najglavnijiKontejner = ViewBindings.findChildViewById(rootView, id);
      if (najglavnijiKontejner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout causes ClassCastException here, after both children
      // were found.
      return new ActivityAmainBinding((CoordinatorLayout) rootView, najglavnijiKontejner, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
