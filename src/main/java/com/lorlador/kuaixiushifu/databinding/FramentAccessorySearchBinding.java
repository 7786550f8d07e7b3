/*
 * Binds the frament_accessory_search layout, which exposes no child views here, so the binding
 * only wraps its ConstraintLayout root.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlador.kuaixiushifu.R;

public final class FramentAccessorySearchBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private FramentAccessorySearchBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FramentAccessorySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FramentAccessorySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frament_accessory_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FramentAccessorySearchBinding bind(@NonNull View rootView) {
        // Without this check the cast below would accept null and yield a binding whose getRoot
        // returns null; throwing here keeps the root non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        return new FramentAccessorySearchBinding((ConstraintLayout) rootView);
    }
}
