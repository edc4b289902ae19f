/*
 * Wraps the fragment_pom_dok_zag_novo layout so callers reach its FrameLayout root and ten child
 * views through typed fields instead of repeated id lookups. Both inflate overloads end in bind.
 * bind resolves every view once and passes the whole set to the private constructor, so an
 * instance exists only when all of them were found. Callers keep the returned object, read fields
 * such as zagPomdokDatum or fab directly, and use getRoot as the view to display.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * All fields are final and set once in the constructor. None is ever null, because bind never
 * builds an instance while a view is missing.
 */
public final class FragmentPomDokZagNovoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed FrameLayout because bind casts whatever view it
   * receives to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextInputLayout layoutDatum;

  @NonNull
  public final TextInputLayout layoutKupac;

  @NonNull
  public final TextInputLayout layoutNapomena;

  @NonNull
  public final TextInputLayout layoutNaslov;

  @NonNull
  public final TextView lblPrimjer;

  @NonNull
  public final TextInputEditText zagPomdokDatum;

  @NonNull
  public final TextInputEditText zagPomdokKupac;

  @NonNull
  public final TextInputEditText zagPomdokNapomena;

  @NonNull
  public final TextInputEditText zagPomdokNaslov;

  /**
   * Private so that instances come only from bind, after each argument has been found.
   */
  private FragmentPomDokZagNovoBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull TextInputLayout layoutDatum,
      @NonNull TextInputLayout layoutKupac, @NonNull TextInputLayout layoutNapomena,
      @NonNull TextInputLayout layoutNaslov, @NonNull TextView lblPrimjer,
      @NonNull TextInputEditText zagPomdokDatum, @NonNull TextInputEditText zagPomdokKupac,
      @NonNull TextInputEditText zagPomdokNapomena, @NonNull TextInputEditText zagPomdokNaslov) {
    this.rootView = rootView;
    this.fab = fab;
    this.layoutDatum = layoutDatum;
    this.layoutKupac = layoutKupac;
    this.layoutNapomena = layoutNapomena;
    this.layoutNaslov = layoutNaslov;
    this.lblPrimjer = lblPrimjer;
    this.zagPomdokDatum = zagPomdokDatum;
    this.zagPomdokKupac = zagPomdokKupac;
    this.zagPomdokNapomena = zagPomdokNapomena;
    this.zagPomdokNaslov = zagPomdokNaslov;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the inflater has no container to resolve the
   * root's layout_ attributes against. The caller must place getRoot itself.
   */
  @NonNull
  public static FragmentPomDokZagNovoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomDokZagNovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so root is the
    // layout's own view rather than parent. A non-null parent still supplies layout params. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pom_dok_zag_novo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks ids up in a fixed order, fab first and zagPomdokNaslov last, and stops at the first one
   * that is absent. For example, if layout_kupac is missing, fab and layout_datum are found and id
   * is left at R.id.layout_kupac. The remaining seven lookups never run, and the exception names
   * layout_kupac.
   */
  @NonNull
  public static FragmentPomDokZagNovoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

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

      id = R.id.lblPrimjer;
      TextView lblPrimjer = ViewBindings.findChildViewById(rootView, id);
      if (lblPrimjer == null) {
        break missingId;
      }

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

      // Reached only after all ten lookups succeed. A root that is not a FrameLayout fails here
      // with ClassCastException.
      return new FragmentPomDokZagNovoBinding((FrameLayout) rootView, fab, layoutDatum, layoutKupac,
          layoutNapomena, layoutNaslov, lblPrimjer, zagPomdokDatum, zagPomdokKupac,
          zagPomdokNapomena, zagPomdokNaslov);
    }
    // getResourceName returns the package:type/entry form, so the message shows the XML id name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
