/*
 * Wraps the fragment_posjeta_slikanje layout, exposing its FrameLayout root and four views: the
 * fabSlikaj button, the imgUslikana ImageView, the spTipovi Spinner and the txtDesc TextView.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves all four
 * views in order and builds the object only if every one is found.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Immutable after construction; each field is final and non-null.
 */
public final class FragmentPosjetaSlikanjeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabSlikaj;

  @NonNull
  public final ImageView imgUslikana;

  @NonNull
  public final Spinner spTipovi;

  @NonNull
  public final TextView txtDesc;

  /**
   * Private so that construction only happens in bind, after each lookup has returned a view.
   */
  private FragmentPosjetaSlikanjeBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabSlikaj, @NonNull ImageView imgUslikana,
      @NonNull Spinner spTipovi, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.fabSlikaj = fabSlikaj;
    this.imgUslikana = imgUslikana;
    this.spTipovi = spTipovi;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, leaving the caller to attach getRoot.
   */
  @NonNull
  public static FragmentPosjetaSlikanjeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosjetaSlikanjeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then attaches by hand, so root is the layout's own view.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_posjeta_slikanje, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is fab_slikaj, imgUslikana, spTipovi, then txt_desc, ending at the first miss.
   * For example, if spTipovi is absent, the first two are found, txt_desc is never searched, and
   * the exception names spTipovi.
   */
  @NonNull
  public static FragmentPosjetaSlikanjeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.fab_slikaj;
      FloatingActionButton fabSlikaj = ViewBindings.findChildViewById(rootView, id);
      if (fabSlikaj == null) {
        break missingId;
      }

      id = R.id.imgUslikana;
      ImageView imgUslikana = ViewBindings.findChildViewById(rootView, id);
      if (imgUslikana == null) {
        break missingId;
      }

      id = R.id.spTipovi;
      Spinner spTipovi = ViewBindings.findChildViewById(rootView, id);
      if (spTipovi == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      // Reached only when all four views were found. A root other than FrameLayout throws
      // ClassCastException here.
      return new FragmentPosjetaSlikanjeBinding((FrameLayout) rootView, fabSlikaj, imgUslikana,
          spTipovi, txtDesc);
    }
    // Converts the id to its package:type/entry name so the message identifies the missing view in
    // the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
