/*
 * Binds the content_finansije_dashboard layout, whose root is a DashboardLayout, to six Button
 * fields. inflate creates the tree and hands it to bind, which looks the buttons up by ID one
 * after another. It builds a binding only when all six exist; otherwise it throws, naming the
 * first one absent. getRoot returns the DashboardLayout itself, so callers get that type without a
 * cast.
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

public final class ContentFinansijeDashboardBinding implements ViewBinding {
  /**
   * Typed as DashboardLayout rather than a plain ViewGroup because the constructor receives the
   * root already cast to that class.
   */
  @NonNull
  private final DashboardLayout rootView;

  @NonNull
  public final Button btnDashDobavljaci;

  @NonNull
  public final Button btnDashGk;

  @NonNull
  public final Button btnDashInfo;

  @NonNull
  public final Button btnDashKupci;

  @NonNull
  public final Button btnDashStatistika;

  @NonNull
  public final Button btnDashTemp;

  private ContentFinansijeDashboardBinding(@NonNull DashboardLayout rootView,
      @NonNull Button btnDashDobavljaci, @NonNull Button btnDashGk, @NonNull Button btnDashInfo,
      @NonNull Button btnDashKupci, @NonNull Button btnDashStatistika,
      @NonNull Button btnDashTemp) {
    this.rootView = rootView;
    this.btnDashDobavljaci = btnDashDobavljaci;
    this.btnDashGk = btnDashGk;
    this.btnDashInfo = btnDashInfo;
    this.btnDashKupci = btnDashKupci;
    this.btnDashStatistika = btnDashStatistika;
    this.btnDashTemp = btnDashTemp;
  }

  @Override
  @NonNull
  public DashboardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFinansijeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFinansijeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root after inflating keeps bind working on the layout root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_finansije_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFinansijeDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. If btn_dash_gk and btn_dash_temp were
    // both missing, id would hold btn_dash_gk when the break fires, and btn_dash_temp would never
    // be checked.
    missingId: {
      id = R.id.btn_dash_dobavljaci;
      Button btnDashDobavljaci = ViewBindings.findChildViewById(rootView, id);
      if (btnDashDobavljaci == null) {
        break missingId;
      }

      id = R.id.btn_dash_gk;
      Button btnDashGk = ViewBindings.findChildViewById(rootView, id);
      if (btnDashGk == null) {
        break missingId;
      }

      id = R.id.btn_dash_info;
      Button btnDashInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDashInfo == null) {
        break missingId;
      }

      id = R.id.btn_dash_kupci;
      Button btnDashKupci = ViewBindings.findChildViewById(rootView, id);
      if (btnDashKupci == null) {
        break missingId;
      }

      id = R.id.btn_dash_statistika;
      Button btnDashStatistika = ViewBindings.findChildViewById(rootView, id);
      if (btnDashStatistika == null) {
        break missingId;
      }

      id = R.id.btn_dash_temp;
      Button btnDashTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnDashTemp == null) {
        break missingId;
      }

      // Reached only with all six buttons found; a root of another class fails this cast with
      // ClassCastException.
      return new ContentFinansijeDashboardBinding((DashboardLayout) rootView, btnDashDobavljaci,
          btnDashGk, btnDashInfo, btnDashKupci, btnDashStatistika, btnDashTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
