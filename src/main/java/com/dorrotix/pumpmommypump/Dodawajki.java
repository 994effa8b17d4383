/*
 * Builds four data-entry dialogs: feeding, storage, pumping session and medical problem. Each one
 * inflates its own layout, prefills date and time with the current moment, and wires picker
 * buttons, toggles and spinners that write short codes into text fields of the same layout. On
 * save, each reads those fields back as strings and passes a 14-argument Database with its type
 * code (FEED, SUPP, PUMP or MED) to SqliteDatabase.addObservations, then restarts the calling
 * activity so it shows the new row. Callers must pass an Activity as the context, because the
 * refresh casts it. The pumping dialog also reads its defaults from the default SharedPreferences
 * and may write the next reminder time back to them.
 */
package com.dorrotix.pumpmommypump;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * addXxTaskDialog: opens an AlertDialog for entering a new Database record.
 * On positive button: reads data, builds Database, persists via SqliteDatabase,
 * then refreshes the current activity to show the new row.
 *
 * addMilkTaskDialog also stores the time of the next pumping reminder in the preferences.
 */
public class Dodawajki
{
    /**
     * Shows the feeding dialog. Only the amount is required; the date, time, milk-source code,
     * frozen marker and note are saved as they stand. Nothing is written until the positive button
     * is pressed.
     */
    public static void addFeedingTaskDialog(Context context, SqliteDatabase mDatabase)
    {

            // Inflated without a parent because the view is handed to the dialog builder below
            // rather than attached to a layout.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_new_bottle, null);
            final EditText dataField = (EditText) dialogView.findViewById(R.id.enter_feeding_data);
            final EditText godzinaField = (EditText) dialogView.findViewById(R.id.enter_feeding_godzina);
            final EditText iloscField = (EditText) dialogView.findViewById(R.id.enter_feeding_ilosc);
            final EditText mamyField = (EditText) dialogView.findViewById(R.id.enter_feeding_mamy);
            final EditText notatkaField = (EditText) dialogView.findViewById(R.id.txt_enter_feeding_notatka);

            Button btn_add_data = (Button) dialogView.findViewById(R.id.feeding_btnShowDatePicker);
            Button btn_add_godzina = (Button) dialogView.findViewById(R.id.feeding_btnShowTimePicker);
            // These look up the same ids as dataField and godzinaField. Whatever the date and time
            // pickers write is therefore exactly what the save handler reads back.
            TextView txt_add_data = (TextView) dialogView.findViewById(R.id.enter_feeding_data);
            TextView txt_add_godzina = (TextView) dialogView.findViewById(R.id.enter_feeding_godzina);
            // The button label and the field both start at the current date and time, so saving
            // without opening a picker records the present moment.
            btn_add_data.setText(DateTimeFunctions.currentDate());
            btn_add_godzina.setText(DateTimeFunctions.currentTime());
            txt_add_data.setText(DateTimeFunctions.currentDate());
            txt_add_godzina.setText(DateTimeFunctions.currentTime());
            // DateTimeFunctions.addDateButton receives both the button and the field so the picked
            // value can update them. The anonymous listeners capture these locals, which must stay
            // effectively final.
            btn_add_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
                }
            });
            btn_add_godzina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context); }
            });

