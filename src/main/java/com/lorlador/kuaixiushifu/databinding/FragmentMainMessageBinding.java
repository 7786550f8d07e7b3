/*
 * Inflates the fragment_main_message layout and binds its refresh layout to a typed field. Both
 * inflate overloads end in bind, which finds the view by id under the given root and either builds
 * the binding or throws with the missing id's resource name. The root is cast to LinearLayout, so
 * the layout's top element must be one.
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

/**
 * Binding for fragment_main_message (message list), whose only required view is the refresh layout.
 */
public final class FragmentMainMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  private FragmentMainMessageBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMainMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards, so the root passed to bind
    // is the layout's own top view and never the parent. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMessageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with its id set, which leads to the
    // exception. Success returns from inside the block.
    missingId: {
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }
      return new FragmentMainMessageBinding((LinearLayout) rootView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
