package com.dorrotix.pumpmommypump;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Shows the preferences from pref_ep_info. Its list preference shows its value through the XML
 * summary provider.
 */
public class SettingsFragmentEPinfo extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_ep_info);
    }
}
