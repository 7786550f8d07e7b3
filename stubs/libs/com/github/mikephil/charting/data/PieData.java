// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data, library not served): the
// one data set of a pie.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
