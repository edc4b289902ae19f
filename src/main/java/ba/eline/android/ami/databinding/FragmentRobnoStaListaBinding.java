/*
 * Inflates and wraps a list screen whose root is a CoordinatorLayout containing a floating action
 * button, a RecyclerView and a title TextView. bind checks the button, the list and the title by
 * id in that order and throws NullPointerException naming the first missing one. The coordinator
 * field is not searched for: it is the root view itself, so getRoot and mojKoordinator return the
 * same object.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentRobnoStaListaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabNovaStavka;

  /**
   * Same object as rootView; the layout gives its root this id, and the binding exposes it under
   * both names.
   */
  @NonNull
  public final CoordinatorLayout mojKoordinator;

  @NonNull
  public final RecyclerView stavkeList;

  @NonNull
  public final TextView txtNaslovStavki;

  private FragmentRobnoStaListaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabNovaStavka, @NonNull CoordinatorLayout mojKoordinator,
      @NonNull RecyclerView stavkeList, @NonNull TextView txtNaslovStavki) {
    this.rootView = rootView;
    this.fabNovaStavka = fabNovaStavka;
    this.mojKoordinator = mojKoordinator;
    this.stavkeList = stavkeList;
    this.txtNaslovStavki = txtNaslovStavki;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobnoStaListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobnoStaListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView below, so
    // attaching callers must pass a container.
    View root = inflater.inflate(R.layout.fragment_robno_sta_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobnoStaListaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fabNovaStavka;
      FloatingActionButton fabNovaStavka = ViewBindings.findChildViewById(rootView, id);
      if (fabNovaStavka == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, since findChildViewById searches only below the
      // given view and would not match the root's own id; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      CoordinatorLayout mojKoordinator = (CoordinatorLayout) rootView;

      id = R.id.stavke_list;
      RecyclerView stavkeList = ViewBindings.findChildViewById(rootView, id);
      if (stavkeList == null) {
        break missingId;
      }

      id = R.id.txtNaslov_Stavki;
      TextView txtNaslovStavki = ViewBindings.findChildViewById(rootView, id);
      if (txtNaslovStavki == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so both fields refer to the same
      // coordinator instance.
      return new FragmentRobnoStaListaBinding((CoordinatorLayout) rootView, fabNovaStavka,
          mojKoordinator, stavkeList, txtNaslovStavki);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
