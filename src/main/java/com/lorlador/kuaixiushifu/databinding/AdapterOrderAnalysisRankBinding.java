/*
 * Gives typed access to the views of the adapter_order_analysis_rank layout under a
 * ConstraintLayout root. These are the rank ImageView and TextView, a RelativeLayout llRank, the
 * name, money and order-count TextViews, and a plain View named line. Both inflate overloads load
 * the layout and defer to bind. bind walks the seven ids in a fixed order and either returns a
 * fully populated instance or throws on the first absent one.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;

public final class AdapterOrderAnalysisRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRank;

  /**
   * Typed as plain View, so any view class with id line in the layout satisfies the lookup, but no
   * subclass-specific calls are available through this field.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llRank;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvRank;

  private AdapterOrderAnalysisRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRank, @NonNull View line, @NonNull RelativeLayout llRank,
      @NonNull TextView tvMoney, @NonNull TextView tvName, @NonNull TextView tvOrderCount,
      @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.line = line;
    this.llRank = llRank;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOrderCount = tvOrderCount;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderAnalysisRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderAnalysisRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false keeps the root detached for now. Whether to
    // attach is decided by the flag below, not by the inflater.
    View root = inflater.inflate(R.layout.adapter_order_analysis_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderAnalysisRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_rank;
      // ViewBindings.findChildViewById searches only below rootView, so a root that itself carried
      // id iv_rank would not satisfy this lookup.
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      RelativeLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      return new AdapterOrderAnalysisRankBinding((ConstraintLayout) rootView, ivRank, line, llRank,
          tvMoney, tvName, tvOrderCount, tvRank);
    }
    // For example, if only ll_rank is missing, the first two lookups succeed and id is left at
    // R.id.ll_rank when the block is left. The exception message then ends with that id's full
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
