// Stand-in for MPAndroidChart's MarkerView (not served by any registry): a RelativeLayout holding the inflated popup layout; nothing draws it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Called with the touched entry. Subclasses fill in their views first; this then sizes the
     * popup to its content, so getWidth() and getHeight() are meaningful afterwards.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Where the popup sits relative to the touched point; no shift by default. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }
}
