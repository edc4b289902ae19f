/*
 * Gives typed access to the dialog_unosa layout: two buttons, a TextInputLayout, and the
 * TextInputEditText inside it. inflate builds the view tree and hands it to bind, which looks up
 * all four children in a fixed order and builds the binding only if every one is present. A
 * missing child becomes a NullPointerException naming its resource id, so a returned binding never
 * contains null views.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogUnosaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so it is this exact
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMinusJedan;

  @NonNull
  public final Button btnPlusJedan;

  @NonNull
  public final TextInputLayout inputLayoutKolicina;

  @NonNull
  public final TextInputEditText kolicinaStavke;

  private DialogUnosaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMinusJedan,
      @NonNull Button btnPlusJedan, @NonNull TextInputLayout inputLayoutKolicina,
      @NonNull TextInputEditText kolicinaStavke) {
    this.rootView = rootView;
    this.btnMinusJedan = btnMinusJedan;
    this.btnPlusJedan = btnPlusJedan;
    this.inputLayoutKolicina = inputLayoutKolicina;
    this.kolicinaStavke = kolicinaStavke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnosaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnosaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachment happens separately below so that bind
    // receives the layout root. A null parent with attachToParent true cannot be attached.
    View root = inflater.inflate(R.layout.dialog_unosa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnosaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves this block, id names the failing view.
    // If btn_PlusJedan is missing, for instance, btn_MinusJedan has already been found, id is
    // R.id.btn_PlusJedan, and the two later lookups are skipped.
    missingId: {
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

      id = R.id.input_layout_kolicina;
      TextInputLayout inputLayoutKolicina = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutKolicina == null) {
        break missingId;
      }

      id = R.id.kolicinaStavke;
      TextInputEditText kolicinaStavke = ViewBindings.findChildViewById(rootView, id);
      if (kolicinaStavke == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new DialogUnosaBinding((ConstraintLayout) rootView, btnMinusJedan, btnPlusJedan,
          inputLayoutKolicina, kolicinaStavke);
    }
    // Converts the id left by the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
