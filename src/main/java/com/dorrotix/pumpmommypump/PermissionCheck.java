/*
 * Static helpers that each check one permission or a pair and, when any is missing, ask the user
 * for it. A true return means every listed permission was already granted. False means a request
 * has just been started, and the answer arrives later through the activity's permission-result
 * callback, tagged with the request code given here. Callers should check again after that
 * callback instead of treating false as a refusal.
 */
package com.dorrotix.pumpmommypump;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionCheck {
    public static boolean readExternalStorage(Context context ) {
        // The context is cast to Activity only on the request path. A non-activity context
        // therefore works while the permission is granted, but throws ClassCastException once a
        // request is needed.
        if (ActivityCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is shared with readAndWriteExternalStorage, so a result handler
            // cannot tell those two requests apart by code alone.
            ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{READ_EXTERNAL_STORAGE},
                    1);
            return false;
        }
        return true;
    }

    public static boolean readAndWriteExternalStorage(Context context) {
        // If either permission is missing, both are requested together, even when one is already
        // granted.
        if (ActivityCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE},1);
            return false;
        }
        return true;
    }

    public static boolean audioRecord(Context context ) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Codes 2 to 5 each belong to a single helper, so the result callback can tell these
            // requests apart.
            ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    2);
            return false;
        }
        return true;
    }

    public static boolean readAndWriteContacts(Context context) {
        if (ActivityCompat.checkSelfPermission(context, READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, WRITE_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{READ_CONTACTS,WRITE_CONTACTS},3);
            return false;
        }
        return true;
    }

    public static boolean vibrate(Context context ) {
        // VIBRATE is a normal permission, granted at install when it is declared, so this usually
        // returns true without raising a request.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.VIBRATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.VIBRATE},
                    4);
            return false;
        }
        return true;
    }

    public static boolean sendSms(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.SEND_SMS},
                    5);
            return false;
        }
        return true;
    }
}
