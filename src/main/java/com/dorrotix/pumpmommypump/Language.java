/*
 * Applies a language to an Android context's resources and turns the stored language preference
 * into a language code. getUserLocale reads the display name saved under "jezyk" and maps it to a
 * two-letter code. setLocale or setAppLocale then writes that code into the resources'
 * Configuration and pushes it back with updateConfiguration, so later string lookups through that
 * context use the new language.
 */
package com.dorrotix.pumpmommypump;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.util.Locale;

public class Language {
    /**
     * Lowercases the code first, so "PL" and "pl" give the same Locale; API 17 and up go through
     * setLocale, older versions assign the locale field directly.
     */
    public static void setAppLocale(String localeCode, Context context){
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(localeCode.toLowerCase()));
        } else {
            conf.locale = new Locale(localeCode.toLowerCase());
        }
        resources.updateConfiguration(conf, dm);
    }

    /**
     * Unlike setAppLocale, keeps the code's case as given and always assigns the locale field
     * directly.
     */
    public static void setLocale(String lang, Context context) {
        Locale myLocale = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    public static String getUserLocale(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String jezyk = prefs.getString("jezyk", "Default");
        String kod = "";
        // String cases match exactly by equals, so "Polski" gives "pl" but "polski" falls to the
        // default branch.
        switch (jezyk){
            case "English":
                kod = "en";
                break;
            case "Español":
                kod = "es";
                break;
            case "Français":
                kod = "fr";
                break;
            case "Polski":
                kod = "pl";
                break;
            case "日本語":
                kod = "ja";
                break;
            case "Deutsch":
                kod = "de";
                break;
            case "русский":
                kod = "ru";
                break;
            case "中文":
                kod = "zh";
                break;
            case "Український":
                kod = "uk";
                break;
            default:
                // "Default" or unknown: language of the current configuration
                kod = context.getResources().getConfiguration().locale.getLanguage();
                break;
        }
        return kod;
    }
}
