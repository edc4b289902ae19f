/*
 * Binds the zadaci_spiner_item layout: an ImageView and a TextView inside a LinearLayout root.
 * Both inflate overloads inflate the layout and return bind's result, while bind alone can wrap a
 * recycled item view. Children are found by ID, image first, and a missing one stops the binding
 * with a NullPointerException carrying its resource name.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ZadaciSpinerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView slikicaZadatka;

  @NonNull
  public final TextView textZadatka;

  private ZadaciSpinerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView slikicaZadatka,
      @NonNull TextView textZadatka) {
    this.rootView = rootView;
    this.slikicaZadatka = slikicaZadatka;
    this.textZadatka = textZadatka;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZadaciSpinerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZadaciSpinerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so parent only supplies layout params; it is
    // added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.zadaci_spiner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZadaciSpinerItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break from this labeled block reports the exact child
    // that was absent.
    missingId: {
      id = R.id.slikicaZadatka;
      ImageView slikicaZadatka = ViewBindings.findChildViewById(rootView, id);
      if (slikicaZadatka == null) {
        break missingId;
      }

      id = R.id.textZadatka;
      TextView textZadatka = ViewBindings.findChildViewById(rootView, id);
      if (textZadatka == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so it must be of that type.
      return new ZadaciSpinerItemBinding((LinearLayout) rootView, slikicaZadatka, textZadatka);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
