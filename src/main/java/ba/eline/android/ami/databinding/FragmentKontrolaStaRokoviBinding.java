/*
 * Binds the fragment_kontrola_sta_rokovi layout to typed view references. inflate builds the view
 * tree from the layout resource and hands it to bind, which finds a button, a text label and a
 * recycler list by resource ID and stores them with the root. An instance is only built once all
 * three lookups succeed, so its public fields are never null.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentKontrolaStaRokoviBinding implements ViewBinding {
  /**
   * Root of the inflated tree, which getRoot returns; bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSnimi;

  @NonNull
  public final TextView lblTrazenaKolicina;

  @NonNull
  public final RecyclerView stavkeList;

  private FragmentKontrolaStaRokoviBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSnimi, @NonNull TextView lblTrazenaKolicina,
      @NonNull RecyclerView stavkeList) {
    this.rootView = rootView;
    this.btnSnimi = btnSnimi;
    this.lblTrazenaKolicina = lblTrazenaKolicina;
    this.stavkeList = stavkeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKontrolaStaRokoviBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKontrolaStaRokoviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params, and attaching is
    // left to the check below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_kontrola_sta_rokovi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKontrolaStaRokoviBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID of the
      // first missing view for the exception below.
      id = R.id.btnSnimi;
      MaterialButton btnSnimi = ViewBindings.findChildViewById(rootView, id);
      if (btnSnimi == null) {
        break missingId;
      }

      id = R.id.lblTrazenaKolicina;
      TextView lblTrazenaKolicina = ViewBindings.findChildViewById(rootView, id);
      if (lblTrazenaKolicina == null) {
        break missingId;
      }

      id = R.id.stavke_list;
      RecyclerView stavkeList = ViewBindings.findChildViewById(rootView, id);
      if (stavkeList == null) {
        break missingId;
      }

      return new FragmentKontrolaStaRokoviBinding((ConstraintLayout) rootView, btnSnimi,
          lblTrazenaKolicina, stavkeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
