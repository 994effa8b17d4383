/*
 * Robolectric tests that seed observations into the app's database, launch MainActivity, switch
 * tabs and spinner entries, and then read back the chart data sets and the summary lists. Helpers
 * add rows dated a number of days back and tap NavigationTabBar children. After each click or
 * selection they run the main looper, so posted UI work has finished before a check. The daily
 * charts must fill days without records with zeros and obey the time window spinner. The tests
 * also check the marker text and the summary lists for today, by day and by month.
 */
package com.dorrotix.pumpmommypump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.Highlight;

import devlight.io.library.ntb.NavigationTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChartsSummaryTest {

    /**
     * The application context, shared by the database helper and the default preferences.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Read to check what the window spinner stores, and written before launch to set the summary
     * row limit.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

    /**
     * Runs every task queued on the main looper, so work posted by a click or a selection has run
     * before views are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a tab through the bar's child view and then idles, so the tab switch and the redraw
     * it triggers are done.
     */
    private static void tap(MainActivity activity, int bar, int tab) {
        ((NavigationTabBar) activity.findViewById(bar)).getChildAt(tab).performClick();
        idle();
    }

    /**
     * Inserts one observation dated `daysAgo` days before today at 10:00. Amount, sessions and
     * code go into the constructor slots shown, and every other field is empty.
     */
    private void add(int daysAgo, String what, String amount, String sessions, String code) {
        new SqliteDatabase(ctx).addObservations(new Database(DateTimeFunctions.newDate(daysAgo), "10:00", what,
                "", "", "", amount, sessions, "", "", "", "", code, ""));
    }

    /** Records today and two days ago (yesterday has none), and one pumping 40 days ago. */
    private void seed() {
        // Pumped per day: 100 over 2 sessions today, 80 over 1 two days ago, and 200 over 3 forty
        // days ago. Fed per day: 50+30=80 today and 40 two days ago. Stash per day: 120+60=180
        // today and 90 two days ago.
        add(0, "PUMP", "100", "2", "");
        add(2, "PUMP", "80", "1", "");
        add(40, "PUMP", "200", "3", "");
        add(0, "FEED", "50", "", "MOTH");
        add(0, "FEED", "30", "", "FORM");
        add(2, "FEED", "40", "", "MOTH");
        add(0, "SUPP", "120", "", "");
        add(0, "SUPP", "60", "", "");
        add(2, "SUPP", "90", "", "");
    }

    /**
     * setup() creates, starts and resumes the activity; idling before the tap lets its first load
     * finish.
     */
    private MainActivity launchOnTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(activity, R.id.mainNavigation, tab);
        return activity;
    }

    /**
     * The tests use position 0 for the default window, which drops the 40-day-old pumping, and
     * position 3 for the one that keeps every record.
     */
    private static void window(MainActivity activity, int position) {
        ((Spinner) activity.findViewById(R.id.oknoFeed)).setSelection(position);
        idle();
    }

    /**
     * Returns the first bar data set from either chart view; a CombinedChart keeps its bars inside
     * its bar data.
     */
    private static DataSet<?> bars(MainActivity activity, int chartId) {
        View chart = activity.findViewById(chartId);
        if (chart instanceof BarChart) {
            return ((BarChart) chart).getData().getDataSetByIndex(0);
        }
        return ((CombinedChart) chart).getData().getBarData().getDataSetByIndex(0);
    }

    /**
     * Only valid for the CombinedChart, whose line data carries the session counts.
     */
    private static DataSet<?> line(MainActivity activity, int chartId) {
        return ((CombinedChart) activity.findViewById(chartId)).getData().getLineData().getDataSetByIndex(0);
    }

    /** The y values of the last three entries: two days ago, yesterday, today. */
    private static void assertLastThree(DataSet<?> set, float twoDaysAgo, float yesterday, float today) {
        // Indexing from the end keeps the check independent of how many older days the window adds
        // in front.
        int n = set.getEntryCount();
        assertEquals(twoDaysAgo, set.getEntryForIndex(n - 3).getY(), 0.001f);
        assertEquals(yesterday, set.getEntryForIndex(n - 2).getY(), 0.001f);
        assertEquals(today, set.getEntryForIndex(n - 1).getY(), 0.001f);
    }

    /**
     * Totals every y value, so the tests can tell from the sum which records the window let in.
     */
    private static float sum(DataSet<?> set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getY();
        }
        return total;
    }

    @Test
    public void eachChartTypePadsDaysWithoutRecordsWithZeroBars() {
        seed();
        add(6, "FEED", "70", "", "MOTH");
        MainActivity activity = launchOnTab(0);
        window(activity, 0);

        tap(activity, R.id.chartNavigation, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chartBar).getVisibility());
        DataSet<?> feeding = bars(activity, R.id.chartBar);
        // Feeding two days ago is 40, yesterday is the zero pad, and today is 50+30=80.
        assertLastThree(feeding, 40, 0, 80);
        // 7 bars, today and the 6 days before it, the oldest with its own total
        assertEquals(7, feeding.getEntryCount());
        assertEquals(70, feeding.getEntryForIndex(0).getY(), 0.001f);
        BarChart barChart = activity.findViewById(R.id.chartBar);
        int n = feeding.getEntryCount();
        // Axis labels are the first five characters of each date, so the last two bars are
        // labelled with yesterday and today.
        assertEquals(DateTimeFunctions.newDate(1).substring(0, 5), barChart.getXAxis().getValueFormatter().getFormattedValue(n - 2));
        assertEquals(DateTimeFunctions.newDate(0).substring(0, 5), barChart.getXAxis().getValueFormatter().getFormattedValue(n - 1));

        tap(activity, R.id.chartNavigation, 1);
        // The difference chart takes pumped minus fed for each day: 80-40=40 two days ago, 0
        // yesterday, and 100-80=20 today.
        assertLastThree(bars(activity, R.id.chartBar), 80 - 40, 0, 100 - 80);

        tap(activity, R.id.chartNavigation, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chartCombined).getVisibility());
        // Pumped amounts are the bars and session counts the line: 1 and 2 on the seeded days, 0
        // on yesterday's pad.
        assertLastThree(bars(activity, R.id.chartCombined), 80, 0, 100);
        assertLastThree(line(activity, R.id.chartCombined), 1, 0, 2);
        // The 7-day window leaves out the pumping of 40 days ago.
        assertEquals(180, sum(bars(activity, R.id.chartCombined)), 0.001f);

        tap(activity, R.id.chartNavigation, 3);
        DataSet<?> stash = bars(activity, R.id.chartCombined);
        // Stash bars are the per-day sums 90 and 180, with the same session line as the pumping
        // chart.
        assertLastThree(stash, 90, 0, 180);
        assertLastThree(line(activity, R.id.chartCombined), 1, 0, 2);
        // Each bar gets its own colour entry, and every one of them must be colorStorage.
        assertEquals(stash.getEntryCount(), stash.getColors().size());
        for (int color : stash.getColors()) {
            assertEquals(ctx.getColor(R.color.colorStorage), color);
        }

        // The chosen chart is kept: coming back to the tab shows the stash again.
        tap(activity, R.id.mainNavigation, 1);
        // Returning to tab 0 rebuilds the charts from the chart tab and the title that were kept.
        tap(activity, R.id.mainNavigation, 0);
        assertEquals(ctx.getString(R.string.pump_czynnosc_mrozonka), ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(3, ((NavigationTabBar) activity.findViewById(R.id.chartNavigation)).getModelIndex());
        assertLastThree(bars(activity, R.id.chartCombined), 90, 0, 180);
    }

    @Test
    public void windowAllIsStoredAndChartsComeBackWithAllRecords() {
        seed();
        MainActivity activity = launchOnTab(0);
        // With the default window the sum is 100+80=180, because the 200 from forty days ago is
        // left out.
        assertEquals(180, sum(bars(activity, R.id.chartCombined)), 0.001f);

        window(activity, 3);
        // The spinner position is stored as an int under oknoCzasInt; the -1 default tells a
        // missing key apart from position 0.
        assertEquals(3, prefs.getInt("oknoCzasInt", -1));
        // The all-records window adds the old pumping: 180+200=380.
        assertEquals(380, sum(bars(activity, R.id.chartCombined)), 0.001f);

        tap(activity, R.id.mainNavigation, 1);
        tap(activity, R.id.mainNavigation, 0);
        // The stored position is restored into the spinner when the tab is shown again.
        assertEquals(3, ((Spinner) activity.findViewById(R.id.oknoFeed)).getSelectedItemPosition());
        DataSet<?> pumping = bars(activity, R.id.chartCombined);
        assertEquals(380, sum(pumping), 0.001f);
        // With all records the chart starts at the oldest day, so its first bar is the 200 from
        // forty days ago.
        assertEquals(200, pumping.getEntryForIndex(0).getY(), 0.001f);
    }

    @Test
    public void markerShowsPointLabelAndValue() {
        // 1500 is large enough to show the thousands separator in the marker.
        add(0, "PUMP", "1500", "1", "");
        MainActivity activity = launchOnTab(0);
        CombinedChart chart = activity.findViewById(R.id.chartCombined);
        DataSet<?> pumping = chart.getData().getBarData().getDataSetByIndex(0);

        // Feeds the marker the last (today's) entry directly; an empty Highlight is enough for
        // refreshContent.
        chart.getMarker().refreshContent(pumping.getEntryForIndex(pumping.getEntryCount() - 1), new Highlight());

        // The marker text is the five-character date label, a colon, a line break, then the amount
        // with grouping, so 1500 shows as 1,500.
        assertEquals(DateTimeFunctions.newDate(0).substring(0, 5) + ":\n1,500",
                ((TextView) chart.getMarker().findViewById(R.id.chartValues)).getText().toString());
    }

    /** The date shown by a row as the list's own adapter binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String rowDate(RecyclerView list, int row) {
        // Raw types let the helper drive whatever adapter the list holds.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder by hand reads the row text without needing a laid-out
        // RecyclerView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, row);
        return ((TextView) holder.itemView.findViewById(R.id.view_data_obs)).getText().toString();
    }

    @Test
    public void summaryTodayShowsTodaysRowAndTotals() {
        MainActivity activity = launchOnTab(2);
        // On an empty database the totals list is hidden and the no-data-today toast is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.list_view_summary_total).getVisibility());
        assertEquals(ctx.getString(R.string.dialog_brak_danych_dzis), ShadowToast.getTextOfLatestToast());

        seed();
        // Tapping the summary tab again reloads the lists, this time with the seeded rows.
        tap(activity, R.id.mainNavigation, 2);
        RecyclerView today = activity.findViewById(R.id.list_view_summary);
        RecyclerView totals = activity.findViewById(R.id.list_view_summary_total);
        assertEquals(1, today.getAdapter().getItemCount());
        assertEquals(DateTimeFunctions.currentDate(), rowDate(today, 0));
        assertEquals(1, totals.getAdapter().getItemCount());
        // The totals list has a single row, which shows TOTAL in place of a date.
        assertEquals("TOTAL", rowDate(totals, 0));
        // The today view shows no chart.
        assertEquals(View.GONE, activity.findViewById(R.id.chartCombined).getVisibility());
    }

    @Test
    public void summaryByDayIsNewestFirstAndLimited() {
        seed();
        // commit() writes the limit synchronously before launch, so the summary reads 2 rows as
        // its cap.
        prefs.edit().putString("ile_obs_pods", "2").commit();
        MainActivity activity = launchOnTab(2);
        tap(activity, R.id.summNavigation, 1);

        RecyclerView days = activity.findViewById(R.id.list_view_summary);
        assertEquals(2, days.getAdapter().getItemCount());
        // Newest day first; yesterday has no records, so the second row is two days ago and the
        // older pumping falls past the limit of 2.
        assertEquals(DateTimeFunctions.newDate(0), rowDate(days, 0));
        assertEquals(DateTimeFunctions.newDate(2), rowDate(days, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.list_view_summary_total).getVisibility());
    }

    @Test
    public void summaryByMonthListsMonthsAndChartsThemWithWholeMonthLabels() {
        add(0, "PUMP", "90", "1", "");
        add(40, "PUMP", "300", "2", "");
        MainActivity activity = launchOnTab(2);
        tap(activity, R.id.summNavigation, 2);
        // Dropping the first three characters of a date leaves the month label that month rows
        // show.
        String thisMonth = DateTimeFunctions.newDate(0).substring(3);
        String earlier = DateTimeFunctions.newDate(40).substring(3);

        RecyclerView months = activity.findViewById(R.id.list_view_summary);
        // The list is newest first: this month, then the month of the record forty days back.
        assertEquals(2, months.getAdapter().getItemCount());
        assertEquals(thisMonth, rowDate(months, 0));
        assertEquals(earlier, rowDate(months, 1));

        CombinedChart chart = activity.findViewById(R.id.chartCombined);
        assertEquals(View.VISIBLE, chart.getVisibility());
        DataSet<?> pumped = chart.getData().getBarData().getDataSetByIndex(0);
        DataSet<?> average = chart.getData().getLineData().getDataSetByIndex(0);
        // The chart runs oldest first, the reverse of the list, so bar 0 is the earlier month's
        // 300 and bar 1 this month's 90.
        assertEquals(300, pumped.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(90, pumped.getEntryForIndex(1).getY(), 0.001f);
        // The line carries a second per-month value, 10 for the earlier month and 3 for this one.
        assertEquals(10, average.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(3, average.getEntryForIndex(1).getY(), 0.001f);
        // The x labels are whole month labels in the same order as the bars.
        assertEquals(earlier, chart.getXAxis().getValueFormatter().getFormattedValue(0));
        assertEquals(thisMonth, chart.getXAxis().getValueFormatter().getFormattedValue(1));
    }
}
