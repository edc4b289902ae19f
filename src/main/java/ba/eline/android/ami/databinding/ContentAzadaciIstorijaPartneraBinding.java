/*
 * Binds the content_azadaci_istorija_partnera layout to an EditText, a SwipeRefreshLayout and a
 * RecyclerView under a ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * looks the three views up by ID and returns a binding only if none is missing.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ContentAzadaciIstorijaPartneraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText PartnerEditText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView zadaciListRecicler;

  private ContentAzadaciIstorijaPartneraBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText PartnerEditText, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView zadaciListRecicler) {
    this.rootView = rootView;
    this.PartnerEditText = PartnerEditText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.zadaciListRecicler = zadaciListRecicler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAzadaciIstorijaPartneraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() and the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAzadaciIstorijaPartneraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; adding the root afterwards keeps the returned
    // view as the layout root. This requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_azadaci_istorija_partnera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAzadaciIstorijaPartneraBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception with id still set to
    // that view's ID. For example, it reports swipe_refresh_layout when only PartnerEditText was
    // found.
    missingId: {
      id = R.id.PartnerEditText;
      EditText PartnerEditText = ViewBindings.findChildViewById(rootView, id);
      if (PartnerEditText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.zadaci_list_recicler;
      RecyclerView zadaciListRecicler = ViewBindings.findChildViewById(rootView, id);
      if (zadaciListRecicler == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views, so the fields are never null.
      return new ContentAzadaciIstorijaPartneraBinding((ConstraintLayout) rootView,
          PartnerEditText, swipeRefreshLayout, zadaciListRecicler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
