/*
 * Wraps the fragment_posjeta layout so callers reach its ConstraintLayout root and eleven child
 * views as typed fields: two MaterialButtons, a Chronometer, a Spinner, a BottomNavigationView and
 * several text views. Either inflate overload inflates the layout and hands the root to bind. bind
 * finds every view by id and only then builds the object, so holding an instance guarantees every
 * field is usable. The caller keeps that instance for the life of the view and shows getRoot.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Immutable once built: each field is final and assigned exactly once. bind's checks make every
 * one of them non-null.
 */
public final class FragmentPosjetaBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the view it is given to ConstraintLayout, so a
   * layout with a different root type cannot produce an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnKrajPosjete;

  @NonNull
  public final MaterialButton btnPocetakPosjete;

  @NonNull
  public final Chronometer cmTimer;

  @NonNull
  public final TextInputLayout layoutRazlog;

  @NonNull
  public final TextView lblKupacPosjeta;

  @NonNull
  public final TextView lblNaUdaljenosti;

  @NonNull
  public final TextView lblVitrine;

  /**
   * lbnKupacPosjeta and lblKupacPosjeta are separate views, looked up under separate ids. Changing
   * one in the layout does not affect the other.
   */
  @NonNull
  public final TextView lbnKupacPosjeta;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Spinner spVrste;

  @NonNull
  public final TextInputEditText txtOpisPosjete;

  /**
   * Private so that the only way in is bind, which has already confirmed each view exists.
   */
  private FragmentPosjetaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnKrajPosjete, @NonNull MaterialButton btnPocetakPosjete,
      @NonNull Chronometer cmTimer, @NonNull TextInputLayout layoutRazlog,
      @NonNull TextView lblKupacPosjeta, @NonNull TextView lblNaUdaljenosti,
      @NonNull TextView lblVitrine, @NonNull TextView lbnKupacPosjeta,
      @NonNull BottomNavigationView navigation, @NonNull Spinner spVrste,
      @NonNull TextInputEditText txtOpisPosjete) {
    this.rootView = rootView;
    this.btnKrajPosjete = btnKrajPosjete;
    this.btnPocetakPosjete = btnPocetakPosjete;
    this.cmTimer = cmTimer;
    this.layoutRazlog = layoutRazlog;
    this.lblKupacPosjeta = lblKupacPosjeta;
    this.lblNaUdaljenosti = lblNaUdaljenosti;
    this.lblVitrine = lblVitrine;
    this.lbnKupacPosjeta = lbnKupacPosjeta;
    this.navigation = navigation;
    this.spVrste = spVrste;
    this.txtOpisPosjete = txtOpisPosjete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment. Root layout_ attributes are
   * then not resolved against any container.
   */
  @NonNull
  public static FragmentPosjetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosjetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout's own root, which bind
    // needs. Attaching happens separately below. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_posjeta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order, from btnKrajPosjete to txtOpisPosjete, and gives up at the first
   * miss. For example, if cmTimer is absent, both buttons are found, id stays at R.id.cmTimer, the
   * last eight lookups are skipped, and the error reports cmTimer.
   */
  @NonNull
  public static FragmentPosjetaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btnKrajPosjete;
      MaterialButton btnKrajPosjete = ViewBindings.findChildViewById(rootView, id);
      if (btnKrajPosjete == null) {
        break missingId;
      }

      id = R.id.btnPocetakPosjete;
      MaterialButton btnPocetakPosjete = ViewBindings.findChildViewById(rootView, id);
      if (btnPocetakPosjete == null) {
        break missingId;
      }

      id = R.id.cmTimer;
      Chronometer cmTimer = ViewBindings.findChildViewById(rootView, id);
      if (cmTimer == null) {
        break missingId;
      }

      id = R.id.layout_razlog;
      TextInputLayout layoutRazlog = ViewBindings.findChildViewById(rootView, id);
      if (layoutRazlog == null) {
        break missingId;
      }

      id = R.id.lblKupacPosjeta;
      TextView lblKupacPosjeta = ViewBindings.findChildViewById(rootView, id);
      if (lblKupacPosjeta == null) {
        break missingId;
      }

      id = R.id.lblNaUdaljenosti;
      TextView lblNaUdaljenosti = ViewBindings.findChildViewById(rootView, id);
      if (lblNaUdaljenosti == null) {
        break missingId;
      }

      id = R.id.lblVitrine;
      TextView lblVitrine = ViewBindings.findChildViewById(rootView, id);
      if (lblVitrine == null) {
        break missingId;
      }

      id = R.id.lbnKupacPosjeta;
      TextView lbnKupacPosjeta = ViewBindings.findChildViewById(rootView, id);
      if (lbnKupacPosjeta == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.spVrste;
      Spinner spVrste = ViewBindings.findChildViewById(rootView, id);
      if (spVrste == null) {
        break missingId;
      }

      id = R.id.txtOpisPosjete;
      TextInputEditText txtOpisPosjete = ViewBindings.findChildViewById(rootView, id);
      if (txtOpisPosjete == null) {
        break missingId;
      }

      // Only reached when all eleven views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentPosjetaBinding((ConstraintLayout) rootView, btnKrajPosjete,
          btnPocetakPosjete, cmTimer, layoutRazlog, lblKupacPosjeta, lblNaUdaljenosti, lblVitrine,
          lbnKupacPosjeta, navigation, spVrste, txtOpisPosjete);
    }
    // Turns the integer id into its package:type/entry name, so the message points at the XML id
    // to look for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
