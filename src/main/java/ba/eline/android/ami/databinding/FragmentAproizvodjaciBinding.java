/*
 * Holds the inflated R.layout.fragment_aproizvodjaci view tree together with its one required
 * child, the RecyclerView proizvodjaci_novi_list. inflate builds the tree and passes it to bind.
 * bind looks the list up once and fails at once if the layout lacks it, so callers can use the
 * field without null checks.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

/**
 * Binding for R.layout.fragment_aproizvodjaci.
 */
public final class FragmentAproizvodjaciBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView proizvodjaciNoviList;

  private FragmentAproizvodjaciBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView proizvodjaciNoviList) {
    this.rootView = rootView;
    this.proizvodjaciNoviList = proizvodjaciNoviList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters that a container would supply are not applied to the root.
   */
  @NonNull
  public static FragmentAproizvodjaciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAproizvodjaciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent still supplies layout parameters,
    // and it is added by hand afterwards. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_aproizvodjaci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAproizvodjaciBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block while id still holds the missing view's id,
    // and the exception below names that id.
    missingId: {
      id = R.id.proizvodjaci_novi_list;
      RecyclerView proizvodjaciNoviList = ViewBindings.findChildViewById(rootView, id);
      if (proizvodjaciNoviList == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails here with a ClassCastException.
      return new FragmentAproizvodjaciBinding((FrameLayout) rootView, proizvodjaciNoviList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
