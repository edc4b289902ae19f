/*
 * Gives typed access to the icon and partner label of the aplate_list_content layout. inflate
 * builds the view tree and passes its root to bind. bind looks up both views by id, throws a
 * NullPointerException naming the first one it cannot find, and otherwise stores them in final
 * fields through the private constructor.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class AplateListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPlata;

  @NonNull
  public final TextView lblSifraNazivPartnera;

  private AplateListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconPlata, @NonNull TextView lblSifraNazivPartnera) {
    this.rootView = rootView;
    this.iconPlata = iconPlata;
    this.lblSifraNazivPartnera = lblSifraNazivPartnera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AplateListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AplateListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build the root's layout parameters; attaching is left to the next
    // step so bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.aplate_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AplateListContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // icon_plata is checked first, so if both views are absent the error names icon_plata.
      id = R.id.icon_plata;
      ImageView iconPlata = ViewBindings.findChildViewById(rootView, id);
      if (iconPlata == null) {
        break missingId;
      }

      id = R.id.lblSifraNazivPartnera;
      TextView lblSifraNazivPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblSifraNazivPartnera == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new AplateListContentBinding((ConstraintLayout) rootView, iconPlata,
          lblSifraNazivPartnera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
