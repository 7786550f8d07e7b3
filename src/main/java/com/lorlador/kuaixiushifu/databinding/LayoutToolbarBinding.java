/*
 * Gives typed access to the toolbar's four text views: left, left title, right and title. inflate
 * requires a parent, inflates the layout's children straight into it and then binds that same
 * parent, so getRoot returns the parent. bind checks the views in a fixed order and throws on the
 * first one that is absent.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;

/**
 * Binds layout_toolbar, a merge layout inflated into MyToolbar. The root is the parent the
 * layout was merged into.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private LayoutToolbarBinding(@NonNull View rootView, @NonNull TextView tvLeft,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, which is why bind
    // receives parent instead of the inflater's return value.
    inflater.inflate(R.layout.layout_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // id is assigned before every lookup, so after a break it still holds the id that failed. With
    // tvLeft and tvLeftTitle found and tvRight missing, the message names tvRight.
    missingId: {
      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvLeftTitle;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBinding(rootView, tvLeft, tvLeftTitle, tvRight, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
