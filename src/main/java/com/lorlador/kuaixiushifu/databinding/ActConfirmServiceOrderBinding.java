/*
 * Binds the views of layout act_confirm_service_order, whose root is a LinearLayout, to public
 * fields: an REditText, a nested LinearLayout, a RecyclerView, an RTextView and a TextView.
 * inflate creates the tree, either detached or added to a given parent, and then delegates to
 * bind. bind is the only path that resolves the children and calls the private constructor. Any
 * absent child makes bind throw rather than return a partly filled instance.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class ActConfirmServiceOrderBinding implements ViewBinding {
  /**
   * Holds the view object that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etPrice;

  @NonNull
  public final LinearLayout llStatistics;

  /**
   * This class sets no adapter or layout manager on the RecyclerView, so whoever uses the binding
   * must attach both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView tvCreateCode;

  @NonNull
  public final TextView tvServiceCount;

  private ActConfirmServiceOrderBinding(@NonNull LinearLayout rootView, @NonNull REditText etPrice,
      @NonNull LinearLayout llStatistics, @NonNull RecyclerView recyclerView,
      @NonNull RTextView tvCreateCode, @NonNull TextView tvServiceCount) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.llStatistics = llStatistics;
    this.recyclerView = recyclerView;
    this.tvCreateCode = tvCreateCode;
    this.tvServiceCount = tvServiceCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActConfirmServiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The returned root has no parent and must be added or
    // set as content by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActConfirmServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The root is
    // added below, which keeps root pointing at the layout's own root view.
    View root = inflater.inflate(R.layout.act_confirm_service_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActConfirmServiceOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // id is assigned before each search so that, after a break, the code below names the exact
      // view that was missing. etPrice is checked first and tvServiceCount last.
      id = R.id.etPrice;
      REditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.llStatistics;
      LinearLayout llStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llStatistics == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCreateCode;
      RTextView tvCreateCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCode == null) {
        break missingId;
      }

      id = R.id.tvServiceCount;
      TextView tvServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCount == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root element is a LinearLayout or a subclass of
      // it.
      return new ActConfirmServiceOrderBinding((LinearLayout) rootView, etPrice, llStatistics,
          recyclerView, tvCreateCode, tvServiceCount);
    }
    // Example: if recyclerView is absent, id is R.id.recyclerView and the thrown message ends in
    // "id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
