/*
 * View binding for fragment_master_code holding an ImageView, a CommonRefreshLayout and a nested
 * LayoutAmountTitleHeadBinding under a LinearLayout root. bind finds the head view first, wraps it
 * with LayoutAmountTitleHeadBinding.bind, then finds the other two; the first missing view stops
 * binding with NullPointerException.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;

/**
 * Binds fragment_master_code: the master's receipt QR code above the incoming list. The head
 * field is a nested LayoutAmountTitleHeadBinding rather than a plain view.
 */
public final class FragmentMasterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAmountTitleHeadBinding head;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  private FragmentMasterCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAmountTitleHeadBinding head, @NonNull ImageView ivCode,
      @NonNull CommonRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.head = head;
    this.ivCode = ivCode;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while the root is inflated detached; addView attaches
    // it and throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_master_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterCodeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.head;
      // Fetched as a plain View; the nested binding class is what turns it into the head field.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before ivCode and refreshLayout
      // are looked up, and does not go through this method's missing-id message.
      LayoutAmountTitleHeadBinding headBinding = LayoutAmountTitleHeadBinding.bind(head);

      id = R.id.ivCode;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The field receives the nested binding, not the head view; the root cast still requires a
      // LinearLayout root.
      return new FragmentMasterCodeBinding((LinearLayout) rootView, headBinding, ivCode,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
