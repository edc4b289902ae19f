/*
 * Binds the fragment_pom_dok_sta_lista layout: a FrameLayout root with a FloatingActionButton, a
 * RecyclerView and a title TextView. The two inflate overloads create the view tree and pass its
 * root to bind. bind resolves the three children in order and builds the binding only when all
 * three are present. Otherwise it throws a NullPointerException naming the first id not found.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentPomDokStaListaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabNovastavkaPomdok;

  @NonNull
  public final RecyclerView pomstavkeList;

  @NonNull
  public final TextView txtNaslovStavki;

  /**
   * Private, and invoked only by bind with three non-null children.
   */
  private FragmentPomDokStaListaBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabNovastavkaPomdok, @NonNull RecyclerView pomstavkeList,
      @NonNull TextView txtNaslovStavki) {
    this.rootView = rootView;
    this.fabNovastavkaPomdok = fabNovastavkaPomdok;
    this.pomstavkeList = pomstavkeList;
    this.txtNaslovStavki = txtNaslovStavki;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPomDokStaListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomDokStaListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the inflater return the layout's own root, which bind needs for its
    // lookups and its cast.
    View root = inflater.inflate(R.layout.fragment_pom_dok_sta_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPomDokStaListaBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The button is checked first, so a layout missing all three views reports
    // fab_novastavka_pomdok.
    missingId: {
      id = R.id.fab_novastavka_pomdok;
      FloatingActionButton fabNovastavkaPomdok = ViewBindings.findChildViewById(rootView, id);
      if (fabNovastavkaPomdok == null) {
        break missingId;
      }

      id = R.id.pomstavke_list;
      RecyclerView pomstavkeList = ViewBindings.findChildViewById(rootView, id);
      if (pomstavkeList == null) {
        break missingId;
      }

      // The field txtNaslovStavki drops the underscore, but the lookup uses the resource id
      // txtNaslov_Stavki exactly as written. Renaming the id requires changing this line.
      id = R.id.txtNaslov_Stavki;
      TextView txtNaslovStavki = ViewBindings.findChildViewById(rootView, id);
      if (txtNaslovStavki == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; another root class throws ClassCastException.
      return new FragmentPomDokStaListaBinding((FrameLayout) rootView, fabNovastavkaPomdok,
          pomstavkeList, txtNaslovStavki);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
