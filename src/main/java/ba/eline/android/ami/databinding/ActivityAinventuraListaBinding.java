/*
 * Typed view holder for activity_ainventura_lista: a CoordinatorLayout root with a RecyclerView, a
 * SwipeRefreshLayout and a Toolbar. inflate builds the layout unattached, adds it to the parent
 * when asked, and hands it to bind. bind must find all three children by id before it constructs
 * the binding.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ActivityAinventuraListaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView inventureList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAinventuraListaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView inventureList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.inventureList = inventureList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAinventuraListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAinventuraListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, and the check below does the adding instead, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ainventura_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAinventuraListaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing view's id for the error text; the
    // order is list, refresh layout, then toolbar.
    missingId: {
      id = R.id.inventure_list;
      RecyclerView inventureList = ViewBindings.findChildViewById(rootView, id);
      if (inventureList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a CoordinatorLayout raises
      // ClassCastException only after all three lookups succeed.
      return new ActivityAinventuraListaBinding((CoordinatorLayout) rootView, inventureList,
          swipeRefreshLayout, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
