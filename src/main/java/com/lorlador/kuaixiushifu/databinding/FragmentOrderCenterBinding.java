/*
 * Holds typed references to the views of fragment_order_center, a LinearLayout root with six views
 * found by id: an REditText, two ImageViews, a RelativeLayout, a SlidingTabLayout and a
 * MyViewPager. The inflate overloads produce the root and pass it to bind, which checks each
 * lookup in turn and builds the binding only when all six exist. Connecting the pager to the tab
 * layout, and any listeners, is left to the caller.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.ruffian.library.widget.REditText;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyViewPager;

public final class FragmentOrderCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etSearch;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout relTab;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Private, so the only instances are those bind builds after every view has been found.
   */
  private FragmentOrderCenterBinding(@NonNull LinearLayout rootView, @NonNull REditText etSearch,
      @NonNull ImageView ivClearText, @NonNull ImageView ivSearch, @NonNull RelativeLayout relTab,
      @NonNull SlidingTabLayout tabLayout, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClearText = ivClearText;
    this.ivSearch = ivSearch;
    this.relTab = relTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching happens through addView,
   * before bind, and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentOrderCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, starting with et_search and ending with viewPager. The entries
   * tabLayout and viewPager are camel case in the resource table, so a missing pager would be
   * reported as com.lorlador.kuaixiushifu:id/viewPager. Example: if rel_tab is absent, the first
   * three lookups succeed, id stays R.id.rel_tab, and tabLayout and viewPager are never looked up.
   */
  @NonNull
  public static FragmentOrderCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.et_search;
      REditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rel_tab;
      RelativeLayout relTab = ViewBindings.findChildViewById(rootView, id);
      if (relTab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; the cast to LinearLayout throws
      // ClassCastException if the root is another type.
      return new FragmentOrderCenterBinding((LinearLayout) rootView, etSearch, ivClearText, ivSearch,
          relTab, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the package:id/entry name, not the integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
