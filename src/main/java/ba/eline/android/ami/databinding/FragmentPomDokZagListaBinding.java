/*
 * Binds the fragment_pom_dok_zag_lista layout: a FrameLayout root with a FloatingActionButton and
 * a RecyclerView. inflate creates the view tree, optionally adds it to a parent and passes it to
 * bind. bind resolves both children and returns the binding, or throws a NullPointerException
 * naming the first missing id.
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

public final class FragmentPomDokZagListaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabNoviPomdok;

  @NonNull
  public final RecyclerView pomdokList;

  /**
   * Private, and reached only from bind after both views were found.
   */
  private FragmentPomDokZagListaBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabNoviPomdok, @NonNull RecyclerView pomdokList) {
    this.rootView = rootView;
    this.fabNoviPomdok = fabNoviPomdok;
    this.pomdokList = pomdokList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPomDokZagListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomDokZagListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Inflating detached returns the layout's own root,
    // which is what bind searches.
    View root = inflater.inflate(R.layout.fragment_pom_dok_zag_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPomDokZagListaBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The button is looked up first, so a layout missing both views reports fab_novi_pomdok.
    missingId: {
      id = R.id.fab_novi_pomdok;
      FloatingActionButton fabNoviPomdok = ViewBindings.findChildViewById(rootView, id);
      if (fabNoviPomdok == null) {
        break missingId;
      }

      id = R.id.pomdok_list;
      RecyclerView pomdokList = ViewBindings.findChildViewById(rootView, id);
      if (pomdokList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentPomDokZagListaBinding((FrameLayout) rootView, fabNoviPomdok, pomdokList);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
