/*
 * Wraps the artiklistavke_empty_list_content layout, whose only required view is the txtError
 * label, exposing it and the root as typed fields. inflate creates the tree and passes the root to
 * bind, which looks up txtError and builds the binding.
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

public final class ArtiklistavkeEmptyListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtError;

  private ArtiklistavkeEmptyListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtError) {
    this.rootView = rootView;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtiklistavkeEmptyListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no container-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtiklistavkeEmptyListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.artiklistavke_empty_list_content, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtiklistavkeEmptyListContentBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: the check throws directly and names
    // txtError through its resource name.
    int id = R.id.txtError;
    TextView txtError = ViewBindings.findChildViewById(rootView, id);
    if (txtError == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not checked; a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new ArtiklistavkeEmptyListContentBinding((ConstraintLayout) rootView, txtError);
  }
}
