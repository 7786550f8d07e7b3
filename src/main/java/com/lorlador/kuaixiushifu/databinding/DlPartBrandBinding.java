/*
 * Binds the part-brand layout's search field, refresh layout, search hint and bold title to typed
 * fields on an RLinearLayout root. The inflate overloads and bind form one path: inflate produces
 * the root view, an optional attach adds it to the parent, and bind checks the four children in
 * order. If one is absent, bind throws with the resource name of the first missing child. Fields
 * are final, so a binding keeps the views found when bind ran.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

public final class DlPartBrandBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final REditText etSearch;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final BoldTextView tvTitle;

  private DlPartBrandBinding(@NonNull RLinearLayout rootView, @NonNull REditText etSearch,
      @NonNull CommonRefreshLayout refreshLayout, @NonNull TextView tvSearchHint,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.refreshLayout = refreshLayout;
    this.tvSearchHint = tvSearchHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no container layout params until the caller
   * attaches it somewhere.
   */
  @NonNull
  public static DlPartBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false so that the explicit addView does the attaching; a
   * true attachToParent with a null parent cannot be attached.
   */
  @NonNull
  public static DlPartBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dl_part_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order and stops at the first failure; the labeled block turns every
   * failed lookup into one shared error path below.
   */
  @NonNull
  public static DlPartBrandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_search;
      REditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // This id is camel case while its neighbours are snake case, so the layout's id must match
      // R.id.refreshLayout exactly or bind throws here.
      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DlPartBrandBinding((RLinearLayout) rootView, etSearch, refreshLayout,
          tvSearchHint, tvTitle);
    }
    // For example, a missing tv_search_hint leaves id at R.id.tv_search_hint, and the message ends
    // with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
