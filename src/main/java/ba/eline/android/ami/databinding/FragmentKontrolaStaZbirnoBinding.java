/*
 * Binds the fragment_kontrola_sta_zbirno layout to typed view references. inflate builds the tree
 * and passes it to bind, which looks up an input layout, a progress bar, a recycler list and a
 * text input field by resource ID and stores them with a FrameLayout root. The constructor is only
 * called after every lookup succeeds, so each public field of a built instance holds a view from
 * that same tree.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentKontrolaStaZbirnoBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind fails with ClassCastException if the layout's root is another
   * kind of view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout layoutUnos;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView stavkeList;

  @NonNull
  public final TextInputEditText unosBarkodaSifre;

  private FragmentKontrolaStaZbirnoBinding(@NonNull FrameLayout rootView,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKontrolaStaZbirnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKontrolaStaZbirnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent alone decides attachment; the parent here only supplies layout params, and it
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_kontrola_sta_zbirno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKontrolaStaZbirnoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below; the checks
    // run in a fixed order, so when several views are missing only the first absent one is
    // reported.
    missingId: {
      id = R.id.layout_unos;
      TextInputLayout layoutUnos = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnos == null) {
        break missingId;
      }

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

      return new FragmentKontrolaStaZbirnoBinding((FrameLayout) rootView, layoutUnos, loading,
          stavkeList, unosBarkodaSifre);
    }
    // Reached only through a break; getResourceName turns the numeric ID into text such as
    // ba.eline.android.ami:id/loading for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
