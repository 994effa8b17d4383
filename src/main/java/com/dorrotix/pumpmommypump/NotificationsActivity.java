/*
 * Lets the user pick a time of day for a single exact reminder, and cancel it. A button opens a
 * time picker, and the chosen hour and minute arrive in onTimeSet. That method updates the label
 * and schedules a wake-up broadcast to AlertReceiver through AlarmManager. Scheduling and
 * cancelling both build the same PendingIntent (same receiver, request code 1), which is how the
 * cancel button finds the alarm set earlier.
 */
package com.dorrotix.pumpmommypump;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.util.Calendar;

public class NotificationsActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener{

    private TextView mTextView;
    private SharedPreferences mMyPrefs;
    private SharedPreferences.Editor mMyEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        mTextView = findViewById(R.id.notifAlarmTime);

        Button buttonTimePicker = findViewById(R.id.button_timepicker);
        buttonTimePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen time comes back through onTimeSet, which this activity implements as
                // the picker's listener.
                TimePickerFragment timePickerFragment = new TimePickerFragment();
                timePickerFragment.show(getSupportFragmentManager(),"time picker");
            }
        });

        Button buttonCancel = findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelAlarm();
            }
        });
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Starts from the current moment, so the date is today and only the hour, minute and
        // second are replaced.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);

        // The label is written before startAlarm may move the date to tomorrow. It shows only the
        // time, so the text stays correct either way.
        updateTimeText(c);
        startAlarm(c);
    }

    private void updateTimeText(Calendar c) {
        String timeText = getString(R.string.notifNext);
        timeText += " ";
        timeText += DateFormat.getTimeInstance(DateFormat.SHORT).format(c.getTime());

        mTextView.setText(timeText);
    }

    private void startAlarm(Calendar c) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        // The same receiver and request code give an equal PendingIntent each time, so setting a
        // new time replaces the pending alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, 0);

        // a time already passed today fires tomorrow
        if (c.before(Calendar.getInstance())) {
            c.add(Calendar.DATE, 1);
        }

        // The alarm fires once at wall-clock time and wakes the device; nothing here schedules it
        // again for the following day.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
    }

    private void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, 0);

        alarmManager.cancel(pendingIntent);
        // The label changes whether or not an alarm was actually pending.
        mTextView.setText("Alarm canceled");
    }

}
