// Stand-in for MPAndroidChart's data set base (not served by any registry): keeps a copy of its entries, its label, colours and value settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    /** Copies the entries as they are now; later changes to the caller's list are not seen. */
    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public List<T> getValues() {
        return Collections.unmodifiableList(entries);
    }

    public String getLabel() {
        return label;
    }

    /** Replaces the colours with this one. */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    /** Replaces the colours with a copy of these. */
    public void setColors(List<Integer> newColors) {
        colors.clear();
        colors.addAll(newColors);
    }

    public List<Integer> getColors() {
        return Collections.unmodifiableList(colors);
    }

    /** The first colour, or 0 when none was set. */
    public int getColor() {
        return colors.isEmpty() ? 0 : colors.get(0);
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    // Look-only settings: nothing is drawn, so they are ignored.

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
