/*
 * Binds the add-repair-order-part layout's views to typed fields so callers don't repeat id
 * lookups. Callers either inflate the layout through one of the two inflate overloads, which both
 * end in bind, or pass an already inflated view straight to bind. bind looks up the eight required
 * children in a fixed order and builds the binding only when all are found; otherwise it throws,
 * naming the first missing id. The layout root is reachable only through getRoot.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

/**
 * Every view field is final and set once in the private constructor, and bind checks each child
 * for null before calling it, so an instance can only come from bind.
 */
public final class DlAddRepairOrderPartBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the layout's concrete RLinearLayout type, which
   * narrows the View return type of the ViewBinding interface.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final EditText etRepairPrice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCountAdd;

  @NonNull
  public final ImageView ivCountDelete;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReferencePrice;

  private DlAddRepairOrderPartBinding(@NonNull RLinearLayout rootView,
      @NonNull EditText etRepairPrice, @NonNull ImageView ivClose, @NonNull ImageView ivCountAdd,
      @NonNull ImageView ivCountDelete, @NonNull RTextView tvConfirm, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvReferencePrice) {
    this.rootView = rootView;
    this.etRepairPrice = etRepairPrice;
    this.ivClose = ivClose;
    this.ivCountAdd = ivCountAdd;
    this.ivCountDelete = ivCountDelete;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvReferencePrice = tvReferencePrice;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the caller
   * must attach the returned root itself.
   */
  @NonNull
  public static DlAddRepairOrderPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout params suited to it;
   * attaching is left to the explicit addView, which runs only when attachToParent is true and
   * then needs a non-null parent.
   */
  @NonNull
  public static DlAddRepairOrderPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dl_add_repair_order_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child of rootView is looked up by id in field order, and any failed lookup
   * breaks out of the labeled block with id still holding the id that failed. For example, if
   * iv_close is missing, the lookups stop after et_repair_price and id equals R.id.iv_close when
   * the exception is built.
   */
  @NonNull
  public static DlAddRepairOrderPartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_repair_price;
      EditText etRepairPrice = ViewBindings.findChildViewById(rootView, id);
      if (etRepairPrice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_count_add;
      ImageView ivCountAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCountAdd == null) {
        break missingId;
      }

      id = R.id.iv_count_delete;
      ImageView ivCountDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDelete == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reference_price;
      TextView tvReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencePrice == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView must be the layout's RLinearLayout
      // root, or the cast throws ClassCastException.
      return new DlAddRepairOrderPartBinding((RLinearLayout) rootView, etRepairPrice, ivClose,
          ivCountAdd, ivCountDelete, tvConfirm, tvCount, tvName, tvReferencePrice);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
