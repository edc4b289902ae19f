/*
 * Gives callers direct, typed access to the views of the content_infokonta_list layout, so they do
 * not have to look each one up by hand. Both inflate overloads build the view tree and hand it to
 * bind. bind finds each required child by ID and only then calls the private constructor, which
 * stores the results in final fields. getRoot returns the outer ConstraintLayout, and a layout
 * that lacks any required child makes bind throw instead of returning a partial binding.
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

import com.google.android.material.textview.MaterialTextView;

public final class ContentInfokontaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind reuses the root cast rather than looking up a child,
   * so this field never goes through the ID check.
   */
  @NonNull
  public final ConstraintLayout konstrejnLejaut;

  @NonNull
  public final TextView lblDatum;

  @NonNull
  public final MaterialTextView lblKonto;

  @NonNull
  public final TextView lblNazivKonta;

  @NonNull
  public final MaterialTextView lblSaldo;

  private ContentInfokontaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout konstrejnLejaut, @NonNull TextView lblDatum,
      @NonNull MaterialTextView lblKonto, @NonNull TextView lblNazivKonta,
      @NonNull MaterialTextView lblSaldo) {
    this.rootView = rootView;
    this.konstrejnLejaut = konstrejnLejaut;
    this.lblDatum = lblDatum;
    this.lblKonto = lblKonto;
    this.lblNazivKonta = lblNazivKonta;
    this.lblSaldo = lblSaldo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInfokontaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInfokontaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params, and attaching is done
    // in a separate step; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.content_infokonta_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInfokontaListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID it searched for, so
    // the message below names the first missing view. For example, a missing lblKonto stops the
    // search there, and lblNazivKonta and lblSaldo are never checked.
    missingId: {
      ConstraintLayout konstrejnLejaut = (ConstraintLayout) rootView;

      id = R.id.lblDatum;
      TextView lblDatum = ViewBindings.findChildViewById(rootView, id);
      if (lblDatum == null) {
        break missingId;
      }

      id = R.id.lblKonto;
      MaterialTextView lblKonto = ViewBindings.findChildViewById(rootView, id);
      if (lblKonto == null) {
        break missingId;
      }

      id = R.id.lblNazivKonta;
      TextView lblNazivKonta = ViewBindings.findChildViewById(rootView, id);
      if (lblNazivKonta == null) {
        break missingId;
      }

      id = R.id.lblSaldo;
      MaterialTextView lblSaldo = ViewBindings.findChildViewById(rootView, id);
      if (lblSaldo == null) {
        break missingId;
      }

      return new ContentInfokontaListBinding((ConstraintLayout) rootView, konstrejnLejaut, lblDatum,
          lblKonto, lblNazivKonta, lblSaldo);
    }
    // getResourceName turns the int ID into the readable package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
