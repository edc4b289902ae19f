/*
 * Holds the inflated R.layout.fragment_stalna_zag tree and its single required RecyclerView,
 * stalna_list. Both inflate overloads end in bind. bind resolves the list once and either returns
 * a complete binding or throws, naming the missing view.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

/**
 * Binding for R.layout.fragment_stalna_zag.
 */
public final class FragmentStalnaZagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView stalnaList;

  private FragmentStalnaZagBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView stalnaList) {
    this.rootView = rootView;
    this.stalnaList = stalnaList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStalnaZagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStalnaZagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent's layout parameters are used, then added only
    // when asked; a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.fragment_stalna_zag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStalnaZagBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, the code breaks out of this block with id still set, so the
    // message below can print the resource name.
    missingId: {
      id = R.id.stalna_list;
      RecyclerView stalnaList = ViewBindings.findChildViewById(rootView, id);
      if (stalnaList == null) {
        break missingId;
      }

      // The layout root has to be a FrameLayout for this cast to succeed.
      return new FragmentStalnaZagBinding((FrameLayout) rootView, stalnaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
