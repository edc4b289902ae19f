/*
 * Binds fragment_abrendovi, whose FrameLayout root must contain one RecyclerView; inflate creates
 * the tree, and bind either wraps it or throws when the list id is absent.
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
 * Binding for R.layout.fragment_abrendovi.
 */
public final class FragmentAbrendoviBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView brendoviNoviList;

  private FragmentAbrendoviBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView brendoviNoviList) {
    this.rootView = rootView;
    this.brendoviNoviList = brendoviNoviList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbrendoviBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbrendoviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root for bind; it is added to parent afterwards
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_abrendovi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbrendoviBinding bind(@NonNull View rootView) {
    int id;
    // The one lookup breaks out on null with id set for the error message.
    missingId: {
      id = R.id.brendovi_novi_list;
      RecyclerView brendoviNoviList = ViewBindings.findChildViewById(rootView, id);
      if (brendoviNoviList == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentAbrendoviBinding((FrameLayout) rootView, brendoviNoviList);
    }
    // Names the brendovi_novi_list resource when the list was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
