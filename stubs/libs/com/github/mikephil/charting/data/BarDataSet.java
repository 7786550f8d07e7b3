// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data, library not served):
// bars coloured by their colours, or by gradient fills when given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private List<Fill> fills = new ArrayList<>();

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public List<Fill> getFills() {
        return fills;
    }

    public void setFills(List<Fill> fills) {
        this.fills = fills == null ? new ArrayList<>() : fills;
    }
}
