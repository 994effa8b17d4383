/*
 * Shows the logged freezer entries (those whose czynnosc is 'SUPP') in a RecyclerView, and lets
 * the user sort them, filter them by month and year, and add new ones. onCreate reads the default
 * shared preferences to build pieces of a SQL clause: archive ordering, a month filter and a row
 * limit. The sort spinner's listener joins these pieces, queries SqliteDatabase and hands the rows
 * to wyswietlanieSpisuDatabase. Saving or resetting the filter, and earning an ad reward, each end
 * by starting this activity again, so saved preferences rather than fields carry state from one
 * instance to the next. A rewarded ad unlocks, for the current day, totals of bags and amounts
 * dated on or before a cutoff derived from the czas_mrozonek preference; calc_expired computes
 * them and caches them in preferences.
 */
package com.dorrotix.pumpmommypump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

public class AddNewStorageActivity extends AppCompatActivity {
    /**
     * Rows last loaded by the spinner listener; replaced wholesale on each selection.
     */
    private ArrayList<Database> allDatabase = new ArrayList<>();
    /**
     * Result of getExpired in calc_expired; only its first entry is read.
     */
    private ArrayList<DatabaseSummaryMonth> allDatabaseEx =new ArrayList<>();
    private SqliteDatabase mDatabase;
    private AdapterDatabaseView mAdapter;
    private AdapterDatabaseViewNew mAdapterNew;
    private AdapterDatabaseSummaryMonth mAdapterEx;
    private SharedPreferences.Editor mMyEdit;
    private SharedPreferences mMyPrefs;
    /**
     * ORDER BY text built per spinner position from pozycja_archiwalnych followed by the date
     * columns.
     */
    private String czy_arch_sort;
    /**
     * Either ' order by ' or ' order by czy_arch, ', chosen once in onCreate, so it always ends
     * ready for further sort keys.
     */
    private String pozycja_archiwalnych;
    /**
     * Extra AND condition on month and year, or a single space when no filter is saved; set in
     * onCreate before the spinner listener reads it.
     */
    private String data_filtr;
    /**
     * Row limit suffix taken from the ile_obs preference; with the default it reads ' limit 15'.
     */
    private String liczba_obserwacji;
    /**
     * myPrefsExpire and mMyPrefs are both the default preferences, so ExpireAdDate, ExpSZT and
     * ExpML share one store with the filter and sort keys.
     */
    private SharedPreferences myPrefsExpire;
    private SharedPreferences myPrefsExpSZT;
    private SharedPreferences myPrefsExpML;
    private SharedPreferences.Editor mMyEditExpire;
    private SharedPreferences.Editor mMyEditExpSZT;
    private SharedPreferences.Editor mMyEditExpML;
    /**
     * Kept across taps; a new ad is created only when none exists or the current one has not
     * reported loaded.
     */
    private RewardedAd rewardedAd;
    boolean isLoading;
    /**
     * Labels for the bag count and amount totals, written both in onCreate and from the reward
     * callback.
     */
    public TextView ile_szt,ile_ml;
    public static FragmentManager fragmentManager;
    /**
     * Builds the screen and the query fragments. The list is loaded only inside the spinner
     * listener, which receives the selection restored by setSelection below.
     */
    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_storage);
        final RecyclerView obs_view = (RecyclerView)findViewById(R.id.list_view);
        obs_view.setLayoutManager(new LinearLayoutManager(this));
        obs_view.setHasFixedSize(true);
        mDatabase = new SqliteDatabase(this);
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.activity_to_do_all);
        TextView dodawania = (TextView)findViewById(R.id.add_naglowek);
        dodawania.setText(getString(R.string.pump_czynnosc_mrozonka));
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        liczba_obserwacji = " limit " + preferences.getString("ile_obs","15");
        // Chooses both the spinner styling here and the adapter class used in
        // wyswietlanieSpisuDatabase.
        final String displayType = preferences.getString("uklad",""+getString(R.string.displayType_0));
        myPrefsExpire= androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        mMyEditExpire = myPrefsExpire.edit();
        final String ExpireAdDate = myPrefsExpire.getString("ExpireAdDate","01/01/1990");
        Log.d("SCIEZKA","ExpireAdDate: " + ExpireAdDate);
        final String jednostki = preferences.getString("jednostki","ml");
        ile_szt = (TextView)findViewById(R.id.ileSzt);
        ile_ml = (TextView)findViewById(R.id.ileMl);
        // Cached totals are shown only on the day the reward was earned, because ExpireAdDate
        // holds the DateTimeFunctions.currentDate value from that moment. On any other day the
        // labels show an 'x' placeholder until another ad is watched.
        if (!ExpireAdDate.equals(DateTimeFunctions.currentDate())){
            ile_szt.setText("x "+getString(R.string.sztuki));
            ile_ml.setText("x "+jednostki);
        }
        else
        {
            ile_szt.setText(myPrefsExpire.getString("ExpSZT","0")+" "+getString(R.string.sztuki));
            ile_ml.setText(myPrefsExpire.getString("ExpML","0")+" "+jednostki);
            Log.d("SCIEZKA","exp szt: " +myPrefsExpire.getString("ExpSZT","0"));
            Log.d("SCIEZKA","exp ml: " +myPrefsExpire.getString("ExpML","0"));
        }
        Button btn_waznosc = (Button)findViewById(R.id.btn_waznosc);
        btn_waznosc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads and then shows a rewarded ad; the labels change only in its reward
                // callback.
                loadRewardedAd(ile_szt, ile_ml);
            }
        });
        ImageView btn_add_new = (ImageView)findViewById(R.id.btn_add_new);
        final Spinner spinner = findViewById(R.id.add_sortowanie);
         spinner.setBackgroundColor(getColor(R.color.colorStorage));
         spinner.setPopupBackgroundDrawable(getDrawable(R.drawable.spinner_pop_background));
        ArrayAdapter<CharSequence> spinner_adapter = ArrayAdapter.createFromResource(this,R.array.sortowanie,R.layout.spinner_item);
        spinner.setAdapter(spinner_adapter);
         // The first display type overrides the storage colours set just above with white and the
         // second spinner layouts. Other types keep those colours and tint the whole layout
         // instead.
         if (displayType.equals(getString(R.string.displayType_0))){
            spinner.setBackgroundColor(getColor(R.color.white));
            spinner.setPopupBackgroundDrawable(getDrawable(R.drawable.spinner_pop_background2));
            spinner_adapter = ArrayAdapter.createFromResource(this,R.array.sortowanie,R.layout.spinner_item2);
            spinner.setAdapter(spinner_adapter);
            dodawania.setTextColor(getColor(R.color.colorMain));
        }
        else
        {
            layout.setBackgroundColor(getColor(R.color.colorStorage));
            dodawania.setTextColor(getColor(R.color.white));
        }
        mMyPrefs=androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        mMyEdit = mMyPrefs.edit();
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        // Restores the last chosen sort order; position 1, the ascending order, is used when none
        // was saved.
        spinner.setSelection(mMyPrefs.getInt("sel_sort_freez",1));
        Button btn_filtr = (Button)findViewById(R.id.btn_filter);
        data_filtr = " ";
        // An empty month_filter means no filter; both the reset button and clear_filters write it
        // empty.
        if (!mMyPrefs.getString("month_filter","").equals("")){
            try {
                btn_filtr.setText(mMyPrefs.getString("month_filter", "")+"/"+mMyPrefs.getString("year_filter",""));
                // For data_obs stored as dd/mm/yyyy text, substr from position 4 is the mm/yyyy
                // part. It is compared with the button label 'month/year', which is built from the
                // saved month (padded to two digits on save) and the saved year.
                data_filtr = " and substr(data_obs,4) = '"+btn_filtr.getText().toString()+"' ";
            } catch (Exception e) {

            }
        }
        else {
            // With no saved month, data_filtr stays a single space, so the WHERE clause carries no
            // date condition.
            btn_filtr.setText(getString(R.string.all_obs));
            data_filtr = " ";
        }
        Log.d("SCIEZKA","data_filtr: "+data_filtr);
        Log.d("SCIEZKA","data_filtr: "+mMyPrefs.getString("day_filter","")+"/"+mMyPrefs.getString("month_filter","")+"/"+mMyPrefs.getString("year_filter",""));
        btn_filtr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    filterDialog();
                } catch (Exception e) {

                }
            }
        });
        // The archive position decides whether czy_arch is the first sort key, which groups rows
        // by that column ahead of the date ordering.
        if (preferences.getString("archivePosition","").equals(getString(R.string.archive_options_0))){
            pozycja_archiwalnych = " order by ";
        }
        else {
            pozycja_archiwalnych = " order by czy_arch, ";
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Both cases sort by year (from position 7), then month, day and godzina, because
                // dd/mm/yyyy text does not sort as a date when compared whole. Case 0 puts the
                // newest first and case 1 the oldest first.
                switch (position){
                    case 0:
                        czy_arch_sort = pozycja_archiwalnych + " substr(data_obs,7) desc, substr(data_obs,4,2) desc, substr(data_obs,1,2) desc, godzina desc ";
                        // If the query with the month filter throws, the same query runs without
                        // it, so the list falls back to all entries instead of staying empty.
                        try {
                            allDatabase = mDatabase.listDatabase(" where czynnosc = 'SUPP'"+data_filtr+czy_arch_sort," " + liczba_obserwacji);
                        } catch (Exception e) {
                            allDatabase = mDatabase.listDatabase(" where czynnosc = 'SUPP'"+czy_arch_sort," " + liczba_obserwacji);
                        }
                        wyswietlanieSpisuDatabase(allDatabase,obs_view,displayType);
                        // The position is saved so the next instance, such as the one started
                        // after filtering, opens with the same order.
                        mMyEdit.putInt("sel_sort_freez",position);
                        mMyEdit.commit();
                        break;
                    case 1:
                        czy_arch_sort = pozycja_archiwalnych + " substr(data_obs,7), substr(data_obs,4,2), substr(data_obs,1,2), godzina ";
                        try {
                            allDatabase = mDatabase.listDatabase(" where czynnosc = 'SUPP'"+data_filtr+czy_arch_sort," " + liczba_obserwacji);
                        } catch (Exception e) {
                            allDatabase = mDatabase.listDatabase(" where czynnosc = 'SUPP'"+czy_arch_sort," " + liczba_obserwacji);
                        }
                        wyswietlanieSpisuDatabase(allDatabase,obs_view,displayType);
                        mMyEdit.putInt("sel_sort_freez",position);
                        mMyEdit.commit();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dodawajki.addStorageTaskDialog(AddNewStorageActivity.this,mDatabase);
            }
        });
    }
    /**
     * After the normal back handling finishes this screen, MainActivity is started explicitly, so
     * back leads there whatever started this screen.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        Intent intent = new Intent(AddNewStorageActivity.this,MainActivity.class);
        startActivity(intent);
    }
    //wyświetla przekazaną listę wpisów albo komunikat o braku danych
    private void wyswietlanieSpisuDatabase(ArrayList<Database> dbList, RecyclerView recyclerView, String uklad)
    {
        // The adapter is rebuilt on every call rather than updated. The one in use is kept in
        // mAdapterNew or mAdapter according to the display type.
        if (dbList.size() > 0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            if (uklad.equals(getString(R.string.displayType_0))){
                AdapterDatabaseViewNew adapter = new AdapterDatabaseViewNew(this,dbList);
                recyclerView.setAdapter(adapter);
                this.mAdapterNew=adapter;
            }
            else
            {
                AdapterDatabaseView adapter = new AdapterDatabaseView(this,dbList);
                recyclerView.setAdapter(adapter);
                this.mAdapter=adapter;
            }
        }
        else
        {
            // An empty result hides the list, so the toast is the only feedback.
            recyclerView.setVisibility(View.GONE);
            Toast.makeText(this,getString(R.string.dialog_brak_danych),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Requests a rewarded ad and shows it as soon as it loads. If an ad already exists and reports
     * loaded, the call does nothing. The TextViews passed in are the ile_szt and ile_ml fields.
     */
    private void  loadRewardedAd(final TextView ile_szt, final  TextView ile_ml){
        final SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
        final String setUnit = sharedPreferences.getString("jednostki","ml");
        if (rewardedAd==null || !rewardedAd.isLoaded()) {
            rewardedAd = new RewardedAd(this,
                    "YOUR_AD_UNIT_ID");
            isLoading = true;
            rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {

                @Override
                public void onRewardedAdLoaded() {
                    isLoading = true;
                    // The ad is shown straight from the load callback, so one tap both loads it
                    // and displays it.
                    rewardedAd.show(AddNewStorageActivity.this, new RewardedAdCallback() {
                        @Override
                        public void onUserEarnedReward(RewardItem item) {
                            // Storing today's date here is what lets onCreate show the cached
                            // totals for the rest of the day.
                            mMyEditExpire.putString("ExpireAdDate",""+DateTimeFunctions.currentDate());
                            mMyEditExpire.commit();
                            final String czas_mrozonek=sharedPreferences.getString("czas_mrozonek","12");
                            // The cutoff is (months - 1) * 30 days passed to newDateSQLite; with
                            // the default czas_mrozonek of 12 that is 330. The concatenation turns
                            // dd/mm/yyyy into yyyymmdd text, so a plain string comparison against
                            // the cutoff follows date order.
                            calc_expired(mDatabase, "  and substr(data_obs,7)||substr(data_obs,4,2)||substr(data_obs,1,2) <= \""+ DateTimeFunctions.newDateSQLite((Integer.parseInt(czas_mrozonek)-1)*30)+"\"");
                            ile_szt.setText(myPrefsExpire.getString("ExpSZT","0")+" "+getString(R.string.sztuki));
                            ile_ml.setText(myPrefsExpire.getString("ExpML","0")+" "+setUnit);
                            // The activity restarts with its own intent, so the list and labels
                            // are rebuilt from the stored preferences.
                            Activity activity = (Activity) AddNewStorageActivity.this;
                            activity.finish();
                            AddNewStorageActivity.this.startActivity(activity.getIntent());
                        }
                    });
                }
                @Override
                public void onRewardedAdFailedToLoad(LoadAdError adError) {
                    // On failure no totals change, and the next tap tries a fresh ad.
                    isLoading = false;
                    Toast.makeText(AddNewStorageActivity.this,"No Internet connection or problems with ad loading",Toast.LENGTH_SHORT).show();
                    Log.d("SCIEZKA",adError.getDomain()+"\n"+adError.getMessage());
                }
            });
        }
    }
    /**
     * Asks getExpired for SUPP rows matching the extra condition in datafilter, which is appended
     * after the czynnosc test and so starts with 'and'. It caches the bag count and amount from
     * the first returned entry as ExpSZT and ExpML.
     */
    public void calc_expired(SqliteDatabase mDatabase, String datafilter) {
        allDatabaseEx = mDatabase.getExpired(" where czynnosc = 'SUPP' "+datafilter+" ");
        // Both totals are stored as strings because every reader uses getString with "0" as the
        // fallback. A sum over no bags is null and is stored as that same "0".
        mMyEditExpire.putString("ExpSZT", Objects.toString(allDatabaseEx.get(0).getZamrozone_szt(), "0"));
        mMyEditExpire.commit();
        mMyEditExpire.putString("ExpML", Objects.toString(allDatabaseEx.get(0).getZamrozone_ilosc(), "0"));
        mMyEditExpire.commit();
        Log.d("SCIEZKA","Zamrozone SZT: " +myPrefsExpire.getString("ExpSZT","0"));
        Log.d("SCIEZKA","Zamrozone ML: "+myPrefsExpire.getString("ExpML","0"));
    }
    /**
     * Builds the month and year filter dialog. The fields start at today's date, and then the
     * month and year are replaced by the saved filter when one exists. Save, Reset and Cancel
     * decide what is stored, while the plus, minus and refresh icons only edit the fields in
     * place.
     */
    private void filterDialog() {
        final View subView = LayoutInflater.from(this).inflate(R.layout.date_filter,null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(subView);
        alertDialog.create();
        final EditText day = (EditText) subView.findViewById(R.id.day_picker);
        final EditText month = (EditText) subView.findViewById(R.id.month_picker);
        final EditText year = (EditText) subView.findViewById(R.id.year_picker);
        Calendar calendar_now = Calendar.getInstance(TimeZone.getDefault());
        int rok = calendar_now.get(Calendar.YEAR);
        int miesiac = calendar_now.get(Calendar.MONTH);
        int dzien = calendar_now.get(Calendar.DATE);
        day.setText(""+dzien);
        // Calendar.MONTH counts from zero, hence the added one.
        month.setText(""+(miesiac+1));
        year.setText(""+rok);
        day.setInputType(InputType.TYPE_CLASS_NUMBER);
        month.setInputType(InputType.TYPE_CLASS_NUMBER);
        year.setInputType(InputType.TYPE_CLASS_NUMBER);
        mMyPrefs=androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        mMyEdit = mMyPrefs.edit();
        if (!mMyPrefs.getString("month_filter","").equals("")){
            try {
                month.setText(""+mMyPrefs.getString("month_filter","") );
                year.setText(""+mMyPrefs.getString("year_filter","") );
            } catch (Exception e) {
            }
        }
        // Wires the plus and minus icons to the same three fields, found again by id inside
        // subView.
        add_buttons(subView);
        remove_buttons(subView);
        ImageView btn_reset = (ImageView)subView.findViewById(R.id.btn_refresh);
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear_filters(subView);
            }
        });
        alertDialog.setPositiveButton(""+getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The day is padded by putting '0' before the text as typed when it parses
                    // below 10, so '7' is saved as '07'.
                    if (Integer.parseInt(day.getText().toString())<10)
                        mMyEdit.putString("day_filter","0"+day.getText().toString() );
                    else
                        mMyEdit.putString("day_filter",""+day.getText().toString() );
                    mMyEdit.commit();
                    // Pads to two digits so the month matches the mm part of data_obs. For example,
                    // 3 is saved as "03", the "03" refilled from the last filter stays "03", and
                    // 11 stays "11". A day or month that is not a number makes parseInt throw,
                    // and the catch below keeps the list as it was.
                    if (Integer.parseInt(month.getText().toString())<10)
                        mMyEdit.putString("month_filter","0"+Integer.parseInt(month.getText().toString()) );
                    else
                        mMyEdit.putString("month_filter",""+month.getText().toString() );
                    mMyEdit.commit();
                    mMyEdit.putString("year_filter",""+year.getText().toString() );
                    mMyEdit.commit();
                    // The new filter is applied by starting a fresh instance of this activity, whose
                    // onCreate rereads month_filter and year_filter. This one is finished, so
                    // filtering again does not pile up screens.
                    Intent intent = new Intent(AddNewStorageActivity.this, AddNewStorageActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Log.d("SCIEZKA","blad filtra"+e);
                }
            }}
        );
        // Reset writes all three filter keys as empty strings, which onCreate reads as no filter,
        // then restarts the screen to show every entry.
        alertDialog.setNegativeButton(getString(R.string.water_reset), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mMyEdit.putString("day_filter","" );
                mMyEdit.putString("month_filter","" );
                mMyEdit.putString("year_filter","" );
                mMyEdit.commit();
                Intent intent = new Intent(AddNewStorageActivity.this, AddNewStorageActivity.class);
                startActivity(intent);
                finish();
            }}
        );
        // Cancel leaves the saved filter untouched; the dialog just closes.
        alertDialog.setNeutralButton(getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }}
        );
        alertDialog.show();
    }
    /**
     * Makes each plus icon add one to its field. Each handler parses the current text, so a field
     * that is empty or holds non-digits is only logged and keeps its text. For example, a month of
     * 9 becomes 10, which the save step then stores without padding.
     */
    private void add_buttons(View subView) {
        final EditText day = (EditText) subView.findViewById(R.id.day_picker);
        final EditText month = (EditText) subView.findViewById(R.id.month_picker);
        final EditText year = (EditText) subView.findViewById(R.id.year_picker);
        ImageView btn_day = (ImageView)subView.findViewById(R.id.btn_add_day);
        ImageView btn_mth = (ImageView)subView.findViewById(R.id.btn_add_mth);
        ImageView btn_year = (ImageView)subView.findViewById(R.id.btn_add_year);
        btn_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Integer temp = Integer.parseInt(day.getText().toString());
                    temp++;
                    day.setText(""+temp );
                } catch (Exception e) {
                    Log.d("SCIEZKA","blad add day"+e);
                }
            }
        });
        btn_mth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Integer temp = Integer.parseInt(month.getText().toString());
                    temp++;
                    month.setText(""+temp );
                } catch (Exception e) {
                    Log.d("SCIEZKA","blad add day"+e);
                }
            }
        });
        btn_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Integer temp = Integer.parseInt(year.getText().toString());
                    temp++;
                    year.setText(""+temp );
                } catch (Exception e) {
                    Log.d("SCIEZKA","blad add day"+e);
                }
            }
        });
    }
    /**
     * Mirror of add_buttons: each minus icon subtracts one from its field. For example, a month of
     * 10 becomes 9, which the save step then pads to '09'. Text that cannot be parsed is logged
     * and left as it is.
     */
    private void remove_buttons(View subView) {
        final EditText day = (EditText) subView.findViewById(R.id.day_picker);
        final EditText month = (EditText) subView.findViewById(R.id.month_picker);
        final EditText year = (EditText) subView.findViewById(R.id.year_picker);
        ImageView btn_day = (ImageView)subView.findViewById(R.id.btn_remove_day);
        ImageView btn_mth = (ImageView)subView.findViewById(R.id.btn_remove_mth);
        ImageView btn_year = (ImageView)subView.findViewById(R.id.btn_remove_year);
        btn_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Integer temp = Integer.parseInt(day.getText().toString());
                    temp--;
                    day.setText(""+temp );
                } catch (Exception e) {
                    Log.d("SCIEZKA","blad add day"+e);
                }
            }
        });
        btn_mth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Integer temp = Integer.parseInt(month.getText().toString());
                    temp--;
                    month.setText(""+temp );
                } catch (Exception e) {
                    Log.d("SCIEZKA","blad add day"+e);
                }
            }
        });
        btn_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Integer temp = Integer.parseInt(year.getText().toString());
                    temp--;
                    year.setText(""+temp );
                } catch (Exception e) {
                    Log.d("SCIEZKA","blad add day"+e);
                }
            }
        });
    }
    /**
     * Puts fixed starting values back into the fields and clears the three saved filter keys at
     * once. It neither closes the dialog nor restarts the activity, so the list on screen keeps
     * its current filter; pressing Save afterwards stores the field values again.
     */
    private void clear_filters(View subView) {
        final EditText day = (EditText) subView.findViewById(R.id.day_picker);
        final EditText month = (EditText) subView.findViewById(R.id.month_picker);
        final EditText year = (EditText) subView.findViewById(R.id.year_picker);
        day.setText("1");
        month.setText("1");
        year.setText("2021");
        mMyEdit.putString("day_filter","" );
        mMyEdit.commit();
        mMyEdit.putString("month_filter","" );
        mMyEdit.commit();
        mMyEdit.putString("year_filter","" );
        mMyEdit.commit();
    }
    /**
     * A PasswordTransformationMethod that returns the text unchanged, so text shown through it
     * appears as typed rather than masked.
     */
    private class NumericKeyBoardTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence charSequence, View view) {
            return charSequence;
        }
    }
}
