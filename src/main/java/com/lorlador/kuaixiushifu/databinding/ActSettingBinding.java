/*
 * Holds typed references to the settings layout's eleven LinearLayout rows under a LinearLayout
 * root, so callers can reach each row without ID lookups. The inflate methods inflate the layout
 * and delegate to bind, and bind also accepts a root inflated elsewhere. bind resolves all eleven
 * rows by ID in a fixed order and builds the object only if every one is present. Otherwise it
 * throws a NullPointerException naming the first ID it could not find.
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

import com.lorlador.kuaixiushifu.R;

public final class ActSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same LinearLayout type that bind casts the
   * root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llAccessoryUseAnalysis;

  @NonNull
  public final LinearLayout llAccountRemove;

  @NonNull
  public final LinearLayout llAddressManage;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llCheckVersion;

  @NonNull
  public final LinearLayout llContactService;

  @NonNull
  public final LinearLayout llPrivatePolicy;

  @NonNull
  public final LinearLayout llSignIn;

  @NonNull
  public final LinearLayout llThirdSdk;

  @NonNull
  public final LinearLayout llUserProtocol;

  /**
   * The argument order must match the call at the end of bind. All eleven rows share the
   * LinearLayout type, so a swapped pair would still compile but would wire rows to the wrong
   * fields.
   */
  private ActSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAboutUs,
      @NonNull LinearLayout llAccessoryUseAnalysis, @NonNull LinearLayout llAccountRemove,
      @NonNull LinearLayout llAddressManage, @NonNull LinearLayout llChangePassword,
      @NonNull LinearLayout llCheckVersion, @NonNull LinearLayout llContactService,
      @NonNull LinearLayout llPrivatePolicy, @NonNull LinearLayout llSignIn,
      @NonNull LinearLayout llThirdSdk, @NonNull LinearLayout llUserProtocol) {
    this.rootView = rootView;
    this.llAboutUs = llAboutUs;
    this.llAccessoryUseAnalysis = llAccessoryUseAnalysis;
    this.llAccountRemove = llAccountRemove;
    this.llAddressManage = llAddressManage;
    this.llChangePassword = llChangePassword;
    this.llCheckVersion = llCheckVersion;
    this.llContactService = llContactService;
    this.llPrivatePolicy = llPrivatePolicy;
    this.llSignIn = llSignIn;
    this.llThirdSdk = llThirdSdk;
    this.llUserProtocol = llUserProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the root without container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root itself, not the parent, reaches bind; addView
    // attaches it afterwards only when asked.
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id names the view that was missing.
      // Keep that order when adding a row.
      id = R.id.llAboutUs;
      // This returns null when no descendant of the root carries the ID, which sends control to
      // the throw after the block.
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.llAccessoryUseAnalysis;
      LinearLayout llAccessoryUseAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llAccessoryUseAnalysis == null) {
        break missingId;
      }

      id = R.id.llAccountRemove;
      LinearLayout llAccountRemove = ViewBindings.findChildViewById(rootView, id);
      if (llAccountRemove == null) {
        break missingId;
      }

      id = R.id.llAddressManage;
      LinearLayout llAddressManage = ViewBindings.findChildViewById(rootView, id);
      if (llAddressManage == null) {
        break missingId;
      }

      id = R.id.llChangePassword;
      LinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.llCheckVersion;
      LinearLayout llCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (llCheckVersion == null) {
        break missingId;
      }

      id = R.id.llContactService;
      LinearLayout llContactService = ViewBindings.findChildViewById(rootView, id);
      if (llContactService == null) {
        break missingId;
      }

      id = R.id.llPrivatePolicy;
      LinearLayout llPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivatePolicy == null) {
        break missingId;
      }

      id = R.id.llSignIn;
      LinearLayout llSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.llThirdSdk;
      LinearLayout llThirdSdk = ViewBindings.findChildViewById(rootView, id);
      if (llThirdSdk == null) {
        break missingId;
      }

      id = R.id.llUserProtocol;
      LinearLayout llUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llUserProtocol == null) {
        break missingId;
      }

      // This is a positional call into the constructor. Every argument is a LinearLayout, so the
      // compiler cannot catch a reordering.
      return new ActSettingBinding((LinearLayout) rootView, llAboutUs, llAccessoryUseAnalysis,
          llAccountRemove, llAddressManage, llChangePassword, llCheckVersion, llContactService,
          llPrivatePolicy, llSignIn, llThirdSdk, llUserProtocol);
    }
    // For example, if the layout lacks llSignIn, the first eight lookups pass and id is
    // R.id.llSignIn when the block breaks, so its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
