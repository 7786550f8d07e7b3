/*
 * Binds the act_add_address layout's edit fields, texts, image and row layout to typed final
 * fields. Callers get an instance from inflate, which builds the tree from the layout resource and
 * may add it to a parent, or from bind on an existing tree. bind fetches each required child by id
 * and either returns a binding with every field set or throws a NullPointerException naming the
 * first id not found.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

/**
 * Holds references only and reads or writes no view state; text, listeners and checks on these
 * views are set by whoever uses the fields.
 */
public final class ActAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etAddress;

  @NonNull
  public final REditText etName;

  @NonNull
  public final REditText etPhone;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final RTextView tvArea;

  @NonNull
  public final TextView tvAreaTitle;

  @NonNull
  public final RTextView tvSave;

  /**
   * Only bind calls this, after checking that each argument is non-null.
   */
  private ActAddAddressBinding(@NonNull LinearLayout rootView, @NonNull REditText etAddress,
      @NonNull REditText etName, @NonNull REditText etPhone, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llCheck, @NonNull RTextView tvArea, @NonNull TextView tvAreaTitle,
      @NonNull RTextView tvSave) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivCheck = ivCheck;
    this.llCheck = llCheck;
    this.tvArea = tvArea;
    this.tvAreaTitle = tvAreaTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so nothing is attached and addView
   * is never reached.
   */
  @NonNull
  public static ActAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_add_address, parent, false);
    // With attachToParent true and parent null, addView on null throws, so callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddAddressBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // The three REditText fields are looked up first, so a layout lacking one of them fails
      // before the other views are checked.
      id = R.id.etAddress;
      REditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      REditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      REditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.llCheck;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.tvArea;
      RTextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvAreaTitle;
      TextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.tvSave;
      RTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that isn't a LinearLayout fails
      // with ClassCastException rather than the missing-view message.
      return new ActAddAddressBinding((LinearLayout) rootView, etAddress, etName, etPhone, ivCheck,
          llCheck, tvArea, tvAreaTitle, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
