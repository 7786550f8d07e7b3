/*
 * Binds the adapter_part_brand layout, whose RelativeLayout root has a single required RTextView
 * child. inflate creates the tree, and bind looks up tv_name, throwing a NullPointerException with
 * its resource name when that view is absent.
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

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class AdapterPartBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView tvName;

  private AdapterPartBrandBinding(@NonNull RelativeLayout rootView, @NonNull RTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPartBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPartBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_part_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view there is no labeled block: the null check throws directly with the fixed id
   * R.id.tv_name.
   */
  @NonNull
  public static AdapterPartBrandBinding bind(@NonNull View rootView) {
    RTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new AdapterPartBrandBinding((RelativeLayout) rootView, tvName);
  }
}
