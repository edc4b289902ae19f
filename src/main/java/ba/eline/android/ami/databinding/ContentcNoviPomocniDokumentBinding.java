/*
 * Binds the views of the contentc_novi_pomocni_dokument layout, four TextInputLayout wrappers and
 * four TextInputEditText fields, to final typed references. Inflation and binding are split:
 * inflate creates the tree and always ends by calling bind, while bind can also wrap a tree
 * inflated elsewhere. bind searches for each required child in turn and throws on the first one it
 * cannot find, so a returned binding never holds a null view.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContentcNoviPomocniDokumentBinding implements ViewBinding {
  /**
   * The bound root, cast to ConstraintLayout in bind; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout layoutDatum;

  @NonNull
  public final TextInputLayout layoutKupac;

  @NonNull
  public final TextInputLayout layoutNapomena;

  @NonNull
  public final TextInputLayout layoutNaslov;

  @NonNull
  public final TextInputEditText zagPomdokDatum;

  @NonNull
  public final TextInputEditText zagPomdokKupac;

  @NonNull
  public final TextInputEditText zagPomdokNapomena;

  @NonNull
  public final TextInputEditText zagPomdokNaslov;

  private ContentcNoviPomocniDokumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout layoutDatum, @NonNull TextInputLayout layoutKupac,
      @NonNull TextInputLayout layoutNapomena, @NonNull TextInputLayout layoutNaslov,
      @NonNull TextInputEditText zagPomdokDatum, @NonNull TextInputEditText zagPomdokKupac,
      @NonNull TextInputEditText zagPomdokNapomena, @NonNull TextInputEditText zagPomdokNaslov) {
    this.rootView = rootView;
    this.layoutDatum = layoutDatum;
    this.layoutKupac = layoutKupac;
    this.layoutNapomena = layoutNapomena;
    this.layoutNaslov = layoutNaslov;
    this.zagPomdokDatum = zagPomdokDatum;
    this.zagPomdokKupac = zagPomdokKupac;
    this.zagPomdokNapomena = zagPomdokNapomena;
    this.zagPomdokNaslov = zagPomdokNaslov;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentcNoviPomocniDokumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentcNoviPomocniDokumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for its layout params; attachment is deferred to addView
    // so that bind sees the inflated root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.contentc_novi_pomocni_dokument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentcNoviPomocniDokumentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes every failed lookup jump to the same error path, and id always holds
    // the id of the lookup that failed. For example, if layout_kupac is absent, id equals
    // R.id.layout_kupac at the break, the message names it, and layout_napomena and later ids are
    // never searched.
    missingId: {
      id = R.id.layout_datum;
      TextInputLayout layoutDatum = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatum == null) {
        break missingId;
      }

      id = R.id.layout_kupac;
      TextInputLayout layoutKupac = ViewBindings.findChildViewById(rootView, id);
      if (layoutKupac == null) {
        break missingId;
      }

      id = R.id.layout_napomena;
      TextInputLayout layoutNapomena = ViewBindings.findChildViewById(rootView, id);
      if (layoutNapomena == null) {
        break missingId;
      }

      id = R.id.layout_naslov;
      TextInputLayout layoutNaslov = ViewBindings.findChildViewById(rootView, id);
      if (layoutNaslov == null) {
        break missingId;
      }

      // The edit-text lookups come after all four layouts, so a missing layout is reported before
      // any missing field.
      id = R.id.zag_pomdok_datum;
      TextInputEditText zagPomdokDatum = ViewBindings.findChildViewById(rootView, id);
      if (zagPomdokDatum == null) {
        break missingId;
      }

      id = R.id.zag_pomdok_kupac;
      TextInputEditText zagPomdokKupac = ViewBindings.findChildViewById(rootView, id);
      if (zagPomdokKupac == null) {
        break missingId;
      }

      id = R.id.zag_pomdok_napomena;
      TextInputEditText zagPomdokNapomena = ViewBindings.findChildViewById(rootView, id);
      if (zagPomdokNapomena == null) {
        break missingId;
      }

      id = R.id.zag_pomdok_naslov;
      TextInputEditText zagPomdokNaslov = ViewBindings.findChildViewById(rootView, id);
      if (zagPomdokNaslov == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ContentcNoviPomocniDokumentBinding((ConstraintLayout) rootView, layoutDatum,
          layoutKupac, layoutNapomena, layoutNaslov, zagPomdokDatum, zagPomdokKupac,
          zagPomdokNapomena, zagPomdokNaslov);
    }
    // Resolves the id left by the failed step into its resource name, so the thrown message
    // identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
