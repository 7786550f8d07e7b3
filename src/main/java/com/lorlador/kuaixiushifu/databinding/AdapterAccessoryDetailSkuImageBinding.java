/*
 * Binds the adapter_accessory_detail_sku_image layout: a RelativeLayout root and one required
 * plain ImageView, iv_pic. Both inflate overloads inflate the layout and hand the root to bind,
 * which resolves iv_pic and returns the binding, or throws a NullPointerException naming the ID
 * when no such child is found.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;

public final class AdapterAccessoryDetailSkuImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPic;

  private AdapterAccessoryDetailSkuImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccessoryDetailSkuImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccessoryDetailSkuImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the new root instead of the parent; when
    // attachToParent is true the root is added to parent right after, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.adapter_accessory_detail_sku_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccessoryDetailSkuImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      return new AdapterAccessoryDetailSkuImageBinding((RelativeLayout) rootView, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
