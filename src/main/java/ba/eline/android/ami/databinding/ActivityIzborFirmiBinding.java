/*
 * Binds the text view, progress bar and radio group of activity_izbor_firmi, whose root is a
 * LinearLayout. Each inflate overload ends in bind, which checks the three ids in order and either
 * returns a binding or throws at the first missing one.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

/**
 * Binding for R.layout.activity_izbor_firmi.
 */
public final class ActivityIzborFirmiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textRadioIzbora;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RadioGroup radioStavkeFirme;

  private ActivityIzborFirmiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textRadioIzbora, @NonNull ProgressBar loading,
      @NonNull RadioGroup radioStavkeFirme) {
    this.rootView = rootView;
    this.textRadioIzbora = textRadioIzbora;
    this.loading = loading;
    this.radioStavkeFirme = radioStavkeFirme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIzborFirmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIzborFirmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the LinearLayout root itself; attaching to parent
    // happens explicitly afterwards, and only when requested.
    View root = inflater.inflate(R.layout.activity_izbor_firmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIzborFirmiBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup returning null breaks here with id naming the absent view, skipping the
    // constructor call.
    missingId: {
      id = R.id.text_radio_izbora;
      TextView textRadioIzbora = ViewBindings.findChildViewById(rootView, id);
      if (textRadioIzbora == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.radio_stavke_firme;
      RadioGroup radioStavkeFirme = ViewBindings.findChildViewById(rootView, id);
      if (radioStavkeFirme == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new ActivityIzborFirmiBinding((LinearLayout) rootView, textRadioIzbora, loading,
          radioStavkeFirme);
    }
    // Only reached after a break, so id is the first of text_radio_izbora, loading and
    // radio_stavke_firme that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
