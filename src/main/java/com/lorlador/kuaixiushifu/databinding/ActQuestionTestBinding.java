/*
 * Wraps the act_question_test layout, which has a LinearLayout root, in a binding that exposes its
 * CommonRefreshLayout and its tv_commit RTextView. Instances come only through inflate or bind.
 * bind either finds both views below the root or throws a NullPointerException naming the one it
 * could not find.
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

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;

public final class ActQuestionTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final RTextView tvCommit;

  /**
   * Private, so every instance holds views that bind has already checked for null.
   */
  private ActQuestionTestBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRefreshLayout refreshLayout, @NonNull RTextView tvCommit) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQuestionTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout parameters from the layout are not applied and the view comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQuestionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root. Attaching is done
    // separately below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.act_question_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActQuestionTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // refreshLayout is searched first. If it is absent, tv_commit is never looked up and the
      // error names refreshLayout.
      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      RTextView tvCommit = ViewBindings.findChildViewById(rootView, R.id.tv_commit);
      if (tvCommit == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new ActQuestionTestBinding((LinearLayout) rootView, refreshLayout, tvCommit);
    }
    // On failure, id still holds the ID set just before the lookup that broke out. Its resource
    // name makes the exception message point to the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
