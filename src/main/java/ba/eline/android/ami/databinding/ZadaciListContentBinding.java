/*
 * Holds typed references to the six TextViews of the zadaci_list_content layout, under its
 * RelativeLayout root. Callers either inflate the layout through one of the inflate methods, which
 * pass the new view to bind, or hand an already inflated view to bind directly. bind looks up each
 * child by ID in a fixed order and builds the instance only when all six are found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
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

public final class ZadaciListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView datum;

  @NonNull
  public final TextView iid;

  @NonNull
  public final TextView nazivKupca;

  @NonNull
  public final TextView sifraKupca;

  @NonNull
  public final TextView vrstaZadatka;

  @NonNull
  public final TextView zadatak;

  private ZadaciListContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView datum,
      @NonNull TextView iid, @NonNull TextView nazivKupca, @NonNull TextView sifraKupca,
      @NonNull TextView vrstaZadatka, @NonNull TextView zadatak) {
    this.rootView = rootView;
    this.datum = datum;
    this.iid = iid;
    this.nazivKupca = nazivKupca;
    this.sifraKupca = sifraKupca;
    this.vrstaZadatka = vrstaZadatka;
    this.zadatak = zadatak;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZadaciListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZadaciListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so parent only supplies layout params; the
    // view is added to parent below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.zadaci_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZadaciListContentBinding bind(@NonNull View rootView) {
    // id holds the ID of the latest lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.datum;
      TextView datum = ViewBindings.findChildViewById(rootView, id);
      if (datum == null) {
        break missingId;
      }

      id = R.id.iid;
      TextView iid = ViewBindings.findChildViewById(rootView, id);
      if (iid == null) {
        break missingId;
      }

      id = R.id.nazivKupca;
      TextView nazivKupca = ViewBindings.findChildViewById(rootView, id);
      if (nazivKupca == null) {
        break missingId;
      }

      id = R.id.sifraKupca;
      TextView sifraKupca = ViewBindings.findChildViewById(rootView, id);
      if (sifraKupca == null) {
        break missingId;
      }

      id = R.id.vrstaZadatka;
      TextView vrstaZadatka = ViewBindings.findChildViewById(rootView, id);
      if (vrstaZadatka == null) {
        break missingId;
      }

      id = R.id.zadatak;
      TextView zadatak = ViewBindings.findChildViewById(rootView, id);
      if (zadatak == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a view whose root is a RelativeLayout, or
      // a ClassCastException follows.
      return new ZadaciListContentBinding((RelativeLayout) rootView, datum, iid, nazivKupca,
          sifraKupca, vrstaZadatka, zadatak);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
