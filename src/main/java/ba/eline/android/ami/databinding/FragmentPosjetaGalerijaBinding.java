/*
 * Wraps the fragment_posjeta_galerija layout, giving typed access to its FrameLayout root, the
 * slikeList RecyclerView and the SwipeRefreshLayout. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves both views and builds the object only if both exist, so callers
 * can use the fields without null checks.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

/**
 * Every field is final and non-null once constructed.
 */
public final class FragmentPosjetaGalerijaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView slikeList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; bind is the only caller, after both lookups have succeeded.
   */
  private FragmentPosjetaGalerijaBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView slikeList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.slikeList = slikeList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPosjetaGalerijaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosjetaGalerijaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own view, then attaches only on
    // request. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_posjeta_galerija, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up slike_list before swipe_refresh_layout. If slike_list is missing, the second lookup
   * never runs and the exception names slike_list. The XML ids use underscores while the fields
   * are camelCase.
   */
  @NonNull
  public static FragmentPosjetaGalerijaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.slike_list;
      RecyclerView slikeList = ViewBindings.findChildViewById(rootView, id);
      if (slikeList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when both views exist. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentPosjetaGalerijaBinding((FrameLayout) rootView, slikeList,
          swipeRefreshLayout);
    }
    // The message carries the resource name in package:type/entry form rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
