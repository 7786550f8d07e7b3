/*
 * View binding for act_accessory_order that finds a SlidingTabLayout and a MyViewPager below the
 * LinearLayout root and exposes them as final fields. Both inflate overloads end in bind, which is
 * the only place lookups happen; the one-argument form passes no parent.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyViewPager;

/**
 * Binds act_accessory_order: the order status tabs and their pager under a LinearLayout root.
 */
public final class ActAccessoryOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final MyViewPager viewPager;

  private ActAccessoryOrderBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAccessoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccessoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_accessory_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccessoryOrderBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tabLayout;
      // The generic return is cast to the declared type, so a view with this id but of another
      // class throws ClassCastException here.
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActAccessoryOrderBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message; the
    // failure is an unchecked NullPointerException, not a dedicated type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
