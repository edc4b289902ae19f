/*
 * Binds the content_azadatak_izmjeni layout: a Spinner, an EditText, four TextViews and a
 * RecyclerView under a ConstraintLayout root. inflate creates the view tree, bind resolves all
 * seven views by ID in declaration order, and the private constructor stores them in final public
 * fields. Construction happens only inside bind after every lookup succeeds, so holders of a
 * binding can use each field without null checks.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

public final class ContentAzadatakIzmjeniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner spStatus;

  @NonNull
  public final TextView txtZadatakNapomena;

  @NonNull
  public final EditText txtZadatakOdgovor;

  @NonNull
  public final TextView txtZadatakOstaliUcesnici;

  @NonNull
  public final TextView txtZadatakPartner;

  @NonNull
  public final TextView txtZadatakTipVrsta;

  @NonNull
  public final RecyclerView zadaciLjudiList;

  /**
   * Private so that bind is the only way to create an instance, which keeps the guarantee that all
   * views were found.
   */
  private ContentAzadatakIzmjeniBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner spStatus, @NonNull TextView txtZadatakNapomena,
      @NonNull EditText txtZadatakOdgovor, @NonNull TextView txtZadatakOstaliUcesnici,
      @NonNull TextView txtZadatakPartner, @NonNull TextView txtZadatakTipVrsta,
      @NonNull RecyclerView zadaciLjudiList) {
    this.rootView = rootView;
    this.spStatus = spStatus;
    this.txtZadatakNapomena = txtZadatakNapomena;
    this.txtZadatakOdgovor = txtZadatakOdgovor;
    this.txtZadatakOstaliUcesnici = txtZadatakOstaliUcesnici;
    this.txtZadatakPartner = txtZadatakPartner;
    this.txtZadatakTipVrsta = txtZadatakTipVrsta;
    this.zadaciLjudiList = zadaciLjudiList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAzadatakIzmjeniBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and takes no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAzadatakIzmjeniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind expects; attaching by
    // hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.content_azadatak_izmjeni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAzadatakIzmjeniBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it identifies the missing view. For
    // example, a layout lacking txtZadatak_odgovor yields a message naming that ID, after spStatus
    // and txtZadatak_Napomena were found.
    missingId: {
      id = R.id.spStatus;
      Spinner spStatus = ViewBindings.findChildViewById(rootView, id);
      if (spStatus == null) {
        break missingId;
      }

      id = R.id.txtZadatak_Napomena;
      TextView txtZadatakNapomena = ViewBindings.findChildViewById(rootView, id);
      if (txtZadatakNapomena == null) {
        break missingId;
      }

      id = R.id.txtZadatak_odgovor;
      // The generic result of findChildViewById is cast to EditText at this assignment, so a view
      // with this ID of another type would throw ClassCastException.
      EditText txtZadatakOdgovor = ViewBindings.findChildViewById(rootView, id);
      if (txtZadatakOdgovor == null) {
        break missingId;
      }

      id = R.id.txtZadatak_OstaliUcesnici;
      TextView txtZadatakOstaliUcesnici = ViewBindings.findChildViewById(rootView, id);
      if (txtZadatakOstaliUcesnici == null) {
        break missingId;
      }

      id = R.id.txtZadatak_Partner;
      TextView txtZadatakPartner = ViewBindings.findChildViewById(rootView, id);
      if (txtZadatakPartner == null) {
        break missingId;
      }

      id = R.id.txtZadatak_Tip_Vrsta;
      TextView txtZadatakTipVrsta = ViewBindings.findChildViewById(rootView, id);
      if (txtZadatakTipVrsta == null) {
        break missingId;
      }

      id = R.id.zadaci_ljudi_list;
      RecyclerView zadaciLjudiList = ViewBindings.findChildViewById(rootView, id);
      if (zadaciLjudiList == null) {
        break missingId;
      }

      // All seven views exist here; the cast to ConstraintLayout fails if the layout root has
      // another type.
      return new ContentAzadatakIzmjeniBinding((ConstraintLayout) rootView, spStatus,
          txtZadatakNapomena, txtZadatakOdgovor, txtZadatakOstaliUcesnici, txtZadatakPartner,
          txtZadatakTipVrsta, zadaciLjudiList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
