/*
 * Shows the day's water intake as a ring chart and a text line, and lets the user add or remove an
 * amount. onCreateView reads the daily limit and the stored running total, clears the total when
 * the stored day differs from the current date, then draws the chart through chartView and
 * setData. The add and remove buttons change the stored total and replace this fragment with a new
 * WaterFragment, so onCreateView runs again and redraws everything from preferences. The
 * preference editor and the preference object are kept in fields so the click listeners and the
 * dialog can use them.
 */
package com.dorrotix.pumpmommypump;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class WaterFragment extends Fragment{

    /**
     * Shared by onCreateView, both button listeners and addWaterDialog; it holds the running total
     * "waterTodayVal" and the day it belongs to, "waterDay".
     */
    private SharedPreferences mMyPrefs;
    private SharedPreferences.Editor mMyEdit;
    private PieChart chartY, chartT;

    /**
     * Builds the view and redraws it completely from stored values each time it runs; nothing is
     * carried over from an earlier instance.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View v = inflater.inflate(R.layout.water_layout, container, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The limit is stored as a string and parsed here, default 2500; a total of 500 against it
        // gives the fraction 0.2 used by the chart.
        Integer maxWater = Integer.parseInt(prefs.getString("water_max", "2500"));

        mMyPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
        mMyEdit = mMyPrefs.edit();
        int waterToday = mMyPrefs.getInt("waterTodayVal", 0);
        String waterDay = mMyPrefs.getString("waterDay", "01/01/1900");
        Log.i("SCIEZKA","water today val: "+waterToday);
        Log.i("SCIEZKA","water max val: "+maxWater);
        Log.i("SCIEZKA","water perc val: "+ String.valueOf((float)waterToday/maxWater));

        // Compares the stored day with the current date string; whenever they differ, for example
        // the first run with the default day, the total starts over at zero.
        if(!waterDay.equals(DateTimeFunctions.currentDate())){
            mMyEdit.putInt("waterTodayVal", 0); // reset, if new day
            mMyEdit.putString("waterDay", DateTimeFunctions.currentDate());
            // commit writes synchronously, and the local copy is zeroed too because it still holds
            // the old value read above.
            mMyEdit.commit();
            waterToday = 0;
        }

        //chart today
        try {
            chartT = (PieChart) v.findViewById(R.id.water_pie_t);
            // chartView runs before setData so percent mode and the centre text are in place
            // before data arrives; any failure here is only logged and the rest of the view is
            // still built.
            chartView(chartT, "Today");
            setData(chartT, (float)waterToday/maxWater);
        }
        catch (Exception e){
            Log.i("SCIEZKA", "blad water today"+e);
        }

        final EditText addGlassTxt = (EditText) v.findViewById(R.id.addGlass_txt);
        final EditText removeGlassTxt= (EditText) v.findViewById(R.id.removeGlass_txt);
        hideSoftKeyboard(v);
        ImageButton addGlassButton = v.findViewById(R.id.addGlass);
        addGlassButton.setBackgroundResource(R.drawable.ic_drink);
        ImageButton removeGlassButton = v.findViewById(R.id.removeGlass);
        removeGlassButton.setBackgroundResource(R.drawable.ic_drink_remove);

        TextView waterSoFarTxt = (TextView) v.findViewById(R.id.water_so_far);
        // Reads the total again from preferences, which already reflects a reset above; the
        // remaining amount is limit minus total with no lower bound, so 3000 against 2500 shows
        // -500.
        waterSoFarTxt.setText(getString(R.string.water_so_far) + " " + mMyPrefs.getInt("waterTodayVal", 0)
                + " " + prefs.getString("jednostki", "ml")
                +" (" + getString(R.string.water_left) + ": "
                +(maxWater-mMyPrefs.getInt("waterTodayVal", 0)) + " "
                + prefs.getString("jednostki", "ml")+")");
        Log.d("SCIEZKA","woda: "+waterSoFarTxt.getText());

        addGlassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String s = addGlassTxt.getText().toString();
                    // Adds the typed amount to the stored total, e.g. 500 stored plus 250 gives
                    // 750; empty or non-numeric text throws NumberFormatException, which is caught
                    // below, so nothing is saved.
                    mMyEdit.putInt("waterTodayVal", mMyPrefs.getInt("waterTodayVal", 0) + Integer.parseInt(s));
                    mMyEdit.putString("waterDay", DateTimeFunctions.currentDate());
                    mMyEdit.commit();
                    // Replacing the container with a new instance reruns onCreateView to show the
                    // new total; each change also pushes a back-stack entry.
                    MainActivity.fragmentManager.beginTransaction()
                            .replace(R.id.fragment_container_water, new WaterFragment()).addToBackStack(null).commit();
                    // Here v is the clicked button, not the inflated layout, so its window token
                    // is used.
                    hideSoftKeyboard(v);
                } catch (Exception e) {
                    Log.d("SCIEZKA", "blad add water" + e);
                }
            }
        });

        removeGlassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String s = removeGlassTxt.getText().toString();
                    // Subtracts the typed amount; no floor is enforced, so the stored total can go
                    // below zero.
                    mMyEdit.putInt("waterTodayVal", mMyPrefs.getInt("waterTodayVal", 0) - Integer.parseInt(s));
                    mMyEdit.putString("waterDay", DateTimeFunctions.currentDate());
                    mMyEdit.commit();
                    MainActivity.fragmentManager.beginTransaction()
                            .replace(R.id.fragment_container_water, new WaterFragment()).addToBackStack(null).commit();
                    hideSoftKeyboard(v);
                } catch (Exception e) {
                    Log.d("SCIEZKA", "blad remove water" + e);
                }
            }
        });

        return v;
    }

    public void hideSoftKeyboard(View view) {
        // getContext needs the fragment to be attached, otherwise the call fails.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows a dialog that adds an amount like the add button, but it does not update "waterDay".
     */
    private void addWaterDialog(final Context context, String day) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.dialog_add_water, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogLayout);
        dialogBuilder.create();

        final EditText waterVal = (EditText) dialogLayout.findViewById(R.id.add_water_input);

        dialogBuilder.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                String s = waterVal.getText().toString();
                mMyEdit.putInt("waterTodayVal", mMyPrefs.getInt("waterTodayVal", 0) + Integer.parseInt(s));
                mMyEdit.commit();
                try {
                    // If the fragment transaction throws, the activity is finished and restarted
                    // with its own intent to redraw.
                    MainActivity.fragmentManager.beginTransaction()
                            .replace(R.id.fragment_container_water, new WaterFragment()).addToBackStack(null).commit();
                } catch (Exception e) {
                    ((Activity) context).finish();
                    context.startActivity(((Activity) context).getIntent());
                }
            }
        });
        // Cancelling stores nothing and only shows a toast.
        dialogBuilder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });
        dialogBuilder.show();
    }

    private void chartView(PieChart chart, String dayLabel){
        // With percent values on, the chart turns each entry into its share of the entry sum
        // before formatting, which is why setData's entries sum to 1 below the limit.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // A 58 percent hole inside a 61 percent translucent circle turns the pie into a ring.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);
        // Only the exact label "Today" picks the today title; any other label gets the other
        // title.
        if(dayLabel.equals("Today")){
            chart.setCenterText(getString(R.string.water_title_t));
        }
        else {
            chart.setCenterText(getString(R.string.water_title_y));
        }
        chart.setCenterTextSize(12);

        chart.setCenterTextColor(getActivity().getColor(R.color.colorSilver));

        chart.setDrawSliceText(false);

        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);

        chart.getLegend().setEnabled(false);
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
    }

    //set pie chart data
    private void setData(PieChart chart, Float done) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        // Slice order matters: the first entry takes the first value text color and slice color,
        // the second takes the second. For 0.2 the slices are 0.2 and 0.8, shown as 20 and 80
        // because percent values are on. Above the limit the second slice is 0, so the first
        // shows 100.
        entries.add(new PieEntry(done, "wypite"));
        entries.add(new PieEntry(Math.max(0, 1-done), "do wypicia"));

        PieDataSet dataSet = new PieDataSet(entries, "Water chart");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // value text colors
        ArrayList<Integer> texts = new ArrayList<>();
        texts.add(Color.DKGRAY);
        texts.add(Color.LTGRAY);
        // The formatter is built with no chart, so pieChart stays null inside it.
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatterAKK());
        data.setValueTextSize(11f);
        data.setValueTextColors(texts);
        // This later size of 13 replaces the 11 set above.
        data.setValueTextSize(13f);

        //add data to chart
        chart.setData(data);

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getActivity().getColor(R.color.colorStorage));
        colors.add(Color.LTGRAY);
        // Colours are set on the same data set object after setData; they take effect at the
        // invalidate below.
        dataSet.setColors(colors);

        // undo all highlights
        chart.highlightValues(null);
        //refresh chart
        chart.invalidate();
    }

    /**
     * Formats slice values as whole numbers, adding a percent sign except where a pie label is
     * requested without a chart in percent mode.
     */
    public class PercentFormatterAKK extends ValueFormatter {
        public DecimalFormat mFormat;

        private PieChart pieChart;

        public PercentFormatterAKK() {
            // The pattern has no fraction digits, so values are rounded to whole numbers, e.g.
            // 19.6 becomes "20".
            mFormat = new DecimalFormat("###,###,##");
        }

        public PercentFormatterAKK(PieChart pieChart) {
            this();
            this.pieChart = pieChart;
        }

        @Override
        public String getFormattedValue(float value) {
            // Appends the sign to the rounded number, e.g. 20.0 gives "20 %".
            return mFormat.format(value) + " %";
        }

        @Override
        public String getPieLabel(float value, PieEntry pieEntry) {
            // With the no-argument constructor pieChart is null, so pie labels take the else
            // branch and carry no percent sign.
            if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
                // Converted to percent
                return getFormattedValue(value);
            } else {
                // raw value, skip percent sign
                return mFormat.format(value);
            }
        }
    }
}
