/*
 * Builds a settings screen of six collapsible sections, each a ToggleButton paired with a
 * FrameLayout that the toggle's click listener shows or hides. onCreate finds the views and wires
 * the six listeners. Then, on a fresh start only, it adds one preference fragment into each
 * container; on recreation the fragment manager restores those fragments itself. Pressing back
 * runs the default handling and then starts MainActivity. Closing the options menu reapplies the
 * stored user locale.
 */
package com.dorrotix.pumpmommypump;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class SettingsActivity extends AppCompatActivity {


    private Toolbar mtoolbar;

    /**
     * Section toggles. Each one is paired by its name prefix with a FrameLayout field below and
     * controls the visibility of that container only.
     */
    public ToggleButton mainSettings;
    public ToggleButton EPSettings;
    public ToggleButton storageSettings;
    public ToggleButton notifSettings;
    public ToggleButton exportSettings;
    public ToggleButton waterSettings;

    public FrameLayout mainSettingsFr;
    public FrameLayout EPSettingsFr;
    public FrameLayout storageSettingsFr;
    public FrameLayout notifSettingsFr;
    public FrameLayout exportSettingsFr;
    public FrameLayout waterSettingsFr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        mtoolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mtoolbar);
        // getSupportActionBar() is non-null here because the toolbar was installed as the action
        // bar on the previous line.
        getSupportActionBar().setTitle(getString(R.string.ustawienia));

        mainSettings = findViewById(R.id.general_settings_btn);
        EPSettings = findViewById(R.id.EP_settings_btn);
        storageSettings = findViewById(R.id.storage_settings_btn);
        notifSettings = findViewById(R.id.notif_settings_btn);
        exportSettings = findViewById(R.id.export_settings_btn);
        waterSettings = findViewById(R.id.water_settings_btn);

        mainSettingsFr = findViewById(R.id.fragment_container_general);
        EPSettingsFr = findViewById(R.id.fragment_container_EP_info);
        storageSettingsFr = findViewById(R.id.fragment_container_storage);
        notifSettingsFr = findViewById(R.id.fragment_container_notif);
        exportSettingsFr = findViewById(R.id.fragment_container_export);
        waterSettingsFr = findViewById(R.id.fragment_container_water);

        // each toggle shows or hides its own settings section
        mainSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToggleButton flips its checked state before onClick runs, so isChecked() here
                // and in the other listeners reads the new state, and this log traces it.
                Log.d("SCIEZKA", "czy zaznaczony: "+mainSettings.isChecked());
                // GONE rather than INVISIBLE, so a collapsed section takes no room and the
                // sections below it move up.
                if (mainSettings.isChecked()) mainSettingsFr.setVisibility(View.VISIBLE);
                else  mainSettingsFr.setVisibility(View.GONE);

            }
        });

        EPSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EPSettings.isChecked()) EPSettingsFr.setVisibility(View.VISIBLE);
                else  EPSettingsFr.setVisibility(View.GONE);

            }
        });

        storageSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storageSettings.isChecked()) storageSettingsFr.setVisibility(View.VISIBLE);
                else  storageSettingsFr.setVisibility(View.GONE);

            }
        });

        notifSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notifSettings.isChecked()) notifSettingsFr.setVisibility(View.VISIBLE);
                else  notifSettingsFr.setVisibility(View.GONE);

            }
        });
        waterSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waterSettings.isChecked()) waterSettingsFr.setVisibility(View.VISIBLE);
                else  waterSettingsFr.setVisibility(View.GONE);

            }
        });
        exportSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exportSettings.isChecked()) exportSettingsFr.setVisibility(View.VISIBLE);
                else  exportSettingsFr.setVisibility(View.GONE);

            }
        });



        // A fragment is added only when its container exists in the inflated layout and the
        // activity is starting fresh.
        if(findViewById(R.id.fragment_container_general)!=null){
            // On recreation the fragment manager has already restored the fragments, so adding
            // them again would stack duplicates. Returning ends onCreate early, which skips
            // nothing else because only fragment adds follow.
            if (savedInstanceState!=null) return;

            // Each add is committed as its own transaction with no back stack entry, so pressing
            // back never removes these fragments.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_general, new SettingsFragmentMain())
                    .commit();
        }
        if(findViewById(R.id.fragment_container_EP_info)!=null){
            if (savedInstanceState!=null) return;

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_EP_info, new SettingsFragmentEPinfo())
                    .commit();
        }

        if(findViewById(R.id.fragment_container_storage)!=null){
            if (savedInstanceState!=null) return;

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_storage, new SettingsFragmentStorage())
                    .commit();
        }

        if(findViewById(R.id.fragment_container_notif)!=null){
            if (savedInstanceState!=null) return;

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_notif, new SettingsFragmentNotif())
                    .commit();
        }
        if(findViewById(R.id.fragment_container_export)!=null){
            if (savedInstanceState!=null) return;

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_export, new SettingsFragmentExport())
                    .commit();
        }
        if(findViewById(R.id.fragment_container_water)!=null){
            if (savedInstanceState!=null) return;

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_water, new SettingsFragmentWater())
                    .commit();
        }

    }

    @Override
    public void onBackPressed() {

        // None of this activity's fragment transactions are on the back stack, so the default
        // handling finishes the activity. MainActivity is then started as a new launch.
        super.onBackPressed();

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Shows the general section and hides the EP, storage, notification and export sections. The
     * water section's visibility is left unchanged, and the toggles' checked states are not
     * updated to match.
     */
    private void setAllGone(){
        mainSettingsFr.setVisibility(View.VISIBLE);
        EPSettingsFr.setVisibility(View.GONE);
        storageSettingsFr.setVisibility(View.GONE);
        notifSettingsFr.setVisibility(View.GONE);
        exportSettingsFr.setVisibility(View.GONE);
    }


    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);

        // reapply the user's language when the options menu closes
        Language.setLocale(Language.getUserLocale(SettingsActivity.this), SettingsActivity.this);

    }

}
