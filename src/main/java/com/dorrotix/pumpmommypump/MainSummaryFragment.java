/*
 * Shows pumping summaries behind a three-tab bar (today, per day and per month), each rendered by
 * liczPods into shared RecyclerViews. Tab indexes 0, 1 and 2 map to summary kinds 1, 2 and 3, and
 * onCreateView renders kind 1 first to match the tab highlighted at start. The day and month tabs
 * reuse one list view with different adapters, while a second list holds today's totals and is
 * hidden on the other tabs. The month tab also draws a combined bar and line chart of every month
 * in ascending order. Its x values are list positions, which the axis labels and the marker view
 * both look up by index.
 */
package com.dorrotix.pumpmommypump;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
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

public class MainSummaryFragment extends Fragment {

    public static FragmentManager fragmentManager;
    //
    public CombinedChart cChart;
    /**
     * Shown only by the month tab, together with the chart; the today and day tabs hide both.
     */
    public TextView chartTitle;
    //
    private AdapterDatabaseSummaryDay mAdapterDay;
    private AdapterDatabaseSummaryMonth mAdapterMonth;
    private AdapterDatabaseSummaryTotal mAdapterToday;
    private SqliteDatabase mDatabase;
    /**
     * obsView holds whichever day or month list the current tab shows, while obsViewTotal holds
     * only today's totals.
     */
    private RecyclerView obsView, obsViewTotal;
    /**
     * Holds a complete SQL limit clause rather than a bare number. It is built once in
     * onCreateView and appended to the day and month queries.
     */
    private String liczba_obserwacji;
    private String rodzaj_podsumowania;

    private ArrayList<DatabaseSummaryDay> allDatabase = new ArrayList<>();
    /**
     * Reassigned twice on the month tab: first with the limited list for display, then with every
     * month in ascending order for the chart. getDate reads whichever value it holds last.
     */
    private ArrayList<DatabaseSummaryMonth> allDatabaseM = new ArrayList<>();
    private ArrayList<DatabaseSummaryTotal> allDatabaseT = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_main_summary, container, false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());  //pobierz ustawienia
        // With the default value the clause becomes " limit 15", so the day and month tabs list at
        // most 15 rows.
        liczba_obserwacji = prefs.getString("ile_obs_pods", "15");        //ile obserwacji pokazac
        liczba_obserwacji = " limit " + liczba_obserwacji;            //od razu zaladuj w filtr ile pokazac obserw

        //--------------------------------------------------------------
        RecyclerView.LayoutManager MyLayoutManager2 = new LinearLayoutManager(getActivity()); //wybierz sposób podglądu - tu: liniowy
        obsView = (RecyclerView) view.findViewById(R.id.list_view_summary);     //podepnij widok listy obserwacji
        obsView.setLayoutManager(MyLayoutManager2);          //podepnij layout liniowy
        obsView.setHasFixedSize(true);                      //rozmiar widoku niezależny od zawartości

        RecyclerView.LayoutManager MyLayoutManager3 = new LinearLayoutManager(getActivity()); //wybierz sposób podglądu - tu: liniowy
        obsViewTotal = (RecyclerView) view.findViewById(R.id.list_view_summary_total);     //podepnij widok listy obserwacji
        obsViewTotal.setLayoutManager(MyLayoutManager3);          //podepnij layout liniowy
        obsViewTotal.setHasFixedSize(true);                      //rozmiar widoku niezależny od zawartości

        mDatabase=new SqliteDatabase(getActivity());         //otwórz bazę danych z obserwacjami
        //////////////////////////////////// Chart
        cChart = (CombinedChart) view.findViewById(R.id.chartCombined);
        chartTitle = (TextView) view.findViewById(R.id.chartTitle);
        //wywołaj metody
        initUI(view);
        // initUI highlights the first tab before its listener is attached, so no callback fires at
        // start. This explicit call is what draws the first summary.
        liczPods(1);
        return view;
    }


