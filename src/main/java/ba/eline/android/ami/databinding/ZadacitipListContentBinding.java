/*
 * Binds the zadacitip_list_content layout, whose RelativeLayout root holds two TextViews. The
 * inflate methods produce the row and pass it to bind, which finds tv_zadatak_tip and then
 * tv_zadatak_tip_broj. It constructs the binding only when both exist, and otherwise throws a
 * NullPointerException naming the first missing ID.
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

public final class ZadacitipListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvZadatakTip;

  @NonNull
  public final TextView tvZadatakTipBroj;

  private ZadacitipListContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvZadatakTip, @NonNull TextView tvZadatakTipBroj) {
    this.rootView = rootView;
    this.tvZadatakTip = tvZadatakTip;
    this.tvZadatakTipBroj = tvZadatakTipBroj;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZadacitipListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZadacitipListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the row joins parent below, and only
    // when attachToParent asks for it.
    View root = inflater.inflate(R.layout.zadacitip_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZadacitipListContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; id then holds that view's ID for the error message after the
    // block.
    missingId: {
      id = R.id.tv_zadatak_tip;
      TextView tvZadatakTip = ViewBindings.findChildViewById(rootView, id);
      if (tvZadatakTip == null) {
        break missingId;
      }

      id = R.id.tv_zadatak_tip_broj;
      TextView tvZadatakTipBroj = ViewBindings.findChildViewById(rootView, id);
      if (tvZadatakTipBroj == null) {
        break missingId;
      }

      // The unchecked cast means the bound root must be a RelativeLayout.
      return new ZadacitipListContentBinding((RelativeLayout) rootView, tvZadatakTip,
          tvZadatakTipBroj);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
