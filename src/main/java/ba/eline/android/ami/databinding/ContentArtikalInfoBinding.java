/*
 * Binds the content_artikal_info layout to typed view references. Both inflate overloads end in
 * bind, which looks up six child views by ID under the RelativeLayout root. It builds an instance
 * only when all six are found, so every public field is non-null. Callers show getRoot() and use
 * the fields instead of doing their own lookups.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;
import ba.eline.android.ami.utility.TicketView;

public final class ContentArtikalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView artikalinfoList;

  @NonNull
  public final TicketView layoutTicket;

  @NonNull
  public final TextView lblArtikalNaziv;

  @NonNull
  public final TextView lblSifraKataloski;

  @NonNull
  public final ImageView slikaArtikla;

  @NonNull
  public final EditText unosBarkodaSifre;

  private ContentArtikalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView artikalinfoList, @NonNull TicketView layoutTicket,
      @NonNull TextView lblArtikalNaziv, @NonNull TextView lblSifraKataloski,
      @NonNull ImageView slikaArtikla, @NonNull EditText unosBarkodaSifre) {
    this.rootView = rootView;
    this.artikalinfoList = artikalinfoList;
    this.layoutTicket = layoutTicket;
    this.lblArtikalNaziv = lblArtikalNaziv;
    this.lblSifraKataloski = lblSifraKataloski;
    this.slikaArtikla = slikaArtikla;
    this.unosBarkodaSifre = unosBarkodaSifre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentArtikalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentArtikalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent, so bind
    // receives the right view. When attachToParent is true, parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.content_artikal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentArtikalInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so a break leaves it on the first missing view. If
    // artikalinfo_list is found but layout_ticket is not, the message names layout_ticket and the
    // later lookups are skipped.
    missingId: {
      id = R.id.artikalinfo_list;
      RecyclerView artikalinfoList = ViewBindings.findChildViewById(rootView, id);
      if (artikalinfoList == null) {
        break missingId;
      }

      id = R.id.layout_ticket;
      TicketView layoutTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicket == null) {
        break missingId;
      }

      id = R.id.lblArtikalNaziv;
      TextView lblArtikalNaziv = ViewBindings.findChildViewById(rootView, id);
      if (lblArtikalNaziv == null) {
        break missingId;
      }

      id = R.id.lblSifraKataloski;
      TextView lblSifraKataloski = ViewBindings.findChildViewById(rootView, id);
      if (lblSifraKataloski == null) {
        break missingId;
      }

      id = R.id.slikaArtikla;
      ImageView slikaArtikla = ViewBindings.findChildViewById(rootView, id);
      if (slikaArtikla == null) {
        break missingId;
      }

      id = R.id.unosBarkoda_Sifre;
      EditText unosBarkodaSifre = ViewBindings.findChildViewById(rootView, id);
      if (unosBarkodaSifre == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ContentArtikalInfoBinding((RelativeLayout) rootView, artikalinfoList, layoutTicket,
          lblArtikalNaziv, lblSifraKataloski, slikaArtikla, unosBarkodaSifre);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
