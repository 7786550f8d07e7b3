/*
 * Binds the children of the act_accessory_shopping_cart layout to typed final fields. inflate
 * creates the tree from the layout resource without attaching it, adds it to the parent itself
 * when asked, and passes the root to bind. bind resolves every required child by id, one at a time
 * in a fixed order, and returns a binding only if all are found. A missing view ends the search
 * and turns into a NullPointerException carrying that id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

/**
 * The fields are public, final and set once, so code holding a binding reads the views directly
 * but can't swap them; the same root stays reachable through getRoot.
 */
public final class ActAccessoryShoppingCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView tvConfirmPay;

  /**
   * Declared as BoldTextView, so the layout must use that class for tvTotalCount, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BoldTextView tvTotalCount;

  @NonNull
  public final TextView tvTotalCountTitle;

  @NonNull
  public final BoldTextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceTitle;

  @NonNull
  public final TextView tvTotalPriceUnit;

  private ActAccessoryShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyData, @NonNull RecyclerView recyclerView,
      @NonNull RTextView tvConfirmPay, @NonNull BoldTextView tvTotalCount,
      @NonNull TextView tvTotalCountTitle, @NonNull BoldTextView tvTotalPrice,
      @NonNull TextView tvTotalPriceTitle, @NonNull TextView tvTotalPriceUnit) {
    this.rootView = rootView;
    this.ivEmptyData = ivEmptyData;
    this.recyclerView = recyclerView;
    this.tvConfirmPay = tvConfirmPay;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalCountTitle = tvTotalCountTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvTotalPriceUnit = tvTotalPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach; the root then has no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static ActAccessoryShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccessoryShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent shape the root's layout params while leaving the
    // attach decision to the check below.
    View root = inflater.inflate(R.layout.act_accessory_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccessoryShoppingCartBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // The resource id is iv_empty_data while the field is ivEmptyData, so renaming the id in the
      // layout means changing this constant, not the field.
      id = R.id.iv_empty_data;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConfirmPay;
      RTextView tvConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPay == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      BoldTextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvTotalCountTitle;
      TextView tvTotalCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCountTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      BoldTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPriceTitle;
      TextView tvTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPriceUnit;
      TextView tvTotalPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceUnit == null) {
        break missingId;
      }

      // Only reached once all lookups succeeded; rootView must be a LinearLayout for this cast.
      return new ActAccessoryShoppingCartBinding((LinearLayout) rootView, ivEmptyData, recyclerView,
          tvConfirmPay, tvTotalCount, tvTotalCountTitle, tvTotalPrice, tvTotalPriceTitle,
          tvTotalPriceUnit);
    }
    // A missing tvConfirmPay, for example, gives "Missing required view with ID:
    // com.lorlador.kuaixiushifu:id/tvConfirmPay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
