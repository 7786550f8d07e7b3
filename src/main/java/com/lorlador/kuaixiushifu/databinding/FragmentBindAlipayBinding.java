/*
 * Binds the fragment_bind_alipay layout, whose root is a LinearLayout, to one REditText and two
 * text views. inflate inflates the layout and forwards its root to bind. bind looks up etAccount,
 * tvSave and tvTitle in that order and throws, naming the first one absent, or otherwise returns a
 * binding holding all three.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;

public final class FragmentBindAlipayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etAccount;

  @NonNull
  public final RTextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after all three lookups succeeded.
   */
  private FragmentBindAlipayBinding(@NonNull LinearLayout rootView, @NonNull REditText etAccount,
      @NonNull RTextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned, and a non-null parent still shapes
    // its layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_bind_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindAlipayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    missingId: {
      // With etAccount present and tvSave absent, id is R.id.tvSave at the break, so tvSave is
      // named even if tvTitle is also missing.
      id = R.id.etAccount;
      REditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.tvSave;
      RTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for a root of another type.
      return new FragmentBindAlipayBinding((LinearLayout) rootView, etAccount, tvSave, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
