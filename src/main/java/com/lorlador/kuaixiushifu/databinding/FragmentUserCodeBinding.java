/*
 * Wraps the fragment_user_code layout, exposing its code container, amount field, included head
 * layout, input area, code image, refresh layout, create-code button and title. inflate creates
 * the tree and passes it to bind, which resolves each child in field order and throws on the first
 * one missing. The head child is itself bound through LayoutAmountTitleHeadBinding, so this
 * binding holds one nested binding next to its plain views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;

public final class FragmentUserCodeBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, which the layout's top element must match.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final REditText etAmount;

  /**
   * Holds a nested binding rather than a view, so callers reach the included layout's children
   * through it.
   */
  @NonNull
  public final LayoutAmountTitleHeadBinding head;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final RTextView tvCreateCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, once every lookup and the nested head binding have succeeded.
   */
  private FragmentUserCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout codeLayout, @NonNull REditText etAmount,
      @NonNull LayoutAmountTitleHeadBinding head, @NonNull ConstraintLayout inputLayout,
      @NonNull ImageView ivCode, @NonNull CommonRefreshLayout refreshLayout,
      @NonNull RTextView tvCreateCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.etAmount = etAmount;
    this.head = head;
    this.inputLayout = inputLayout;
    this.ivCode = ivCode;
    this.refreshLayout = refreshLayout;
    this.tvCreateCode = tvCreateCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects layout parameters; attaching happens below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCodeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups stop at the first missing view, e.g. codeLayout found but etAmount absent leaves id
    // at R.id.etAmount and skips the rest.
    missingId: {
      id = R.id.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.etAmount;
      REditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.head;
      // Found as a plain View because only its presence is checked here; typed access comes from
      // the nested binding.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The nested bind runs at this point, before inputLayout is looked up, so its handling of
      // the included layout happens ahead of the later checks.
      LayoutAmountTitleHeadBinding headBinding = LayoutAmountTitleHeadBinding.bind(head);

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCreateCode;
      RTextView tvCreateCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // headBinding, not the raw head view, is what the constructor stores.
      return new FragmentUserCodeBinding((LinearLayout) rootView, codeLayout, etAmount, headBinding,
          inputLayout, ivCode, refreshLayout, tvCreateCode, tvTitle);
    }
    // Names the first missing child by resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
