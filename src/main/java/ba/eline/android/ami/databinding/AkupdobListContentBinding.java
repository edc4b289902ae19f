/*
 * Binds the akupdob_list_content layout, whose root is a ConstraintLayout, to two TextView fields.
 * inflate creates the tree and hands it to bind. bind casts the root, finds both TextViews by id
 * and either returns the holder or throws, naming the first missing id.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class AkupdobListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout glavnilayoutGK;

  @NonNull
  public final TextView lblSaldo;

  @NonNull
  public final TextView lblSifraNazivPartnera;

  private AkupdobListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout glavnilayoutGK, @NonNull TextView lblSaldo,
      @NonNull TextView lblSifraNazivPartnera) {
    this.rootView = rootView;
    this.glavnilayoutGK = glavnilayoutGK;
    this.lblSaldo = lblSaldo;
    this.lblSifraNazivPartnera = lblSifraNazivPartnera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AkupdobListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AkupdobListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attach false lets the root take layout parameters from that parent
    // while inflate still returns the layout root. attachToParent true then adds it, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.akupdob_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AkupdobListContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Throws ClassCastException before either lookup if the root is not a ConstraintLayout.
      ConstraintLayout glavnilayoutGK = (ConstraintLayout) rootView;

      id = R.id.lblSaldo;
      // A view with this id but not a TextView throws ClassCastException on assignment rather than
      // taking the missingId path.
      TextView lblSaldo = ViewBindings.findChildViewById(rootView, id);
      if (lblSaldo == null) {
        break missingId;
      }

      id = R.id.lblSifraNazivPartnera;
      TextView lblSifraNazivPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblSifraNazivPartnera == null) {
        break missingId;
      }

      return new AkupdobListContentBinding((ConstraintLayout) rootView, glavnilayoutGK, lblSaldo,
          lblSifraNazivPartnera);
    }
    // id is lblSaldo if that view is absent, otherwise lblSifraNazivPartnera. getResourceName
    // turns it into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
