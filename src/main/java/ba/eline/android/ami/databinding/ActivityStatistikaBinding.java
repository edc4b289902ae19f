/*
 * Binds the activity_statistika layout to typed fields. The inflate overloads create the view tree
 * and pass it to bind. bind looks up each required child by id and then either builds the holder
 * or throws, naming the first id it could not find. The root must be a CoordinatorLayout, and
 * every field is set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ActivityStatistikaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * koordinatorStatistike is the root view itself rather than a child, so it and getRoot() return
   * the same object.
   */
  @NonNull
  public final CoordinatorLayout koordinatorStatistike;

  @NonNull
  public final RecyclerView statistikaList;

  @NonNull
  public final Toolbar toolbar;

  private ActivityStatistikaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout koordinatorStatistike, @NonNull RecyclerView statistikaList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.koordinatorStatistike = koordinatorStatistike;
    this.statistikaList = statistikaList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatistikaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatistikaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root, which bind needs;
    // it would otherwise return parent. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_statistika, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatistikaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Throws ClassCastException, before any lookup, if the layout root is another view type.
      CoordinatorLayout koordinatorStatistike = (CoordinatorLayout) rootView;

      id = R.id.statistika_list;
      RecyclerView statistikaList = ViewBindings.findChildViewById(rootView, id);
      if (statistikaList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityStatistikaBinding((CoordinatorLayout) rootView, koordinatorStatistike,
          statistikaList, toolbar);
    }
    // Reached only through a break, so id holds the first lookup that came back null. For example,
    // a tree that has statistika_list but no toolbar reports the toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
