// Stand-in for MPAndroidChart's YAxis (not served by any registry): an axis that knows its side and keeps its label position.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** The label position last set, or null. */
    public YAxisLabelPosition getLabelPosition() {
        return position;
    }
}
