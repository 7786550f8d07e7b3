/*
 * Wraps the inflated refresh layout in a ViewBinding so that callers reach it through a typed
 * field. inflate builds the view from the layout resource and passes it to bind. bind casts the
 * root itself and stores that one object twice, as rootView and as refreshLayout. Callers that
 * already hold an inflated view can call bind directly.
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

/**
 * The refresh layout is the root of layout_refresh itself, so rootView and refreshLayout are the
 * same object and no child lookup is needed.
 */
public final class LayoutRefreshBinding implements ViewBinding {
  @NonNull
  private final CommonRefreshLayout rootView;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  private LayoutRefreshBinding(@NonNull CommonRefreshLayout rootView,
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
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the root itself rather than the
    // parent; when attaching is asked for, addView does it afterwards.
    View root = inflater.inflate(R.layout.layout_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a CommonRefreshLayout.
    CommonRefreshLayout refreshLayout = (CommonRefreshLayout) rootView;

    return new LayoutRefreshBinding((CommonRefreshLayout) rootView, refreshLayout);
  }
}
