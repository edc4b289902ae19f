/*
 * Inflates and wraps the settings screen layout, whose root is a FrameLayout holding checkboxes,
 * text fields, a radio group, a spinner, a switch and text views, so callers reach each widget
 * through a typed final field instead of repeated findViewById calls. Both inflate overloads end
 * in bind, and bind is also usable on a view inflated elsewhere. bind looks up every required
 * widget in a fixed order and builds the instance only if all are found; otherwise it throws
 * NullPointerException naming the first absent id. Every reference is fixed at construction, so
 * one instance stays tied to the view tree it was built from.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPostavkeBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the passed view to FrameLayout,
   * so a layout whose top element is another type fails there with ClassCastException rather than
   * with the missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCheckBox chkKontrolaIzlazaPuna;

  @NonNull
  public final MaterialCheckBox chkKontrolaIzlazaZbirna;

  @NonNull
  public final MaterialCheckBox chkListeKupacaPrimalaca;

  @NonNull
  public final MaterialCheckBox chkRadPartneri;

  @NonNull
  public final MaterialCheckBox chkRadSaRutama;

  @NonNull
  public final MaterialCheckBox chkSlanjeCCmaila;

  @NonNull
  public final MaterialCheckBox chkStanjaZbirno;

  @NonNull
  public final MaterialCheckBox chkUnosNaNarudzbiDobav;

  @NonNull
  public final MaterialCheckBox chkUnosNaPomDoks;

  @NonNull
  public final MaterialCheckBox chkUvijekOdabranaObracunska;

  @NonNull
  public final EditText emailCCText;

  @NonNull
  public final TextInputLayout layoutVaga;

  /**
   * Found by its own id among the root's descendants, so this RelativeLayout is a nested container
   * and not the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout postavkeRootview;

  @NonNull
  public final RadioGroup settingRadioStavke;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final SwitchMaterial switchTeme;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputEditText txtVaginPredznak;

  @NonNull
  public final TextView txtVer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores the references.
   */
  private FragmentPostavkeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCheckBox chkKontrolaIzlazaPuna,
      @NonNull MaterialCheckBox chkKontrolaIzlazaZbirna,
      @NonNull MaterialCheckBox chkListeKupacaPrimalaca, @NonNull MaterialCheckBox chkRadPartneri,
      @NonNull MaterialCheckBox chkRadSaRutama, @NonNull MaterialCheckBox chkSlanjeCCmaila,
      @NonNull MaterialCheckBox chkStanjaZbirno, @NonNull MaterialCheckBox chkUnosNaNarudzbiDobav,
      @NonNull MaterialCheckBox chkUnosNaPomDoks,
      @NonNull MaterialCheckBox chkUvijekOdabranaObracunska, @NonNull EditText emailCCText,
      @NonNull TextInputLayout layoutVaga, @NonNull RelativeLayout postavkeRootview,
      @NonNull RadioGroup settingRadioStavke, @NonNull Spinner spinner,
      @NonNull SwitchMaterial switchTeme, @NonNull TextView textView,
      @NonNull TextInputEditText txtVaginPredznak, @NonNull TextView txtVer) {
    this.rootView = rootView;
    this.chkKontrolaIzlazaPuna = chkKontrolaIzlazaPuna;
    this.chkKontrolaIzlazaZbirna = chkKontrolaIzlazaZbirna;
    this.chkListeKupacaPrimalaca = chkListeKupacaPrimalaca;
    this.chkRadPartneri = chkRadPartneri;
    this.chkRadSaRutama = chkRadSaRutama;
    this.chkSlanjeCCmaila = chkSlanjeCCmaila;
    this.chkStanjaZbirno = chkStanjaZbirno;
    this.chkUnosNaNarudzbiDobav = chkUnosNaNarudzbiDobav;
    this.chkUnosNaPomDoks = chkUnosNaPomDoks;
    this.chkUvijekOdabranaObracunska = chkUvijekOdabranaObracunska;
    this.emailCCText = emailCCText;
    this.layoutVaga = layoutVaga;
    this.postavkeRootview = postavkeRootview;
    this.settingRadioStavke = settingRadioStavke;
    this.spinner = spinner;
    this.switchTeme = switchTeme;
    this.textView = textView;
    this.txtVaginPredznak = txtVaginPredznak;
    this.txtVer = txtVer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostavkeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostavkeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params for root from
    // parent without attaching it, so bind always receives the layout's own root view rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_postavke, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly
    // and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostavkeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any failed lookup skip the constructor call; lookup order decides
    // which id is reported when several are missing, e.g. with both chkRadPartneri and txtVer
    // absent, id still holds R.id.chkRadPartneri at the break.
    missingId: {
      id = R.id.chkKontrolaIzlazaPuna;
      MaterialCheckBox chkKontrolaIzlazaPuna = ViewBindings.findChildViewById(rootView, id);
      if (chkKontrolaIzlazaPuna == null) {
        break missingId;
      }

      id = R.id.chkKontrolaIzlazaZbirna;
      MaterialCheckBox chkKontrolaIzlazaZbirna = ViewBindings.findChildViewById(rootView, id);
      if (chkKontrolaIzlazaZbirna == null) {
        break missingId;
      }

      id = R.id.chkListeKupacaPrimalaca;
      MaterialCheckBox chkListeKupacaPrimalaca = ViewBindings.findChildViewById(rootView, id);
      if (chkListeKupacaPrimalaca == null) {
        break missingId;
      }

      id = R.id.chkRadPartneri;
      MaterialCheckBox chkRadPartneri = ViewBindings.findChildViewById(rootView, id);
      if (chkRadPartneri == null) {
        break missingId;
      }

      id = R.id.chkRadSaRutama;
      MaterialCheckBox chkRadSaRutama = ViewBindings.findChildViewById(rootView, id);
      if (chkRadSaRutama == null) {
        break missingId;
      }

      id = R.id.chkSlanjeCCmaila;
      MaterialCheckBox chkSlanjeCCmaila = ViewBindings.findChildViewById(rootView, id);
      if (chkSlanjeCCmaila == null) {
        break missingId;
      }

      id = R.id.chkStanjaZbirno;
      MaterialCheckBox chkStanjaZbirno = ViewBindings.findChildViewById(rootView, id);
      if (chkStanjaZbirno == null) {
        break missingId;
      }

      id = R.id.chkUnosNaNarudzbiDobav;
      MaterialCheckBox chkUnosNaNarudzbiDobav = ViewBindings.findChildViewById(rootView, id);
      if (chkUnosNaNarudzbiDobav == null) {
        break missingId;
      }

      id = R.id.chkUnosNaPomDoks;
      MaterialCheckBox chkUnosNaPomDoks = ViewBindings.findChildViewById(rootView, id);
      if (chkUnosNaPomDoks == null) {
        break missingId;
      }

      id = R.id.chkUvijekOdabranaObracunska;
      MaterialCheckBox chkUvijekOdabranaObracunska = ViewBindings.findChildViewById(rootView, id);
      if (chkUvijekOdabranaObracunska == null) {
        break missingId;
      }

      id = R.id.emailCCText;
      EditText emailCCText = ViewBindings.findChildViewById(rootView, id);
      if (emailCCText == null) {
        break missingId;
      }

      id = R.id.layout_vaga;
      TextInputLayout layoutVaga = ViewBindings.findChildViewById(rootView, id);
      if (layoutVaga == null) {
        break missingId;
      }

      id = R.id.postavke_rootview;
      RelativeLayout postavkeRootview = ViewBindings.findChildViewById(rootView, id);
      if (postavkeRootview == null) {
        break missingId;
      }

      id = R.id.setting_radio_stavke;
      RadioGroup settingRadioStavke = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioStavke == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.switchTeme;
      SwitchMaterial switchTeme = ViewBindings.findChildViewById(rootView, id);
      if (switchTeme == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtVaginPredznak;
      TextInputEditText txtVaginPredznak = ViewBindings.findChildViewById(rootView, id);
      if (txtVaginPredznak == null) {
        break missingId;
      }

      id = R.id.txtVer;
      TextView txtVer = ViewBindings.findChildViewById(rootView, id);
      if (txtVer == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view, which is what makes the @NonNull
      // fields hold.
      return new FragmentPostavkeBinding((FrameLayout) rootView, chkKontrolaIzlazaPuna,
          chkKontrolaIzlazaZbirna, chkListeKupacaPrimalaca, chkRadPartneri, chkRadSaRutama,
          chkSlanjeCCmaila, chkStanjaZbirno, chkUnosNaNarudzbiDobav, chkUnosNaPomDoks,
          chkUvijekOdabranaObracunska, emailCCText, layoutVaga, postavkeRootview,
          settingRadioStavke, spinner, switchTeme, textView, txtVaginPredznak, txtVer);
    }
    // getResourceName turns the numeric id into its name in the form package:type/entry, so the
    // message names the missing widget instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
