/*
 * Binds the activity_top_gk layout to typed fields: a BottomNavigationView, a PieChart, a
 * SwipeRefreshLayout, a toolbar and a RecyclerView, held by a CoordinatorLayout root. inflate
 * creates the tree and delegates to bind. bind resolves each child by id in turn and either builds
 * the holder or throws, naming the first id it could not find. The fields are final and set only
 * by the private constructor.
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

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityTopGkBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the root view itself, the same object that getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout koordinatorTop;

  @NonNull
  public final BottomNavigationView navigation;

  /**
   * A PieChart from the charting library is bound like any other view; bind only checks that the
   * id exists and that its type is assignable.
   */
  @NonNull
  public final PieChart pieChartTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView topList;

  /**
   * Called only from bind once every child is non-null; koordinatorTop and rootView are the same
   * instance.
   */
  private ActivityTopGkBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout koordinatorTop, @NonNull BottomNavigationView navigation,
      @NonNull PieChart pieChartTop, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull RecyclerView topList) {
    this.rootView = rootView;
    this.koordinatorTop = koordinatorTop;
    this.navigation = navigation;
    this.pieChartTop = pieChartTop;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.topList = topList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopGkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopGkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root rather than parent. attachToParent
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_top_gk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopGkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Cast first, so a root that is not a CoordinatorLayout throws ClassCastException before any
      // child is examined.
      CoordinatorLayout koordinatorTop = (CoordinatorLayout) rootView;

      // Lookups run in this order: navigation, pie_chart_top, swipe_refresh_layout, toolbar,
      // top_list. The first null among them is the id reported.
      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.pie_chart_top;
      PieChart pieChartTop = ViewBindings.findChildViewById(rootView, id);
      if (pieChartTop == null) {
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

      id = R.id.top_list;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      return new ActivityTopGkBinding((CoordinatorLayout) rootView, koordinatorTop, navigation,
          pieChartTop, swipeRefreshLayout, toolbar, topList);
    }
    // Reached only by a break. If pie_chart_top is missing but navigation is present, the message
    // names pie_chart_top's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
