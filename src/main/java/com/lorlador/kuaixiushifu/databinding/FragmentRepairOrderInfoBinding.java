/*
 * Holds typed references to seven named views of the fragment_repair_order_info layout, under a
 * NestedScrollView root: an ImageView, a RecyclerView and five TextViews. inflate inflates without
 * attaching, optionally calls addView, then hands the root to bind. bind resolves each id under
 * that root in a fixed order. A missing id ends bind with a NullPointerException that names it, so
 * every public field of a returned binding is non-null.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;

public final class FragmentRepairOrderInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRepairAddress;

  @NonNull
  public final TextView tvRepairName;

  @NonNull
  public final TextView tvRepairPhone;

  @NonNull
  public final TextView tvStartService;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so the only way to get an instance is through bind or inflate; arguments arrive
   * already null-checked.
   */
  private FragmentRepairOrderInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivStatus, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvRepairAddress, @NonNull TextView tvRepairName,
      @NonNull TextView tvRepairPhone, @NonNull TextView tvStartService,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.recyclerView = recyclerView;
    this.tvRepairAddress = tvRepairAddress;
    this.tvRepairName = tvRepairName;
    this.tvRepairPhone = tvRepairPhone;
    this.tvStartService = tvStartService;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes get no container-specific params and the view is
   * left unattached.
   */
  @NonNull
  public static FragmentRepairOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepairOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so this call returns the layout root itself; addView below attaches it
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_repair_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairOrderInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id set to the lookup that failed, and the code after the block turns it
    // into a message.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // R.id.recyclerView is also used by the repair-order images layout, but the lookup is scoped
      // to this rootView, so the two layouts do not interfere.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvRepairAddress;
      TextView tvRepairAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairAddress == null) {
        break missingId;
      }

      id = R.id.tvRepairName;
      TextView tvRepairName = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairName == null) {
        break missingId;
      }

      id = R.id.tvRepairPhone;
      TextView tvRepairPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairPhone == null) {
        break missingId;
      }

      id = R.id.tvStartService;
      TextView tvStartService = ViewBindings.findChildViewById(rootView, id);
      if (tvStartService == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The NestedScrollView cast throws ClassCastException if the root of this layout has another
      // type.
      return new FragmentRepairOrderInfoBinding((NestedScrollView) rootView, ivStatus, recyclerView,
          tvRepairAddress, tvRepairName, tvRepairPhone, tvStartService, tvStatus);
    }
    // getResourceName yields the package:id/entry form, so a missing tvStatus produces a message
    // ending in id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
