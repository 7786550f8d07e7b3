// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data, library not served): a
// slice with its label; the app's slices are whole counts.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(int value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
