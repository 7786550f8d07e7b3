/*
 * Holds typed references to the views of the fragment_order_analysis layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass the result to bind. bind looks
 * up twenty-five views beneath the root by id, in a fixed order, and calls the private constructor
 * only if every one is found. As a result, every field of an instance is final, is set once, and
 * is non-null. The BarChart and PieChart come from the MPAndroidChart library, and this class only
 * holds them: data, adapters and styling are set by whoever uses the binding.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class FragmentOrderAnalysisBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot; it is typed LinearLayout because bind casts
   * the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * chartDay and chartType receive no data or settings here, so the caller must fill both charts
   * before they show anything.
   */
  @NonNull
  public final BarChart chartDay;

  @NonNull
  public final PieChart chartType;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView moneyTitle;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView orderCountTitle;

  @NonNull
  public final TextView rankTitle;

  /**
   * rvRank and rvType get no adapter or layout manager from this class; the caller must attach
   * both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final BoldTextView tvOrderAverageMoney;

  @NonNull
  public final BoldTextView tvOrderEverydayTitle;

  @NonNull
  public final BoldTextView tvOrderOverviewTitle;

  @NonNull
  public final BoldTextView tvOrderTopTitle;

  @NonNull
  public final BoldTextView tvOrderTotalCount;

  @NonNull
  public final BoldTextView tvOrderTotalMoney;

  @NonNull
  public final BoldTextView tvOrderTypeTitle;

  @NonNull
  public final RTextView tvPayVip;

  @NonNull
  public final BoldTextView tvReserveTotalCount;

  @NonNull
  public final BoldTextView tvUserName;

  @NonNull
  public final RTextView tvValid;

  @NonNull
  public final BoldTextView tvVipExpireTime;

  /**
   * Private, so bind is the only way to get an instance, and bind passes arguments only after
   * checking each for null; the parameters follow the field declaration order.
   */
  private FragmentOrderAnalysisBinding(@NonNull LinearLayout rootView, @NonNull BarChart chartDay,
      @NonNull PieChart chartType, @NonNull CardView cvAvatar, @NonNull RImageView ivAvatar,
      @NonNull LinearLayout llName, @NonNull TextView moneyTitle, @NonNull TextView nameTitle,
      @NonNull TextView orderCountTitle, @NonNull TextView rankTitle, @NonNull RecyclerView rvRank,
      @NonNull RecyclerView rvType, @NonNull MyToolbar toolbar, @NonNull TextView tvDay,
      @NonNull BoldTextView tvOrderAverageMoney, @NonNull BoldTextView tvOrderEverydayTitle,
      @NonNull BoldTextView tvOrderOverviewTitle, @NonNull BoldTextView tvOrderTopTitle,
      @NonNull BoldTextView tvOrderTotalCount, @NonNull BoldTextView tvOrderTotalMoney,
      @NonNull BoldTextView tvOrderTypeTitle, @NonNull RTextView tvPayVip,
      @NonNull BoldTextView tvReserveTotalCount, @NonNull BoldTextView tvUserName,
      @NonNull RTextView tvValid, @NonNull BoldTextView tvVipExpireTime) {
    this.rootView = rootView;
    this.chartDay = chartDay;
    this.chartType = chartType;
    this.cvAvatar = cvAvatar;
    this.ivAvatar = ivAvatar;
    this.llName = llName;
    this.moneyTitle = moneyTitle;
    this.nameTitle = nameTitle;
    this.orderCountTitle = orderCountTitle;
    this.rankTitle = rankTitle;
    this.rvRank = rvRank;
    this.rvType = rvType;
    this.toolbar = toolbar;
    this.tvDay = tvDay;
    this.tvOrderAverageMoney = tvOrderAverageMoney;
    this.tvOrderEverydayTitle = tvOrderEverydayTitle;
    this.tvOrderOverviewTitle = tvOrderOverviewTitle;
    this.tvOrderTopTitle = tvOrderTopTitle;
    this.tvOrderTotalCount = tvOrderTotalCount;
    this.tvOrderTotalMoney = tvOrderTotalMoney;
    this.tvOrderTypeTitle = tvOrderTypeTitle;
    this.tvPayVip = tvPayVip;
    this.tvReserveTotalCount = tvReserveTotalCount;
    this.tvUserName = tvUserName;
    this.tvValid = tvValid;
    this.tvVipExpireTime = tvVipExpireTime;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view a host adds to its
   * hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent and is not
   * attached; the caller must add it somewhere.
   */
  @NonNull
  public static FragmentOrderAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that the parent only supplies layout params, then
   * attaches with addView only when asked; attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentOrderAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_analysis, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a view is missing, the root is already inside the parent
      // when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout. findChildViewById searches the descendants of
   * rootView, not rootView itself. On the first null, break leaves the block with id still set to
   * that lookup, so later lookups are skipped. Example: if tv_day is absent, the twelve lookups
   * before it succeed, id stays R.id.tv_day, and the exception names that entry.
   */
  @NonNull
  public static FragmentOrderAnalysisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The block always ends in a return, so control reaches the code after it only through a
    // break.
    missingId: {
      id = R.id.chart_day;
      // The result type is inferred from the assignment, so a view of another class under the same
      // id fails with ClassCastException here rather than returning null.
      BarChart chartDay = ViewBindings.findChildViewById(rootView, id);
      if (chartDay == null) {
        break missingId;
      }

      id = R.id.chart_type;
      PieChart chartType = ViewBindings.findChildViewById(rootView, id);
      if (chartType == null) {
        break missingId;
      }

      id = R.id.cv_avatar;
      CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.money_title;
      TextView moneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyTitle == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.order_count_title;
      TextView orderCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderCountTitle == null) {
        break missingId;
      }

      id = R.id.rank_title;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_order_average_money;
      BoldTextView tvOrderAverageMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAverageMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_everyday_title;
      BoldTextView tvOrderEverydayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEverydayTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_overview_title;
      BoldTextView tvOrderOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderOverviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_top_title;
      BoldTextView tvOrderTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_total_count;
      BoldTextView tvOrderTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_order_total_money;
      BoldTextView tvOrderTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_type_title;
      BoldTextView tvOrderTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_vip;
      RTextView tvPayVip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayVip == null) {
        break missingId;
      }

      id = R.id.tv_reserve_total_count;
      BoldTextView tvReserveTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTotalCount == null) {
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

      id = R.id.tv_vip_expire_time;
      BoldTextView tvVipExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpireTime == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout, and that check happens only after all the lookups.
      return new FragmentOrderAnalysisBinding((LinearLayout) rootView, chartDay, chartType, cvAvatar,
          ivAvatar, llName, moneyTitle, nameTitle, orderCountTitle, rankTitle, rvRank, rvType,
          toolbar, tvDay, tvOrderAverageMoney, tvOrderEverydayTitle, tvOrderOverviewTitle,
          tvOrderTopTitle, tvOrderTotalCount, tvOrderTotalMoney, tvOrderTypeTitle, tvPayVip,
          tvReserveTotalCount, tvUserName, tvValid, tvVipExpireTime);
    }
    // The message carries the full resource name in the form package:id/entry, for example
    // com.lorlador.kuaixiushifu:id/tv_day, rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks a required id fails at bind time instead of
    // leaving a null field to be found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
