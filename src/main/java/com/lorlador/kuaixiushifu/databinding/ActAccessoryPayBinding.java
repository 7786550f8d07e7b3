/*
 * Binds the views of the act_accessory_pay layout to typed, final fields so callers can reach them
 * without repeated id lookups. Either inflate overload builds the tree from the layout resource,
 * optionally attaches it to a parent, and hands the root to bind. bind can also be called directly
 * on a tree inflated elsewhere. It looks up each required child by id in a fixed order and either
 * returns a fully populated binding or throws a NullPointerException naming the first id it could
 * not find, so a returned instance never holds a null view.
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

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

/**
 * Instances come only from bind through the private constructor, so each field refers to a view
 * inside the tree that getRoot returns.
 */
public final class ActAccessoryPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddressTri;

  @NonNull
  public final ImageView ivAliPayCheck;

  @NonNull
  public final ImageView ivWalletCheck;

  @NonNull
  public final ImageView ivWechatCheck;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView tvAddAddress;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final BoldTextView tvMoney;

  @NonNull
  public final RTextView tvPay;

  @NonNull
  public final TextView tvTotalPriceTitle;

  @NonNull
  public final TextView tvTotalPriceUnit;

  /**
   * Stores the views as given without checks; bind calls it only after every lookup has returned a
   * non-null view.
   */
  private ActAccessoryPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddressTri,
      @NonNull ImageView ivAliPayCheck, @NonNull ImageView ivWalletCheck,
      @NonNull ImageView ivWechatCheck, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llWallet, @NonNull LinearLayout llWechat,
      @NonNull RecyclerView recyclerView, @NonNull RTextView tvAddAddress,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvBalance, @NonNull BoldTextView tvMoney,
      @NonNull RTextView tvPay, @NonNull TextView tvTotalPriceTitle,
      @NonNull TextView tvTotalPriceUnit) {
    this.rootView = rootView;
    this.ivAddressTri = ivAddressTri;
    this.ivAliPayCheck = ivAliPayCheck;
    this.ivWalletCheck = ivWalletCheck;
    this.ivWechatCheck = ivWechatCheck;
    this.llAddress = llAddress;
    this.llAlipay = llAlipay;
    this.llWallet = llWallet;
    this.llWechat = llWechat;
    this.recyclerView = recyclerView;
    this.tvAddAddress = tvAddAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.tvBalance = tvBalance;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvTotalPriceUnit = tvTotalPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater makes no layout params for the root from a parent
   * and nothing is attached; the caller places the root from getRoot itself.
   */
  @NonNull
  public static ActAccessoryPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting LayoutInflater attach, then adds the root only when attachToParent is
   * true; passing parent still lets it generate the root's layout params. parent must be non-null
   * whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActAccessoryPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_accessory_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView, not rootView itself. The cast to
   * LinearLayout comes only after all lookups succeed, so a missing view is reported before a
   * wrong root type could raise ClassCastException.
   */
  @NonNull
  public static ActAccessoryPayBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path with
    // break; only the return inside it leaves normally.
    missingId: {
      // Lookups run in field order and the first null ends the search, so if both ivAddressTri and
      // tvPay are missing, only ivAddressTri is reported.
      id = R.id.ivAddressTri;
      ImageView ivAddressTri = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressTri == null) {
        break missingId;
      }

      id = R.id.ivAliPayCheck;
      ImageView ivAliPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPayCheck == null) {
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

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAddAddress;
      RTextView tvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressDetail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      BoldTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPay;
      RTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvTotalPriceTitle;
      TextView tvTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPriceUnit;
      TextView tvTotalPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceUnit == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the argument order must match the
      // constructor's parameters when a view is added or removed.
      return new ActAccessoryPayBinding((LinearLayout) rootView, ivAddressTri, ivAliPayCheck,
          ivWalletCheck, ivWechatCheck, llAddress, llAlipay, llWallet, llWechat, recyclerView,
          tvAddAddress, tvAddressDetail, tvBalance, tvMoney, tvPay, tvTotalPriceTitle,
          tvTotalPriceUnit);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // "com.lorlador.kuaixiushifu:id/tvPay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
