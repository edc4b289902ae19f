/*
 * Binds activity_kontrola_izlaza, whose only required view is the toolbar, under a
 * CoordinatorLayout root; inflate builds the tree, and bind returns the binding or throws if the
 * toolbar is absent.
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

/**
 * Binding for R.layout.activity_kontrola_izlaza.
 */
public final class ActivityKontrolaIzlazaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityKontrolaIzlazaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKontrolaIzlazaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKontrolaIzlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root; it is added to parent by hand only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kontrola_izlaza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKontrolaIzlazaBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup the block is kept, so the throw below has id set when the toolbar
    // is missing.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout for this cast.
      return new ActivityKontrolaIzlazaBinding((CoordinatorLayout) rootView, toolbar);
    }
    // The message names the toolbar id, the only one that can be missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
