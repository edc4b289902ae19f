/*
 * Holds typed references to seven required views of the activity_azadatak_novi layout, whose root
 * must be a CoordinatorLayout. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each view by id in a fixed order and either constructs the binding or throws at the
 * first one absent. Views are then reached through the public final fields, and the root through
 * getRoot.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.activity_azadatak_novi.
 */
public final class ActivityAzadatakNoviBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView zadatakKupac;

  @NonNull
  public final Spinner spTipovi;

  @NonNull
  public final Spinner spVrste;

  @NonNull
  public final TextInputLayout layoutZadatak;

  @NonNull
  public final TextInputEditText zadatakText;

  @NonNull
  public final RecyclerView zadaciLjudiList;

  /**
   * Private so every instance comes from bind, after each view has been found non-null.
   */
  private ActivityAzadatakNoviBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView zadatakKupac, @NonNull Spinner spTipovi, @NonNull Spinner spVrste,
      @NonNull TextInputLayout layoutZadatak, @NonNull TextInputEditText zadatakText,
      @NonNull RecyclerView zadaciLjudiList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.zadatakKupac = zadatakKupac;
    this.spTipovi = spTipovi;
    this.spVrste = spVrste;
    this.layoutZadatak = layoutZadatak;
    this.zadatakText = zadatakText;
    this.zadaciLjudiList = zadaciLjudiList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAzadatakNoviBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAzadatakNoviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the inflated root rather than parent, so the
    // binding wraps that root; parent is still passed so its layout params apply, and attaching is
    // done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_azadatak_novi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAzadatakNoviBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id,
    // which the lines after it report.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zadatak_kupac;
      TextView zadatakKupac = ViewBindings.findChildViewById(rootView, id);
      if (zadatakKupac == null) {
        break missingId;
      }

      id = R.id.spTipovi;
      Spinner spTipovi = ViewBindings.findChildViewById(rootView, id);
      if (spTipovi == null) {
        break missingId;
      }

      id = R.id.spVrste;
      Spinner spVrste = ViewBindings.findChildViewById(rootView, id);
      if (spVrste == null) {
        break missingId;
      }

      id = R.id.layout_zadatak;
      TextInputLayout layoutZadatak = ViewBindings.findChildViewById(rootView, id);
      if (layoutZadatak == null) {
        break missingId;
      }

      id = R.id.zadatak_text;
      TextInputEditText zadatakText = ViewBindings.findChildViewById(rootView, id);
      if (zadatakText == null) {
        break missingId;
      }

      id = R.id.zadaci_ljudi_list;
      RecyclerView zadaciLjudiList = ViewBindings.findChildViewById(rootView, id);
      if (zadaciLjudiList == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a CoordinatorLayout; any other root
      // type throws ClassCastException here.
      return new ActivityAzadatakNoviBinding((CoordinatorLayout) rootView, toolbar, zadatakKupac,
          spTipovi, spVrste, layoutZadatak, zadatakText, zadaciLjudiList);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
