/*
 * Holds the single view of fragment_order_coupon_list that callers need. Unlike fragment_order,
 * the CommonRefreshLayout here is not the root: it sits beneath a LinearLayout root and is found
 * by the id refreshLayout. bind therefore does one lookup and throws if it fails.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;

public final class FragmentOrderCouponListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  /**
   * Private, so bind is the only way to get an instance, and only after the lookup succeeds.
   */
  private FragmentOrderCouponListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView only, so passing a CommonRefreshLayout
   * as the root itself does not satisfy the lookup, even if it carries the refreshLayout id.
   */
  @NonNull
  public static FragmentOrderCouponListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, after the lookup
      // has already succeeded.
      return new FragmentOrderCouponListBinding((LinearLayout) rootView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout without the refreshLayout id fails here rather than
    // leaving refreshLayout null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
