/*
 * Binds the four TextViews of content_posjetaistorija_row to a holder that also keeps the
 * ConstraintLayout root. inflate creates the row and forwards it to bind, which finds each child
 * by ID and builds the holder only when all four exist. Otherwise bind throws a
 * NullPointerException that names the first view it could not find.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ContentPosjetaistorijaRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblDatumPosjete;

  @NonNull
  public final TextView lblVrijemeOdDo;

  @NonNull
  public final TextView lblVrstaZadatka;

  @NonNull
  public final TextView lblZadatakText;

  private ContentPosjetaistorijaRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lblDatumPosjete, @NonNull TextView lblVrijemeOdDo,
      @NonNull TextView lblVrstaZadatka, @NonNull TextView lblZadatakText) {
    this.rootView = rootView;
    this.lblDatumPosjete = lblDatumPosjete;
    this.lblVrijemeOdDo = lblVrijemeOdDo;
    this.lblVrstaZadatka = lblVrstaZadatka;
    this.lblZadatakText = lblZadatakText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPosjetaistorijaRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPosjetaistorijaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_posjetaistorija_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPosjetaistorijaRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order lblDatumPosjete, lblVrijemeOdDo, lblVrstaZadatka, lblZadatakText. If
    // only the last is missing, three lookups succeed and the break leaves id set to
    // R.id.lblZadatakText.
    missingId: {
      id = R.id.lblDatumPosjete;
      TextView lblDatumPosjete = ViewBindings.findChildViewById(rootView, id);
      if (lblDatumPosjete == null) {
        break missingId;
      }

      id = R.id.lblVrijemeOdDo;
      TextView lblVrijemeOdDo = ViewBindings.findChildViewById(rootView, id);
      if (lblVrijemeOdDo == null) {
        break missingId;
      }

      id = R.id.lblVrstaZadatka;
      TextView lblVrstaZadatka = ViewBindings.findChildViewById(rootView, id);
      if (lblVrstaZadatka == null) {
        break missingId;
      }

      id = R.id.lblZadatakText;
      TextView lblZadatakText = ViewBindings.findChildViewById(rootView, id);
      if (lblZadatakText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ContentPosjetaistorijaRowBinding((ConstraintLayout) rootView, lblDatumPosjete,
          lblVrijemeOdDo, lblVrstaZadatka, lblZadatakText);
    }
    // This runs only after a break, so id is the view that was not found, and the message shows
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
