/*
 * Binds fragment_akategorije, a FrameLayout root with one required RecyclerView; both inflate
 * paths end in bind, which returns the binding when the list is found and throws otherwise.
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
 * Binding for R.layout.fragment_akategorije.
 */
public final class FragmentAkategorijeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView kategorijeNoveList;

  private FragmentAkategorijeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView kategorijeNoveList) {
    this.rootView = rootView;
    this.kategorijeNoveList = kategorijeNoveList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAkategorijeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAkategorijeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here means the value passed to bind is the inflated root, even when it
    // is attached to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_akategorije, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAkategorijeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id pointing at the missing list.
    missingId: {
      id = R.id.kategorije_nove_list;
      RecyclerView kategorijeNoveList = ViewBindings.findChildViewById(rootView, id);
      if (kategorijeNoveList == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws.
      return new FragmentAkategorijeBinding((FrameLayout) rootView, kategorijeNoveList);
    }
    // getResourceName gives the readable name of kategorije_nove_list for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
