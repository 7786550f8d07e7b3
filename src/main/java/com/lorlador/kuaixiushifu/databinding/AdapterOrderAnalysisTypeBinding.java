/*
 * Binds the adapter_order_analysis_type layout, whose root is a LinearLayout holding a TextView
 * tvType and an RView viewColor. The layout is inflated detached, optionally added to the parent,
 * and then passed to bind. bind finds both children or throws NullPointerException naming the
 * first one missing.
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

import com.ruffian.library.widget.RView;
import com.lorlador.kuaixiushifu.R;

public final class AdapterOrderAnalysisTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RView viewColor;

  private AdapterOrderAnalysisTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvType, @NonNull RView viewColor) {
    this.rootView = rootView;
    this.tvType = tvType;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderAnalysisTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderAnalysisTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_analysis_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderAnalysisTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_color;
      RView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // Only reached when both lookups found a view. The cast to LinearLayout fails with
      // ClassCastException if the bound root is some other view type.
      return new AdapterOrderAnalysisTypeBinding((LinearLayout) rootView, tvType, viewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
