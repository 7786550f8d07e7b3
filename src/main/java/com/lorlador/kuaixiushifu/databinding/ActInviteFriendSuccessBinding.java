/*
 * Binds the act_invite_friend_success layout to a typed holder. inflate loads the layout, bind
 * looks up the single required child view tvWechat and pairs it with the LinearLayout root, and
 * getRoot returns that root. Both inflate overloads go through bind, so the same missing-view
 * check applies whether the caller inflates here or passes in a view that is already inflated.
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

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class ActInviteFriendSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView tvWechat;

  private ActInviteFriendSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView tvWechat) {
    this.rootView = rootView;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInviteFriendSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInviteFriendSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root, and attaching is left
    // to the next step. A true attachToParent with a null parent therefore fails on the addView
    // call.
    View root = inflater.inflate(R.layout.act_invite_friend_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInviteFriendSuccessBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.tvWechat;
      RTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      return new ActInviteFriendSuccessBinding((LinearLayout) rootView, tvWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
