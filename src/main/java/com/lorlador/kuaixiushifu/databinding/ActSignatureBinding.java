/*
 * Collects the signature layout's views under a ConstraintLayout root: an ImageView, a
 * LinearLayout, a SignaturePad and three RTextViews. Both inflate methods inflate the layout and
 * pass the root to bind. bind looks up the six children by ID and returns the binding only when
 * all are found; otherwise it throws, naming the first missing ID.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class ActSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSignBottom;

  /**
   * Typed as the library's SignaturePad, so its methods are available to callers without a cast.
   */
  @NonNull
  public final SignaturePad signaturePad;

  /**
   * tvCancel, tvResetSign and tvSaveSign share the RTextView type. The constructor call in bind
   * must keep their order, or the fields would be crossed without any compile error.
   */
  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvResetSign;

  @NonNull
  public final RTextView tvSaveSign;

  private ActSignatureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llSignBottom, @NonNull SignaturePad signaturePad,
      @NonNull RTextView tvCancel, @NonNull RTextView tvResetSign, @NonNull RTextView tvSaveSign) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llSignBottom = llSignBottom;
    this.signaturePad = signaturePad;
    this.tvCancel = tvCancel;
    this.tvResetSign = tvResetSign;
    this.tvSaveSign = tvSaveSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned and bound; when attaching is
    // requested, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.act_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSignatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first absent view; later views are not
      // checked.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_sign_bottom;
      LinearLayout llSignBottom = ViewBindings.findChildViewById(rootView, id);
      if (llSignBottom == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_reset_sign;
      RTextView tvResetSign = ViewBindings.findChildViewById(rootView, id);
      if (tvResetSign == null) {
        break missingId;
      }

      id = R.id.tv_save_sign;
      RTextView tvSaveSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSign == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all six lookups succeed.
      return new ActSignatureBinding((ConstraintLayout) rootView, ivClose, llSignBottom,
          signaturePad, tvCancel, tvResetSign, tvSaveSign);
    }
    // id still names the lookup that failed. For example, it is R.id.tv_reset_sign when that view
    // is absent but the four before it exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
