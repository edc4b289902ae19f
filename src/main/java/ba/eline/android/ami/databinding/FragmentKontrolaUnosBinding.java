/*
 * Binds the fragment_kontrola_unos layout to typed view references. inflate creates the tree and
 * passes it to bind, which resolves fourteen child views by resource ID: two buttons, a text input
 * with an input layout, a checkbox and nine text labels. It then hands them with the FrameLayout
 * root to the private constructor. bind checks the views in field order and stops at the first
 * absent one, so a built instance always has every field filled from the same tree.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentKontrolaUnosBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout, so a layout with a different
   * root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMinusJedan;

  @NonNull
  public final Button btnPlusJedan;

  @NonNull
  public final TextInputEditText ceKolicina;

  @NonNull
  public final CheckBox chkPaketniUnos;

  @NonNull
  public final TextInputLayout layoutKolicina;

  @NonNull
  public final TextView lblNazivArtiklaUnos;

  @NonNull
  public final TextView lblSifraArtiklaUnos;

  /**
   * lblTrazenaKol and lbnTrazenaKol below are separate fields bound to separate IDs, so a change
   * meant for one does not reach the other.
   */
  @NonNull
  public final TextView lblTrazenaKol;

  @NonNull
  public final TextView lblUneseniBarKod;

  @NonNull
  public final TextView lbnTrazenaKol;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView txtMPV;

  @NonNull
  public final TextView txtVPV;

  /**
   * Private, so instances come only from bind, which passes views already checked for null; the
   * argument order there must match this parameter list, as most are TextViews and a swap would
   * still compile.
   */
  private FragmentKontrolaUnosBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnMinusJedan, @NonNull Button btnPlusJedan,
      @NonNull TextInputEditText ceKolicina, @NonNull CheckBox chkPaketniUnos,
      @NonNull TextInputLayout layoutKolicina, @NonNull TextView lblNazivArtiklaUnos,
      @NonNull TextView lblSifraArtiklaUnos, @NonNull TextView lblTrazenaKol,
      @NonNull TextView lblUneseniBarKod, @NonNull TextView lbnTrazenaKol,
      @NonNull TextView textView15, @NonNull TextView textView17, @NonNull TextView txtMPV,
      @NonNull TextView txtVPV) {
    this.rootView = rootView;
    this.btnMinusJedan = btnMinusJedan;
    this.btnPlusJedan = btnPlusJedan;
    this.ceKolicina = ceKolicina;
    this.chkPaketniUnos = chkPaketniUnos;
    this.layoutKolicina = layoutKolicina;
    this.lblNazivArtiklaUnos = lblNazivArtiklaUnos;
    this.lblSifraArtiklaUnos = lblSifraArtiklaUnos;
    this.lblTrazenaKol = lblTrazenaKol;
    this.lblUneseniBarKod = lblUneseniBarKod;
    this.lbnTrazenaKol = lbnTrazenaKol;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.txtMPV = txtMPV;
    this.txtVPV = txtVPV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKontrolaUnosBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKontrolaUnosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params here; attachment happens just below when asked, and
    // it needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_kontrola_unos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKontrolaUnosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves id pointing at the missing view
      // for the message below.
      id = R.id.btn_MinusJedan;
      Button btnMinusJedan = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusJedan == null) {
        break missingId;
      }

      id = R.id.btn_PlusJedan;
      Button btnPlusJedan = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusJedan == null) {
        break missingId;
      }

      id = R.id.ceKolicina;
      TextInputEditText ceKolicina = ViewBindings.findChildViewById(rootView, id);
      if (ceKolicina == null) {
        break missingId;
      }

      id = R.id.chkPaketniUnos;
      CheckBox chkPaketniUnos = ViewBindings.findChildViewById(rootView, id);
      if (chkPaketniUnos == null) {
        break missingId;
      }

      id = R.id.layout_kolicina;
      TextInputLayout layoutKolicina = ViewBindings.findChildViewById(rootView, id);
      if (layoutKolicina == null) {
        break missingId;
      }

      id = R.id.lblNazivArtiklaUnos;
      TextView lblNazivArtiklaUnos = ViewBindings.findChildViewById(rootView, id);
      if (lblNazivArtiklaUnos == null) {
        break missingId;
      }

      id = R.id.lblSifraArtiklaUnos;
      TextView lblSifraArtiklaUnos = ViewBindings.findChildViewById(rootView, id);
      if (lblSifraArtiklaUnos == null) {
        break missingId;
      }

      id = R.id.lblTrazenaKol;
      TextView lblTrazenaKol = ViewBindings.findChildViewById(rootView, id);
      if (lblTrazenaKol == null) {
        break missingId;
      }

      id = R.id.lblUneseniBarKod;
      TextView lblUneseniBarKod = ViewBindings.findChildViewById(rootView, id);
      if (lblUneseniBarKod == null) {
        break missingId;
      }

      id = R.id.lbnTrazenaKol;
      TextView lbnTrazenaKol = ViewBindings.findChildViewById(rootView, id);
      if (lbnTrazenaKol == null) {
        break missingId;
      }

      // Like the other labels, these two IDs are required; removing either from the layout makes
      // bind throw.
      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.txtMPV;
      TextView txtMPV = ViewBindings.findChildViewById(rootView, id);
      if (txtMPV == null) {
        break missingId;
      }

      id = R.id.txtVPV;
      TextView txtVPV = ViewBindings.findChildViewById(rootView, id);
      if (txtVPV == null) {
        break missingId;
      }

      // Fourteen views plus the root, passed positionally in the same order as the constructor's
      // parameters.
      return new FragmentKontrolaUnosBinding((FrameLayout) rootView, btnMinusJedan, btnPlusJedan,
          ceKolicina, chkPaketniUnos, layoutKolicina, lblNazivArtiklaUnos, lblSifraArtiklaUnos,
          lblTrazenaKol, lblUneseniBarKod, lbnTrazenaKol, textView15, textView17, txtMPV, txtVPV);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a name such as
    // ba.eline.android.ami:id/ceKolicina, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
