/*
 * Binds the act_web layout, whose root is a LinearLayout, to five child views: a LoadingImageView,
 * a RelativeLayout, a MyToolbar, an RTextView and a CommonWebView. bind resolves them by ID in a
 * fixed order and builds the binding only when all five exist. Otherwise it throws, naming the
 * first missing view. The inflate overloads are thin wrappers that end in bind.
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

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.widget.loading.LoadingImageView;
import com.lorlador.kuaixiushifu.widget.webview.CommonWebView;

public final class ActWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingImageView loadingView;

  /**
   * The field name is the camel-case form of the rel_gift_buy ID used in bind.
   */
  @NonNull
  public final RelativeLayout relGiftBuy;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final RTextView tvGiftBuy;

  @NonNull
  public final CommonWebView webView;

  private ActWebBinding(@NonNull LinearLayout rootView, @NonNull LoadingImageView loadingView,
      @NonNull RelativeLayout relGiftBuy, @NonNull MyToolbar toolbar, @NonNull RTextView tvGiftBuy,
      @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.relGiftBuy = relGiftBuy;
    this.toolbar = toolbar;
    this.tvGiftBuy = tvGiftBuy;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is deferred to the flag check below; passing the parent here only shapes the
    // layout parameters.
    View root = inflater.inflate(R.layout.act_web, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWebBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loadingView;
      LoadingImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Unlike the other IDs here, this one uses underscores, while the field and local are named
      // relGiftBuy.
      id = R.id.rel_gift_buy;
      RelativeLayout relGiftBuy = ViewBindings.findChildViewById(rootView, id);
      if (relGiftBuy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGiftBuy;
      RTextView tvGiftBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBuy == null) {
        break missingId;
      }

      id = R.id.webView;
      // The web view is checked last, so it is reported only when the four earlier views all
      // exist.
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ActWebBinding((LinearLayout) rootView, loadingView, relGiftBuy, toolbar, tvGiftBuy,
          webView);
    }
    // The name comes from whichever ID was set last before the break, such as rel_gift_buy if that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
