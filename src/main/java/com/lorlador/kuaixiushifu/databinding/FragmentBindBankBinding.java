/*
 * Binds the fragment_bind_bank layout, whose root is a LinearLayout, to five typed fields: one
 * REditText and four text views. inflate inflates the layout and forwards its root to bind. bind
 * looks up etBankNumber, tvBankName, tvBankTitle, tvName and tvSave in that order. It builds the
 * binding only when every lookup returns a view, and otherwise throws with the first absent id's
 * resource name.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class FragmentBindBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etBankNumber;

  @NonNull
  public final RTextView tvBankName;

  @NonNull
  public final TextView tvBankTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvSave;

  /**
   * Private, so bind is the only caller, and it runs only after all five lookups returned non-null
   * views.
   */
  private FragmentBindBankBinding(@NonNull LinearLayout rootView,
      @NonNull REditText etBankNumber, @NonNull RTextView tvBankName,
      @NonNull TextView tvBankTitle, @NonNull TextView tvName, @NonNull RTextView tvSave) {
    this.rootView = rootView;
    this.etBankNumber = etBankNumber;
    this.tvBankName = tvBankName;
    this.tvBankTitle = tvBankTitle;
    this.tvName = tvName;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, never the parent given to inflate.
    return rootView;
  }

  @NonNull
  public static FragmentBindBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root. A
    // non-null parent still provides its layout params.
    View root = inflater.inflate(R.layout.fragment_bind_bank, parent, false);
    // attachToParent true with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindBankBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    missingId: {
      // The lookup order sets the reported id. With both tvBankName and tvName absent, tvBankName
      // is checked first, so it is the one named.
      id = R.id.etBankNumber;
      REditText etBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBankNumber == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      RTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBankTitle;
      TextView tvBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSave;
      RTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type holding all five ids fails with
      // ClassCastException.
      return new FragmentBindBankBinding((LinearLayout) rootView, etBankNumber, tvBankName,
          tvBankTitle, tvName, tvSave);
    }
    // The exception message is the fixed prefix followed by the package:type/entry name of the
    // first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
