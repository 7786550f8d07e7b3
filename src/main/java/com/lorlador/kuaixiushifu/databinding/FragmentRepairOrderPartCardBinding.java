/*
 * Holds typed references to the three named views of the fragment_repair_order_part_card layout,
 * whose root is a LinearLayout: a CommonRefreshLayout, an RTextView and a BoldTextView. bind looks
 * them up in that order and throws a NullPointerException naming the first missing id. inflate
 * inflates the layout and passes its root to bind.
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

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class FragmentRepairOrderPartCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final RTextView tvConfirmOrder;

  @NonNull
  public final BoldTextView tvTotalPrice;

  /**
   * Reached only from bind once all three views are found; it only stores the references.
   */
  private FragmentRepairOrderPartCardBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRefreshLayout refreshLayout, @NonNull RTextView tvConfirmOrder,
      @NonNull BoldTextView tvTotalPrice) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tvConfirmOrder = tvConfirmOrder;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepairOrderPartCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepairOrderPartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's LinearLayout root;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_repair_order_part_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairOrderPartCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This id is snake_case, while the other two lookups here use camelCase ids.
      id = R.id.tv_confirm_order;
      RTextView tvConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOrder == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      BoldTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even when all three
      // views were found.
      return new FragmentRepairOrderPartCardBinding((LinearLayout) rootView, refreshLayout,
          tvConfirmOrder, tvTotalPrice);
    }
    // id still holds the first id whose lookup returned null; for example, if refreshLayout is
    // missing, the message ends with id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
