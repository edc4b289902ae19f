/*
 * Holds typed references to the seven TextViews of the predracun_template_list_content layout,
 * under a RelativeLayout root. The inflate overloads inflate the layout and pass the root to bind.
 * bind finds each TextView in turn and hands them to the private constructor. A single absent view
 * makes bind throw, naming that view's resource, so every binding it returns has all seven fields
 * set.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class PredracunTemplateListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brojfakture;

  @NonNull
  public final TextView datum;

  @NonNull
  public final TextView imefirme;

  @NonNull
  public final TextView imeprimaoca;

  @NonNull
  public final TextView iznosmpv;

  @NonNull
  public final TextView iznosvpv;

  @NonNull
  public final TextView napomenaPredracuna;

  /**
   * Reachable only from bind, after each argument has been checked for null.
   */
  private PredracunTemplateListContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView brojfakture, @NonNull TextView datum, @NonNull TextView imefirme,
      @NonNull TextView imeprimaoca, @NonNull TextView iznosmpv, @NonNull TextView iznosvpv,
      @NonNull TextView napomenaPredracuna) {
    this.rootView = rootView;
    this.brojfakture = brojfakture;
    this.datum = datum;
    this.imefirme = imefirme;
    this.imeprimaoca = imeprimaoca;
    this.iznosmpv = iznosmpv;
    this.iznosvpv = iznosvpv;
    this.napomenaPredracuna = napomenaPredracuna;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredracunTemplateListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root's layout_ attributes are not turned into layout params
    // until a parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PredracunTemplateListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.predracun_template_list_content, parent, false);
    // Adding after inflation keeps the returned binding tied to the inflated root. With a null
    // parent, this call fails when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredracunTemplateListContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // brojfakture is checked first and napomenaPredracuna last. For example, if iznosvpv is
    // missing, five lookups succeed, id becomes R.id.iznosvpv, and napomenaPredracuna is skipped.
    missingId: {
      id = R.id.brojfakture;
      TextView brojfakture = ViewBindings.findChildViewById(rootView, id);
      if (brojfakture == null) {
        break missingId;
      }

      id = R.id.datum;
      TextView datum = ViewBindings.findChildViewById(rootView, id);
      if (datum == null) {
        break missingId;
      }

      id = R.id.imefirme;
      TextView imefirme = ViewBindings.findChildViewById(rootView, id);
      if (imefirme == null) {
        break missingId;
      }

      id = R.id.imeprimaoca;
      TextView imeprimaoca = ViewBindings.findChildViewById(rootView, id);
      if (imeprimaoca == null) {
        break missingId;
      }

      id = R.id.iznosmpv;
      TextView iznosmpv = ViewBindings.findChildViewById(rootView, id);
      if (iznosmpv == null) {
        break missingId;
      }

      id = R.id.iznosvpv;
      TextView iznosvpv = ViewBindings.findChildViewById(rootView, id);
      if (iznosvpv == null) {
        break missingId;
      }

      id = R.id.napomenaPredracuna;
      TextView napomenaPredracuna = ViewBindings.findChildViewById(rootView, id);
      if (napomenaPredracuna == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new PredracunTemplateListContentBinding((RelativeLayout) rootView, brojfakture, datum,
          imefirme, imeprimaoca, iznosmpv, iznosvpv, napomenaPredracuna);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
