/*
 * Binds the adapter_my_friends layout: a ConstraintLayout root holding an RImageView ivAvatar, a
 * BoldTextView tvUserName, an RTextView tvValid and three plain TextViews. The two inflate
 * overloads inflate the layout and pass its root to bind, which can also be called directly on a
 * view inflated elsewhere. bind resolves the six children one at a time and builds the instance
 * only once all are found. As a result no field is ever null, and the final fields never change
 * after construction.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class AdapterMyFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BoldTextView tvUserName;

  @NonNull
  public final RTextView tvValid;

  private AdapterMyFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RImageView ivAvatar, @NonNull TextView tvOrderCount,
      @NonNull TextView tvOrderMoney, @NonNull TextView tvTime,
      @NonNull BoldTextView tvUserName, @NonNull RTextView tvValid) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderMoney = tvOrderMoney;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvValid = tvValid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and no attaching, so the returned root is not in any
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_my_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a shared exit. Each failed lookup breaks out with id still holding the
    // id being looked up, so the code after the block can report exactly which view was missing.
    missingId: {
      id = R.id.iv_avatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      TextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      BoldTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_valid;
      RTextView tvValid = ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Binding a view of any other type
      // throws ClassCastException here, after all six lookups have already succeeded.
      return new AdapterMyFriendsBinding((ConstraintLayout) rootView, ivAvatar, tvOrderCount,
          tvOrderMoney, tvTime, tvUserName, tvValid);
    }
    // Reached only from a break. Lookups run in field order, so if tv_time and tv_valid were both
    // absent, the message would name tv_time, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
