/*
 * Holds typed references to the three named views of the fragment_repair_order_images layout,
 * whose root is a NestedScrollView. inflate creates the views and passes the root to bind. bind
 * looks up recyclerView, tvRepairImageTitle and tvSave in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;

public final class FragmentRepairOrderImagesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRepairImageTitle;

  @NonNull
  public final TextView tvSave;

  /**
   * Called only by bind, after all three lookups returned non-null.
   */
  private FragmentRepairOrderImagesBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvRepairImageTitle,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvRepairImageTitle = tvRepairImageTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepairOrderImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepairOrderImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_repair_order_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairOrderImagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup, id keeps that view's id; for example, a layout without tvSave
    // leaves id equal to R.id.tvSave, and the message ends with id/tvSave.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvRepairImageTitle;
      TextView tvRepairImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairImageTitle == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentRepairOrderImagesBinding((NestedScrollView) rootView, recyclerView,
          tvRepairImageTitle, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
