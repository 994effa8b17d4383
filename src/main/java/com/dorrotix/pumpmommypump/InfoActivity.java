/*
 * Shows the info layout with its toolbar as the action bar, and fills the info text with the app's
 * version name.
 */
package com.dorrotix.pumpmommypump;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows a short description of the app and its version.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        Toolbar mtoolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mtoolbar);

        TextView infoText = findViewById(R.id.info_text);
        // getString formats the info_text resource with the version name as its argument.
        infoText.setText(getString(R.string.info_text, BuildConfig.VERSION_NAME));
    }
}
