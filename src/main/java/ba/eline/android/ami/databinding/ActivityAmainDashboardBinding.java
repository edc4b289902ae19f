/*
 * Wraps the amain dashboard layout, a DashboardLayout root holding six MaterialButtons. The
 * inflate overloads create the tree and pass its root to bind. bind finds each button by id and
 * builds the binding only if all six exist. Otherwise it throws with the name of the first missing
 * id, and no partial binding is ever returned.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;
import ba.eline.android.ami.uiNovi.DashboardLayout;

import com.google.android.material.button.MaterialButton;

public final class ActivityAmainDashboardBinding implements ViewBinding {
  @NonNull
  private final DashboardLayout rootView;

  @NonNull
  public final MaterialButton btnDashDobavljaci;

  @NonNull
  public final MaterialButton btnDashImenik;

  @NonNull
  public final MaterialButton btnDashKupci;

  @NonNull
  public final MaterialButton btnDashPostavke;

  @NonNull
  public final MaterialButton btnDashSync;

  @NonNull
  public final MaterialButton btnDashZadaci;

  /**
   * Reached only from bind, after all six lookups have succeeded.
   */
  private ActivityAmainDashboardBinding(@NonNull DashboardLayout rootView,
      @NonNull MaterialButton btnDashDobavljaci, @NonNull MaterialButton btnDashImenik,
      @NonNull MaterialButton btnDashKupci, @NonNull MaterialButton btnDashPostavke,
      @NonNull MaterialButton btnDashSync, @NonNull MaterialButton btnDashZadaci) {
    this.rootView = rootView;
    this.btnDashDobavljaci = btnDashDobavljaci;
    this.btnDashImenik = btnDashImenik;
    this.btnDashKupci = btnDashKupci;
    this.btnDashPostavke = btnDashPostavke;
    this.btnDashSync = btnDashSync;
    this.btnDashZadaci = btnDashZadaci;
  }

  @Override
  @NonNull
  public DashboardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmainDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root, not the parent, so bind receives the view
    // it casts to DashboardLayout.
    View root = inflater.inflate(R.layout.activity_amain_dashboard, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmainDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The order dobavljaci, imenik, kupci, postavke, sync, zadaci decides which id is reported:
      // with sync and zadaci both absent, sync is named.
      id = R.id.btn_dash_dobavljaci;
      MaterialButton btnDashDobavljaci = ViewBindings.findChildViewById(rootView, id);
      if (btnDashDobavljaci == null) {
        break missingId;
      }

      id = R.id.btn_dash_imenik;
      MaterialButton btnDashImenik = ViewBindings.findChildViewById(rootView, id);
      if (btnDashImenik == null) {
        break missingId;
      }

      id = R.id.btn_dash_kupci;
      MaterialButton btnDashKupci = ViewBindings.findChildViewById(rootView, id);
      if (btnDashKupci == null) {
        break missingId;
      }

      id = R.id.btn_dash_postavke;
      MaterialButton btnDashPostavke = ViewBindings.findChildViewById(rootView, id);
      if (btnDashPostavke == null) {
        break missingId;
      }

      id = R.id.btn_dash_sync;
      MaterialButton btnDashSync = ViewBindings.findChildViewById(rootView, id);
      if (btnDashSync == null) {
        break missingId;
      }

      id = R.id.btn_dash_zadaci;
      MaterialButton btnDashZadaci = ViewBindings.findChildViewById(rootView, id);
      if (btnDashZadaci == null) {
        break missingId;
      }

      // The root must be a DashboardLayout or this cast throws ClassCastException.
      return new ActivityAmainDashboardBinding((DashboardLayout) rootView, btnDashDobavljaci,
          btnDashImenik, btnDashKupci, btnDashPostavke, btnDashSync, btnDashZadaci);
    }
    // The name has the package:id/entry form, for example ending in id/btn_dash_sync when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
