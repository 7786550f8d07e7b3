/*
 * Holds typed references to the ten required child views of the act_login layout (two EditTexts,
 * two ImageViews, two linear layouts, a MyToolbar and three text views) beside its RelativeLayout
 * root. inflate builds the view tree and passes it to bind. bind resolves each child by ID in a
 * fixed order and either returns a fully populated binding or throws, so a binding object never
 * holds a null field. Callers reach the views through the public final fields and the root through
 * getRoot.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;

public final class ActLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RLinearLayout llLogin;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final RTextView tvLogin;

  @NonNull
  public final TextView tvPrivatePolicy;

  @NonNull
  public final TextView tvUserProtocol;

  /**
   * The constructor is private, so bind is the only way in. It stores the views as passed without
   * checking them and relies on bind's null checks.
   */
  private ActLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etPwd, @NonNull ImageView ivCheck, @NonNull ImageView ivTop,
      @NonNull RLinearLayout llLogin, @NonNull LinearLayout llPrivate, @NonNull MyToolbar toolbar,
      @NonNull RTextView tvLogin, @NonNull TextView tvPrivatePolicy,
      @NonNull TextView tvUserProtocol) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivCheck = ivCheck;
    this.ivTop = ivTop;
    this.llLogin = llLogin;
    this.llPrivate = llPrivate;
    this.toolbar = toolbar;
    this.tvLogin = tvLogin;
    this.tvPrivatePolicy = tvPrivatePolicy;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so the error names the first missing view. If etPwd and tvLogin are
   * both absent, the block is left at etPwd and the message ends with its resource name. tvLogin
   * is not reported until the layout is fixed and bind runs again.
   */
  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llLogin;
      RLinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.llPrivate;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      RTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPrivatePolicy;
      TextView tvPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivatePolicy == null) {
        break missingId;
      }

      id = R.id.tvUserProtocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // The root cast is not checked against the layout, so a root that is not a RelativeLayout
      // throws ClassCastException here, after all the child lookups have succeeded.
      return new ActLoginBinding((RelativeLayout) rootView, etPhone, etPwd, ivCheck, ivTop, llLogin,
          llPrivate, toolbar, tvLogin, tvPrivatePolicy, tvUserProtocol);
    }
    // The label and this local can both be named missingId because Java keeps labels in their own
    // namespace. getResourceName turns the int ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
