/*
 * Robolectric tests of exporting and importing observations. ExportActivity writes a translated
 * CSV and a raw CSV into the app's PumpMommy_database folder and mails both through a chooser.
 * ImportActivity reads files from app folders or from Downloads, and ImportActivityFilePicker
 * takes a file from the system picker. Helpers read the bazadanych table back as pipe-joined rows
 * in id order, write input files, and spin the main looper until enough toasts have appeared,
 * since exports and imports finish on background tasks. The last test sends three rows through a
 * raw export and back through import, expecting identical rows.
 */
package com.dorrotix.pumpmommypump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExportImportTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Seeds rows and reads back the same table that the screens export from and import into.
     */
    private final SqliteDatabase db = new SqliteDatabase(app);

    /**
     * The raw export's header: fifteen quoted column names ending in a newline. Tests put it in
     * front of input rows and compare it, trimmed, with the first exported line.
     */
    private static final String RAW_HEADER = "\"id_obs\",\"data_obs\",\"godzina\",\"czynnosc\",\"lewaP\",\"prawaP\",\"czas\","
            + "\"ilosc\",\"sesje\",\"laktator\",\"typ_sciagania\",\"czy_arch\",\"data_arch\",\"opis\",\"opis_dlugi\"\n";

    /** Every row of the table, all columns joined with '|', in id order. */
    private List<String> rows() {
        // Each row becomes one string such as 5|02/03/2021|…, so whole tables compare with a
        // single assertEquals.
        List<String> out = new ArrayList<>();
        // Ordering by id_obs gives a stable order; imported rows keep the ids from their files,
        // such as 5, 7 and 8.
        try (Cursor c = db.getReadableDatabase().rawQuery("select * from bazadanych order by id_obs", null)) {
            while (c.moveToNext()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) sb.append(i == 0 ? "" : "|").append(c.getString(i));
                out.add(sb.toString());
            }
        }
        return out;
    }

    /**
     * Creates the folder if needed, overwrites the file with the text and returns it, ready to be
     * imported or picked.
     */
    private static File write(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileWriter w = new FileWriter(f)) { w.write(text); }
        return f;
    }

    /** Lets the app's AsyncTasks finish and post their results, until `toasts` toasts were shown. */
    private static void awaitToasts(int toasts) throws InterruptedException {
        // Tries at most 250 rounds of 20 ms, about five seconds. The sleep lets background threads
        // progress, and the idle runs their posted results and toasts. On timeout it returns
        // without failing, leaving the next assertions to fail.
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() < toasts; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks btn_export with the given address typed and waits for both export tasks. */
    private ExportActivity export(String typedAddress) throws Exception {
        // FileProvider caches its roots statically, but Robolectric gives each test new storage dirs
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection is the only way to reach it; clearing it makes
        // FileProvider read its paths again.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ExportActivity activity = Robolectric.buildActivity(ExportActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txt_adres_email)).setText(typedAddress);
        activity.findViewById(R.id.btn_export).performClick();
        assertNull(shadowOf(activity).peekNextStartedActivity());   // the email waits for both files
        // Each export shows two toasts in total, and the count only grows, so later calls wait for
        // higher numbers.
        awaitToasts(2);
        return activity;
    }

    @Test
    public void exportWritesBothFilesAndMailsThemToTheTypedAddress() throws Exception {
        db.addObservations(new Database("01/03/2021", "08:15", "PUMP", "L", "P", "", "120", "2", "2-EL", "PP", "", "", "", "note"));
        // A stored address that differs from the typed one, so the mail can show which of the two
        // was used.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mailDoEksportu", "stored@example.com").commit();

        ExportActivity activity = export("typed@example.com");

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.eksport_udany), ShadowToast.getTextOfLatestToast());
        File dir = app.getExternalFilesDir("PumpMommy_database");
        List<String> translated = Files.readAllLines(new File(dir, "PumpMommy_export.csv").toPath());
        // The header plus the single seeded row.
        assertEquals(2, translated.size());
        // The translated file replaces codes with their string resources, here the pumping and PP
        // labels.
        assertTrue(translated.get(1).contains("\"" + app.getString(R.string.pump_czynnosc) + "\""));
        assertTrue(translated.get(1).contains("\"" + app.getString(R.string.pump_typ_sciagania_PP) + "\""));
        List<String> raw = Files.readAllLines(new File(dir, "Raw_PumpMommy_export.csv").toPath());
        assertEquals(RAW_HEADER.trim(), raw.get(0));
        // The raw row keeps the codes, puts id 1 first, and writes empty fields as "".
        assertEquals("\"1\",\"01/03/2021\",\"08:15\",\"PUMP\",\"L\",\"P\",\"\",\"120\",\"2\",\"2-EL\",\"PP\",\"\",\"\",\"\",\"note\"", raw.get(1));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail is an ACTION_SEND_MULTIPLE wrapped in a chooser, with the send intent in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // mend 3: the address typed in the field, not the stored setting
        assertEquals(Arrays.asList("typed@example.com"), Arrays.asList(send.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        // Both attachments are content URIs from the app's FileProvider authority: the translated
        // file first, the raw one second.
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (Uri uri : uris) {
            assertEquals("content", uri.getScheme());
            assertEquals("com.dorrotix.pumpmommypump.provider", uri.getAuthority());
        }
        assertTrue(uris.get(0).getPath().endsWith("/PumpMommy_export.csv"));
        assertTrue(uris.get(1).getPath().endsWith("/Raw_PumpMommy_export.csv"));

        // The shown ad is used up, so a second export on the same screen loads another and mails
        ((EditText) activity.findViewById(R.id.txt_adres_email)).setText("second@example.com");
        activity.findViewById(R.id.btn_export).performClick();
        // Four toasts in total means the second export's two have also appeared.
        awaitToasts(4);
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList("second@example.com"), Arrays.asList(send.getStringArrayExtra(Intent.EXTRA_EMAIL)));

        // Closing the screen while the export runs closes both of its dialogs with it.
        ActivityController<ExportActivity> screen = Robolectric.buildActivity(ExportActivity.class).setup();
        // The export is started and the screen destroyed straight away, while its tasks still run.
        screen.get().findViewById(R.id.btn_export).performClick();
        screen.pause().stop().destroy();
        // Every dialog shown so far must be closed after destroy.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
        // Waits for the abandoned export's two toasts as well.
        awaitToasts(6);
    }

    @Test
    public void appFolderButtonsImportRawExportAndLactoLandLabelsAsCodes() throws Exception {
        // Both files go into the app's PumpMommy_import folder, which the two app-folder buttons
        // read.
        File dir = app.getExternalFilesDir("PumpMommy_import");
        write(dir, "Raw_PumpMommy_export.csv", RAW_HEADER
                + "\"5\",\"02/03/2021\",\"09:00\",\"FEED\",\"\",\"\",\"\",\"90\",\"\",\"\",\"FREZ\",\"\",\"\",\"FORM\",\"raw note\"\n");
        // This file has no header line, and its fields hold text labels where the raw format has
        // codes.
        write(dir, "LactoLand_export.csv",
                "\"7\",\"03/03/2021\",\"10:00\",\"Odci\u0105gni\u0119te mleko\",\"Left breast\",\"Prawa pier\u015b\",\"15\",\"110\",\"1\",\"2-EL\",\"STD\",\"NIE\",\"\",\"long note\",\"\"\n"
                + "\"8\",\"04/03/2021\",\"11:00\",\"Karmienie\",\"\",\"\",\"\",\"60\",\"\",\"\",\"Frozen milk\",\"TAK\",\"05/03/2021\",\"\",\"mleko modyfikowane\"\n");
        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class).setup().get();

        activity.findViewById(R.id.btn_importPM).performClick();
        activity.findViewById(R.id.btn_importLL).performClick();

        // The raw row comes in unchanged, so its id 5 sorts first. In the labelled rows the labels
        // become codes such as PUMP, L, P and FREZ, and the archive flag becomes T or empty. The
        // last field's label becomes the code FORM, and text from the 14th field moves to the last
        // column.
        assertEquals(Arrays.asList(
                "5|02/03/2021|09:00|FEED||||90|||FREZ|||FORM|raw note",
                "7|03/03/2021|10:00|PUMP|L|P|15|110|1|2-EL|STD||||long note",
                "8|04/03/2021|11:00|FEED||||60|||FREZ|T|05/03/2021|FORM|"), rows());
    }

    @Test
    public void downloadsImportsAfterThePermissionAndToastsTheResult() throws Exception {
        // Under Robolectric this is a writable folder standing for the public Downloads directory.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        write(downloads, "Raw_PumpMommy_export.csv", RAW_HEADER
                + "\"3\",\"02/03/2021\",\"09:00\",\"SUPP\",\"\",\"\",\"\",\"150\",\"\",\"\",\"\",\"\",\"\",\"\",\"\"\n");
        ActivityController<ImportActivity> screen = Robolectric.buildActivity(ImportActivity.class).setup();
        ImportActivity activity = screen.get();

        // Without the storage permission the first click only requests it, so no toast is shown
        // and no row is added.
        activity.findViewById(R.id.btn_import_down_PM).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(rows().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once the permission is granted, the same click imports the Downloads file.
        activity.findViewById(R.id.btn_import_down_PM).performClick();
        awaitToasts(1);
        assertEquals(app.getString(R.string.import_udany), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("3|02/03/2021|09:00|SUPP||||150|||||||"), rows());

        // mend 2: no LactoLand file in Downloads, so the import failed and says so
        activity.findViewById(R.id.btn_import_down_LL).performClick();
        // The second toast belongs to the failed import, and the table keeps its one row.
        awaitToasts(2);
        assertEquals(app.getString(R.string.import_nieudany), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());

        // Closing the screen while an import runs closes its dialog with it.
        activity.findViewById(R.id.btn_import_down_PM).performClick();
        // The screen is destroyed while the third import still runs.
        screen.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Waits until the abandoned import has shown its toast.
        awaitToasts(3);
    }

    @Test
    public void infoMenuItemShowsTheImportInstructions() {
        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The menu action returns true when handled, and action_info opens the instructions
        // dialog.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_info, 0));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view in the dialog shows the import instructions text.
        dialog.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.lbl_import_instructions), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    /** Starts the file picker screen and answers its picker request with the given file. */
    private ImportActivityFilePicker pick(File file) {
        // setup() runs onCreate, which already sends the ACTION_GET_CONTENT request.
        ImportActivityFilePicker activity = Robolectric.buildActivity(ImportActivityFilePicker.class).setup().get();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Answers that request with a file: URI, which the activity's content resolver opens to
        // copy the file.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void filePickerImportsThePickedFileOrToastsFailure() throws Exception {
        File tmp = app.getCacheDir();
        File good = write(tmp, "picked.csv", RAW_HEADER
                + "\"4\",\"02/03/2021\",\"09:00\",\"MED\",\"\",\"\",\"\",\"\",\"\",\"\",\"\",\"\",\"\",\"ILL\",\"fever\"\n");
        ImportActivityFilePicker activity = pick(good);
        assertEquals(app.getString(R.string.import_udany), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("4|02/03/2021|09:00|MED||||||||||ILL|fever"), rows());
        // The activity finishes after handling the result, whether or not the import worked.
        assertTrue(activity.isFinishing());

        // A row with only three fields makes the import fail; the failure toast is shown and the
        // table is unchanged.
        File bad = write(tmp, "bad.csv", "\"9\",\"02/03/2021\",\"only three fields\"\n");
        pick(bad);
        assertEquals(app.getString(R.string.import_nieudany), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
    }

    @Test
    public void rawExportImportedIntoAnEmptyDatabaseGivesTheSameRows() throws Exception {
        // The note holds a comma and quotes, so the round trip covers CSV quoting.
        db.addObservations(new Database("01/03/2021", "08:15", "PUMP", "L", "", "", "120", "2", "1-EL", "7-5-3", "", "", "", "a, \"quoted\" note"));
        db.addObservations(new Database("02/03/2021", "21:40", "SUPP", "", "", "", "200", "", "", "", "T", "05/03/2021", "", "bag"));
        db.addObservations(new Database("03/03/2021", "12:00", "FEED", "", "", "", "80", "", "", "FREZ", "", "", "MOTH", ""));
        List<String> before = rows();
        // An empty address still writes both export files, which is all this test needs.
        export("");

        byte[] raw = Files.readAllBytes(new File(app.getExternalFilesDir("PumpMommy_database"), "Raw_PumpMommy_export.csv").toPath());
        // Copying the raw export into the import folder makes btn_importPM read exactly what was
        // exported.
        Files.write(new File(app.getExternalFilesDir("PumpMommy_import"), "Raw_PumpMommy_export.csv").toPath(), raw);
        // Clearing the table means every row afterwards comes from the import.
        db.getWritableDatabase().delete("bazadanych", null, null);
        assertTrue(rows().isEmpty());

        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class).setup().get();
        activity.findViewById(R.id.btn_importPM).performClick();

        assertEquals(3, before.size());
        // The rows must match column for column, including their ids.
        assertEquals(before, rows());
    }
}
