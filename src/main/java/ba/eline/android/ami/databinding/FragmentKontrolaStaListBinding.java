/*
 * Binds layout fragment_kontrola_sta_list: a FrameLayout root with a TextInputLayout, a
 * RecyclerView and a TextInputEditText, all required. inflate hands the new tree to bind. bind
 * finds each view under the root in field order and throws NullPointerException naming the first
 * one absent.
 */
package ba.eline.android.ami.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.eline.android.ami.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentKontrolaStaListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout layoutUnos;

  @NonNull
  public final RecyclerView stavkeList;

  @NonNull
  public final TextInputEditText unosBarkodaSifre;

  private FragmentKontrolaStaListBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout layoutUnos, @NonNull RecyclerView stavkeList,
      @NonNull TextInputEditText unosBarkodaSifre) {
    this.rootView = rootView;
    this.layoutUnos = layoutUnos;
    this.stavkeList = stavkeList;
    this.unosBarkodaSifre = unosBarkodaSifre;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKontrolaStaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKontrolaStaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. attachToParent true is handled by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kontrola_sta_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKontrolaStaListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.layout_unos;
      // layoutUnos and unosBarkodaSifre are looked up separately by id. bind needs both ids
      // somewhere under the root but does not check that the edit text sits inside the layout.
      TextInputLayout layoutUnos = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnos == null) {
        break missingId;
      }

      id = R.id.stavke_list;
      RecyclerView stavkeList = ViewBindings.findChildViewById(rootView, id);
      if (stavkeList == null) {
        break missingId;
      }

      id = R.id.unosBarkoda_Sifre;
      TextInputEditText unosBarkodaSifre = ViewBindings.findChildViewById(rootView, id);
      if (unosBarkodaSifre == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three children are found. A root of another
      // type throws ClassCastException here.
      return new FragmentKontrolaStaListBinding((FrameLayout) rootView, layoutUnos, stavkeList,
          unosBarkodaSifre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
