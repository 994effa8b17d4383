/*
 * Hosts the app's main screen: a bottom NavigationTabBar swaps chart, list and summary fragments
 * into one container, while a water fragment and three banner ads are shown or hidden to match the
 * selected tab. onCreate prepares folders, applies the saved language and runs the first-launch
 * permission and info steps. Once per calendar day it also checks the rating and backup reminders,
 * then builds the tab bar and loads the list tab. Tab selection and the back key both route
 * through uruchamianieFragmentu, which uses the static fragmentManager, and the reminder dialogs
 * write their answers through the preference editor that the reminder checks assign.
 */
package com.dorrotix.pumpmommypump;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

import devlight.io.library.ntb.NavigationTabBar;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class MainActivity extends AppCompatActivity {

    //wybór opcji
    private Toolbar mtoolbar;

    //fragmenty
    public static FragmentManager fragmentManager;

    //czas
    private long lastPressedTime;
    /**
     * Double-press window in milliseconds for the back key: a second press within 2000 ms of the
     * recorded one closes the activity.
     */
    private static final int PERIOD = 2000;

    //shared pref
    private SharedPreferences mMyPrefs;
    private SharedPreferences.Editor mMyEdit;
    /**
     * Assigned in ocenaApki and zrobBackup; the reminder dialogs' buttons commit through
     * mMyEditRate, so those dialogs rely on one of these checks having run first.
     */
    private SharedPreferences mMyPrefsRate;
    private SharedPreferences.Editor mMyEditRate;

    //reklamy
    private AdView adView;
    /**
     * onCreate and each case of uruchamianieFragmentu leave exactly one of the three banners
     * visible, the one matching the current tab.
     */
    private AdView adView_CH;
    private AdView adView_SUM;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mtoolbar);

        // Ensures both app-specific folders exist on every launch, not only the first.
        createFolder();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Maps the saved language name to a code and applies it to this activity's resources;
        // getString calls made afterwards, such as the tab titles in initUI, use it.
        Language.setLocale(Language.getUserLocale(this), this);

        Log.e("SCIEZKA", "jezyk: " + sharedPref.getString("jezyk", "Default"));
        Log.e("SCIEZKA", "code: " + getResources().getConfiguration().locale.getLanguage());
        // Each first-run step is guarded by its own flag in the "PREFERENCE" file, so the
        // permission request and the info dialog each happen once per install, independently of
        // each other.
        checkFirstRunPermission();
        checkFirstRunGoal();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Today's date as eight digits, year then month then day, compared against the last stored
        // launch date.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        // On the first launch the stored value is "nodate", so the block runs; after that it runs
        // at most once per calendar day, and the day is stored only after both reminder checks
        // have run.
        if (!sharedPref.getString("LAST_LAUNCH_DATE", "nodate").contains(dateFormat.format(date))){
            ocenaApki();
            zrobBackup();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("LAST_LAUNCH_DATE", dateFormat.format(date));
            // commit writes synchronously, unlike the apply calls used by the first-run checks.
            editor.commit();
        }

        initUI();

        adView = findViewById(R.id.adView_Main);
        adView_CH = findViewById(R.id.adView_Charts);
        adView_SUM = findViewById(R.id.adView_Summary);

        // Assigned again here after initUI; both calls return this activity's support fragment
        // manager.
        fragmentManager = getSupportFragmentManager();
        // Starts on the list screen, matching the middle tab that initUI selects; the transaction
        // joins the back stack like every later tab switch.
        fragmentManager.beginTransaction().replace(R.id.fragment_container_main, new MainListFragment()).addToBackStack( null ).commit();
        adView.setVisibility(View.VISIBLE);
        adView_CH.setVisibility(View.GONE);
        adView_SUM.setVisibility(View.GONE);

        // A failure to place the water fragment is only logged, so the rest of the launch
        // continues without it.
        try {
            fragmentManager.beginTransaction().replace(R.id.fragment_container_water, new WaterFragment()).addToBackStack( null ).commit();
        } catch (Exception e){
            Log.d("SCIEZKA", "water error: " + e);
        }
        // The "water_info" setting, true unless turned off, decides whether the water container
        // shows; uruchamianieFragmentu repeats this rule when returning to the list tab.
        Boolean b = sharedPref.getBoolean("water_info", true);
        FrameLayout waterlay =  (FrameLayout) findViewById(R.id.fragment_container_water);

        if (b){
            waterlay.setVisibility(View.VISIBLE);
        } else {
            waterlay.setVisibility(View.GONE);
        }

        //---banner main---
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each banner gets its own request and loads even while hidden, so switching tabs only
        // changes visibility.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {}

            @Override
            public void onAdClosed() {}

            @Override
            public void onAdFailedToLoad(LoadAdError error) {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdOpened() {}
        });

        //---banner ch---
        AdRequest adRequestCH = new AdRequest.Builder().build();
        adView_CH.loadAd(adRequestCH);
        adView_CH.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {}

            @Override
            public void onAdClosed() {}

            @Override
            public void onAdFailedToLoad(LoadAdError error) {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdOpened() {}
        });

        //---banner summary---
        AdRequest adRequestSUM = new AdRequest.Builder().build();
        adView_SUM.loadAd(adRequestSUM);
        adView_SUM.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {}

            @Override
            public void onAdClosed() {}

            @Override
            public void onAdFailedToLoad(LoadAdError error) {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdOpened() {}
        });
    }

    //zachowanie przycisku strzalki powrotnej
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first press, jumps to the middle tab, shows a toast and records the press time; a
        // second press whose down time is less than PERIOD later finishes the activity. For
        // example, presses at 10000 and 11500 ms differ by 1500, so the app closes; a second press
        // at 12500 ms differs by 2500 and instead returns to the list again and restarts the
        // window.
        NavigationTabBar navigationTabBar = (NavigationTabBar) findViewById(R.id.mainNavigation);
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (event.getDownTime() - lastPressedTime < PERIOD) {
                finish();
            }
            else {
                // The tab bar index is zero-based while fragId counts from 1, so index 1 and
                // fragId 2 both mean the list screen.
                navigationTabBar.setModelIndex(1, true);
                int fragId = 2;
                uruchamianieFragmentu(fragId);
                Toast.makeText(getApplicationContext(), getString(R.string.dialog_wyjdz) + "", Toast.LENGTH_SHORT).show();
                lastPressedTime = event.getEventTime();
            }
            // Consumes the back key event; every other key returns false and gets default
            // handling.
            return true;
        }
        return false;
    }
    //---ocena aplikacji co miesiac---
    private void ocenaApki() {
        // Shows the rating dialog when the "rateInd" flag is still true, today is the 3rd of the
        // month, and more than 30 whole days separate the install date from today. With an install
        // 40 days ago and today the 3rd, the dialog opens, while exactly 30 days does not.
        PackageManager pm = getApplicationContext().getPackageManager();
        String appPackageName = getApplicationContext().getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Long installDateLong = packageInfo.firstInstallTime;
        SimpleDateFormat sfd = new SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS Z");
        Date installDate = new Date(installDateLong);
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int dzien = calendar.get(Calendar.DAY_OF_MONTH);
            // Reads the default preferences through the androidx PreferenceManager and keeps the
            // editor in mMyEditRate for the dialog buttons.
            mMyPrefsRate = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
            mMyEditRate = mMyPrefsRate.edit();
            boolean ev = mMyPrefsRate.getBoolean("rateInd", true);
            // Any exception from the date work is caught below and only logged, so the launch
            // continues without the prompt.
            if (ev && dzien == 3) {
                if(Days.daysBetween(new LocalDate(installDateLong), new LocalDate(DateTimeFunctions.dateToCal(DateTimeFunctions.currentDate()))).getDays() > 30) {
                    // Launch rating dialog
                    ratingDialog();
                }
            }
        } catch (Exception e){
            Log.d("SCIEZKA", "blad oceny: " + e);
        }
    }
    //---przypomnienie o backupie 1., 16. i 31. dnia miesiaca---
    private void zrobBackup() {
        // Same flow as ocenaApki but with the "zrobBackupInd" flag and days whose remainder by 15
        // is 1: day 16 gives 1 and qualifies, day 15 gives 0 and does not. Installs at most 30
        // days old are never reminded.
        PackageManager pm = getApplicationContext().getPackageManager();
        String appPackageName = getApplicationContext().getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Long installDateLong = packageInfo.firstInstallTime;
        SimpleDateFormat sfd = new SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS Z");
        Date installDate = new Date(installDateLong);
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int dzien = calendar.get(Calendar.DAY_OF_MONTH);
            mMyPrefsRate = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
            mMyEditRate = mMyPrefsRate.edit();
            boolean ev = mMyPrefsRate.getBoolean("zrobBackupInd", true);
            if (ev && dzien % 15 == 1) {
                if(Days.daysBetween(new LocalDate(installDateLong), new LocalDate(DateTimeFunctions.dateToCal(DateTimeFunctions.currentDate()))).getDays() > 30) {
                    // Launch backup dialog
                    zrobBackupDialog();
                }
            }
        } catch (Exception e){
            Log.d("SCIEZKA", "blad backupu: " + e);
        }
    }
    /**
     * Builds the rating prompt around the rate_layout view. Never and Rate set "rateInd" false so
     * ocenaApki stops offering it; Later stores true, so it returns on a later qualifying 3rd.
     */
    public void ratingDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.rate_layout, null);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.ocena));
        dialog.setView(v);

        // show() at the end builds and displays a dialog from the builder's full state, including
        // the buttons added after this call.
        dialog.create();
        dialog.setNegativeButton(getString(R.string.nigdy), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                mMyEditRate.putBoolean("rateInd", false);
                mMyEditRate.commit();
            }
        });
        dialog.setNeutralButton(getString(R.string.pozniej), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mMyEditRate.putBoolean("rateInd", true);
                mMyEditRate.commit();
            }
        });
        dialog.setPositiveButton(getString(R.string.ocen), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appName = getPackageName();
                try {
                    // Tries the store app's URI first and falls back to the web listing when no
                    // activity handles it; the rate menu item uses the same pattern.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                }
                mMyEditRate.putBoolean("rateInd", false);
                mMyEditRate.commit();
            }
        });
        dialog.show();
    }
    //---backup dialog---
    public void zrobBackupDialog() {
        // Yes opens ExportActivity and, like Later, keeps "zrobBackupInd" true so the reminder
        // returns on the next qualifying day; only No turns it off for good.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.backup_title));
        dialog.setMessage(getString(R.string.backup_msg));
        dialog.create();
        dialog.setNegativeButton(getString(R.string.backup_nie), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                mMyEditRate.putBoolean("zrobBackupInd", false);
                mMyEditRate.commit();
            }
        });
        dialog.setNeutralButton(getString(R.string.backup_pozniej), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mMyEditRate.putBoolean("zrobBackupInd", true);
                mMyEditRate.commit();
            }
        });
        dialog.setPositiveButton(getString(R.string.backup_tak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MainActivity.this, ExportActivity.class);
                startActivity(intent);
                mMyEditRate.putBoolean("zrobBackupInd", true);
                mMyEditRate.commit();
            }
        });
        dialog.show();
    }

    /**
     * Ensures the database and import folders exist under the app's external files directory;
     * mkdir creates only the last path level.
     */
    private void createFolder() {
        String name = "PumpMommy_database";
        File file = getBaseContext().getExternalFilesDir(name);
        if (!file.exists()){
            file.mkdir();
        }
        String name2 = "PumpMommy_import";
        File file2 = getBaseContext().getExternalFilesDir(name2);
        if (!file2.exists()){
            file2.mkdir();
        }
    }



    //sprawdzanie uprawnien do karty sd
    public void checkFirstRunPermission(){
        // The flag is cleared right after the request is made, before the user answers, so the
        // system prompt is offered on the first launch only and the returned boolean is not used.
        boolean isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("isFirstRunTest", true);

        if(isFirstRun){
            isStoragePermissionGranted();

            getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                    .edit()
                    .putBoolean("isFirstRunTest", false)
                    .apply();
        }

    }

    //info
    public void checkFirstRunGoal(){
        // Shows the info dialog once per install, using a separate "isFirstRunGoal" flag in the
        // same preference file.
        boolean isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("isFirstRunGoal", true);

        if(isFirstRun){
            SettingsDialogs.infoDialog(MainActivity.this);

            getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                    .edit()
                    .putBoolean("isFirstRunGoal", false)
                    .apply();
        }

    }

    /**
     * Returns whether read access to external storage is already held. On API 23 and up, a missing
     * permission triggers an asynchronous request with code 1 and returns false at once, before
     * the user answers; older versions grant it at install, so true is returned.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("SCIEZKA","Permission is granted");
                return true;
            } else {

                Log.v("SCIEZKA","Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation

            Log.v("SCIEZKA","Permission is granted");
            return true;
        }
    }

    //dolny pasek
    private void initUI() {
        // Builds three white-icon tabs in the order chart, main, summary, selects the middle one
        // and hands a finished selection to uruchamianieFragmentu as index plus one; picking the
        // summary tab, index 2, loads fragId 3.
        NavigationTabBar navigationTabBar = (NavigationTabBar) findViewById(R.id.mainNavigation);

        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_chart),
                        Color.WHITE
                ).title("" + getString(R.string.tab_chart)).build()
        );

        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_face),
                        Color.WHITE
                ).title("" + getString(R.string.tab_main)).build()
        );

        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_summary),
                        Color.WHITE
                ).title("" + getString(R.string.tab_summary)).build()
        );

        // Assigned before the listener is attached, so tab selections always find it set.
        fragmentManager = getSupportFragmentManager();


        navigationTabBar.setModels(models);
        navigationTabBar.setModelIndex(1, true);
        navigationTabBar.setIsTitled(true);

        navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(NavigationTabBar.Model model, int index) {

            }

            @Override
            public void onEndTabSelected(NavigationTabBar.Model model, int index) {
                int fragId = index + 1;
                uruchamianieFragmentu(fragId);
            }
        });
    }

    //uruchamianie fragmentow
    public void uruchamianieFragmentu(int fragId) {
        // Views are looked up again on each call rather than read from the fields. Fragment
        // transactions are skipped once the activity is finishing or destroyed, but visibility
        // still updates; each replace joins the back stack, and ids outside 1 to 3 change nothing.
        LinearLayout linearLayout = findViewById(R.id.lin_Nav);
        FrameLayout waterlay =  (FrameLayout) findViewById(R.id.fragment_container_water);
        adView = findViewById(R.id.adView_Main);
        adView_CH = findViewById(R.id.adView_Charts);
        adView_SUM = findViewById(R.id.adView_Summary);
        switch(fragId){
            case 1:
                try {
                    if (!isFinishing() && !isDestroyed()) {
                        fragmentManager.beginTransaction().replace(R.id.fragment_container_main, new MainChartsFragment()).addToBackStack( null ).commit();
                    }
                    // Charts hide the lin_Nav row and the water container and show only the charts
                    // banner.
                    linearLayout.setVisibility(View.GONE);
                    waterlay.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                    adView_CH.setVisibility(View.VISIBLE);
                    adView_SUM.setVisibility(View.GONE);
                } catch (Exception e){
                    Log.d("SCIEZKA", "blad charts frag" + e);
                }
                break;
            case 2:
                try {
                    if (!isFinishing() && !isDestroyed()) {
                        fragmentManager.beginTransaction().replace(R.id.fragment_container_main, new MainListFragment()).addToBackStack(null).commit();
                        // The list tab also reloads the water fragment, which tabs 1 and 3 only
                        // hide.
                        fragmentManager.beginTransaction().replace(R.id.fragment_container_water, new WaterFragment()).addToBackStack( null ).commit();
                    }
                    linearLayout.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.VISIBLE);
                    adView_CH.setVisibility(View.GONE);
                    adView_SUM.setVisibility(View.GONE);
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    Boolean b = sharedPref.getBoolean("water_info", true);
                    if (b){
                        waterlay.setVisibility(View.VISIBLE);
                    } else {
                        waterlay.setVisibility(View.GONE);
                    }
                } catch (Exception e){
                    Log.d("SCIEZKA", "blad charts main" + e);
                }
                break;
            case 3:
                try {
                    if (!isFinishing() && !isDestroyed()) {
                        fragmentManager.beginTransaction().replace(R.id.fragment_container_main, new MainSummaryFragment()).addToBackStack( null ).commit();
                    }
                    linearLayout.setVisibility(View.GONE);
                    waterlay.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                    adView_CH.setVisibility(View.GONE);
                    adView_SUM.setVisibility(View.VISIBLE);
                } catch (Exception e){
                    Log.d("SCIEZKA", "blad charts sum" + e);
                }
                break;
        }
    }

    //uruchamianie aktywnosc
    public void uruchamianieAktywnosci(Integer i) {
        // Opens an entry screen by number: 1 feeding, 2 milk, 3 storage, 4 medical; other numbers
        // do nothing, and a null argument throws when the switch unboxes it.
        switch(i){
            case 1:
                Intent intent = new Intent(MainActivity.this, AddNewFeedActivity.class);
                startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent(MainActivity.this, AddNewMilkActivity.class);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(MainActivity.this, AddNewStorageActivity.class);
                startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(MainActivity.this, AddNewMedical.class);
                startActivity(intent4);
                break;
        }
    }

    //metody tworzenia menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.appbar_main_menu, menu);
        return true;
    }

    //Wybieranie opcji w menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true to consume the selection; unknown ids go to the superclass.
        // The rate item uses the same store fallback as the rating dialog but leaves "rateInd"
        // unchanged, and action_start only shows a toast.
        switch (item.getItemId()) {

            case R.id.action_export:
                Intent intent = new Intent(MainActivity.this, ExportActivity.class);
                startActivity(intent);
                return true;

            case R.id.action_import:
                Intent intent2 = new Intent(MainActivity.this, ImportActivity.class);
                startActivity(intent2);
                return true;

            case R.id.action_import2:
                Intent intent3 = new Intent(MainActivity.this, ImportActivityFilePicker.class);
                startActivity(intent3);
                return true;

            case R.id.action_settings:
                Intent intent4 = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent4);
                return true;

            case R.id.action_info:
                Intent intent6 = new Intent(MainActivity.this, InfoActivity.class);
                startActivity(intent6);
                return true;

            case R.id.action_start:
                Toast.makeText(MainActivity.this, getString(R.string.w_przygot), Toast.LENGTH_SHORT).show();
                return true;

            case R.id.action_rate:
                final String appPackageName2 = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName2)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName2)));
                }
                return true;

            case R.id.action_contact:
                SettingsDialogs.contactDialog(MainActivity.this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A public void method taking a View is the signature that an android:onClick layout attribute
     * calls. The four open methods start the same activities as uruchamianieAktywnosci cases 1, 2,
     * 4 and 3.
     */
    public void openFeeding(View view) {
        Intent intent = new Intent(MainActivity.this, AddNewFeedActivity.class);
        startActivity(intent);
    }

    public void openPumping(View view) {
        Intent intent2 = new Intent(MainActivity.this, AddNewMilkActivity.class);
        startActivity(intent2);
    }

    public void openMedical(View view) {
        Intent intent3 = new Intent(MainActivity.this, AddNewMedical.class);
        startActivity(intent3);
    }

    public void openStash(View view) {
        Intent intent4 = new Intent(MainActivity.this, AddNewStorageActivity.class);
        startActivity(intent4);
    }
}
