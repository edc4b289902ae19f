/*
 * Binds layout fragment_kontrola_kraj_dana: a FrameLayout root holding two EditTexts, a
 * RecyclerView, a ProgressBar and a Spinner, all required. inflate always ends in bind. bind looks
 * the five views up in field order and throws NullPointerException naming the first missing id, so
 * a returned binding has every field non-null.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class FragmentKontrolaKrajDanaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText cudnaKontrola;

  @NonNull
  public final RecyclerView kontrolaizlazakrajdanaLista;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Spinner spinnerObrJed;

  @NonNull
  public final EditText unosBarkodaSifre;

  private FragmentKontrolaKrajDanaBinding(@NonNull FrameLayout rootView,
      @NonNull EditText cudnaKontrola, @NonNull RecyclerView kontrolaizlazakrajdanaLista,
      @NonNull ProgressBar loading, @NonNull Spinner spinnerObrJed,
      @NonNull EditText unosBarkodaSifre) {
    this.rootView = rootView;
    this.cudnaKontrola = cudnaKontrola;
    this.kontrolaizlazakrajdanaLista = kontrolaizlazakrajdanaLista;
    this.loading = loading;
    this.spinnerObrJed = spinnerObrJed;
    this.unosBarkodaSifre = unosBarkodaSifre;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKontrolaKrajDanaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKontrolaKrajDanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params without attaching. The
    // manual addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kontrola_kraj_dana, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKontrolaKrajDanaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cudnaKontrola;
      // The lookup result is assigned directly to EditText. A view with this id of an unrelated
      // type therefore fails with ClassCastException here rather than being reported as missing.
      EditText cudnaKontrola = ViewBindings.findChildViewById(rootView, id);
      if (cudnaKontrola == null) {
        break missingId;
      }

      id = R.id.kontrolaizlazakrajdana_lista;
      RecyclerView kontrolaizlazakrajdanaLista = ViewBindings.findChildViewById(rootView, id);
      if (kontrolaizlazakrajdanaLista == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // R.id.loading is the same constant used by the other layouts bound here. The search stays
      // inside rootView's tree, so only this layout's view is found.
      id = R.id.spinnerObrJed;
      Spinner spinnerObrJed = ViewBindings.findChildViewById(rootView, id);
      if (spinnerObrJed == null) {
        break missingId;
      }

      id = R.id.unosBarkoda_Sifre;
      EditText unosBarkodaSifre = ViewBindings.findChildViewById(rootView, id);
      if (unosBarkodaSifre == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast to FrameLayout comes last, after
      // every child is found.
      return new FragmentKontrolaKrajDanaBinding((FrameLayout) rootView, cudnaKontrola,
          kontrolaizlazakrajdanaLista, loading, spinnerObrJed, unosBarkodaSifre);
    }
    // id holds whichever lookup failed, since each required lookup sets it just before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
