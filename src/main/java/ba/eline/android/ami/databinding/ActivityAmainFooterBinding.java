/*
 * Binds the amain footer layout, a LinearLayout root with one TextView, lblImeFirme. inflate
 * creates the tree and bind looks up the label. If the label is absent, bind throws a
 * NullPointerException naming its id, so the only id the message can name is lblImeFirme.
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

public final class ActivityAmainFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblImeFirme;

  private ActivityAmainFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblImeFirme) {
    this.rootView = rootView;
    this.lblImeFirme = lblImeFirme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmainFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the footer root itself, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_amain_footer, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmainFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.lblImeFirme;
      TextView lblImeFirme = ViewBindings.findChildViewById(rootView, id);
      if (lblImeFirme == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a LinearLayout.
      return new ActivityAmainFooterBinding((LinearLayout) rootView, lblImeFirme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
