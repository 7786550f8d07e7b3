/*
 * Binds layout act_income_code, a LinearLayout root holding a RelativeLayout, a SlidingTabLayout
 * and a MyViewPager, to public fields. inflate builds the tree and passes its root to bind, which
 * resolves the three children in order and only then calls the private constructor. The class does
 * not link the tab layout to the pager; callers do that through the fields.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyViewPager;

public final class ActIncomeCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llTab;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Stores its arguments unchanged. Since only bind can call it, and bind passes only views it
   * found, every field is non-null.
   */
  private ActIncomeCodeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout llTab,
      @NonNull SlidingTabLayout tabLayout, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.llTab = llTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActIncomeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActIncomeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_income_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, bind receives the inflated root itself and never the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActIncomeCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // ll_tab is checked before its siblings, so if both ll_tab and tabLayout are missing, the
      // message names ll_tab.
      id = R.id.ll_tab;
      RelativeLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ActIncomeCodeBinding((LinearLayout) rootView, llTab, tabLayout, viewPager);
    }
    // Example: when viewPager is the lookup that failed, the message carries its package-qualified
    // name, ending in "id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
