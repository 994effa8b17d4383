// Stand-in for MPAndroidChart's PieData (not served by any registry): the pie data set, with the value formatter and value text colours set on it.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    private ValueFormatter valueFormatter;
    private List<Integer> valueTextColors = new ArrayList<>();

    public PieData(PieDataSet set) {
        addDataSet(set);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The formatter last set, or null. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextColors(List<Integer> colors) {
        this.valueTextColors = new ArrayList<>(colors);
    }

    public List<Integer> getValueTextColors() {
        return valueTextColors;
    }

    /** Look only: nothing is drawn, so it is ignored. */
    public void setValueTextSize(float size) {
    }
}
