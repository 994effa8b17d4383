/*
 * Exports the app's SQLite data as two CSV files and sends them by email, but only after the user
 * watches a rewarded ad. A click reads the typed address and loads an ad, and the ad's reward
 * callback starts two AsyncTasks. Each task writes one CSV into the app's external files
 * directory. Both tasks decrement a shared counter on the UI thread, and the task that brings it
 * to zero opens an email chooser with both files attached. Progress dialogs shown by the tasks are
 * kept in a list so onDestroy can close any that are still open.
 */
package com.dorrotix.pumpmommypump;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class ExportActivity extends AppCompatActivity {
    /**
     * Set to true when an ad load starts or completes, and to false when it fails.
     */
    boolean isLoading;
    /**
     * Kept across clicks. A new ad is built only when none is held or the held one is not loaded.
     */
    private RewardedAd rewardedAd;
    // Export tasks still writing, and where the email goes once the last of them has finished.
    private int eksportyWToku;
    private String mailEksportu;
    private File katalogEksportu;
    // The export tasks' dialogs, closed with the screen in onDestroy.
    private final ArrayList<ProgressDialog> eksportDialogi = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export);

        EditText email = (EditText)findViewById(R.id.txt_adres_email);
        Button btnExp = (Button) findViewById(R.id.btn_export);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Pre-fills the field with the address saved under "mailDoEksportu", or with an empty
        // string when none is saved.
        String mailDoEksportu = pref.getString("mailDoEksportu", "");

        email.setText(mailDoEksportu);

        btnExp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resolved at click time and carried through the ad callbacks into exportActivity
                // and the mail step.
                final File exportDir = getBaseContext().getExternalFilesDir("PumpMommy_database");
                // The export does not start here; it waits for the ad's reward callback.
                loadRewardedAd(exportDir);

            }
        });
    }

    /**
     * Starts both CSV tasks. The one that finishes last builds the email intent that refers to the
     * two files by name, so both are written by then.
     */
    private void exportActivity(String mailDoEksportu, File exportDir)
    {
      // The counter is set before either task starts, so neither onPostExecute can see an old
      // value. Both decrements run on the UI thread, so they cannot interleave. For example, the
      // first task to finish leaves 1, and the second leaves 0 and sends the mail.
      eksportyWToku = 2;
      mailEksportu = mailDoEksportu;
      katalogEksportu = exportDir;


      // From Honeycomb on, plain execute() runs tasks one after another on a single thread; the
      // thread-pool executor lets the two files be written in parallel.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          new ExportDatabaseCSVTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      } else {
          new ExportDatabaseCSVTask().execute();
      }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new ExportDatabaseCSVTaskRaw().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new ExportDatabaseCSVTaskRaw().execute();
        }
    }

    /**
     * Copies every column and row of dbhelper.rawToImport() unchanged into
     * Raw_PumpMommy_export.csv.
     */
    public class ExportDatabaseCSVTaskRaw extends AsyncTask<String, Void, Boolean> {

        /**
         * Built when the task object is created, which happens on the UI thread in exportActivity.
         */
        private final ProgressDialog dialog = new ProgressDialog(ExportActivity.this);
        SqliteDatabase dbhelper;

        // can use UI thread here
        @Override
        protected void onPreExecute() {
            this.dialog.setMessage("Exporting database...");
            this.dialog.show();
            eksportDialogi.add(this.dialog);
            // Opened on the UI thread and closed in onPostExecute, after doInBackground has closed
            // its cursor.
            dbhelper = new SqliteDatabase(ExportActivity.this);
        }
        protected Boolean doInBackground(final String... args) {
            // Same directory name as the click handler uses, so mailExportFiles looks for this
            // file in the same place.
            final File exportDir = getBaseContext().getExternalFilesDir("PumpMommy_database");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            File file = new File(exportDir, "Raw_PumpMommy_export.csv");
            try {
                // Returns false when the file already exists; FileWriter then truncates it, so
                // each run replaces the previous export.
                file.createNewFile();
                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));

                Cursor curCSV = dbhelper.rawToImport();
                // The first CSV row holds the cursor's column names.
                csvWrite.writeNext(curCSV.getColumnNames());
                while (curCSV.moveToNext()) {
                    int len = curCSV.getColumnNames().length;
                    String[] data = new String[len];
                    for(int n = 0; n < len; n++){
                        // getString returns each column's value as text, whatever its stored type.
                        String r = curCSV.getString(n);
                        data[n] = r;
                    }
                    csvWrite.writeNext(data);
                }
                csvWrite.close();
                curCSV.close();
                return true;
            } catch (IOException sqlEx) {
                Log.d("SCIEZKA", sqlEx + "");
                return false;
            }
        }

        // can use UI thread here
        @Override
        protected void onPostExecute(final Boolean success) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            dbhelper.close();
            if (success) {
                Toast.makeText(ExportActivity.this, getString(R.string.eksport_udany) + "", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ExportActivity.this, getString(R.string.eksport_nieudany) + "", Toast.LENGTH_SHORT).show();
            }
            // The decrement runs on success and on failure alike, so the email opens once both
            // tasks have ended, even if one file was not written.
            if (--eksportyWToku == 0) {
                mailExportFiles(mailEksportu, katalogEksportu);
            }
        }
    }

    /**
     * Writes PumpMommy_export.csv, a readable version of the data in which stored codes are
     * replaced by localized labels from string resources.
     */
    public class ExportDatabaseCSVTask extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(ExportActivity.this);
        SqliteDatabase dbhelper;

        // can use UI thread here
        @Override
        protected void onPreExecute() {
            this.dialog.setMessage("Exporting database...");
            this.dialog.show();
            eksportDialogi.add(this.dialog);
            dbhelper = new SqliteDatabase(ExportActivity.this);
        }
        protected Boolean doInBackground(final String... args) {
            final File exportDir = getBaseContext().getExternalFilesDir("PumpMommy_database");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            File file = new File(exportDir, "PumpMommy_export.csv");
            try {
                file.createNewFile();
                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));

                // Each argument is a column name or an SQL expression built from string resources.
                // The CASE expressions map stored codes such as 'PUMP', 'FEED' and 'SUPP' to
                // labels, and any other code to ''. The opis expression is the exception: an
                // unknown value there keeps its stored text.
                Cursor curCSV = dbhelper.raw(" "+getString(R.string.dataCol), " "+getString(R.string.godzinaCol), " "+getString(R.string.czynnoscCol),
                        " case when czynnosc = 'PUMP' then '"+getString(R.string.pump_czynnosc)+"' when czynnosc = 'FEED' then '"+getString(R.string.feed_czynnosc)+"' when czynnosc = 'SUPP' then '"+getString(R.string.pump_czynnosc_mrozonka)+"' else '' end " ,
                        " "+ getString(R.string.lewaPCol),  " "+ getString(R.string.prawaPCol), " "+ getString(R.string.czasCol), " "+ getString(R.string.iloscCol),
                        " "+ getString(R.string.sesjeCol), " "+getString(R.string.laktatorCol), " case when laktator = '2-EL' then '"+getString(R.string.pump_2EL)+"' when laktator = '1-EL' then '"+getString(R.string.pump_1EL)+"' when laktator = '1-MAN' then '"+getString(R.string.pump_1MAN)+"' else '' end ", " "+getString(R.string.typ_sciaganiaCol),
                        " case when typ_sciagania = 'STD' then '"+getString(R.string.pump_typ_sciagania_STD)+"' when typ_sciagania = 'PP' then '"+getString(R.string.pump_typ_sciagania_PP)+"' when typ_sciagania = '7-5-3' then '"+getString(R.string.pump_typ_sciagania_753)+"' else '' end ", " "+getString(R.string.czy_archCol),
                        " "+getString(R.string.data_archCol), " "+getString(R.string.opisCol), " case when opis = 'MOTH' then '"+getString(R.string.feed_btn_mamy)+"' when opis = 'FORM' then '"+getString(R.string.feed_btn_modyf)+"' else opis end ", " "+getString(R.string.opis_dlugiCol));

                // The first CSV row holds the cursor's column names.
                csvWrite.writeNext(curCSV.getColumnNames());
                while (curCSV.moveToNext()) {
                    int len = curCSV.getColumnNames().length;
                    String[] data = new String[len];
                    for(int n = 0; n < len; n++){
                        String r = curCSV.getString(n);
                        data[n] = r;

                    }
                    csvWrite.writeNext(data);
                }
                csvWrite.close();
                curCSV.close();
                return true;
            } catch (IOException sqlEx) {
                Log.d("PATHS", sqlEx + "");
                return false;
            }
        }

        // can use UI thread here
        @Override
        protected void onPostExecute(final Boolean success) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // Closed here on the UI thread once doInBackground has returned.
            dbhelper.close();
            if (success) {
                Toast.makeText(ExportActivity.this, getString(R.string.eksport_udany) + "", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ExportActivity.this, getString(R.string.eksport_nieudany) + "", Toast.LENGTH_SHORT).show();
            }
            // Both tasks share this countdown; whichever finishes second opens the email.
            if (--eksportyWToku == 0) {
                mailExportFiles(mailEksportu, katalogEksportu);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog left showing would leak its window, and a later dismiss would fail.
        for (ProgressDialog dialog : eksportDialogi) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Attaches both CSV files to one ACTION_SEND_MULTIPLE intent, addressed to the export address
     * typed on this screen.
     */
    private void mailExportFiles(String mailDoEksportu, File exportDir) {
        String emailsubject = getString(R.string.email_title);
        String emailmessage = getString(R.string.email_message);
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            // Lets the receiving app read the content URIs without any storage permission of its
            // own.
            sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // These names must match the ones the two tasks write.
            String fileName = "PumpMommy_export.csv";
            String fileName2 = "Raw_PumpMommy_export.csv";
            File file = new File(exportDir, fileName);
            File file2 = new File(exportDir, fileName2);
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailDoEksportu});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailsubject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, emailmessage);

            // The authority is the package name plus ".provider". getUriForFile throws when the
            // file lies outside the provider's configured paths, and the catch below only logs
            // that.
            Uri uri1 = FileProvider.getUriForFile(ExportActivity.this, getPackageName()+".provider", file);
            Uri uri2 = FileProvider.getUriForFile(ExportActivity.this, getPackageName()+".provider",file2);

            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri1);
            uris.add(uri2);
            Log.d("SCIEZKA EXP:", uris+"");
            // ACTION_SEND_MULTIPLE expects EXTRA_STREAM to be a list of URIs rather than a single
            // URI.
            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            sendIntent.setType("message/plain");
            // The chooser lists every installed app that accepts this intent and type.
            startActivity(Intent.createChooser(sendIntent, "Choose an Email client:"));


        } catch (Exception e) {
            // Any failure is only logged, so the user sees no chooser and no message.
            Log.d("SCIEZKA EXP:", e+"");
        }
    }


    // The export runs only after the user has watched the rewarded ad.
    private void loadRewardedAd(File exportDir) {
        // The address comes from the text field at click time.
        String mailDoEksportu = ((EditText) findViewById(R.id.txt_adres_email)).getText().toString();


        // When an ad is already loaded, the click does nothing more, because showing happens only
        // inside the load callback below.
        if (rewardedAd == null || !rewardedAd.isLoaded()) {

             rewardedAd = new RewardedAd(this,
                     "ca-app-pub-0000000000000000/0000000000");

            isLoading = true;

            rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback(){
                // Called once the ad has loaded; the ad is shown straight away.
                public void onRewardedAdLoaded() {
                    isLoading = true;

                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        public void onUserEarnedReward(RewardItem reward) {
                            // The address and directory were captured when the button was clicked,
                            // so later edits to the field do not change this export.
                            exportActivity(mailDoEksportu, exportDir);
                        }
                    };

                    // The ad is shown from the load callback, so the export depends on both a
                    // successful load and the reward.
                    rewardedAd.show(ExportActivity.this, adCallback);
                }
                @Override
                public void onRewardedAdFailedToLoad(LoadAdError error){
                    // The user gets only the toast; the domain and message are logged, and the
                    // code and cause are read but not logged.
                    isLoading = false;
                    Toast.makeText(ExportActivity.this,"No Internet connection or problems with ad loading",Toast.LENGTH_SHORT).show();
                    String errMsg = error.getDomain();
                    int errCode = error.getCode();
                    String errCodeMessage = error.getMessage();
                    Throwable errCause = error.getCause();

                    Log.d("SCIEZKA", errMsg+"\n"+errCodeMessage);
                }


            });
        }
        // The method ends here whether a load was started or not.
        return;
    }

}
