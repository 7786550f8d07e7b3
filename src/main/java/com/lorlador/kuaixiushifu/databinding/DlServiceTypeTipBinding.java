/*
 * Binds the service-type-tip layout's Space, close RTextView and content text on a
 * ConstraintLayout root. The inflate overloads produce the root and hand it to bind. bind requires
 * all three children in that order; otherwise it throws with the missing id's resource name.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class DlServiceTypeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Space is bound like any other view, so bind fails if the layout drops it, even though
   * nothing else here reads it.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final RTextView tvClose;

  @NonNull
  public final TextView tvContent;

  private DlServiceTypeTipBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull RTextView tvClose, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.space = space;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is returned detached and without container layout params.
   */
  @NonNull
  public static DlServiceTypeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params but never lets the inflater attach; addView does
   * it when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static DlServiceTypeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dl_service_type_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks space, tv_close and tv_content in order; the first failed lookup leaves id set to that
   * view's id and breaks out.
   */
  @NonNull
  public static DlServiceTypeTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_close;
      RTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new DlServiceTypeTipBinding((ConstraintLayout) rootView, space, tvClose, tvContent);
    }
    // For example, if tv_close is missing, id is R.id.tv_close and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
