/*
 * Binds the thirteen child views of layout act_invite_friend, under a LinearLayout root, to public
 * fields: four REditText inputs, two IdCardImageView images, four TextView labels and three
 * RTextView controls. inflate and bind share one construction path. inflate only creates the tree
 * and optionally adds it to a parent, then bind looks up every child and passes all thirteen to
 * the private constructor. The class holds references only; text, listeners and images are set by
 * whoever receives the binding.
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
import com.lorlador.kuaixiushifu.widget.image.IdCardImageView;

public final class ActInviteFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etAddress;

  @NonNull
  public final REditText etName;

  @NonNull
  public final REditText etPhone;

  @NonNull
  public final REditText etPhoneCode;

  /**
   * If the view under this ID has another type, the typed assignment in bind throws
   * ClassCastException rather than binding it.
   */
  @NonNull
  public final IdCardImageView ivIdFront;

  @NonNull
  public final IdCardImageView ivIdReverse;

  /**
   * ivMan and ivWoman are typed TextView, so the layout must declare a TextView or a subclass
   * under those IDs.
   */
  @NonNull
  public final TextView ivMan;

  @NonNull
  public final TextView ivWoman;

  @NonNull
  public final RTextView tvArea;

  @NonNull
  public final TextView tvAreaTitle;

  @NonNull
  public final RTextView tvCode;

  @NonNull
  public final RTextView tvCommit;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Parameter order matches both the field order and bind's call. Swapping two arguments of the
   * same type, such as etName and etPhone, would still compile but would bind the wrong views.
   */
  private ActInviteFriendBinding(@NonNull LinearLayout rootView, @NonNull REditText etAddress,
      @NonNull REditText etName, @NonNull REditText etPhone, @NonNull REditText etPhoneCode,
      @NonNull IdCardImageView ivIdFront, @NonNull IdCardImageView ivIdReverse,
      @NonNull TextView ivMan, @NonNull TextView ivWoman, @NonNull RTextView tvArea,
      @NonNull TextView tvAreaTitle, @NonNull RTextView tvCode, @NonNull RTextView tvCommit,
      @NonNull TextView tvPhoneTitle) {
    // Plain assignments only, with no listeners, text or images set, so the views keep whatever
    // state the layout gave them.
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPhoneCode = etPhoneCode;
    this.ivIdFront = ivIdFront;
    this.ivIdReverse = ivIdReverse;
    this.ivMan = ivMan;
    this.ivWoman = ivWoman;
    this.tvArea = tvArea;
    this.tvAreaTitle = tvAreaTitle;
    this.tvCode = tvCode;
    this.tvCommit = tvCommit;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false.
    View root = inflater.inflate(R.layout.act_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInviteFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The lookups run from etAddress through tvPhoneTitle. When several views are absent, only
      // the first in this order is named in the exception.
      id = R.id.etAddress;
      REditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      REditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      REditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPhoneCode;
      REditText etPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCode == null) {
        break missingId;
      }

      // Both ID card views are required; bind fails if either ivIdFront or ivIdReverse is absent.
      id = R.id.ivIdFront;
      IdCardImageView ivIdFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdFront == null) {
        break missingId;
      }

      id = R.id.ivIdReverse;
      IdCardImageView ivIdReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivIdReverse == null) {
        break missingId;
      }

      id = R.id.ivMan;
      TextView ivMan = ViewBindings.findChildViewById(rootView, id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.ivWoman;
      TextView ivWoman = ViewBindings.findChildViewById(rootView, id);
      if (ivWoman == null) {
        break missingId;
      }

      id = R.id.tvArea;
      RTextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvAreaTitle;
      TextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      // The ID is tv_code while the field is tvCode. The message uses the resource name, so a
      // missing view here is reported as "id/tv_code".
      id = R.id.tv_code;
      RTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      RTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActInviteFriendBinding((LinearLayout) rootView, etAddress, etName, etPhone,
          etPhoneCode, ivIdFront, ivIdReverse, ivMan, ivWoman, tvArea, tvAreaTitle, tvCode, tvCommit,
          tvPhoneTitle);
    }
    // Example: if etPhoneCode is the first missing view, the exception message ends in
    // "id/etPhoneCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
