package com.dorrotix.pumpmommypump;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.preference.PreferenceDialogFragmentCompat;

import org.joda.time.LocalDate;

/**
 * Date picker dialog of a DatePreference. It opens on the stored date (today when none is set)
 * and stores the picked date on OK.
 */
public class DatePreferenceDialogFragment extends PreferenceDialogFragmentCompat {

    private DatePicker mDatePicker;

    public static DatePreferenceDialogFragment newInstance(String key) {
        DatePreferenceDialogFragment fragment = new DatePreferenceDialogFragment();
        Bundle b = new Bundle(1);
        b.putString(ARG_KEY, key);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected View onCreateDialogView(Context context) {
        mDatePicker = new DatePicker(context);
        return mDatePicker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        String date = ((DatePreference) getPreference()).getDate();
        LocalDate d = date == null ? new LocalDate() : new LocalDate(date);
        // DatePicker months start at 0, Joda months at 1
        mDatePicker.updateDate(d.getYear(), d.getMonthOfYear() - 1, d.getDayOfMonth());
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            LocalDate d = new LocalDate(mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
            // LocalDate.toString() gives yyyy-MM-dd
            ((DatePreference) getPreference()).setDate(d.toString());
        }
    }
}
