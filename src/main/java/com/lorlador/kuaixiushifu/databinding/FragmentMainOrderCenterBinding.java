/*
 * Binds the fragment_main_order_center layout, exposing a RelativeLayout toolbar row, a
 * SlidingTabLayout, a TextView and a MyViewPager. inflate creates the root with attach left false,
 * adds it to the parent only on request, and passes it to bind, which fails with the first missing
 * id or returns a binding holding all four views.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyViewPager;

public final class FragmentMainOrderCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other fields, final and non-null once a binding exists, since bind never constructs
   * one with a missing view.
   */
  @NonNull
  public final RelativeLayout relToolbar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvCouponList;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Private; bind is the single creator.
   */
  private FragmentMainOrderCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relToolbar, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvCouponList, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.relToolbar = relToolbar;
    this.tabLayout = tabLayout;
    this.tvCouponList = tvCouponList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainOrderCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned root is this layout and not the parent; passing a parent
    // still lets its type shape the root's layout params.
    View root = inflater.inflate(R.layout.fragment_main_order_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainOrderCenterBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with one success exit: each null lookup breaks to the throw below, skipping
    // the rest.
    missingId: {
      id = R.id.rel_toolbar;
      RelativeLayout relToolbar = ViewBindings.findChildViewById(rootView, id);
      if (relToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_list;
      TextView tvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponList == null) {
        break missingId;
      }

      // Last check; if tabLayout and viewPager are both missing, the break at tabLayout reports
      // R.id.tabLayout and this line is never reached.
      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root passed to bind is a LinearLayout.
      return new FragmentMainOrderCenterBinding((LinearLayout) rootView, relToolbar, tabLayout,
          tvCouponList, viewPager);
    }
    // Converts the numeric id to a package:id/entry name for the message, so the failure names the
    // view, for example ending in ":id/tv_coupon_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
