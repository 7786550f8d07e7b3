/*
 * Binds the fragment_home_accessory layout, exposing a toolbar row, a SlidingTabLayout, a
 * MultiStateView, a MyViewPager and the image and RTextView widgets around them. Both inflate
 * overloads produce a root the inflater has not attached and pass it to bind. bind requires each
 * id to resolve to a view of the declared class; it returns a binding holding all of them, or
 * throws a NullPointerException that names the first id not found.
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
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MultiStateView;
import com.lorlador.kuaixiushifu.widget.MyViewPager;

public final class FragmentHomeAccessoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStyle;

  /**
   * Typed as RelativeLayout under the id llCart; the lookup fails with ClassCastException if the
   * layout puts a view of another class there.
   */
  @NonNull
  public final RelativeLayout llCart;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RelativeLayout relToolbar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * An ImageView despite the tv prefix; bind expects the view with id tv_cart to be an ImageView.
   */
  @NonNull
  public final ImageView tvCart;

  @NonNull
  public final RTextView tvSearch;

  /**
   * Holds the view with id tv_shop_count; like every field it is final and reflects only the view
   * found at bind time.
   */
  @NonNull
  public final RTextView tvShopCount;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Called only from bind, after all nine lookups have returned non-null views.
   */
  private FragmentHomeAccessoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStyle,
      @NonNull RelativeLayout llCart, @NonNull MultiStateView multiStateView,
      @NonNull RelativeLayout relToolbar, @NonNull SlidingTabLayout tabLayout,
      @NonNull ImageView tvCart, @NonNull RTextView tvSearch, @NonNull RTextView tvShopCount,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.ivStyle = ivStyle;
    this.llCart = llCart;
    this.multiStateView = multiStateView;
    this.relToolbar = relToolbar;
    this.tabLayout = tabLayout;
    this.tvCart = tvCart;
    this.tvSearch = tvSearch;
    this.tvShopCount = tvShopCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_accessory, parent, false);
    // Adding the view here, after inflation, keeps bind working on the layout root; a null parent
    // with attachToParent true throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAccessoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order; a root missing only viewPager gets through all eight earlier
      // lookups before breaking at the last.
      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.llCart;
      RelativeLayout llCart = ViewBindings.findChildViewById(rootView, id);
      if (llCart == null) {
        break missingId;
      }

      id = R.id.multiStateView;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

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

      id = R.id.tv_cart;
      ImageView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tv_search;
      RTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_shop_count;
      RTextView tvShopCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShopCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was handed a root of another
      // class.
      return new FragmentHomeAccessoryBinding((LinearLayout) rootView, ivStyle, llCart, multiStateView,
          relToolbar, tabLayout, tvCart, tvSearch, tvShopCount, viewPager);
    }
    // Turns the failing id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is not known to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
