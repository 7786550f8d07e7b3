/*
 * Binds the views of the adapter_accessory layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload leads to bind, which looks up six child views
 * by ID in a fixed order and builds the binding only when all of them are present. Otherwise it
 * throws a NullPointerException naming the first missing ID. The root must be a ConstraintLayout,
 * because bind casts it to that type.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.lorlador.kuaixiushifu.R;

public final class AdapterAccessoryBinding implements ViewBinding {
  /**
   * The inflated root itself, which bind fills by casting the view it receives; it is the same
   * object the caller passed in or inflate produced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivPic;

  @NonNull
  public final RelativeLayout llDetail;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSku;

  private AdapterAccessoryBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivPic,
      @NonNull RelativeLayout llDetail, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSku) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llDetail = llDetail;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSku = tvSku;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static AdapterAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the view afterwards, because LayoutInflater returns
   * the parent rather than the new root when it attaches, and bind needs the root. With
   * attachToParent true the parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static AdapterAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six IDs are checked in the order listed, so if both tvName and tvPrice are absent, the
   * exception names tvName.
   */
  @NonNull
  public static AdapterAccessoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_pic;
      RImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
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

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, even when all
      // six children were found.
      return new AdapterAccessoryBinding((ConstraintLayout) rootView, ivPic, llDetail, tvCount,
          tvName, tvPrice, tvSku);
    }
    // getResourceName gives the full name, for example "com.lorlador.kuaixiushifu:id/tvCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
