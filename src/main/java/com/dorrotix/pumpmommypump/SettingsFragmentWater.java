package com.dorrotix.pumpmommypump;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Shows the preferences from pref_water. The daily goal shows as its summary.
 */
public class SettingsFragmentWater extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_water);
        // The key water_max must exist in pref_water as EditTextPreference.
        EditTextPreference maxPref = findPreference("water_max");
        maxPref.setSummaryProvider(EditTextPreference.SimpleSummaryProvider.getInstance());
        maxPref.setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener() {
            @Override
            public void onBindEditText(@NonNull EditText editText) {
                // WaterFragment parses the goal as a number
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        });
    }
}
