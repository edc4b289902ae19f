/*
 * Binds the activity_partner_update layout to 32 public view fields: 27 TextViews, two EditTexts,
 * a bottom navigation bar, a toolbar and the root CoordinatorLayout, which is exposed both as
 * parupdateCoordinator and through getRoot. The inflate methods build the tree and hand its root
 * to bind. bind runs 31 lookups by ID in a fixed order and either passes every view to the
 * constructor or throws a NullPointerException naming the first ID it could not find. All fields
 * are final and set once, in the constructor.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityPartnerUpdateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The fourteen lbl fields come from IDs written with an underscore after lbl and mixed capitals,
   * such as lbl_adresaPartnera and lbl_DirektorPartnera. The field names drop both, so check bind
   * for the exact ID.
   */
  @NonNull
  public final TextView lblAdresaPartnera;

  @NonNull
  public final TextView lblCentralaKupca;

  @NonNull
  public final TextView lblDirektorPartnera;

  @NonNull
  public final TextView lblEmailPartnera;

  @NonNull
  public final TextView lblFaxPartnera;

  @NonNull
  public final TextView lblGradPartnera;

  @NonNull
  public final TextView lblKontaktPartnera;

  @NonNull
  public final TextView lblLokacijaPartnera;

  @NonNull
  public final TextView lblMobPartnera;

  @NonNull
  public final TextView lblNapomenaPartnera;

  @NonNull
  public final TextView lblNazivPartnera;

  @NonNull
  public final TextView lblPovrsinaProstora;

  @NonNull
  public final TextView lblSifraPartnera;

  @NonNull
  public final TextView lblTelefonPartnera;

  /**
   * The thirteen lbn fields, unlike the lbl ones, share their exact spelling with their IDs, such
   * as R.id.lbnAdresaPartnera.
   */
  @NonNull
  public final TextView lbnAdresaPartnera;

  @NonNull
  public final TextView lbnCentralaKupca;

  @NonNull
  public final TextView lbnDirektorPartnera;

  @NonNull
  public final TextView lbnEmailPartnera;

  @NonNull
  public final TextView lbnFaxPartnera;

  @NonNull
  public final TextView lbnGradPartnera;

  @NonNull
  public final TextView lbnKontaktPartnera;

  @NonNull
  public final TextView lbnLatitude;

  @NonNull
  public final TextView lbnLongitude;

  @NonNull
  public final TextView lbnMobPartnera;

  @NonNull
  public final TextView lbnNapomenaPartnera;

  @NonNull
  public final TextView lbnNazivPartnera;

  @NonNull
  public final TextView lbnSifraPartnera;

  @NonNull
  public final BottomNavigationView navigation;

  /**
   * Same object as rootView; bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final CoordinatorLayout parupdateCoordinator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * txtPovrsina and txtTelefon are the only EditText fields; every other text field is a plain
   * TextView.
   */
  @NonNull
  public final EditText txtPovrsina;

  @NonNull
  public final EditText txtTelefon;

  /**
   * Parameters follow the field order, and bind must match it argument for argument. Since 27 of
   * them are TextViews, swapping two compiles without error and binds each field to the other's
   * view.
   */
  private ActivityPartnerUpdateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView lblAdresaPartnera, @NonNull TextView lblCentralaKupca,
      @NonNull TextView lblDirektorPartnera, @NonNull TextView lblEmailPartnera,
      @NonNull TextView lblFaxPartnera, @NonNull TextView lblGradPartnera,
      @NonNull TextView lblKontaktPartnera, @NonNull TextView lblLokacijaPartnera,
      @NonNull TextView lblMobPartnera, @NonNull TextView lblNapomenaPartnera,
      @NonNull TextView lblNazivPartnera, @NonNull TextView lblPovrsinaProstora,
      @NonNull TextView lblSifraPartnera, @NonNull TextView lblTelefonPartnera,
      @NonNull TextView lbnAdresaPartnera, @NonNull TextView lbnCentralaKupca,
      @NonNull TextView lbnDirektorPartnera, @NonNull TextView lbnEmailPartnera,
      @NonNull TextView lbnFaxPartnera, @NonNull TextView lbnGradPartnera,
      @NonNull TextView lbnKontaktPartnera, @NonNull TextView lbnLatitude,
      @NonNull TextView lbnLongitude, @NonNull TextView lbnMobPartnera,
      @NonNull TextView lbnNapomenaPartnera, @NonNull TextView lbnNazivPartnera,
      @NonNull TextView lbnSifraPartnera, @NonNull BottomNavigationView navigation,
      @NonNull CoordinatorLayout parupdateCoordinator, @NonNull Toolbar toolbar,
      @NonNull EditText txtPovrsina, @NonNull EditText txtTelefon) {
    // Stores references only; no view is configured during binding.
    this.rootView = rootView;
    this.lblAdresaPartnera = lblAdresaPartnera;
    this.lblCentralaKupca = lblCentralaKupca;
    this.lblDirektorPartnera = lblDirektorPartnera;
    this.lblEmailPartnera = lblEmailPartnera;
    this.lblFaxPartnera = lblFaxPartnera;
    this.lblGradPartnera = lblGradPartnera;
    this.lblKontaktPartnera = lblKontaktPartnera;
    this.lblLokacijaPartnera = lblLokacijaPartnera;
    this.lblMobPartnera = lblMobPartnera;
    this.lblNapomenaPartnera = lblNapomenaPartnera;
    this.lblNazivPartnera = lblNazivPartnera;
    this.lblPovrsinaProstora = lblPovrsinaProstora;
    this.lblSifraPartnera = lblSifraPartnera;
    this.lblTelefonPartnera = lblTelefonPartnera;
    this.lbnAdresaPartnera = lbnAdresaPartnera;
    this.lbnCentralaKupca = lbnCentralaKupca;
    this.lbnDirektorPartnera = lbnDirektorPartnera;
    this.lbnEmailPartnera = lbnEmailPartnera;
    this.lbnFaxPartnera = lbnFaxPartnera;
    this.lbnGradPartnera = lbnGradPartnera;
    this.lbnKontaktPartnera = lbnKontaktPartnera;
    this.lbnLatitude = lbnLatitude;
    this.lbnLongitude = lbnLongitude;
    this.lbnMobPartnera = lbnMobPartnera;
    this.lbnNapomenaPartnera = lbnNapomenaPartnera;
    this.lbnNazivPartnera = lbnNazivPartnera;
    this.lbnSifraPartnera = lbnSifraPartnera;
    this.navigation = navigation;
    this.parupdateCoordinator = parupdateCoordinator;
    this.toolbar = toolbar;
    this.txtPovrsina = txtPovrsina;
    this.txtTelefon = txtTelefon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same instance held in parupdateCoordinator.
    return rootView;
  }

  @NonNull
  public static ActivityPartnerUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view is attached at most once, by the addView call
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_partner_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere and applies the same checks as inflate.
   */
  @NonNull
  public static ActivityPartnerUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every lookup stores its ID in id before searching, and a null result breaks to the code
    // after this block. On failure, id therefore names exactly the view that was absent, and the
    // constructor is reached only when all 31 lookups succeed.
    missingId: {
      // The search looks among the views under rootView. Each result is typed by the local it is
      // assigned to, so a view with this ID but of another class throws ClassCastException instead
      // of the missing-view error.
      id = R.id.lbl_adresaPartnera;
      TextView lblAdresaPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblAdresaPartnera == null) {
        break missingId;
      }

      id = R.id.lbl_centralaKupca;
      TextView lblCentralaKupca = ViewBindings.findChildViewById(rootView, id);
      if (lblCentralaKupca == null) {
        break missingId;
      }

      id = R.id.lbl_DirektorPartnera;
      TextView lblDirektorPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblDirektorPartnera == null) {
        break missingId;
      }

      id = R.id.lbl_EmailPartnera;
      TextView lblEmailPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblEmailPartnera == null) {
        break missingId;
      }

      id = R.id.lbl_FaxPartnera;
      TextView lblFaxPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblFaxPartnera == null) {
        break missingId;
      }

      id = R.id.lbl_gradPartnera;
      TextView lblGradPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblGradPartnera == null) {
        break missingId;
      }

      id = R.id.lbl_KontaktPartnera;
      TextView lblKontaktPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblKontaktPartnera == null) {
        break missingId;
      }

      id = R.id.lbl_lokacijaPartnera;
      TextView lblLokacijaPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblLokacijaPartnera == null) {
        break missingId;
      }

      id = R.id.lbl_MobPartnera;
      TextView lblMobPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblMobPartnera == null) {
        break missingId;
      }

      id = R.id.lbl_NapomenaPartnera;
      TextView lblNapomenaPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblNapomenaPartnera == null) {
        break missingId;
      }

      id = R.id.lbl_nazivPartnera;
      TextView lblNazivPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblNazivPartnera == null) {
        break missingId;
      }

      id = R.id.lbl_povrsinaProstora;
      TextView lblPovrsinaProstora = ViewBindings.findChildViewById(rootView, id);
      if (lblPovrsinaProstora == null) {
        break missingId;
      }

      // lbl_sifraPartnera and lbl_telefonPartnera differ in capitalisation from
      // lbl_DirektorPartnera. Resource IDs are case-sensitive, so the layout must spell each one
      // exactly as here.
      id = R.id.lbl_sifraPartnera;
      TextView lblSifraPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblSifraPartnera == null) {
        break missingId;
      }

      id = R.id.lbl_telefonPartnera;
      TextView lblTelefonPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lblTelefonPartnera == null) {
        break missingId;
      }

      // Lookups of the lbn IDs start here; these IDs carry no underscore.
      id = R.id.lbnAdresaPartnera;
      TextView lbnAdresaPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lbnAdresaPartnera == null) {
        break missingId;
      }

      id = R.id.lbnCentralaKupca;
      TextView lbnCentralaKupca = ViewBindings.findChildViewById(rootView, id);
      if (lbnCentralaKupca == null) {
        break missingId;
      }

      id = R.id.lbnDirektorPartnera;
      TextView lbnDirektorPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lbnDirektorPartnera == null) {
        break missingId;
      }

      id = R.id.lbnEmailPartnera;
      TextView lbnEmailPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lbnEmailPartnera == null) {
        break missingId;
      }

      id = R.id.lbnFaxPartnera;
      TextView lbnFaxPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lbnFaxPartnera == null) {
        break missingId;
      }

      id = R.id.lbnGradPartnera;
      TextView lbnGradPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lbnGradPartnera == null) {
        break missingId;
      }

      id = R.id.lbnKontaktPartnera;
      TextView lbnKontaktPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lbnKontaktPartnera == null) {
        break missingId;
      }

      // Eleven lbn fields share a suffix with an lbl field, but lbnLatitude and lbnLongitude do
      // not. Neither do lblLokacijaPartnera, lblPovrsinaProstora and lblTelefonPartnera, so the
      // two groups do not pair one to one.
      id = R.id.lbnLatitude;
      TextView lbnLatitude = ViewBindings.findChildViewById(rootView, id);
      if (lbnLatitude == null) {
        break missingId;
      }

      id = R.id.lbnLongitude;
      TextView lbnLongitude = ViewBindings.findChildViewById(rootView, id);
      if (lbnLongitude == null) {
        break missingId;
      }

      id = R.id.lbnMobPartnera;
      TextView lbnMobPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lbnMobPartnera == null) {
        break missingId;
      }

      id = R.id.lbnNapomenaPartnera;
      TextView lbnNapomenaPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lbnNapomenaPartnera == null) {
        break missingId;
      }

      id = R.id.lbnNazivPartnera;
      TextView lbnNazivPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lbnNazivPartnera == null) {
        break missingId;
      }

      id = R.id.lbnSifraPartnera;
      TextView lbnSifraPartnera = ViewBindings.findChildViewById(rootView, id);
      if (lbnSifraPartnera == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The root is cast only after the first 28 lookups succeed, so a root of another class that
      // contains all those views fails here with ClassCastException.
      CoordinatorLayout parupdateCoordinator = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The two EditText lookups come last, so either is reported absent only when every TextView,
      // the navigation bar and the toolbar were found.
      id = R.id.txtPovrsina;
      EditText txtPovrsina = ViewBindings.findChildViewById(rootView, id);
      if (txtPovrsina == null) {
        break missingId;
      }

      id = R.id.txtTelefon;
      EditText txtTelefon = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefon == null) {
        break missingId;
      }

      // Arguments are listed in the constructor's parameter order; rootView is passed both as the
      // root and as parupdateCoordinator.
      return new ActivityPartnerUpdateBinding((CoordinatorLayout) rootView, lblAdresaPartnera,
          lblCentralaKupca, lblDirektorPartnera, lblEmailPartnera, lblFaxPartnera, lblGradPartnera,
          lblKontaktPartnera, lblLokacijaPartnera, lblMobPartnera, lblNapomenaPartnera,
          lblNazivPartnera, lblPovrsinaProstora, lblSifraPartnera, lblTelefonPartnera,
          lbnAdresaPartnera, lbnCentralaKupca, lbnDirektorPartnera, lbnEmailPartnera, lbnFaxPartnera,
          lbnGradPartnera, lbnKontaktPartnera, lbnLatitude, lbnLongitude, lbnMobPartnera,
          lbnNapomenaPartnera, lbnNazivPartnera, lbnSifraPartnera, navigation, parupdateCoordinator,
          toolbar, txtPovrsina, txtTelefon);
    }
    // For example, if only txtTelefon is absent, every earlier lookup passes and id holds
    // R.id.txtTelefon. The exception then reads Missing required view with ID: followed by a name
    // like package:id/txtTelefon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
