/*
 * Inflates and wraps a layout whose FrameLayout root holds a RecyclerView and a floating action
 * button, giving callers typed access to both. Both inflate overloads delegate to bind, which
 * finds the list and then the button by id and throws NullPointerException naming the first
 * missing one. Once built, the instance keeps fixed references to those views and the root.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds three final references that are set once by the private constructor and never reassigned.
 */
public final class FragmentRobnoZagListaTekuciBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dokumentiListTekuci;

  @NonNull
  public final FloatingActionButton fabNoviDok;

  private FragmentRobnoZagListaTekuciBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dokumentiListTekuci, @NonNull FloatingActionButton fabNoviDok) {
    this.rootView = rootView;
    this.dokumentiListTekuci = dokumentiListTekuci;
    this.fabNoviDok = fabNoviDok;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobnoZagListaTekuciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobnoZagListaTekuciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; when attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_robno_zag_lista_tekuci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobnoZagListaTekuciBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dokumenti_list_tekuci;
      RecyclerView dokumentiListTekuci = ViewBindings.findChildViewById(rootView, id);
      if (dokumentiListTekuci == null) {
        break missingId;
      }

      // Looked up only after the list was found, so a layout missing both views reports
      // dokumenti_list_tekuci, not fab_novi_dok.
      id = R.id.fab_novi_dok;
      FloatingActionButton fabNoviDok = ViewBindings.findChildViewById(rootView, id);
      if (fabNoviDok == null) {
        break missingId;
      }

      return new FragmentRobnoZagListaTekuciBinding((FrameLayout) rootView, dokumentiListTekuci,
          fabNoviDok);
    }
    // The numeric id is turned back into its resource name so the message points at the missing
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
