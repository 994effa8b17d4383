// Stand-in for MPAndroidChart's Description (not served by any registry): only keeps whether it is enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
