/*
 * Wraps the fragment_repair_order_tab layout, exposing its search field, clear and search icons,
 * tab row, SlidingTabLayout and MyViewPager as typed fields. inflate creates the tree and
 * delegates to bind, which checks each required child by id in a fixed order and throws on the
 * first one absent. A binding only exists once all six children resolve, and its references never
 * change afterwards.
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

public final class FragmentRepairOrderTabBinding implements ViewBinding {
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
   * Reached only from bind, which has already null-checked every argument.
   */
  private FragmentRepairOrderTabBinding(@NonNull LinearLayout rootView,
      @NonNull REditText etSearch, @NonNull ImageView ivClearText, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout relTab, @NonNull SlidingTabLayout tabLayout,
      @NonNull MyViewPager viewPager) {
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
  public static FragmentRepairOrderTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepairOrderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout parameters; addView then
    // attaches only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_repair_order_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairOrderTabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each failed lookup leaves id pointing at that view, e.g. with et_search and iv_clear_text
    // present but iv_search missing, the thrown message names iv_search and rel_tab, tabLayout and
    // viewPager are skipped.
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

      // tabLayout and viewPager are bound separately; linking them is left to the code using this
      // binding.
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

      return new FragmentRepairOrderTabBinding((LinearLayout) rootView, etSearch, ivClearText,
          ivSearch, relTab, tabLayout, viewPager);
    }
    // Converts the last id tried into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
