/*
 * Builds a typed holder for the views of the fragment_distribution_center layout, including a bar
 * chart from the MPAndroidChart library, a RecyclerView, a toolbar, RLinearLayout containers and
 * bold text views. Both inflate overloads end in bind, the only place views are looked up, so code
 * that already has the inflated root can call bind alone. bind resolves the ids in a fixed order
 * and either returns a binding holding every view or throws for the first id it cannot find. The
 * fields are final, so the binding keeps the views found at bind time and never searches the
 * hierarchy again.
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

import com.github.mikephil.charting.charts.BarChart;
import com.ruffian.library.widget.RLinearLayout;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class FragmentDistributionCenterBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the view it receives to LinearLayout, so the
   * layout's top-level element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once by the private constructor and cannot be null in a constructed
   * binding, because bind stops before construction whenever a lookup returns null.
   */
  @NonNull
  public final BarChart chartDay;

  @NonNull
  public final RLinearLayout llOrderTotalCount;

  @NonNull
  public final RLinearLayout llOrderTotalPendingAmount;

  @NonNull
  public final RLinearLayout llOrderTotalPeople;

  @NonNull
  public final RLinearLayout llOrderTotalWithdrawAmount;

  @NonNull
  public final TextView moneyTitle;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView orderCountTitle;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final BoldTextView tvOrderEverydayTitle;

  @NonNull
  public final BoldTextView tvOrderTopTitle;

  @NonNull
  public final BoldTextView tvOrderTotalCount;

  @NonNull
  public final BoldTextView tvOrderTotalPendingAmount;

  @NonNull
  public final BoldTextView tvOrderTotalPeople;

  @NonNull
  public final BoldTextView tvOrderTotalWithdrawAmount;

  /**
   * Private, so instances come only from bind after all lookups have succeeded.
   */
  private FragmentDistributionCenterBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart chartDay, @NonNull RLinearLayout llOrderTotalCount,
      @NonNull RLinearLayout llOrderTotalPendingAmount, @NonNull RLinearLayout llOrderTotalPeople,
      @NonNull RLinearLayout llOrderTotalWithdrawAmount, @NonNull TextView moneyTitle,
      @NonNull TextView nameTitle, @NonNull TextView orderCountTitle, @NonNull TextView rankTitle,
      @NonNull RecyclerView rvRank, @NonNull MyToolbar toolbar,
      @NonNull BoldTextView tvOrderEverydayTitle, @NonNull BoldTextView tvOrderTopTitle,
      @NonNull BoldTextView tvOrderTotalCount, @NonNull BoldTextView tvOrderTotalPendingAmount,
      @NonNull BoldTextView tvOrderTotalPeople, @NonNull BoldTextView tvOrderTotalWithdrawAmount) {
    this.rootView = rootView;
    this.chartDay = chartDay;
    this.llOrderTotalCount = llOrderTotalCount;
    this.llOrderTotalPendingAmount = llOrderTotalPendingAmount;
    this.llOrderTotalPeople = llOrderTotalPeople;
    this.llOrderTotalWithdrawAmount = llOrderTotalWithdrawAmount;
    this.moneyTitle = moneyTitle;
    this.nameTitle = nameTitle;
    this.orderCountTitle = orderCountTitle;
    this.rankTitle = rankTitle;
    this.rvRank = rvRank;
    this.toolbar = toolbar;
    this.tvOrderEverydayTitle = tvOrderEverydayTitle;
    this.tvOrderTopTitle = tvOrderTopTitle;
    this.tvOrderTotalCount = tvOrderTotalCount;
    this.tvOrderTotalPendingAmount = tvOrderTotalPendingAmount;
    this.tvOrderTotalPeople = tvOrderTotalPeople;
    this.tvOrderTotalWithdrawAmount = tvOrderTotalWithdrawAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; whoever adds it
   * later decides them.
   */
  @NonNull
  public static FragmentDistributionCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it and a null
   * parent ends in a NullPointerException.
   */
  @NonNull
  public static FragmentDistributionCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false even when the caller asks for it: with true the inflater would
    // return the parent instead of the layout root, and bind would search the wrong view. The
    // parent is still passed so the root gets layout params matching the parent's type.
    View root = inflater.inflate(R.layout.fragment_distribution_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids; each findChildViewById result is cast to the
   * declared local type, so an id carried by a view of another class throws ClassCastException at
   * that assignment.
   */
  @NonNull
  public static FragmentDistributionCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any break jumps past the return to the error path below; only a run in which every lookup
    // succeeds returns from inside the block.
    missingId: {
      id = R.id.chart_day;
      BarChart chartDay = ViewBindings.findChildViewById(rootView, id);
      if (chartDay == null) {
        break missingId;
      }

      // Lookups stop at the first null: if chart_day is found but ll_order_total_count is not, id
      // stays R.id.ll_order_total_count and none of the later views are searched, so only that one
      // id is reported.
      id = R.id.ll_order_total_count;
      RLinearLayout llOrderTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTotalCount == null) {
        break missingId;
      }

      id = R.id.ll_order_total_pending_amount;
      RLinearLayout llOrderTotalPendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTotalPendingAmount == null) {
        break missingId;
      }

      id = R.id.ll_order_total_people;
      RLinearLayout llOrderTotalPeople = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTotalPeople == null) {
        break missingId;
      }

      id = R.id.ll_order_total_withdraw_amount;
      RLinearLayout llOrderTotalWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTotalWithdrawAmount == null) {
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

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_order_everyday_title;
      BoldTextView tvOrderEverydayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEverydayTitle == null) {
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

      id = R.id.tv_order_total_pending_amount;
      BoldTextView tvOrderTotalPendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalPendingAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_total_people;
      BoldTextView tvOrderTotalPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalPeople == null) {
        break missingId;
      }

      id = R.id.tv_order_total_withdraw_amount;
      BoldTextView tvOrderTotalWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalWithdrawAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentDistributionCenterBinding((LinearLayout) rootView, chartDay,
          llOrderTotalCount, llOrderTotalPendingAmount, llOrderTotalPeople,
          llOrderTotalWithdrawAmount, moneyTitle, nameTitle, orderCountTitle, rankTitle, rvRank,
          toolbar, tvOrderEverydayTitle, tvOrderTopTitle, tvOrderTotalCount,
          tvOrderTotalPendingAmount, tvOrderTotalPeople, tvOrderTotalWithdrawAmount);
    }
    // The label missingId and this local of the same name don't clash, as Java keeps labels apart
    // from variables; getResourceName gives a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // For the case above the message ends in ":id/ll_order_total_count"; the exception is a
    // NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
