/*
 * Holds typed references to the sixteen views of the fragment_order_upload_coupon layout, so
 * callers avoid repeated per-view lookups. An instance comes from bind, either directly on an
 * already inflated root or through one of the two inflate methods, which both end by calling bind.
 * bind resolves the views in a fixed order and either passes them all to the private constructor
 * or throws a NullPointerException naming the first id it could not find. All fields are final and
 * set once, and getRoot returns the LinearLayout at the top of the bound hierarchy.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;

public final class FragmentOrderUploadCouponBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts the view it was given to LinearLayout, so this is that
   * same object, not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDeposit;

  @NonNull
  public final EditText etNeedPay;

  @NonNull
  public final ImageView ivCouponType;

  @NonNull
  public final ImageView ivReUploadCoupon;

  /**
   * Typed as RImageView rather than plain ImageView, so the view bind finds for iv_upload_coupon
   * must be of that widget type or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RImageView ivUploadCoupon;

  @NonNull
  public final ImageView ivUploadCouponDefault;

  @NonNull
  public final View lineCoupon;

  @NonNull
  public final LinearLayout llBottomService;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final RTextView tvCommit;

  @NonNull
  public final TextView tvCouponTip;

  @NonNull
  public final TextView tvDepositTitle;

  @NonNull
  public final TextView tvNeedPayTitle;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvUser;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private FragmentOrderUploadCouponBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDeposit, @NonNull EditText etNeedPay, @NonNull ImageView ivCouponType,
      @NonNull ImageView ivReUploadCoupon, @NonNull RImageView ivUploadCoupon,
      @NonNull ImageView ivUploadCouponDefault, @NonNull View lineCoupon,
      @NonNull LinearLayout llBottomService, @NonNull MyToolbar toolbar,
      @NonNull TextView tvAddress, @NonNull RTextView tvCommit, @NonNull TextView tvCouponTip,
      @NonNull TextView tvDepositTitle, @NonNull TextView tvNeedPayTitle,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.etDeposit = etDeposit;
    this.etNeedPay = etNeedPay;
    this.ivCouponType = ivCouponType;
    this.ivReUploadCoupon = ivReUploadCoupon;
    this.ivUploadCoupon = ivUploadCoupon;
    this.ivUploadCouponDefault = ivUploadCouponDefault;
    this.lineCoupon = lineCoupon;
    this.llBottomService = llBottomService;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCommit = tvCommit;
    this.tvCouponTip = tvCouponTip;
    this.tvDepositTitle = tvDepositTitle;
    this.tvNeedPayTitle = tvNeedPayTitle;
    this.tvOrderNumber = tvOrderNumber;
    this.tvUser = tvUser;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers can use the root's own type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentOrderUploadCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderUploadCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; the parent is still given so the root's
    // layout attributes become the parent's LayoutParams. Attaching by hand below keeps bind
    // working on the new root, since inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_order_upload_coupon, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderUploadCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block past the return, so control reaches the throw
    // below only with id still holding the resource that was not found.
    missingId: {
      id = R.id.et_deposit;
      EditText etDeposit = ViewBindings.findChildViewById(rootView, id);
      if (etDeposit == null) {
        break missingId;
      }

      id = R.id.et_need_pay;
      EditText etNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (etNeedPay == null) {
        break missingId;
      }

      id = R.id.iv_coupon_type;
      ImageView ivCouponType = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponType == null) {
        break missingId;
      }

      id = R.id.iv_re_upload_coupon;
      ImageView ivReUploadCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivReUploadCoupon == null) {
        break missingId;
      }

      id = R.id.iv_upload_coupon;
      RImageView ivUploadCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadCoupon == null) {
        break missingId;
      }

      id = R.id.iv_upload_coupon_default;
      ImageView ivUploadCouponDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadCouponDefault == null) {
        break missingId;
      }

      id = R.id.line_coupon;
      View lineCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lineCoupon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_service_;
      LinearLayout llBottomService = ViewBindings.findChildViewById(rootView, id);
      if (llBottomService == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      RTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_coupon_tip;
      TextView tvCouponTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTip == null) {
        break missingId;
      }

      id = R.id.tv_deposit_title;
      TextView tvDepositTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTitle == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_title;
      TextView tvNeedPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast needs the bound root to be a
      // LinearLayout; otherwise a ClassCastException is raised instead of the missing-view error.
      return new FragmentOrderUploadCouponBinding((LinearLayout) rootView, etDeposit, etNeedPay,
          ivCouponType, ivReUploadCoupon, ivUploadCoupon, ivUploadCouponDefault, lineCoupon,
          llBottomService, toolbar, tvAddress, tvCommit, tvCouponTip, tvDepositTitle,
          tvNeedPayTitle, tvOrderNumber, tvUser);
    }
    // For example, if tv_commit is absent, the ten lookups before it succeed and id is left at
    // R.id.tv_commit, so the message ends with that resource's full name. Later ids are never
    // checked, so only the first missing view in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