//Mother's milk / formula
        final ToggleButton MothersToggleButton = (ToggleButton) dialogView.findViewById(R.id.feeding_btn_mamy);
        // Same id as mamyField, so the code shown here is what gets saved as the milk source. It
        // starts as MOTH, the code used while the toggle is unchecked.
        final TextView ViewMothersToggle= (TextView) dialogView.findViewById(R.id.enter_feeding_mamy);
        ViewMothersToggle.setText("MOTH");
        MothersToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked writes FORM and unchecked writes MOTH. The toggle's own label is never
                // saved, only this field's text.
                if (MothersToggleButton.isChecked()) {
                    ViewMothersToggle.setText("FORM");
                } else {
                ViewMothersToggle.setText("MOTH");
            }
            }
        });

        // The frozen marker is kept in its own text field, and the save handler reads that field
        // rather than the checkbox state.
        final CheckBox frozenCheckBox = (CheckBox) dialogView.findViewById(R.id.feeding_czy_mrozonka);
        final EditText txt_czyMrozonka = (EditText) dialogView.findViewById(R.id.enter_feeding_czy_mrozonka);
        frozenCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked writes FREZ and unchecked clears the field. A non-frozen feeding is
                // therefore stored with an empty string in that slot.
                boolean checked = ((CompoundButton) v).isChecked();
                if (checked){
                    txt_czyMrozonka.setText("FREZ");
                }
                  else {
                        txt_czyMrozonka.setText("");
                }
            }
        });



            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView); //setting the view of the builder to our custom view that we already inflated
            builder.create(); //creating the alert dialog
            // The positive button reads every field at click time, so any edit made after a picker
            // ran is included.
            builder.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String txtData = dataField.getText().toString();
                    String txtGodzina = godzinaField.getText().toString();
                    String dataMamy = mamyField.getText().toString();
                    // A decimal comma becomes a point, so 120,5 is stored as 120.5 and amounts
                    // keep one form whichever separator was typed.
                    String txtIlos = iloscField.getText().toString().replace(",", ".");
                    String notatka = notatkaField.getText().toString();
                    String czyMrozonka = txt_czyMrozonka.getText().toString();
                    // Only the amount is checked. An empty amount shows the error toast and no
                    // record is written; an empty date, time or note is saved as is.
                    if (TextUtils.isEmpty(txtIlos)) {
                        Toast.makeText(context, context.getString(R.string.dialog_blad), Toast.LENGTH_LONG).show();
                    } else {
                        // Argument order matters: date, time, type code FEED, the amount in the
                        // seventh slot, the frozen marker in the tenth, the milk source in the
                        // thirteenth and the note last. The "" + prefix keeps each value a String.
                        Database database = new Database("" + txtData, "" + txtGodzina, "FEED", "", "", "", "" + txtIlos, "", "", "" + czyMrozonka, "", "","" + dataMamy, "" + notatka);
                        mDatabase.addObservations(database);
                        //Refresh
                        ((Activity) context).finish();
                        // finish followed by startActivity with the activity's own intent
                        // recreates the screen so it reloads its rows from the database. The cast
                        // fails with ClassCastException if context is not an Activity.
                        context.startActivity(((Activity) context).getIntent());
                        // The success toast uses the same context after finish and is shown only
                        // when a record was written.
                        Toast.makeText(context, context.getString(R.string.dialog_zapisz_opis), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Cancel only shows a toast; nothing is written to the database or to preferences.
            builder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int arg1) {
                    Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
                }
            });
            // show builds and displays the dialog and returns at once. The button listeners run
            // later, on the UI thread, when the user taps.
            builder.show();
    }

    //Nowe zapasy
    public static void addStorageTaskDialog(Context context, SqliteDatabase mDatabase)
    {
        // Follows the feeding flow with only date, time, amount and note. There are no toggles, so
        // every other slot is saved empty.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_new_storage, null);
        final EditText dataField = (EditText) dialogView.findViewById(R.id.enter_storage_data);
        final EditText godzinaField = (EditText) dialogView.findViewById(R.id.enter_storage_godzina);
        final EditText iloscField = (EditText) dialogView.findViewById(R.id.txt_enter_storage_ilosc);
        final EditText notatkaField = (EditText) dialogView.findViewById(R.id.txt_enter_storage_notatka);

        Button btn_add_data = (Button) dialogView.findViewById(R.id.storage_btnShowDatePicker);
        Button btn_add_godzina = (Button) dialogView.findViewById(R.id.storage_btnShowTimePicker);
        // As with the feeding dialog, these share ids with dataField and godzinaField, so picker
        // output is what gets saved.
        TextView txt_add_data = (TextView) dialogView.findViewById(R.id.enter_storage_data);
        TextView txt_add_godzina = (TextView) dialogView.findViewById(R.id.enter_storage_godzina);
        btn_add_data.setText(DateTimeFunctions.currentDate());
        btn_add_godzina.setText(DateTimeFunctions.currentTime());
        txt_add_data.setText(DateTimeFunctions.currentDate());
        txt_add_godzina.setText(DateTimeFunctions.currentTime());
        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });
        btn_add_godzina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context); }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView); //setting the view of the builder to our custom view that we already inflated
        builder.create(); //creating the alert dialog
        builder.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String txtData = dataField.getText().toString();
                String txtGodzina = godzinaField.getText().toString();
                // A comma decimal is normalised to a point, so 2,5 becomes 2.5 before storage.
                String txtIlos = iloscField.getText().toString().replace(",",".");
                String notatka = notatkaField.getText().toString();
                // An empty amount stops the save with the error toast; all other fields may be
                // empty.
                if (TextUtils.isEmpty(txtIlos)) {Toast.makeText(context, context.getString(R.string.dialog_blad), Toast.LENGTH_LONG).show();
                } else {
                    // Stored with type code SUPP. Only the seventh slot, the amount, and the last
                    // slot, the note, carry input; the rest are empty strings.
                    Database database = new Database("" + txtData, "" + txtGodzina, "SUPP", "", "", "", "" + txtIlos , "", "", "","","","","" + notatka);
                    mDatabase.addObservations(database);
                    //Refresh
                    ((Activity)context).finish();
                    // Recreates the calling activity so its list shows the new supply row; context
                    // must be an Activity.
                    context.startActivity(((Activity)context).getIntent());
                    Toast.makeText(context, context.getString(R.string.dialog_zapisz_opis), Toast.LENGTH_LONG).show();
                }

            }
        });
        // Cancel writes nothing and only confirms with a toast.
        builder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            } });
        builder.show();
    }

    //Pumping session
    public static void addMilkTaskDialog(Context context, SqliteDatabase mDatabase)
    {
        // The widest form, with side toggles, two spinners and reminder controls whose values feed
        // the alarm time computed on save.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_new_pump, null);
        final EditText dataField = (EditText) dialogView.findViewById(R.id.enter_pump_data);
        final EditText godzinaField = (EditText) dialogView.findViewById(R.id.enter_pump_godzina);
        final EditText lewaField = (EditText) dialogView.findViewById(R.id.enter_pump_lewa);
        final EditText prawaField = (EditText) dialogView.findViewById(R.id.enter_pump_prawa);
        final EditText iloscField = (EditText) dialogView.findViewById(R.id.enter_pump_ilosc);
        final EditText sessionsField = (EditText) dialogView.findViewById(R.id.enter_pump_sessions);
        final EditText typ_laktatoraField = (EditText) dialogView.findViewById(R.id.txt_pump_breast_pump_type);
        final EditText typ_sciaganiaField = (EditText) dialogView.findViewById(R.id.txt_pump_pumping_type);
        final EditText notatkaField = (EditText) dialogView.findViewById(R.id.txt_enter_pump_notatka);

        Button btn_add_data = (Button) dialogView.findViewById(R.id.pump_btnShowDatePicker);
        Button btn_add_godzina = (Button) dialogView.findViewById(R.id.pump_btnShowTimePicker);
        TextView txt_add_data = (TextView) dialogView.findViewById(R.id.enter_pump_data);
        TextView txt_add_godzina = (TextView) dialogView.findViewById(R.id.enter_pump_godzina);
        btn_add_data.setText(DateTimeFunctions.currentDate());
        btn_add_godzina.setText(DateTimeFunctions.currentTime());
        txt_add_data.setText(DateTimeFunctions.currentDate());
        txt_add_godzina.setText(DateTimeFunctions.currentTime());
        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });
        btn_add_godzina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context); }
        });

    //Toggle Lewa
        final ToggleButton LeftToggleButton = (ToggleButton) dialogView.findViewById(R.id.pump_left);
        // Same view as lewaField. The toggle writes L when checked and clears the field otherwise,
        // so an unused side is saved as an empty string.
        final TextView ViewLeftToggle= (TextView) dialogView.findViewById(R.id.enter_pump_lewa);
        LeftToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LeftToggleButton.isChecked()) {
                    ViewLeftToggle.setText("L");
                } else {
                    ViewLeftToggle.setText("");
                }
            }
        });
    //Toggle Prawa
        final ToggleButton RightToggleButton = (ToggleButton) dialogView.findViewById(R.id.pump_right);
        // Same view as prawaField, mirroring the left side with the code P.
        final TextView ViewRightToggle=(TextView)dialogView.findViewById(R.id.enter_pump_prawa);
        RightToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {if (RightToggleButton.isChecked()) {ViewRightToggle.setText("P"); } else {ViewRightToggle.setText("");}
            }
        });
        //Preselect both sides when the preference says so
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to false when the dwaCycki key has never been stored.
        final Boolean dwaCycki = prefs.getBoolean("dwaCycki", false);
        if (dwaCycki == true)
        {
            // setChecked does not run the OnClickListeners above. The L and P codes are therefore
            // written into the fields directly after it.
            LeftToggleButton.setChecked(true);
            RightToggleButton.setChecked(true);
            ViewRightToggle.setText("P");
            ViewLeftToggle.setText("L");
        }

        Spinner spinner = (Spinner) dialogView.findViewById(R.id.breast_pump_type);
        // Items come from the pump_typ array. Only positions 0 to 2 have codes in the listener
        // below.
        spinner.setAdapter(ArrayAdapter.createFromResource(context,R.array.pump_typ,R.layout.spinner_item));
        spinner.setPopupBackgroundDrawable(context.getDrawable(R.drawable.spinner_pop_background));
            // Read through the framework PreferenceManager, while prefs above uses the androidx
            // one; both return the context's default preferences.
            final SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
            // The laktator preference defaults to the pump_typ_sciagania_STD string. The value is
            // compared with each of the first three spinner items and a match selects that item;
            // with no match, the spinner keeps its initial position 0.
            String listPreference = (pref.getString("laktator", context.getString(R.string.pump_typ_sciagania_STD)));
            /*Typ laktatora*/
            if(listPreference.equals(spinner.getItemAtPosition(0))){spinner.setSelection(0);}
            if(listPreference.equals(spinner.getItemAtPosition(1))){spinner.setSelection(1);}
            if(listPreference.equals(spinner.getItemAtPosition(2))){spinner.setSelection(2);}

        // Attached after setSelection. The spinner reports its selection once laid out, so
        // typ_laktatoraField gets the preselected item's code without a tap. A position above 2
        // leaves the field unchanged.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        typ_laktatoraField.setText("2-EL");
                        break;
                    case 1:
                        typ_laktatoraField.setText("1-EL");
                        break;
                    case 2:
                        typ_laktatoraField.setText("1-MAN");
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


            // Unlike the pump-type spinner, this one is not preselected from preferences. It
            // starts at position 0, so STD is saved unless the user picks another item.
            Spinner pumpingSpinner = (Spinner) dialogView.findViewById(R.id.pumping_type);
            pumpingSpinner.setAdapter(ArrayAdapter.createFromResource(context,R.array.pump_typ_sciagania,R.layout.spinner_item));
            pumpingSpinner.setPopupBackgroundDrawable(context.getDrawable(R.drawable.spinner_pop_background));

            pumpingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            typ_sciaganiaField.setText("STD");
                            break;
                        case 1:
                            typ_sciaganiaField.setText("PP");
                            break;
                        case 2:
                            typ_sciaganiaField.setText("7-5-3");
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });


        //Alarm Stuff

        Boolean notifEnabled = pref.getBoolean("notifSwitch", false);
        // The switch starts on only when notifSwitch is true. While it is unchecked, the save
        // handler skips the alarm computation entirely.
        Switch notifSwitch = (Switch) dialogView.findViewById(R.id.notifSwitch_dod);
        if (notifEnabled )
        {
            notifSwitch.setChecked(true);
        }

        EditText powiadomienia = (EditText) dialogView.findViewById(R.id.pumpingNotif);
        // notifHours is stored as a string defaulting to "0" and is shown for editing. The save
        // handler parses the field's text at click time, not the stored preference.
        String noti = pref.getString("notifHours", "0");
        powiadomienia.setText(noti);

        // Editor on the default preferences; it is written only inside the positive handler, and
        // only when the reminder switch is on.
        final SharedPreferences.Editor mMyEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();


        // ilePrzed, a string defaulting to "0", is read once when the dialog opens and parsed only
        // at save time.
        final String setNofitBefore = pref.getString("ilePrzed", "0");

        //Alarm Stuff koniec

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView); //setting the view of the builder to our custom view that we already inflated
        builder.create(); //creating the alert dialog
        builder.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String txtData = dataField.getText().toString();
                String txtGodzina = godzinaField.getText().toString();
                String txtLewa = lewaField.getText().toString();
                String txtPrawa = prawaField.getText().toString();
                String txtIlos = iloscField.getText().toString().replace(",",".");
                String txtSessions = sessionsField.getText().toString();
                String txtTyp_laktatora = typ_laktatoraField.getText().toString();
                String txtTyp_sciagania = typ_sciaganiaField.getText().toString();
                String notatka = notatkaField.getText().toString();
                if (TextUtils.isEmpty(txtIlos)) { Toast.makeText(context, context.getString(R.string.dialog_blad), Toast.LENGTH_LONG).show();
                } else {
                    //Alarm, only with the reminder switch on: entry time + notification hours - minutes before, stored as text
                    if (notifSwitch.isChecked()) try {
                        // The date and time texts are joined with a space, parsed by
                        // DateTimeFunctions.stringToDate and converted to epoch milliseconds
                        // through a Calendar.
                        long czasAlarmu = DateTimeFunctions.toCalendar(DateTimeFunctions.stringToDate(txtData + " " + txtGodzina)).getTimeInMillis();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        // Hours become minutes, the minutes-before value is subtracted, and the
                        // result is scaled by 60000 ms. For example, an entry at 08:00 with 3
                        // hours and 15 minutes gives (180 - 15) * 60000, so the alarm falls at
                        // 10:45. The bracket is computed in int, so it must stay below about
                        // 35,791 minutes. A negative result places the alarm before the entry.
                        long przedAlarmem = czasAlarmu + ((Integer.parseInt(powiadomienia.getText().toString()) * 60 - Integer.parseInt(setNofitBefore)) * 60000);
                        Date timeProp = new Date(przedAlarmem);
                        // The alarm is stored as dd/MM/yyyy HH:mm text under alarm_o, and
                        // alarm_zaBool is reset to false with it. Each put is committed
                        // synchronously before the record is saved.
                        mMyEdit.putString("alarm_o", "" + sdf.format(timeProp));
                        mMyEdit.commit();
                        mMyEdit.putBoolean("alarm_zaBool", false);
                        mMyEdit.commit();

                    } catch (Exception e) {
                        // Parse failures, such as an empty or non-numeric hours field, are only
                        // logged. The alarm preferences keep their old values and the record below
                        // is still saved.
                        Log.d("SCIEZKA", "new time error in dodawajka: " + e);
                    }

                    // Type code PUMP. Slots four and five hold the L and P codes and the sixth is
                    // empty. Then come the amount, sessions, pump-type code and pumping-type code,
                    // three empty slots, and the note.
                    Database database = new Database("" + txtData, "" + txtGodzina, "PUMP", "" + txtLewa, "" + txtPrawa, "", "" + txtIlos, "" + txtSessions, "" + txtTyp_laktatora, "" + txtTyp_sciagania,"","","","" + notatka);
                    mDatabase.addObservations(database);
                    //Refresh
                    ((Activity)context).finish();
                    // Refresh by recreating the activity, the same as in the other dialogs;
                    // context must be an Activity.
                    context.startActivity(((Activity)context).getIntent());
                    Toast.makeText(context, context.getString(R.string.dialog_zapisz_opis), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Cancel leaves both the database and the alarm preferences untouched.
        builder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            } });
        // The dialog appears after all preference defaults have been applied to its widgets.
        builder.show();
    }

    //Medical problem
    public static void addMedicalTaskDialog(Context context, SqliteDatabase mDatabase)
    {

        // Has no amount field, so there is no required-field check. It saves whatever is present
        // and shows no success toast.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_new_medical, null);
        final EditText dataField = (EditText) dialogView.findViewById(R.id.enter_med_data);
        final EditText godzinaField = (EditText) dialogView.findViewById(R.id.enter_med_godzina);
        final EditText problemField = (EditText) dialogView.findViewById(R.id.enter_med_problem);
        final EditText notatkaField = (EditText) dialogView.findViewById(R.id.txt_enter_med_notatka);
        Button btn_add_data = (Button) dialogView.findViewById(R.id.med_btnShowDatePicker);
        Button btn_add_godzina = (Button) dialogView.findViewById(R.id.med_btnShowTimePicker);
        TextView txt_add_data = (TextView) dialogView.findViewById(R.id.enter_med_data);
        TextView txt_add_godzina = (TextView) dialogView.findViewById(R.id.enter_med_godzina);
        btn_add_data.setText(DateTimeFunctions.currentDate());
        btn_add_godzina.setText(DateTimeFunctions.currentTime());
        txt_add_data.setText(DateTimeFunctions.currentDate());
        txt_add_godzina.setText(DateTimeFunctions.currentTime());
        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });
        btn_add_godzina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context);
            }
        });




        Spinner spinner = (Spinner) dialogView.findViewById(R.id.med_spinner);
        // Items come from the med_spinner array; the listener maps positions 0 to 4 only.
        spinner.setAdapter(ArrayAdapter.createFromResource(context,R.array.med_spinner,R.layout.spinner_item));
        spinner.setPopupBackgroundDrawable(context.getDrawable(R.drawable.spinner_pop_background));

        // Each position writes a code into problemField, and that code is the saved value. The
        // spinner reports its initial position 0 on layout, so PHAR is stored unless another item
        // is picked.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                 switch (position){
                    case 0: problemField.setText("PHAR");break;
                    case 1: problemField.setText("ILL");break;
                    case 2: problemField.setText("CLOG");break;
                    case 3: problemField.setText("MAST");break;
                    case 4: problemField.setText("PER");break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView); //setting the view of the builder to our custom view that we already inflated
        builder.create(); //creating the alert dialog
        builder.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String txtData = dataField.getText().toString();
                String txtGodzina = godzinaField.getText().toString();
                String notatka = notatkaField.getText().toString();
                String problem = problemField.getText().toString();
                // Type code MED. The problem code sits in the thirteenth slot, the one the feeding
                // dialog uses for milk source, and the note is last; all other slots are empty.
                Database database = new Database("" + txtData, "" + txtGodzina, "MED", "","","","","","","","","", "" + problem, "" + notatka);
                mDatabase.addObservations(database);
                //Refresh
                    ((Activity) context).finish();
                    // Recreates the activity without a confirmation toast; context must be an
                    // Activity.
                    context.startActivity(((Activity) context).getIntent());
            }
        });
        // Cancel only shows a toast and writes nothing.
        builder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            } });
        // Returns right away; saving happens later in the positive listener.
        builder.show();
    }

}
