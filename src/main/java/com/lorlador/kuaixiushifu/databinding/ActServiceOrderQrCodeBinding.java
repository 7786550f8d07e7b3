/*
 * Wraps the QR code layout's LinearLayout root and its single ImageView, so callers can reach both
 * without ID lookups. Both inflate paths end in bind. bind returns the binding only when the
 * ImageView exists and otherwise throws with that view's resource name.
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

public final class ActServiceOrderQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCode;

  private ActServiceOrderQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCode) {
    this.rootView = rootView;
    this.ivCode = ivCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActServiceOrderQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActServiceOrderQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root. Attaching, when requested,
    // happens next through addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.act_service_order_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActServiceOrderQrCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.ivCode;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ActServiceOrderQrCodeBinding((LinearLayout) rootView, ivCode);
    }
    // With a single lookup, id can only be R.id.ivCode here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
