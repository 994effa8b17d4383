/*
 * Drives MainActivity under Robolectric through its tabs, back key, water panel, menu and
 * launch-time dialogs. It checks fragments, view visibility, stored preferences, toasts and
 * started intents. Each test first writes default preferences or SQLite rows through the helpers,
 * then calls launch(), which builds the screen and drains the main looper. Later steps that change
 * the UI call idle() again so posted work lands before the asserts. The helpers and the screen
 * share one application Context and its default SharedPreferences, so a preference written
 * mid-test is what the next tap or launch reads.
 */
package com.dorrotix.pumpmommypump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

import devlight.io.library.ntb.NavigationTabBar;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

    /**
     * Drains the main looper. Clicks, key events and fragment switches post their effects there,
     * so every step that changes the screen is followed by this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Clicks the navigation bar's child view at index tab and lets the switch finish; the tab test
     * shows 0 as charts, 1 as the main list and 2 as the summary.
     */
    private void tap(MainActivity activity, int tab) {
        ((NavigationTabBar) activity.findViewById(R.id.mainNavigation)).getChildAt(tab).performClick();
        idle();
    }

    /**
     * Stores one row dated daysAgo days before today at 10:00, with what as the record type,
     * archived in the archive flag and code in the opis field; every other column is left empty.
     */
    private void add(int daysAgo, String what, String amount, String sessions, String code, String archived) {
        new SqliteDatabase(ctx).addObservations(new Database(DateTimeFunctions.newDate(daysAgo), "10:00", what,
                "", "", "", amount, sessions, "", "", archived, "", code, ""));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object shownIn(MainActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** Which of the charts, main and summary banners, the water panel and the quick-add bar show. */
    private static String shown(MainActivity activity) {
        // Builds one character per view, in the array's order: charts banner, main banner, summary
        // banner, water panel, quick-add bar. Each is "1" for VISIBLE and "0" otherwise, so
        // "01001" means only the main banner and the quick-add bar show.
        String flags = "";
        for (int id : new int[] {R.id.adView_Charts, R.id.adView_Main, R.id.adView_Summary, R.id.fragment_container_water, R.id.lin_Nav}) {
            flags += activity.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return flags;
    }

    @Test
    public void tabsSwitchFragmentBannerAndPanels() {
        MainActivity activity = launch();

        tap(activity, 0);
        assertTrue(shownIn(activity, R.id.fragment_container_main) instanceof MainChartsFragment);
        // On the charts tab only the charts banner shows, and on the summary tab below only the
        // summary banner shows.
        assertEquals("10000", shown(activity));

        tap(activity, 2);
        assertTrue(shownIn(activity, R.id.fragment_container_main) instanceof MainSummaryFragment);
        assertEquals("00100", shown(activity));

        // Back on the main tab the quick-add bar returns; the water panel follows water_info.
        prefs.edit().putBoolean("water_info", false).commit();
        tap(activity, 1);
        assertTrue(shownIn(activity, R.id.fragment_container_main) instanceof MainListFragment);
        // The main banner and quick-add bar show, while the water panel stays hidden because
        // water_info is now false.
        assertEquals("01001", shown(activity));
    }

    @Test
    public void backReturnsToMainTabAndSecondPressWithinTwoSecondsFinishes() {
        MainActivity activity = launch();
        tap(activity, 2);

        // KeyEvent takes its down time and event time in milliseconds. This first press, at 10,000
        // ms and made from another tab, returns to the main tab instead of finishing.
        activity.dispatchKeyEvent(new KeyEvent(10_000, 10_000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        idle();
        assertEquals(1, ((NavigationTabBar) activity.findViewById(R.id.mainNavigation)).getModelIndex());
        assertTrue(shownIn(activity, R.id.fragment_container_main) instanceof MainListFragment);
        // water_info is unset in this test, so the water panel shows along with the main banner
        // and the quick-add bar.
        assertEquals("01011", shown(activity));
        assertEquals(ctx.getString(R.string.dialog_wyjdz), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // 2.5 s later is too late: the hint shows again and the timer restarts.
        ShadowToast.reset();
        activity.dispatchKeyEvent(new KeyEvent(12_500, 12_500, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(ctx.getString(R.string.dialog_wyjdz), ShadowToast.getTextOfLatestToast());

        // This press comes 1,500 ms after the previous one, inside the two-second window, so the
        // activity finishes.
        activity.dispatchKeyEvent(new KeyEvent(14_000, 14_000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainListShowsTodayRowAndGoalAndStashBars() {
        // Yesterday's rows: a pumping of 100 in 1 session, an active stash bag of 350, and a used
        // bag of 200 marked T.
        add(1, "PUMP", "100", "1", "", "");
        add(1, "SUPP", "350", "", "", "");
        add(1, "SUPP", "200", "", "", "T");
        // The goal runs from 10 days ago to 30 days ahead, with a freezer limit of 1000.
        prefs.edit().putString("kpiStartDte", LocalDate.now().minusDays(10).toString())
                .putString("kpiEndDte", LocalDate.now().plusDays(30).toString())
                .putString("maxZamrazarki", "1000").commit();
        MainActivity activity = launch();

        // With no row for today, the list title is dialog_zacznij and the list itself is gone.
        assertEquals(ctx.getString(R.string.dialog_zacznij), text(activity, R.id.mainList_title));
        assertEquals(View.GONE, activity.findViewById(R.id.list_main_view).getVisibility());
        // 10 of the 40 goal days are gone; only the active 350 of the 1000 freezer counts.
        assertEquals(25.0, ((RoundedProgressBar) activity.findViewById(R.id.goalProgr)).getProgressPercentage(), 0.0);
        assertEquals(35.0, ((RoundedProgressBar) activity.findViewById(R.id.stashProgr)).getProgressPercentage(), 0.0);

        // After this row for today and a re-tap of the main tab, the title becomes pods_dzisiaj
        // and the list holds one item.
        add(0, "PUMP", "120", "2", "", "");
        // Turning off kpiPercentInfo and maxZamrSwitch hides both the goal bar and the stash bar.
        prefs.edit().putBoolean("kpiPercentInfo", false).putBoolean("maxZamrSwitch", false).commit();
        tap(activity, 1);

        assertEquals(ctx.getString(R.string.pods_dzisiaj), text(activity, R.id.mainList_title));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.list_main_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.timeGoal).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.stashGoal).getVisibility());

        // Unset goal dates and the default freezer limit 0 leave nothing to draw; the switches still hide both.
        prefs.edit().remove("kpiStartDte").remove("kpiEndDte").putString("maxZamrazarki", "0").commit();
        tap(activity, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.timeGoal).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.stashGoal).getVisibility());
    }

    @Test
    public void waterPanelAddsRemovesIgnoresNonNumberAndStartsEachDayAtZero() {
        // A daily limit of 2000 ml for the panel's text and pie.
        prefs.edit().putString("water_max", "2000").commit();
        MainActivity activity = launch();

        water(activity, R.id.addGlass_txt, R.id.addGlass, "500");
        assertEquals(500, prefs.getInt("waterTodayVal", -1));
        assertEquals("Drunk today: 500 ml (left: 1500 ml)", text(activity, R.id.water_so_far));
        PieChart pie = activity.findViewById(R.id.water_pie_t);
        // The first pie entry is the drunk share: 500 / 2000 = 0.25.
        assertEquals(0.25f, pie.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.0001f);

        water(activity, R.id.removeGlass_txt, R.id.removeGlass, "200");
        assertEquals(300, prefs.getInt("waterTodayVal", -1));
        // A non-number amount is ignored, so the total stays 300 and 2000 - 300 = 1700 ml is left.
        water(activity, R.id.addGlass_txt, R.id.addGlass, "abc");
        assertEquals(300, prefs.getInt("waterTodayVal", -1));
        assertEquals("Drunk today: 300 ml (left: 1700 ml)", text(activity, R.id.water_so_far));
        water(activity, R.id.addGlass_txt, R.id.addGlass, "2000");   // above the limit nothing is left to drink
        pie = activity.findViewById(R.id.water_pie_t);
        // 300 + 2000 = 2300 passes the 2000 limit, and the second entry, the amount left, reads 0
        // rather than a negative value.
        assertEquals(0f, pie.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);

        // A total kept from another day is dropped when the panel is shown again.
        prefs.edit().putString("waterDay", "01/01/2000").putInt("waterTodayVal", 900).commit();
        tap(activity, 1);
        // Showing the main tab again resets the total to 0 and sets waterDay to today's date.
        assertEquals(0, prefs.getInt("waterTodayVal", -1));
        assertEquals(DateTimeFunctions.currentDate(), prefs.getString("waterDay", ""));
        assertEquals("Drunk today: 0 ml (left: 2000 ml)", text(activity, R.id.water_so_far));
    }

    private static void water(MainActivity activity, int field, int button, String amount) {
        ((EditText) activity.findViewById(field)).setText(amount);
        activity.findViewById(button).performClick();
        idle();
    }

    @Test
    public void menuItemsStartScreensToastRateAndContact() {
        MainActivity activity = launch();
        // The two arrays are paired by index: clicking items[i] must start screens[i], so both
        // need the same length and order.
        int[] items = {R.id.action_export, R.id.action_import, R.id.action_import2, R.id.action_settings, R.id.action_info};
        Class<?>[] screens = {ExportActivity.class, ImportActivity.class, ImportActivityFilePicker.class, SettingsActivity.class, InfoActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        shadowOf(activity).clickMenuItem(R.id.action_start);
        assertEquals(ctx.getString(R.string.w_przygot), ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.action_contact);
        idle();
        // The contact dialog's positive button starts a chooser that wraps an ACTION_SEND intent
        // of type message/rfc822.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());

        String pkg = activity.getPackageName();
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        // Before checkActivities is turned on, Robolectric records started intents without
        // resolving them, so the market link itself is what gets recorded.
        assertEquals("market://details?id=" + pkg, shadowOf(activity).getNextStartedActivity().getDataString());

        // Without a store app the market link fails and the web page opens instead.
        String web = "https://play.google.com/store/apps/details?id=" + pkg;
        // With checkActivities(true), starting an intent that no activity resolves fails. Only the
        // web URL is registered, to a stub browser, so the market link fails and the activity
        // falls back to the web page.
        shadowOf((Application) ctx).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void firstRunShowsInfoDialogAndAsksStoragePermissionOnlyOnce() {
        // Today's daily check is marked done so only the first-run dialog can show.
        prefs.edit().putString("LAST_LAUNCH_DATE", LocalDate.now().toString("yyyyMMdd")).commit();
        MainActivity first = launch();

        // The first launch shows exactly one dialog, carrying the celeInfo message, and requests
        // READ_EXTERNAL_STORAGE.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(ctx.getString(R.string.celeInfo), message.getText().toString());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(first).getLastRequestedPermission().requestedPermissions[0]);

        MainActivity second = launch();
        // ShadowDialog keeps the dialogs of the whole test, so a count still at 1 means the second
        // launch showed none; it also requested no permission.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void dailyPromptsFollowDayAndInstallAgeAndRatingNeverStopsThePrompt() {
        // Both first-run flags in the PREFERENCE file are marked done, so only the daily prompts
        // can add dialogs.
        ctx.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstRunGoal", false).putBoolean("isFirstRunTest", false).commit();
        // The expected prompts depend on today's date: rating shows only on the 3rd, and backup on
        // the 1st, 16th and 31st (day % 15 == 1). On the 16th, for example, rating = 0 and backup
        // = 1.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int rating = day == 3 ? 1 : 0;
        int backup = day % 15 == 1 ? 1 : 0;

        // Installed 60 days ago: the prompts of today's date show, once a day.
        installedDaysAgo(60);
        MainActivity activity = launch();
        assertEquals(rating + backup, ShadowDialog.getShownDialogs().size());
        // A second launch on the same day adds no dialog, so the daily check runs once per day.
        launch();
        assertEquals(rating + backup, ShadowDialog.getShownDialogs().size());

        // Installed 10 days ago: nothing shows on any day.
        installedDaysAgo(10);
        // Removing LAST_LAUNCH_DATE lets the daily check run again on the next launch.
        prefs.edit().remove("LAST_LAUNCH_DATE").commit();
        launch();
        assertEquals(rating + backup, ShadowDialog.getShownDialogs().size());

        // "Never" on the rating prompt and "no" on the backup reminder clear their flags;
        // "yes" on the reminder opens the export.
        activity.ratingDialog();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs.getBoolean("rateInd", true));
        activity.zrobBackupDialog();
        // Positive on the backup reminder starts ExportActivity and leaves zrobBackupInd true.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ExportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getBoolean("zrobBackupInd", false));
        activity.zrobBackupDialog();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs.getBoolean("zrobBackupInd", true));

        installedDaysAgo(60);
        prefs.edit().remove("LAST_LAUNCH_DATE").commit();
        int before = ShadowDialog.getShownDialogs().size();
        launch();
        // With rateInd and zrobBackupInd both false, no prompt shows even at an install age of 60
        // days.
        assertEquals(before, ShadowDialog.getShownDialogs().size());

        // The prompt shows only on the 3rd, so on any day check that the daily check reads the
        // very key the buttons write: a non-boolean under it makes that read fail (and log).
        prefs.edit().remove("LAST_LAUNCH_DATE").putString("rateInd", "not a flag").commit();
        ShadowLog.clear();
        launch();
        // The failed read is logged under the tag SCIEZKA with a message starting "blad oceny".
        assertTrue(ShadowLog.getLogsForTag("SCIEZKA").stream().anyMatch(l -> l.msg.startsWith("blad oceny")));
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private void installedDaysAgo(int days) {
        // The 24L makes the product long: 60 days is 5,184,000,000 ms, above the int maximum of
        // 2,147,483,647. Setting firstInstallTime on the shadow package info makes the screen see
        // the app as installed that many days ago.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
    }

    @Test
    public void infoScreenFromMenuShowsVersion() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_info);
        // InfoActivity is built from the intent the menu item started, so it gets whatever extras
        // MainActivity put there.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        // The info text holds "Version " followed by BuildConfig.VERSION_NAME, and the screen has
        // an action bar.
        assertTrue(text(info, R.id.info_text).contains("Version " + BuildConfig.VERSION_NAME));
        assertTrue(info.getSupportActionBar() != null);
    }
}
