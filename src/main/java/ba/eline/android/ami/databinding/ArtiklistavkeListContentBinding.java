/*
 * Caches the six text views of the artiklistavke_list_content layout as public final fields so
 * callers can set their text directly. inflate builds the tree from the layout and hands the root
 * to bind. bind looks up each label by id in a fixed order, throws a NullPointerException naming
 * the first one missing, and otherwise constructs the binding.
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

public final class ArtiklistavkeListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artZamjenski;

  @NonNull
  public final TextView artikalNaziv;

  @NonNull
  public final TextView mpc;

  @NonNull
  public final TextView sifraIKataloski;

  @NonNull
  public final TextView stanjeKolicine;

  @NonNull
  public final TextView vpc;

  private ArtiklistavkeListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artZamjenski, @NonNull TextView artikalNaziv, @NonNull TextView mpc,
      @NonNull TextView sifraIKataloski, @NonNull TextView stanjeKolicine, @NonNull TextView vpc) {
    this.rootView = rootView;
    this.artZamjenski = artZamjenski;
    this.artikalNaziv = artikalNaziv;
    this.mpc = mpc;
    this.sifraIKataloski = sifraIKataloski;
    this.stanjeKolicine = stanjeKolicine;
    this.vpc = vpc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtiklistavkeListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtiklistavkeListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout parameters; attaching happens below, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.artiklistavke_list_content, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtiklistavkeListContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; its id is then reported.
    int id;
    // Checks follow field order, so if mpc and vpc are both absent, the block stops at mpc and
    // only mpc is reported.
    missingId: {
      id = R.id.artZamjenski;
      TextView artZamjenski = ViewBindings.findChildViewById(rootView, id);
      if (artZamjenski == null) {
        break missingId;
      }

      id = R.id.artikalNaziv;
      TextView artikalNaziv = ViewBindings.findChildViewById(rootView, id);
      if (artikalNaziv == null) {
        break missingId;
      }

      id = R.id.mpc;
      TextView mpc = ViewBindings.findChildViewById(rootView, id);
      if (mpc == null) {
        break missingId;
      }

      // The id name uses underscores while the field is camel case; the lookup goes by
      // R.id.sifra_i_kataloski, and that name is what an error would show.
      id = R.id.sifra_i_kataloski;
      TextView sifraIKataloski = ViewBindings.findChildViewById(rootView, id);
      if (sifraIKataloski == null) {
        break missingId;
      }

      id = R.id.stanjeKolicine;
      TextView stanjeKolicine = ViewBindings.findChildViewById(rootView, id);
      if (stanjeKolicine == null) {
        break missingId;
      }

      id = R.id.vpc;
      TextView vpc = ViewBindings.findChildViewById(rootView, id);
      if (vpc == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ArtiklistavkeListContentBinding((ConstraintLayout) rootView, artZamjenski,
          artikalNaziv, mpc, sifraIKataloski, stanjeKolicine, vpc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
