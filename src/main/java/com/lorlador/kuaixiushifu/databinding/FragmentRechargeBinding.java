/*
 * Gives typed access to the three views of the fragment_recharge layout, an REditText, a MyToolbar
 * and a TextView, under a ConstraintLayout root. Both inflate methods inflate the layout and hand
 * the root to bind. bind looks the three views up in order and either builds the instance or
 * throws a NullPointerException naming the first missing id.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;

public final class FragmentRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only accepts a view of type REditText for the etMoney id; any other widget there fails
   * the assignment with a ClassCastException.
   */
  @NonNull
  public final REditText etMoney;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  private FragmentRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull REditText etMoney,
      @NonNull MyToolbar toolbar, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etMoney = etMoney;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below so bind receives
    // this root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the constructor call and leaves id at the failed lookup; a layout lacking
    // tvConfirm, for instance, passes the first two checks and reports tvConfirm.
    missingId: {
      id = R.id.etMoney;
      REditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentRechargeBinding((ConstraintLayout) rootView, etMoney, toolbar, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
