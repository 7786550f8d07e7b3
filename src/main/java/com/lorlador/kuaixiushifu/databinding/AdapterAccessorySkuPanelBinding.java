/*
 * Binds the adapter_accessory_sku_panel layout, an RConstraintLayout root that holds a
 * FlowTagLayout and a BoldTextView from the app's own widget packages. The inflate overloads
 * inflate the layout and call bind, which looks up flowTagLayout and then tv_title. It throws a
 * NullPointerException naming the first of these it cannot find.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.flowtag.FlowTagLayout;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class AdapterAccessorySkuPanelBinding implements ViewBinding {
  /**
   * Typed as RConstraintLayout, so getRoot returns that type and bind's cast fails with a
   * ClassCastException for any other root.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final FlowTagLayout flowTagLayout;

  @NonNull
  public final BoldTextView tvTitle;

  private AdapterAccessorySkuPanelBinding(@NonNull RConstraintLayout rootView,
      @NonNull FlowTagLayout flowTagLayout, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.flowTagLayout = flowTagLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccessorySkuPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccessorySkuPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this root rather than parent. The root is added to
    // parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_accessory_sku_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccessorySkuPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported in the exception.
    int id;
    // When neither child exists, the message names flowTagLayout because it is checked first.
    missingId: {
      id = R.id.flowTagLayout;
      FlowTagLayout flowTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowTagLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterAccessorySkuPanelBinding((RConstraintLayout) rootView, flowTagLayout,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
