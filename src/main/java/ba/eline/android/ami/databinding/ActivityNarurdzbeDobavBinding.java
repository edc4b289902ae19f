/*
 * Binds the views of the activity_narurdzbe_dobav layout to typed fields: a list, a swipe-refresh
 * container and a toolbar under a root CoordinatorLayout. inflate builds the tree and hands its
 * root to bind, which checks each required child in turn and throws a NullPointerException naming
 * the first one absent. The root is exposed both through getRoot and as coordinatorNarDobav.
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

public final class ActivityNarurdzbeDobavBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same instance as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorNarDobav;

  @NonNull
  public final RecyclerView narudzbedobavljacimaList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNarurdzbeDobavBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorNarDobav,
      @NonNull RecyclerView narudzbedobavljacimaList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorNarDobav = coordinatorNarDobav;
    this.narudzbedobavljacimaList = narudzbedobavljacimaList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNarurdzbeDobavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNarurdzbeDobavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the inflater take
    // layout params from the parent without attaching twice. An attachToParent of true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_narurdzbe_dobav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNarurdzbeDobavBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    CoordinatorLayout coordinatorNarDobav = (CoordinatorLayout) rootView;

    int id;
    // Each null result breaks out here with id still set to the failed lookup, so the order below
    // decides which view is reported when several are absent.
    missingId: {
      id = R.id.narudzbedobavljacima_list;
      RecyclerView narudzbedobavljacimaList = ViewBindings.findChildViewById(rootView, id);
      if (narudzbedobavljacimaList == null) {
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

      return new ActivityNarurdzbeDobavBinding((CoordinatorLayout) rootView, coordinatorNarDobav,
          narudzbedobavljacimaList, swipeRefreshLayout, toolbar);
    }
    // For example, with the list and swipe layout present but no toolbar, id is R.id.toolbar and
    // the exception text ends with a name like package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
