/*
 * Binds fourteen child views of layout act_invite_friend_qr_code under a ConstraintLayout root:
 * three nested constraint layouts, six image views, a MyToolbar and four RTextView controls.
 * Several come in pairs, such as ivCode and ivCode2 or tvShare and tvShare2. These are separate
 * views with separate IDs, and each one is required. inflate builds the tree and defers to bind,
 * which either returns an instance with every field set or throws, naming the first missing ID.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;

public final class ActInviteFriendQrCodeBinding implements ViewBinding {
  /**
   * The root is a plain ConstraintLayout, while clDlParentPanel and clDlParentShare are
   * RConstraintLayout. Each field's declared type must match the view found under its ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final RConstraintLayout clDlParentPanel;

  @NonNull
  public final RConstraintLayout clDlParentShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RImageView ivCode;

  /**
   * Paired with ivCode but looked up by its own ID, so both views must exist. Nothing in this
   * class keeps their content in sync.
   */
  @NonNull
  public final RImageView ivCode2;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivTop2;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final RTextView tvSave;

  @NonNull
  public final RTextView tvSave2;

  @NonNull
  public final RTextView tvShare;

  @NonNull
  public final RTextView tvShare2;

  /**
   * Fifteen parameters in field order. Many share a type, such as the four RTextView and four
   * plain ImageView arguments, so a swapped argument would compile and bind the wrong view.
   */
  private ActInviteFriendQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull RConstraintLayout clDlParentPanel,
      @NonNull RConstraintLayout clDlParentShare, @NonNull ImageView ivClose,
      @NonNull RImageView ivCode, @NonNull RImageView ivCode2, @NonNull ImageView ivLogo,
      @NonNull ImageView ivTop, @NonNull ImageView ivTop2, @NonNull MyToolbar toolbar,
      @NonNull RTextView tvSave, @NonNull RTextView tvSave2, @NonNull RTextView tvShare,
      @NonNull RTextView tvShare2) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.clDlParentPanel = clDlParentPanel;
    this.clDlParentShare = clDlParentShare;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.ivCode2 = ivCode2;
    this.ivLogo = ivLogo;
    this.ivTop = ivTop;
    this.ivTop2 = ivTop2;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
    this.tvSave2 = tvSave2;
    this.tvShare = tvShare;
    this.tvShare2 = tvShare2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static ActInviteFriendQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInviteFriendQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. With attachToParent true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.act_invite_friend_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInviteFriendQrCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // cl_dialog is the first lookup and tv_share_2 the last. The IDs mix snake case and camel
      // case, so when a lookup fails, check the R.id name rather than the field name.
      id = R.id.cl_dialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.cl_dl_parent_panel;
      RConstraintLayout clDlParentPanel = ViewBindings.findChildViewById(rootView, id);
      if (clDlParentPanel == null) {
        break missingId;
      }

      id = R.id.cl_dl_parent_share;
      RConstraintLayout clDlParentShare = ViewBindings.findChildViewById(rootView, id);
      if (clDlParentShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCode;
      RImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ivCode2;
      RImageView ivCode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCode2 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // Field ivTop2 maps to R.id.iv_top_2, so a missing view here is reported with a name ending
      // in "id/iv_top_2".
      id = R.id.iv_top_2;
      ImageView ivTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTop2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      RTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_save_2;
      RTextView tvSave2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSave2 == null) {
        break missingId;
      }

      id = R.id.tv_share;
      RTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_2;
      RTextView tvShare2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShare2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element, and it is reached only after all
      // fourteen lookups have succeeded.
      return new ActInviteFriendQrCodeBinding((ConstraintLayout) rootView, clDialog, clDlParentPanel,
          clDlParentShare, ivClose, ivCode, ivCode2, ivLogo, ivTop, ivTop2, toolbar, tvSave, tvSave2,
          tvShare, tvShare2);
    }
    // Example: if only tv_save_2 is absent, every earlier lookup passes, id holds R.id.tv_save_2,
    // and the message ends in "id/tv_save_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
