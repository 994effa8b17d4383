/*
 * Robolectric tests of SettingsActivity. They check that each section toggles and hosts its
 * fragment, that preference dialogs store and summarise their values, and that the stored values
 * change other screens: the goal bar of MainActivity, the record list of AddNewFeedActivity and
 * the app language. settings() builds and idles the screen, and general() fetches the fragment for
 * the general section from its container. openDialog() clicks a preference the way a user would
 * and returns the dialog fragment that opens, while find() walks a view tree looking for a widget.
 * The last test checks the default value stored for every key the app reads.
 */
package com.dorrotix.pumpmommypump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mackhartley.roundedprogressbar.RoundedProgressBar;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SettingsActivity settings() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * The cast fails if the general container hosts any other fragment.
     */
    private static SettingsFragmentMain general(SettingsActivity a) {
        return (SettingsFragmentMain) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container_general);
    }

    /**
     * The androidx default file, which is the one the preference screens write to.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Depth-first search that checks a node before its children. It returns the first match, which
     * may be the root itself, or null if nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the preference as a user does and returns the dialog fragment it opened. */
    private static DialogFragment openDialog(PreferenceFragmentCompat f, String key) {
        // Showing a dialog fragment goes through a fragment transaction, so the looper is idled
        // before the search.
        f.findPreference(key).performClick();
        idle();
        // Returns the first dialog fragment found. This relies on earlier dialogs having been
        // dismissed and idled away; otherwise an older one could be returned.
        for (Fragment d : f.getParentFragmentManager().getFragments()) {
            if (d instanceof DialogFragment) return (DialogFragment) d;
        }
        throw new AssertionError("no dialog for " + key);
    }

    @Test
    public void eachToggleShowsAndHidesItsSectionHostingItsFragment() {
        SettingsActivity a = settings();
        // Each pair is a toggle button id followed by the container it shows or hides, in the same
        // order as the fragment classes below.
        int[][] sections = {
                {R.id.general_settings_btn, R.id.fragment_container_general},
                {R.id.EP_settings_btn, R.id.fragment_container_EP_info},
                {R.id.storage_settings_btn, R.id.fragment_container_storage},
                {R.id.notif_settings_btn, R.id.fragment_container_notif},
                {R.id.export_settings_btn, R.id.fragment_container_export},
                {R.id.water_settings_btn, R.id.fragment_container_water}};
        Class<?>[] fragments = {SettingsFragmentMain.class, SettingsFragmentEPinfo.class, SettingsFragmentStorage.class,
                SettingsFragmentNotif.class, SettingsFragmentExport.class, SettingsFragmentWater.class};
        // Six sections, matching both arrays.
        for (int i = 0; i < 6; i++) {
            View toggle = a.findViewById(sections[i][0]);
            View section = a.findViewById(sections[i][1]);
            assertTrue(fragments[i].isInstance(a.getSupportFragmentManager().findFragmentById(sections[i][1])));
            int first = section.getVisibility();
            // Only the general section starts visible; the other five start gone.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, first);
            toggle.performClick();
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, section.getVisibility());
            // A second click must restore the first state, so toggling is symmetric.
            toggle.performClick();
            assertEquals(first, section.getVisibility());
        }
    }

    @Test
    public void editTextSettingGetsPhoneKeypadAndShowsValueAsSummary() {
        SettingsFragmentMain f = general(settings());
        AlertDialog dialog = (AlertDialog) openDialog(f, "ile_obs").getDialog();
        EditText edit = dialog.findViewById(android.R.id.edit);
        // The text field of the ile_obs dialog must use the phone keypad.
        assertEquals(InputType.TYPE_CLASS_PHONE, edit.getInputType());
        edit.setText("7");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("7", prefs().getString("ile_obs", null));
        assertEquals("7", f.findPreference("ile_obs").getSummary().toString());
    }

    @Test
    public void datePreferenceStoresIsoDateAndGoalBarComputesFromIt() {
        SettingsFragmentMain f = general(settings());
        // Ten days elapsed out of a 40-day span, so the bar checked below should read 10 × 100 /
        // 40 = 25.
        LocalDate start = new LocalDate().minusDays(10);
        LocalDate end = new LocalDate().plusDays(30);
        String[] keys = {"kpiStartDte", "kpiEndDte"};
        LocalDate[] dates = {start, end};
        for (int i = 0; i < 2; i++) {
            DialogFragment d = openDialog(f, keys[i]);
            assertTrue(d instanceof DatePreferenceDialogFragment);
            AlertDialog dialog = (AlertDialog) d.getDialog();
            // DatePicker months are zero-based while Joda months start at 1, hence the minus one.
            find(dialog.getWindow().getDecorView(), DatePicker.class)
                    .updateDate(dates[i].getYear(), dates[i].getMonthOfYear() - 1, dates[i].getDayOfMonth());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Zero-padded yyyy-MM-dd, built independently of Joda as a cross-check of the stored form.
        String iso = String.format("%04d-%02d-%02d", start.getYear(), start.getMonthOfYear(), start.getDayOfMonth());
        assertEquals(iso, prefs().getString("kpiStartDte", null));
        assertEquals(end.toString("yyyy-MM-dd"), prefs().getString("kpiEndDte", null));
        assertEquals(iso, f.findPreference("kpiStartDte").getSummary().toString());

        // A new MainActivity reads both stored dates; its main-container fragment holds the goal
        // bar.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Fragment list = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
        RoundedProgressBar goal = list.getView().findViewById(R.id.goalProgr);
        assertEquals(10 * 100 / 40, (int) goal.getProgressPercentage());
    }

    /**
     * Creates and binds a holder for row 0 by hand, so the result does not depend on whether the
     * RecyclerView has laid out rows. It also checks which adapter the layout setting selected.
     */
    private static String firstRowAmount(AddNewFeedActivity a, Class<?> adapterType) {
        RecyclerView rv = a.findViewById(R.id.list_view);
        RecyclerView.Adapter ad = rv.getAdapter();
        assertTrue(adapterType.isInstance(ad));
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(0));
        ad.bindViewHolder(h, 0);
        return ((TextView) h.itemView.findViewById(R.id.view_ilosc)).getText().toString();
    }

    @Test
    public void layoutAndUnitSettingsChangeTheRecordList() {
        // One FEED record for today, with amount "120".
        new SqliteDatabase(RuntimeEnvironment.getApplication()).addObservations(new Database(DateTimeFunctions.currentDate(),
                "10:00", "FEED", "", "", "", "120", "", "", "MOTH", "", "", "", ""));
        SettingsFragmentMain f = general(settings());
        ListPreference uklad = f.findPreference("uklad");
        ListPreference jednostki = f.findPreference("jednostki");
        // The first layout value is the displayType_0 string, which selects the newer adapter
        // below.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.displayType_0), uklad.getEntryValues()[0].toString());
        uklad.setValue(uklad.getEntryValues()[1].toString());
        // The unit is appended to the stored number without conversion, so 120 becomes "120 oz".
        jednostki.setValue("oz");
        AddNewFeedActivity classic = Robolectric.buildActivity(AddNewFeedActivity.class).setup().get();
        idle();
        assertEquals("120 oz", firstRowAmount(classic, AdapterDatabaseView.class));

        uklad.setValue(uklad.getEntryValues()[0].toString());
        jednostki.setValue("ml");
        AddNewFeedActivity modern = Robolectric.buildActivity(AddNewFeedActivity.class).setup().get();
        idle();
        assertEquals("120 ml", firstRowAmount(modern, AdapterDatabaseViewNew.class));
    }

    @Test
    public void languageSettingIsAppliedOnTheNextScreen() {
        SettingsActivity a = settings();
        ListPreference jezyk = general(a).findPreference("jezyk");
        assertTrue(Arrays.asList(jezyk.getEntryValues()).contains("Deutsch"));
        jezyk.setValue("Deutsch");
        // Leaving settings starts MainActivity; the test builds that screen from the recorded
        // intent.
        a.onBackPressed();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        // The "Deutsch" value must apply German to the new screen's configuration.
        assertEquals("de", main.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void screensHoldEveryReadKeyWithTheCodesDefault() {
        // Building the settings screen alone must leave each listed key stored with the value
        // shown.
        settings();
        Map<String, ?> all = prefs().getAll();
        Object[][] expected = {{"jezyk", "Default"}, {"jednostki", "ml"}, {"uklad", "Modern"}, {"ile_obs", "15"},
                {"ile_obs_pods", "15"}, {"kpiPercentInfo", true}, {"dwaCycki", false}, {"czas_mrozonek", "12"},
                {"maxZamrazarki", "0"}, {"maxZamrSwitch", true}, {"archivePosition", ""}, {"dawcaCheck", false},
                {"notifSwitch", false}, {"notifHours", "0"}, {"ilePrzed", "0"}, {"mailDoEksportu", ""},
                {"water_info", true}, {"water_max", "2500"}};
        // The key is the assertion message, so a failure names the setting.
        for (Object[] e : expected) assertEquals((String) e[0], e[1], all.get(e[0]));
        // laktator: the code's default matches no item, so the first pump type is the effective default
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.pump_typ)[0], all.get("laktator"));
    }
}
