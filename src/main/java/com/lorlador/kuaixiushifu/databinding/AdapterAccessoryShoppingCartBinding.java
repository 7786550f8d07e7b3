/*
 * Binds the adapter_accessory_shopping_cart layout, a ConstraintLayout root with eight required
 * children: two ImageViews, an RImageView, a RelativeLayout, three TextViews and an RTextView.
 * Both inflate overloads inflate the layout and hand the root to bind, which resolves the children
 * in field order. It throws a NullPointerException naming the first ID that cannot be found. A
 * binding is returned only when all eight lookups succeed, so its fields are never null.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class AdapterAccessoryShoppingCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the ID ivCountAdd; each field name follows its layout ID with underscores turned
   * into camel case, so tvSku comes from tv_sku.
   */
  @NonNull
  public final ImageView ivCountAdd;

  @NonNull
  public final ImageView ivCountRemove;

  @NonNull
  public final RImageView ivServe;

  @NonNull
  public final RelativeLayout llDetail;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * An RTextView here, while the similar tvSku in AdapterAccessoryBinding is a plain TextView, so
   * code shared between the two bindings cannot assume one type.
   */
  @NonNull
  public final RTextView tvSku;

  private AdapterAccessoryShoppingCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountAdd, @NonNull ImageView ivCountRemove, @NonNull RImageView ivServe,
      @NonNull RelativeLayout llDetail, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull RTextView tvSku) {
    this.rootView = rootView;
    this.ivCountAdd = ivCountAdd;
    this.ivCountRemove = ivCountRemove;
    this.ivServe = ivServe;
    this.llDetail = llDetail;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSku = tvSku;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccessoryShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false keeps the returned view as the layout root. When attachToParent is
   * true the root is added to parent afterwards, and a null parent then throws a
   * NullPointerException.
   */
  @NonNull
  public static AdapterAccessoryShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_accessory_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccessoryShoppingCartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported in the exception.
    int id;
    // If both ivCountAdd and ivCountRemove are missing, only ivCountAdd is reported, because the
    // lookups run in this order and stop at the first failure.
    missingId: {
      id = R.id.ivCountAdd;
      ImageView ivCountAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCountAdd == null) {
        break missingId;
      }

      id = R.id.ivCountRemove;
      ImageView ivCountRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivCountRemove == null) {
        break missingId;
      }

      id = R.id.ivServe;
      RImageView ivServe = ViewBindings.findChildViewById(rootView, id);
      if (ivServe == null) {
        break missingId;
      }

      id = R.id.llDetail;
      RelativeLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      RTextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the layout root is not a ConstraintLayout.
      return new AdapterAccessoryShoppingCartBinding((ConstraintLayout) rootView, ivCountAdd,
          ivCountRemove, ivServe, llDetail, tvCount, tvName, tvPrice, tvSku);
    }
    // For example, a missing add button is reported as "com.lorlador.kuaixiushifu:id/ivCountAdd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
