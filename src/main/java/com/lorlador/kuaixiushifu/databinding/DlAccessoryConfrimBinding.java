/*
 * View binding for dl_accessory_confrim with a LinearLayout root and ten required children. bind
 * looks them up in turn, stops at the first that is absent and throws NullPointerException, and
 * otherwise hands all ten to the private constructor; both inflate overloads end in bind.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Binds dl_accessory_confrim, the sku and count panel of the add-to-cart dialog.
 */
public final class DlAccessoryConfrimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCountAdd;

  @NonNull
  public final ImageView ivCountRemove;

  @NonNull
  public final RImageView ivPic;

  @NonNull
  public final RecyclerView rvSku;

  @NonNull
  public final BoldTextView tvAccessoryPrice;

  @NonNull
  public final RTextView tvCommit;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final BoldTextView tvTotalPrice;

  /**
   * Parameter order follows field names, matching the order of the lookups in bind.
   */
  private DlAccessoryConfrimBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCountAdd, @NonNull ImageView ivCountRemove, @NonNull RImageView ivPic,
      @NonNull RecyclerView rvSku, @NonNull BoldTextView tvAccessoryPrice,
      @NonNull RTextView tvCommit, @NonNull TextView tvCount, @NonNull TextView tvSku,
      @NonNull BoldTextView tvTotalPrice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCountAdd = ivCountAdd;
    this.ivCountRemove = ivCountRemove;
    this.ivPic = ivPic;
    this.rvSku = rvSku;
    this.tvAccessoryPrice = tvAccessoryPrice;
    this.tvCommit = tvCommit;
    this.tvCount = tvCount;
    this.tvSku = tvSku;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlAccessoryConfrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlAccessoryConfrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while the root is inflated detached; addView attaches
    // it and throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dl_accessory_confrim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlAccessoryConfrimBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The ten lookups run in alphabetical field order; the first null ends the block, so when
    // ivPic and tvSku are both absent the message names only iv_pic.
    missingId: {
      // Resource ids here mix snake case (iv_close, iv_pic, tv_accessory_price, tv_commit, tv_sku)
      // with camel case; each field name is the camel-case form, so R.id.iv_close maps to ivClose.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCountAdd;
      ImageView ivCountAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCountAdd == null) {
        break missingId;
      }

      id = R.id.ivCountRemove;
      ImageView ivCountRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivCountRemove == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // RImageView, BoldTextView and RTextView come from the declared types, so each view with
      // these ids must be of that class or the assignment throws ClassCastException.
      RImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rvSku;
      RecyclerView rvSku = ViewBindings.findChildViewById(rootView, id);
      if (rvSku == null) {
        break missingId;
      }

      id = R.id.tv_accessory_price;
      BoldTextView tvAccessoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessoryPrice == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      RTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      BoldTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root cast still requires a LinearLayout
      // root.
      return new DlAccessoryConfrimBinding((LinearLayout) rootView, ivClose, ivCountAdd,
          ivCountRemove, ivPic, rvSku, tvAccessoryPrice, tvCommit, tvCount, tvSku, tvTotalPrice);
    }
    // getResourceName gives the full package:id/name form, so the message keeps the id's own
    // spelling, such as iv_pic rather than ivPic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
