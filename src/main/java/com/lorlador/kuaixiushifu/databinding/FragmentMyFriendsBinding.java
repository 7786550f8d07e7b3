/*
 * Binds the fragment_my_friends layout, whose LinearLayout root must contain a CommonRefreshLayout
 * under R.id.refreshLayout. inflate and bind work as they do for the mine binding, but with one
 * lookup.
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

public final class FragmentMyFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  private FragmentMyFriendsBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike FragmentMineBinding, the ID is written into id only on the failure path, since with
      // one lookup there is no earlier ID to track.
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }
      // Requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentMyFriendsBinding((LinearLayout) rootView, refreshLayout);
    }
    // The message names the missing ID by its full resource name, for example one ending in
    // id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
