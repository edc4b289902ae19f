/*
 * Typed view holder for activity_aistorija_artikala: a CoordinatorLayout root, exposed again as
 * coordinatorIstorijaArtikala, containing a RecyclerView, a BottomNavigationView, a
 * SwipeRefreshLayout and a Toolbar. inflate builds the layout unattached, adds it to the parent
 * when asked, and passes it to bind. bind looks up the four children in order and builds the
 * binding only when all of them exist. Otherwise it throws a NullPointerException that names the
 * first one missing.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityAistorijaArtikalaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorIstorijaArtikala;

  @NonNull
  public final RecyclerView istorijaartikalaList;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAistorijaArtikalaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorIstorijaArtikala,
      @NonNull RecyclerView istorijaartikalaList, @NonNull BottomNavigationView navigation,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorIstorijaArtikala = coordinatorIstorijaArtikala;
    this.istorijaartikalaList = istorijaartikalaList;
    this.navigation = navigation;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAistorijaArtikalaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAistorijaArtikalaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so that the explicit addView below is the only attach; a
    // null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.activity_aistorija_artikala, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAistorijaArtikalaBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of the wrong type fails with ClassCastException even when
    // every child is present.
    CoordinatorLayout coordinatorIstorijaArtikala = (CoordinatorLayout) rootView;

    int id;
    // id is updated before each lookup, so a break carries the failing view's id: list,
    // navigation, refresh layout, then toolbar.
    missingId: {
      id = R.id.istorijaartikala_list;
      RecyclerView istorijaartikalaList = ViewBindings.findChildViewById(rootView, id);
      if (istorijaartikalaList == null) {
        break missingId;
      }

      // The bottom navigation must exist in this layout; if it is missing, the refresh layout and
      // toolbar are never searched.
      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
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

      return new ActivityAistorijaArtikalaBinding((CoordinatorLayout) rootView,
          coordinatorIstorijaArtikala, istorijaartikalaList, navigation, swipeRefreshLayout,
          toolbar);
    }
    // getResourceName converts the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
