/*
 * Binds the views of the astavke_list_content layout, whose root is a RelativeLayout with a
 * descendant RelativeLayout and nine descendant text labels. inflate creates the tree and passes
 * its root to bind. bind finds each required child by id in field order and throws a
 * NullPointerException naming the first one missing. The root itself is exposed twice, through
 * getRoot and through the osnovniLayout field, which refer to the same object.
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

public final class AstavkeListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artikalNaziv;

  /**
   * Looked up by id, unlike osnovniLayout, which is the root itself.
   */
  @NonNull
  public final RelativeLayout glavnilayout;

  @NonNull
  public final TextView lblKolicina;

  @NonNull
  public final TextView lblPopusti;

  @NonNull
  public final TextView mpc;

  @NonNull
  public final TextView mpvStavke;

  /**
   * This is the same object that getRoot returns; bind assigns it by casting the root, so it needs
   * no lookup and can never be reported missing.
   */
  @NonNull
  public final RelativeLayout osnovniLayout;

  @NonNull
  public final TextView sifraIKataloski;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView vpc;

  @NonNull
  public final TextView vpvStavke;

  private AstavkeListContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView artikalNaziv,
      @NonNull RelativeLayout glavnilayout, @NonNull TextView lblKolicina,
      @NonNull TextView lblPopusti, @NonNull TextView mpc, @NonNull TextView mpvStavke,
      @NonNull RelativeLayout osnovniLayout, @NonNull TextView sifraIKataloski,
      @NonNull TextView txtError, @NonNull TextView vpc, @NonNull TextView vpvStavke) {
    this.rootView = rootView;
    this.artikalNaziv = artikalNaziv;
    this.glavnilayout = glavnilayout;
    this.lblKolicina = lblKolicina;
    this.lblPopusti = lblPopusti;
    this.mpc = mpc;
    this.mpvStavke = mpvStavke;
    this.osnovniLayout = osnovniLayout;
    this.sifraIKataloski = sifraIKataloski;
    this.txtError = txtError;
    this.vpc = vpc;
    this.vpvStavke = vpvStavke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AstavkeListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no container-specific layout parameters
    // and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AstavkeListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, which bind needs;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.astavke_list_content, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AstavkeListContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; its id is then reported.
    int id;
    // If artikalNaziv and vpvStavke are both missing, the block breaks at the first check with id
    // equal to R.id.artikalNaziv, so vpvStavke goes unreported until the first is fixed.
    missingId: {
      id = R.id.artikalNaziv;
      TextView artikalNaziv = ViewBindings.findChildViewById(rootView, id);
      if (artikalNaziv == null) {
        break missingId;
      }

      id = R.id.glavnilayout;
      RelativeLayout glavnilayout = ViewBindings.findChildViewById(rootView, id);
      if (glavnilayout == null) {
        break missingId;
      }

      id = R.id.lblKolicina;
      TextView lblKolicina = ViewBindings.findChildViewById(rootView, id);
      if (lblKolicina == null) {
        break missingId;
      }

      id = R.id.lblPopusti;
      TextView lblPopusti = ViewBindings.findChildViewById(rootView, id);
      if (lblPopusti == null) {
        break missingId;
      }

      id = R.id.mpc;
      TextView mpc = ViewBindings.findChildViewById(rootView, id);
      if (mpc == null) {
        break missingId;
      }

      id = R.id.mpvStavke;
      TextView mpvStavke = ViewBindings.findChildViewById(rootView, id);
      if (mpvStavke == null) {
        break missingId;
      }

      // Taking the root by cast sits between lookups but does not touch id; a root that is not a
      // RelativeLayout throws ClassCastException here, after the first six lookups have succeeded.
      RelativeLayout osnovniLayout = (RelativeLayout) rootView;

      id = R.id.sifra_i_kataloski;
      TextView sifraIKataloski = ViewBindings.findChildViewById(rootView, id);
      if (sifraIKataloski == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.vpc;
      TextView vpc = ViewBindings.findChildViewById(rootView, id);
      if (vpc == null) {
        break missingId;
      }

      id = R.id.vpvStavke;
      TextView vpvStavke = ViewBindings.findChildViewById(rootView, id);
      if (vpvStavke == null) {
        break missingId;
      }

      return new AstavkeListContentBinding((RelativeLayout) rootView, artikalNaziv, glavnilayout,
          lblKolicina, lblPopusti, mpc, mpvStavke, osnovniLayout, sifraIKataloski, txtError, vpc,
          vpvStavke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
