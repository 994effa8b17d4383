package com.dorrotix.pumpmommypump;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * A date setting stored as ISO text yyyy-MM-dd, which Joda's LocalDate parses. The dialog is
 * DatePreferenceDialogFragment, opened by the settings fragments.
 */
public class DatePreference extends DialogPreference {

    private String mDate;

    public DatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stored date, or null when none is set. */
    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
        persistString(date);
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setDate(getPersistedString((String) defaultValue));
    }

    /** Shows the stored date as the summary. */
    public static final class SimpleSummaryProvider implements SummaryProvider<DatePreference> {

        private static SimpleSummaryProvider sSimpleSummaryProvider;

        private SimpleSummaryProvider() {
        }

        public static SimpleSummaryProvider getInstance() {
            if (sSimpleSummaryProvider == null) {
                sSimpleSummaryProvider = new SimpleSummaryProvider();
            }
            return sSimpleSummaryProvider;
        }

        @Override
        public CharSequence provideSummary(DatePreference preference) {
            return preference.getDate();
        }
    }
}
