/*
 * Binds the act_version_update layout, rooted in a FrameLayout, to three typed fields: two
 * RTextViews and a plain TextView. bind looks the three up in a fixed order and returns only if
 * all of them exist. The first absent one stops the search, and its ID becomes the exception
 * message. Every field is final, so an instance does not change after construction.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class ActVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final RTextView tvOk;

  private ActVersionUpdateBinding(@NonNull FrameLayout rootView, @NonNull RTextView tvCancel,
      @NonNull TextView tvMessage, @NonNull RTextView tvOk) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVersionUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is tvCancel, tvMessage, tvOk; if tvCancel and tvOk were both absent, only
      // tvCancel would be reported.
      id = R.id.tvCancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOk;
      RTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a FrameLayout or the cast
      // throws.
      return new ActVersionUpdateBinding((FrameLayout) rootView, tvCancel, tvMessage, tvOk);
    }
    // id still holds the value set just before the failed lookup, so the name matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
