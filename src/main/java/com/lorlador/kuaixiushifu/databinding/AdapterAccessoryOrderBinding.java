/*
 * Binds the adapter_accessory_order layout, a ConstraintLayout root with three TextViews, three
 * RTextViews and one plain View, to typed fields. Either inflate overload inflates the layout and
 * calls bind, which resolves the seven children in a fixed order. It stops at the first child not
 * found and throws a NullPointerException with that child's resource name. The binding is built
 * only when every lookup succeeds, so a returned instance always has all seven fields set.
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

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class AdapterAccessoryOrderBinding implements ViewBinding {
  /**
   * The same object that was passed to bind; getRoot hands it back so callers can add or return
   * the layout as a whole.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvOrderStatus;

  @NonNull
  public final RTextView tvPay;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUser;

  /**
   * Typed only as View, so any view class with the ID viewLine satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private AdapterAccessoryOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddress, @NonNull RTextView tvCancel, @NonNull RTextView tvOrderStatus,
      @NonNull RTextView tvPay, @NonNull TextView tvPhone, @NonNull TextView tvUser,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvCancel = tvCancel;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPay = tvPay;
    this.tvPhone = tvPhone;
    this.tvUser = tvUser;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccessoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the inflater returns the root, then attaches it manually if
   * asked; attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static AdapterAccessoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_accessory_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccessoryOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported in the exception.
    int id;
    // The order of lookups decides which ID is reported: if tvCancel and tvPay are both absent,
    // the message names tvCancel.
    missingId: {
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      RTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvPay;
      RTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterAccessoryOrderBinding((ConstraintLayout) rootView, tvAddress, tvCancel,
          tvOrderStatus, tvPay, tvPhone, tvUser, viewLine);
    }
    // For example, a missing divider is reported as "com.lorlador.kuaixiushifu:id/viewLine".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
