/*
 * Binds the act_accessory_pay_result layout's image and text views to final fields, using the same
 * inflate-then-bind path. inflate builds the tree from the layout resource, optionally adds it to
 * a parent, and passes the root to bind, which looks up the children by id. A binding is returned
 * only when all lookups succeed; otherwise bind throws a NullPointerException with the resource
 * name of the first missing id.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class ActAccessoryPayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayResult;

  @NonNull
  public final RTextView tvOrderCenter;

  @NonNull
  public final RTextView tvOrderDetail;

  @NonNull
  public final TextView tvPayResult;

  private ActAccessoryPayResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPayResult, @NonNull RTextView tvOrderCenter,
      @NonNull RTextView tvOrderDetail, @NonNull TextView tvPayResult) {
    this.rootView = rootView;
    this.ivPayResult = ivPayResult;
    this.tvOrderCenter = tvOrderCenter;
    this.tvOrderDetail = tvOrderDetail;
    this.tvPayResult = tvPayResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAccessoryPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccessoryPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the manual addView below is the only
    // attach, and parent must be non-null when it runs.
    View root = inflater.inflate(R.layout.act_accessory_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccessoryPayResultBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookup order is ivPayResult, tvOrderCenter, tvOrderDetail, tvPayResult; a later view is
    // checked only if every earlier one was found.
    missingId: {
      id = R.id.ivPayResult;
      ImageView ivPayResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPayResult == null) {
        break missingId;
      }

      id = R.id.tvOrderCenter;
      RTextView tvOrderCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCenter == null) {
        break missingId;
      }

      id = R.id.tvOrderDetail;
      RTextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      id = R.id.tvPayResult;
      TextView tvPayResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResult == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActAccessoryPayResultBinding((LinearLayout) rootView, ivPayResult, tvOrderCenter,
          tvOrderDetail, tvPayResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
