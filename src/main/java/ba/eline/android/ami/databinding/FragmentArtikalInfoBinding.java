/*
 * Holds the inflated R.layout.fragment_artikal_info tree and five required children: the article
 * image, the name and catalogue labels, the barcode or code entry field and the info list. inflate
 * hands the fresh tree to bind. bind finds each child in a fixed order and builds the binding only
 * when all five exist, so every public field is non-null once construction succeeds.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

/**
 * Binding for R.layout.fragment_artikal_info.
 */
public final class FragmentArtikalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView slikaArtikla;

  @NonNull
  public final TextView lblArtikalNaziv;

  @NonNull
  public final TextView lblSifraKataloski;

  @NonNull
  public final EditText unosBarkodaSifre;

  @NonNull
  public final RecyclerView artikalinfoList;

  private FragmentArtikalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView slikaArtikla, @NonNull TextView lblArtikalNaziv,
      @NonNull TextView lblSifraKataloski, @NonNull EditText unosBarkodaSifre,
      @NonNull RecyclerView artikalinfoList) {
    this.rootView = rootView;
    this.slikaArtikla = slikaArtikla;
    this.lblArtikalNaziv = lblArtikalNaziv;
    this.lblSifraKataloski = lblSifraKataloski;
    this.unosBarkodaSifre = unosBarkodaSifre;
    this.artikalinfoList = artikalinfoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtikalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtikalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent's layout parameters apply, and it
    // is added only on request. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_artikal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtikalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the id it is about to look up. A failed lookup therefore leaves id
    // pointing at the first missing view in the order below, and the exception message names that
    // view even if later views are missing too.
    missingId: {
      id = R.id.slikaArtikla;
      ImageView slikaArtikla = ViewBindings.findChildViewById(rootView, id);
      if (slikaArtikla == null) {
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

      // The resource id name differs in spelling from the field it fills; a rename on either side
      // must keep the two matched.
      id = R.id.unosBarkoda_Sifre;
      EditText unosBarkodaSifre = ViewBindings.findChildViewById(rootView, id);
      if (unosBarkodaSifre == null) {
        break missingId;
      }

      id = R.id.artikalinfo_list;
      RecyclerView artikalinfoList = ViewBindings.findChildViewById(rootView, id);
      if (artikalinfoList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException instead of the missing-view exception.
      return new FragmentArtikalInfoBinding((LinearLayout) rootView, slikaArtikla, lblArtikalNaziv,
          lblSifraKataloski, unosBarkodaSifre, artikalinfoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
