// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview.widget, library not
// served): Android's own NumberPicker wheel over a list of items, each shown by its TextProvider
// text (or toString()).
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private final List<Object> items = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setData(null);
    }

    public static String textOf(Object item) {
        if (item instanceof TextProvider) return ((TextProvider) item).provideText();
        return item == null ? "" : item.toString();
    }

    public void setData(List<?> data) {
        items.clear();
        if (data != null) items.addAll(data);
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) texts[i] = textOf(items.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
    }

    public List<Object> getData() {
        return items;
    }

    /** Moves to the position when it is in range. */
    public void setDefaultPosition(int position) {
        if (position >= 0 && position < items.size()) setValue(position);
    }

    public int getCurrentPosition() {
        return items.isEmpty() ? -1 : getValue();
    }

    /** The selected item, or null when the wheel is empty. */
    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return items.isEmpty() ? null : (T) items.get(getValue());
    }
}
