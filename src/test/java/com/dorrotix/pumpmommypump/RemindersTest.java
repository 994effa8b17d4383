/*
 * Robolectric tests of the pumping reminder flow. They save a pumping entry through the add dialog
 * of AddNewMilkActivity, with the reminder settings put in the default preferences, then check the
 * time stored under "alarm_o" and the alarms the shadow AlarmManager holds once the screen has
 * been started again. The tests also call AlertReceiver directly to check the notification it
 * posts, and drive the time picker of NotificationsActivity through scheduling and cancelling. The
 * fields read the same application preferences and alarm service that the app code writes to, so
 * every assertion sees the app's own results.
 */
package com.dorrotix.pumpmommypump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    /**
     * Minute precision, matching the form the asserts expect for the stored "alarm_o" text.
     */
    private final SimpleDateFormat minutes = new SimpleDateFormat("dd/MM/yyyy HH:mm");

    /**
     * Runs the tasks queued on the paused main looper, such as dialog shows and click handlers, so
     * their effects exist before the next step reads them.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saves a pumping entry at the given time through the add dialog, with the reminder switch as
     * given, then starts the screen again as the save does. Returns the alarms scheduled then.
     */
    private List<ScheduledAlarm> savePumpingAndRestart(Calendar entry, boolean reminderOn) {
        // commit() writes synchronously, so the flag is stored before the activity below is
        // created.
        app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRunManual", false).commit();
        AddNewMilkActivity activity = Robolectric.buildActivity(AddNewMilkActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.btn_add_new).performClick();
        idle();
        // The add button's click has just shown this dialog, so it is the latest one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.enter_pump_data)).setText(new SimpleDateFormat("dd/MM/yyyy").format(entry.getTime()));
        ((EditText) dialog.findViewById(R.id.enter_pump_godzina)).setText(new SimpleDateFormat("HH:mm").format(entry.getTime()));
        ((EditText) dialog.findViewById(R.id.enter_pump_ilosc)).setText("120");
        ((Switch) dialog.findViewById(R.id.notifSwitch_dod)).setChecked(reminderOn);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Exactly one PUMP row proves the save happened before any alarm is inspected.
        assertEquals(1, new SqliteDatabase(app).listDatabase(" where czynnosc = 'PUMP'", "").size());

        // Robolectric records started activities instead of launching them, so the test takes the
        // restart intent and builds that screen itself.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNewMilkActivity.class.getName(), restart.getComponent().getClassName());
        Robolectric.buildActivity(AddNewMilkActivity.class, restart).setup();
        idle();
        // The alarms are read after the second setup, so scheduling done on either run of the
        // screen is counted.
        return shadowOf(alarms).getScheduledAlarms();
    }

    /**
     * Requires a one-shot RTC_WAKEUP alarm with no window and no repeat interval, whose
     * PendingIntent is a broadcast to AlertReceiver.
     */
    private static void assertAlertReceiverAlarm(ScheduledAlarm alarm, long when) {
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(when, alarm.getTriggerAtMs());
        assertEquals(0, alarm.getWindowLengthMs());
        assertEquals(0, alarm.getIntervalMs());
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        assertEquals(AlertReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Seconds and milliseconds are zeroed because the dialog carries only the date and HH:mm, so
     * the app's time has none. A negative count moves forward: daysAgo(-1) is tomorrow at the
     * current hour and minute.
     */
    private Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    @Test
    public void pumpingSaveWithReminderStoresAndSchedulesItsTime() {
        // With notifHours 3 and ilePrzed 15, the reminder falls 3 × 60 − 15 = 165 minutes after
        // the entry.
        prefs.edit().putBoolean("notifSwitch", true).putString("notifHours", "3").putString("ilePrzed", "15").commit();

        // entry now: the reminder is 3 h - 15 min later, still ahead
        Calendar entry = daysAgo(0);
        List<ScheduledAlarm> scheduled = savePumpingAndRestart(entry, true);
        // For example, an entry at 10:00 gives "…12:45" both as the stored text and as the trigger
        // time.
        entry.add(Calendar.MINUTE, 165);
        assertEquals(minutes.format(entry.getTime()), prefs.getString("alarm_o", ""));
        assertEquals(1, scheduled.size());
        assertAlertReceiverAlarm(scheduled.get(0), entry.getTimeInMillis());
    }

    @Test
    public void pumpingReminderAlreadyPastMovesADayOn() {
        prefs.edit().putBoolean("notifSwitch", true).putString("notifHours", "3").putString("ilePrzed", "15").commit();

        // An entry from yesterday plus 165 minutes is already in the past, because it comes about
        // 21 hours before now.
        Calendar entry = daysAgo(1);
        List<ScheduledAlarm> scheduled = savePumpingAndRestart(entry, true);
        entry.add(Calendar.MINUTE, 165);
        // The stored text keeps the past time unchanged; only the scheduled alarm is shifted.
        assertEquals(minutes.format(entry.getTime()), prefs.getString("alarm_o", ""));
        // The alarm fires at the same clock time one day later.
        entry.add(Calendar.DATE, 1);
        assertAlertReceiverAlarm(scheduled.get(0), entry.getTimeInMillis());
    }

    @Test
    public void pumpingSaveWithReminderSwitchedOffStoresAndSchedulesNone() {
        // mend 1: the setting pre-checks the switch, but the user turns it off in the dialog
        prefs.edit().putBoolean("notifSwitch", true).putString("notifHours", "3").commit();

        // With the dialog switch off, neither the key nor an alarm may appear, even though the
        // saved setting is on.
        List<ScheduledAlarm> scheduled = savePumpingAndRestart(daysAgo(0), false);

        assertFalse(prefs.contains("alarm_o"));
        assertTrue(scheduled.isEmpty());
    }

    @Test
    public void alertReceiverPostsThePumpingReminder() {
        // The receiver is invoked directly with an explicit intent, so no alarm has to fire.
        new AlertReceiver().onReceive(app, new Intent(app, AlertReceiver.class));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        // The posted notification must use a channel that is registered with the manager.
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        assertEquals(app.getString(R.string.notif_title), shadowOf(n).getContentTitle().toString());
        assertEquals(app.getString(R.string.notif_text), shadowOf(n).getContentText().toString());
    }

    @Test
    public void notificationsActivityPickerSchedulesAndCancelRemoves() {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        TextView shown = activity.findViewById(R.id.notifAlarmTime);

        // 00:00 has always passed today, so the alarm goes to tomorrow
        activity.findViewById(R.id.button_timepicker).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Midnight is picked so the expected day is known without depending on the current time.
        picker.updateTime(0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Tomorrow at 00:00:00.000; only the milliseconds that the app keeps from the current time
        // are added in the check below.
        Calendar expected = daysAgo(-1);
        expected.set(Calendar.HOUR_OF_DAY, 0);
        expected.set(Calendar.MINUTE, 0);
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        // the picked time keeps the current milliseconds
        assertAlertReceiverAlarm(alarm, expected.getTimeInMillis() + alarm.getTriggerAtMs() % 1000);
        // The label shows notifNext followed by the alarm time in the default short time format.
        assertEquals(app.getString(R.string.notifNext) + " " + DateFormat.getTimeInstance(DateFormat.SHORT).format(expected.getTime()),
                shown.getText().toString());

        // Cancel must remove the alarm at once, without idling, and replace the label.
        activity.findViewById(R.id.button_cancel).performClick();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals("Alarm canceled", shown.getText().toString());
    }
}
