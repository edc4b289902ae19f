/*
 * Binds the azadaci ostalo pregled layout, a CoordinatorLayout root with a toolbar and three
 * TextViews. inflate builds the tree and hands the root to bind. bind looks up each child by id in
 * a fixed order and stops at the first one missing. It throws with that id's name instead of
 * returning a partial binding.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ActivityAzadaciOstaloPregledBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtZadatakNapomena;

  @NonNull
  public final TextView txtZadatakPartner;

  @NonNull
  public final TextView txtZadatakTipVrsta;

  private ActivityAzadaciOstaloPregledBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView txtZadatakNapomena,
      @NonNull TextView txtZadatakPartner, @NonNull TextView txtZadatakTipVrsta) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txtZadatakNapomena = txtZadatakNapomena;
    this.txtZadatakPartner = txtZadatakPartner;
    this.txtZadatakTipVrsta = txtZadatakTipVrsta;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAzadaciOstaloPregledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAzadaciOstaloPregledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's own root rather than the parent, which bind
    // casts.
    View root = inflater.inflate(R.layout.activity_azadaci_ostalo_pregled, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAzadaciOstaloPregledBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run toolbar, txtZadatak_Napomena, txtZadatak_Partner, then txtZadatak_Tip_Vrsta;
      // with the toolbar present but Partner and Tip_Vrsta missing, the message names
      // txtZadatak_Partner.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtZadatak_Napomena;
      TextView txtZadatakNapomena = ViewBindings.findChildViewById(rootView, id);
      if (txtZadatakNapomena == null) {
        break missingId;
      }

      id = R.id.txtZadatak_Partner;
      TextView txtZadatakPartner = ViewBindings.findChildViewById(rootView, id);
      if (txtZadatakPartner == null) {
        break missingId;
      }

      id = R.id.txtZadatak_Tip_Vrsta;
      TextView txtZadatakTipVrsta = ViewBindings.findChildViewById(rootView, id);
      if (txtZadatakTipVrsta == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, even after all four
      // children were found.
      return new ActivityAzadaciOstaloPregledBinding((CoordinatorLayout) rootView, toolbar,
          txtZadatakNapomena, txtZadatakPartner, txtZadatakTipVrsta);
    }
    // getResourceName yields the package:id/entry form, for example ending in
    // id/txtZadatak_Napomena.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
