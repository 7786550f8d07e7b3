/*
 * Wraps the fragment_search_accessory layout, giving typed access to its search box, history tag
 * flow, back and clear icons, search hint, record row, refresh layout, toolbar and search-text
 * label. Unlike the LinearLayout-rooted bindings here, its root is a ConstraintLayout. inflate
 * builds the tree and calls bind, which must resolve all ten children in field order before the
 * private constructor runs, so every field of a finished instance refers to a real view.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.flowtag.FlowTagLayout;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;

public final class FragmentSearchAccessoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final REditText etSearch;

  /**
   * FlowTagLayout comes from the app's widget package; it is located by id like the standard
   * views.
   */
  @NonNull
  public final FlowTagLayout flowHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivSearchHint;

  @NonNull
  public final LinearLayout llViewRecord;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relToolbar;

  @NonNull
  public final TextView tvSearchText;

  /**
   * Private, so a binding cannot be assembled with unchecked or partial views.
   */
  private FragmentSearchAccessoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText etSearch, @NonNull FlowTagLayout flowHistory, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearHistory, @NonNull ImageView ivClearText,
      @NonNull ImageView ivSearchHint, @NonNull LinearLayout llViewRecord,
      @NonNull CommonRefreshLayout refreshLayout, @NonNull RelativeLayout relToolbar,
      @NonNull TextView tvSearchText) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flowHistory = flowHistory;
    this.ivBack = ivBack;
    this.ivClearHistory = ivClearHistory;
    this.ivClearText = ivClearText;
    this.ivSearchHint = ivSearchHint;
    this.llViewRecord = llViewRecord;
    this.refreshLayout = refreshLayout;
    this.relToolbar = relToolbar;
    this.tvSearchText = tvSearchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes layout parameters; attachToParent true also requires parent
    // to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_search_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAccessoryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Ten lookups run in order and the first missing view ends the block; if the first nine
    // resolve and tv_search_text is absent, id is R.id.tv_search_text when the exception is built.
    missingId: {
      // The same R.id.et_search constant appears in the repair-order tab binding;
      // findChildViewById only searches under this root, so matches in other layouts do not
      // interfere.
      id = R.id.et_search;
      REditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flow_history;
      FlowTagLayout flowHistory = ViewBindings.findChildViewById(rootView, id);
      if (flowHistory == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      ImageView ivClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_search_hint;
      ImageView ivSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHint == null) {
        break missingId;
      }

      id = R.id.ll_view_record;
      LinearLayout llViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (llViewRecord == null) {
        break missingId;
      }

      // R.id.refreshLayout is shared with other bindings too, and is resolved within this tree
      // only.
      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rel_toolbar;
      RelativeLayout relToolbar = ViewBindings.findChildViewById(rootView, id);
      if (relToolbar == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups broke out of the block.
      return new FragmentSearchAccessoryBinding((ConstraintLayout) rootView, etSearch, flowHistory,
          ivBack, ivClearHistory, ivClearText, ivSearchHint, llViewRecord, refreshLayout,
          relToolbar, tvSearchText);
    }
    // The resource name of the failing id becomes the suffix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
