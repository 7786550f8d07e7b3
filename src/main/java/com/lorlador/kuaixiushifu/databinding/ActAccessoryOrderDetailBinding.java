/*
 * View binding for act_accessory_order_detail with a LinearLayout root and sixteen required
 * children. bind looks each child up below the root in turn, stops at the first that is absent and
 * throws, and otherwise passes all of them to the private constructor, which only stores them.
 * Both inflate overloads end in bind.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;

/**
 * Binds act_accessory_order_detail: toolbar, goods list, receiver, amounts, order and express rows.
 */
public final class ActAccessoryOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and llExpressNo are declared as LinearLayout, so the views carrying these ids must be
   * LinearLayouts or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llExpressCompany;

  @NonNull
  public final LinearLayout llExpressNo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvExpressFee;

  @NonNull
  public final TextView tvExpressNo;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Parameters follow field-name order, the same order as the lookups in bind, so adding a view
   * means changing the fields, this signature and the call at the end of bind together.
   */
  private ActAccessoryOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llExpressCompany, @NonNull LinearLayout llExpressNo,
      @NonNull RecyclerView recyclerView, @NonNull MyToolbar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDiscountAmount,
      @NonNull TextView tvExpressCompany, @NonNull TextView tvExpressFee,
      @NonNull TextView tvExpressNo, @NonNull TextView tvOrderNo, @NonNull TextView tvPayPrice,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvUserInfo) {
    // No null checks here; the lookups in bind are what keep the NonNull promises, which is why
    // the constructor is private.
    this.rootView = rootView;
    this.llExpressCompany = llExpressCompany;
    this.llExpressNo = llExpressNo;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCreateTime = tvCreateTime;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvExpressCompany = tvExpressCompany;
    this.tvExpressFee = tvExpressFee;
    this.tvExpressNo = tvExpressNo;
    this.tvOrderNo = tvOrderNo;
    this.tvPayPrice = tvPayPrice;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAccessoryOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccessoryOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while the root is inflated detached; addView then
    // attaches it and throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.act_accessory_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccessoryOrderDetailBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in alphabetical field order, not layout order; if tvAddress and tvUserInfo were
    // both absent, the message would name only tvAddress.
    missingId: {
      id = R.id.llExpressCompany;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      LinearLayout llExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (llExpressCompany == null) {
        break missingId;
      }

      id = R.id.llExpressNo;
      LinearLayout llExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (llExpressNo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Declared as MyToolbar, so a view of another toolbar class carrying this id fails the
      // implicit cast with ClassCastException.
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvExpressCompany;
      TextView tvExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressCompany == null) {
        break missingId;
      }

      id = R.id.tvExpressFee;
      TextView tvExpressFee = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressFee == null) {
        break missingId;
      }

      id = R.id.tvExpressNo;
      TextView tvExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNo == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPayPrice;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root cast still requires a
      // LinearLayout root.
      return new ActAccessoryOrderDetailBinding((LinearLayout) rootView, llExpressCompany,
          llExpressNo, recyclerView, toolbar, tvAddress, tvCreateTime, tvDiscountAmount,
          tvExpressCompany, tvExpressFee, tvExpressNo, tvOrderNo, tvPayPrice, tvPayTime, tvPayType,
          tvTotalPrice, tvUserInfo);
    }
    // The id left by the failed lookup becomes its full resource name, so the message shows which
    // of the sixteen views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
