/*
 * Wraps the inflated akupci dashboard layout, whose root is a DashboardLayout, and holds direct
 * references to its six buttons. Both inflate overloads build the view tree and pass its root to
 * bind. bind can also be called on a tree inflated elsewhere. It looks up each button by id and
 * only then calls the private constructor. The fields are final and set once, so a binding keeps
 * pointing at the tree it was created from.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;
import ba.eline.android.ami.uiNovi.DashboardLayout;

public final class ActivityAkupciDashboardBinding implements ViewBinding {
  @NonNull
  private final DashboardLayout rootView;

  @NonNull
  public final Button btnDashDnevniizvjestaj;

  @NonNull
  public final Button btnDashIstorija;

  @NonNull
  public final Button btnDashKatalog;

  @NonNull
  public final Button btnDashNarudzba;

  @NonNull
  public final Button btnDashPosjeta;

  @NonNull
  public final Button btnDashPredracun;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null button, which is
   * what allows all fields to be marked NonNull.
   */
  private ActivityAkupciDashboardBinding(@NonNull DashboardLayout rootView,
      @NonNull Button btnDashDnevniizvjestaj, @NonNull Button btnDashIstorija,
      @NonNull Button btnDashKatalog, @NonNull Button btnDashNarudzba,
      @NonNull Button btnDashPosjeta, @NonNull Button btnDashPredracun) {
    this.rootView = rootView;
    this.btnDashDnevniizvjestaj = btnDashDnevniizvjestaj;
    this.btnDashIstorija = btnDashIstorija;
    this.btnDashKatalog = btnDashKatalog;
    this.btnDashNarudzba = btnDashNarudzba;
    this.btnDashPosjeta = btnDashPosjeta;
    this.btnDashPredracun = btnDashPredracun;
  }

  @Override
  @NonNull
  public DashboardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAkupciDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAkupciDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is the view bind needs to cast; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_akupci_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAkupciDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Buttons are checked in this order, so if several are missing, only the first one reached
      // is named in the error.
      id = R.id.btn_dash_dnevniizvjestaj;
      Button btnDashDnevniizvjestaj = ViewBindings.findChildViewById(rootView, id);
      if (btnDashDnevniizvjestaj == null) {
        break missingId;
      }

      id = R.id.btn_dash_istorija;
      Button btnDashIstorija = ViewBindings.findChildViewById(rootView, id);
      if (btnDashIstorija == null) {
        break missingId;
      }

      id = R.id.btn_dash_katalog;
      Button btnDashKatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnDashKatalog == null) {
        break missingId;
      }

      id = R.id.btn_dash_narudzba;
      Button btnDashNarudzba = ViewBindings.findChildViewById(rootView, id);
      if (btnDashNarudzba == null) {
        break missingId;
      }

      id = R.id.btn_dash_posjeta;
      Button btnDashPosjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnDashPosjeta == null) {
        break missingId;
      }

      id = R.id.btn_dash_predracun;
      Button btnDashPredracun = ViewBindings.findChildViewById(rootView, id);
      if (btnDashPredracun == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a DashboardLayout, even when every
      // button id was found under it.
      return new ActivityAkupciDashboardBinding((DashboardLayout) rootView,
          btnDashDnevniizvjestaj, btnDashIstorija, btnDashKatalog, btnDashNarudzba,
          btnDashPosjeta, btnDashPredracun);
    }
    // getResourceName returns the full package:id/entry form, so a missing katalog button gives a
    // message ending in id/btn_dash_katalog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
