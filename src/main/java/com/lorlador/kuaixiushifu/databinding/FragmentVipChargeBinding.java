/*
 * Binds the fourteen required child views of the fragment_vip_charge layout, plus its
 * ConstraintLayout root, to final fields. The inflate overloads create the layout and pass its
 * root to bind. bind looks up each view by id in field order and constructs the binding only once
 * all are found; otherwise it throws a NullPointerException carrying the resource name of the
 * first missing id. Field values never change after construction, so any code holding the binding
 * shares the same view references for the life of that inflated tree.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class FragmentVipChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivWalletCheck;

  @NonNull
  public final ImageView ivWechatCheck;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView tvAverageDayMoney;

  @NonNull
  public final BoldTextView tvMoney;

  @NonNull
  public final RTextView tvPay;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Parameters are stored as given. Several share a type (four ImageViews and four LinearLayouts),
   * so the order here must follow the constructor call in bind exactly.
   */
  private FragmentVipChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlipayCheck, @NonNull ImageView ivCheck,
      @NonNull ImageView ivWalletCheck, @NonNull ImageView ivWechatCheck,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llPrivate,
      @NonNull LinearLayout llWallet, @NonNull LinearLayout llWechat,
      @NonNull RelativeLayout relBottom, @NonNull MyToolbar toolbar,
      @NonNull TextView tvAverageDayMoney, @NonNull BoldTextView tvMoney, @NonNull RTextView tvPay,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivCheck = ivCheck;
    this.ivWalletCheck = ivWalletCheck;
    this.ivWechatCheck = ivWechatCheck;
    this.llAlipay = llAlipay;
    this.llPrivate = llPrivate;
    this.llWallet = llWallet;
    this.llWechat = llWechat;
    this.relBottom = relBottom;
    this.toolbar = toolbar;
    this.tvAverageDayMoney = tvAverageDayMoney;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives fitting layout params yet returns the
    // layout root, which bind expects to be the ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_vip_charge, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipChargeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can report which id was not found.
    int id;
    missingId: {
      id = R.id.ivAlipayCheck;
      ImageView ivAlipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayCheck == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivWalletCheck;
      ImageView ivWalletCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletCheck == null) {
        break missingId;
      }

      id = R.id.ivWechatCheck;
      ImageView ivWechatCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatCheck == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llPrivate;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.llWallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case. Each constant must match the android:id in
      // fragment_vip_charge, or the lookup returns null and bind throws.
      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_average_day_money;
      TextView tvAverageDayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageDayMoney == null) {
        break missingId;
      }

      id = R.id.tv_money;
      BoldTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPay;
      RTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups return non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentVipChargeBinding((ConstraintLayout) rootView, ivAlipayCheck, ivCheck,
          ivWalletCheck, ivWechatCheck, llAlipay, llPrivate, llWallet, llWechat, relBottom,
          toolbar, tvAverageDayMoney, tvMoney, tvPay, tvProtocol);
    }
    // For example, a layout lacking tvPay leaves id at R.id.tvPay, so the message names that id
    // and tvProtocol is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
