/*
 * Binds the activity_tehnicki_pregledi_lista layout to typed fields for a SwipeRefreshLayout, a
 * RecyclerView and a toolbar under a CoordinatorLayout root. inflate builds the tree and passes it
 * to bind. bind casts the root, then looks up the three children in order and either constructs
 * the holder or throws, naming the first missing id.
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

public final class ActivityTehnickiPreglediListaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout mojKoordinator;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView tehnickiList;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTehnickiPreglediListaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mojKoordinator,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView tehnickiList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mojKoordinator = mojKoordinator;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tehnickiList = tehnickiList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTehnickiPreglediListaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTehnickiPreglediListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root for bind; attaching happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tehnicki_pregledi_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTehnickiPreglediListaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Done before any lookup, so a root of another type fails with ClassCastException before any
      // missing child can be reported.
      CoordinatorLayout mojKoordinator = (CoordinatorLayout) rootView;

      id = R.id.swipe_refresh_layout;
      // Only the id is checked here. A view with this id of an unrelated type throws
      // ClassCastException on assignment rather than taking the missingId path.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tehnicki_list;
      RecyclerView tehnickiList = ViewBindings.findChildViewById(rootView, id);
      if (tehnickiList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTehnickiPreglediListaBinding((CoordinatorLayout) rootView, mojKoordinator,
          swipeRefreshLayout, tehnickiList, toolbar);
    }
    // id names the first lookup that returned null. With both swipe_refresh_layout and
    // tehnicki_list absent, only swipe_refresh_layout is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
