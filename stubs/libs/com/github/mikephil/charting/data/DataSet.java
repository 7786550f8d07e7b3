// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting.data, library not served):
// entries, colours (used in turn) and value text style. The colours are typed loosely because the
// app sets them both as a List<Int> and as an IntArray.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final List<Integer> colors = new ArrayList<>();
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getEntries() {
        return entries;
    }

    /** The colours as a List<Integer>. */
    public Object getColors() {
        return colors;
    }

    /** Takes a collection of colour ints or an int[]. */
    public void setColors(Object colors) {
        List<Integer> list = new ArrayList<>();
        if (colors instanceof int[]) {
            for (int c : (int[]) colors) list.add(c);
        } else if (colors instanceof Iterable) {
            for (Object c : (Iterable<?>) colors) list.add(((Number) c).intValue());
        }
        if (list.isEmpty()) return;
        this.colors.clear();
        this.colors.addAll(list);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
