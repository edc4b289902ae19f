/*
 * Holds typed references to the widgets of the fragment_robno_zag_novo layout, so a fragment can
 * reach them without doing its own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind resolves each child by resource ID in a fixed order and passes
 * them all to the private constructor. bind can also be called on a root that was inflated
 * elsewhere. Every field is final and set once, so a binding stays tied to the single view tree it
 * was built from.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRobnoZagNovoBinding implements ViewBinding {
  /**
   * Returned by getRoot to satisfy ViewBinding. The layout's root must be a CoordinatorLayout, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabSnimiZaglavlje;

  @NonNull
  public final TextInputLayout layoutDatum;

  @NonNull
  public final TextInputLayout layoutKupac;

  @NonNull
  public final TextInputLayout layoutNaciniPlacanja;

  @NonNull
  public final TextInputLayout layoutNapomena;

  @NonNull
  public final TextInputLayout layoutNarudzba;

  @NonNull
  public final TextInputLayout layoutObracunska;

  @NonNull
  public final TextInputLayout layoutOznaka;

  @NonNull
  public final TextInputLayout layoutPrimalac;

  @NonNull
  public final TextInputLayout layoutSkladiste;

  @NonNull
  public final ProgressBar loading;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout osnovniKoordinatorLayout;

  @NonNull
  public final TextView textRadioNP;

  /**
   * The edit texts and their TextInputLayout wrappers each have their own ID and their own null
   * check in bind. Removing either kind of view from the layout makes bind throw.
   */
  @NonNull
  public final TextInputEditText zagPredracunDatum;

  @NonNull
  public final TextInputEditText zagPredracunKupac;

  @NonNull
  public final TextInputEditText zagPredracunNapomena;

  @NonNull
  public final TextInputEditText zagPredracunNarudzbakupca;

  @NonNull
  public final TextInputEditText zagPredracunObrjed;

  @NonNull
  public final TextInputEditText zagPredracunOznaka;

  @NonNull
  public final TextInputEditText zagPredracunPrimalac;

  @NonNull
  public final TextInputEditText zagPredracunSkladiste;

  @NonNull
  public final RadioGroup zagRadioGroupNp;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor just stores them.
   */
  private FragmentRobnoZagNovoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabSnimiZaglavlje, @NonNull TextInputLayout layoutDatum,
      @NonNull TextInputLayout layoutKupac, @NonNull TextInputLayout layoutNaciniPlacanja,
      @NonNull TextInputLayout layoutNapomena, @NonNull TextInputLayout layoutNarudzba,
      @NonNull TextInputLayout layoutObracunska, @NonNull TextInputLayout layoutOznaka,
      @NonNull TextInputLayout layoutPrimalac, @NonNull TextInputLayout layoutSkladiste,
      @NonNull ProgressBar loading, @NonNull CoordinatorLayout osnovniKoordinatorLayout,
      @NonNull TextView textRadioNP, @NonNull TextInputEditText zagPredracunDatum,
      @NonNull TextInputEditText zagPredracunKupac, @NonNull TextInputEditText zagPredracunNapomena,
      @NonNull TextInputEditText zagPredracunNarudzbakupca,
      @NonNull TextInputEditText zagPredracunObrjed,
      @NonNull TextInputEditText zagPredracunOznaka,
      @NonNull TextInputEditText zagPredracunPrimalac,
      @NonNull TextInputEditText zagPredracunSkladiste, @NonNull RadioGroup zagRadioGroupNp) {
    this.rootView = rootView;
    this.fabSnimiZaglavlje = fabSnimiZaglavlje;
    this.layoutDatum = layoutDatum;
    this.layoutKupac = layoutKupac;
    this.layoutNaciniPlacanja = layoutNaciniPlacanja;
    this.layoutNapomena = layoutNapomena;
    this.layoutNarudzba = layoutNarudzba;
    this.layoutObracunska = layoutObracunska;
    this.layoutOznaka = layoutOznaka;
    this.layoutPrimalac = layoutPrimalac;
    this.layoutSkladiste = layoutSkladiste;
    this.loading = loading;
    this.osnovniKoordinatorLayout = osnovniKoordinatorLayout;
    this.textRadioNP = textRadioNP;
    this.zagPredracunDatum = zagPredracunDatum;
    this.zagPredracunKupac = zagPredracunKupac;
    this.zagPredracunNapomena = zagPredracunNapomena;
    this.zagPredracunNarudzbakupca = zagPredracunNarudzbakupca;
    this.zagPredracunObrjed = zagPredracunObrjed;
    this.zagPredracunOznaka = zagPredracunOznaka;
    this.zagPredracunPrimalac = zagPredracunPrimalac;
    this.zagPredracunSkladiste = zagPredracunSkladiste;
    this.zagRadioGroupNp = zagRadioGroupNp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static FragmentRobnoZagNovoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. When it
   * is false, parent only supplies layout params.
   */
  @NonNull
  public static FragmentRobnoZagNovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, with true, LayoutInflater returns the parent
    // instead of the new root. bind would then search and cast the wrong view, so attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_robno_zag_novo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child exists. Otherwise it throws
   * NullPointerException naming the first ID that could not be found. findChildViewById looks up a
   * descendant by ID and yields null when none matches.
   */
  @NonNull
  public static FragmentRobnoZagNovoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding exactly the
    // ID that failed. Reaching the return inside the block skips the throw below.
    missingId: {
      id = R.id.fabSnimiZaglavlje;
      FloatingActionButton fabSnimiZaglavlje = ViewBindings.findChildViewById(rootView, id);
      if (fabSnimiZaglavlje == null) {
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

      id = R.id.layout_nacini_placanja;
      TextInputLayout layoutNaciniPlacanja = ViewBindings.findChildViewById(rootView, id);
      if (layoutNaciniPlacanja == null) {
        break missingId;
      }

      id = R.id.layout_napomena;
      TextInputLayout layoutNapomena = ViewBindings.findChildViewById(rootView, id);
      if (layoutNapomena == null) {
        break missingId;
      }

      id = R.id.layout_narudzba;
      TextInputLayout layoutNarudzba = ViewBindings.findChildViewById(rootView, id);
      if (layoutNarudzba == null) {
        break missingId;
      }

      id = R.id.layout_obracunska;
      TextInputLayout layoutObracunska = ViewBindings.findChildViewById(rootView, id);
      if (layoutObracunska == null) {
        break missingId;
      }

      id = R.id.layout_oznaka;
      TextInputLayout layoutOznaka = ViewBindings.findChildViewById(rootView, id);
      if (layoutOznaka == null) {
        break missingId;
      }

      id = R.id.layout_primalac;
      TextInputLayout layoutPrimalac = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrimalac == null) {
        break missingId;
      }

      id = R.id.layout_skladiste;
      TextInputLayout layoutSkladiste = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkladiste == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup or null check. This cast runs before the
      // remaining lookups, so a root of the wrong type fails with ClassCastException before any
      // later missing ID could be reported.
      CoordinatorLayout osnovniKoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.textRadioNP;
      TextView textRadioNP = ViewBindings.findChildViewById(rootView, id);
      if (textRadioNP == null) {
        break missingId;
      }

      id = R.id.zag_predracun_datum;
      TextInputEditText zagPredracunDatum = ViewBindings.findChildViewById(rootView, id);
      if (zagPredracunDatum == null) {
        break missingId;
      }

      id = R.id.zag_predracun_kupac;
      TextInputEditText zagPredracunKupac = ViewBindings.findChildViewById(rootView, id);
      if (zagPredracunKupac == null) {
        break missingId;
      }

      id = R.id.zag_predracun_napomena;
      TextInputEditText zagPredracunNapomena = ViewBindings.findChildViewById(rootView, id);
      if (zagPredracunNapomena == null) {
        break missingId;
      }

      id = R.id.zag_predracun_narudzbakupca;
      TextInputEditText zagPredracunNarudzbakupca = ViewBindings.findChildViewById(rootView, id);
      if (zagPredracunNarudzbakupca == null) {
        break missingId;
      }

      id = R.id.zag_predracun_obrjed;
      TextInputEditText zagPredracunObrjed = ViewBindings.findChildViewById(rootView, id);
      if (zagPredracunObrjed == null) {
        break missingId;
      }

      id = R.id.zag_predracun_oznaka;
      TextInputEditText zagPredracunOznaka = ViewBindings.findChildViewById(rootView, id);
      if (zagPredracunOznaka == null) {
        break missingId;
      }

      id = R.id.zag_predracun_primalac;
      TextInputEditText zagPredracunPrimalac = ViewBindings.findChildViewById(rootView, id);
      if (zagPredracunPrimalac == null) {
        break missingId;
      }

      id = R.id.zag_predracun_skladiste;
      TextInputEditText zagPredracunSkladiste = ViewBindings.findChildViewById(rootView, id);
      if (zagPredracunSkladiste == null) {
        break missingId;
      }

      id = R.id.zag_radio_group_np;
      RadioGroup zagRadioGroupNp = ViewBindings.findChildViewById(rootView, id);
      if (zagRadioGroupNp == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor. Both casts yield the same object, so
      // rootView and osnovniKoordinatorLayout refer to one view.
      return new FragmentRobnoZagNovoBinding((CoordinatorLayout) rootView, fabSnimiZaglavlje,
          layoutDatum, layoutKupac, layoutNaciniPlacanja, layoutNapomena, layoutNarudzba,
          layoutObracunska, layoutOznaka, layoutPrimalac, layoutSkladiste, loading,
          osnovniKoordinatorLayout, textRadioNP, zagPredracunDatum, zagPredracunKupac,
          zagPredracunNapomena, zagPredracunNarudzbakupca, zagPredracunObrjed, zagPredracunOznaka,
          zagPredracunPrimalac, zagPredracunSkladiste, zagRadioGroupNp);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, if
    // layout_kupac were absent, id would still hold R.id.layout_kupac and the message would end
    // with id/layout_kupac.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, not at the first
    // use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
