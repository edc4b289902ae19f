/*
 * Binds the zadaci_ljudi_row layout: one CheckBox and three TextViews under a RelativeLayout root.
 * The inflate overloads create the view and always finish through bind, and bind can also wrap an
 * existing row view. Lookups run in declaration order, and the first missing child stops the
 * binding with a NullPointerException naming its ID. A successful bind fixes all references for
 * the life of the instance.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ZadaciLjudiRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox zadaciLjudiChk;

  @NonNull
  public final TextView zadaciLjudiIme;

  @NonNull
  public final TextView zadaciLjudiUserid;

  @NonNull
  public final TextView zadaciLjudiUsername;

  private ZadaciLjudiRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox zadaciLjudiChk, @NonNull TextView zadaciLjudiIme,
      @NonNull TextView zadaciLjudiUserid, @NonNull TextView zadaciLjudiUsername) {
    this.rootView = rootView;
    this.zadaciLjudiChk = zadaciLjudiChk;
    this.zadaciLjudiIme = zadaciLjudiIme;
    this.zadaciLjudiUserid = zadaciLjudiUserid;
    this.zadaciLjudiUsername = zadaciLjudiUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZadaciLjudiRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZadaciLjudiRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that parent only supplies layout params;
    // attachment happens explicitly below when attachToParent is true.
    View root = inflater.inflate(R.layout.zadaci_ljudi_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZadaciLjudiRowBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the error path, with id left at the ID that failed; only the
    // checkbox and all three text views together reach the constructor.
    missingId: {
      id = R.id.zadaci_ljudi_chk;
      CheckBox zadaciLjudiChk = ViewBindings.findChildViewById(rootView, id);
      if (zadaciLjudiChk == null) {
        break missingId;
      }

      id = R.id.zadaci_ljudi_ime;
      TextView zadaciLjudiIme = ViewBindings.findChildViewById(rootView, id);
      if (zadaciLjudiIme == null) {
        break missingId;
      }

      id = R.id.zadaci_ljudi_userid;
      TextView zadaciLjudiUserid = ViewBindings.findChildViewById(rootView, id);
      if (zadaciLjudiUserid == null) {
        break missingId;
      }

      id = R.id.zadaci_ljudi_username;
      TextView zadaciLjudiUsername = ViewBindings.findChildViewById(rootView, id);
      if (zadaciLjudiUsername == null) {
        break missingId;
      }

      // The root is cast unchecked, so the bound view must be a RelativeLayout.
      return new ZadaciLjudiRowBinding((RelativeLayout) rootView, zadaciLjudiChk, zadaciLjudiIme,
          zadaciLjudiUserid, zadaciLjudiUsername);
    }
    // The failed numeric ID is converted to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
