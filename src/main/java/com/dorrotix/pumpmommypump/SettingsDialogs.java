/*
 * Static helpers that show two AlertDialogs from any Context. contactDialog shows an inflated
 * contact layout whose positive button hands off to ContactEmail. ContactEmail opens an email
 * chooser prefilled with a subject and device details. The contact dialog's negative button only
 * shows a toast. infoDialog shows a fixed message whose OK button simply dismisses it.
 */
package com.dorrotix.pumpmommypump;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class SettingsDialogs {

    public static void contactDialog(final Context context) {
        //inicjalizacja widoku
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_contact, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.kontakt));
        builder.setView(view);
        builder.create();

        builder.setPositiveButton(context.getString(R.string.kontakt), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ContactEmail(context);
            }
        });

        builder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });

        builder.show();
    }

    public static void ContactEmail(Context context) {
        String subject = context.getString(R.string.dialog_kontakt);
        // The body lists the device manufacturer, the model, the API level and the
        // Build.VERSION.RELEASE string, each on its own line.
        String message = "Manufacturer: " + Build.MANUFACTURER + "\nPhone model: " + Build.MODEL + "\nSystem version: " + Build.VERSION.SDK_INT + "\nApp version release: " + Build.VERSION.RELEASE;
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);
            // The message/rfc822 type limits the chooser to apps that accept email messages.
            emailIntent.setType("message/rfc822");
            context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client:"));
        } catch (Exception e) {
            Log.d("SCIEZKA EXP:", "" + e);
        }
    }

    public static void infoDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("INFO");
        builder.setMessage(context.getString(R.string.celeInfo));
        builder.create();

        // An empty handler is enough, because the AlertDialog closes itself after any button
        // press.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        builder.show();
    }

}
