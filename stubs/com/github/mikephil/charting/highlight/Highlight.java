// Stand-in for MPAndroidChart's Highlight (not served by any registry): the touched point passed to a marker; the stand-in carries nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
