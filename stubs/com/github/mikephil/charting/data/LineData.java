// Stand-in for MPAndroidChart's LineData (not served by any registry): the line data sets of a chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
