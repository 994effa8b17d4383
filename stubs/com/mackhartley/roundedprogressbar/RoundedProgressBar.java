// Stand-in for RoundedProgressBar (not served by any registry): keeps the percentage set on it and shows it as text, e.g. "35%".
package com.mackhartley.roundedprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RoundedProgressBar extends FrameLayout {

    private final TextView percentText;
    private double progressPercentage;

    public RoundedProgressBar(Context context) {
        this(context, null);
    }

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        percentText = new TextView(context);
        percentText.setGravity(Gravity.CENTER);
        addView(percentText);
        setProgressPercentage(0, false);
    }

    /** Keeps the value as given (not clamped) and shows it rounded to a whole percent. */
    public void setProgressPercentage(double percentage, boolean shouldAnimate) {
        progressPercentage = percentage;
        percentText.setText(Math.round(percentage) + "%");
    }

    public double getProgressPercentage() {
        return progressPercentage;
    }
}
