/*
 * Binds the price-detail layout: a close image, three row containers (ll_goods, ll_tuo_che,
 * ll_work), the text views for each fee, and a bold total. Callers inflate through either overload
 * or bind an existing view; both paths end in bind, which resolves the eight children in a fixed
 * order. bind builds the binding only when all of them exist. A missing child stops the lookups
 * and raises an exception naming its id. Each row container and its fee text are separate fields
 * on a ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class DlRepairOrderPriceDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llTuoChe;

  @NonNull
  public final LinearLayout llWork;

  @NonNull
  public final TextView tvGoodsFee;

  /**
   * Unlike the fee views, this is a BoldTextView and its id is camel case, which the lookup in
   * bind must match.
   */
  @NonNull
  public final BoldTextView tvTotalPrice;

  @NonNull
  public final TextView tvTuoCheFee;

  @NonNull
  public final TextView tvWorkFee;

  private DlRepairOrderPriceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llGoods, @NonNull LinearLayout llTuoChe,
      @NonNull LinearLayout llWork, @NonNull TextView tvGoodsFee,
      @NonNull BoldTextView tvTotalPrice, @NonNull TextView tvTuoCheFee,
      @NonNull TextView tvWorkFee) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llGoods = llGoods;
    this.llTuoChe = llTuoChe;
    this.llWork = llWork;
    this.tvGoodsFee = tvGoodsFee;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTuoCheFee = tvTuoCheFee;
    this.tvWorkFee = tvWorkFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root is detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static DlRepairOrderPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflater, but attaching happens only through addView
   * when attachToParent is true; that branch needs parent to be non-null.
   */
  @NonNull
  public static DlRepairOrderPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dl_repair_order_price_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eight children one by one; a failed lookup jumps past the constructor with id set
   * to the id it was looking for. For example, if ll_work and tv_work_fee are both missing, the
   * lookups stop at ll_work, so only R.id.ll_work is reported.
   */
  @NonNull
  public static DlRepairOrderPriceDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_goods;
      LinearLayout llGoods = ViewBindings.findChildViewById(rootView, id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.ll_tuo_che;
      LinearLayout llTuoChe = ViewBindings.findChildViewById(rootView, id);
      if (llTuoChe == null) {
        break missingId;
      }

      id = R.id.ll_work;
      LinearLayout llWork = ViewBindings.findChildViewById(rootView, id);
      if (llWork == null) {
        break missingId;
      }

      id = R.id.tv_goods_fee;
      TextView tvGoodsFee = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsFee == null) {
        break missingId;
      }

      // The only camel-case id in this layout; renaming it in the layout without updating this
      // lookup makes bind throw here.
      id = R.id.tvTotalPrice;
      BoldTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_tuo_che_fee;
      TextView tvTuoCheFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTuoCheFee == null) {
        break missingId;
      }

      id = R.id.tv_work_fee;
      TextView tvWorkFee = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkFee == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DlRepairOrderPriceDetailBinding((ConstraintLayout) rootView, ivClose, llGoods,
          llTuoChe, llWork, tvGoodsFee, tvTotalPrice, tvTuoCheFee, tvWorkFee);
    }
    // The numeric id is turned into its package:type/entry resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
