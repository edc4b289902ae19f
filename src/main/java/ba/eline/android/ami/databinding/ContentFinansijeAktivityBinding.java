/*
 * Binds the content_finansije_aktivity layout to its single RecyclerView. inflate builds the
 * ConstraintLayout tree and passes it to bind, which returns a binding only when finansije_list is
 * found under the root.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ContentFinansijeAktivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView finansijeList;

  private ContentFinansijeAktivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView finansijeList) {
    this.rootView = rootView;
    this.finansijeList = finansijeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFinansijeAktivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFinansijeAktivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_finansije_aktivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFinansijeAktivityBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit: a missing finansije_list always leads
    // to the exception naming it.
    missingId: {
      id = R.id.finansije_list;
      RecyclerView finansijeList = ViewBindings.findChildViewById(rootView, id);
      if (finansijeList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ContentFinansijeAktivityBinding((ConstraintLayout) rootView, finansijeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
