/*
 * Binds the views of layout act_deposit, rooted at a ConstraintLayout, to four public fields, one
 * of which is a MyToolbar. Every instance is built by bind, reached either directly or from
 * inflate once the tree exists. bind checks the four children in declaration order and throws,
 * naming the first one that is absent.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;

public final class ActDepositBinding implements ViewBinding {
  /**
   * getRoot returns this field, narrowing ViewBinding's View return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so only TextView members are available through it without a cast.
   */
  @NonNull
  public final TextView etMoney;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmOut;

  private ActDepositBinding(@NonNull ConstraintLayout rootView, @NonNull TextView etMoney,
      @NonNull MyToolbar toolbar, @NonNull TextView tvConfirm, @NonNull TextView tvConfirmOut) {
    this.rootView = rootView;
    this.etMoney = etMoney;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvConfirmOut = tvConfirmOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_deposit, parent, false);
    // When attachToParent is true, parent must not be null. addView appends the root after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDepositBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The lookup order is etMoney, toolbar, tvConfirm, then tvConfirmOut, and it decides which
      // ID is named when several are missing.
      id = R.id.etMoney;
      TextView etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvConfirmOut;
      TextView tvConfirmOut = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOut == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout. Otherwise the cast throws
      // ClassCastException, even though all four lookups succeeded.
      return new ActDepositBinding((ConstraintLayout) rootView, etMoney, toolbar, tvConfirm,
          tvConfirmOut);
    }
    // The name is resolved through rootView's Resources. For example, a missing toolbar gives a
    // message ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
