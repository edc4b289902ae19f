/*
 * Collects the ten views of content_novastavka_pomdok behind one object: two Buttons, an EditText,
 * two CheckBoxes, a TextInputLayout, a TextInputEditText and three TextViews. inflate builds the
 * view tree and passes it to bind. bind checks every child by ID in field order and constructs the
 * binding only when all of them are present. The fields are final and public, so callers read the
 * widgets directly; the binding itself holds no listeners or other state.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContentNovastavkaPomdokBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMinusJedan;

  @NonNull
  public final Button btnPlusJedan;

  @NonNull
  public final EditText ceKolicina;

  @NonNull
  public final CheckBox chkNacinUnosaStavke;

  @NonNull
  public final CheckBox chkPaketniUnos;

  /**
   * Both this view and txtSifraArtiklaUnos are required. bind finds each one independently by its
   * own ID, so neither is reached through the other.
   */
  @NonNull
  public final TextInputLayout layoutUnos;

  @NonNull
  public final TextView lblNazivArtiklaUnos;

  @NonNull
  public final TextView lblSifraArtiklaUnos;

  @NonNull
  public final TextView lblUneseniBarKod;

  @NonNull
  public final TextInputEditText txtSifraArtiklaUnos;

  /**
   * Only bind calls this, after all ten lookups have returned non-null views, so no field of an
   * instance is null.
   */
  private ContentNovastavkaPomdokBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMinusJedan, @NonNull Button btnPlusJedan, @NonNull EditText ceKolicina,
      @NonNull CheckBox chkNacinUnosaStavke, @NonNull CheckBox chkPaketniUnos,
      @NonNull TextInputLayout layoutUnos, @NonNull TextView lblNazivArtiklaUnos,
      @NonNull TextView lblSifraArtiklaUnos, @NonNull TextView lblUneseniBarKod,
      @NonNull TextInputEditText txtSifraArtiklaUnos) {
    this.rootView = rootView;
    this.btnMinusJedan = btnMinusJedan;
    this.btnPlusJedan = btnPlusJedan;
    this.ceKolicina = ceKolicina;
    this.chkNacinUnosaStavke = chkNacinUnosaStavke;
    this.chkPaketniUnos = chkPaketniUnos;
    this.layoutUnos = layoutUnos;
    this.lblNazivArtiklaUnos = lblNazivArtiklaUnos;
    this.lblSifraArtiklaUnos = lblSifraArtiklaUnos;
    this.lblUneseniBarKod = lblUneseniBarKod;
    this.txtSifraArtiklaUnos = txtSifraArtiklaUnos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNovastavkaPomdokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNovastavkaPomdokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.content_novastavka_pomdok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNovastavkaPomdokBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById is generic, so each widget's type comes from the declared variable. A view
    // with the right ID but a different class would therefore fail with a ClassCastException at
    // the assignment, not with the missing-view error.
    missingId: {
      // The resource ID is btn_MinusJedan while the field drops the underscore; error messages
      // show the resource form.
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

      // A plain EditText is enough for this field; a TextInputEditText at this ID would also
      // satisfy it, because it is a subclass of EditText.
      id = R.id.ceKolicina;
      EditText ceKolicina = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txtSifraArtiklaUnos;
      TextInputEditText txtSifraArtiklaUnos = ViewBindings.findChildViewById(rootView, id);
      if (txtSifraArtiklaUnos == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ContentNovastavkaPomdokBinding((ConstraintLayout) rootView, btnMinusJedan,
          btnPlusJedan, ceKolicina, chkNacinUnosaStavke, chkPaketniUnos, layoutUnos,
          lblNazivArtiklaUnos, lblSifraArtiklaUnos, lblUneseniBarKod, txtSifraArtiklaUnos);
    }
    // This is reached only through a break, when id holds the first ID whose lookup returned null;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
