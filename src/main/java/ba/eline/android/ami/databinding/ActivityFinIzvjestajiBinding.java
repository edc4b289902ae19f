/*
 * Binds the toolbar, tab layout, ViewPager2 and progress bar of activity_fin_izvjestaji under a
 * CoordinatorLayout root. Inflating leads into bind, which looks the four views up by id in order.
 * It returns a binding only if all are present, and otherwise throws with the first missing id's
 * name.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ba.eline.android.ami.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_fin_izvjestaji.
 */
public final class ActivityFinIzvjestajiBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPagerFin;

  @NonNull
  public final ProgressBar loading;

  private ActivityFinIzvjestajiBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPagerFin,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabs = tabs;
    this.viewPagerFin = viewPagerFin;
    this.loading = loading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinIzvjestajiBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root keeps no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinIzvjestajiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout's own root, which bind needs; when asked,
    // that root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_fin_izvjestaji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinIzvjestajiBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the view that was not found; the throw below uses
    // it.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager_fin;
      ViewPager2 viewPagerFin = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFin == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout assumes the layout root has that type.
      return new ActivityFinIzvjestajiBinding((CoordinatorLayout) rootView, toolbar, tabs,
          viewPagerFin, loading);
    }
    // For example, a missing tabs view gives a message ending in its resource name, :id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
