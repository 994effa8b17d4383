// Stand-in for MPAndroidChart's BarData (not served by any registry): the bar data sets of a chart.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet set) {
        addDataSet(set);
    }
}
