/*
 * Binds the activity_router layout, whose root is itself a FrameLayout, exposed both as the root
 * and as flContainer. bind performs no ID lookup at all; it only null-checks and casts the view it
 * is given.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlador.kuaixiushifu.R;

public final class ActivityRouterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, not a child; see bind.
   */
  @NonNull
  public final FrameLayout flContainer;

  private ActivityRouterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_router, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouterBinding bind(@NonNull View rootView) {
    // The only validation this bind performs; a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as the container, so both constructor arguments below are the same
    // FrameLayout; a root of any other type throws ClassCastException here.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new ActivityRouterBinding((FrameLayout) rootView, flContainer);
  }
}
