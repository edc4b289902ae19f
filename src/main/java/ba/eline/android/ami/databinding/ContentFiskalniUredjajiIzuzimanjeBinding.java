/*
 * Binds the content_fiskalni_uredjaji_izuzimanje layout to nine views under a ConstraintLayout
 * root: two TextInputLayout views, two TextInputEditText views and five TextViews. inflate builds
 * the tree and passes it to bind, which looks up each view by ID in declaration order. bind
 * returns a binding holding all nine, or throws naming the first one missing. The constructor is
 * private and called only from bind, so every public field of an instance refers to a real view.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContentFiskalniUredjajiIzuzimanjeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout layoutCcmailovi;

  @NonNull
  public final TextInputLayout layoutNapomena;

  @NonNull
  public final TextView lblEmailPartnera;

  @NonNull
  public final TextView lblIBFU;

  @NonNull
  public final TextView lblpartnerNaziv;

  @NonNull
  public final TextView lbnEmailPartnera;

  @NonNull
  public final TextView lbnIBFU;

  @NonNull
  public final TextInputEditText txtCCEmailovi;

  @NonNull
  public final TextInputEditText txtNapomena;

  /**
   * Private, so instances come only from bind after all nine lookups have succeeded.
   */
  private ContentFiskalniUredjajiIzuzimanjeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout layoutCcmailovi, @NonNull TextInputLayout layoutNapomena,
      @NonNull TextView lblEmailPartnera, @NonNull TextView lblIBFU,
      @NonNull TextView lblpartnerNaziv, @NonNull TextView lbnEmailPartnera,
      @NonNull TextView lbnIBFU, @NonNull TextInputEditText txtCCEmailovi,
      @NonNull TextInputEditText txtNapomena) {
    this.rootView = rootView;
    this.layoutCcmailovi = layoutCcmailovi;
    this.layoutNapomena = layoutNapomena;
    this.lblEmailPartnera = lblEmailPartnera;
    this.lblIBFU = lblIBFU;
    this.lblpartnerNaziv = lblpartnerNaziv;
    this.lbnEmailPartnera = lbnEmailPartnera;
    this.lbnIBFU = lbnIBFU;
    this.txtCCEmailovi = txtCCEmailovi;
    this.txtNapomena = txtNapomena;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFiskalniUredjajiIzuzimanjeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFiskalniUredjajiIzuzimanjeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of parent; when attachToParent
    // is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_fiskalni_uredjaji_izuzimanje, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFiskalniUredjajiIzuzimanjeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception names the first gap. A layout holding
    // everything except txtCCEmailovi would pass seven lookups, then report txtCCEmailovi on the
    // eighth, leaving txtNapomena unchecked.
    missingId: {
      id = R.id.layout_ccmailovi;
      TextInputLayout layoutCcmailovi = ViewBindings.findChildViewById(rootView, id);
      if (layoutCcmailovi == null) {
        break missingId;
      }

      id = R.id.layout_napomena;
      TextInputLayout layoutNapomena = ViewBindings.findChildViewById(rootView, id);
      if (layoutNapomena == null) {
        break missingId;
      }

      id = R.id.lblEmailPartnera;
      TextView lblEmailPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblEmailPartnera == null) {
        break missingId;
      }

      id = R.id.lblIBFU;
      TextView lblIBFU = ViewBindings.findChildViewById(rootView, id);
      if (lblIBFU == null) {
        break missingId;
      }

      id = R.id.lblpartnerNaziv;
      TextView lblpartnerNaziv = ViewBindings.findChildViewById(rootView, id);
      if (lblpartnerNaziv == null) {
        break missingId;
      }

      id = R.id.lbnEmailPartnera;
      TextView lbnEmailPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lbnEmailPartnera == null) {
        break missingId;
      }

      id = R.id.lbnIBFU;
      TextView lbnIBFU = ViewBindings.findChildViewById(rootView, id);
      if (lbnIBFU == null) {
        break missingId;
      }

      id = R.id.txtCCEmailovi;
      // The result must really be a TextInputEditText; a view of another type with this ID fails
      // the implicit cast at this assignment.
      TextInputEditText txtCCEmailovi = ViewBindings.findChildViewById(rootView, id);
      if (txtCCEmailovi == null) {
        break missingId;
      }

      id = R.id.txtNapomena;
      TextInputEditText txtNapomena = ViewBindings.findChildViewById(rootView, id);
      if (txtNapomena == null) {
        break missingId;
      }

      // Every lookup succeeded here; the root must be a ConstraintLayout for this cast.
      return new ContentFiskalniUredjajiIzuzimanjeBinding((ConstraintLayout) rootView,
          layoutCcmailovi, layoutNapomena, lblEmailPartnera, lblIBFU, lblpartnerNaziv,
          lbnEmailPartnera, lbnIBFU, txtCCEmailovi, txtNapomena);
    }
    // getResourceName gives the package-qualified name of the missing ID, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
