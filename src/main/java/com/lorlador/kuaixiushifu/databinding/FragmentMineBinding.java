/*
 * Holds typed references to the views of the fragment_mine layout, so callers reach each view
 * through a field instead of searching the hierarchy. Both inflate methods build the view tree
 * from R.layout.fragment_mine and pass its root to bind. bind looks up every field's view under
 * that root in a fixed order and, only when all are found, passes them to the private constructor.
 * The first lookup that returns null stops the search and becomes an exception naming that ID, so
 * a binding either exists with every field set or is not created at all. After that no further
 * lookups happen: the fields and getRoot just return the stored views.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.asptect.FixedAspectRatioRelativeLayout;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;
import com.youth.banner.Banner;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as the ScrollView it was cast to there; every public field below
   * is a descendant found under it, and getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ConstraintLayout clVipInfo;

  @NonNull
  public final ConstraintLayout clVipTotalIncome;

  @NonNull
  public final ConstraintLayout clVipTotalOrderCount;

  @NonNull
  public final ConstraintLayout clVipTotalTime;

  @NonNull
  public final ImageView ivAuthStatus;

  @NonNull
  public final ImageView ivAuthStatusTri;

  /**
   * Declared as RImageView rather than ImageView, so the iv_avatar element in the layout must be
   * that type; otherwise the assignment in bind fails with a ClassCastException, not the
   * missing-view exception.
   */
  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final ImageView ivInviteFriend;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivVipBanner;

  @NonNull
  public final ImageView ivVipOpen;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final LinearLayout llFriends;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llStudyInfo;

  @NonNull
  public final LinearLayout llTestQuestion;

  /**
   * Typed as ConstraintLayout even though the neighbouring ll-prefixed fields are LinearLayouts;
   * each field's type follows the layout element for its ID, not the prefix, so changing the
   * element type in the layout means changing this declaration too.
   */
  @NonNull
  public final ConstraintLayout llUer;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final FixedAspectRatioRelativeLayout relBanner;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Kept as plain View, so callers get only View methods here and must cast for anything more
   * specific; bind accepts whatever element carries title_bar.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserScore;

  @NonNull
  public final TextView tvUserScoreDes;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipDes;

  @NonNull
  public final TextView tvVipExpireTime;

  /**
   * The income, order-count and time figures each use a trio: a BoldTextView value plus separate
   * Title and Unit TextViews, each with its own ID and its own lookup in bind, so removing any one
   * of the nine from the layout makes bind throw.
   */
  @NonNull
  public final BoldTextView tvVipTotalIncome;

  @NonNull
  public final TextView tvVipTotalIncomeTitle;

  @NonNull
  public final TextView tvVipTotalIncomeUnit;

  @NonNull
  public final BoldTextView tvVipTotalOrderCount;

  @NonNull
  public final TextView tvVipTotalOrderCountTitle;

  @NonNull
  public final TextView tvVipTotalOrderCountUnit;

  @NonNull
  public final BoldTextView tvVipTotalTime;

  @NonNull
  public final TextView tvVipTotalTimeTitle;

  @NonNull
  public final TextView tvVipTotalTimeUnit;

  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clVip, @NonNull ConstraintLayout clVipInfo,
      @NonNull ConstraintLayout clVipTotalIncome,
      @NonNull ConstraintLayout clVipTotalOrderCount, @NonNull ConstraintLayout clVipTotalTime,
      @NonNull ImageView ivAuthStatus, @NonNull ImageView ivAuthStatusTri,
      @NonNull RImageView ivAvatar, @NonNull ImageView ivInviteFriend, @NonNull ImageView ivTopBg,
      @NonNull ImageView ivVipBanner, @NonNull ImageView ivVipOpen, @NonNull ImageView ivVipTag,
      @NonNull LinearLayout llFriends, @NonNull LinearLayout llScore,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llStudyInfo,
      @NonNull LinearLayout llTestQuestion, @NonNull ConstraintLayout llUer,
      @NonNull LinearLayout llUserInfo, @NonNull LinearLayout llUserName,
      @NonNull FixedAspectRatioRelativeLayout relBanner, @NonNull RecyclerView rvMenu,
      @NonNull View titleBar, @NonNull TextView tvLogout, @NonNull TextView tvPhone,
      @NonNull TextView tvUserScore, @NonNull TextView tvUserScoreDes,
      @NonNull TextView tvUsername, @NonNull TextView tvVipDes,
      @NonNull TextView tvVipExpireTime, @NonNull BoldTextView tvVipTotalIncome,
      @NonNull TextView tvVipTotalIncomeTitle, @NonNull TextView tvVipTotalIncomeUnit,
      @NonNull BoldTextView tvVipTotalOrderCount, @NonNull TextView tvVipTotalOrderCountTitle,
      @NonNull TextView tvVipTotalOrderCountUnit, @NonNull BoldTextView tvVipTotalTime,
      @NonNull TextView tvVipTotalTimeTitle, @NonNull TextView tvVipTotalTimeUnit) {
    // Plain assignments with no checks of their own; the null checks have already happened in
    // bind.
    this.rootView = rootView;
    this.banner = banner;
    this.clVip = clVip;
    this.clVipInfo = clVipInfo;
    this.clVipTotalIncome = clVipTotalIncome;
    this.clVipTotalOrderCount = clVipTotalOrderCount;
    this.clVipTotalTime = clVipTotalTime;
    this.ivAuthStatus = ivAuthStatus;
    this.ivAuthStatusTri = ivAuthStatusTri;
    this.ivAvatar = ivAvatar;
    this.ivInviteFriend = ivInviteFriend;
    this.ivTopBg = ivTopBg;
    this.ivVipBanner = ivVipBanner;
    this.ivVipOpen = ivVipOpen;
    this.ivVipTag = ivVipTag;
    this.llFriends = llFriends;
    this.llScore = llScore;
    this.llSetting = llSetting;
    this.llStudyInfo = llStudyInfo;
    this.llTestQuestion = llTestQuestion;
    this.llUer = llUer;
    this.llUserInfo = llUserInfo;
    this.llUserName = llUserName;
    this.relBanner = relBanner;
    this.rvMenu = rvMenu;
    this.titleBar = titleBar;
    this.tvLogout = tvLogout;
    this.tvPhone = tvPhone;
    this.tvUserScore = tvUserScore;
    this.tvUserScoreDes = tvUserScoreDes;
    this.tvUsername = tvUsername;
    this.tvVipDes = tvVipDes;
    this.tvVipExpireTime = tvVipExpireTime;
    this.tvVipTotalIncome = tvVipTotalIncome;
    this.tvVipTotalIncomeTitle = tvVipTotalIncomeTitle;
    this.tvVipTotalIncomeUnit = tvVipTotalIncomeUnit;
    this.tvVipTotalOrderCount = tvVipTotalOrderCount;
    this.tvVipTotalOrderCountTitle = tvVipTotalOrderCountTitle;
    this.tvVipTotalOrderCountUnit = tvVipTotalOrderCountUnit;
    this.tvVipTotalTime = tvVipTotalTime;
    this.tvVipTotalTimeTitle = tvVipTotalTimeTitle;
    this.tvVipTotalTimeUnit = tvVipTotalTimeUnit;
  }

  /**
   * Returns the stored ScrollView with no lookup; the caller, for example a fragment, uses it as
   * the content view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root element's layout_ attributes have no parent to be resolved
   * against, and nothing is attached.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when the caller wants attaching, because with true
    // LayoutInflater returns the parent instead of the new root, and bind needs the root itself.
    // Passing parent still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if bind throws, the new root stays added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing root, which must be a ScrollView whose subtree contains
   * every ID below; it returns a new binding each call and does not cache one on the view.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // A labelled block stands in for a chain of ifs: any break skips the return at the end of the
    // block and falls through to the throw, with id still holding the ID that failed.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the views below rootView and returns null when none has the ID.
      // The result is cast to the declared type at this assignment, so a view with the right ID
      // but the wrong class fails here with ClassCastException.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.cl_vip_info;
      ConstraintLayout clVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (clVipInfo == null) {
        break missingId;
      }

      id = R.id.cl_vip_total_income;
      ConstraintLayout clVipTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (clVipTotalIncome == null) {
        break missingId;
      }

      id = R.id.cl_vip_total_order_count;
      ConstraintLayout clVipTotalOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (clVipTotalOrderCount == null) {
        break missingId;
      }

      id = R.id.cl_vip_total_time;
      ConstraintLayout clVipTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (clVipTotalTime == null) {
        break missingId;
      }

      id = R.id.iv_auth_status;
      ImageView ivAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthStatus == null) {
        break missingId;
      }

      id = R.id.iv_auth_status_tri;
      ImageView ivAuthStatusTri = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthStatusTri == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_invite_friend;
      ImageView ivInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteFriend == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_banner;
      ImageView ivVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBanner == null) {
        break missingId;
      }

      id = R.id.iv_vip_open;
      ImageView ivVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivVipOpen == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      // From here some IDs are camelCase, such as R.id.llFriends, while earlier ones are
      // snake_case, such as R.id.cl_vip. The field names are camelCase either way, so search the
      // layout by the R.id form written in each lookup, not by the field name.
      id = R.id.llFriends;
      LinearLayout llFriends = ViewBindings.findChildViewById(rootView, id);
      if (llFriends == null) {
        break missingId;
      }

      id = R.id.llScore;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llStudyInfo;
      LinearLayout llStudyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStudyInfo == null) {
        break missingId;
      }

      id = R.id.llTestQuestion;
      LinearLayout llTestQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llTestQuestion == null) {
        break missingId;
      }

      id = R.id.llUer;
      ConstraintLayout llUer = ViewBindings.findChildViewById(rootView, id);
      if (llUer == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.relBanner;
      FixedAspectRatioRelativeLayout relBanner = ViewBindings.findChildViewById(rootView, id);
      if (relBanner == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvUserScore;
      TextView tvUserScore = ViewBindings.findChildViewById(rootView, id);
      if (tvUserScore == null) {
        break missingId;
      }

      id = R.id.tv_user_score_des;
      TextView tvUserScoreDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUserScoreDes == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip_des;
      TextView tvVipDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDes == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire_time;
      TextView tvVipExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_total_income;
      BoldTextView tvVipTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTotalIncome == null) {
        break missingId;
      }

      id = R.id.tv_vip_total_income_title;
      TextView tvVipTotalIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTotalIncomeTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_total_income_unit;
      TextView tvVipTotalIncomeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTotalIncomeUnit == null) {
        break missingId;
      }

      id = R.id.tv_vip_total_order_count;
      BoldTextView tvVipTotalOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTotalOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_vip_total_order_count_title;
      TextView tvVipTotalOrderCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTotalOrderCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_total_order_count_unit;
      TextView tvVipTotalOrderCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTotalOrderCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_vip_total_time;
      BoldTextView tvVipTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_total_time_title;
      TextView tvVipTotalTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTotalTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_total_time_unit;
      TextView tvVipTotalTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTotalTimeUnit == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. The cast requires the root to be a ScrollView
      // and throws ClassCastException otherwise. The arguments must follow the constructor's
      // parameter order, since several neighbours share a type and a swap would still compile.
      return new FragmentMineBinding((ScrollView) rootView, banner, clVip, clVipInfo,
          clVipTotalIncome, clVipTotalOrderCount, clVipTotalTime, ivAuthStatus, ivAuthStatusTri,
          ivAvatar, ivInviteFriend, ivTopBg, ivVipBanner, ivVipOpen, ivVipTag, llFriends, llScore,
          llSetting, llStudyInfo, llTestQuestion, llUer, llUserInfo, llUserName, relBanner, rvMenu,
          titleBar, tvLogout, tvPhone, tvUserScore, tvUserScoreDes, tvUsername, tvVipDes,
          tvVipExpireTime, tvVipTotalIncome, tvVipTotalIncomeTitle, tvVipTotalIncomeUnit,
          tvVipTotalOrderCount, tvVipTotalOrderCountTitle, tvVipTotalOrderCountUnit, tvVipTotalTime,
          tvVipTotalTimeTitle, tvVipTotalTimeUnit);
    }
    // Example: if the layout lacks cl_vip_info, banner and clVip are found, id is set to
    // R.id.cl_vip_info, the third check breaks out, and this call returns the full resource name
    // ending in id/cl_vip_info.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose rather than returning null, so a layout that no
    // longer matches this class fails at bind time with the missing ID in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
