/*
 * Binds the adapter_accessory_detail_image layout, whose RelativeLayout root holds a single
 * required RImageView with the ID iv_pic. Both inflate overloads inflate the layout and pass the
 * root to bind, which looks up that one child and throws a NullPointerException naming iv_pic when
 * it is absent.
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
import com.lorlador.kuaixiushifu.R;

public final class AdapterAccessoryDetailImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RImageView ivPic;

  private AdapterAccessoryDetailImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccessoryDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccessoryDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape the root's layout parameters while
    // the returned view stays the root itself; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_accessory_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccessoryDetailImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_pic;
      RImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws a
      // ClassCastException.
      return new AdapterAccessoryDetailImageBinding((RelativeLayout) rootView, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
