// Stand-in for MPAndroidChart's XAxis (not served by any registry): an axis that also keeps its position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** The position last set, or null. */
    public XAxisPosition getPosition() {
        return position;
    }
}
