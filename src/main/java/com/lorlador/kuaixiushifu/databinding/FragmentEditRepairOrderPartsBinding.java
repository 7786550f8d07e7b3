/*
 * Binds the fragment_edit_repair_order_parts layout: a header row, a LinearLayout with id
 * rdoGroup, a CommonRefreshLayout, a RecyclerView and a set of text views, of which three are
 * RTextView and one a BoldTextView. inflate always passes false to the inflater, adds the root to
 * the parent itself when asked, then hands the root to bind. bind looks the views up one by one
 * and returns a binding only when all are present; otherwise it throws, naming the first missing
 * id.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class FragmentEditRepairOrderPartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llListHead;

  /**
   * Typed as a plain LinearLayout; bind requires the view with id rdoGroup to be a LinearLayout or
   * a subclass of it, and checks nothing about its children.
   */
  @NonNull
  public final LinearLayout rdoGroup;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPartType;

  @NonNull
  public final TextView tvReferencePrice;

  @NonNull
  public final RTextView tvSelectBrand;

  @NonNull
  public final RTextView tvSelectSeries;

  @NonNull
  public final RTextView tvShoppingCart;

  /**
   * The only BoldTextView here; its id is tvTotalPrice in camel case, unlike the underscored ids
   * of the other views.
   */
  @NonNull
  public final BoldTextView tvTotalPrice;

  /**
   * Reachable only from bind, which supplies every argument after checking it for null.
   */
  private FragmentEditRepairOrderPartsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llListHead, @NonNull LinearLayout rdoGroup,
      @NonNull CommonRefreshLayout refreshLayout, @NonNull RecyclerView rvPartType,
      @NonNull TextView tvReferencePrice, @NonNull RTextView tvSelectBrand,
      @NonNull RTextView tvSelectSeries, @NonNull RTextView tvShoppingCart,
      @NonNull BoldTextView tvTotalPrice) {
    this.rootView = rootView;
    this.llListHead = llListHead;
    this.rdoGroup = rdoGroup;
    this.refreshLayout = refreshLayout;
    this.rvPartType = rvPartType;
    this.tvReferencePrice = tvReferencePrice;
    this.tvSelectBrand = tvSelectBrand;
    this.tvSelectSeries = tvSelectSeries;
    this.tvShoppingCart = tvShoppingCart;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditRepairOrderPartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that will add the root themselves; equivalent to inflate(inflater,
    // null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditRepairOrderPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root, which the cast in bind
    // needs; with a null parent the root also has no layout params yet.
    View root = inflater.inflate(R.layout.fragment_edit_repair_order_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as the ids below it match the declared view classes.
   */
  @NonNull
  public static FragmentEditRepairOrderPartsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if both ll_list_head and
      // tv_shopping_cart are missing, only ll_list_head is named.
      id = R.id.ll_list_head;
      LinearLayout llListHead = ViewBindings.findChildViewById(rootView, id);
      if (llListHead == null) {
        break missingId;
      }

      id = R.id.rdoGroup;
      LinearLayout rdoGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdoGroup == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_part_type;
      RecyclerView rvPartType = ViewBindings.findChildViewById(rootView, id);
      if (rvPartType == null) {
        break missingId;
      }

      id = R.id.tv_reference_price;
      TextView tvReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencePrice == null) {
        break missingId;
      }

      id = R.id.tv_select_brand;
      RTextView tvSelectBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBrand == null) {
        break missingId;
      }

      id = R.id.tv_select_series;
      RTextView tvSelectSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSeries == null) {
        break missingId;
      }

      id = R.id.tv_shopping_cart;
      RTextView tvShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingCart == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      BoldTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Every local here is non-null, as each null result broke out of the block before this
      // point.
      return new FragmentEditRepairOrderPartsBinding((LinearLayout) rootView, llListHead, rdoGroup,
          refreshLayout, rvPartType, tvReferencePrice, tvSelectBrand, tvSelectSeries, tvShoppingCart,
          tvTotalPrice);
    }
    // Reached only by a break; id then holds the last id assigned, which is the one whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
