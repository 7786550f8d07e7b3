/*
 * Holds typed references to the ConstraintLayout root of the adapter_order_coupon_list layout and
 * to its five required child views. inflate builds the view tree and passes it to bind, and bind
 * can also wrap a view that already exists. Either way every child must be present, or a
 * NullPointerException names the first missing id.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.lorlador.kuaixiushifu.R;

public final class AdapterOrderCouponListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCouponType;

  /**
   * Declared as RImageView, so the view with id iv_photo must be of that type or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final RImageView ivPhoto;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvTime;

  private AdapterOrderCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCouponType, @NonNull RImageView ivPhoto, @NonNull ImageView ivStatus,
      @NonNull TextView tvOrderNo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCouponType = ivCouponType;
    this.ivPhoto = ivPhoto;
    this.ivStatus = ivStatus;
    this.tvOrderNo = tvOrderNo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params. The root is added
   * afterwards only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static AdapterOrderCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderCouponListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Checks iv_coupon_type, iv_photo, iv_status, tv_order_no and tv_time in that order. For
    // example, if only tv_time is absent, the first four lookups succeed and the error names
    // tv_time.
    missingId: {
      id = R.id.iv_coupon_type;
      ImageView ivCouponType = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponType == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This cast requires the bound view to be a ConstraintLayout, otherwise it throws
      // ClassCastException even when all five children were found.
      return new AdapterOrderCouponListBinding((ConstraintLayout) rootView, ivCouponType, ivPhoto,
          ivStatus, tvOrderNo, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
