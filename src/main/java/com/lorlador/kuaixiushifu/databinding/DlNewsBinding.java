/*
 * Binds the dl_news layout's banner, card view and close image to typed fields on a
 * ConstraintLayout root. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and then call bind. bind builds the binding only after every
 * lookup succeeds and otherwise throws, naming the missing id.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;
import com.youth.banner.Banner;

public final class DlNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivClose;

  private DlNewsBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull CardView cardView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardView = cardView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller decides where
   * to attach it.
   */
  @NonNull
  public static DlNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can derive layout params; the addView below needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DlNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dl_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order banner, card_view, iv_close, so when several views are missing only
   * the first one is reported.
   */
  @NonNull
  public static DlNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding a view of another type
      // throws ClassCastException.
      return new DlNewsBinding((ConstraintLayout) rootView, banner, cardView, ivClose);
    }
    // id still holds the failed lookup's id because each assignment comes before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
