/*
 * Binds the layout_amount_title_head layout, a RelativeLayout root holding one required TextView
 * with id tvTitle. Both inflate overloads delegate to bind. bind looks up tvTitle and throws a
 * NullPointerException naming the id if it is missing; otherwise it returns a binding whose two
 * fields never change.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlador.kuaixiushifu.R;

public final class LayoutAmountTitleHeadBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView tvTitle;

    private LayoutAmountTitleHeadBinding(RelativeLayout rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAmountTitleHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAmountTitleHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_amount_title_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAmountTitleHeadBinding bind(@NonNull View rootView) {
        // With a single required view no labelled block is used; the id constant appears directly
        // in both the lookup and the error message.
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root element to be a RelativeLayout, or it throws
        // ClassCastException.
        return new LayoutAmountTitleHeadBinding((RelativeLayout) rootView, tvTitle);
    }
}
