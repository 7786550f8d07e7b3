/*
 * Exposes the views of the adapter_order layout: a LinearLayout root with twenty-six required
 * descendants. These are four ConstraintLayout groups, five image views, six plain View fields, a
 * RecyclerView rvProblemImg and ten text views of three types. Both inflate overloads inflate the
 * layout detached, optionally add it to a parent, and hand the root to bind. bind looks the views
 * up one by one, in the same order as the constructor parameters, and stops at the first absent
 * id. An instance therefore exists only when all twenty-six were found, and every field stays
 * non-null and fixed for its lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class AdapterOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four cl fields are ConstraintLayout containers inside the root. bind demands that each be
   * present, so a layout variant that drops any of them makes every bind of it throw.
   */
  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clCustomer;

  @NonNull
  public final ConstraintLayout clProblemDes;

  @NonNull
  public final ConstraintLayout clProblemImg;

  /**
   * ivCoupon is the only image field typed RImageView; the other four are plain ImageView.
   * Changing the view class in the layout means changing the matching type here and in bind.
   */
  @NonNull
  public final RImageView ivCoupon;

  @NonNull
  public final ImageView ivCouponTri;

  @NonNull
  public final ImageView ivCouponType;

  @NonNull
  public final ImageView ivCouponUploadStatus;

  @NonNull
  public final ImageView ivOrderStatus;

  /**
   * The five line fields and viewUploadCoupon are typed plain View, so any widget class with the
   * matching id passes the lookup.
   */
  @NonNull
  public final View lineCoupon;

  @NonNull
  public final View lineCustomerCall;

  @NonNull
  public final View lineProblemDes;

  @NonNull
  public final View lineProblemImg;

  @NonNull
  public final View lineUser;

  /**
   * Only the RecyclerView itself is bound. Its adapter and layout manager are not set anywhere in
   * this class, so it shows no items until a caller assigns them.
   */
  @NonNull
  public final RecyclerView rvProblemImg;

  @NonNull
  public final TextView tvAddress;

  /**
   * tvCustomerCall and tvProblemTitle are the text fields typed RTextView and BoldTextView; the
   * other eight are TextView.
   */
  @NonNull
  public final RTextView tvCustomerCall;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvProblemDes;

  @NonNull
  public final TextView tvProblemDesTitle;

  @NonNull
  public final TextView tvProblemImgTitle;

  @NonNull
  public final BoldTextView tvProblemTitle;

  @NonNull
  public final TextView tvUploadCoupon;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserTell;

  @NonNull
  public final View viewUploadCoupon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order matches the field order and the lookup order in bind.
   */
  private AdapterOrderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCoupon,
      @NonNull ConstraintLayout clCustomer, @NonNull ConstraintLayout clProblemDes,
      @NonNull ConstraintLayout clProblemImg, @NonNull RImageView ivCoupon,
      @NonNull ImageView ivCouponTri, @NonNull ImageView ivCouponType,
      @NonNull ImageView ivCouponUploadStatus, @NonNull ImageView ivOrderStatus,
      @NonNull View lineCoupon, @NonNull View lineCustomerCall, @NonNull View lineProblemDes,
      @NonNull View lineProblemImg, @NonNull View lineUser, @NonNull RecyclerView rvProblemImg,
      @NonNull TextView tvAddress, @NonNull RTextView tvCustomerCall,
      @NonNull TextView tvNavigation, @NonNull TextView tvProblemDes,
      @NonNull TextView tvProblemDesTitle, @NonNull TextView tvProblemImgTitle,
      @NonNull BoldTextView tvProblemTitle, @NonNull TextView tvUploadCoupon,
      @NonNull TextView tvUser, @NonNull TextView tvUserTell, @NonNull View viewUploadCoupon) {
    this.rootView = rootView;
    this.clCoupon = clCoupon;
    this.clCustomer = clCustomer;
    this.clProblemDes = clProblemDes;
    this.clProblemImg = clProblemImg;
    this.ivCoupon = ivCoupon;
    this.ivCouponTri = ivCouponTri;
    this.ivCouponType = ivCouponType;
    this.ivCouponUploadStatus = ivCouponUploadStatus;
    this.ivOrderStatus = ivOrderStatus;
    this.lineCoupon = lineCoupon;
    this.lineCustomerCall = lineCustomerCall;
    this.lineProblemDes = lineProblemDes;
    this.lineProblemImg = lineProblemImg;
    this.lineUser = lineUser;
    this.rvProblemImg = rvProblemImg;
    this.tvAddress = tvAddress;
    this.tvCustomerCall = tvCustomerCall;
    this.tvNavigation = tvNavigation;
    this.tvProblemDes = tvProblemDes;
    this.tvProblemDesTitle = tvProblemDesTitle;
    this.tvProblemImgTitle = tvProblemImgTitle;
    this.tvProblemTitle = tvProblemTitle;
    this.tvUploadCoupon = tvUploadCoupon;
    this.tvUser = tvUser;
    this.tvUserTell = tvUserTell;
    this.viewUploadCoupon = viewUploadCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens only through the addView call
    // below, which keeps inflation and attachment as separate steps.
    View root = inflater.inflate(R.layout.adapter_order, parent, false);
    if (attachToParent) {
      // parent is marked Nullable in the signature, but a true attachToParent with a null parent
      // throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This block is the break target for every failed lookup. id is reassigned before each lookup,
    // so when control leaves the block it holds the id of the view that was not found.
    missingId: {
      id = R.id.cl_coupon;
      ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clCoupon == null) {
        break missingId;
      }

      id = R.id.cl_customer;
      ConstraintLayout clCustomer = ViewBindings.findChildViewById(rootView, id);
      if (clCustomer == null) {
        break missingId;
      }

      id = R.id.cl_problem_des;
      ConstraintLayout clProblemDes = ViewBindings.findChildViewById(rootView, id);
      if (clProblemDes == null) {
        break missingId;
      }

      id = R.id.cl_problem_img;
      ConstraintLayout clProblemImg = ViewBindings.findChildViewById(rootView, id);
      if (clProblemImg == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      RImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_coupon_tri;
      ImageView ivCouponTri = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponTri == null) {
        break missingId;
      }

      id = R.id.iv_coupon_type;
      ImageView ivCouponType = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponType == null) {
        break missingId;
      }

      id = R.id.iv_coupon_upload_status;
      ImageView ivCouponUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponUploadStatus == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake-case lookups around it, as are tvAddress,
      // tvNavigation, tvUser and tvUserTell below. A layout edit must keep these exact spellings
      // or bind fails.
      id = R.id.ivOrderStatus;
      ImageView ivOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatus == null) {
        break missingId;
      }

      id = R.id.line_coupon;
      View lineCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lineCoupon == null) {
        break missingId;
      }

      id = R.id.line_customer_call;
      View lineCustomerCall = ViewBindings.findChildViewById(rootView, id);
      if (lineCustomerCall == null) {
        break missingId;
      }

      id = R.id.line_problem_des;
      View lineProblemDes = ViewBindings.findChildViewById(rootView, id);
      if (lineProblemDes == null) {
        break missingId;
      }

      id = R.id.line_problem_img;
      View lineProblemImg = ViewBindings.findChildViewById(rootView, id);
      if (lineProblemImg == null) {
        break missingId;
      }

      id = R.id.line_user;
      View lineUser = ViewBindings.findChildViewById(rootView, id);
      if (lineUser == null) {
        break missingId;
      }

      id = R.id.rv_problem_img;
      // Only one view is bound per id, so duplicate ids in the layout leave the others unreachable
      // through this class.
      RecyclerView rvProblemImg = ViewBindings.findChildViewById(rootView, id);
      if (rvProblemImg == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_customer_call;
      RTextView tvCustomerCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCall == null) {
        break missingId;
      }

      id = R.id.tvNavigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_problem_des;
      TextView tvProblemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDes == null) {
        break missingId;
      }

      id = R.id.tv_problem_des_title;
      TextView tvProblemDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDesTitle == null) {
        break missingId;
      }

      id = R.id.tv_problem_img_title;
      TextView tvProblemImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemImgTitle == null) {
        break missingId;
      }

      id = R.id.tv_problem_title;
      BoldTextView tvProblemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_coupon;
      TextView tvUploadCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCoupon == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tvUserTell;
      TextView tvUserTell = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTell == null) {
        break missingId;
      }

      id = R.id.view_upload_coupon;
      View viewUploadCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadCoupon == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. The cast to LinearLayout throws
      // ClassCastException if bind was given a root of another type, since nothing above checks
      // the root's class.
      return new AdapterOrderBinding((LinearLayout) rootView, clCoupon, clCustomer, clProblemDes,
          clProblemImg, ivCoupon, ivCouponTri, ivCouponType, ivCouponUploadStatus, ivOrderStatus,
          lineCoupon, lineCustomerCall, lineProblemDes, lineProblemImg, lineUser, rvProblemImg,
          tvAddress, tvCustomerCall, tvNavigation, tvProblemDes, tvProblemDesTitle,
          tvProblemImgTitle, tvProblemTitle, tvUploadCoupon, tvUser, tvUserTell, viewUploadCoupon);
    }
    // For example, with every view present except tv_upload_coupon, the lookups through
    // tv_problem_title pass and the break leaves id at R.id.tv_upload_coupon. The message then
    // ends with that resource's full name, and views checked later, such as tvUser, are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
