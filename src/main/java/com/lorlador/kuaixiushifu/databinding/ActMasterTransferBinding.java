/*
 * Binds the act_master_transfer layout to an object exposing the REditText etAmount, the RTextView
 * tvConfirm and the TextView tvUserInfo over a LinearLayout root. Callers get it from inflate,
 * which builds the tree and delegates to bind, or by calling bind directly on an existing view.
 * bind checks the three IDs in order and throws on the first one that is absent.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class ActMasterTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etAmount;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Only bind calls this constructor, after confirming each argument is non-null.
   */
  private ActMasterTransferBinding(@NonNull LinearLayout rootView, @NonNull REditText etAmount,
      @NonNull RTextView tvConfirm, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.tvConfirm = tvConfirm;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMasterTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMasterTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_master_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind needs the view at the layout's root, not a child of it, because the lookups search below
   * rootView and the result casts rootView itself to LinearLayout. If etAmount is present but
   * tvConfirm is missing, id holds R.id.tvConfirm when the block is left, so that name appears in
   * the message.
   */
  @NonNull
  public static ActMasterTransferBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.etAmount;
      REditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      return new ActMasterTransferBinding((LinearLayout) rootView, etAmount, tvConfirm, tvUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
