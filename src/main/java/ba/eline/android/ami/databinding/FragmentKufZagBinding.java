/*
 * Exposes the fragment_kuf_zag layout as typed fields: a FrameLayout root with a RecyclerView and
 * a ProgressBar. Both inflate overloads end in bind. bind looks up each required child by id, then
 * either builds the binding or throws, naming the first id it could not find. The only state is
 * the three view references fixed at construction.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class FragmentKufZagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView kufkifList;

  @NonNull
  public final ProgressBar loading;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so both child fields
   * are set once and are non-null.
   */
  private FragmentKufZagBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView kufkifList,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.kufkifList = kufkifList;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKufZagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKufZagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater take layout params from it without
    // adding the view. The add happens below only when it is asked for.
    View root = inflater.inflate(R.layout.fragment_kuf_zag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKufZagBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. If a layout lacks both kufkif_list and loading, the message
    // names kufkif_list, because the first miss breaks out of the block.
    missingId: {
      id = R.id.kufkif_list;
      RecyclerView kufkifList = ViewBindings.findChildViewById(rootView, id);
      if (kufkifList == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentKufZagBinding((FrameLayout) rootView, kufkifList, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
