/*
 * Binds the fragment_kontrola_zag_zbirno layout to typed view references. inflate builds the view
 * tree and passes it to bind, which finds a recycler list, a progress bar, a bottom navigation bar
 * and a spinner by resource ID and keeps them with the ConstraintLayout root. It reads the same
 * four IDs as the zag_list binding, without that binding's two text fields.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentKontrolaZagZbirnoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView kontrolaizlazaLista;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Spinner spinnerSklad;

  private FragmentKontrolaZagZbirnoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView kontrolaizlazaLista, @NonNull ProgressBar loading,
      @NonNull BottomNavigationView navigation, @NonNull Spinner spinnerSklad) {
    this.rootView = rootView;
    this.kontrolaizlazaLista = kontrolaizlazaLista;
    this.loading = loading;
    this.navigation = navigation;
    this.spinnerSklad = spinnerSklad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKontrolaZagZbirnoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers without a parent: no parent layout params are applied and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKontrolaZagZbirnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only takes effect through addView below, so passing true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.fragment_kontrola_zag_zbirno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKontrolaZagZbirnoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break at the first null, leaving id set to that view's ID for
    // the exception.
    missingId: {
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

      // Reached only when all four lookups returned views; the cast requires the layout root to be
      // a ConstraintLayout.
      return new FragmentKontrolaZagZbirnoBinding((ConstraintLayout) rootView, kontrolaizlazaLista,
          loading, navigation, spinnerSklad);
    }
    // Converts the stored numeric ID to its resource name, such as
    // ba.eline.android.ami:id/spinnerSklad, before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
