/*
 * Binds the views of the fragment_accessory_detail layout to typed, non-null fields so callers can
 * reach them without repeated lookups. A caller either calls inflate, which inflates the layout
 * and passes its root to bind, or calls bind directly on a view already inflated from that layout.
 * bind looks up eighteen child ids in a fixed order. Only when every one is found does it pass
 * them, with the root, to the private constructor; otherwise it throws, naming the first id that
 * is absent. getRoot then returns that same root view for the caller to display.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.text.BoldRTextView;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;
import com.youth.banner.Banner;

public final class FragmentAccessoryDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its ConstraintLayout type comes from the cast
   * in bind, so bind fails with ClassCastException when given a root of another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, so it points at the same
   * view for the life of the binding.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RConstraintLayout clAccessoryInfo;

  @NonNull
  public final RelativeLayout clBottom;

  @NonNull
  public final RConstraintLayout clSku;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvSku;

  @NonNull
  public final TextView tvAccessoryIntroduction;

  @NonNull
  public final BoldTextView tvAccessoryPrice;

  @NonNull
  public final BoldTextView tvAccessoryPriceUnit;

  @NonNull
  public final BoldTextView tvAccessoryTitle;

  @NonNull
  public final RTextView tvBannerIndicator;

  /**
   * Declared as ImageView. bind assigns the lookup for tv_cart to this type, so the view with that
   * id must be an ImageView or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView tvCart;

  @NonNull
  public final RTextView tvCartCount;

  @NonNull
  public final BoldRTextView tvCommit;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvSkuSelect;

  @NonNull
  public final View viewCart;

  @NonNull
  public final View viewSku;

  private FragmentAccessoryDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull RConstraintLayout clAccessoryInfo, @NonNull RelativeLayout clBottom,
      @NonNull RConstraintLayout clSku, @NonNull RecyclerView rvImage, @NonNull RecyclerView rvSku,
      @NonNull TextView tvAccessoryIntroduction, @NonNull BoldTextView tvAccessoryPrice,
      @NonNull BoldTextView tvAccessoryPriceUnit, @NonNull BoldTextView tvAccessoryTitle,
      @NonNull RTextView tvBannerIndicator, @NonNull ImageView tvCart,
      @NonNull RTextView tvCartCount, @NonNull BoldRTextView tvCommit, @NonNull TextView tvSku,
      @NonNull TextView tvSkuSelect, @NonNull View viewCart, @NonNull View viewSku) {
    this.rootView = rootView;
    this.banner = banner;
    this.clAccessoryInfo = clAccessoryInfo;
    this.clBottom = clBottom;
    this.clSku = clSku;
    this.rvImage = rvImage;
    this.rvSku = rvSku;
    this.tvAccessoryIntroduction = tvAccessoryIntroduction;
    this.tvAccessoryPrice = tvAccessoryPrice;
    this.tvAccessoryPriceUnit = tvAccessoryPriceUnit;
    this.tvAccessoryTitle = tvAccessoryTitle;
    this.tvBannerIndicator = tvBannerIndicator;
    this.tvCart = tvCart;
    this.tvCartCount = tvCartCount;
    this.tvCommit = tvCommit;
    this.tvSku = tvSku;
    this.tvSkuSelect = tvSkuSelect;
    this.viewCart = viewCart;
    this.viewSku = viewSku;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, the same object on every call. When built through
    // inflate, this is the layout root and never the parent.
    return rootView;
  }

  @NonNull
  public static FragmentAccessoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_* attributes on the layout root, so the
    // returned root has no layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. That way LayoutInflater returns the layout root
    // rather than the parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_accessory_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it. The view is
    // added before bind runs, so if an id is missing, the exception is thrown with the view
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessoryDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. If both banner and view_sku are
      // absent, id still holds R.id.banner at the first break, so banner is the one named.
      id = R.id.banner;
      // Each findChildViewById call searches below rootView, and its result is cast to the
      // declared local type.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_accessory_info;
      RConstraintLayout clAccessoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAccessoryInfo == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      RelativeLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_sku;
      RConstraintLayout clSku = ViewBindings.findChildViewById(rootView, id);
      if (clSku == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rvSku;
      RecyclerView rvSku = ViewBindings.findChildViewById(rootView, id);
      if (rvSku == null) {
        break missingId;
      }

      id = R.id.tv_accessory_introduction;
      TextView tvAccessoryIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessoryIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_accessory_price;
      BoldTextView tvAccessoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessoryPrice == null) {
        break missingId;
      }

      id = R.id.tv_accessory_price_unit;
      BoldTextView tvAccessoryPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessoryPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_accessory_title;
      BoldTextView tvAccessoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_indicator;
      RTextView tvBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_cart;
      ImageView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tv_cart_count;
      RTextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      BoldRTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_sku_select;
      TextView tvSkuSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuSelect == null) {
        break missingId;
      }

      id = R.id.view_cart;
      View viewCart = ViewBindings.findChildViewById(rootView, id);
      if (viewCart == null) {
        break missingId;
      }

      id = R.id.view_sku;
      View viewSku = ViewBindings.findChildViewById(rootView, id);
      if (viewSku == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast of rootView happens here, after
      // the lookups, so a root of the wrong type that still contains every id fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentAccessoryDetailBinding((ConstraintLayout) rootView, banner,
          clAccessoryInfo, clBottom, clSku, rvImage, rvSku, tvAccessoryIntroduction,
          tvAccessoryPrice, tvAccessoryPriceUnit, tvAccessoryTitle, tvBannerIndicator, tvCart,
          tvCartCount, tvCommit, tvSku, tvSkuSelect, viewCart, viewSku);
    }
    // getResourceName yields the package:type/entry form; with banner missing, the message ends in
    // "com.lorlador.kuaixiushifu:id/banner". If id is not a known resource, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here is caught, so this exception reaches whoever called bind or inflate; its
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
