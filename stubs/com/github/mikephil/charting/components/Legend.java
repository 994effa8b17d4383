// Stand-in for MPAndroidChart's Legend (not served by any registry): keeps whether it is enabled; its layout settings are ignored.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendOrientation { VERTICAL }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendVerticalAlignment { TOP }

    // Look-only settings: nothing is drawn, so they are ignored.

    public void setXOffset(float offset) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }
}
