/*
 * Shows a small popup over a touched chart point with that point's label and its value without
 * decimals, centred horizontally just above the point.
 */
package com.dorrotix.pumpmommypump;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

public class MarkerView extends com.github.mikephil.charting.components.MarkerView {


    private TextView wartosc;
    private MPPointF mOffset;
    private ArrayList<String> mXLabels;

    public MarkerView(Context context, ArrayList<String> mXLabels) {
        super(context, R.layout.chart_values);

        this.wartosc = (TextView) findViewById(R.id.chartValues);
        this.mXLabels = mXLabels;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Casts x to an int to pick the label, which relies on chart entries using list positions
        // 0, 1, 2 and so on as x values.
        wartosc.setText(""+mXLabels.get((int) e.getX()) + ":"+"\n" + Utils.formatNumber(e.getY(), 0, true));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Computed once and cached from the view size at the first call: half the width to the
        // left and the full height upward.
        if(mOffset == null) {
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return mOffset;
    }

}
