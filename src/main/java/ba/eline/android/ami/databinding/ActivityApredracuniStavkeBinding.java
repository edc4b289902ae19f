/*
 * Binds the apredracuni stavke layout, a CoordinatorLayout root with a floating action button, a
 * RecyclerView for the items and a toolbar. inflate builds the tree and hands the root to bind.
 * bind resolves the three children by id and takes the root as mojKoordinator. A missing child
 * ends in a NullPointerException naming the first absent id.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityApredracuniStavkeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CoordinatorLayout mojKoordinator;

  @NonNull
  public final RecyclerView stavkeList;

  @NonNull
  public final Toolbar toolbar;

  private ActivityApredracuniStavkeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull CoordinatorLayout mojKoordinator,
      @NonNull RecyclerView stavkeList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.mojKoordinator = mojKoordinator;
    this.stavkeList = stavkeList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApredracuniStavkeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApredracuniStavkeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root rather than the parent, so bind can cast
    // it.
    View root = inflater.inflate(R.layout.activity_apredracuni_stavke, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApredracuniStavkeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // fab is checked first, then stavke_list, then toolbar; only the first missing id reaches
      // the message.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root is this coordinator itself, so it is cast rather than looked up, and
      // mojKoordinator ends up the same object as rootView.
      CoordinatorLayout mojKoordinator = (CoordinatorLayout) rootView;

      id = R.id.stavke_list;
      RecyclerView stavkeList = ViewBindings.findChildViewById(rootView, id);
      if (stavkeList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityApredracuniStavkeBinding((CoordinatorLayout) rootView, fab, mojKoordinator,
          stavkeList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
