/*
 * Binds the views of the activity_nar_dobav_stavke layout to typed fields. The inflate methods
 * build the view tree and pass its root to bind, which looks up each required child by ID and
 * either returns a filled binding or throws a NullPointerException naming the first child it could
 * not find. The root CoordinatorLayout is held twice, privately as rootView and publicly as
 * coordinatorNarStavke.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityNarDobavStavkeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, since bind takes it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorNarStavke;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final RecyclerView stavkeNarList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText unosBarkodaSifre;

  private ActivityNarDobavStavkeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorNarStavke, @NonNull BottomNavigationView navigation,
      @NonNull RecyclerView stavkeNarList, @NonNull Toolbar toolbar,
      @NonNull EditText unosBarkodaSifre) {
    this.rootView = rootView;
    this.coordinatorNarStavke = coordinatorNarStavke;
    this.navigation = navigation;
    this.stavkeNarList = stavkeNarList;
    this.toolbar = toolbar;
    this.unosBarkodaSifre = unosBarkodaSifre;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNarDobavStavkeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNarDobavStavkeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nar_dobav_stavke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNarDobavStavkeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    CoordinatorLayout coordinatorNarStavke = (CoordinatorLayout) rootView;

    // The cast just above runs before any lookup, so a root that is not a CoordinatorLayout fails
    // with ClassCastException, not with the missing-view error.
    int id;
    missingId: {
      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.stavke_nar_list;
      RecyclerView stavkeNarList = ViewBindings.findChildViewById(rootView, id);
      if (stavkeNarList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unosBarkoda_Sifre;
      EditText unosBarkodaSifre = ViewBindings.findChildViewById(rootView, id);
      if (unosBarkodaSifre == null) {
        break missingId;
      }

      return new ActivityNarDobavStavkeBinding((CoordinatorLayout) rootView, coordinatorNarStavke,
          navigation, stavkeNarList, toolbar, unosBarkodaSifre);
    }
    // If navigation is found but stavke_nar_list is not, id still holds R.id.stavke_nar_list, and
    // the message ends with its name, of the form package:id/stavke_nar_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
