/*
 * Builds the current local date and time, or a date some days back, as zero-padded strings in
 * several layouts (dd_MM_yyyy, dd/MM/yyyy, yyyyMMdd, HH:mm and a month count). It also parses such
 * strings back into Date, Calendar or minute values, and opens Android date and time pickers that
 * write the chosen value into a button and a text view. Each method builds its own Calendar or
 * SimpleDateFormat, so calls share no state. Calendar months are 0-based, so the formatting code
 * adds 1 before padding, while the date picker is given the raw 0-based month.
 */
package com.dorrotix.pumpmommypump;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeFunctions {

    /**
     * Returns today as dd_MM_yyyy in the device's default time zone; day 5 of month 3 becomes "05"
     * and "03".
     */
    public static String currentDateToExp() {
        Calendar currentDate = Calendar.getInstance(TimeZone.getDefault());
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH) + 1;
        int day = currentDate.get(Calendar.DAY_OF_MONTH);
        String sMonth;
        String sDay;

        // The right operand is a String, so the char '0' is concatenated as text rather than added
        // numerically, giving "03" for March.
        if (month<10) {
            sMonth = '0' + String.valueOf(month);
        }
        else {
            sMonth = String.valueOf(month);
        }

        if (day<10) {
            sDay = '0' + String.valueOf(day);
        }
        else {
            sDay = String.valueOf(day);
        }

        String newDate = sDay + "_" + sMonth + "_" + year;

        return newDate;
    }

    // Months elapsed since year 0, used as a single comparable month number
    public static String currentMMDDDDToExp() {
        Calendar currentDate = Calendar.getInstance(TimeZone.getDefault());
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH) + 1;
        // For year 2024 and month 3 this gives 2024*12+3 = 24291. December 2023 gives 24288 and
        // January 2024 gives 24289, so months next to each other differ by exactly 1 across a year
        // boundary.
        int sql = (year * 12) + month;

        String newDate = "" + sql;

        return newDate;
    }

    /**
     * Same padding as currentDateToExp but joined with slashes, the dd/MM/yyyy date layout that
     * stringToDate reads.
     */
    public static String currentDate() {
        Calendar currentDate = Calendar.getInstance(TimeZone.getDefault());
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH) + 1;
        int day = currentDate.get(Calendar.DAY_OF_MONTH);
        String sMonth;
        String sDay;

        if (month<10) {
            sMonth = '0' + String.valueOf(month);
        }
        else {
            sMonth = String.valueOf(month);
        }

        if (day<10) {
            sDay = '0' + String.valueOf(day);
        }
        else {
            sDay = String.valueOf(day);
        }

        String newDate = sDay + "/" + sMonth + "/" + year;

        return newDate;
    }

    /**
     * Returns the 24-hour HH:mm clock time, for example 9:05 as "09:05", the layout that
     * timeToMinutes and addTimeToHour parse.
     */
    public static String currentTime() {
        Calendar localTime = Calendar.getInstance(TimeZone.getDefault());
        int hour = localTime.get(Calendar.HOUR_OF_DAY);
        int minute = localTime.get(Calendar.MINUTE);

        String sHour;
        String sMinute;

        if (hour<10) {
            sHour = '0' + String.valueOf(hour);
        }
        else {
            sHour = String.valueOf(hour);
        }

        if (minute<10) {
            sMinute = '0' + String.valueOf(minute);
        }
        else {
            sMinute = String.valueOf(minute);
        }

        String newTime = sHour + ":" + sMinute;

        return newTime;
    }

    /**
     * Opens a time picker preset to the current local time and returns at once. The chosen time
     * reaches the views later, through the listener, once the user confirms.
     */
    public static void addTimeButton(final Button btn_add_godzina, final TextView txt_add_godzina, Context context) {

        Calendar localTime = Calendar.getInstance(TimeZone.getDefault());
        int hour = localTime.get(Calendar.HOUR_OF_DAY);
        int minute = localTime.get(Calendar.MINUTE);

        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfDay) {
                String sHour,sMinute;

                if(hourOfDay < 10) {
                    sHour = '0' + String.valueOf(hourOfDay);
                } else sHour = String.valueOf(hourOfDay);

                if(minuteOfDay < 10) {
                    sMinute = '0' + String.valueOf(minuteOfDay);
                } else sMinute = String.valueOf(minuteOfDay);

                btn_add_godzina.setText(sHour + ":" + sMinute);
                // Both the button and the text view get the same padded HH:mm text, so they always
                // show the same value.
                txt_add_godzina.setText(sHour + ":" + sMinute);
            }

        },hour,minute,true);

        // The final true argument above puts the picker in 24-hour mode, which matches the 0–23
        // hourOfDay padding.
        dialog.show();
    }

    /**
     * Opens a date picker preset to today. When the user confirms, it writes the chosen date as
     * dd/MM/yyyy into both the button and the text view.
     */
    public static void addDateButton(final Button btn_add_data, final TextView txt_add_data, Context context) {

        Calendar currentDate = Calendar.getInstance(TimeZone.getDefault());
        int year = currentDate.get(Calendar.YEAR);
        // Left 0-based because DatePickerDialog takes its month argument in the same 0-based form
        // that Calendar uses.
        int month = currentDate.get(Calendar.MONTH);
        int day = currentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int yearP, int monthP, int dayOfMonthP) {
                String sYear,sMonth,sDay,newDate;

                sYear = String.valueOf(yearP);
                // The picker reports 0-based months, so January arrives as 0 and must become 1
                // before padding to "01".
                monthP = monthP+1;

                if(monthP < 10) {
                    sMonth = '0' + String.valueOf(monthP);
                } else sMonth = String.valueOf(monthP);

                if(dayOfMonthP < 10) {
                    sDay = '0' + String.valueOf(dayOfMonthP);
                } else sDay = String.valueOf(dayOfMonthP);

                newDate = sDay + "/" + sMonth + "/" + sYear;

                btn_add_data.setText(newDate);
                txt_add_data.setText(newDate);
            }

        },year,month,day);

        dialog.show();
    }

    /**
     * Converts HH:mm into minutes since midnight; "07:30" gives 7*60+30 = 450. Text without a
     * colon throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException.
     */
    public static int timeToMinutes(String time) {
        String[] parts = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        return (hours * 60) + minutes;
    }

    /**
     * Adds timeHour, an integer string of minutes, to initTime and formats the result as HH:mm.
     * Only hours and minutes are printed, so "23:50" plus "20" wraps to "00:10", and a negative
     * count moves the time back.
     */
    public static String addTimeToHour(String timeHour, String initTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date initTimeParsed = null;
        try {
            initTimeParsed = formatter.parse(initTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(initTimeParsed);
        calendar.add(Calendar.MINUTE, Integer.parseInt(timeHour));

        String newTime = formatter.format(calendar.getTime());

        return newTime;
    }

    /**
     * Parses yyyy-MM-dd into a default-zone Calendar whose time fields are midnight. If parsing
     * fails, the stack trace is printed and the Calendar keeps the moment it was created.
     */
    public static Calendar dateToCal(String dateToConvert) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String d = "";
        try {
            // Concatenating "" turns a null argument into the text "null", which fails to parse
            // and so takes the failure path above.
            d = dateToConvert + "";
            cal.setTime(f.parse(d));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cal;
    }

    /**
     * Parses dd/MM/yyyy HH:mm, the shape of currentDate() and currentTime() joined by a space. It
     * returns null when the text does not match.
     */
    public static Date stringToDate(String str) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date date = null;
        try {
            date = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Moves the caller's Calendar back by daysMinus days in place, so the caller sees the shifted
     * date afterwards, then returns it as dd/MM/yyyy. Calendar.add carries across months and
     * years, so 1 March minus 1 gives the last day of February.
     */
    public static String newDateFromDate(Calendar newCal, Integer daysMinus) {
        int year, month, day;
        String sDay, sMonth;

        // A negative daysMinus moves the date forward, and a null value throws
        // NullPointerException when it is unboxed.
        newCal.add(Calendar.DATE, -daysMinus);

        year = newCal.get(Calendar.YEAR);
        month = newCal.get(Calendar.MONTH) + 1;
        day = newCal.get(Calendar.DAY_OF_MONTH);

        if(month<10) {
            sMonth = '0' + String.valueOf(month);
        }
        else {
            sMonth = String.valueOf(month);
        }

        if(day<10) {
            sDay = '0' + String.valueOf(day);
        }
        else {
            sDay = String.valueOf(day);
        }

        return sDay + "/" + sMonth + "/" + year;
    }

    /**
     * Returns the date daysMinus days before today as yyyyMMdd, with 0 meaning today. The fields
     * are fixed width with the year first, so the text order of these strings matches their date
     * order.
     */
    public static String newDateSQLite(Integer daysMinus) {
        Calendar newDate = Calendar.getInstance(TimeZone.getDefault());
        int year, month, day;
        String sDay, sMonth;

        newDate.add(Calendar.DATE, -daysMinus);

        year = newDate.get(Calendar.YEAR);
        month = newDate.get(Calendar.MONTH) + 1;
        day = newDate.get(Calendar.DAY_OF_MONTH);

        if(month<10) {
            sMonth = '0' + String.valueOf(month);
        }
        else {
            sMonth = String.valueOf(month);
        }

        if(day<10) {
            sDay = '0' + String.valueOf(day);
        }
        else {
            sDay = String.valueOf(day);
        }

        // The expression is evaluated left to right and sMonth is a String, so the int year is
        // concatenated rather than added; March 5 in 2024 gives "20240305".
        return year + sMonth + sDay;
    }

    /**
     * Like newDateFromDate, but it shifts a fresh Calendar for the current moment, so no caller
     * object is changed.
     */
    public static String newDate(Integer daysMinus) {
        Calendar newDate = Calendar.getInstance(TimeZone.getDefault());
        int year, month, day;
        String sDay, sMonth;

        newDate.add(Calendar.DATE, -daysMinus);

        year = newDate.get(Calendar.YEAR);
        month = newDate.get(Calendar.MONTH) + 1;
        day = newDate.get(Calendar.DAY_OF_MONTH);

        if(month<10) {
            sMonth = '0' + String.valueOf(month);
        }
        else {
            sMonth = String.valueOf(month);
        }

        if(day<10) {
            sDay = '0' + String.valueOf(day);
        }
        else {
            sDay = String.valueOf(day);
        }

        return sDay + "/" + sMonth + "/" + year;
    }

    /**
     * Gives the same dd/MM/yyyy result as newDate for the same daysMinus.
     */
    public static String newDay(Integer daysMinus) {
        Calendar newDate = Calendar.getInstance(TimeZone.getDefault());
        int year, month, day;
        String sDay, sMonth;

        newDate.add(Calendar.DATE, -daysMinus);

        year = newDate.get(Calendar.YEAR);
        month = newDate.get(Calendar.MONTH) + 1;
        day = newDate.get(Calendar.DAY_OF_MONTH);

        if(month<10) {
            sMonth = '0' + String.valueOf(month);
        }
        else {
            sMonth = String.valueOf(month);
        }

        if(day<10) {
            sDay = '0' + String.valueOf(day);
        }
        else {
            sDay = String.valueOf(day);
        }

        return sDay + "/" + sMonth + "/" + year;

    }
}
