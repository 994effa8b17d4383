package com.dorrotix.pumpmommypump;

import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Shows the preferences from pref_export. The e-mail address shows as its summary.
 */
public class SettingsFragmentExport extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_export);
        // The key mailDoEksportu must exist in pref_export as EditTextPreference.
        EditTextPreference mailPref = findPreference("mailDoEksportu");
        mailPref.setSummaryProvider(EditTextPreference.SimpleSummaryProvider.getInstance());
    }
}
