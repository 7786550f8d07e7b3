/*
 * Binds act_repair_order_detail, a LinearLayout root holding a SlidingTabLayout, a MyToolbar and a
 * MyViewPager, so code can reach the three through fields. inflate builds the tree detached,
 * optionally adds it to a parent, and then calls bind. bind looks up each ID in order and builds
 * the instance only when all three are present. It holds references only and sets no adapter or
 * listener, so any link between tabLayout and viewPager is left to the caller.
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
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.widget.MyViewPager;

public final class ActRepairOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Private, so instances come only from bind after all three lookups have returned non-null
   * views.
   */
  private ActRepairOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull MyToolbar toolbar,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRepairOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRepairOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself. The manual addView
    // below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_repair_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRepairOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // The order tabLayout, toolbar, viewPager decides which ID is reported. With both toolbar and
    // viewPager missing, the break happens at toolbar, so only toolbar is named.
    missingId: {
      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a wrong root type shows up
      // as ClassCastException rather than the missing-view error.
      return new ActRepairOrderDetailBinding((LinearLayout) rootView, tabLayout, toolbar,
          viewPager);
    }
    // id holds the last ID assigned before the break, which is the first one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
