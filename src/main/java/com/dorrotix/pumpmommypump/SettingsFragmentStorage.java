/*
 * Shows the storage preferences from pref_storage. Like the other settings fragments, it walks the
 * tree to give date and text entries a summary that shows their value. It sets a phone-style
 * keypad on the czas_mrozonek and maxZamrazarki edit dialogs. DatePreference taps are routed to
 * DatePreferenceDialogFragment.
 */
package com.dorrotix.pumpmommypump;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

public class SettingsFragmentStorage extends PreferenceFragmentCompat {


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        addPreferencesFromResource(R.xml.pref_storage);
        initSummary(getPreferenceScreen());
        // findPreference returns null for an absent key, so both keys must be present in
        // pref_storage as EditTextPreference entries.
        EditTextPreference editTextPreference = (EditTextPreference) findPreference("czas_mrozonek");
        editTextPreference.setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener() {
            @Override
            public void onBindEditText(@NonNull EditText editText) {
                // The phone input type restricts typing to digits and phone symbols such as + and
                // #, which are stored as typed.
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        });
        EditTextPreference editTextPreference2 = (EditTextPreference) findPreference("maxZamrazarki");
        editTextPreference2.setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener() {
            @Override
            public void onBindEditText(@NonNull EditText editText) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        });
    }


    @Override
    public void onDisplayPreferenceDialog(Preference pref) {
        // Without this branch, the library's handler would receive a DatePreference, which it has
        // no dialog for.
        if (pref instanceof DatePreference) {
            DialogFragment fragment = DatePreferenceDialogFragment
                    .newInstance(pref.getKey());
            // The target link gives the dialog fragment a way back to this fragment.
            fragment.setTargetFragment(this, 0);
            fragment.show(getFragmentManager(), null);
        } else {
            super.onDisplayPreferenceDialog(pref);

        }
    }

    /**
     * The walk is depth-first. A group's children are visited in index order, and a nested group
     * is fully walked before the next sibling.
     */
    private void initSummary(Preference p) {  // metoda to ustawienie podsumowania za pomocą Summary Providera
        if (p instanceof PreferenceGroup) {


            PreferenceGroup pGrp = (PreferenceGroup) p;

            for (int i = 0; i < pGrp.getPreferenceCount(); i++) {
                initSummary(pGrp.getPreference(i));
            }
        } else {
            setPreferenceSummary(p);
        }
    }

    private void setPreferenceSummary(Preference p) {  // tutaj jest tworzenie Summary Providerów
        // Only these two types get a provider, and any other preference is left alone.
        if (p instanceof DatePreference) {
            DatePreference dPref = (DatePreference) p;
            dPref.setSummaryProvider(DatePreference.SimpleSummaryProvider.getInstance());


        } else if (p instanceof EditTextPreference) {
            EditTextPreference editTextPref = (EditTextPreference) p;
            editTextPref.setSummaryProvider(EditTextPreference.SimpleSummaryProvider.getInstance());

        }

    }

}
