/*
 * Binds the fifteen required views of fragment_aartikal_prodaja, a FrameLayout-rooted layout with
 * seven text views, three edit texts, four buttons and a checkbox. Either inflate overload
 * produces the view tree and calls bind, which looks up every id in declaration order and
 * constructs the binding only when all are found. The first id that fails aborts the rest and is
 * reported in a NullPointerException. A layout edit that drops or renames any of these ids
 * therefore breaks binding at runtime.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

/**
 * Binding for R.layout.fragment_aartikal_prodaja.
 */
public final class FragmentAartikalProdajaBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as FrameLayout rather than View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lblSifraArtiklaUnos;

  @NonNull
  public final TextView lblUneseniBarKod;

  @NonNull
  public final TextView lblNazivArtiklaUnos;

  @NonNull
  public final Button btnMinusJedan;

  @NonNull
  public final EditText ceKolicina;

  @NonNull
  public final Button btnPlusJedan;

  @NonNull
  public final CheckBox chkPaketniUnos;

  @NonNull
  public final Button btnMinusJedanPop;

  @NonNull
  public final EditText cePopustPos;

  @NonNull
  public final Button btnPlusJedanPop;

  @NonNull
  public final TextView lbnPopustPoPolitikama;

  @NonNull
  public final TextView txtPopustPoPolitikama;

  @NonNull
  public final TextView txtVPV;

  @NonNull
  public final TextView txtMPV;

  @NonNull
  public final EditText txtDodatniOpis;

  /**
   * Takes views already checked non-null by bind, in the same order as the lookups there; the
   * constructor is private so no other caller can pass nulls.
   */
  private FragmentAartikalProdajaBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lblSifraArtiklaUnos, @NonNull TextView lblUneseniBarKod,
      @NonNull TextView lblNazivArtiklaUnos, @NonNull Button btnMinusJedan,
      @NonNull EditText ceKolicina, @NonNull Button btnPlusJedan, @NonNull CheckBox chkPaketniUnos,
      @NonNull Button btnMinusJedanPop, @NonNull EditText cePopustPos,
      @NonNull Button btnPlusJedanPop, @NonNull TextView lbnPopustPoPolitikama,
      @NonNull TextView txtPopustPoPolitikama, @NonNull TextView txtVPV, @NonNull TextView txtMPV,
      @NonNull EditText txtDodatniOpis) {
    this.rootView = rootView;
    this.lblSifraArtiklaUnos = lblSifraArtiklaUnos;
    this.lblUneseniBarKod = lblUneseniBarKod;
    this.lblNazivArtiklaUnos = lblNazivArtiklaUnos;
    this.btnMinusJedan = btnMinusJedan;
    this.ceKolicina = ceKolicina;
    this.btnPlusJedan = btnPlusJedan;
    this.chkPaketniUnos = chkPaketniUnos;
    this.btnMinusJedanPop = btnMinusJedanPop;
    this.cePopustPos = cePopustPos;
    this.btnPlusJedanPop = btnPlusJedanPop;
    this.lbnPopustPoPolitikama = lbnPopustPoPolitikama;
    this.txtPopustPoPolitikama = txtPopustPoPolitikama;
    this.txtVPV = txtVPV;
    this.txtMPV = txtMPV;
    this.txtDodatniOpis = txtDodatniOpis;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAartikalProdajaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAartikalProdajaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the FrameLayout root itself; adding it to parent by
    // hand afterwards keeps that true even when attaching.
    View root = inflater.inflate(R.layout.fragment_aartikal_prodaja, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAartikalProdajaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the view that was not found,
    // skipping the remaining lookups and the constructor.
    missingId: {
      // Lookup order matches the declared field order, beginning with lblSifraArtiklaUnos and
      // ending with txtDodatniOpis.
      id = R.id.lblSifraArtiklaUnos;
      TextView lblSifraArtiklaUnos = ViewBindings.findChildViewById(rootView, id);
      if (lblSifraArtiklaUnos == null) {
        break missingId;
      }

      id = R.id.lblUneseniBarKod;
      TextView lblUneseniBarKod = ViewBindings.findChildViewById(rootView, id);
      if (lblUneseniBarKod == null) {
        break missingId;
      }

      id = R.id.lblNazivArtiklaUnos;
      TextView lblNazivArtiklaUnos = ViewBindings.findChildViewById(rootView, id);
      if (lblNazivArtiklaUnos == null) {
        break missingId;
      }

      // Field names follow the ids with underscores dropped and the next letter capitalized, so
      // btn_MinusJedan binds to btnMinusJedan.
      id = R.id.btn_MinusJedan;
      Button btnMinusJedan = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusJedan == null) {
        break missingId;
      }

      id = R.id.ceKolicina;
      EditText ceKolicina = ViewBindings.findChildViewById(rootView, id);
      if (ceKolicina == null) {
        break missingId;
      }

      id = R.id.btn_PlusJedan;
      Button btnPlusJedan = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusJedan == null) {
        break missingId;
      }

      id = R.id.chkPaketniUnos;
      CheckBox chkPaketniUnos = ViewBindings.findChildViewById(rootView, id);
      if (chkPaketniUnos == null) {
        break missingId;
      }

      id = R.id.btn_MinusJedanPop;
      Button btnMinusJedanPop = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusJedanPop == null) {
        break missingId;
      }

      id = R.id.cePopustPos;
      EditText cePopustPos = ViewBindings.findChildViewById(rootView, id);
      if (cePopustPos == null) {
        break missingId;
      }

      id = R.id.btn_PlusJedanPop;
      Button btnPlusJedanPop = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusJedanPop == null) {
        break missingId;
      }

      id = R.id.lbnPopustPoPolitikama;
      TextView lbnPopustPoPolitikama = ViewBindings.findChildViewById(rootView, id);
      if (lbnPopustPoPolitikama == null) {
        break missingId;
      }

      id = R.id.txtPopustPoPolitikama;
      TextView txtPopustPoPolitikama = ViewBindings.findChildViewById(rootView, id);
      if (txtPopustPoPolitikama == null) {
        break missingId;
      }

      // txtVPV and txtMPV match their ids exactly, since those ids contain no underscores.
      id = R.id.txtVPV;
      TextView txtVPV = ViewBindings.findChildViewById(rootView, id);
      if (txtVPV == null) {
        break missingId;
      }

      id = R.id.txtMPV;
      TextView txtMPV = ViewBindings.findChildViewById(rootView, id);
      if (txtMPV == null) {
        break missingId;
      }

      id = R.id.txtDodatniOpis;
      EditText txtDodatniOpis = ViewBindings.findChildViewById(rootView, id);
      if (txtDodatniOpis == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; otherwise this cast throws
      // ClassCastException.
      return new FragmentAartikalProdajaBinding((FrameLayout) rootView, lblSifraArtiklaUnos,
          lblUneseniBarKod, lblNazivArtiklaUnos, btnMinusJedan, ceKolicina, btnPlusJedan,
          chkPaketniUnos, btnMinusJedanPop, cePopustPos, btnPlusJedanPop, lbnPopustPoPolitikama,
          txtPopustPoPolitikama, txtVPV, txtMPV, txtDodatniOpis);
    }
    // If, say, both cePopustPos and txtMPV were missing, only cePopustPos is named, because
    // lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
