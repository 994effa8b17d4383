package com.dorrotix.pumpmommypump;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Imports this app's raw CSV export from a file the user picks with the system picker. The file
 * is copied into the cache folder under the name importCSVFileToApp reads.
 */
public class ImportActivityFilePicker extends ImportActivity {

    private static final int PICK_CSV = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/*");
        startActivityForResult(intent, PICK_CSV);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CSV && resultCode == RESULT_OK && data != null) {
            Boolean imported = false;
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(new File(getCacheDir(), "Raw_PumpMommy_export.csv"))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // closed here so the import reads the whole file
                out.close();
                // an empty file makes the import return null, which counts as failed
                imported = importCSVFileToApp(getCacheDir().getPath());
            } catch (IOException e) {
                Log.d("SCIEZKA", "file picker import error: " + e);
            }
            if (Boolean.TRUE.equals(imported)) {
                Toast.makeText(this, getString(R.string.import_udany), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.import_nieudany), Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
