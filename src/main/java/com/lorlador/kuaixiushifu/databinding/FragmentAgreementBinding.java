/*
 * Binds the fragment_agreement layout, whose root is a LinearLayout, to four typed fields. inflate
 * inflates the layout and hands its root to bind. bind looks up ll_sign_bottom, pdfView, toolbar
 * and tv_sign in that order and builds the binding only if all four are found; otherwise it
 * throws, naming the first one absent.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;

public final class FragmentAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSignBottom;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final RTextView tvSign;

  /**
   * Private, so only bind constructs it, and only after every lookup succeeded.
   */
  private FragmentAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSignBottom, @NonNull PDFView pdfView, @NonNull MyToolbar toolbar,
      @NonNull RTextView tvSign) {
    this.rootView = rootView;
    this.llSignBottom = llSignBottom;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the root's layout params here. Attaching is done separately
    // below, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_agreement, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.ll_sign_bottom;
      LinearLayout llSignBottom = ViewBindings.findChildViewById(rootView, id);
      if (llSignBottom == null) {
        break missingId;
      }

      // If ll_sign_bottom is found but pdfView is not, id is R.id.pdfView at the break, and that
      // name goes into the message.
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      RTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind was given a root of another type,
      // even when all four children are present.
      return new FragmentAgreementBinding((LinearLayout) rootView, llSignBottom, pdfView, toolbar,
          tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
