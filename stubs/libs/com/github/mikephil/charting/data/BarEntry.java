// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data, library not served): a
// bar at x; the app's bars are whole counts.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, int y) {
        super(x, y);
    }
}
