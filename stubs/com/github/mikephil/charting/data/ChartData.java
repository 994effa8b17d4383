// Stand-in for MPAndroidChart's chart data base (not served by any registry): keeps data sets and finds ranges over their entries.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<T> dataSets = new ArrayList<>();

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public List<T> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Highest y over all entries of all sets; 0 when there are none. */
    public float getYMax() {
        return extreme(allEntries(), false, true);
    }

    List<Entry> allEntries() {
        List<Entry> all = new ArrayList<>();
        for (T set : dataSets) {
            all.addAll(set.getValues());
        }
        return all;
    }

    /** Smallest or largest x or y of the entries; 0 when the list is empty. */
    static float extreme(List<Entry> entries, boolean useX, boolean max) {
        if (entries.isEmpty()) {
            return 0f;
        }
        float result = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (Entry e : entries) {
            float v = useX ? e.getX() : e.getY();
            result = max ? Math.max(result, v) : Math.min(result, v);
        }
        return result;
    }
}
