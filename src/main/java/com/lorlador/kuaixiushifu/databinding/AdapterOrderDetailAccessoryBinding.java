/*
 * Wraps the adapter_order_detail_accessory layout and exposes its ConstraintLayout root and five
 * children as final fields: one image, one RelativeLayout and three text views. The two inflate
 * methods create the tree and hand it to bind. bind finds each child by id and returns an instance
 * only when none is missing; otherwise it throws with the resource name of the first missing id.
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

import com.lorlador.kuaixiushifu.R;

public final class AdapterOrderDetailAccessoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivServe;

  /**
   * Typed as RelativeLayout, so the view with id llDetail must be a RelativeLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llDetail;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private AdapterOrderDetailAccessoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivServe, @NonNull RelativeLayout llDetail, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivServe = ivServe;
    this.llDetail = llDetail;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes are not applied. A container that adds
   * the root later with plain addView gives it that container's default LayoutParams.
   */
  @NonNull
  public static AdapterOrderDetailAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderDetailAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_detail_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderDetailAccessoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookup order is ivServe, llDetail, tvCount, tvName, tvPrice. If both tvCount and tvPrice
    // were missing, only tvCount would be reported, because the block exits at the first null.
    missingId: {
      id = R.id.ivServe;
      ImageView ivServe = ViewBindings.findChildViewById(rootView, id);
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

      return new AdapterOrderDetailAccessoryBinding((ConstraintLayout) rootView, ivServe, llDetail,
          tvCount, tvName, tvPrice);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
