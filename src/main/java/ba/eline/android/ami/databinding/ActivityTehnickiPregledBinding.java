/*
 * Binds the activity_tehnicki_pregled layout to typed fields: one button, a TextInputLayout with a
 * TextInputEditText, a toolbar and eleven TextViews. inflate creates the tree and hands it to
 * bind. bind resolves every child by id in a fixed order and then either returns a fully populated
 * holder or throws, naming the first id it could not find. Only bind calls the private
 * constructor, so every public field is set once and is never null.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityTehnickiPregledBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(); mojKoordinator holds the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnTehnickiPregled;

  @NonNull
  public final TextInputLayout layoutDatum;

  @NonNull
  public final TextView lblAdresa;

  @NonNull
  public final TextView lblIBFU;

  @NonNull
  public final TextView lblMjestoInstalacije;

  @NonNull
  public final TextView lblMobitel;

  @NonNull
  public final TextView lblTelefon;

  @NonNull
  public final TextView lblpartnerNaziv;

  @NonNull
  public final TextView lbnAdresa;

  @NonNull
  public final TextView lbnIBFU;

  @NonNull
  public final TextView lbnMjestoInstalacije;

  @NonNull
  public final TextView lbnMobitel;

  @NonNull
  public final TextView lbnTelefon;

  /**
   * Not looked up by id: bind assigns it the root view cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout mojKoordinator;

  @NonNull
  public final TextInputEditText tehDatum;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind only calls this after every lookup has returned a view, which is what makes the NonNull
   * parameters hold.
   */
  private ActivityTehnickiPregledBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnTehnickiPregled, @NonNull TextInputLayout layoutDatum,
      @NonNull TextView lblAdresa, @NonNull TextView lblIBFU,
      @NonNull TextView lblMjestoInstalacije, @NonNull TextView lblMobitel,
      @NonNull TextView lblTelefon, @NonNull TextView lblpartnerNaziv, @NonNull TextView lbnAdresa,
      @NonNull TextView lbnIBFU, @NonNull TextView lbnMjestoInstalacije,
      @NonNull TextView lbnMobitel, @NonNull TextView lbnTelefon,
      @NonNull CoordinatorLayout mojKoordinator, @NonNull TextInputEditText tehDatum,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnTehnickiPregled = btnTehnickiPregled;
    this.layoutDatum = layoutDatum;
    this.lblAdresa = lblAdresa;
    this.lblIBFU = lblIBFU;
    this.lblMjestoInstalacije = lblMjestoInstalacije;
    this.lblMobitel = lblMobitel;
    this.lblTelefon = lblTelefon;
    this.lblpartnerNaziv = lblpartnerNaziv;
    this.lbnAdresa = lbnAdresa;
    this.lbnIBFU = lbnIBFU;
    this.lbnMjestoInstalacije = lbnMjestoInstalacije;
    this.lbnMobitel = lbnMobitel;
    this.lbnTelefon = lbnTelefon;
    this.mojKoordinator = mojKoordinator;
    this.tehDatum = tehDatum;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTehnickiPregledBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout parameters and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTehnickiPregledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than parent; the manual
    // addView then attaches it. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_tehnicki_pregled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTehnickiPregledBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Order matters only for the error report. When several ids are absent, the exception names
      // the earliest in this sequence; a tree lacking both btnTehnickiPregled and toolbar reports
      // btnTehnickiPregled.
      id = R.id.btnTehnickiPregled;
      // The generic result is cast to Button on assignment. A view with this id but an
      // incompatible type throws ClassCastException instead of being treated as missing.
      Button btnTehnickiPregled = ViewBindings.findChildViewById(rootView, id);
      if (btnTehnickiPregled == null) {
        break missingId;
      }

      id = R.id.layout_datum;
      // layout_datum and teh_datum are each searched from rootView independently. Both ids must
      // exist in the tree even though one field wraps the other.
      TextInputLayout layoutDatum = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatum == null) {
        break missingId;
      }

      id = R.id.lblAdresa;
      TextView lblAdresa = ViewBindings.findChildViewById(rootView, id);
      if (lblAdresa == null) {
        break missingId;
      }

      id = R.id.lblIBFU;
      TextView lblIBFU = ViewBindings.findChildViewById(rootView, id);
      if (lblIBFU == null) {
        break missingId;
      }

      id = R.id.lblMjestoInstalacije;
      TextView lblMjestoInstalacije = ViewBindings.findChildViewById(rootView, id);
      if (lblMjestoInstalacije == null) {
        break missingId;
      }

      id = R.id.lblMobitel;
      TextView lblMobitel = ViewBindings.findChildViewById(rootView, id);
      if (lblMobitel == null) {
        break missingId;
      }

      id = R.id.lblTelefon;
      TextView lblTelefon = ViewBindings.findChildViewById(rootView, id);
      if (lblTelefon == null) {
        break missingId;
      }

      id = R.id.lblpartnerNaziv;
      TextView lblpartnerNaziv = ViewBindings.findChildViewById(rootView, id);
      if (lblpartnerNaziv == null) {
        break missingId;
      }

      id = R.id.lbnAdresa;
      TextView lbnAdresa = ViewBindings.findChildViewById(rootView, id);
      if (lbnAdresa == null) {
        break missingId;
      }

      id = R.id.lbnIBFU;
      TextView lbnIBFU = ViewBindings.findChildViewById(rootView, id);
      if (lbnIBFU == null) {
        break missingId;
      }

      id = R.id.lbnMjestoInstalacije;
      TextView lbnMjestoInstalacije = ViewBindings.findChildViewById(rootView, id);
      if (lbnMjestoInstalacije == null) {
        break missingId;
      }

      id = R.id.lbnMobitel;
      TextView lbnMobitel = ViewBindings.findChildViewById(rootView, id);
      if (lbnMobitel == null) {
        break missingId;
      }

      id = R.id.lbnTelefon;
      TextView lbnTelefon = ViewBindings.findChildViewById(rootView, id);
      if (lbnTelefon == null) {
        break missingId;
      }

      // This cast sets no id. If the root is not a CoordinatorLayout, the result is a
      // ClassCastException, and the failure never goes through missingId.
      CoordinatorLayout mojKoordinator = (CoordinatorLayout) rootView;

      id = R.id.teh_datum;
      TextInputEditText tehDatum = ViewBindings.findChildViewById(rootView, id);
      if (tehDatum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and mojKoordinator receive the same object, so either field reaches the root.
      return new ActivityTehnickiPregledBinding((CoordinatorLayout) rootView, btnTehnickiPregled,
          layoutDatum, lblAdresa, lblIBFU, lblMjestoInstalacije, lblMobitel, lblTelefon,
          lblpartnerNaziv, lbnAdresa, lbnIBFU, lbnMjestoInstalacije, lbnMobitel, lbnTelefon,
          mojKoordinator, tehDatum, toolbar);
    }
    // getResourceName yields the full package:type/entry name of the id. Carrying it in the
    // exception lets a layout mismatch be traced to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
