/*
 * Inflates and wraps a layout whose FrameLayout root holds a RecyclerView, a ProgressBar and a
 * Spinner, giving callers typed access to each. inflate always inflates without attaching and then
 * attaches by hand if asked, so bind gets the layout's own root. bind looks up the three views in
 * the order list, progress bar, spinner and throws NullPointerException naming the first id that
 * is missing.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class FragmentRobnoZagListaArhivaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names follow the layout ids with underscores turned into camel case, as
   * dokumenti_list_arhiva becomes dokumentiListArhiva.
   */
  @NonNull
  public final RecyclerView dokumentiListArhiva;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Spinner spinerDatuma;

  private FragmentRobnoZagListaArhivaBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dokumentiListArhiva, @NonNull ProgressBar loading,
      @NonNull Spinner spinerDatuma) {
    this.rootView = rootView;
    this.dokumentiListArhiva = dokumentiListArhiva;
    this.loading = loading;
    this.spinerDatuma = spinerDatuma;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobnoZagListaArhivaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobnoZagListaArhivaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true parent must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_robno_zag_lista_arhiva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobnoZagListaArhivaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // If both the progress bar and the spinner are absent, the break happens with id set to
    // R.id.loading, so only that name appears in the exception.
    missingId: {
      id = R.id.dokumenti_list_arhiva;
      RecyclerView dokumentiListArhiva = ViewBindings.findChildViewById(rootView, id);
      if (dokumentiListArhiva == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.spinerDatuma;
      Spinner spinerDatuma = ViewBindings.findChildViewById(rootView, id);
      if (spinerDatuma == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast requires the layout's top element to
      // be a FrameLayout.
      return new FragmentRobnoZagListaArhivaBinding((FrameLayout) rootView, dokumentiListArhiva,
          loading, spinerDatuma);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
