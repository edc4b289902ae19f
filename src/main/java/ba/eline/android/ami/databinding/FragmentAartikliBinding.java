/*
 * Binds fragment_aartikli, a FrameLayout-rooted layout with two LinearLayouts, an edit text, a
 * button, a text view and a RecyclerView. Inflating leads to bind, which resolves the six ids in
 * order. It builds the binding when all are present and otherwise throws with the first absent id.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

/**
 * Binding for R.layout.fragment_aartikli.
 */
public final class FragmentAartikliBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearBarkodStavke;

  @NonNull
  public final EditText txtBarkodUnos;

  @NonNull
  public final Button btnPrihvatiSkenirano;

  @NonNull
  public final LinearLayout linearObicnestavke;

  @NonNull
  public final TextView txtNazivGrupeProizvodjaca;

  @NonNull
  public final RecyclerView artikliNoviList;

  private FragmentAartikliBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearBarkodStavke, @NonNull EditText txtBarkodUnos,
      @NonNull Button btnPrihvatiSkenirano, @NonNull LinearLayout linearObicnestavke,
      @NonNull TextView txtNazivGrupeProizvodjaca, @NonNull RecyclerView artikliNoviList) {
    this.rootView = rootView;
    this.linearBarkodStavke = linearBarkodStavke;
    this.txtBarkodUnos = txtBarkodUnos;
    this.btnPrihvatiSkenirano = btnPrihvatiSkenirano;
    this.linearObicnestavke = linearObicnestavke;
    this.txtNazivGrupeProizvodjaca = txtNazivGrupeProizvodjaca;
    this.artikliNoviList = artikliNoviList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAartikliBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAartikliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated FrameLayout root, not parent, is what bind receives;
    // attaching is then done explicitly if requested.
    View root = inflater.inflate(R.layout.fragment_aartikli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAartikliBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits this labeled block with id still naming the missing view, so the lines
    // after it can report it.
    missingId: {
      // Every view is looked up by id from the root, so nesting inside these LinearLayouts does
      // not affect the lookups.
      id = R.id.linear_barkod_stavke;
      LinearLayout linearBarkodStavke = ViewBindings.findChildViewById(rootView, id);
      if (linearBarkodStavke == null) {
        break missingId;
      }

      // Underscored ids map to camel-case fields, so txt_barkod_unos becomes txtBarkodUnos.
      id = R.id.txt_barkod_unos;
      EditText txtBarkodUnos = ViewBindings.findChildViewById(rootView, id);
      if (txtBarkodUnos == null) {
        break missingId;
      }

      id = R.id.btn_prihvati_skenirano;
      Button btnPrihvatiSkenirano = ViewBindings.findChildViewById(rootView, id);
      if (btnPrihvatiSkenirano == null) {
        break missingId;
      }

      id = R.id.linear_obicnestavke;
      LinearLayout linearObicnestavke = ViewBindings.findChildViewById(rootView, id);
      if (linearObicnestavke == null) {
        break missingId;
      }

      id = R.id.txt_naziv_grupe_proizvodjaca;
      TextView txtNazivGrupeProizvodjaca = ViewBindings.findChildViewById(rootView, id);
      if (txtNazivGrupeProizvodjaca == null) {
        break missingId;
      }

      id = R.id.artikli_novi_list;
      RecyclerView artikliNoviList = ViewBindings.findChildViewById(rootView, id);
      if (artikliNoviList == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new FragmentAartikliBinding((FrameLayout) rootView, linearBarkodStavke, txtBarkodUnos,
          btnPrihvatiSkenirano, linearObicnestavke, txtNazivGrupeProizvodjaca, artikliNoviList);
    }
    // Only reached by a break, so the message names exactly one id, the earliest missing in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
