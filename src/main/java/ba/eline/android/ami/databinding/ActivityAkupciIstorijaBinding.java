/*
 * Binds the akupci istorija layout, a CoordinatorLayout root holding a toolbar, bottom navigation,
 * a swipe-refresh container and a RecyclerView. The inflate overloads build the tree and hand its
 * root to bind. bind resolves each child by id and fails on the first one it cannot find. The root
 * is exposed twice, through getRoot and through coordinatorIstorijaKupca.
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

public final class ActivityAkupciIstorijaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorIstorijaKupca;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final RecyclerView predracunList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAkupciIstorijaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorIstorijaKupca,
      @NonNull BottomNavigationView navigation, @NonNull RecyclerView predracunList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorIstorijaKupca = coordinatorIstorijaKupca;
    this.navigation = navigation;
    this.predracunList = predracunList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAkupciIstorijaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAkupciIstorijaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root rather than the parent, since bind casts
    // that root to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_akupci_istorija, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAkupciIstorijaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root view is this coordinator itself, so it is cast instead of looked up and has no
      // missing-id case.
      CoordinatorLayout coordinatorIstorijaKupca = (CoordinatorLayout) rootView;

      // Lookups run navigation, predracun_list, swipe_refresh_layout, then toolbar; if both
      // navigation and toolbar are absent, the message names navigation.
      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.predracun_list;
      RecyclerView predracunList = ViewBindings.findChildViewById(rootView, id);
      if (predracunList == null) {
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

      // rootView and coordinatorIstorijaKupca receive the same object, so changes made through
      // either field affect the same view.
      return new ActivityAkupciIstorijaBinding((CoordinatorLayout) rootView,
          coordinatorIstorijaKupca, navigation, predracunList, swipeRefreshLayout, toolbar);
    }
    // The id left in the variable is the one that failed, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
