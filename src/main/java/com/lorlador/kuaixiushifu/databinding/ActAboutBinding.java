/*
 * View binding for act_about: inflate builds the layout, and bind finds the two required text
 * views below the root and keeps them in final fields next to it. If either is absent, bind throws
 * NullPointerException naming that resource instead of returning.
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

import com.lorlador.kuaixiushifu.R;

/**
 * Binds act_about: the version line and the ICP filing line under a LinearLayout root.
 */
public final class ActAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvVersion;

  private ActAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIcp,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvIcp = tvIcp;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply layout params while the root stays
    // detached; addView below does the attaching and throws NullPointerException if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.act_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // tvIcp is looked up before tvVersion, so when both are absent only tvIcp is named in the
    // message.
    missingId: {
      id = R.id.tvIcp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new ActAboutBinding((LinearLayout) rootView, tvIcp, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
