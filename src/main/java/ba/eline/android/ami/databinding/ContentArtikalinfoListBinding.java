/*
 * Binds the content_artikalinfo_list layout, whose root is a ConstraintLayout, to six TextView
 * fields. inflate creates the tree and hands it to bind, which finds the six views in the order
 * they are declared. It either returns a binding holding all of them or throws, naming the first
 * one it could not find.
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

public final class ContentArtikalinfoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Lokacija;

  @NonNull
  public final TextView Raspolozivo;

  @NonNull
  public final TextView Skladiste;

  @NonNull
  public final TextView Stanje;

  @NonNull
  public final TextView mpc;

  @NonNull
  public final TextView vpc;

  private ContentArtikalinfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Lokacija, @NonNull TextView Raspolozivo, @NonNull TextView Skladiste,
      @NonNull TextView Stanje, @NonNull TextView mpc, @NonNull TextView vpc) {
    this.rootView = rootView;
    this.Lokacija = Lokacija;
    this.Raspolozivo = Raspolozivo;
    this.Skladiste = Skladiste;
    this.Stanje = Stanje;
    this.mpc = mpc;
    this.vpc = vpc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentArtikalinfoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no container layout parameters are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentArtikalinfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only then added, so the inflater returns the layout root
    // and not parent. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_artikalinfo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentArtikalinfoListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before its result is tested, so when a break jumps out, id names
    // the missing view. With Lokacija and Raspolozivo present but Skladiste absent, the exception
    // reports Skladiste.
    missingId: {
      id = R.id.Lokacija;
      TextView Lokacija = ViewBindings.findChildViewById(rootView, id);
      if (Lokacija == null) {
        break missingId;
      }

      id = R.id.Raspolozivo;
      TextView Raspolozivo = ViewBindings.findChildViewById(rootView, id);
      if (Raspolozivo == null) {
        break missingId;
      }

      id = R.id.Skladiste;
      TextView Skladiste = ViewBindings.findChildViewById(rootView, id);
      if (Skladiste == null) {
        break missingId;
      }

      id = R.id.Stanje;
      TextView Stanje = ViewBindings.findChildViewById(rootView, id);
      if (Stanje == null) {
        break missingId;
      }

      id = R.id.mpc;
      TextView mpc = ViewBindings.findChildViewById(rootView, id);
      if (mpc == null) {
        break missingId;
      }

      id = R.id.vpc;
      TextView vpc = ViewBindings.findChildViewById(rootView, id);
      if (vpc == null) {
        break missingId;
      }

      // All six views were found, so the constructor never receives null; a root that is not a
      // ConstraintLayout fails this cast.
      return new ContentArtikalinfoListBinding((ConstraintLayout) rootView, Lokacija, Raspolozivo,
          Skladiste, Stanje, mpc, vpc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
