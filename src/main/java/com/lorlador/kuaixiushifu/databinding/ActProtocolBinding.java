/*
 * Binds the act_protocol layout, whose root is a RelativeLayout, to typed references for its
 * MyToolbar and its AlignTextView content view. inflate builds the tree and passes it to bind.
 * bind requires both IDs to be found below the root and otherwise throws with the name of the
 * first missing ID.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.widget.text.AlignTextView;

public final class ActProtocolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final AlignTextView tvContent;

  /**
   * Only bind calls this private constructor, after both lookups have returned non-null views.
   */
  private ActProtocolBinding(@NonNull RelativeLayout rootView, @NonNull MyToolbar toolbar,
      @NonNull AlignTextView tvContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand so the method returns the binding for the
    // layout's own root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.act_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProtocolBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, so a missing toolbar is reported before tvContent is even
    // searched.
    missingId: {
      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AlignTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActProtocolBinding((RelativeLayout) rootView, toolbar, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
