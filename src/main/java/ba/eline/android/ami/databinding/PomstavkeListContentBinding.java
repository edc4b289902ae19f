/*
 * Holds typed references to the four TextViews of the pomstavke_list_content layout, under a
 * ConstraintLayout root. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves each TextView by id and gives them to the private constructor. If any of the four is
 * absent, bind throws instead of returning, and it names the absent id.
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

public final class PomstavkeListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artikalNaziv;

  @NonNull
  public final TextView barkod;

  @NonNull
  public final TextView lblKolicina;

  @NonNull
  public final TextView sifraArtikla;

  private PomstavkeListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artikalNaziv, @NonNull TextView barkod, @NonNull TextView lblKolicina,
      @NonNull TextView sifraArtikla) {
    this.rootView = rootView;
    this.artikalNaziv = artikalNaziv;
    this.barkod = barkod;
    this.lblKolicina = lblKolicina;
    this.sifraArtikla = sifraArtikla;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PomstavkeListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PomstavkeListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attach false, a non-null parent lets the inflater create layout params of the
    // parent's type from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.pomstavke_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PomstavkeListContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The order of lookup is artikalNaziv, barkod, lblKolicina, sifraArtikla. For example, a
    // missing barkod leaves id at R.id.barkod, and lblKolicina and sifraArtikla are never
    // searched.
    missingId: {
      id = R.id.artikalNaziv;
      TextView artikalNaziv = ViewBindings.findChildViewById(rootView, id);
      if (artikalNaziv == null) {
        break missingId;
      }

      id = R.id.barkod;
      TextView barkod = ViewBindings.findChildViewById(rootView, id);
      if (barkod == null) {
        break missingId;
      }

      id = R.id.lblKolicina;
      TextView lblKolicina = ViewBindings.findChildViewById(rootView, id);
      if (lblKolicina == null) {
        break missingId;
      }

      id = R.id.sifraArtikla;
      TextView sifraArtikla = ViewBindings.findChildViewById(rootView, id);
      if (sifraArtikla == null) {
        break missingId;
      }

      return new PomstavkeListContentBinding((ConstraintLayout) rootView, artikalNaziv, barkod,
          lblKolicina, sifraArtikla);
    }
    // The message carries the resolved resource name rather than the raw integer id, for example
    // one ending in id/barkod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
