/*
 * Binds fragment_order, whose root view is itself a CommonRefreshLayout. For that reason bind does
 * no child lookups: it casts the root and stores that one object as both rootView and
 * refreshLayout.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final CommonRefreshLayout rootView;

  /**
   * The same object as rootView, so getRoot and this field refer to one view.
   */
  @NonNull
  public final CommonRefreshLayout refreshLayout;

  private FragmentOrderBinding(@NonNull CommonRefreshLayout rootView,
      @NonNull CommonRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CommonRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds; without this check, a null root would produce a
    // binding with null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a CommonRefreshLayout.
    CommonRefreshLayout refreshLayout = (CommonRefreshLayout) rootView;

    return new FragmentOrderBinding((CommonRefreshLayout) rootView, refreshLayout);
  }
}
