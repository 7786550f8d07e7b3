/*
 * Gives typed access to the act_withdraw layout: a root LinearLayout holding an REditText, two
 * ImageViews, two RelativeLayouts, a MyToolbar, an RTextView and a TextView. Inflating goes
 * through bind, which checks each of the eight IDs in declaration order. It builds the binding
 * only when all eight are present, and reports the first missing ID in a NullPointerException.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;

public final class ActWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An REditText from the ruffian widget library, not a plain EditText; the lookup result is cast
   * to it.
   */
  @NonNull
  public final REditText etAmount;

  /**
   * ivAlipayCheck and ivBankCheck are both ImageViews, and llAlipay and llBank are both
   * RelativeLayouts, so swapping their positions in the constructor call would compile and mix the
   * views up.
   */
  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivBankCheck;

  @NonNull
  public final RelativeLayout llAlipay;

  @NonNull
  public final RelativeLayout llBank;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private ActWithdrawBinding(@NonNull LinearLayout rootView, @NonNull REditText etAmount,
      @NonNull ImageView ivAlipayCheck, @NonNull ImageView ivBankCheck,
      @NonNull RelativeLayout llAlipay, @NonNull RelativeLayout llBank,
      @NonNull MyToolbar toolbar, @NonNull RTextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivBankCheck = ivBankCheck;
    this.llAlipay = llAlipay;
    this.llBank = llBank;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout parameters and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below handles that.
    View root = inflater.inflate(R.layout.act_withdraw, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWithdrawBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // etAmount is checked first; a layout missing it fails before any other view is looked up.
      id = R.id.etAmount;
      REditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ivAlipayCheck;
      ImageView ivAlipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayCheck == null) {
        break missingId;
      }

      id = R.id.ivBankCheck;
      ImageView ivBankCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCheck == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      RelativeLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llBank;
      RelativeLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local here passed its null check; the cast requires the layout root to be a
      // LinearLayout.
      return new ActWithdrawBinding((LinearLayout) rootView, etAmount, ivAlipayCheck, ivBankCheck,
          llAlipay, llBank, toolbar, tvConfirm, tvTitle);
    }
    // For example, with llBank missing, the search stops at the fifth check and the message
    // carries the llBank entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
