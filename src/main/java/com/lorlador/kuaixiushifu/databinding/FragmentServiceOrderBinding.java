/*
 * Wraps the fragment_service_order layout, exposing its banner, scan and info icons, auth row and
 * messages, online and offline radio buttons, refresh layout, toolbar and status texts as typed
 * fields. Construction follows one path: inflate builds the tree, bind looks up all fourteen
 * children in field order, and only a complete set reaches the private constructor. Each field is
 * final, so a binding refers to the same views for its whole life, and getRoot gives the
 * LinearLayout that hosts them.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentServiceOrderBinding implements ViewBinding {
  /**
   * bind casts the supplied view to LinearLayout before building the instance, so this type is a
   * requirement on the layout's root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Banner comes from an external library and is bound by id like every other field.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivAuthTip;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivServiceTypeDes;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final RadioButton rdoOffline;

  @NonNull
  public final RadioButton rdoOnline;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final RTextView tvAuth;

  @NonNull
  public final TextView tvAuthMessage;

  @NonNull
  public final RTextView tvOnline;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Fourteen children plus the root arrive here already null-checked by bind.
   */
  private FragmentServiceOrderBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageView ivAuthTip, @NonNull ImageView ivScan, @NonNull ImageView ivServiceTypeDes,
      @NonNull LinearLayout llAuth, @NonNull RadioButton rdoOffline, @NonNull RadioButton rdoOnline,
      @NonNull CommonRefreshLayout refreshLayout, @NonNull MyToolbar toolbar,
      @NonNull RTextView tvAuth, @NonNull TextView tvAuthMessage, @NonNull RTextView tvOnline,
      @NonNull TextView tvServiceType, @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivAuthTip = ivAuthTip;
    this.ivScan = ivScan;
    this.ivServiceTypeDes = ivServiceTypeDes;
    this.llAuth = llAuth;
    this.rdoOffline = rdoOffline;
    this.rdoOnline = rdoOnline;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvAuth = tvAuth;
    this.tvAuthMessage = tvAuthMessage;
    this.tvOnline = tvOnline;
    this.tvServiceType = tvServiceType;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the inflated layout itself; the optional
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_service_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceOrderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // The label block ends at the first absent view: if banner and iv_auth_tip resolve but ivScan
    // does not, id is R.id.ivScan and the eleven remaining lookups never run.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_auth_tip;
      ImageView ivAuthTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthTip == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_service_type_des;
      ImageView ivServiceTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceTypeDes == null) {
        break missingId;
      }

      id = R.id.ll_auth;
      LinearLayout llAuth = ViewBindings.findChildViewById(rootView, id);
      if (llAuth == null) {
        break missingId;
      }

      // Both radio buttons are required; bind does not group them or set either one checked.
      id = R.id.rdoOffline;
      RadioButton rdoOffline = ViewBindings.findChildViewById(rootView, id);
      if (rdoOffline == null) {
        break missingId;
      }

      // A layout lacking rdoOnline fails here even if rdoOffline was found.
      id = R.id.rdoOnline;
      RadioButton rdoOnline = ViewBindings.findChildViewById(rootView, id);
      if (rdoOnline == null) {
        break missingId;
      }

      // R.id.refreshLayout is also used by other bindings; the search stays within this root's
      // descendants.
      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      RTextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_auth_message;
      TextView tvAuthMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthMessage == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      RTextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views.
      return new FragmentServiceOrderBinding((LinearLayout) rootView, banner, ivAuthTip, ivScan,
          ivServiceTypeDes, llAuth, rdoOffline, rdoOnline, refreshLayout, toolbar, tvAuth,
          tvAuthMessage, tvOnline, tvServiceType, tvStatusTitle);
    }
    // getResourceName maps the failing id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
