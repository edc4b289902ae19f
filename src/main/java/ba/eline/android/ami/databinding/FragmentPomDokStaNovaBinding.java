/*
 * Binds the fragment_pom_dok_sta_nova layout: a FrameLayout root holding two Buttons, two
 * TextInputEditTexts, two CheckBoxes, two TextInputLayouts, three TextViews and a SwitchMaterial.
 * inflate creates the view tree and delegates to bind. bind resolves the twelve children in a
 * fixed order and constructs the binding only after every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPomDokStaNovaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPomDokMinusJedan;

  @NonNull
  public final Button btnPomDokPlusJedan;

  /**
   * The edit field and its TextInputLayout wrapper are bound as separate references, so the
   * field's text and the wrapper are reached through different fields.
   */
  @NonNull
  public final TextInputEditText ceKolicina;

  @NonNull
  public final CheckBox chkNacinUnosaStavke;

  @NonNull
  public final CheckBox chkPaketniUnos;

  /**
   * Resolved by its own id, independent of ceKolicina, even if the two are nested in the layout.
   */
  @NonNull
  public final TextInputLayout layoutKolicina;

  @NonNull
  public final TextInputLayout layoutUnos;

  @NonNull
  public final TextView lblNazivArtiklaUnos;

  @NonNull
  public final TextView lblSifraArtiklaUnos;

  @NonNull
  public final TextView lblUneseniBarKod;

  @NonNull
  public final SwitchMaterial switchSifraBarkod;

  @NonNull
  public final TextInputEditText txtSifraArtiklaUnos;

  /**
   * Twelve positional parameters, several sharing a type: the two Buttons, the two CheckBoxes, the
   * two TextInputLayouts, the three TextViews and the two TextInputEditTexts. The order must match
   * the call in bind, because swapped arguments of the same type would compile and bind the wrong
   * views.
   */
  private FragmentPomDokStaNovaBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnPomDokMinusJedan, @NonNull Button btnPomDokPlusJedan,
      @NonNull TextInputEditText ceKolicina, @NonNull CheckBox chkNacinUnosaStavke,
      @NonNull CheckBox chkPaketniUnos, @NonNull TextInputLayout layoutKolicina,
      @NonNull TextInputLayout layoutUnos, @NonNull TextView lblNazivArtiklaUnos,
      @NonNull TextView lblSifraArtiklaUnos, @NonNull TextView lblUneseniBarKod,
      @NonNull SwitchMaterial switchSifraBarkod, @NonNull TextInputEditText txtSifraArtiklaUnos) {
    this.rootView = rootView;
    this.btnPomDokMinusJedan = btnPomDokMinusJedan;
    this.btnPomDokPlusJedan = btnPomDokPlusJedan;
    this.ceKolicina = ceKolicina;
    this.chkNacinUnosaStavke = chkNacinUnosaStavke;
    this.chkPaketniUnos = chkPaketniUnos;
    this.layoutKolicina = layoutKolicina;
    this.layoutUnos = layoutUnos;
    this.lblNazivArtiklaUnos = lblNazivArtiklaUnos;
    this.lblSifraArtiklaUnos = lblSifraArtiklaUnos;
    this.lblUneseniBarKod = lblUneseniBarKod;
    this.switchSifraBarkod = switchSifraBarkod;
    this.txtSifraArtiklaUnos = txtSifraArtiklaUnos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPomDokStaNovaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomDokStaNovaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here means the returned view is the layout's FrameLayout root and not
    // the parent, which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.fragment_pom_dok_sta_nova, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPomDokStaNovaBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The twelve lookups run in declaration order. A layout lacking both layout_unos and
    // switchSifraBarkod reports layout_unos, because the first null breaks out before the switch
    // is looked up.
    missingId: {
      id = R.id.btn_PomDokMinusJedan;
      Button btnPomDokMinusJedan = ViewBindings.findChildViewById(rootView, id);
      if (btnPomDokMinusJedan == null) {
        break missingId;
      }

      id = R.id.btn_PomDokPlusJedan;
      Button btnPomDokPlusJedan = ViewBindings.findChildViewById(rootView, id);
      if (btnPomDokPlusJedan == null) {
        break missingId;
      }

      id = R.id.ceKolicina;
      // The generic helper casts to TextInputEditText at this assignment. A plain EditText with
      // this id would throw ClassCastException instead of leading to the missing-view path.
      TextInputEditText ceKolicina = ViewBindings.findChildViewById(rootView, id);
      if (ceKolicina == null) {
        break missingId;
      }

      id = R.id.chkNacinUnosaStavke;
      CheckBox chkNacinUnosaStavke = ViewBindings.findChildViewById(rootView, id);
      if (chkNacinUnosaStavke == null) {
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

      id = R.id.layout_unos;
      TextInputLayout layoutUnos = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnos == null) {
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

      id = R.id.lblUneseniBarKod;
      TextView lblUneseniBarKod = ViewBindings.findChildViewById(rootView, id);
      if (lblUneseniBarKod == null) {
        break missingId;
      }

      id = R.id.switchSifraBarkod;
      // The declared SwitchMaterial type is enforced by the same cast, so the layout's view with
      // this id must be a SwitchMaterial or a subclass.
      SwitchMaterial switchSifraBarkod = ViewBindings.findChildViewById(rootView, id);
      if (switchSifraBarkod == null) {
        break missingId;
      }

      id = R.id.txtSifraArtiklaUnos;
      TextInputEditText txtSifraArtiklaUnos = ViewBindings.findChildViewById(rootView, id);
      if (txtSifraArtiklaUnos == null) {
        break missingId;
      }

      // Reached only when all twelve locals are non-null, and the cast requires the root to be a
      // FrameLayout.
      return new FragmentPomDokStaNovaBinding((FrameLayout) rootView, btnPomDokMinusJedan,
          btnPomDokPlusJedan, ceKolicina, chkNacinUnosaStavke, chkPaketniUnos, layoutKolicina,
          layoutUnos, lblNazivArtiklaUnos, lblSifraArtiklaUnos, lblUneseniBarKod,
          switchSifraBarkod, txtSifraArtiklaUnos);
    }
    // id was last assigned just before the failing lookup, so the resolved name identifies that
    // single view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
