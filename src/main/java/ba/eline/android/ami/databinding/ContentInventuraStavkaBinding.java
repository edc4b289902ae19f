/*
 * Holds the ten TextView children of content_inventura_stavka together with their ConstraintLayout
 * root. The views come in pairs, each value field next to a matching lbl field, and bind checks
 * all ten by ID in a fixed order before it calls the private constructor. Both inflate overloads
 * end in bind, so every instance has passed the same checks. Once built, the holder only exposes
 * the stored views and keeps no other state.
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

public final class ContentInventuraStavkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView invStanje;

  @NonNull
  public final TextView invStanjelbl;

  @NonNull
  public final TextView knjigStanje;

  @NonNull
  public final TextView knjigStanjelbl;

  @NonNull
  public final TextView noviPromet;

  @NonNull
  public final TextView noviPrometlbl;

  @NonNull
  public final TextView trenutnoStanje;

  @NonNull
  public final TextView trenutnoStanjelbl;

  @NonNull
  public final TextView ukupno;

  @NonNull
  public final TextView ukupnolbl;

  private ContentInventuraStavkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView invStanje, @NonNull TextView invStanjelbl, @NonNull TextView knjigStanje,
      @NonNull TextView knjigStanjelbl, @NonNull TextView noviPromet,
      @NonNull TextView noviPrometlbl, @NonNull TextView trenutnoStanje,
      @NonNull TextView trenutnoStanjelbl, @NonNull TextView ukupno, @NonNull TextView ukupnolbl) {
    this.rootView = rootView;
    this.invStanje = invStanje;
    this.invStanjelbl = invStanjelbl;
    this.knjigStanje = knjigStanje;
    this.knjigStanjelbl = knjigStanjelbl;
    this.noviPromet = noviPromet;
    this.noviPrometlbl = noviPrometlbl;
    this.trenutnoStanje = trenutnoStanje;
    this.trenutnoStanjelbl = trenutnoStanjelbl;
    this.ukupno = ukupno;
    this.ukupnolbl = ukupnolbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInventuraStavkaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInventuraStavkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; when attachToParent is
    // true, the addView step below needs a non-null parent.
    View root = inflater.inflate(R.layout.content_inventura_stavka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInventuraStavkaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one. If, say, noviPromet is
    // absent, the four lookups before it succeed, id is set to R.id.noviPromet, and the break
    // skips the remaining five, so the error names noviPromet.
    missingId: {
      id = R.id.invStanje;
      TextView invStanje = ViewBindings.findChildViewById(rootView, id);
      if (invStanje == null) {
        break missingId;
      }

      id = R.id.invStanjelbl;
      TextView invStanjelbl = ViewBindings.findChildViewById(rootView, id);
      if (invStanjelbl == null) {
        break missingId;
      }

      id = R.id.knjigStanje;
      TextView knjigStanje = ViewBindings.findChildViewById(rootView, id);
      if (knjigStanje == null) {
        break missingId;
      }

      id = R.id.knjigStanjelbl;
      TextView knjigStanjelbl = ViewBindings.findChildViewById(rootView, id);
      if (knjigStanjelbl == null) {
        break missingId;
      }

      id = R.id.noviPromet;
      TextView noviPromet = ViewBindings.findChildViewById(rootView, id);
      if (noviPromet == null) {
        break missingId;
      }

      id = R.id.noviPrometlbl;
      TextView noviPrometlbl = ViewBindings.findChildViewById(rootView, id);
      if (noviPrometlbl == null) {
        break missingId;
      }

      id = R.id.trenutnoStanje;
      TextView trenutnoStanje = ViewBindings.findChildViewById(rootView, id);
      if (trenutnoStanje == null) {
        break missingId;
      }

      id = R.id.trenutnoStanjelbl;
      TextView trenutnoStanjelbl = ViewBindings.findChildViewById(rootView, id);
      if (trenutnoStanjelbl == null) {
        break missingId;
      }

      id = R.id.ukupno;
      TextView ukupno = ViewBindings.findChildViewById(rootView, id);
      if (ukupno == null) {
        break missingId;
      }

      id = R.id.ukupnolbl;
      TextView ukupnolbl = ViewBindings.findChildViewById(rootView, id);
      if (ukupnolbl == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ContentInventuraStavkaBinding((ConstraintLayout) rootView, invStanje, invStanjelbl,
          knjigStanje, knjigStanjelbl, noviPromet, noviPrometlbl, trenutnoStanje, trenutnoStanjelbl,
          ukupno, ukupnolbl);
    }
    // This runs only after a break, when id names the view that was not found; getResourceName
    // turns that int into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
