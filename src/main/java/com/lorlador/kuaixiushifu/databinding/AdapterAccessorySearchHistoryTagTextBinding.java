/*
 * Binds the adapter_accessory_search_history_tag_text layout, whose RelativeLayout root holds one
 * required RTextView with the ID tv_tag. The inflate overloads inflate the layout and pass its
 * root to bind, which finds tv_tag or throws a NullPointerException carrying the ID's resource
 * name.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class AdapterAccessorySearchHistoryTagTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView tvTag;

  private AdapterAccessorySearchHistoryTagTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccessorySearchHistoryTagTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccessorySearchHistoryTagTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout parameters for it. Attach is false so
    // that the root, not the parent, comes back to be bound, and it is added afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_accessory_search_history_tag_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccessorySearchHistoryTagTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_tag;
      RTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new AdapterAccessorySearchHistoryTagTextBinding((RelativeLayout) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
