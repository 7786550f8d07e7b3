/*
 * Gives typed access to the service list layout's views: a RelativeLayout, a MultiStateView, a
 * CommonRefreshLayout, an ImageView and an RTextView, all under a LinearLayout root. Either
 * inflate method inflates the layout and passes the root to bind. bind finds each view by ID and
 * returns the object only when all five exist; otherwise it throws, naming the first absent ID.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MultiStateView;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;

public final class ActServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llShop;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  /**
   * This field is typed ImageView, and the lookup in bind casts the found view to that class, so
   * the layout must hold an ImageView-compatible view under this ID.
   */
  @NonNull
  public final ImageView tvCart;

  @NonNull
  public final RTextView tvShopCount;

  private ActServiceListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout llShop,
      @NonNull MultiStateView multiStateView, @NonNull CommonRefreshLayout refreshLayout,
      @NonNull ImageView tvCart, @NonNull RTextView tvShopCount) {
    this.rootView = rootView;
    this.llShop = llShop;
    this.multiStateView = multiStateView;
    this.refreshLayout = refreshLayout;
    this.tvCart = tvCart;
    this.tvShopCount = tvShopCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the inflated root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.act_service_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActServiceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // The lookups follow this fixed order. The first absent view ends the block, and later ones
      // are not checked.
      id = R.id.llShop;
      RelativeLayout llShop = ViewBindings.findChildViewById(rootView, id);
      if (llShop == null) {
        break missingId;
      }

      id = R.id.multiStateView;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCart;
      ImageView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tvShopCount;
      RTextView tvShopCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShopCount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all the child lookups have passed.
      return new ActServiceListBinding((LinearLayout) rootView, llShop, multiStateView,
          refreshLayout, tvCart, tvShopCount);
    }
    // id holds the last assigned ID, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
