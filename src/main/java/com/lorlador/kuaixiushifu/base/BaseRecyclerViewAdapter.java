/*
 * Generic RecyclerView adapter that places header views, then data items, then footer views in one
 * position range. getItemViewType encodes headers and footers as offsets from two negative base
 * values and data items as the subclass's layout id; onCreateViewHolder decodes the same values to
 * reuse the stored view or inflate the layout. onBindViewHolder maps positions back to data
 * indexes, wires the click listener and calls bindData, and every mutator redraws the whole list.
 */
package com.lorlador.kuaixiushifu.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表通用 Adapter：子类给出每项的布局（getItemLayoutResId，同时作为 viewType）和绑定（bindData）；
 * 可加头部、尾部 View，bindData 和点击回调里的 position 都是数据下标（不算头部）。
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    // 头部、尾部的 viewType 从这里往下数，不会和布局 id 相同
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE / 2 is -1073741824, so footer types start about a billion above the header
     * base.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    protected List<T> dataList = new ArrayList<>();
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public abstract void bindData(@NonNull BaseViewHolder holder, T data, int position);

    @LayoutRes
    public abstract int getItemLayoutResId(T data, int position);

    public List<T> getData() {
        return dataList;
    }

    /**
     * 换成新数据并刷新，null 为清空
     */
    @SuppressWarnings("unchecked")
    public void setData(List<?> list) {
        // A fresh list is built, so a list earlier returned by getData no longer tracks the
        // adapter and later changes to the passed list do not reach it.
        dataList = new ArrayList<>();
        if (list != null) {
            // The cast is unchecked, so an element of the wrong type is not caught here; it fails
            // with ClassCastException where it is later used as T.
            dataList.addAll((List<T>) list);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addAll(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        dataList.addAll((List<T>) list);
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        // List.add throws IndexOutOfBoundsException unless 0 <= position <= size.
        dataList.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        if (dataList.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        if (position >= 0 && position < dataList.size()) {
            dataList.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 列表项数（不算头部、尾部）
     */
    public int getDataCount() {
        return dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public boolean isAddHeaderView(View view) {
        return headerViews.contains(view);
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getDataCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // Example with 2 headers, 3 items and 1 footer (6 positions): position 1 gives
            // MIN_VALUE + 1, position 2 gives index 0 and that item's layout id, position 5 gives
            // index 3 and TYPE_FOOTER + 0.
            return TYPE_HEADER + position;
        }
        int index = position - headerViews.size();
        if (index >= getDataCount()) {
            return TYPE_FOOTER + index - getDataCount();
        }
        // The value returned here is what onCreateViewHolder inflates, so it must be a layout
        // resource.
        return getItemLayoutResId(getItem(index), index);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            return new BaseViewHolder(detach(headerViews.get(viewType - TYPE_HEADER)));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            return new BaseViewHolder(detach(footerViews.get(viewType - TYPE_FOOTER)));
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    private static View detach(View view) {
        // A View can have only one parent and addView throws if it already has one, so a header or
        // footer still held by an earlier parent is removed from it first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int index = position - headerViews.size();
        // Header and footer positions have no data to bind; their views are shown as given.
        if (index < 0 || index >= getDataCount()) {
            return;
        }
        T item = getItem(index);
        // Set again on every bind so the click reports this binding's item and index; the listener
        // field is read at click time, so a listener set later still applies.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, item, index);
            }
        });
        bindData(holder, item, index);
    }
}
