// Stand-in for MPAndroidChart's CombinedData (not served by any registry): holds one BarData and one LineData and finds the x range over both.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData {

    private BarData barData;
    private LineData lineData;

    public void setData(BarData data) {
        this.barData = data;
    }

    public void setData(LineData data) {
        this.lineData = data;
    }

    /** The bar data last set, or null. */
    public BarData getBarData() {
        return barData;
    }

    /** The line data last set, or null. */
    public LineData getLineData() {
        return lineData;
    }

    /** Smallest x over bars and line; 0 when there are no entries. */
    public float getXMin() {
        return ChartData.extreme(allEntries(), true, false);
    }

    /** Largest x over bars and line; 0 when there are no entries. */
    public float getXMax() {
        return ChartData.extreme(allEntries(), true, true);
    }

    private List<Entry> allEntries() {
        List<Entry> all = new ArrayList<>();
        if (barData != null) {
            all.addAll(barData.allEntries());
        }
        if (lineData != null) {
            all.addAll(lineData.allEntries());
        }
        return all;
    }
}
