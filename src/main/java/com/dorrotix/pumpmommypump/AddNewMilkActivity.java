/*
 * Lists the PUMP rows from SqliteDatabase with a sort spinner and an add-milk dialog, and also
 * handles the reminder alarm and a one-time invitation to the guide. onCreate first runs
 * checkFirstRunManual, then applies the "uklad" colour scheme and the "ile_obs" row limit, and
 * restores the saved sort position. It then tries to schedule the alarm stored under "alarm_o",
 * but only when "alarm_zaBool" is false; startAlarm sets that flag so later starts skip it. Each
 * spinner selection queries the rows again, shows them through wyswietlanieSpisuDatabase and saves
 * the position under "sel_sort_milk".
 */
package com.dorrotix.pumpmommypump;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AddNewMilkActivity extends AppCompatActivity {
    /**
     * The ORDER BY clause for the current spinner choice, and the " limit N" clause built from
     * "ile_obs".
     */
    private String czy_arch_sort, liczba_obserwacji;
    /**
     * Result of the latest query; replaced on every spinner selection.
     */
    private ArrayList<Database> allDatabase = new ArrayList<>();
    private AdapterDatabaseView mAdapter;
    private AdapterDatabaseViewNew mAdapterNew;
    private SqliteDatabase mDatabase;
    private SharedPreferences mMyPrefs;
    private SharedPreferences.Editor mMyEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new);

        final RecyclerView obsView = (RecyclerView) findViewById(R.id.list_view);
        obsView.setLayoutManager(new LinearLayoutManager(this));
        obsView.setHasFixedSize(true);
        mDatabase = new SqliteDatabase(this);

        // Runs before the rest of the layout is set up; on a first run its dialog appears over
        // this screen.
        checkFirstRunManual();

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.activity_to_do_all);
        TextView tytul = (TextView) findViewById(R.id.add_naglowek);
        tytul.setText(getString(R.string.pump_czynnosc));

        //obsluga preferences
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // " limit 15" with the default; the stored string is added to the query as it is.
        liczba_obserwacji = " limit "+settings.getString("ile_obs", "15");
        String displayType = settings.getString("uklad", ""+getString(R.string.displayType_0));

        Spinner dropdown = (Spinner) findViewById(R.id.add_sortowanie);
        dropdown.setPopupBackgroundDrawable(getDrawable(R.drawable.spinner_pop_background));
        dropdown.setBackgroundColor(getColor(R.color.colorBreastPump));

        // Replaced below for displayType_0 by a spinner_item2 adapter; the setDropDownViewResource
        // call further down applies to the adapter that is finally in use.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.sortowanie, R.layout.spinner_item);

        dropdown.setAdapter(adapter);


        // displayType_0 keeps the layout background and uses a white spinner, while other values
        // paint the layout colorBreastPump with a white title.
        if(displayType.equals(getString(R.string.displayType_0))) {
            dropdown.setBackgroundColor(getColor(R.color.white));
            dropdown.setPopupBackgroundDrawable(getDrawable(R.drawable.spinner_pop_background2));
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.sortowanie, R.layout.spinner_item2);
            dropdown.setAdapter(adapter);
            tytul.setTextColor(getColor(R.color.colorMain));
        } else{
            layout.setBackgroundColor(getColor(R.color.colorBreastPump));
            tytul.setTextColor(getColor(R.color.white));
        }

        //sharedPreferences
        mMyPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        mMyEdit = mMyPrefs.edit();


        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        // Restores the saved order (0, newest first, by default); the list is loaded when the
        // spinner reports this selection to the listener attached after the alarm block.
        dropdown.setSelection(mMyPrefs.getInt("sel_sort_milk", 0));

        //na początek mechanizm alarmowy
        try {
            Calendar alarmStartTime = Calendar.getInstance();
            DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            // An empty or badly formatted "alarm_o" makes parse throw, and the catch below logs
            // it, so no alarm is scheduled and the screen still loads.
            Date date = format.parse(mMyPrefs.getString("alarm_o", ""));
            alarmStartTime.setTime(date);
            // "alarm_zaBool" works as an already-scheduled flag: once startAlarm or
            // setNotification sets it to true, later starts of this screen do not schedule again.
            if (!mMyPrefs.getBoolean("alarm_zaBool", false)) {
                startAlarm(alarmStartTime);
            }
            Log.d("SCIEZKA", "nowy czas godzina: " + mMyPrefs.getString("alarm_o", ""));
            Log.d("SCIEZKA", "nowy czas bool: " + mMyPrefs.getBoolean("alarm_zaBool", false));
        } catch (Exception e) {
            Log.d("SCIEZKA", "set alarm error: " + e);
        }

        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                            // Sorts oldest first by year (data_obs from position 7), then month
                            // (positions 4-5), then day (positions 1-2), then godzina; this works
                            // only while data_obs keeps that day-first layout.
                            czy_arch_sort = " order by substr(data_obs,7), substr(data_obs,4,2), substr(data_obs,1,2), godzina ";
                            allDatabase = mDatabase.listDatabase(" where czynnosc = 'PUMP'" + czy_arch_sort, " " + liczba_obserwacji);
                            wyswietlanieSpisuDatabase(allDatabase, obsView, displayType);   //rozpoczecie wyswietlania za pomoca recycleViewer'a
                            // Saved synchronously with commit, so the next onCreate restores this
                            // order.
                            mMyEdit.putInt("sel_sort_milk", position);
                            mMyEdit.commit();
                } else if (position == 0) {
                            // Descending on the same keys, so the row limit keeps the newest PUMP
                            // entries.
                            czy_arch_sort = " order by substr(data_obs,7) desc, substr(data_obs,4,2) desc, substr(data_obs,1,2) desc, godzina desc ";
                            allDatabase = mDatabase.listDatabase(" where czynnosc = 'PUMP'" + czy_arch_sort, " " + liczba_obserwacji);
                            wyswietlanieSpisuDatabase(allDatabase, obsView, displayType);   //rozpoczecie wyswietlania za pomoca recycleViewer'a
                            mMyEdit.putInt("sel_sort_milk", position);
                            mMyEdit.commit();
                    }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        ImageView imageView=(ImageView) findViewById(R.id.btn_add_new);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The add dialog receives this activity as its context and the SqliteDatabase
                // instance the list reads from.
                Dodawajki.addMilkTaskDialog(AddNewMilkActivity.this, mDatabase);
            }
        });
        //koniec wywolania poprzez onCreate

    }

    @Override
    public void onBackPressed() {
        // super finishes the screen, then MainActivity is launched explicitly.
        super.onBackPressed();
        Intent k = new Intent(AddNewMilkActivity.this, MainActivity.class);
        startActivity(k);
    }

    /**
     * Creates a fresh adapter around the list each time, choosing the class by displayType. An
     * empty list hides the RecyclerView and shows a long toast instead.
     */
    private void wyswietlanieSpisuDatabase(ArrayList<Database> database, RecyclerView recycle, String displayType){
        if(database.size()>0) {
            recycle.setVisibility(View.VISIBLE);
            if(displayType.equals(getString(R.string.displayType_0))){
                mAdapterNew = new AdapterDatabaseViewNew(this, database);
                recycle.setAdapter(mAdapterNew);
            } else{
                mAdapter = new AdapterDatabaseView(this, database);
                recycle.setAdapter(mAdapter);
            }
        }else{
            recycle.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.dialog_brak_danych), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Schedules a broadcast to AlertReceiver that repeats daily, starting today at jhour:jminute
     * with seconds set to zero, then marks "alarm_zaBool" true. It uses request code 0 with
     * FLAG_UPDATE_CURRENT, so calling it again updates the same PendingIntent. That PendingIntent
     * is separate from the one startAlarm creates with request code 1.
     */
    private void setNotification(Integer jhour, Integer jminute, Boolean boolKolejna){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, jhour);
        calendar.set(Calendar.MINUTE, jminute);
        calendar.set(Calendar.SECOND, 0);

        Intent j = new Intent(getApplicationContext(), AlertReceiver.class);
        j.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        final PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, j, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        Log.d("SCIEZKA", "Alarm set for: "+jhour+":"+jminute);
        mMyEdit.putBoolean("alarm_zaBool", true);
        mMyEdit.commit();

    }

    //sprawdzenie, czy appka była kiedykolwiek wcześniej włączona->jesli nie, to dialog zapraszający na przewodnik po aplikacji
    public void checkFirstRunManual() {

        // This flag lives in its own "PREFERENCE" file, not in the default preferences, and reads
        // true until it is written.
        boolean isFirstRunManual = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("isFirstRunManual", true);

        if (isFirstRunManual) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AddNewMilkActivity.this);
            builder.setMessage(getString(R.string.info_click_main));
            // The dialog actually shown is the one built by builder.show() below, after both
            // buttons are added.
            builder.create();
            builder.setPositiveButton(getString(R.string.manual_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent k = new Intent(AddNewMilkActivity.this, InfoActivity.class);
                    startActivity(k);
                }
            });
            builder.setNegativeButton(getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
            // The flag is cleared as soon as the dialog is shown, before the user answers, so the
            // invitation appears only once whichever button is pressed or if it is dismissed.
            getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                    .edit()
                    .putBoolean("isFirstRunManual", false)
                    .apply();
        }
    }
    /**
     * Schedules a single exact wake-up broadcast to AlertReceiver at time c, moved forward to the
     * future if needed, then sets "alarm_zaBool" and shows the stored alarm text in a toast.
     */
    private void startAlarm(Calendar c) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent intent = new Intent(this, AlertReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, 0);

        // A past time moves ahead a day at a time, to its next occurrence.
        while (c.before(Calendar.getInstance())) {
            // Example: a stored time three days ago at 08:00, checked at 10:00 today, gets four
            // days added and lands at 08:00 tomorrow; a stored time later today is left unchanged.
            c.add(Calendar.DATE, 1);
        }

        // Request code 1 keeps this one-shot alarm separate from setNotification's PendingIntent,
        // which uses request code 0.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
        mMyEdit.putBoolean("alarm_zaBool", true);
        mMyEdit.commit();
        Log.v("SCIEZKA", "alarm was set");
        // The toast shows the "alarm_o" string as stored, not the date after it was moved forward.
        Toast.makeText(getApplicationContext(), getString(R.string.notifNext)+" "+mMyPrefs.getString("alarm_o", ""), Toast.LENGTH_LONG).show();
    }
}
