/*
 * Gives a fragment typed access to the widgets of the fragment_sinco layout under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind finds each child by
 * ID in a fixed order and stops at the first absent one with a NullPointerException naming it.
 * Otherwise it hands all the views to the private constructor. The binding keeps final references
 * only, so it stays tied to the one view tree it was built from.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentSincoBinding implements ViewBinding {
  /**
   * Not looked up: bind casts the view it is given. The layout's root must therefore be a
   * ConstraintLayout, or bind throws ClassCastException at its return.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each checkbox field is checked for null separately in bind, so removing any one of them from
   * the layout makes bind throw.
   */
  @NonNull
  public final MaterialCheckBox checkboxPrenosArtikala;

  @NonNull
  public final MaterialCheckBox checkboxPrenosCijena;

  @NonNull
  public final MaterialCheckBox checkboxPrenosNacinaPlacanja;

  @NonNull
  public final MaterialCheckBox checkboxPrenosPartnera;

  @NonNull
  public final MaterialCheckBox checkboxPrenosPolitika;

  @NonNull
  public final MaterialCheckBox checkboxPrenosProdaje;

  @NonNull
  public final MaterialCheckBox checkboxPrenosSifrarnika;

  @NonNull
  public final FloatingActionButton fabSync;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Declared as ContentLoadingProgressBar, so the view with this ID must be that class or a
   * subclass. Any other class fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final ContentLoadingProgressBar progressSync;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtObavjestenja;

  /**
   * Private, so only bind creates instances, and only after every argument has passed its null
   * check.
   */
  private FragmentSincoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkboxPrenosArtikala,
      @NonNull MaterialCheckBox checkboxPrenosCijena,
      @NonNull MaterialCheckBox checkboxPrenosNacinaPlacanja,
      @NonNull MaterialCheckBox checkboxPrenosPartnera,
      @NonNull MaterialCheckBox checkboxPrenosPolitika,
      @NonNull MaterialCheckBox checkboxPrenosProdaje,
      @NonNull MaterialCheckBox checkboxPrenosSifrarnika, @NonNull FloatingActionButton fabSync,
      @NonNull LinearLayout linearLayout, @NonNull ContentLoadingProgressBar progressSync,
      @NonNull TextView txtLabel, @NonNull TextView txtObavjestenja) {
    this.rootView = rootView;
    this.checkboxPrenosArtikala = checkboxPrenosArtikala;
    this.checkboxPrenosCijena = checkboxPrenosCijena;
    this.checkboxPrenosNacinaPlacanja = checkboxPrenosNacinaPlacanja;
    this.checkboxPrenosPartnera = checkboxPrenosPartnera;
    this.checkboxPrenosPolitika = checkboxPrenosPolitika;
    this.checkboxPrenosProdaje = checkboxPrenosProdaje;
    this.checkboxPrenosSifrarnika = checkboxPrenosSifrarnika;
    this.fabSync = fabSync;
    this.linearLayout = linearLayout;
    this.progressSync = progressSync;
    this.txtLabel = txtLabel;
    this.txtObavjestenja = txtObavjestenja;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSincoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentSincoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the new root rather than the
    // parent. parent still supplies layout params, and attaching happens explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_sinco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which ID the error names when several views are missing. For example,
   * checkbox_prenosArtikala is reported before fab_Sync.
   */
  @NonNull
  public static FragmentSincoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its search, so breaking out leaves id at the failing view's ID.
    missingId: {
      id = R.id.checkbox_prenosArtikala;
      MaterialCheckBox checkboxPrenosArtikala = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrenosArtikala == null) {
        break missingId;
      }

      id = R.id.checkbox_prenosCijena;
      MaterialCheckBox checkboxPrenosCijena = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrenosCijena == null) {
        break missingId;
      }

      id = R.id.checkbox_prenosNacinaPlacanja;
      MaterialCheckBox checkboxPrenosNacinaPlacanja = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrenosNacinaPlacanja == null) {
        break missingId;
      }

      id = R.id.checkbox_prenosPartnera;
      MaterialCheckBox checkboxPrenosPartnera = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrenosPartnera == null) {
        break missingId;
      }

      id = R.id.checkbox_prenosPolitika;
      MaterialCheckBox checkboxPrenosPolitika = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrenosPolitika == null) {
        break missingId;
      }

      id = R.id.checkbox_prenosProdaje;
      MaterialCheckBox checkboxPrenosProdaje = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrenosProdaje == null) {
        break missingId;
      }

      id = R.id.checkbox_prenosSifrarnika;
      MaterialCheckBox checkboxPrenosSifrarnika = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrenosSifrarnika == null) {
        break missingId;
      }

      id = R.id.fab_Sync;
      FloatingActionButton fabSync = ViewBindings.findChildViewById(rootView, id);
      if (fabSync == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress_sync;
      ContentLoadingProgressBar progressSync = ViewBindings.findChildViewById(rootView, id);
      if (progressSync == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txt_obavjestenja;
      TextView txtObavjestenja = ViewBindings.findChildViewById(rootView, id);
      if (txtObavjestenja == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root of the wrong type would be.
      return new FragmentSincoBinding((ConstraintLayout) rootView, checkboxPrenosArtikala,
          checkboxPrenosCijena, checkboxPrenosNacinaPlacanja, checkboxPrenosPartnera,
          checkboxPrenosPolitika, checkboxPrenosProdaje, checkboxPrenosSifrarnika, fabSync,
          linearLayout, progressSync, txtLabel, txtObavjestenja);
    }
    // Converts the failing numeric ID into its package:type/name form for the message, e.g. ending
    // in id/fab_Sync when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
