/*
 * Binds the select-nav layout under a LinearLayout root: a title image, a cancel text, and the
 * three tvNav text views. Inflation and binding are split, so either a fresh inflate or an already
 * inflated view reaches bind. bind requires all five children and throws on the first one absent.
 * Ids here are camel case and match the field names, so the layout's ids must use that spelling.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;

/**
 * Fields are final and set only by the private constructor, which bind reaches after every child
 * is found.
 */
public final class DlSelectNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNavBaidu;

  @NonNull
  public final TextView tvNavGao;

  @NonNull
  public final TextView tvNavSelf;

  private DlSelectNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvNavBaidu, @NonNull TextView tvNavGao,
      @NonNull TextView tvNavSelf) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.tvCancel = tvCancel;
    this.tvNavBaidu = tvNavBaidu;
    this.tvNavGao = tvNavGao;
    this.tvNavSelf = tvNavSelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach; the caller must place the returned root.
   */
  @NonNull
  public static DlSelectNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params to the inflater; the root is added to it solely through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DlSelectNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dl_select_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivTitle, tvCancel and then the three tvNav views in that order, so the first missing
   * one in that sequence is the one reported.
   */
  @NonNull
  public static DlSelectNavBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNavBaidu;
      TextView tvNavBaidu = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBaidu == null) {
        break missingId;
      }

      id = R.id.tvNavGao;
      TextView tvNavGao = ViewBindings.findChildViewById(rootView, id);
      if (tvNavGao == null) {
        break missingId;
      }

      id = R.id.tvNavSelf;
      TextView tvNavSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvNavSelf == null) {
        break missingId;
      }

      // All five lookups succeeded here; the cast requires the layout root to be a LinearLayout,
      // or it throws ClassCastException.
      return new DlSelectNavBinding((LinearLayout) rootView, ivTitle, tvCancel, tvNavBaidu, tvNavGao,
          tvNavSelf);
    }
    // id holds the id of the failed lookup, because each lookup assigns id before searching, and
    // getResourceName renders it as a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
