/*
 * Binds the adapter_accessory_sku_tag_image_text layout: a RelativeLayout root with an RImageView,
 * an RLinearLayout and an RTextView, all required. Both inflate overloads inflate the layout and
 * pass its root to bind, which resolves iv_pic, ll_tag and tv_tag in that order. If one is
 * missing, bind throws a NullPointerException with the first missing ID's resource name. The
 * binding is constructed only after all three are found.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class AdapterAccessorySkuTagImageTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RImageView ivPic;

  @NonNull
  public final RLinearLayout llTag;

  @NonNull
  public final RTextView tvTag;

  private AdapterAccessorySkuTagImageTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RImageView ivPic, @NonNull RLinearLayout llTag, @NonNull RTextView tvTag) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llTag = llTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccessorySkuTagImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccessorySkuTagImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attach is false; attaching happens below only
    // on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.adapter_accessory_sku_tag_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccessorySkuTagImageTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_pic;
      RImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      RLinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      RTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all three children are non-null; the cast throws a ClassCastException if
      // the root is not a RelativeLayout.
      return new AdapterAccessorySkuTagImageTextBinding((RelativeLayout) rootView, ivPic, llTag,
          tvTag);
    }
    // For example, a missing container is reported as "com.lorlador.kuaixiushifu:id/ll_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
