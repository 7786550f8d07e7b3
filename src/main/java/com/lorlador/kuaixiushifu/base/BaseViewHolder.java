/*
 * RecyclerView view holder whose getView looks up a child of itemView by id once and caches it in
 * a SparseArray. Every setter goes through getView and returns this, so calls can be chained on
 * one holder.
 */
package com.lorlador.kuaixiushifu.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlador.kuaixiushifu.util.ImageLoader;

/**
 * 列表项的 ViewHolder：按 id 取子 View（取过的缓存起来）并设置文字、图片、显隐
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A null from findViewById is stored too, but get returns null for it again, so an absent
        // id is searched on each call and the setters then throw NullPointerException.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 网络图片，地址为空或加载失败时显示 defaultResId
     */
    public BaseViewHolder setImageUrl(@IdRes int viewId, String url, @DrawableRes int defaultResId) {
        ImageLoader.INSTANCE.load((ImageView) getView(viewId), url, defaultResId);
        return this;
    }

    /**
     * 不可见时仍占位（INVISIBLE）
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * 隐藏时不占位（GONE）
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean gone) {
        // The flag is the reverse of setVisible's: true hides the view here.
        getView(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    public BaseViewHolder setEnabled(@IdRes int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }
}
