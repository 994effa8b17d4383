// Stand-in for MPAndroidChart's LargeValueFormatter (not served by any registry): shortens big numbers, e.g. 1500 -> "1.5k", 2000000 -> "2m".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LargeValueFormatter extends ValueFormatter {

    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    /** Divides by 1000 per suffix step and keeps at most one decimal; below 1000 no suffix. */
    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int step = 0;
        while (Math.abs(v) >= 1000 && step < SUFFIXES.length - 1) {
            v /= 1000;
            step++;
        }
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(v) + SUFFIXES[step];
    }
}
