/*
 * Wraps the zadaci_odgovori_row layout, exposing its two TextViews under a LinearLayout root. The
 * inflate methods build the view and delegate to bind. bind resolves txtOdgovor and then
 * txtUsername, and throws a NullPointerException naming the first ID it cannot find.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ZadaciOdgovoriRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtOdgovor;

  @NonNull
  public final TextView txtUsername;

  private ZadaciOdgovoriRowBinding(@NonNull LinearLayout rootView, @NonNull TextView txtOdgovor,
      @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.txtOdgovor = txtOdgovor;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZadaciOdgovoriRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZadaciOdgovoriRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the row is added to it below only on request.
    View root = inflater.inflate(R.layout.zadaci_odgovori_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZadaciOdgovoriRowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view's ID, which the error
    // message then uses.
    missingId: {
      id = R.id.txtOdgovor;
      TextView txtOdgovor = ViewBindings.findChildViewById(rootView, id);
      if (txtOdgovor == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a LinearLayout.
      return new ZadaciOdgovoriRowBinding((LinearLayout) rootView, txtOdgovor, txtUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
