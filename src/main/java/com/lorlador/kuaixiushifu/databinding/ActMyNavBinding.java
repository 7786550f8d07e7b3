/*
 * Binds the act_my_nav layout to an object with one final field per view. The layout is a
 * ConstraintLayout root containing an ImageView, a Tencent map MapView, a MyToolbar and two
 * TextViews. inflate creates the tree and passes it to bind, which looks up the five IDs in
 * sequence. The binding is built only when all five are found; otherwise bind throws, naming the
 * first absent ID.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public final class ActMyNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMyLocation;

  /**
   * This class holds the map only as a view reference and forwards no lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTitle;

  private ActMyNavBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMyLocation,
      @NonNull MapView mapView, @NonNull MyToolbar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressTitle) {
    this.rootView = rootView;
    this.ivMyLocation = ivMyLocation;
    this.mapView = mapView;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false, since attaching calls addView
    // on the parent.
    View root = inflater.inflate(R.layout.act_my_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyNavBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Several IDs here are snake_case (iv_my_location, tv_address, tv_address_title) while the
      // fields are camelCase. Renaming a view in the layout means editing the matching R.id
      // reference, not the field name.
      id = R.id.iv_my_location;
      ImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActMyNavBinding((ConstraintLayout) rootView, ivMyLocation, mapView, toolbar,
          tvAddress, tvAddressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
