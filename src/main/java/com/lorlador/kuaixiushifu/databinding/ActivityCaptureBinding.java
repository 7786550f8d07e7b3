/*
 * Binds the activity_capture layout, rooted in a RelativeLayout, to seven child views. They are
 * three LinearLayouts, a TextView, a SurfaceView, a MyToolbar, and a ViewfinderView from the app's
 * zxinglibrary.view package. bind resolves the seven IDs in a set order and throws, naming the
 * first one that is absent; only a full set produces an instance. Both inflate overloads finish in
 * bind.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.zxinglibrary.view.ViewfinderView;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout albumLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout flashLightLayout;

  @NonNull
  public final TextView flashLightTv;

  /**
   * Looked up under the snake-case ID preview_view, not previewView.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final MyToolbar toolbar;

  /**
   * Also looked up under a snake-case ID, viewfinder_view.
   */
  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Parameter order matches the order in which bind finds the views; the three LinearLayout
   * parameters share a type, so misordering them would still compile.
   */
  private ActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout albumLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout flashLightLayout, @NonNull TextView flashLightTv,
      @NonNull SurfaceView previewView, @NonNull MyToolbar toolbar,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.bottomLayout = bottomLayout;
    this.flashLightLayout = flashLightLayout;
    this.flashLightTv = flashLightTv;
    this.previewView = previewView;
    this.toolbar = toolbar;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is handled by the flag below.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.albumLayout;
      LinearLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // flashLightLayout is checked before flashLightTv, so if both are absent, flashLightLayout
      // is the one reported.
      id = R.id.flashLightLayout;
      LinearLayout flashLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashLightLayout == null) {
        break missingId;
      }

      id = R.id.flashLightTv;
      TextView flashLightTv = ViewBindings.findChildViewById(rootView, id);
      if (flashLightTv == null) {
        break missingId;
      }

      // If this view is absent, the message shows the resource name preview_view, not the field
      // name previewView.
      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only after all seven checks; the cast fails unless the layout root is a
      // RelativeLayout.
      return new ActivityCaptureBinding((RelativeLayout) rootView, albumLayout, bottomLayout,
          flashLightLayout, flashLightTv, previewView, toolbar, viewfinderView);
    }
    // id holds whichever of the seven IDs failed, because each step sets it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
