/*
 * Holds typed references to the views of layout act_change_password, whose root is a LinearLayout
 * containing three EditText inputs, three TextView slots and one RTextView. Callers get an
 * instance either from inflate, which builds the view tree and hands its root to bind, or from
 * bind on a tree that already exists. bind resolves every child before it calls the constructor,
 * so an instance is never returned with only some of its views found. After that the instance only
 * stores references and never looks views up again.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class ActChangePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvConfirmPwdError;

  @NonNull
  public final TextView tvNewPwdError;

  @NonNull
  public final TextView tvOldPwdError;

  private ActChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etConfirmPwd,
      @NonNull EditText etOldPwd, @NonNull EditText etPwd, @NonNull RTextView tvConfirm,
      @NonNull TextView tvConfirmPwdError, @NonNull TextView tvNewPwdError,
      @NonNull TextView tvOldPwdError) {
    this.rootView = rootView;
    this.etConfirmPwd = etConfirmPwd;
    this.etOldPwd = etOldPwd;
    this.etPwd = etPwd;
    this.tvConfirm = tvConfirm;
    this.tvConfirmPwdError = tvConfirmPwdError;
    this.tvNewPwdError = tvNewPwdError;
    this.tvOldPwdError = tvOldPwdError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and stays
    // detached. Use the three-argument form to supply a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, and bind needs that root. A non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.act_change_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The lookups run in this fixed order, etConfirmPwd first and et_old_pwd second. If several
      // views are absent, only the earliest in this order is reported.
      id = R.id.etConfirmPwd;
      EditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvConfirmPwdError;
      TextView tvConfirmPwdError = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPwdError == null) {
        break missingId;
      }

      id = R.id.tvNewPwdError;
      TextView tvNewPwdError = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwdError == null) {
        break missingId;
      }

      id = R.id.tv_old_pwd_error;
      TextView tvOldPwdError = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPwdError == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActChangePasswordBinding((LinearLayout) rootView, etConfirmPwd, etOldPwd, etPwd,
          tvConfirm, tvConfirmPwdError, tvNewPwdError, tvOldPwdError);
    }
    // Example: if only et_old_pwd is absent, id still holds R.id.et_old_pwd. getResourceName then
    // yields the package-qualified name, so the message ends in "id/et_old_pwd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
