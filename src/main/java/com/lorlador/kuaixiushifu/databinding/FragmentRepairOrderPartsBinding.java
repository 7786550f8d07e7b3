/*
 * Wraps the fragment_repair_order_parts layout so callers reach its list header, price row,
 * refresh layout, delete title and total price views through typed fields instead of repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind, which resolves every
 * child and only then calls the private constructor, so each instance holds five non-null child
 * views plus the root, all fixed at construction.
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

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class FragmentRepairOrderPartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llListHead;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitleDelete;

  @NonNull
  public final BoldTextView tvTotalPrice;

  /**
   * Private, so instances only come from bind after all five lookups have succeeded.
   */
  private FragmentRepairOrderPartsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llListHead, @NonNull LinearLayout llPrice,
      @NonNull CommonRefreshLayout refreshLayout, @NonNull TextView tvTitleDelete,
      @NonNull BoldTextView tvTotalPrice) {
    this.rootView = rootView;
    this.llListHead = llListHead;
    this.llPrice = llPrice;
    this.refreshLayout = refreshLayout;
    this.tvTitleDelete = tvTitleDelete;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepairOrderPartsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout parameters and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepairOrderPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done below on request, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_repair_order_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairOrderPartsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups run in field order: if ll_list_head is found but ll_price is not, id still holds
    // R.id.ll_price at the break and the last three views are never searched.
    missingId: {
      id = R.id.ll_list_head;
      LinearLayout llListHead = ViewBindings.findChildViewById(rootView, id);
      if (llListHead == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_delete;
      TextView tvTitleDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDelete == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      BoldTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new FragmentRepairOrderPartsBinding((LinearLayout) rootView, llListHead, llPrice,
          refreshLayout, tvTitleDelete, tvTotalPrice);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
