/*
 * Holds typed references to the eight TextViews of the predracun_list_content layout, under a
 * ConstraintLayout root. Either inflate overload turns the layout into views and calls bind. bind
 * searches for each TextView by id in a fixed order and builds the instance through the private
 * constructor only when all eight are found. When a view is absent, bind throws a
 * NullPointerException naming its resource. The public fields are therefore never null.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class PredracunListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView datum;

  @NonNull
  public final TextView imefirme;

  @NonNull
  public final TextView imeprimaoca;

  @NonNull
  public final TextView iznosmpv;

  @NonNull
  public final TextView nacinIsporuke;

  @NonNull
  public final TextView nacinPlacanja;

  @NonNull
  public final TextView napomenaZaglavlja;

  @NonNull
  public final TextView oznakaFakture;

  /**
   * Private, so construction always goes through bind, which has already rejected a null for every
   * argument.
   */
  private PredracunListContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView datum,
      @NonNull TextView imefirme, @NonNull TextView imeprimaoca, @NonNull TextView iznosmpv,
      @NonNull TextView nacinIsporuke, @NonNull TextView nacinPlacanja,
      @NonNull TextView napomenaZaglavlja, @NonNull TextView oznakaFakture) {
    this.rootView = rootView;
    this.datum = datum;
    this.imefirme = imefirme;
    this.imeprimaoca = imeprimaoca;
    this.iznosmpv = iznosmpv;
    this.nacinIsporuke = nacinIsporuke;
    this.nacinPlacanja = nacinPlacanja;
    this.napomenaZaglavlja = napomenaZaglavlja;
    this.oznakaFakture = oznakaFakture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredracunListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PredracunListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand when asked. This way inflate
    // returns the layout's own root, because attaching during inflation would return the parent
    // instead. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.predracun_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredracunListContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The search goes datum, imefirme, imeprimaoca, iznosmpv, nacinIsporuke, nacinPlacanja,
    // napomenaZaglavlja, oznakaFakture. For example, if napomenaZaglavlja is absent, the first six
    // lookups succeed, id is left at R.id.napomenaZaglavlja, and oznakaFakture is never searched.
    missingId: {
      id = R.id.datum;
      TextView datum = ViewBindings.findChildViewById(rootView, id);
      if (datum == null) {
        break missingId;
      }

      id = R.id.imefirme;
      TextView imefirme = ViewBindings.findChildViewById(rootView, id);
      if (imefirme == null) {
        break missingId;
      }

      id = R.id.imeprimaoca;
      TextView imeprimaoca = ViewBindings.findChildViewById(rootView, id);
      if (imeprimaoca == null) {
        break missingId;
      }

      id = R.id.iznosmpv;
      TextView iznosmpv = ViewBindings.findChildViewById(rootView, id);
      if (iznosmpv == null) {
        break missingId;
      }

      id = R.id.nacinIsporuke;
      TextView nacinIsporuke = ViewBindings.findChildViewById(rootView, id);
      if (nacinIsporuke == null) {
        break missingId;
      }

      id = R.id.nacinPlacanja;
      TextView nacinPlacanja = ViewBindings.findChildViewById(rootView, id);
      if (nacinPlacanja == null) {
        break missingId;
      }

      id = R.id.napomenaZaglavlja;
      TextView napomenaZaglavlja = ViewBindings.findChildViewById(rootView, id);
      if (napomenaZaglavlja == null) {
        break missingId;
      }

      id = R.id.oznakaFakture;
      TextView oznakaFakture = ViewBindings.findChildViewById(rootView, id);
      if (oznakaFakture == null) {
        break missingId;
      }

      return new PredracunListContentBinding((ConstraintLayout) rootView, datum, imefirme,
          imeprimaoca, iznosmpv, nacinIsporuke, nacinPlacanja, napomenaZaglavlja, oznakaFakture);
    }
    // Turns the integer id into its full resource name, so the message reads as a name ending in
    // id/napomenaZaglavlja rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
