/*
 * Inflates or wraps the fragment_distribution_product layout and checks that it holds a
 * CommonRefreshLayout under the id refreshLayout, returning a binding that exposes it or throwing
 * when it is absent.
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

public final class FragmentDistributionProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view held; non-null in any built binding, since bind throws before construction
   * when the lookup fails.
   */
  @NonNull
  public final CommonRefreshLayout refreshLayout;

  private FragmentDistributionProductBinding(@NonNull LinearLayout rootView,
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
  public static FragmentDistributionProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistributionProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned root is the layout itself and not the parent; the
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_distribution_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistributionProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // With a single lookup the labeled block has one exit: success returns here, and a missing
      // refreshLayout is the only way to reach the throw.
      return new FragmentDistributionProductBinding((LinearLayout) rootView, refreshLayout);
    }
    // The message names the resource, ending in ":id/refreshLayout", rather than the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
