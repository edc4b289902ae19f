/*
 * Binds the fragment_kontrola_zag_list layout to typed view references. inflate creates the tree
 * and passes it to bind, which resolves two text fields, a recycler list, a progress bar, a bottom
 * navigation bar and a spinner by resource ID. Only when all six are found does bind call the
 * private constructor, so the fields of a built instance are never null. A missing view ends in a
 * NullPointerException naming its ID.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentKontrolaZagListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cudnaKontrola;

  @NonNull
  public final RecyclerView kontrolaizlazaLista;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Spinner spinnerSklad;

  /**
   * Bound to R.id.unosBarkoda_Sifre as a plain EditText; the sta_zbirno binding reads the same ID
   * as a TextInputEditText.
   */
  @NonNull
  public final EditText unosBarkodaSifre;

  private FragmentKontrolaZagListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cudnaKontrola, @NonNull RecyclerView kontrolaizlazaLista,
      @NonNull ProgressBar loading, @NonNull BottomNavigationView navigation,
      @NonNull Spinner spinnerSklad, @NonNull EditText unosBarkodaSifre) {
    this.rootView = rootView;
    this.cudnaKontrola = cudnaKontrola;
    this.kontrolaizlazaLista = kontrolaizlazaLista;
    this.loading = loading;
    this.navigation = navigation;
    this.spinnerSklad = spinnerSklad;
    this.unosBarkodaSifre = unosBarkodaSifre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKontrolaZagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKontrolaZagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so layout params come from the parent while attaching waits for
    // the check below; attachToParent true with no parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_kontrola_zag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKontrolaZagListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup; after a break it still holds the ID of the view that was
      // not found, which the error path reports.
      id = R.id.cudnaKontrola;
      EditText cudnaKontrola = ViewBindings.findChildViewById(rootView, id);
      if (cudnaKontrola == null) {
        break missingId;
      }

      id = R.id.kontrolaizlaza_lista;
      RecyclerView kontrolaizlazaLista = ViewBindings.findChildViewById(rootView, id);
      if (kontrolaizlazaLista == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.spinnerSklad;
      Spinner spinnerSklad = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSklad == null) {
        break missingId;
      }

      id = R.id.unosBarkoda_Sifre;
      EditText unosBarkodaSifre = ViewBindings.findChildViewById(rootView, id);
      if (unosBarkodaSifre == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentKontrolaZagListBinding((ConstraintLayout) rootView, cudnaKontrola,
          kontrolaizlazaLista, loading, navigation, spinnerSklad, unosBarkodaSifre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
