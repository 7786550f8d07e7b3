/*
 * Gives typed references to the twenty-six named views of the act_order_detail layout and to its
 * LinearLayout root, so callers read fields instead of calling findViewById. Both inflate
 * overloads build the view tree from R.layout.act_order_detail and pass it to bind. bind looks up
 * each required ID in a fixed order. It either returns a fully populated instance or throws,
 * naming the first ID it could not find. No state is shared between instances; each binding points
 * only into the one tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class ActOrderDetailBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCoupon;

  /**
   * Group is a ConstraintLayout helper view rather than a drawn one, but it is still a required
   * child and is looked up like the others.
   */
  @NonNull
  public final Group groupCoupon;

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

  @NonNull
  public final View lineCoupon;

  @NonNull
  public final LinearLayout llBottomService;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llStarAbility;

  @NonNull
  public final LinearLayout llStarAttitude;

  @NonNull
  public final LinearLayout llStarTimely;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvFault;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvCouponText;

  @NonNull
  public final TextView tvFaultInfo;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final BoldTextView tvProblemTitle;

  @NonNull
  public final RTextView tvStartService;

  @NonNull
  public final TextView tvUploadCoupon;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final View viewUploadCoupon;

  /**
   * Private, so instances come only from bind, which passes the views in the same order the fields
   * are declared. The constructor stores them without further checks.
   */
  private ActOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCoupon, @NonNull Group groupCoupon, @NonNull RImageView ivCoupon,
      @NonNull ImageView ivCouponTri, @NonNull ImageView ivCouponType,
      @NonNull ImageView ivCouponUploadStatus, @NonNull ImageView ivOrderStatus,
      @NonNull View lineCoupon, @NonNull LinearLayout llBottomService,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llStarAbility,
      @NonNull LinearLayout llStarAttitude, @NonNull LinearLayout llStarTimely,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvFault, @NonNull TextView tvAddress,
      @NonNull TextView tvComment, @NonNull TextView tvCommentTitle, @NonNull TextView tvCouponText,
      @NonNull TextView tvFaultInfo, @NonNull TextView tvOrderNumber,
      @NonNull BoldTextView tvProblemTitle, @NonNull RTextView tvStartService,
      @NonNull TextView tvUploadCoupon, @NonNull TextView tvUser, @NonNull View viewUploadCoupon) {
    this.rootView = rootView;
    this.clCoupon = clCoupon;
    this.groupCoupon = groupCoupon;
    this.ivCoupon = ivCoupon;
    this.ivCouponTri = ivCouponTri;
    this.ivCouponType = ivCouponType;
    this.ivCouponUploadStatus = ivCouponUploadStatus;
    this.ivOrderStatus = ivOrderStatus;
    this.lineCoupon = lineCoupon;
    this.llBottomService = llBottomService;
    this.llComment = llComment;
    this.llStarAbility = llStarAbility;
    this.llStarAttitude = llStarAttitude;
    this.llStarTimely = llStarTimely;
    this.recyclerView = recyclerView;
    this.rvFault = rvFault;
    this.tvAddress = tvAddress;
    this.tvComment = tvComment;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCouponText = tvCouponText;
    this.tvFaultInfo = tvFaultInfo;
    this.tvOrderNumber = tvOrderNumber;
    this.tvProblemTitle = tvProblemTitle;
    this.tvStartService = tvStartService;
    this.tvUploadCoupon = tvUploadCoupon;
    this.tvUser = tvUser;
    this.viewUploadCoupon = viewUploadCoupon;
  }

  /**
   * Returns the exact view bind received, typed as LinearLayout to meet the ViewBinding contract
   * with a narrower return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view comes back detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root rather
    // than parent. Passing parent still lets it generate layout parameters for that root.
    View root = inflater.inflate(R.layout.act_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so if a lookup then fails, the view stays added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderDetailBinding bind(@NonNull View rootView) {
    // id is written just before each lookup, so at a break it holds the ID whose view was not
    // found.
    int id;
    // The labeled block lets every failed lookup jump with break to the single error path after
    // it. The success path returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.cl_coupon;
      // findChildViewById searches the descendants of rootView. The first lookup that returns null
      // stops the chain, so only the first missing ID in this order is reported, even when several
      // are absent.
      ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, R.id.cl_coupon);
      if (clCoupon == null) {
        break missingId;
      }

      // If cl_coupon is found but group_coupon is not, id was just set to R.id.group_coupon, the
      // break fires here, and the exception message ends with that ID's resource name.
      id = R.id.group_coupon;
      Group groupCoupon = ViewBindings.findChildViewById(rootView, R.id.group_coupon);
      if (groupCoupon == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      RImageView ivCoupon = ViewBindings.findChildViewById(rootView, R.id.iv_coupon);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_coupon_tri;
      ImageView ivCouponTri = ViewBindings.findChildViewById(rootView, R.id.iv_coupon_tri);
      if (ivCouponTri == null) {
        break missingId;
      }

      id = R.id.iv_coupon_type;
      ImageView ivCouponType = ViewBindings.findChildViewById(rootView, R.id.iv_coupon_type);
      if (ivCouponType == null) {
        break missingId;
      }

      id = R.id.iv_coupon_upload_status;
      ImageView ivCouponUploadStatus = ViewBindings.findChildViewById(rootView, R.id.iv_coupon_upload_status);
      if (ivCouponUploadStatus == null) {
        break missingId;
      }

      id = R.id.ivOrderStatus;
      ImageView ivOrderStatus = ViewBindings.findChildViewById(rootView, R.id.ivOrderStatus);
      if (ivOrderStatus == null) {
        break missingId;
      }

      id = R.id.line_coupon;
      View lineCoupon = ViewBindings.findChildViewById(rootView, R.id.line_coupon);
      if (lineCoupon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_service_;
      LinearLayout llBottomService = ViewBindings.findChildViewById(rootView, R.id.ll_bottom_service_);
      if (llBottomService == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, R.id.llComment);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llStarAbility;
      LinearLayout llStarAbility = ViewBindings.findChildViewById(rootView, R.id.llStarAbility);
      if (llStarAbility == null) {
        break missingId;
      }

      id = R.id.llStarAttitude;
      LinearLayout llStarAttitude = ViewBindings.findChildViewById(rootView, R.id.llStarAttitude);
      if (llStarAttitude == null) {
        break missingId;
      }

      id = R.id.llStarTimely;
      LinearLayout llStarTimely = ViewBindings.findChildViewById(rootView, R.id.llStarTimely);
      if (llStarTimely == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvFault;
      RecyclerView rvFault = ViewBindings.findChildViewById(rootView, R.id.rvFault);
      if (rvFault == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tvAddress);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, R.id.tvComment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, R.id.tvCommentTitle);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_text;
      TextView tvCouponText = ViewBindings.findChildViewById(rootView, R.id.tv_coupon_text);
      if (tvCouponText == null) {
        break missingId;
      }

      id = R.id.tvFaultInfo;
      TextView tvFaultInfo = ViewBindings.findChildViewById(rootView, R.id.tvFaultInfo);
      if (tvFaultInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, R.id.tv_order_number);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_problem_title;
      BoldTextView tvProblemTitle = ViewBindings.findChildViewById(rootView, R.id.tv_problem_title);
      if (tvProblemTitle == null) {
        break missingId;
      }

      id = R.id.tvStartService;
      RTextView tvStartService = ViewBindings.findChildViewById(rootView, R.id.tvStartService);
      if (tvStartService == null) {
        break missingId;
      }

      id = R.id.tv_upload_coupon;
      TextView tvUploadCoupon = ViewBindings.findChildViewById(rootView, R.id.tv_upload_coupon);
      if (tvUploadCoupon == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, R.id.tvUser);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.view_upload_coupon;
      View viewUploadCoupon = ViewBindings.findChildViewById(rootView, R.id.view_upload_coupon);
      if (viewUploadCoupon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to LinearLayout comes last, so a root
      // of another type fails with ClassCastException only after all child IDs were found.
      return new ActOrderDetailBinding((LinearLayout) rootView, clCoupon, groupCoupon, ivCoupon,
          ivCouponTri, ivCouponType, ivCouponUploadStatus, ivOrderStatus, lineCoupon,
          llBottomService, llComment, llStarAbility, llStarAttitude, llStarTimely, recyclerView,
          rvFault, tvAddress, tvComment, tvCommentTitle, tvCouponText, tvFaultInfo, tvOrderNumber,
          tvProblemTitle, tvStartService, tvUploadCoupon, tvUser, viewUploadCoupon);
    }
    // getResourceName turns the int ID back into its package:type/entry name so the message
    // identifies the view. For example, if tvUser was the failed lookup, the name ends in
    // id/tvUser.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers are not forced to catch it. A layout
    // that lacks a required view fails at bind time rather than at first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
