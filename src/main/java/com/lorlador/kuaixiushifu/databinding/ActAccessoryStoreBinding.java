/*
 * Binds the act_accessory_store layout, whose LinearLayout root must contain a CommonRefreshLayout
 * with id refreshLayout. inflate builds the tree and optionally attaches it, then bind looks that
 * view up. If it is absent, bind throws a NullPointerException naming the id instead of returning
 * a binding.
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

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;

public final class ActAccessoryStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  private ActAccessoryStoreBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAccessoryStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccessoryStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the root is added to parent only below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.act_accessory_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccessoryStoreBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // With a single lookup, reaching this line means refreshLayout was found and rootView only
      // has to pass the LinearLayout cast.
      return new ActAccessoryStoreBinding((LinearLayout) rootView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
