/*
 * Draws daily charts of records read through SqliteDatabase: a tab bar picks one of four chart
 * types and a spinner picks a date window. Both controls call wyborWykresu. It chooses the
 * activity filter and has tworzenieTabeli load per-day rows into allDatabase and pad missing days
 * with zero rows. It then turns row i into chart entries at x = i and passes them to
 * formatowanieWykresu (bars) or formatowanieWykresuCombo (bars plus a line). The date condition is
 * kept in dataStartowaWarunek, so a tab change reuses the current window. The chosen tab and
 * window are saved in shared preferences, and the entry lists and charts made in onCreateView are
 * reused by every redraw.
 */
package com.dorrotix.pumpmommypump;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainChartsFragment extends Fragment {
    /**
     * Rows behind the chart on screen, replaced on each draw by tworzenieTabeli. wyborWykresu and
     * getDate both read it in the same order, so entry i and x-axis label i refer to the same day.
     */
    private ArrayList<DatabaseSummaryDay> allDatabase = new ArrayList<>();

    private Spinner oknoSpinner;
    private ArrayAdapter oknoAdapter;

    /**
     * Opened once in onCreateView; every redraw queries it through tworzenieTabeli.
     */
    private SqliteDatabase mDatabase;

    private Integer kolor;
    private EditText txt_okno_czasowe, txt_typ_wykresu;
    private String warunek_czynnosci;
    /**
     * SQL fragment appended after the activity condition of every query; a single space means no
     * date limit. The spinner listener sets it and the tab listener reads it, so both draw with
     * the same window.
     */
    private String dataStartowaWarunek;
    private String liczbaObs;
    private int numberOfPoints;
    private String imieWar;
    private String wagaF;
    private String legenda_os_X;
    private String legenda_os_Y;
    private String legenda_os_YL;
    private String legenda_os_YP;

    /**
     * Holds "oknoCzasInt", the spinner position, and "oknoCzasoweWyb", the chart type 1 to 4;
     * mMyEdit writes both with commit.
     */
    private SharedPreferences mMyPrefs;
    private SharedPreferences.Editor mMyEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main_charts, container, false);
        mDatabase = new SqliteDatabase(getActivity());

        oknoSpinner = rootView.findViewById(R.id.oknoFeed);
        // The position of each entry in this resource array selects a case of the switch in the
        // listener below.
        oknoAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.oknoCzasowe, R.layout.spinner_item_summary);
        oknoSpinner.setAdapter(oknoAdapter);

        BarChart barchart = rootView.findViewById(R.id.chartBar);
        CombinedChart lineBarchart = rootView.findViewById(R.id.chartCombined);
        LineChart linechart = rootView.findViewById(R.id.chartLine);

        // Created once and passed to every redraw, which clears them before refilling, so entries
        // never pile up across draws.
        ArrayList<BarEntry> dataset = new ArrayList<>();
        ArrayList<Entry> datasetline = new ArrayList<>();
        final ArrayList<String> xLabels = new ArrayList<>();

        TextView txtTitle = rootView.findViewById(R.id.txt_title);
        TextView liczbaPunktow = rootView.findViewById(R.id.noOfPoints);

        // Starts with no date limit, so the first draw covers every stored day.
        dataStartowaWarunek = " ";

        mMyPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mMyEdit = mMyPrefs.edit();

        initUI(rootView, txtTitle, barchart, lineBarchart, linechart, dataset, datasetline, xLabels, liczbaPunktow);

        // The first draw uses type 3 with no date filter. The spinner listener below redraws with
        // the stored type, the one whose tab initUI highlights.
        wyborWykresu(3, dataStartowaWarunek, txtTitle, barchart, lineBarchart, linechart, dataset, datasetline, xLabels, rootView, liczbaPunktow);

        // Restores the last chosen window, position 1 when nothing is stored yet.
        oknoSpinner.setSelection(mMyPrefs.getInt("oknoCzasInt", 1));
        oknoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, final View selectedItemView, int position, long id) {

                // Each filtered case rebuilds data_obs as year (substr from 7), month (4 to 5) and
                // day (1 to 2). A text comparison against DateTimeFunctions.newDateSQLite(n) then
                // keeps rows from n days back onward. The label is set to n + 1, the days in that
                // span, and dodawaniePustychKolumn reads it back as the point count.
                switch (position){
                    // Position 0 lands here: 6 days back through today, seven points.
                    default:
                        dataStartowaWarunek = "  and substr(data_obs,7)||substr(data_obs,4,2)||substr(data_obs,1,2) >= \""+ DateTimeFunctions.newDateSQLite(6) + "\"";
                        liczbaPunktow.setText("7");
                        mMyEdit.putInt("oknoCzasInt", 0);
                        mMyEdit.commit();
                        break;

                    case 1:
                        dataStartowaWarunek = "  and substr(data_obs,7)||substr(data_obs,4,2)||substr(data_obs,1,2) >= \""+ DateTimeFunctions.newDateSQLite(13) + "\"";
                        liczbaPunktow.setText("14");
                        mMyEdit.putInt("oknoCzasInt", 1);
                        mMyEdit.commit();
                        break;

                    case 2:
                        dataStartowaWarunek = "  and substr(data_obs,7)||substr(data_obs,4,2)||substr(data_obs,1,2) >= \""+ DateTimeFunctions.newDateSQLite(29) + "\"";
                        liczbaPunktow.setText("30");
                        mMyEdit.putInt("oknoCzasInt", 2);
                        mMyEdit.commit();
                        break;

                    case 3:
                        // No date limit, and the point label keeps whatever count it held before.
                        dataStartowaWarunek = " ";
                        mMyEdit.putInt("oknoCzasInt", 3);
                        mMyEdit.commit();
                        break;
                } // switch

                // Redraws the stored chart type with the new condition.
                wyborWykresu(mMyPrefs.getInt("oknoCzasoweWyb", 3), dataStartowaWarunek, txtTitle, barchart, lineBarchart, linechart, dataset, datasetline, xLabels, selectedItemView, liczbaPunktow);
            } //onItemSelected

            @Override public void onNothingSelected(AdapterView<?> parentView) { }
        });


        return rootView;
    } // OnCreate

    private void initUI(View rootview, TextView txtTitle, BarChart barchart, CombinedChart lineBarchart, LineChart linechart, ArrayList<BarEntry> dataset, ArrayList<Entry> datasetline, ArrayList<String> xLabels, TextView liczbaPunktow) {

        // Four tabs in the order of chart types 1 to 4, so tab index i draws type i + 1.
        final NavigationTabBar chartNavigation = rootview.findViewById(R.id.chartNavigation);
        ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        models.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_pumpmommy_butelka_w), Color.WHITE).title(""+getString(R.string.feed_czynnosc)).build());
        models.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_pumpmommy_main), Color.WHITE).title(""+getString(R.string.bilans)).build());
        models.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_pumpmommy_laktator_w), Color.WHITE).title(""+getString(R.string.pump_czynnosc)).build());
        models.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_storage), Color.WHITE) .title(""+getString(R.string.pump_czynnosc_mrozonka)).build());
        chartNavigation.setModels(models);
        chartNavigation.setIsTitled(true);
        // The highlighted tab is the stored chart type (1 to 4, default 3), so its index is one less.
        chartNavigation.setModelIndex(mMyPrefs.getInt("oknoCzasoweWyb", 3) - 1, true);

        chartNavigation.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(final NavigationTabBar.Model model, final int index) {
            }
            @Override
            public void onEndTabSelected(final NavigationTabBar.Model model, final int index) {
                // Draws first, then stores the type, so a later spinner change redraws this same
                // chart.
                wyborWykresu((index+1), dataStartowaWarunek, txtTitle, barchart, lineBarchart, linechart, dataset, datasetline, xLabels, rootview, liczbaPunktow);
                mMyEdit.putInt("oknoCzasoweWyb", (index+1));
                mMyEdit.commit();
                // Reads the stored type back for the debug log.
                Log.d("SCIEZKA", "selpod initUI: " + mMyPrefs.getInt("oknoCzasoweWyb", 1));
            } //onEndTabSelected
        });

    } //initUI



    /**
     * Ascending by getData_int using String.compareTo, so the order is character by character.
     * dodawaniePustychKolumn relies on index 0 holding the earliest day after this.
     */
    public void sort(ArrayList<DatabaseSummaryDay> array) {
        Collections.sort(array, new Comparator<DatabaseSummaryDay>() {
            @Override
            public int compare(DatabaseSummaryDay lhs, DatabaseSummaryDay rhs) {
                return lhs.getData_int().compareTo(rhs.getData_int());
            }
        });
    } //sort

    /**
     * X-axis labels: the first five characters of each getData_sum, which hold day and month given
     * the layout parsed in dodawaniePustychKolumn (day at 0 to 1, month at 3 to 4, year at 6 to
     * 9).
     */
    public ArrayList<String> getDate() {
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; i < allDatabase.size(); i++) {
            DatabaseSummaryDay data = allDatabase.get(i);
            dates.add(data.getData_sum().substring(0,5));
        }
        return dates;
    } //getDate

    /**
     * Pads the list so every day from the earlier of the first record and the window start up to
     * today has a row, using zero rows for days without records. An empty list throws at
     * array.get(0); tworzenieTabeli swallows that, so an empty result stays empty and unpadded.
     * rootview is not read here.
     */
    public void dodawaniePustychKolumn(ArrayList<DatabaseSummaryDay> array, View rootview, TextView liczbaPunktow) {

        sort(array);

        int judz = 0;
        Calendar obsPoczatekData = Calendar.getInstance();
        Calendar obsKoniecData = Calendar.getInstance();

        // Calendar months are zero-based
        obsPoczatekData.set(Integer.parseInt(array.get(0).getData_sum().substring(6,10)),Integer.parseInt(array.get(0).getData_sum().substring(3,5))-1,Integer.parseInt(array.get(0).getData_sum().substring(0,2)));
        // Today's date is parsed the same way from DateTimeFunctions.newDate(0).
        obsKoniecData.set(Integer.parseInt(DateTimeFunctions.newDate(0).substring(6,10)),Integer.parseInt(DateTimeFunctions.newDate(0).substring(3,5))-1,Integer.parseInt(DateTimeFunctions.newDate(0).substring(0,2)));

        long milisekundy = obsPoczatekData.getTimeInMillis();
        long milisekundy1 = obsKoniecData.getTimeInMillis();

        long diff = milisekundy1 - milisekundy;
        // Counts whole days from the earliest record to today. Both Calendars start at the current
        // time and set(y, m, d) keeps that time of day, so the difference is a multiple of a day,
        // give or take the hour of a daylight-saving change, which rounding absorbs. Example: an
        // earliest record 3 days ago gives 3.
        judz = (int) Math.round(diff/(24*60*60*1000.0));

        // The window's point count acts as a floor. With judz 3 and "7" in the label, judz becomes
        // 6, and the loop below walks 7 dates, from 6 days ago to today, the days the query keeps.
        // The unfiltered spinner option leaves the label unchanged, so the previous count still
        // applies.
        judz = Math.max(judz, Integer.parseInt(liczbaPunktow.getText().toString()) - 1);

            // Collects getData_int of the entries visited so far, including zero rows added in
            // earlier steps.
            List<String> temp = new ArrayList<>();

            // fill in days without records with zero entries
            for (int x = 0; x <= judz; x++) {
                try {
                    // Visits entry x. When the list is still shorter than x + 1, the index
                    // exception is swallowed and nothing is added.
                    temp.add(array.get(x).getData_int());
                } catch (Exception e) {} // try

                try {
                    // Step x checks the day judz − x back, walking from the oldest day to today,
                    // and appends a zero row when no visited entry carries that date. Example:
                    // rows 3 days back and today with judz 6 get zero rows for 6, 5, 4, 2 and 1
                    // days back, giving seven rows in all.
                    if (!temp.contains(DateTimeFunctions.newDateSQLite(judz - x))) {
                        array.add(new DatabaseSummaryDay("" + DateTimeFunctions.newDate(judz - x), "" + DateTimeFunctions.newDateSQLite(judz - x), "0", "0", "0", "0", "0", "0", "0", "0"));
                    } //if
                } catch (Exception e) {} //catch
            } // for
        // Appended rows sit at the end of the list, so a second sort puts every day in date order
        // for the index-based x values.
        sort(array);

    } //dodawaniePustychKolumn

    /**
     * Loads rows for the where clause with the fixed order clause " order by 2 " and okresCzas,
     * then pads the missing days. Both steps swallow exceptions, so a failed step leaves the list
     * as it stood when the failure happened.
     */
    public void tworzenieTabeli(String dpiWarunek, String okresCzas, final View rootview, TextView liczbaPunktow) {
        // Clearing first matters when the query throws: the emptied list is drawn instead of the
        // previous chart's rows.
        allDatabase.clear();
        try {
            allDatabase = mDatabase.getSummaryByDay(" " + dpiWarunek,  " order by 2 ",""+okresCzas);
        } catch (Exception e) {}

        try {
            dodawaniePustychKolumn(allDatabase, rootview, liczbaPunktow);
        } catch (Exception e) {}
    } //tworzenieTabeli

    /**
     * Draws one bar set in color naglowek with values hidden. Bar x value i is labelled with
     * getDate() entry i, so dataset must follow allDatabase order.
     */
    public void formatowanieWykresu(ArrayList<BarEntry> dataset, ArrayList<String> xLabels, BarChart barChart, String tytul, Integer naglowek) {

        BarDataSet barDataSet = new BarDataSet(dataset, "");
        barDataSet.setColor(naglowek);
        barDataSet.setDrawValues(false);
        BarData data = new BarData(barDataSet);
        barChart.setData(data);

        barChart.getDescription().setEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setExtraOffsets(5.f, 5.f, 5.f, 10.f);

        //LEGENDA
        Legend l = barChart.getLegend();
        l.setEnabled(false);
        l.setXOffset(10f);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setTextSize(13f);

        // OSY
        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // LargeValueFormatter shortens large tick values, and granularity 1 keeps tick steps at
        // whole units.
        yAxisLeft.setValueFormatter(new LargeValueFormatter());
        yAxisLeft.setGranularity(1);
        yAxisLeft.setTextSize(13f);
        yAxisLeft.setTextColor(getActivity().getColor(R.color.colorSilver));

        YAxis yAxisRight = barChart.getAxisRight();
        // Bars use only the left axis.
        yAxisRight.setEnabled(false);


        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextSize(13f);
        xAxis.setCenterAxisLabels(false);
        // IndexAxisValueFormatter turns x value i into label i of the list.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getDate()));
        xAxis.setTextColor(getActivity().getColor(R.color.colorSilver));

        // The marker shown on touch gets the same labels built in wyborWykresu.
        MarkerView mv = new MarkerView (getContext(),xLabels);
        barChart.setMarker(mv);

        // Asks the chart to redraw with the new data and settings.
        barChart.invalidate();

    } //formatowanieWykresu

    /**
     * Draws bars against the left axis and a smooth line against the right axis, both at the same
     * x index per day. kolor holds one color per bar, and the line uses naglowekLinii for line,
     * circles and fill.
     */
    public void formatowanieWykresuCombo(ArrayList<BarEntry> dataset, ArrayList<Entry> linedataset, ArrayList<String> xLabels, CombinedChart lineBarChart, String tytulSlupka, String tytulLinii, Integer naglowekSlupka, Integer naglowekLinii, ArrayList<Integer> kolor) {

        CombinedData data = new CombinedData();

        LineData lineData = new LineData();

        LineDataSet lineDetal = new LineDataSet(linedataset, ""+tytulLinii);
        lineDetal.setColor(naglowekLinii);
        lineDetal.setLineWidth(0.5f);
        lineDetal.enableDashedLine(0f,1f,0f);
        lineDetal.setCircleColor(naglowekLinii);
        lineDetal.setCircleRadius(5f);
        lineDetal.setFillColor(naglowekLinii);
        // CUBIC_BEZIER draws a smoothed curve through the points instead of straight segments.
        lineDetal.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDetal.setDrawValues(false);
        lineDetal.setValueTextSize(13f);
        lineDetal.setValueTextColor(Color.GRAY);
        lineDetal.setAxisDependency(YAxis.AxisDependency.RIGHT);

        lineData.addDataSet(lineDetal);

        BarDataSet barDetal = new BarDataSet(dataset, ""+tytulSlupka);
        barDetal.setColors(kolor);
        barDetal.setValueTextSize(13f);
        barDetal.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDetal.setDrawValues(false);

        // The bar and line data both go into one CombinedData, which is then handed to the chart
        // as a whole.
        data.setData(new BarData(barDetal));
        data.setData(lineData);
        lineBarChart.setData(data);

        lineBarChart.getDescription().setEnabled(false);
        lineBarChart.setTouchEnabled(true);
        lineBarChart.setExtraOffsets(5.f, 5.f, 5.f, 10.f);

        //LEGENDA
        Legend l = lineBarChart.getLegend();
        l.setEnabled(false);

        //OSY
        YAxis yAxisLeft = lineBarChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setValueFormatter(new LargeValueFormatter());
        // Both axes start at zero, so the bars and the line share a baseline.
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setGranularity(1);
        yAxisLeft.setTextSize(13f);
        yAxisLeft.setTextColor(getActivity().getColor(R.color.colorSilver));

        YAxis yAxisRight = lineBarChart.getAxisRight();
        yAxisRight.setEnabled(true);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setAxisMinimum(0f);
        // One unit of headroom over the highest line point: a maximum of 5 gives an axis top of 6,
        // so the top circle stays inside the chart.
        yAxisRight.setAxisMaximum(lineData.getYMax()+1);
        yAxisRight.setGranularity(1f);
        yAxisRight.setTextSize(13f);
        yAxisRight.setTextColor(getActivity().getColor(R.color.colorSilver));

        XAxis xAxis = lineBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextSize(13f);
        xAxis.setCenterAxisLabels(false);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getDate()));
        xAxis.setTextColor(getActivity().getColor(R.color.colorSilver));
        // Widens the x range by one unit on each side. Seven days at x 0 to 6 give an axis from −1
        // to 7, so the first and last bars are drawn whole.
        xAxis.setAxisMinimum(data.getXMin()-1);
        xAxis.setAxisMaximum(data.getXMax()+1);

        MarkerView mv = new MarkerView (getContext(),xLabels);
        lineBarChart.setMarker(mv);

        lineBarChart.invalidate();

    } //formatowanieWykresuCombo

    /**
     * Each of these three methods shows one chart and sets the other two to GONE, so hidden charts
     * take no layout space.
     */
    public void pokazywanieSlupkowego(BarChart barChart, CombinedChart lineBarChart, LineChart lineChart) {
        barChart.setVisibility(View.VISIBLE);
        lineBarChart.setVisibility(View.GONE);
        lineChart.setVisibility(View.GONE);
    } //pokazywanieSlupkowego

    public void pokazywanieLiniowego(BarChart barChart, CombinedChart lineBarChart, LineChart lineChart) {
        barChart.setVisibility(View.GONE);
        lineBarChart.setVisibility(View.GONE);
        lineChart.setVisibility(View.VISIBLE);
    } //pokazywanieLiniowego

    public void pokazywanieLaczonego(BarChart barChart, CombinedChart lineBarChart, LineChart lineChart) {
        barChart.setVisibility(View.GONE);
        lineBarChart.setVisibility(View.VISIBLE);
        lineChart.setVisibility(View.GONE);
    } //pokazywanieLaczonego

    /**
     * Sets the title, shows the matching chart, loads rows for the activity code and the date
     * condition, then builds entries at x = i for each row i. Any exception while building, such
     * as a value Float.parseFloat cannot read, shows a short toast. A type outside 1 to 4 matches
     * no case and changes nothing.
     */
    public void wyborWykresu(int typWykresu, String dpiWarunek, TextView txtTitle, BarChart barchart, CombinedChart lineBarchart, LineChart linechart, ArrayList<BarEntry> dataset, ArrayList<Entry> datasetline, ArrayList<String> xLabels, View rootview, TextView liczbaPunktow) {

        // One color per bar; only the combined charts use it, and it is rebuilt on each call.
        ArrayList<Integer> kolor = new ArrayList<>();


        switch (typWykresu) {
            case 1:
                txtTitle.setText(getString(R.string.feed_czynnosc));
                pokazywanieSlupkowego(barchart, lineBarchart, linechart);

                // The activity condition opens the where clause; dpiWarunek follows it, either a
                // single space or a condition starting with "and".
                tworzenieTabeli(" where czynnosc = 'FEED' "+dpiWarunek, "", rootview, liczbaPunktow);
                Log.d("SCIEZKA", "warunek: "+dpiWarunek);
                try {
                    dataset.clear();
                    xLabels.clear();

                    for (int i = 0; i < allDatabase.size(); i++) {

                        // The bar height is the sum of the two feed values for the day; zero rows
                        // give 0.
                        dataset.add(new BarEntry(i, (Float.parseFloat(allDatabase.get(i).getKarmienie_mamy_ilosc()) + Float.parseFloat(allDatabase.get(i).getKarmienie_mm_ilosc()))));
                        xLabels.add(""+allDatabase.get(i).getData_sum().substring(0,5));
                    } // for
                    formatowanieWykresu(dataset, xLabels, barchart,"",getActivity().getColor(R.color.colorBottle));
                } catch (Exception e) {
                    Toast.makeText(getActivity(),"chart error",Toast.LENGTH_SHORT).show();
                } // try
                break;

            case 2:

                txtTitle.setText(getString(R.string.bilans));
                pokazywanieSlupkowego(barchart, lineBarchart, linechart);

                tworzenieTabeli(" where czynnosc in ('FEED', 'PUMP') "+dpiWarunek, "", rootview, liczbaPunktow);
                Log.d("SCIEZKA", "warunek: "+dpiWarunek);
                try {
                    dataset.clear();
                    xLabels.clear();

                    for (int i = 0; i < allDatabase.size(); i++) {

                        // The bar height is getOdciagniete_ilosc minus both feed values: 120 − 80
                        // − 30 gives 10, and the bar goes negative when the feeds exceed it.
                        dataset.add(new BarEntry(i, (Float.parseFloat(allDatabase.get(i).getOdciagniete_ilosc()) - Float.parseFloat(allDatabase.get(i).getKarmienie_mamy_ilosc()) - Float.parseFloat(allDatabase.get(i).getKarmienie_mm_ilosc()))));
                        xLabels.add(""+allDatabase.get(i).getData_sum().substring(0,5));
                    } // for

                    formatowanieWykresu(dataset, xLabels, barchart, "", getActivity().getColor(R.color.colorBottle));

                } catch (Exception e) {
                    Toast.makeText(getActivity(),"chart error",Toast.LENGTH_SHORT).show();
                } // try
                break;

            case 3:

                txtTitle.setText(getString(R.string.pump_czynnosc));
                pokazywanieLaczonego(barchart, lineBarchart, linechart);

                tworzenieTabeli(" where czynnosc = 'PUMP' "+dpiWarunek, "", rootview, liczbaPunktow);
                Log.d("SCIEZKA", "warunek: "+dpiWarunek);
                try {
                    dataset.clear();
                    xLabels.clear();
                    datasetline.clear();

                    for (int i = 0; i < allDatabase.size(); i++) {

                        // Bars take getOdciagniete_ilosc and the line takes getOdciagniete_szt of
                        // the same row, at the same x.
                        dataset.add(new BarEntry(i, Float.parseFloat(allDatabase.get(i).getOdciagniete_ilosc())));
                        datasetline.add(new Entry(i, Float.parseFloat(allDatabase.get(i).getOdciagniete_szt())));
                        xLabels.add(""+allDatabase.get(i).getData_sum().substring(0,5));
                        kolor.add(getActivity().getColor(R.color.colorBreastPump));
                    } // for

                    // colorBreastPump goes to the bars and colorStorage to the line.
                    formatowanieWykresuCombo(dataset, datasetline, xLabels, lineBarchart, "", "", getActivity().getColor(R.color.colorBreastPump), getActivity().getColor(R.color.colorStorage), kolor);
                } catch (Exception e) {
                    Toast.makeText(getActivity(),"chart error",Toast.LENGTH_SHORT).show();
                } // try
                break;

            case 4:

                txtTitle.setText(getString(R.string.pump_czynnosc_mrozonka));
                pokazywanieLaczonego(barchart, lineBarchart, linechart);

                tworzenieTabeli(" where czynnosc = 'SUPP' "+dpiWarunek, "", rootview, liczbaPunktow);
                Log.d("SCIEZKA", "warunek: "+dpiWarunek);
                try {
                    dataset.clear();
                    xLabels.clear();
                    datasetline.clear();

                    for (int i = 0; i < allDatabase.size(); i++) {

                        // Same layout as type 3, built from the getZamrozone_ values, with the two
                        // colors swapped.
                        dataset.add(new BarEntry(i, Float.parseFloat(allDatabase.get(i).getZamrozone_ilosc())));
                        datasetline.add(new Entry(i, Float.parseFloat(allDatabase.get(i).getZamrozone_szt())));
                        xLabels.add(""+allDatabase.get(i).getData_sum().substring(0,5));
                        kolor.add(getActivity().getColor(R.color.colorStorage));
                    } // for
                    formatowanieWykresuCombo(dataset, datasetline, xLabels, lineBarchart, "", "", getActivity().getColor(R.color.colorStorage), getActivity().getColor(R.color.colorBreastPump), kolor);
                } catch (Exception e) {
                    Toast.makeText(getActivity(),"chart error",Toast.LENGTH_SHORT).show();
                } // try
                break;


        } // switch typWykresu
    } //wyborWykresu

} // MainChartsFragment
