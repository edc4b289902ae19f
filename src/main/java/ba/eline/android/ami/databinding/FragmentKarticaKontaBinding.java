/*
 * Binds layout fragment_kartica_konta: a FrameLayout root with three icons, a RecyclerView, a
 * LineChart, a ProgressBar, a ConstraintLayout, and a set of labels and guidelines. bind checks
 * the required views one at a time in a fixed order and stops at the first one missing, reporting
 * its id. Four views (guideline6, guideline7, guideline9 and lbnDokument) are fetched without a
 * check. They may be null, and their @Nullable fields pass that on to callers. Both inflate
 * overloads end in bind, so every returned binding holds all required views.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.github.mikephil.charting.charts.LineChart;

public final class FragmentKarticaKontaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  /**
   * Null when the inflated layout has no view with this id. The same holds for guideline7,
   * guideline9 and lbnDokument, so callers must check these four before use.
   */
  @Nullable
  public final Guideline guideline6;

  @Nullable
  public final Guideline guideline7;

  @Nullable
  public final Guideline guideline9;

  @NonNull
  public final ImageView iconPeriodi;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView iconStrelica;

  @NonNull
  public final RecyclerView karticaList;

  @NonNull
  public final TextView lblNaslov;

  @NonNull
  public final TextView lblPrikazPeriod;

  @NonNull
  public final TextView lbnDatum;

  @Nullable
  public final TextView lbnDokument;

  @NonNull
  public final TextView lbnDuguje;

  @NonNull
  public final TextView lbnNalog;

  @NonNull
  public final TextView lbnObrJed;

  @NonNull
  public final TextView lbnPotrazuje;

  @NonNull
  public final TextView lbnSaldo;

  @NonNull
  public final LineChart linechartKartica;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ConstraintLayout mojHeder;

  private FragmentKarticaKontaBinding(@NonNull FrameLayout rootView, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @Nullable Guideline guideline6, @Nullable Guideline guideline7,
      @Nullable Guideline guideline9, @NonNull ImageView iconPeriodi, @NonNull ImageView iconShare,
      @NonNull ImageView iconStrelica, @NonNull RecyclerView karticaList,
      @NonNull TextView lblNaslov, @NonNull TextView lblPrikazPeriod, @NonNull TextView lbnDatum,
      @Nullable TextView lbnDokument, @NonNull TextView lbnDuguje, @NonNull TextView lbnNalog,
      @NonNull TextView lbnObrJed, @NonNull TextView lbnPotrazuje, @NonNull TextView lbnSaldo,
      @NonNull LineChart linechartKartica, @NonNull ProgressBar loading,
      @NonNull ConstraintLayout mojHeder) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline9 = guideline9;
    this.iconPeriodi = iconPeriodi;
    this.iconShare = iconShare;
    this.iconStrelica = iconStrelica;
    this.karticaList = karticaList;
    this.lblNaslov = lblNaslov;
    this.lblPrikazPeriod = lblPrikazPeriod;
    this.lbnDatum = lbnDatum;
    this.lbnDokument = lbnDokument;
    this.lbnDuguje = lbnDuguje;
    this.lbnNalog = lbnNalog;
    this.lbnObrJed = lbnObrJed;
    this.lbnPotrazuje = lbnPotrazuje;
    this.lbnSaldo = lbnSaldo;
    this.linechartKartica = linechartKartica;
    this.loading = loading;
    this.mojHeder = mojHeder;
  }

  /**
   * Returns the FrameLayout that was passed to bind, the top of the inflated tree, held in a final
   * field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKarticaKontaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKarticaKontaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. attachToParent true
    // with a null parent fails at the addView below.
    View root = inflater.inflate(R.layout.fragment_kartica_konta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKarticaKontaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    // Lookups run in a fixed sequence, and the first miss breaks out. When several required views
    // are missing, only the earliest in this sequence is reported. For example, a layout lacking
    // both icon_share and loading reports icon_share.
    missingId: {
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      // These guidelines are optional in the layout.
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, R.id.guideline6);

      // Optional lookups skip the id variable because no exception is raised for them. Each later
      // required lookup sets id again before its own check.
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, R.id.guideline7);

      Guideline guideline9 = ViewBindings.findChildViewById(rootView, R.id.guideline9);

      id = R.id.icon_periodi;
      ImageView iconPeriodi = ViewBindings.findChildViewById(rootView, id);
      if (iconPeriodi == null) {
        break missingId;
      }

      id = R.id.icon_share;
      ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.icon_strelica;
      ImageView iconStrelica = ViewBindings.findChildViewById(rootView, id);
      if (iconStrelica == null) {
        break missingId;
      }

      id = R.id.kartica_list;
      RecyclerView karticaList = ViewBindings.findChildViewById(rootView, id);
      if (karticaList == null) {
        break missingId;
      }

      id = R.id.lblNaslov;
      TextView lblNaslov = ViewBindings.findChildViewById(rootView, id);
      if (lblNaslov == null) {
        break missingId;
      }

      id = R.id.lblPrikazPeriod;
      TextView lblPrikazPeriod = ViewBindings.findChildViewById(rootView, id);
      if (lblPrikazPeriod == null) {
        break missingId;
      }

      id = R.id.lbnDatum;
      TextView lbnDatum = ViewBindings.findChildViewById(rootView, id);
      if (lbnDatum == null) {
        break missingId;
      }

      // Optional in the layout.
      TextView lbnDokument = ViewBindings.findChildViewById(rootView, R.id.lbnDokument);

      id = R.id.lbnDuguje;
      TextView lbnDuguje = ViewBindings.findChildViewById(rootView, id);
      if (lbnDuguje == null) {
        break missingId;
      }

      id = R.id.lbnNalog;
      TextView lbnNalog = ViewBindings.findChildViewById(rootView, id);
      if (lbnNalog == null) {
        break missingId;
      }

      id = R.id.lbnObrJed;
      TextView lbnObrJed = ViewBindings.findChildViewById(rootView, id);
      if (lbnObrJed == null) {
        break missingId;
      }

      id = R.id.lbnPotrazuje;
      TextView lbnPotrazuje = ViewBindings.findChildViewById(rootView, id);
      if (lbnPotrazuje == null) {
        break missingId;
      }

      id = R.id.lbnSaldo;
      TextView lbnSaldo = ViewBindings.findChildViewById(rootView, id);
      if (lbnSaldo == null) {
        break missingId;
      }

      // The result is assigned straight to the chart library's LineChart type. A view with this id
      // of an unrelated class fails with ClassCastException here, not with the missing-view error.
      id = R.id.linechart_kartica;
      LineChart linechartKartica = ViewBindings.findChildViewById(rootView, id);
      if (linechartKartica == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The last required lookup. If it succeeds, control reaches the constructor; if not, it
      // breaks to the throw below.
      id = R.id.mojHeder;
      ConstraintLayout mojHeder = ViewBindings.findChildViewById(rootView, id);
      if (mojHeder == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the four optional views may go in
      // as null. The FrameLayout cast runs only now, after every child is found.
      return new FragmentKarticaKontaBinding((FrameLayout) rootView, guideline4, guideline5,
          guideline6, guideline7, guideline9, iconPeriodi, iconShare, iconStrelica, karticaList,
          lblNaslov, lblPrikazPeriod, lbnDatum, lbnDokument, lbnDuguje, lbnNalog, lbnObrJed,
          lbnPotrazuje, lbnSaldo, linechartKartica, loading, mojHeder);
    }
    // Reached only by a break, with id holding the failed lookup's id. getResourceName turns that
    // id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