/** methods */
    private void listDay(ArrayList<DatabaseSummaryDay> list, RecyclerView view){
        // Attaches a fresh adapter when there are rows. An empty list hides the view and shows a
        // no-data toast.
        if (list.size() > 0) {
            view.setVisibility(View.VISIBLE);
            mAdapterDay = new AdapterDatabaseSummaryDay(getContext(), list);
            view.setAdapter(mAdapterDay);
        } else {
            view.setVisibility(View.GONE);
            Toast.makeText(getContext(),getString(R.string.dialog_brak_danych),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works the same as listDay, but builds the month adapter, with the same hide-and-toast
     * behaviour on an empty list.
     */
    private void listMonth(ArrayList<DatabaseSummaryMonth> list, RecyclerView view){
        if (list.size() > 0) {
            view.setVisibility(View.VISIBLE);
            mAdapterMonth = new AdapterDatabaseSummaryMonth(getContext(), list);
            view.setAdapter(mAdapterMonth);
        } else {
            view.setVisibility(View.GONE);
            Toast.makeText(getContext(),getString(R.string.dialog_brak_danych),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Visibility depends on whether the database holds any observation at all (a one-row probe),
     * not on the size of the given list. The totals list therefore appears even before anything is
     * recorded today, as long as any row exists.
     */
    private void listToday(ArrayList<DatabaseSummaryTotal> list, RecyclerView view){
        if (mDatabase.listDatabase(" ", "limit 1").size() > 0) {
            view.setVisibility(View.VISIBLE);
            mAdapterToday = new AdapterDatabaseSummaryTotal(getContext(), list);
            view.setAdapter(mAdapterToday);
        } else {
            view.setVisibility(View.GONE);
            Toast.makeText(getContext(),getString(R.string.dialog_brak_danych_dzis),Toast.LENGTH_SHORT).show();
        }
    }

    /** methods */

/** UI */
    private void initUI(View v) {

        final NavigationTabBar navigationTabBar = (NavigationTabBar) v.findViewById(R.id.summNavigation);
        // Tabs are added in the order today, day, month. That order is what the listener turns
        // into summary kinds 1 to 3.
        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();

        models.add(
                new NavigationTabBar.Model.Builder(
                        this.getResources().getDrawable(R.drawable.ic_one_day),
                        Color.WHITE
                ).title(""+getString(R.string.tab_dzis))
                        .build()

        );

        models.add(
                new NavigationTabBar.Model.Builder(
                        this.getResources().getDrawable(R.drawable.ic_one_day),
                        Color.WHITE
                ).title(""+getString(R.string.tab_dzien))
                        .build()
        );

        models.add(
                new NavigationTabBar.Model.Builder(
                        this.getResources().getDrawable(R.drawable.ic_more_days),
                        Color.WHITE
                ).title(""+getString(R.string.tab_miesiac))
                        .build()
        );

        navigationTabBar.setModels(models);
        navigationTabBar.setIsTitled(true);

        // Highlights the first tab. The listener is registered only afterwards, so this call
        // triggers no summary.
        navigationTabBar.setModelIndex(0, true);

        navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(final NavigationTabBar.Model model, final int index) {
            }

            @Override
            public void onEndTabSelected(final NavigationTabBar.Model model, final int index) {
                // Converts the zero-based tab index into the one-based kind that liczPods switches
                // on: 0 is today, 1 is day, 2 is month. The work runs when the tab animation ends,
                // not when it starts.
                liczPods(index+1);
            }
        });
    }
    /** UI */

/** Metoda do filtrowania podsumowan */

    private void liczPods(int rodzaj_podsumowania){
        // Each case sets which lists and whether the chart are visible; a kind outside 1 to 3
        // changes nothing.
        switch (rodzaj_podsumowania){
            case 1:     //PODSUMOWANIE DZISIEJSZE

                try {
                    allDatabase.clear();     //wyczyśc tablicę przed odczytem bazy
                    // Uses the same today filter as the home screen: an exact match of data_obs
                    // against the current date string, with no ordering or limit.
                    allDatabase = mDatabase.getSummaryByDay("where data_obs = '" + DateTimeFunctions.currentDate() + "' ", " ", "");     //pobierz odczyty
                    listDay(allDatabase, obsView);       //wyświetl listę  odczytów

                    cChart.setVisibility(View.GONE);
                    chartTitle.setVisibility(View.GONE);

                } catch (Exception e){
                    android.util.Log.d("SCIEZKA", "blad summTotal" + e );
                }

                // Runs in its own try, so a failure in the day list above still lets the totals
                // list appear.
                try {
                    allDatabaseT.clear();     //wyczyśc tablicę przed odczytem bazy
                    allDatabaseT = mDatabase.getSummaryTotal();     //pobierz odczyty
                    listToday(allDatabaseT, obsViewTotal);       //wyświetl listę  odczytów

                    cChart.setVisibility(View.GONE);
                    chartTitle.setVisibility(View.GONE);

                } catch (Exception e){
                    android.util.Log.d("SCIEZKA", "blad summTotal" + e );
                }

        break;
            case 2:     //PODSUMOWANIE DZIENNE

                try {
                    allDatabase.clear();     //wyczyśc tablicę przed odczytem bazy
                    // order by 2 sorts descending on the second column of the query's select list,
                    // and the stored limit clause then caps the row count.
                    allDatabase = mDatabase.getSummaryByDay("", " order by 2 desc ", ""+ " " + liczba_obserwacji);     //pobierz odczyty OD NOWEJ CZESCI ZOSTAW ORDER BY 2
                    listDay(allDatabase, obsView);       //wyświetl listę  odczytów
                    // The totals list belongs to today's tab only, so it is hidden here and on the
                    // month tab.
                    obsViewTotal.setVisibility(View.GONE);
                    cChart.setVisibility(View.GONE);
                    chartTitle.setVisibility(View.GONE);
                } catch (Exception e){
                    android.util.Log.d("SCIEZKA", "blad summDay" + e );
                }

        break;
            case 3:     //PODSUMOWANIE MIESIECZNE

                try {
                    allDatabaseM.clear();     //wyczyśc tablicę przed odczytem bazy
                    // The list view gets the limited, descending result, while the chart below
                    // queries again without the limit.
                    allDatabaseM = mDatabase.getSummaryByMonth("", " order by 2 desc ", " " + liczba_obserwacji);     //pobierz odczyty OD NOWEJ CZESCI ZOSTAW ORDER BY 2
                    listMonth(allDatabaseM, obsView);       //wyświetl listę  odczytów
                    obsViewTotal.setVisibility(View.GONE);
                    cChart.setVisibility(View.VISIBLE);
                    chartTitle.setVisibility(View.VISIBLE);
                    // The three lists are index-aligned: bar i, line point i and label i all
                    // describe the same month.
                    ArrayList<BarEntry> bars = new ArrayList<BarEntry>();
                    ArrayList<Entry> entries = new ArrayList();
                    ArrayList<String> labels = new ArrayList<String>();

                    try { //wykres
                        // Re-queries every month in ascending order with no limit, so the chart
                        // covers the full history from left to right. This overwrites
                        // allDatabaseM, which getDate later reads to label the x axis.
                        allDatabaseM = mDatabase.getSummaryByMonth(" ", " order by 2 ", "");   //pobierz wszystkie wiersze, nie bacz na filtr
                        bars.clear();
                        entries.clear();
                        labels.clear();
                        for (int i = 0; i < allDatabaseM.size(); i++) {
                            // x is the list position, not a date: with six months, x runs from 0
                            // to 5. Bars carry the pumped amount and the line carries the average.
                            // A value that does not parse as a float throws into the chart catch.
                            bars.add(new BarEntry(i, Float.parseFloat(allDatabaseM.get(i).getOdciagniete_ilosc())));
                            entries.add(new Entry(i, Float.parseFloat((allDatabaseM.get(i).getAvg_odciaganie()))));
                            labels.add(""+allDatabaseM.get(i).getData_sum());
                        }

                        // Bars get the pump colour on the left axis and the line gets the storage
                        // colour on the right. Both data-set labels are empty and the legend is
                        // switched off.
                        formatowanieWykresuCombo(bars, entries, labels, cChart, "", "", getActivity().getColor(R.color.colorBreastPump), getActivity().getColor(R.color.colorStorage));

                    } catch (Exception e){
                        // A chart failure shows this toast, while the month list filled above
                        // stays in place.
                        Toast.makeText(getActivity(), "chart error", Toast.LENGTH_SHORT).show();
                    } //koniec wykresu

                } catch (Exception e){
                    android.util.Log.d("SCIEZKA", "blad summMonth" + e );
                }

                    break;
        }
    }

    /** Rysowanie wykresu */
    public ArrayList<String> getDate () {

        // Copies each month's label in list order, so label i matches x value i on the chart. It
        // is called from formatowanieWykresuCombo after the full ascending query has replaced
        // allDatabaseM.
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; i < allDatabaseM.size(); i++) {
            // Takes each period's whole MM/yyyy label.
            String date = allDatabaseM.get(i).getData_sum();
            dates.add(date);
        }
        return dates;
    }
    /** FORMATOWANIE WYKRESU COMBO */
    public void formatowanieWykresuCombo(ArrayList<BarEntry> bars , ArrayList<Entry> entries, ArrayList<String> labels, CombinedChart naszWykres, String miano1, String miano2, Integer kolor1, Integer kolor2){

        // Line data, created as a DataSet
        CombinedData data = new CombinedData();

        // One CombinedData carries both layers. The line data and the bar data are set on it
        // separately and drawn together.
        LineData lineData = new LineData();

        LineDataSet lineDataSet = new LineDataSet(entries, miano2 + "");
        lineDataSet.setColor(kolor2);
        lineDataSet.setLineWidth(0.5f);
        lineDataSet.enableDashedLine(0, 1, 0);
        lineDataSet.setCircleColor(kolor2);
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setFillColor(kolor2);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(13f);
        lineDataSet.setValueTextColor(Color.GRAY);
        // Ties the line to the right axis, so its scale is independent of the bars on the left
        // axis.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineData.addDataSet(lineDataSet);
        data.setData(lineData);

                /* SLUPKI */
        // Bar entry stuff, the same way by creating a DataSet
        BarDataSet barDataSet = new BarDataSet(bars, miano1 + "");
        barDataSet.setColor(kolor1);
        barDataSet.setValueTextColor(kolor1);
        barDataSet.setValueTextSize(13f);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setDrawValues(false);

        BarData barData = new BarData(barDataSet);

        data.setData(barData);

        naszWykres.setData(data);
        naszWykres.getDescription().setEnabled(false);
        naszWykres.setTouchEnabled(true);

        naszWykres.setExtraOffsets(5f,5f,5f,10f);

        naszWykres.getLegend().setEnabled(false);


        YAxis y1 = naszWykres.getAxisLeft();
        y1.setDrawGridLines(true);
        y1.setDrawAxisLine(false);
        y1.setDrawLabels(true);
        y1.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        //axis layout
        y1.setValueFormatter(new LargeValueFormatter());
        y1.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        y1.setGranularity(1f);
        y1.setTextSize(13f);
        y1.setTextColor(getActivity().getColor(R.color.colorSilver));
        //end layout

        YAxis y2 = naszWykres.getAxisRight();
        y2.setEnabled(true);
        y2.setDrawGridLines(false);
        y2.setAxisMinimum(0f);
        // The top of the right axis sits one unit above the highest line point; a peak of 7 gives
        // 8, so the top circle is not drawn on the edge.
        y2.setAxisMaximum(lineData.getYMax()+1);
        y2.setGranularity(1f);
        y2.setTextSize(13f);
        y2.setTextColor(getActivity().getColor(R.color.colorSilver));

        XAxis xAxis = naszWykres.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Centred labels are switched off again a few lines below, and that later call is the one
        // in effect.
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextSize(13f);

        xAxis.setCenterAxisLabels(false);
        // Maps each integer x value to the label at that index in getDate's list.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getDate()));
        xAxis.setTextColor(getActivity().getColor(R.color.colorSilver));
        // Pads the axis by one index on each side: with x values 0 to 5 it spans -1 to 6, so the
        // first and last bars are not clipped at the edges.
        xAxis.setAxisMinimum(data.getXMin() - 1);

        xAxis.setAxisMaximum(data.getXMax() + 1);

        // The marker receives the same labels as the axis and picks one by the touched entry's x
        // value.
        naszWykres.setMarker(new MarkerView(getContext(), labels));
        naszWykres.invalidate(); // refresh;
    }
}
