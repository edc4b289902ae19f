/*
 * Binds layout fragment_kontrola_sta_list_ex. It holds the same input views and list as
 * FragmentKontrolaStaListBinding plus a ProgressBar, under a ConstraintLayout root instead of a
 * FrameLayout. inflate hands the tree to bind, which checks the four required views in field order
 * and throws NullPointerException naming the first absent one. getRoot is typed ConstraintLayout
 * to match the root.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentKontrolaStaListExBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, and bind casts to it. Binding a view whose root is any other type
   * fails with ClassCastException once all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout layoutUnos;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView stavkeList;

  @NonNull
  public final TextInputEditText unosBarkodaSifre;

  private FragmentKontrolaStaListExBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout layoutUnos, @NonNull ProgressBar loading,
      @NonNull RecyclerView stavkeList, @NonNull TextInputEditText unosBarkodaSifre) {
    this.rootView = rootView;
    this.layoutUnos = layoutUnos;
    this.loading = loading;
    this.stavkeList = stavkeList;
    this.unosBarkodaSifre = unosBarkodaSifre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKontrolaStaListExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKontrolaStaListExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from it without attaching.
    // attachToParent true relies on a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_kontrola_sta_list_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKontrolaStaListExBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.layout_unos;
      TextInputLayout layoutUnos = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnos == null) {
        break missingId;
      }

      // The one view this layout adds over the plain list layout. It is required, so if it is
      // absent, bind stops before the list and edit text are checked.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.stavke_list;
      RecyclerView stavkeList = ViewBindings.findChildViewById(rootView, id);
      if (stavkeList == null) {
        break missingId;
      }

      id = R.id.unosBarkoda_Sifre;
      TextInputEditText unosBarkodaSifre = ViewBindings.findChildViewById(rootView, id);
      if (unosBarkodaSifre == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The ConstraintLayout cast is the final step.
      return new FragmentKontrolaStaListExBinding((ConstraintLayout) rootView, layoutUnos, loading,
          stavkeList, unosBarkodaSifre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
