/*
 * Binds the adapter_repair_order layout, whose root is a CardView, to eleven typed child
 * references. These are text views for address, numbers, type and status, plus two sets of name,
 * phone and call views. Callers get an instance through inflate, which builds the tree and
 * delegates to bind, or by calling bind on an existing view. bind looks the children up in a fixed
 * order and throws a NullPointerException naming the first absent id. As a result, a returned
 * binding always has every field set.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.text.BoldRTextView;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

/**
 * The root is a CardView, so getRoot returns that type and callers can set card properties on it
 * without a cast.
 */
public final class AdapterRepairOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAddress;

  /**
   * tvHCall and tvUCall are typed RTextView, unlike the plain TextView fields beside them. A
   * layout that changes the class of either view makes bind throw ClassCastException.
   */
  @NonNull
  public final RTextView tvHCall;

  @NonNull
  public final TextView tvHName;

  @NonNull
  public final TextView tvHPhone;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final BoldTextView tvReportNumber;

  /**
   * tvStatus is typed as BoldRTextView and tvReportNumber as BoldTextView. The assignments in bind
   * check both types at runtime.
   */
  @NonNull
  public final BoldRTextView tvStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RTextView tvUCall;

  @NonNull
  public final TextView tvUName;

  @NonNull
  public final TextView tvUPhone;

  /**
   * Private, so only bind calls it, after confirming that all eleven references are non-null.
   */
  private AdapterRepairOrderBinding(@NonNull CardView rootView, @NonNull TextView tvAddress,
      @NonNull RTextView tvHCall, @NonNull TextView tvHName, @NonNull TextView tvHPhone,
      @NonNull TextView tvNumber, @NonNull BoldTextView tvReportNumber,
      @NonNull BoldRTextView tvStatus, @NonNull TextView tvType, @NonNull RTextView tvUCall,
      @NonNull TextView tvUName, @NonNull TextView tvUPhone) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvHCall = tvHCall;
    this.tvHName = tvHName;
    this.tvHPhone = tvHPhone;
    this.tvNumber = tvNumber;
    this.tvReportNumber = tvReportNumber;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvUCall = tvUCall;
    this.tvUName = tvUName;
    this.tvUPhone = tvUPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRepairOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to read layout params, then attaches the root when attachToParent
   * is true. In that case parent must be non-null.
   */
  @NonNull
  public static AdapterRepairOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_repair_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRepairOrderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Order: tvAddress, tvHCall, tvHName, tvHPhone, tvNumber, tvReportNumber, tvStatus, tvType,
    // tvUCall, tvUName, tvUPhone. For example, a layout lacking both tvHPhone and tvUPhone fails
    // on tvHPhone, the fourth lookup, and never checks the rest.
    missingId: {
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvHCall;
      RTextView tvHCall = ViewBindings.findChildViewById(rootView, id);
      if (tvHCall == null) {
        break missingId;
      }

      id = R.id.tvHName;
      TextView tvHName = ViewBindings.findChildViewById(rootView, id);
      if (tvHName == null) {
        break missingId;
      }

      id = R.id.tvHPhone;
      TextView tvHPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvHPhone == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvReportNumber;
      BoldTextView tvReportNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReportNumber == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      BoldRTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUCall;
      RTextView tvUCall = ViewBindings.findChildViewById(rootView, id);
      if (tvUCall == null) {
        break missingId;
      }

      id = R.id.tvUName;
      TextView tvUName = ViewBindings.findChildViewById(rootView, id);
      if (tvUName == null) {
        break missingId;
      }

      id = R.id.tvUPhone;
      TextView tvUPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUPhone == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if bind receives a root of another type, even
      // when all children exist.
      return new AdapterRepairOrderBinding((CardView) rootView, tvAddress, tvHCall, tvHName,
          tvHPhone, tvNumber, tvReportNumber, tvStatus, tvType, tvUCall, tvUName, tvUPhone);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
