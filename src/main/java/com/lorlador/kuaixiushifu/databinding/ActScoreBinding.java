/*
 * Holds typed references to the views of the score layout, so callers can reach the chart views,
 * the four RLinearLayout rows, the score texts and the toolbar without looking views up by ID
 * themselves. Both inflate methods inflate the layout and hand the root to bind, and bind can also
 * take a root inflated elsewhere. bind looks up every required child by ID in a fixed order and
 * builds the object only when all of them are present. Otherwise it throws, naming the first ID it
 * could not find. All fields are final and are set once in the private constructor.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.RadarChart;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.widget.RadarChartView;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class ActScoreBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadarChart chart;

  @NonNull
  public final RadarChartView chart2;

  /**
   * This is the same object as rootView: bind fills it by casting the root itself rather than by
   * an ID lookup, so no separate child view backs this field.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTopStar;

  @NonNull
  public final ImageView lineHor;

  @NonNull
  public final ImageView lineVertical;

  @NonNull
  public final RLinearLayout llTotalIncome;

  @NonNull
  public final RLinearLayout llTotalKm;

  @NonNull
  public final RLinearLayout llTotalOrderCount;

  @NonNull
  public final RLinearLayout llTotalTime;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView tvChartLeft;

  @NonNull
  public final TextView tvChartRight;

  @NonNull
  public final TextView tvChartTop;

  @NonNull
  public final RTextView tvScoreDes;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView tvTotalKm;

  @NonNull
  public final TextView tvTotalOrderCount;

  @NonNull
  public final BoldTextView tvTotalScore;

  @NonNull
  public final TextView tvTotalScoreTitle;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private, so instances come only from bind, which passes a non-null view found under the same
   * root for every argument.
   */
  private ActScoreBinding(@NonNull ConstraintLayout rootView, @NonNull RadarChart chart,
      @NonNull RadarChartView chart2, @NonNull ConstraintLayout clParent,
      @NonNull ImageView ivLogo, @NonNull ImageView ivTopStar, @NonNull ImageView lineHor,
      @NonNull ImageView lineVertical, @NonNull RLinearLayout llTotalIncome,
      @NonNull RLinearLayout llTotalKm, @NonNull RLinearLayout llTotalOrderCount,
      @NonNull RLinearLayout llTotalTime, @NonNull NestedScrollView scrollView,
      @NonNull MyToolbar toolbar, @NonNull TextView tvChartLeft, @NonNull TextView tvChartRight,
      @NonNull TextView tvChartTop, @NonNull RTextView tvScoreDes, @NonNull TextView tvTotalIncome,
      @NonNull TextView tvTotalKm, @NonNull TextView tvTotalOrderCount,
      @NonNull BoldTextView tvTotalScore, @NonNull TextView tvTotalScoreTitle,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.chart = chart;
    this.chart2 = chart2;
    this.clParent = clParent;
    this.ivLogo = ivLogo;
    this.ivTopStar = ivTopStar;
    this.lineHor = lineHor;
    this.lineVertical = lineVertical;
    this.llTotalIncome = llTotalIncome;
    this.llTotalKm = llTotalKm;
    this.llTotalOrderCount = llTotalOrderCount;
    this.llTotalTime = llTotalTime;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvChartLeft = tvChartLeft;
    this.tvChartRight = tvChartRight;
    this.tvChartTop = tvChartTop;
    this.tvScoreDes = tvScoreDes;
    this.tvTotalIncome = tvTotalIncome;
    this.tvTotalKm = tvTotalKm;
    this.tvTotalOrderCount = tvTotalOrderCount;
    this.tvTotalScore = tvTotalScore;
    this.tvTotalScoreTitle = tvTotalScoreTitle;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout params and is left
    // detached; the caller must set or add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. With true, LayoutInflater
    // would return the parent instead of the inflated root, and bind would then search the wrong
    // view. The parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.act_score, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path ends in bind, so inflating and binding share the same checks and the same failure
    // message.
    return bind(root);
  }

  @NonNull
  public static ActScoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first absent view. The message
      // therefore names only that view, and views later in the order are never checked.
      id = R.id.chart;
      // findChildViewById searches the root's descendants for the ID and yields null when none
      // matches. The result is assigned to a typed local, so a view of another class under this ID
      // fails with ClassCastException.
      RadarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart2;
      RadarChartView chart2 = ViewBindings.findChildViewById(rootView, id);
      if (chart2 == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is cast, so a root that is not a ConstraintLayout
      // throws ClassCastException before any later view is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_top_star;
      ImageView ivTopStar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopStar == null) {
        break missingId;
      }

      id = R.id.line_hor;
      ImageView lineHor = ViewBindings.findChildViewById(rootView, id);
      if (lineHor == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      ImageView lineVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.ll_total_income;
      RLinearLayout llTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (llTotalIncome == null) {
        break missingId;
      }

      id = R.id.ll_total_km;
      RLinearLayout llTotalKm = ViewBindings.findChildViewById(rootView, id);
      if (llTotalKm == null) {
        break missingId;
      }

      id = R.id.ll_total_order_count;
      RLinearLayout llTotalOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalOrderCount == null) {
        break missingId;
      }

      id = R.id.ll_total_time;
      RLinearLayout llTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (llTotalTime == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_chart_left;
      TextView tvChartLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvChartLeft == null) {
        break missingId;
      }

      id = R.id.tv_chart_right;
      TextView tvChartRight = ViewBindings.findChildViewById(rootView, id);
      if (tvChartRight == null) {
        break missingId;
      }

      id = R.id.tv_chart_top;
      TextView tvChartTop = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTop == null) {
        break missingId;
      }

      id = R.id.tv_score_des;
      RTextView tvScoreDes = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDes == null) {
        break missingId;
      }

      id = R.id.tv_total_income;
      TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tv_total_km;
      TextView tvTotalKm = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKm == null) {
        break missingId;
      }

      id = R.id.tv_total_order_count;
      TextView tvTotalOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      BoldTextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tv_total_score_title;
      TextView tvTotalScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The root is cast again for the private
      // rootView field, and the clParent passed alongside it is that same object.
      return new ActScoreBinding((ConstraintLayout) rootView, chart, chart2, clParent, ivLogo,
          ivTopStar, lineHor, lineVertical, llTotalIncome, llTotalKm, llTotalOrderCount, llTotalTime,
          scrollView, toolbar, tvChartLeft, tvChartRight, tvChartTop, tvScoreDes, tvTotalIncome,
          tvTotalKm, tvTotalOrderCount, tvTotalScore, tvTotalScoreTitle, tvTotalTime);
    }
    // id still holds the ID whose lookup failed. For example, if chart2 is absent, the block broke
    // right after id was set to R.id.chart2, so that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, means callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
