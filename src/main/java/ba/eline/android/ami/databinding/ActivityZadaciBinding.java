/*
 * Binds the activity_zadaci layout to typed fields for a BottomNavigationView, a
 * SwipeRefreshLayout, a toolbar and a RecyclerView. inflate creates the tree and passes it to
 * bind. bind looks up the four children in order and either builds the holder or throws, naming
 * the first id it could not find. Unlike layouts whose root doubles as a field, the root here is
 * exposed only through getRoot().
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

public final class ActivityZadaciBinding implements ViewBinding {
  /**
   * The root is kept only here; there is no public field for it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView zadaciListRecicler;

  /**
   * Reached only from bind with four non-null children.
   */
  private ActivityZadaciBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView navigation, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull RecyclerView zadaciListRecicler) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.zadaciListRecicler = zadaciListRecicler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZadaciBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZadaciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root for bind. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_zadaci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZadaciBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // No cast precedes the lookups. A root that is not a CoordinatorLayout is detected only
      // after all four children are found, when the constructor call casts it.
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

      id = R.id.zadaci_list_recicler;
      RecyclerView zadaciListRecicler = ViewBindings.findChildViewById(rootView, id);
      if (zadaciListRecicler == null) {
        break missingId;
      }

      // This cast is the only root type check. A wrong root type surfaces here as
      // ClassCastException, but a missing child is reported first if there is one.
      return new ActivityZadaciBinding((CoordinatorLayout) rootView, navigation, swipeRefreshLayout,
          toolbar, zadaciListRecicler);
    }
    // id holds the first lookup that returned null. For example, if swipe_refresh_layout is
    // absent, the message names it even when zadaci_list_recicler is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
