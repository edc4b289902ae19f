/*
 * Wraps the fragment_posjeta_rute layout, exposing its ConstraintLayout root, the partneriRutaList
 * RecyclerView and the txtNazivRute TextView. Both inflate overloads delegate to bind. bind finds
 * both views and constructs the object only when both are present, so callers can rely on each
 * field.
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

/**
 * Fields are final and set once; bind guarantees none is null.
 */
public final class FragmentPosjetaRuteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView partneriRutaList;

  @NonNull
  public final TextView txtNazivRute;

  /**
   * Private; instances are made only by bind once both views are found.
   */
  private FragmentPosjetaRuteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView partneriRutaList, @NonNull TextView txtNazivRute) {
    this.rootView = rootView;
    this.partneriRutaList = partneriRutaList;
    this.txtNazivRute = txtNazivRute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and root layout_ attributes go unresolved.
   */
  @NonNull
  public static FragmentPosjetaRuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosjetaRuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's own root for bind, then adds it to parent if
    // asked. In that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_posjeta_rute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks partneriRuta_list first and then txtNazivRute. A missing partneriRuta_list stops the
   * search before txtNazivRute is looked up, and the error names partneriRuta_list.
   */
  @NonNull
  public static FragmentPosjetaRuteBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.partneriRuta_list;
      RecyclerView partneriRutaList = ViewBindings.findChildViewById(rootView, id);
      if (partneriRutaList == null) {
        break missingId;
      }

      id = R.id.txtNazivRute;
      TextView txtNazivRute = ViewBindings.findChildViewById(rootView, id);
      if (txtNazivRute == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentPosjetaRuteBinding((ConstraintLayout) rootView, partneriRutaList,
          txtNazivRute);
    }
    // getResourceName produces the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
