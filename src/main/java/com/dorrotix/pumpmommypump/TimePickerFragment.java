/*
 * Shows a time picker preset to the current hour and minute, following the device's 12- or 24-hour
 * setting.
 */
package com.dorrotix.pumpmommypump;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The cast requires the host activity to implement OnTimeSetListener, which then receives
        // the chosen time.
        return new TimePickerDialog(getActivity(), (TimePickerDialog.OnTimeSetListener) getActivity(),hour, minute,DateFormat.is24HourFormat(getActivity()));
    }
}
