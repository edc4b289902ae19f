/*
 * Typed view holder for activity_adobavljaci_dashboard, whose root is a DashboardLayout holding
 * five buttons. inflate loads the layout without attaching it, optionally adds it to the given
 * parent, and passes the root to bind. bind looks up each button by id in a fixed order and builds
 * the binding only when all five are found. The first missing button stops the lookups and becomes
 * a NullPointerException that names that id.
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

public final class ActivityAdobavljaciDashboardBinding implements ViewBinding {
  @NonNull
  private final DashboardLayout rootView;

  @NonNull
  public final Button btnDashArtikalinfo;

  @NonNull
  public final Button btnDashInventura;

  @NonNull
  public final Button btnDashKontrolaIzlaza;

  @NonNull
  public final Button btnDashPomdoks;

  @NonNull
  public final Button btnDashUlazi;

  private ActivityAdobavljaciDashboardBinding(@NonNull DashboardLayout rootView,
      @NonNull Button btnDashArtikalinfo, @NonNull Button btnDashInventura,
      @NonNull Button btnDashKontrolaIzlaza, @NonNull Button btnDashPomdoks,
      @NonNull Button btnDashUlazi) {
    this.rootView = rootView;
    this.btnDashArtikalinfo = btnDashArtikalinfo;
    this.btnDashInventura = btnDashInventura;
    this.btnDashKontrolaIzlaza = btnDashKontrolaIzlaza;
    this.btnDashPomdoks = btnDashPomdoks;
    this.btnDashUlazi = btnDashUlazi;
  }

  @Override
  @NonNull
  public DashboardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdobavljaciDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdobavljaciDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root is added once by the check below; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_adobavljaci_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdobavljaciDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to that lookup's resource,
    // so the code after the block knows which view was missing.
    missingId: {
      // Lookups run in the order artikalinfo, inventura, kontrolaIzlaza, pomdoks, ulazi; if
      // inventura is absent, id ends as R.id.btn_dash_inventura and the last three are never
      // searched.
      id = R.id.btn_dash_artikalinfo;
      Button btnDashArtikalinfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDashArtikalinfo == null) {
        break missingId;
      }

      id = R.id.btn_dash_inventura;
      Button btnDashInventura = ViewBindings.findChildViewById(rootView, id);
      if (btnDashInventura == null) {
        break missingId;
      }

      id = R.id.btn_dash_kontrolaIzlaza;
      Button btnDashKontrolaIzlaza = ViewBindings.findChildViewById(rootView, id);
      if (btnDashKontrolaIzlaza == null) {
        break missingId;
      }

      id = R.id.btn_dash_pomdoks;
      Button btnDashPomdoks = ViewBindings.findChildViewById(rootView, id);
      if (btnDashPomdoks == null) {
        break missingId;
      }

      id = R.id.btn_dash_ulazi;
      Button btnDashUlazi = ViewBindings.findChildViewById(rootView, id);
      if (btnDashUlazi == null) {
        break missingId;
      }

      // The root is cast to DashboardLayout only here, after every button has been found.
      return new ActivityAdobavljaciDashboardBinding((DashboardLayout) rootView,
          btnDashArtikalinfo, btnDashInventura, btnDashKontrolaIzlaza, btnDashPomdoks,
          btnDashUlazi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
