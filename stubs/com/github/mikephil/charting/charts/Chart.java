// Stand-in for MPAndroidChart's chart base (not served by any registry): a View that keeps its data, description and legend; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart<D> extends View {

    private D data;
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(D data) {
        this.data = data;
    }

    /** The data last passed to setData, or null. */
    public D getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Look only: nothing is drawn, so it is ignored. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }
}
