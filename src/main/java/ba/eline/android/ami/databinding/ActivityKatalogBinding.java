/*
 * Binds the toolbar, spinner, swipe-to-refresh container and RecyclerView of activity_katalog
 * under a CoordinatorLayout root. The inflate overloads feed bind, which looks up the four ids in
 * a fixed order and builds the binding only when all exist. Otherwise it throws, naming the first
 * id not found.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

/**
 * Binding for R.layout.activity_katalog.
 */
public final class ActivityKatalogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner spinnerSklad;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView katalogLista;

  private ActivityKatalogBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull Spinner spinnerSklad, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView katalogLista) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.spinnerSklad = spinnerSklad;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.katalogLista = katalogLista;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params while attach stays false, so the value handed to
    // bind is the inflated CoordinatorLayout rather than parent.
    View root = inflater.inflate(R.layout.activity_katalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKatalogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check jump past the constructor while id keeps the failing
    // lookup's id.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.spinnerSklad;
      Spinner spinnerSklad = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSklad == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.katalog_lista;
      RecyclerView katalogLista = ViewBindings.findChildViewById(rootView, id);
      if (katalogLista == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityKatalogBinding((CoordinatorLayout) rootView, toolbar, spinnerSklad,
          swipeRefreshLayout, katalogLista);
    }
    // If both swipe_refresh_layout and katalog_lista were missing, only swipe_refresh_layout is
    // named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
