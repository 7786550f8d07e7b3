/*
 * Gives typed access to the act_wallet layout: a root ConstraintLayout plus fourteen child views.
 * These include two nested ConstraintLayouts, an ImageView, a CommonRefreshLayout, a MyToolbar,
 * and several TextViews and RTextViews. Inflation always ends in bind, which resolves each child
 * by ID in the order the fields are declared and passes them to the private constructor in that
 * same order. Any single missing ID aborts the whole bind with a NullPointerException naming that
 * ID, so a binding either has all fourteen views or is never created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;

public final class ActWalletBinding implements ViewBinding {
  /**
   * Private; only getRoot exposes it, typed as ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clDeposit and clMoney share the root's type but are separate descendants found by ID, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout clDeposit;

  @NonNull
  public final ConstraintLayout clMoney;

  @NonNull
  public final ImageView ivMoneyShow;

  /**
   * The lookup result is assigned to this app-specific type, so a layout declaring a different
   * class under this ID fails with ClassCastException in bind.
   */
  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final RTextView tvBindInfo;

  @NonNull
  public final TextView tvCanUseMoneyTitle;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyHide;

  @NonNull
  public final RTextView tvRecharge;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RTextView tvTransfer;

  @NonNull
  public final RTextView tvWithdraw;

  /**
   * Arguments arrive in the order bind finds them. Several parameters share a type, such as
   * tvDeposit, tvMoney and tvTitle as TextView, so reordering here without matching the call in
   * bind would compile and silently swap views.
   */
  private ActWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeposit, @NonNull ConstraintLayout clMoney,
      @NonNull ImageView ivMoneyShow, @NonNull CommonRefreshLayout refreshLayout,
      @NonNull MyToolbar toolbar, @NonNull RTextView tvBindInfo,
      @NonNull TextView tvCanUseMoneyTitle, @NonNull TextView tvDeposit, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneyHide, @NonNull RTextView tvRecharge, @NonNull TextView tvTitle,
      @NonNull RTextView tvTransfer, @NonNull RTextView tvWithdraw) {
    this.rootView = rootView;
    this.clDeposit = clDeposit;
    this.clMoney = clMoney;
    this.ivMoneyShow = ivMoneyShow;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvBindInfo = tvBindInfo;
    this.tvCanUseMoneyTitle = tvCanUseMoneyTitle;
    this.tvDeposit = tvDeposit;
    this.tvMoney = tvMoney;
    this.tvMoneyHide = tvMoneyHide;
    this.tvRecharge = tvRecharge;
    this.tvTitle = tvTitle;
    this.tvTransfer = tvTransfer;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters at this point; attaching waits for the flag
    // check below.
    View root = inflater.inflate(R.layout.act_wallet, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWalletBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The first check; each later step runs only after every earlier ID has resolved.
      id = R.id.clDeposit;
      ConstraintLayout clDeposit = ViewBindings.findChildViewById(rootView, id);
      if (clDeposit == null) {
        break missingId;
      }

      id = R.id.clMoney;
      ConstraintLayout clMoney = ViewBindings.findChildViewById(rootView, id);
      if (clMoney == null) {
        break missingId;
      }

      id = R.id.ivMoneyShow;
      ImageView ivMoneyShow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyShow == null) {
        break missingId;
      }

      // refreshLayout is checked before toolbar, so a layout missing both reports refreshLayout.
      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBindInfo;
      RTextView tvBindInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBindInfo == null) {
        break missingId;
      }

      // Checked right after tvBindInfo; a missing title here stops the search before any of the
      // money fields are looked up.
      id = R.id.tvCanUseMoneyTitle;
      TextView tvCanUseMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCanUseMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoneyHide;
      TextView tvMoneyHide = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyHide == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      RTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransfer;
      RTextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      RTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // All fourteen lookups passed, so every argument is non-null; the cast fails if the layout
      // root is not a ConstraintLayout.
      return new ActWalletBinding((ConstraintLayout) rootView, clDeposit, clMoney, ivMoneyShow,
          refreshLayout, toolbar, tvBindInfo, tvCanUseMoneyTitle, tvDeposit, tvMoney, tvMoneyHide,
          tvRecharge, tvTitle, tvTransfer, tvWithdraw);
    }
    // For example, if only tvWithdraw is missing, the thirteen earlier checks pass, id ends as
    // R.id.tvWithdraw, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
