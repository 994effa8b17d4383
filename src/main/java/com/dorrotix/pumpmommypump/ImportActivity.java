/*
 * Imports pumping and feeding records from CSV files into the app's SQLite table "bazadanych",
 * reading either the app's own raw export or a LactoLand export. Two buttons import at once on the
 * main thread from the app's "PumpMommy_import" files directory. Two more first check read-storage
 * permission, then run databaseImport, which reads the same file names from the public Downloads
 * folder on a background thread and reports the result in a toast. Both import methods share the
 * controller helper and the success flag as fields: they open the database, insert one row per CSV
 * line and close the helper, and the LactoLand path first turns that app's labels into the codes
 * this table stores.
 */
package com.dorrotix.pumpmommypump;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.opencsv.CSVReader;

import java.io.File;
import java.io.FileReader;

public class ImportActivity extends AppCompatActivity {
    /**
     * Database helper that each import replaces with a new instance and closes at its end; the
     * main-thread imports and the background task both use this one field.
     */
    SqliteDatabase controller;
    private Toolbar mtoolbar;
    /**
     * Starts null, becomes true after each inserted row and false on any exception; as a field it
     * keeps an earlier import's value when a later file has no lines.
     */
    public Boolean success;
    // The running import's dialog, closed with the screen in onDestroy.
    private ProgressDialog importDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        mtoolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mtoolbar);

        Button pumpMommyButton = (Button) findViewById(R.id.btn_importPM);
        pumpMommyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Runs on the main thread and discards the returned flag, so this button shows no
                // result to the user.
                importCSVFileToApp("" + getBaseContext().getExternalFilesDir("PumpMommy_import"));
            }
        });
        Button lactolandButton = (Button) findViewById(R.id.btn_importLL);
        lactolandButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LLimportCSVFileToApp("" + getBaseContext().getExternalFilesDir("PumpMommy_import"));
            }
        });
        Button downPMButton = (Button) findViewById(R.id.btn_import_down_PM);
        downPMButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The returned flag is not used; when permission is missing this only asks for it,
                // the check below fails, and the user must tap again after granting it.
                isStoragePermissionGranted();
                if (ImportActivity.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // A new task is made on each click, since an AsyncTask instance can be
                        // executed only once.
                        new databaseImport().execute("PumpMommy");
                    } catch (Exception e) {
                        Log.d("SCIEZKA", e + "");
                    }
                }
            }
        });
        Button downLLButton = (Button) findViewById(R.id.btn_import_down_LL);
        downLLButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isStoragePermissionGranted();
                if (ImportActivity.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        new databaseImport().execute("LactoLand");
                    } catch (Exception e) {
                        Log.d("SCIEZKA", e + "");
                    }
                }
            }
        });

    }

    /**
     * Reads iPath/Raw_PumpMommy_export.csv and inserts its lines unchanged, in the column order
     * listed below; returns success, which is false on any failure and true once at least one row
     * was inserted.
     */
    public Boolean importCSVFileToApp (String iPath) {
        String idObs;
        String dataObs;
        String godzina;
        String czynnosc;
        String lewaP;
        String prawaP;
        String czas;
        String ilosc;
        String sesje;
        String laktator;
        String typSciagania;
        String czyArch;
        String dataArch;
        String opis;
        String opisDlugi;
        // File joins the child under the iPath directory even with the leading slash, giving
        // iPath/Raw_PumpMommy_export.csv.
        File fileDirectory = new File (iPath, "/Raw_PumpMommy_export.csv");
        Log.d("SCIEZKA", fileDirectory.toString());
        // The reader is closed when the import ends, whether it succeeds or fails.
        try (CSVReader reader = new CSVReader(new FileReader(fileDirectory.getAbsolutePath()))) {
            Log.d("SCIEZKA", fileDirectory.getAbsolutePath());

            // Open the database to insert new records
            controller = new SqliteDatabase(getApplicationContext());
            // Opens, or creates, the database; a failure here lands in the catch below and yields
            // false.
            SQLiteDatabase db = controller.getWritableDatabase();
            // One ContentValues is reused for every line, and each pass puts all fifteen keys, so
            // nothing from the previous line is carried into the next insert.
            ContentValues values = new ContentValues();
            String [] nextLine;
            // readNext returns null at end of file; a line with fewer than fifteen columns throws
            // on the index, ending the import with false, and rows already inserted stay because
            // no transaction wraps the loop.
            while ((nextLine = reader.readNext()) != null) {
                System.out.println(nextLine[0] + nextLine[1] + nextLine[2] + nextLine[3] + nextLine[4] + nextLine[5] + nextLine[6] + nextLine[7] + nextLine[8] + nextLine[9] + nextLine[10] + nextLine[11] + nextLine[12] + nextLine[13] + nextLine[14]);
                Log.d("SCIEZKA", nextLine[0] + "; " + nextLine[1] + "; " + nextLine[2] + "; " + nextLine[3] + "; " + nextLine[4] + "; " + nextLine[5] + "; " + nextLine[6] + nextLine[7] + "; " + nextLine[8] + "; " + nextLine[9] + "; " + nextLine[10] + "; " + nextLine[11] + "; " + nextLine[12] + "; " + nextLine[13] + "; " + nextLine[14]);
                /*
                    id_obs;            0
                    data_obs;          1
                    godzina;           2
                    czynnosc;          3
                    lewaP;             4
                    prawaP;            5
                    czas;              6
                    ilosc;             7
                    sesje;             8
                    laktator;          9
                    typ_sciagania;     10
                    czy_arch;          11
                    data_arch;         12
                    opis;              13
                    opis_dlugi         14
                */
                idObs = nextLine[0];
                dataObs = nextLine[1];
                godzina = nextLine[2];
                czynnosc = nextLine[3];
                lewaP = nextLine[4];
                prawaP = nextLine[5];
                czas = nextLine[6];
                ilosc = nextLine[7];
                sesje = nextLine[8];
                laktator = nextLine[9];
                typSciagania = nextLine[10];
                czyArch = nextLine[11];
                dataArch = nextLine[12];
                opis = nextLine[13];
                opisDlugi = nextLine[14];

                // Values are stored as the CSV text, with no conversion to numbers or dates.
                values.put ("id_obs", idObs);
                values.put ("data_obs", dataObs);
                values.put ("godzina", godzina);
                values.put ("czynnosc", czynnosc);
                values.put ("lewaP", lewaP);
                values.put ("prawaP", prawaP);
                values.put ("czas", czas);
                values.put ("ilosc", ilosc);
                values.put ("sesje", sesje);
                values.put ("laktator", laktator);
                values.put ("typ_sciagania", typSciagania);
                values.put ("czy_arch", czyArch);
                values.put ("data_arch", dataArch);
                values.put ("opis", opis);
                values.put ("opis_dlugi", opisDlugi);
                // Insert Row
                db.insert("bazadanych", null, values);
                success = true;
            }
        } catch (Exception e) {
            // Also reached when the file does not exist, because the FileReader in the try header
            // throws before any row is read.
            success = false;
        }
        // The helper opened for this import is closed with its database connection.
        if (controller != null) {
            controller.close();
        }
        return success;
    }
    /**
     * Same flow as importCSVFileToApp, reading iPath/LactoLand_export.csv and translating columns
     * 3, 4, 5, 10, 11 and 14 into this app's codes before each insert.
     */
    public Boolean LLimportCSVFileToApp (String iPath) {
        String idObs;
        String dataObs;
        String godzina;
        String czynnosc;
        String lewaP;
        String prawaP;
        String czas;
        String ilosc;
        String sesje;
        String laktator;
        String typSciagania;
        String czyArch;
        String dataArch;
        String opis;
        String opisDlugi;
        File fileDirectory = new File (iPath, "/LactoLand_export.csv");
        Log.d("SCIEZKA", fileDirectory.toString());
        try (CSVReader reader = new CSVReader(new FileReader(fileDirectory.getAbsolutePath()))) {
            Log.d("SCIEZKA", fileDirectory.getAbsolutePath());

            // Open the database to insert new records
            controller = new SqliteDatabase(getApplicationContext());
            SQLiteDatabase db = controller.getWritableDatabase();
            ContentValues values = new ContentValues();
            String [] nextLine;
            while ((nextLine = reader.readNext()) != null) {
                System.out.println(nextLine[0] + nextLine[1] + nextLine[2] + nextLine[3] + nextLine[4] + nextLine[5] + nextLine[6] + nextLine[7] + nextLine[8] + nextLine[9] + nextLine[10] + nextLine[11] + nextLine[12] + nextLine[13] + nextLine[14]);
                Log.d("SCIEZKA", nextLine[0] + "; " + nextLine[1] + "; " + nextLine[2] + "; " + nextLine[3] + "; " + nextLine[4] + "; " + nextLine[5] + "; " + nextLine[6] + nextLine[7] + "; " + nextLine[8] + "; " + nextLine[9] + "; " + nextLine[10] + "; " + nextLine[11] + "; " + nextLine[12] + "; " + nextLine[13] + "; " + nextLine[14]);
                // Map LactoLand labels to the app's internal codes
                idObs = nextLine[0];
                dataObs = nextLine[1];
                godzina = nextLine[2];
                // Maps the activity label in column 3 to FEED, PUMP or SUPP; any other label is
                // stored as an empty string, so for example "Karmienie" becomes "FEED".
                switch (nextLine [3]) {
                    case "Karmienie":
                                    czynnosc = "FEED";
                                    break;
                    case "Odci\u0105gni\u0119te mleko":
                                    czynnosc = "PUMP";
                                    break;
                    case "Zamro\u017cone mleko":
                                    czynnosc = "SUPP";
                                    break;
                    default:
                                    czynnosc = "";
                }
                // Either left-breast label becomes "L", and anything else, including an empty
                // cell, becomes an empty string.
                switch (nextLine [4]){
                    case "Lewa pier\u015b":
                    case "Left breast":
                                    lewaP = "L";
                                    break;
                    default:
                                    lewaP = "";
                }
                // Either right-breast label becomes "P"; any other value is stored empty, so a row
                // can mark both sides, one or neither.
                switch (nextLine [5]){
                    case "Prawa pier\u015b":
                    case "Right breast":
                                    prawaP = "P";
                                    break;
                    default:        prawaP = "";
                }
                czas = nextLine[6];
                ilosc = nextLine[7];
                sesje = nextLine[8];
                laktator = nextLine[9];
                // Only the two frozen-milk labels are turned into "FREZ"; every other pumping type
                // is copied unchanged.
                switch (nextLine [10]){
                    case "Mro\u017conka":
                    case "Frozen milk":
                                    typSciagania = "FREZ";
                                    break;
                    default:        typSciagania = nextLine[10];
                }
                // Only "NIE" or "NO" mark a row as not archived, stored empty; any other text,
                // including an empty cell, gives "T".
                switch (nextLine [11]){
                    case "NIE":
                    case "NO":      czyArch = "";
                                    break;
                    default:        czyArch = "T";
                }
                // The milk type is read from column 14 into opis, and column 13 goes to opis_dlugi
                // below, the reverse of the raw export's layout; "formula" becomes "FORM", for
                // instance.
                switch (nextLine[14]) {
                    case "mothers milk":
                    case "mleko mamy":
                                    opis = "MOTH";
                                    break;
                    case "formula":
                    case "mleko modyfikowane":
                                    opis = "FORM";
                                    break;
                    default:
                                    opis = "";
                }
                dataArch = nextLine[12];
                opisDlugi = nextLine[13];

                values.put ("id_obs", idObs);
                values.put ("data_obs", dataObs);
                values.put ("godzina", godzina);
                values.put ("czynnosc", czynnosc);
                values.put ("lewaP", lewaP);
                values.put ("prawaP", prawaP);
                values.put ("czas", czas);
                values.put ("ilosc", ilosc);
                values.put ("sesje", sesje);
                values.put ("laktator", laktator);
                values.put ("typ_sciagania", typSciagania);
                values.put ("czy_arch", czyArch);
                values.put ("data_arch", dataArch);
                values.put ("opis", opis);
                values.put ("opis_dlugi", opisDlugi);

                // Insert Row
                db.insert("bazadanych", null, values);
                // Logged once for every inserted row, not once per file.
                Log.d("SCIEZKA", getString(R.string.import_udany));
                success = true;
            }
        } catch (Exception e) {
            success = false;
        }
        // The helper opened for this import is closed with its database connection.
        if (controller != null) {
            controller.close();
        }
        return success;
    }

    /**
     * Only logs the answer; the import does not start here, so the user taps the download button
     * again after granting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            Log.v("SCIEZKA","Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }
    /**
     * Returns true when read-storage permission is already held or the SDK is below 23; otherwise
     * it asks with request code 1 and returns false at once, before the user answers.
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

    /**
     * Runs one of the two imports off the main thread against the public Downloads folder, showing
     * a progress dialog before it and a success or failure toast after it.
     */
    private class databaseImport extends AsyncTask<String, Void, Boolean> {

        /**
         * The dialog is bound to this activity and is dismissed in onPostExecute, or in onDestroy
         * if the screen closes first.
         */
        private final ProgressDialog dialog = new ProgressDialog(ImportActivity.this);

        // can use UI thread here
        protected void onPreExecute() {
            this.dialog.setMessage("Importing database...");
            this.dialog.show();
            // Kept on the activity so onDestroy can dismiss it if the screen closes while the
            // import runs.
            importDialog = this.dialog;
        }


        /**
         * Returns the chosen import's result, so the toast reflects it; an empty file (null)
         * counts as failed. Any argument other than the two names skips the import and returns
         * true.
         */
        protected Boolean doInBackground(final String... args) {
            // Only the first argument is read, so the task must be executed with at least one
            // string.
            String rodzajBazy = args[0];
            try {
                if(rodzajBazy.equals("LactoLand")){
                    // Concatenating with an empty string turns the Downloads File into its path
                    // text for the import method.
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
                    return Boolean.TRUE.equals(LLimportCSVFileToApp(path));
                }
                if(rodzajBazy.equals("PumpMommy")){
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
                    return Boolean.TRUE.equals(importCSVFileToApp(path));
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }


        /**
         * success is never null here because every branch of doInBackground returns true or false,
         * so the unboxing in the if below cannot throw.
         */
        protected void onPostExecute(final Boolean success) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (success) {
                Toast.makeText(ImportActivity.this, ""+getString(R.string.import_udany), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ImportActivity.this, ""+getString(R.string.import_nieudany), Toast.LENGTH_SHORT).show();
            }
        }

    }
    @Override
    protected void onDestroy() {
        // A dialog left showing would leak its window, and a later dismiss would fail.
        if (importDialog != null && importDialog.isShowing()) {
            importDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.appbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item is handled here; every other item goes to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_info) {
            instructionDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the instruction_import layout in an alert titled "Info" with an OK button; the empty
     * listener relies on the alert closing itself when a button is pressed.
     */
    private void instructionDialog () {
        LayoutInflater li = LayoutInflater.from(this);  // getting view from the layout xml
        View promptsViewDialog = li.inflate(R.layout.instruction_import, null);

        AlertDialog.Builder instructionBuilder = new AlertDialog.Builder(this);
        instructionBuilder.setTitle("Info");

        instructionBuilder.setView(promptsViewDialog);
        instructionBuilder.create();
        instructionBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        instructionBuilder.show();

    }

}
