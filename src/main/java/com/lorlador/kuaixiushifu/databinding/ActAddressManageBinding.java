/*
 * Binds the act_address_manage layout's ivAddAddress and its CommonRefreshLayout to final fields.
 * inflate creates the tree from the layout resource, attaches it to a parent when asked, and
 * passes the root to bind. bind looks up both views by id and throws a NullPointerException naming
 * the first missing one instead of returning a binding.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;

public final class ActAddressManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must use an RTextView for this id; another view class makes the assignment in bind
   * fail with ClassCastException.
   */
  @NonNull
  public final RTextView ivAddAddress;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  private ActAddressManageBinding(@NonNull LinearLayout rootView, @NonNull RTextView ivAddAddress,
      @NonNull CommonRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivAddAddress = ivAddAddress;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddressManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddressManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_address_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddressManageBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // ivAddAddress is checked before refreshLayout, so when both are missing only ivAddAddress
      // is reported.
      id = R.id.ivAddAddress;
      RTextView ivAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAddress == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, or the cast throws ClassCastException after both
      // lookups have already passed.
      return new ActAddressManageBinding((LinearLayout) rootView, ivAddAddress, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
