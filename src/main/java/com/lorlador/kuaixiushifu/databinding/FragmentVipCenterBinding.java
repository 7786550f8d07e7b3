/*
 * Binds the views of the fragment_vip_center layout to typed fields so a caller can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up twenty-six required child views by id in a fixed order and fills the private
 * constructor in one step. The only state is the set of final view references, set once at
 * construction and shared with whoever holds the binding. If any child is absent, bind stops at
 * the first one and throws a NullPointerException naming that id, so a partly bound object is
 * never returned.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.widget.text.BoldRTextView;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

/**
 * Instances come only from bind, because the constructor is private, so every public field holds a
 * view found in the same inflated tree.
 */
public final class FragmentVipCenterBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the top-level view that bind received, cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clBottom;

    public final RConstraintLayout clVipFull;

    public final RConstraintLayout clVipLimit;

    public final RConstraintLayout clVipPart;

    public final RImageView ivAvatar;

    public final ImageView ivVipTag;

    public final RLinearLayout llServiceContent;

    public final RecyclerView recyclerView;

    public final MyToolbar toolbar;

    public final TextView tvFullDes;

    public final BoldTextView tvFullPrice;

    public final TextView tvFullPriceUnit;

    public final TextView tvLimitDes;

    public final BoldTextView tvLimitPrice;

    public final TextView tvLimitPriceUnit;

    public final TextView tvLimitVipTime;

    public final BoldRTextView tvOpen;

    public final TextView tvPartDes;

    public final BoldTextView tvPartPrice;

    public final TextView tvPartPriceUnit;

    public final TextView tvPhone;

    public final BoldTextView tvUsername;

    public final BoldTextView tvVipOpenPrice;

    public final TextView tvVipOpenPriceDes;

    public final TextView tvVipOpenPriceUnit;

    public final TextView tvVipOpenType;

    /**
     * Stores each view that bind has already checked for null, unchanged. The argument order must
     * match the call in bind, because many parameters share the type TextView or BoldTextView and
     * a swap would still compile.
     */
    private FragmentVipCenterBinding(
            ConstraintLayout rootView,
            ConstraintLayout clBottom,
            RConstraintLayout clVipFull,
            RConstraintLayout clVipLimit,
            RConstraintLayout clVipPart,
            RImageView ivAvatar,
            ImageView ivVipTag,
            RLinearLayout llServiceContent,
            RecyclerView recyclerView,
            MyToolbar toolbar,
            TextView tvFullDes,
            BoldTextView tvFullPrice,
            TextView tvFullPriceUnit,
            TextView tvLimitDes,
            BoldTextView tvLimitPrice,
            TextView tvLimitPriceUnit,
            TextView tvLimitVipTime,
            BoldRTextView tvOpen,
            TextView tvPartDes,
            BoldTextView tvPartPrice,
            TextView tvPartPriceUnit,
            TextView tvPhone,
            BoldTextView tvUsername,
            BoldTextView tvVipOpenPrice,
            TextView tvVipOpenPriceDes,
            TextView tvVipOpenPriceUnit,
            TextView tvVipOpenType) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.clVipFull = clVipFull;
        this.clVipLimit = clVipLimit;
        this.clVipPart = clVipPart;
        this.ivAvatar = ivAvatar;
        this.ivVipTag = ivVipTag;
        this.llServiceContent = llServiceContent;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvFullDes = tvFullDes;
        this.tvFullPrice = tvFullPrice;
        this.tvFullPriceUnit = tvFullPriceUnit;
        this.tvLimitDes = tvLimitDes;
        this.tvLimitPrice = tvLimitPrice;
        this.tvLimitPriceUnit = tvLimitPriceUnit;
        this.tvLimitVipTime = tvLimitVipTime;
        this.tvOpen = tvOpen;
        this.tvPartDes = tvPartDes;
        this.tvPartPrice = tvPartPrice;
        this.tvPartPriceUnit = tvPartPriceUnit;
        this.tvPhone = tvPhone;
        this.tvUsername = tvUsername;
        this.tvVipOpenPrice = tvVipOpenPrice;
        this.tvVipOpenPriceDes = tvVipOpenPriceDes;
        this.tvVipOpenPriceUnit = tvVipOpenPriceUnit;
        this.tvVipOpenType = tvVipOpenType;
    }

    /**
     * Satisfies ViewBinding with a covariant return type, so callers get the ConstraintLayout
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root has no layout params
     * generated from a container until someone adds it to one.
     */
    @NonNull
    public static FragmentVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipCenterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that fit it. attachToRoot false
        // makes inflate return the layout root itself rather than parent, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.fragment_vip_center, parent, false);
        // Attaching by hand after inflation keeps the layout root as the value handed to bind.
        // With attachToParent true the caller must supply a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // All view lookups live in bind, so both inflate paths and a view inflated elsewhere go
        // through the same checks.
        return bind(root);
    }

    @NonNull
    public static FragmentVipCenterBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Labelled block used as a single exit for every failed lookup: each null check breaks out
        // to the error code below, and only a full pass reaches the return inside.
        missingId:
        {
            // findChildViewById searches the children of rootView, not rootView itself. Its
            // generic result is cast to the declared variable type, so a view with this id but a
            // different class fails with ClassCastException rather than returning null.
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.cl_vip_full;
            RConstraintLayout clVipFull = ViewBindings.findChildViewById(rootView, id);
            if (clVipFull == null) {
                break missingId;
            }

            id = R.id.cl_vip_limit;
            RConstraintLayout clVipLimit = ViewBindings.findChildViewById(rootView, id);
            if (clVipLimit == null) {
                break missingId;
            }

            id = R.id.cl_vip_part;
            RConstraintLayout clVipPart = ViewBindings.findChildViewById(rootView, id);
            if (clVipPart == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_vip_tag;
            ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
            if (ivVipTag == null) {
                break missingId;
            }

            id = R.id.ll_service_content;
            RLinearLayout llServiceContent = ViewBindings.findChildViewById(rootView, id);
            if (llServiceContent == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_full_des;
            TextView tvFullDes = ViewBindings.findChildViewById(rootView, id);
            if (tvFullDes == null) {
                break missingId;
            }

            id = R.id.tv_full_price;
            BoldTextView tvFullPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvFullPrice == null) {
                break missingId;
            }

            id = R.id.tv_full_price_unit;
            TextView tvFullPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvFullPriceUnit == null) {
                break missingId;
            }

            id = R.id.tv_limit_des;
            TextView tvLimitDes = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitDes == null) {
                break missingId;
            }

            id = R.id.tv_limit_price;
            BoldTextView tvLimitPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitPrice == null) {
                break missingId;
            }

            id = R.id.tv_limit_price_unit;
            TextView tvLimitPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitPriceUnit == null) {
                break missingId;
            }

            id = R.id.tv_limit_vip_time;
            TextView tvLimitVipTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitVipTime == null) {
                break missingId;
            }

            id = R.id.tv_open;
            BoldRTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tv_part_des;
            TextView tvPartDes = ViewBindings.findChildViewById(rootView, id);
            if (tvPartDes == null) {
                break missingId;
            }

            id = R.id.tv_part_price;
            BoldTextView tvPartPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPartPrice == null) {
                break missingId;
            }

            id = R.id.tv_part_price_unit;
            TextView tvPartPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvPartPriceUnit == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_username;
            BoldTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.tv_vip_open_price;
            BoldTextView tvVipOpenPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvVipOpenPrice == null) {
                break missingId;
            }

            id = R.id.tv_vip_open_price_des;
            TextView tvVipOpenPriceDes = ViewBindings.findChildViewById(rootView, id);
            if (tvVipOpenPriceDes == null) {
                break missingId;
            }

            id = R.id.tv_vip_open_price_unit;
            TextView tvVipOpenPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvVipOpenPriceUnit == null) {
                break missingId;
            }

            id = R.id.tv_vip_open_type;
            TextView tvVipOpenType = ViewBindings.findChildViewById(rootView, id);
            if (tvVipOpenType == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups succeeded. The cast assumes the layout's
            // root element is a ConstraintLayout and throws ClassCastException otherwise, before
            // any binding exists.
            return new FragmentVipCenterBinding((ConstraintLayout) rootView, clBottom, clVipFull,
                    clVipLimit, clVipPart, ivAvatar, ivVipTag, llServiceContent, recyclerView,
                    toolbar, tvFullDes, tvFullPrice, tvFullPriceUnit, tvLimitDes, tvLimitPrice,
                    tvLimitPriceUnit, tvLimitVipTime, tvOpen, tvPartDes, tvPartPrice,
                    tvPartPriceUnit, tvPhone, tvUsername, tvVipOpenPrice, tvVipOpenPriceDes,
                    tvVipOpenPriceUnit, tvVipOpenType);
        }
        // getResourceName gives the full name, such as "com.lorlador.kuaixiushifu:id/tv_phone", so
        // the message names the layout id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if tv_phone is absent, the lookups stop there with id set to R.id.tv_phone and
        // the remaining views are never searched, so each call reports only the first missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
