/*
 * Gives typed access to the four text views of the order-part head layout. The layout's children
 * are inflated directly into the given parent, so inflate needs a non-null parent and then runs
 * bind on that same parent, which makes the parent the binding's root. bind looks up the views one
 * at a time and stops at the first one it cannot find.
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
 * Binds layout_server_order_part_head, a merge layout inflated into ServiceOrderPartHeadView.
 * The root is the parent the layout was merged into.
 */
public final class LayoutServerOrderPartHeadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCompleteCount;

  @NonNull
  public final TextView tvGetMoreOrder;

  @NonNull
  public final TextView tvRepairCount;

  @NonNull
  public final TextView tvShowTip;

  private LayoutServerOrderPartHeadBinding(@NonNull View rootView,
      @NonNull TextView tvCompleteCount, @NonNull TextView tvGetMoreOrder,
      @NonNull TextView tvRepairCount, @NonNull TextView tvShowTip) {
    this.rootView = rootView;
    this.tvCompleteCount = tvCompleteCount;
    this.tvGetMoreOrder = tvGetMoreOrder;
    this.tvRepairCount = tvRepairCount;
    this.tvShowTip = tvShowTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServerOrderPartHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the children are
    // added to parent and the binding is built from parent rather than from a new view.
    inflater.inflate(R.layout.layout_server_order_part_head, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutServerOrderPartHeadBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // id is set before each search, so breaking out of this block leaves id naming the first
    // missing view. For example, if tvCompleteCount is found but tvGetMoreOrder is not, the error
    // names tvGetMoreOrder and the later lookups never run.
    missingId: {
      id = R.id.tvCompleteCount;
      TextView tvCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteCount == null) {
        break missingId;
      }

      id = R.id.tvGetMoreOrder;
      TextView tvGetMoreOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMoreOrder == null) {
        break missingId;
      }

      id = R.id.tvRepairCount;
      TextView tvRepairCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairCount == null) {
        break missingId;
      }

      id = R.id.tvShowTip;
      TextView tvShowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTip == null) {
        break missingId;
      }

      return new LayoutServerOrderPartHeadBinding(rootView, tvCompleteCount, tvGetMoreOrder,
          tvRepairCount, tvShowTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
