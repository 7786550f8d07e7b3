/*
 * Holds typed references to the views of the adapter_order_cancel layout, so callers can reach
 * those views without doing their own lookups. A caller either inflates the layout through one of
 * the inflate methods, both of which end in bind, or passes an already inflated view to bind
 * directly. bind finds every required child by id in a fixed order and builds the instance only
 * when all 26 are present. Otherwise it throws, naming the first id it could not find. Every field
 * is final, so a binding keeps the same root and child references for its whole lifetime.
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

/**
 * Implements ViewBinding so that code written against that interface can get the root view through
 * getRoot without knowing this class.
 */
public final class AdapterOrderCancelBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is private, so callers reach it only through getRoot, which
   * returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ConstraintLayout fields are direct references that bind found under the root. A
   * caller can change a whole section through one reference instead of touching each child.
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
   * Declared as RImageView, so callers can use that widget's own methods without a cast. The view
   * with id iv_coupon must be of that type, or the assignment in bind throws ClassCastException.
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
   * The line fields and viewUploadCoupon are typed as plain View, so only View methods are
   * available on them without a cast.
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
   * bind only locates this RecyclerView. It shows no items until the caller gives it a layout
   * manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvProblemImg;

  @NonNull
  public final TextView tvAddress;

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

  /**
   * Declared as BoldTextView, so the view with id tv_problem_title must be of that type or bind
   * fails with a ClassCastException.
   */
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
   * The constructor itself stores the references without checking them.
   */
  private AdapterOrderCancelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCoupon, @NonNull ConstraintLayout clCustomer,
      @NonNull ConstraintLayout clProblemDes, @NonNull ConstraintLayout clProblemImg,
      @NonNull RImageView ivCoupon, @NonNull ImageView ivCouponTri, @NonNull ImageView ivCouponType,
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

  /**
   * Returns the same LinearLayout on every call. This is the view a caller adds to the screen or
   * keeps as the row's item view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes are not turned into LayoutParams,
   * and the root is not attached anywhere.
   */
  @NonNull
  public static AdapterOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching it, so the root's layout attributes are read using
   * the parent's LayoutParams type, and then adds it by hand only when asked. parent must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static AdapterOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks any required view fails at inflation
    // time rather than when a field is first used.
    return bind(root);
  }

  /**
   * Finds the 26 children in the same order as the fields are declared, and the first one not
   * found stops the search.
   */
  @NonNull
  public static AdapterOrderCancelBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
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

      // Some ids are camelCase and others snake_case. Each constant must match its layout entry
      // exactly, so renaming an id in the layout makes its reference here stop compiling.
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

      // Reached only when every lookup succeeded. Casting rootView to LinearLayout throws
      // ClassCastException if bind is given a root of another type.
      return new AdapterOrderCancelBinding((LinearLayout) rootView, clCoupon, clCustomer,
          clProblemDes, clProblemImg, ivCoupon, ivCouponTri, ivCouponType, ivCouponUploadStatus,
          ivOrderStatus, lineCoupon, lineCustomerCall, lineProblemDes, lineProblemImg, lineUser,
          rvProblemImg, tvAddress, tvCustomerCall, tvNavigation, tvProblemDes, tvProblemDesTitle,
          tvProblemImgTitle, tvProblemTitle, tvUploadCoupon, tvUser, tvUserTell, viewUploadCoupon);
    }
    // Example: if cl_coupon and cl_customer are found but cl_problem_des is not, id holds
    // R.id.cl_problem_des and the message ends with the resource name in the form
    // package:id/cl_problem_des.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that catches only other exception types will not
    // intercept a mismatch between the layout and this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
