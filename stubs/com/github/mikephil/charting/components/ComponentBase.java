// Stand-in for MPAndroidChart's chart part base (not served by any registry): keeps whether the part is enabled.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Look only: nothing is drawn, so it is ignored. */
    public void setTextSize(float size) {
    }
}
