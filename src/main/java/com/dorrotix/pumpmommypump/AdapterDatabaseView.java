/*
 * Shows stored observations as RecyclerView rows and lets each row be deleted, edited or marked as
 * used through dialogs. onBindViewHolder picks the colours, icon, texts and visible views from the
 * record's kind code ("PUMP", "SUPP", "FEED" or "MED"), then restyles records whose archive flag
 * is "T". Each row button opens a dialog that fills its widgets from the record and, on save,
 * writes a rebuilt record through the shared SqliteDatabase. It then reloads the list by replacing
 * the main fragment, or restarts the activity if that throws. Toggles, checkboxes and spinners
 * pass short codes such as "L", "FREZ" or "2-EL" to save through text fields.
 */
package com.dorrotix.pumpmommypump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Rows are never changed in place. Each dialog writes to the database and the screen is rebuilt
 * with a new MainListFragment, so this adapter only reads the list it was given, through get and
 * size.
 */
public class AdapterDatabaseView extends RecyclerView.Adapter<AdapterDatabaseView.DatabaseViewHolder>{

    /**
     * Used for resources, preferences, inflation and dialogs. The fallback reload in every dialog
     * casts it to Activity, so the adapter must be created with an Activity context.
     */
    private Context context;
    /**
     * This is the caller's list object itself, not a copy. A row position is an index into it, and
     * getItemCount returns its size.
     */
    private ArrayList<Database> listDatabase;
    /**
     * Assigned the same list object as listDatabase, so both names see the same elements.
     */
    private ArrayList<Database> mArrayList;
    /**
     * One database helper for the adapter's lifetime. Every delete, edit and archive write goes
     * through it, always keyed by the record's getId_obs() value.
     */
    private SqliteDatabase mDatabase;
    private String komunikat, czy_zuzyta;

    /**
     * Keeps the list by reference and opens the database helper once here, so binding rows does no
     * database access.
     */
    public AdapterDatabaseView(Context context, ArrayList<Database> listDatabase){
        this.context = context;
        this.listDatabase = listDatabase;
        this.mArrayList = listDatabase;
        mDatabase = new SqliteDatabase(context);

    }
    @Override
    public DatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent only for its layout params and not attached (false), because
        // RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout,parent,false);
        return new DatabaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DatabaseViewHolder holder,  int position) {
        // Final because every click listener below captures this record. A listener acts on the
        // record that was bound when it was set, and a rebind replaces the listeners.
        final Database observations = listDatabase.get(position);

        holder.view_data_obs.setText(observations.getData_obs());
        holder.view_godzina_obs.setText(observations.getGodzina());

        // The preferences are read on every bind, so a units change shows on each row the next
        // time it is bound.
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        // Any stored value other than "ml" counts as ounces. The amount string is shown as stored,
        // with no conversion: "120" becomes "120ml" or "120 oz".
        String ustawJednostki = sharedPref.getString("jednostki", "ml");

        if (ustawJednostki.equals("ml")){
            holder.view_ilosc.setText(observations.getIlosc() + "ml");
        }
        else {
            holder.view_ilosc.setText(observations.getIlosc() + " oz");
        }
        holder.view_notatka.setText(observations.getOpis_dlugi());

        // The kind label gets the same pump accent colour for all four kinds. Only the backgrounds
        // and icon change per kind below.
        holder.view_czynnosc.setTextColor(ContextCompat.getColor(context,R.color.colorBreastPump_accent));

        // Delete is wired the same way for every kind, before the kind switch. Edit and archive
        // listeners are set inside the switch and again for archived rows.
        holder.deleteObservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteTaskDialog(observations);
            }
        });


        // A recycled holder may come from a row of another kind, so the views that some branches
        // hide are shown again and the texts that some leave unset are cleared first.
        holder.view_icon.setVisibility(View.VISIBLE);
        holder.view_cyckownik.setVisibility(View.VISIBLE);
        holder.view_lakator.setVisibility(View.VISIBLE);
        holder.view_ilosc.setVisibility(View.VISIBLE);
        holder.view_sesje.setVisibility(View.VISIBLE);
        holder.archiveObservation.setVisibility(View.VISIBLE);
        holder.view_sesje.setText("");
        holder.view_metoda.setText("");

        // Each case sets the four background layouts from its own colour set, the kind label and
        // the edit listener, and hides the views that kind does not use. A kind code that matches
        // no case gets none of this and keeps the colours, texts and listeners the holder already
        // had.
        switch (observations.getCzynnosc()) {
            // Pump sessions show the side code, session count, pump type and pumping type. The
            // icon, duration and archive button are hidden, so pump rows can't be archived from
            // the list.
            case "PUMP":
                holder.view_icon.setImageResource(R.drawable.ic_pumpmommy_laktator);
                holder.glowny.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBreastPump_light));
                holder.datownik.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBreastPump));
                holder.wartosci.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBreastPump_light));
                holder.ikonki.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBreastPump_light));
                holder.view_czynnosc.setText(context.getString(R.string.pump_czynnosc_mleko));
                // The raw pumping-type code is shown, for example "STD", "PP" or "7-5-3", as
                // written by editMilkTaskDialog's spinner.
                holder.view_metoda.setText(observations.getTyp_sciagania());

                holder.editObservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editMilkTaskDialog(context, observations);
                    }
                });

                // The two side codes are joined with a space. "L" and "P" give "L P" (both). "L"
                // with "" gives "L ", and "" with "P" gives " P". Two empty codes give " ", which
                // falls to the default and shows "X".
                switch (observations.getLewaP() + " " + observations.getPrawaP()) {
                    case "L P":
                        holder.view_cyckownik.setText(context.getString(R.string.pump_O));
                        break;
                    case "L ":
                        holder.view_cyckownik.setText(context.getString(R.string.pump_L));
                        break;
                    case " P":
                        holder.view_cyckownik.setText(context.getString(R.string.pump_P));
                        break;
                    default:
                        holder.view_cyckownik.setText("X");
                        break;
                }
                // The label and the stored session string are joined with one space. The count is
                // not parsed, so any stored text appears as is.
                holder.view_sesje.setText(context.getString(R.string.pump_liczba_sesji) + " " + observations.getSesje());

                // There is no default case, so a pump type outside these three codes leaves the
                // view's text unchanged.
                switch (observations.getLaktator()) {
                    case "2-EL":
                        holder.view_lakator.setText(context.getString(R.string.pump_2EL));
                        break;
                    case "1-EL":
                        holder.view_lakator.setText(context.getString(R.string.pump_1EL));
                        break;
                    case "1-MAN":
                        holder.view_lakator.setText(context.getString(R.string.pump_1MAN));
                        break;
                }

                holder.view_czas.setVisibility(View.GONE);
                holder.view_icon.setVisibility(View.GONE);

                holder.archiveObservation.setVisibility(View.GONE);

                break;
            // Stored milk is the only kind whose archive button stays visible and opens
            // archiveStorageDialog. Side, duration and pump type are hidden, and view_metoda stays
            // empty because it was cleared before the switch.
            case "SUPP":
                holder.view_icon.setImageResource(R.drawable.ic_storage);
                holder.glowny.setBackgroundColor(ContextCompat.getColor(context, R.color.colorStorage_light));
                holder.datownik.setBackgroundColor(ContextCompat.getColor(context, R.color.colorStorage));
                holder.wartosci.setBackgroundColor(ContextCompat.getColor(context, R.color.colorStorage_light));
                holder.ikonki.setBackgroundColor(ContextCompat.getColor(context, R.color.colorStorage_light));
                holder.view_czynnosc.setText(context.getString(R.string.pump_czynnosc_mrozonka));

                holder.editObservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editStorageTaskDialog(context, observations);
                    }
                });
                holder.archiveObservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        archiveStorageDialog(observations);
                    }
                });
                holder.view_cyckownik.setVisibility(View.GONE);
                holder.view_czas.setVisibility(View.GONE);
                holder.view_lakator.setVisibility(View.GONE);
                break;
            // Bottle feeds reuse view_lakator to show the milk source code's label and hide the
            // session, side, duration and archive views.
            case "FEED":
                holder.view_icon.setImageResource(R.drawable.ic_pumpmommy_butelka);
                holder.glowny.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBottle_light));
                holder.datownik.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBottle));
                holder.wartosci.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBottle_light));
                holder.ikonki.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBottle_light));

                holder.view_czynnosc.setText(context.getString(R.string.feed_czynnosc));

                holder.editObservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editFeedingTaskDialog(context, observations);
                    }
                });

                // Matches the codes the feed dialog's toggle writes, "FORM" when checked and
                // "MOTH" when unchecked. There is no default, so any other code leaves the text
                // unchanged.
                switch (observations.getOpis()) {
                    case "FORM":
                        holder.view_lakator.setText(context.getString(R.string.feed_btn_modyf));
                        break;
                    case "MOTH":
                        holder.view_lakator.setText(context.getString(R.string.feed_btn_mamy));
                        break;
                }

                // Only "FREZ" sets the metoda text; any other value leaves it empty.
                if(observations.typ_sciagania.equals("FREZ")){
                    holder.view_metoda.setText(R.string.pump_czynnosc_mrozonka);
                }

                holder.view_cyckownik.setVisibility(View.GONE);
                holder.view_czas.setVisibility(View.GONE);
                holder.archiveObservation.setVisibility(View.GONE);
                holder.view_sesje.setVisibility(View.GONE);


                break;
            // Medical notes keep only the date, time, label, icon and note. Amount, side, pump
            // type, duration and archive are hidden.
            case "MED":
                holder.view_icon.setImageResource(R.drawable.ic_medical_r);
                holder.glowny.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMedicalLight));
                holder.datownik.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMedical));
                holder.wartosci.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMedicalLight));
                holder.ikonki.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMedicalLight));

                // The raw code is set first, so an unrecognised code still shows as plain text.
                // The switch then replaces the known codes with their labels: "PER" becomes
                // med_okres, for example.
                holder.view_czynnosc.setText(observations.getOpis());

                switch (observations.getOpis()) {
                    case "PHAR":
                        holder.view_czynnosc.setText(context.getString(R.string.med_leki));
                        break;
                    case "PER":
                        holder.view_czynnosc.setText(context.getString(R.string.med_okres));
                        break;
                    case "MAST":
                        holder.view_czynnosc.setText(context.getString(R.string.med_zap_piersi));
                        break;
                    case "ILL":
                        holder.view_czynnosc.setText(context.getString(R.string.med_choroba));
                        break;
                    case "CLOG":
                        holder.view_czynnosc.setText(context.getString(R.string.med_zastoj));
                        break;
                }

                holder.editObservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editMedicalTaskDialog(context, observations);
                    }
                });

                holder.view_cyckownik.setVisibility(View.GONE);
                holder.view_czas.setVisibility(View.GONE);
                holder.view_lakator.setVisibility(View.GONE);
                holder.view_ilosc.setVisibility(View.GONE);
                holder.archiveObservation.setVisibility(View.GONE);

                break;
        }

        // Runs after the kind switch, so it overrides that branch's icon, colours and view_metoda
        // text. "T" is the flag archiveStorageDialog writes when a bottle is marked used.
        // Reactivating writes an empty flag, so the row goes back to its kind styling on the next
        // bind.
        if(observations.getCzy_arch().equals("T")){
            holder.view_icon.setImageResource(R.drawable.ic_storage);
            // Shows the used label, a colon and the stored used date, for example the label
            // followed by ": " and the date string picked in the archive dialog.
            holder.view_metoda.setText(context.getString(R.string.dialog_zuzyta) + ": " + observations.getData_arch());
            holder.glowny.setBackgroundColor(ContextCompat.getColor(context, R.color.colorUsedStorage_light));
            holder.datownik.setBackgroundColor(ContextCompat.getColor(context, R.color.colorUsedStorage));
            holder.wartosci.setBackgroundColor(ContextCompat.getColor(context, R.color.colorUsedStorage_light));
            holder.ikonki.setBackgroundColor(ContextCompat.getColor(context, R.color.colorUsedStorage_light));

            // For an archived row, edit opens the storage dialog whatever the kind, and that
            // dialog always saves kind "SUPP".
            holder.editObservation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editStorageTaskDialog(context, observations);
                }
            });
            // Keeps the archive button wired to the same dialog. For a flagged record, that dialog
            // asks whether to make the bottle active again.
            holder.archiveObservation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    archiveStorageDialog(observations);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listDatabase.size();
    }

    /**
     * Finds the row's views once per inflated row, so rebinding only sets values. Fields that the
     * constructor doesn't assign stay null, so onBindViewHolder must not use them without adding a
     * lookup here.
     */
    public static class DatabaseViewHolder extends RecyclerView.ViewHolder{

        public TextView view_data_obs, view_godzina_obs, view_czynnosc, view_cyckownik, view_czas, view_ilosc, view_sesje, view_lakator,
                view_opis, view_metoda, view_notatka, view_czy_archiwum, view_data_archiwum;
        public TextView view_siku, view_kupa, view_lewa_piers, view_prawa_piers, view_ilosc_ml;
        public ImageView deleteObservation, editObservation, archiveObservation, view_icon;
        public RelativeLayout glowny, datownik, wartosci, ikonki;



        public DatabaseViewHolder(View itemView) {
            super(itemView);
            view_data_obs = (TextView) itemView.findViewById(R.id.view_data_obs);
            view_godzina_obs = (TextView) itemView.findViewById(R.id.view_godzina_obs);
            view_czynnosc = (TextView) itemView.findViewById(R.id.view_czynnosc);
            // view_cyckownik is bound to R.id.view_milk_left_right and view_lakator to
            // R.id.view_laktator. Search for these ids, not the field names, when changing the
            // layout.
            view_cyckownik = (TextView) itemView.findViewById(R.id.view_milk_left_right);
            view_czas = (TextView) itemView.findViewById(R.id.view_czas);
            view_ilosc = (TextView) itemView.findViewById(R.id.view_ilosc);
            view_sesje = (TextView) itemView.findViewById(R.id.view_sesje);
            view_lakator = (TextView) itemView.findViewById(R.id.view_laktator);
            view_metoda = (TextView) itemView.findViewById(R.id.view_metoda);
            view_notatka = (TextView) itemView.findViewById(R.id.view_notatka);

            archiveObservation = (ImageView) itemView.findViewById(R.id.view_archive_observation);
            editObservation = (ImageView) itemView.findViewById(R.id.view_edit_observation);
            deleteObservation = (ImageView) itemView.findViewById(R.id.view_delete_observation);
            view_icon = (ImageView) itemView.findViewById(R.id.view_icon);
            // These four layouts are the ones recoloured per kind in onBindViewHolder and again
            // for archived rows.
            glowny = (RelativeLayout) itemView.findViewById(R.id.view_glowny);
            datownik = (RelativeLayout) itemView.findViewById(R.id.view_datownik);
            wartosci = (RelativeLayout) itemView.findViewById(R.id.view_wartosci);
            ikonki = (RelativeLayout) itemView.findViewById(R.id.view_ikonki);

        }
    }

    /**
     * Confirms and then deletes by record id only. No other field of the record is read.
     */
    private void deleteTaskDialog(final Database observations) {
        View view = LayoutInflater.from(context).inflate(R.layout.delete_layout,null);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);

        alertDialogBuilderUserInput.setTitle(context.getString(R.string.dialog_usun));
        alertDialogBuilderUserInput.setView(view);
        alertDialogBuilderUserInput.create();

        alertDialogBuilderUserInput.setPositiveButton(context.getString(R.string.dialog_usun), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogBox, int id) {
                // The delete runs before the reload. If the reload then fails and the fallback
                // restarts the activity, the record is already gone from the database.
                mDatabase.deleteObservations(observations.getId_obs());
                // reload the list; restart the activity if the fragment cannot be replaced
                try {
                    MainActivity.fragmentManager.beginTransaction().replace(R.id.fragment_container_main, new MainListFragment()).addToBackStack(null).commit();
                }catch (Exception e){
                    // The fallback casts the context to Activity, finishes it and starts it again
                    // with the intent that launched it. The cast needs the adapter to have been
                    // built with an Activity context.
                    Activity activity = (Activity)context;
                    activity.finish();
                    context.startActivity(activity.getIntent());

                }
            }
        });
        // Cancel only shows a toast. Nothing is written and the list is not reloaded.
        alertDialogBuilderUserInput.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });

        alertDialogBuilderUserInput.show();
    }

    /**
     * The context parameter shadows the field, so every use inside this method, including the
     * fallback cast, uses the context passed in. onBindViewHolder passes the adapter's own.
     */
    public void editFeedingTaskDialog(final Context context, final Database observations){
        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_new_bottle, null);

        final TextView naglowek = view.findViewById(R.id.feeding_naglowek);
        naglowek.setText(context.getString(R.string.feed_naglowekE));

        final EditText dataField = (EditText) view.findViewById(R.id.enter_feeding_data);
        final EditText godzinaField = (EditText) view.findViewById(R.id.enter_feeding_godzina);
        final EditText iloscField = (EditText) view.findViewById(R.id.enter_feeding_ilosc);
        final EditText mamyField = (EditText) view.findViewById(R.id.enter_feeding_mamy);
        final EditText notatkaField = (EditText) view.findViewById(R.id.txt_enter_feeding_notatka);
        final EditText txt_czyMrozonka = (EditText) view.findViewById(R.id.enter_feeding_czy_mrozonka);

        final Button btn_add_data = (Button) view.findViewById(R.id.feeding_btnShowDatePicker);
        final Button btn_add_godzina = (Button) view.findViewById(R.id.feeding_btnShowTimePicker);

        // txt_add_data and dataField are the same view, found by the same id, so a date picked
        // with the button is what save reads. The same holds for txt_add_godzina and godzinaField.
        final TextView txt_add_data = (TextView) view.findViewById(R.id.enter_feeding_data);
        final TextView txt_add_godzina = (TextView) view.findViewById(R.id.enter_feeding_godzina);

        // The buttons and the fields both start with the stored date and time, so saving without
        // changes writes the same values back.
        if(observations !=null){
            btn_add_data.setText(observations.getData_obs());
            btn_add_godzina.setText(observations.getGodzina());
            txt_add_data.setText(observations.getData_obs());
            txt_add_godzina.setText(observations.getGodzina());

            iloscField.setText(observations.getIlosc());
            mamyField.setText(observations.getOpis());
            txt_czyMrozonka.setText(observations.getTyp_sciagania());
            notatkaField.setText(observations.getOpis_dlugi());

        }

        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the date picker the same view that dataField reads on save.
                DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });

        btn_add_godzina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context);
            }
        });

        final ToggleButton MothersToggleButton= (ToggleButton)view.findViewById(R.id.feeding_btn_mamy);
        // ViewMothersToggle is the same view as mamyField, so the toggle's code is what save
        // stores as the milk source.
        final TextView ViewMothersToggle = (TextView)view.findViewById(R.id.enter_feeding_mamy);

        // Checked means formula. "FORM" checks the toggle, and any other code, including "MOTH",
        // leaves it unchecked. setChecked runs before the listener is attached, so this initial
        // state doesn't rewrite the field loaded above.
        if(observations.getOpis().equals("FORM")){
            MothersToggleButton.setChecked(true);
        }else{
            MothersToggleButton.setChecked(false);
        }

        MothersToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the source code that onBindViewHolder's feed switch reads: checked gives
                // "FORM", unchecked gives "MOTH".
                if (MothersToggleButton.isChecked()){
                    ViewMothersToggle.setText("FORM");
                }
                else{
                    ViewMothersToggle.setText("MOTH");
                }
            }
        });

        CheckBox box = (CheckBox)view.findViewById(R.id.feeding_czy_mrozonka);
        // Only "" and "FREZ" set the box. Any other stored code leaves the box as the layout
        // defines it, and the field keeps that code until the box is clicked.
        switch (txt_czyMrozonka.getText().toString()){
            case "":
                box.setChecked(false); break;
            case "FREZ":
                box.setChecked(true); break;
        }
        // A click listener rather than a check-change listener, so the setChecked calls above
        // don't rewrite the field. Only a user click does.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox)view).isChecked()) {
                    txt_czyMrozonka.setText("FREZ");
                }else {
                    txt_czyMrozonka.setText("");
                }
            }
        });


        // Every choice above has already been written into a text field of this view, so the save
        // handler reads only the fields.
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilderUserInput = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(view);
        alertDialogBuilderUserInput.create();

        alertDialogBuilderUserInput.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogBox, int id) {
                String newdata = dataField.getText().toString();
                String newgodzina = godzinaField.getText().toString();
                String newmammy = mamyField.getText().toString();
                // A comma decimal separator becomes a dot, so "120,5" is saved as "120.5".
                // Emptiness is the only check applied to the amount.
                String newilosc = iloscField.getText().toString().replace(",",".");
                String newnotatka = notatkaField.getText().toString();

                // This is "FREZ" or "" once the box has been clicked, or otherwise the code loaded
                // from the record.
                String czyMrozonka = txt_czyMrozonka.getText().toString();


                // An empty amount shows an error toast and skips both the write and the reload.
                if (TextUtils.isEmpty(newilosc)) {
                    Toast.makeText(context, context.getString(R.string.dialog_blad), Toast.LENGTH_LONG).show();
                }else{
                    // Rebuilds the whole record under the same id with kind "FEED". The freeze
                    // flag goes in the slot pump records use for pumping type, and the source code
                    // goes in the slot medical records use for their problem code. The side,
                    // session, pump-type and both archive slots are written empty.
                    mDatabase.updateObservations(new Database(observations.getId_obs(), ""+newdata, ""+newgodzina, "FEED", "", "", "", ""+newilosc, "", "", ""+czyMrozonka, "", "", ""+newmammy, ""+newnotatka));

                    try {
                        MainActivity.fragmentManager.beginTransaction().replace(R.id.fragment_container_main, new MainListFragment()).addToBackStack(null).commit();
                    }catch (Exception e){
                        Activity activity = (Activity)context;
                        activity.finish();
                        context.startActivity(activity.getIntent());

                    }
                    // Shown after the reload attempt, whichever way it went.
                    Toast.makeText(context, context.getString(R.string.dialog_zapisz_opis), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Cancel only toasts. The record and the list stay as they were.
        alertDialogBuilderUserInput.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });
        alertDialogBuilderUserInput.show();
    }

    /**
     * Also opened for any row whose archive flag is "T", because onBindViewHolder routes edit here
     * for archived rows.
     */
    public void editStorageTaskDialog(final Context context, final Database observations){
        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_new_storage, null);

        final TextView naglowek = view.findViewById(R.id.storage_naglowek);
        naglowek.setText(context.getString(R.string.pump_mrozonka_naglowekE));

        final EditText dataField = (EditText) view.findViewById(R.id.enter_storage_data);
        final EditText godzinaField = (EditText) view.findViewById(R.id.enter_storage_godzina);
        final EditText iloscField = (EditText) view.findViewById(R.id.txt_enter_storage_ilosc);
        final EditText notatkaField = (EditText) view.findViewById(R.id.txt_enter_storage_notatka);

        final Button btn_add_data = (Button) view.findViewById(R.id.storage_btnShowDatePicker);
        final Button btn_add_godzina = (Button) view.findViewById(R.id.storage_btnShowTimePicker);

        // These are the same views as dataField and godzinaField, so picked values are what save
        // reads, as in the other edit dialogs.
        final TextView txt_add_data = (TextView) view.findViewById(R.id.enter_storage_data);
        final TextView txt_add_godzina = (TextView) view.findViewById(R.id.enter_storage_godzina);



        if(observations !=null){
            btn_add_data.setText(observations.getData_obs());
            btn_add_godzina.setText(observations.getGodzina());
            txt_add_data.setText(observations.getData_obs());
            txt_add_godzina.setText(observations.getGodzina());

            iloscField.setText(observations.getIlosc());
            notatkaField.setText(observations.getOpis_dlugi());

        }


        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });

        btn_add_godzina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context);
            }
        });
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilderUserInput = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(view);
        alertDialogBuilderUserInput.create();

        alertDialogBuilderUserInput.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogBox, int id) {
                String newdata = dataField.getText().toString();
                String newgodzina = godzinaField.getText().toString();
                String newilosc = iloscField.getText().toString().replace(",",".");
                String newnotatka = notatkaField.getText().toString();

                // An empty amount shows the error toast and nothing is written or reloaded.
                if (TextUtils.isEmpty(newilosc)) {
                    Toast.makeText(context, context.getString(R.string.dialog_blad), Toast.LENGTH_LONG).show();
                }else{
                    // Only the date, time, amount and note come from the dialog. The donor code,
                    // archive flag and used date are copied from the stored record, so editing a
                    // used bottle keeps it used. The kind is always written as "SUPP", even when
                    // the record had another kind.
                    Database nowa = new Database(observations.getId_obs(), ""+newdata, ""+newgodzina, "SUPP", "", "", "", ""+newilosc, "", "", ""+observations.getTyp_sciagania(), ""+observations.getCzy_arch(), ""+observations.getData_arch(), "", ""+newnotatka);
                    mDatabase.updateObservations(nowa);

                    try {
                        MainActivity.fragmentManager.beginTransaction().replace(R.id.fragment_container_main, new MainListFragment()).addToBackStack(null).commit();
                    }catch (Exception e){
                        Activity activity = (Activity)context;
                        activity.finish();
                        context.startActivity(activity.getIntent());

                    }
                }
            }
        });
        alertDialogBuilderUserInput.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });
        alertDialogBuilderUserInput.show();
    }

    /**
     * Edits a pump session. The side toggles and the two spinners write codes into text fields,
     * and save reads only those fields, never the widgets.
     */
    public void editMilkTaskDialog(final Context context, final Database observations){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_pump, null);

        final TextView naglowek = (TextView)view.findViewById(R.id.pump_naglowek); //ustawienie naglowka z edycja
        naglowek.setText(context.getString(R.string.pump_naglowekE));

        final EditText dataField = (EditText) view.findViewById(R.id.enter_pump_data);
        final EditText godzinaField = (EditText) view.findViewById(R.id.enter_pump_godzina);
        final EditText lewaField = (EditText) view.findViewById(R.id.enter_pump_lewa);
        final EditText prawaField = (EditText) view.findViewById(R.id.enter_pump_prawa);
        final EditText iloscField = (EditText) view.findViewById(R.id.enter_pump_ilosc);
        final EditText sesjeField = (EditText) view.findViewById(R.id.enter_pump_sessions);
        final EditText typ_laktatoraField = (EditText) view.findViewById(R.id.txt_pump_breast_pump_type);
        final EditText typ_sciaganiaField = (EditText) view.findViewById(R.id.txt_pump_pumping_type);
        final EditText notatkaField = (EditText) view.findViewById(R.id.txt_enter_pump_notatka);

        final Button btn_add_data = (Button)view.findViewById(R.id.pump_btnShowDatePicker);
        final Button btn_add_godzina = (Button) view.findViewById(R.id.pump_btnShowTimePicker);

        // These are the same views as dataField and godzinaField, so the pickers fill exactly what
        // save reads.
        final TextView txt_add_data = (TextView) view.findViewById(R.id.enter_pump_data);
        final TextView txt_add_godzina = (TextView) view.findViewById(R.id.enter_pump_godzina);

        if(observations !=null){
            btn_add_data.setText(observations.getData_obs());
            btn_add_godzina.setText(observations.getGodzina());
            txt_add_data.setText(observations.getData_obs());
            txt_add_godzina.setText(observations.getGodzina());

            iloscField.setText(observations.getIlosc());
            sesjeField.setText(observations.getSesje());
            lewaField.setText(observations.getLewaP());
            prawaField.setText(observations.getPrawaP());
            typ_laktatoraField.setText(observations.getLaktator());
            typ_sciaganiaField.setText(observations.getTyp_sciagania());
            notatkaField.setText(observations.getOpis_dlugi());
        }

        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });

        btn_add_godzina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context);
            }
        });


        ///////////// TOGGLE BUTTON //////////////////////
        final ToggleButton LeftToggleButton = (ToggleButton)view.findViewById(R.id.pump_left);
        // Sets the same value the block above already wrote, so the field holds the stored side
        // code before the toggle is set up.
        lewaField.setText(observations.getLewaP());

        // Only the exact codes "L" and "P" check the toggles. The listeners are attached
        // afterwards, so this initial state doesn't change the fields.
        if(observations.getLewaP().equals("L")){ LeftToggleButton.setChecked(true);}else{ LeftToggleButton.setChecked(false); }

        LeftToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the codes that onBindViewHolder joins with a space, so both toggles on
                // give "L P" and both off give " ", which shows "X".
                if (LeftToggleButton.isChecked()) {
                    lewaField.setText("L");
                }
                else{
                    lewaField.setText("");
                }
            }
        });

        final ToggleButton RightToggleButton = (ToggleButton)view.findViewById(R.id.pump_right);
        if(observations.getPrawaP().equals("P")){ RightToggleButton.setChecked(true);}else{ RightToggleButton.setChecked(false); }

        RightToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (RightToggleButton.isChecked()) {
                    prawaField.setText("P");
                }
                else{
                    prawaField.setText("");
                }
            }
        });

        ////////////// SPINNER //////////////////////////////

        Spinner typ_laktatoraSpinner = (Spinner) view.findViewById(R.id.breast_pump_type);
        // Spinner positions are tied to codes: 0 is "2-EL", 1 is "1-EL" and 2 is "1-MAN". The
        // order of R.array.pump_typ must match both the setSelection calls and the listener below.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.pump_typ, R.layout.spinner_item);
        typ_laktatoraSpinner.setAdapter(adapter);
        typ_laktatoraSpinner.setPopupBackgroundDrawable(context.getDrawable(R.drawable.spinner_pop_background));

        // Three separate checks. A stored type outside the three codes sets no selection here.
        if(observations.getLaktator().equals("2-EL")){ typ_laktatoraSpinner.setSelection(0); }
        if(observations.getLaktator().equals("1-EL")){ typ_laktatoraSpinner.setSelection(1); }
        if(observations.getLaktator().equals("1-MAN")){ typ_laktatoraSpinner.setSelection(2); }

        typ_laktatoraSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Puts the code for the chosen position into typ_laktatoraField, which save reads.
                // A position above 2 writes nothing and leaves the field's current code.
                switch (position) {
                    case 0:
                        typ_laktatoraField.setText("2-EL"); break;
                    case 1:
                        typ_laktatoraField.setText("1-EL"); break;
                    case 2:
                        typ_laktatoraField.setText("1-MAN"); break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ////////////// SPINNER RODZAJ SCIAGANIA //////////////////////////////

        Spinner typ_sciaganiaSpinner = (Spinner) view.findViewById(R.id.pumping_type);
        // Same pattern for pumping type: 0 is "STD", 1 is "PP" and 2 is "7-5-3", in the order of
        // R.array.pump_typ_sciagania.
        ArrayAdapter<CharSequence> adapter_sciaganie = ArrayAdapter.createFromResource(context, R.array.pump_typ_sciagania, R.layout.spinner_item);
        typ_sciaganiaSpinner.setAdapter(adapter_sciaganie);
        typ_sciaganiaSpinner.setPopupBackgroundDrawable(context.getDrawable(R.drawable.spinner_pop_background));

        if(observations.getTyp_sciagania().equals("STD")){ typ_sciaganiaSpinner.setSelection(0); }
        if(observations.getTyp_sciagania().equals("PP")){ typ_sciaganiaSpinner.setSelection(1); }
        if(observations.getTyp_sciagania().equals("7-5-3")){ typ_sciaganiaSpinner.setSelection(2); }

        typ_sciaganiaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        typ_sciaganiaField.setText("STD"); break;
                    case 1:
                        typ_sciaganiaField.setText("PP"); break;
                    case 2:
                        typ_sciaganiaField.setText("7-5-3"); break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilderUserInput = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(view);
        alertDialogBuilderUserInput.create();

        alertDialogBuilderUserInput.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogBox, int id) {
                String newdata = dataField.getText().toString();
                String newgodzina = godzinaField.getText().toString();
                String newlewa = lewaField.getText().toString();
                String newprawa = prawaField.getText().toString();
                // The comma becomes a dot here as in the other dialogs: "80,5" is saved as "80.5".
                String newilosc = iloscField.getText().toString().replace(",",".");
                String newsesje = sesjeField.getText().toString();
                String newlaktator = typ_laktatoraField.getText().toString();
                String newsciaganie = typ_sciaganiaField.getText().toString();
                String newnotatka = notatkaField.getText().toString();

                // An empty amount shows the error toast and skips the write and the reload.
                if (TextUtils.isEmpty(newilosc)) {
                    Toast.makeText(context, context.getString(R.string.dialog_blad), Toast.LENGTH_LONG).show();
                }else{
                    // Writes kind "PUMP" with sides, amount, sessions, pump type and pumping type.
                    // Both archive slots and the code slot that feed and medical records use are
                    // written empty.
                    mDatabase.updateObservations(new Database(observations.getId_obs(), ""+newdata, ""+newgodzina, "PUMP", ""+newlewa, ""+newprawa, "",""+newilosc, ""+newsesje, ""+newlaktator, ""+newsciaganie, "", "", "", ""+newnotatka));

                    try {
                        MainActivity.fragmentManager.beginTransaction().replace(R.id.fragment_container_main, new MainListFragment()).addToBackStack(null).commit();
                    }catch (Exception e){
                        Activity activity = (Activity)context;
                        activity.finish();
                        context.startActivity(activity.getIntent());

                    }
                    Toast.makeText(context, context.getString(R.string.dialog_zapisz_opis), Toast.LENGTH_LONG).show();
                }
            }
        });
        alertDialogBuilderUserInput.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });
        alertDialogBuilderUserInput.show();
    }

    /**
     * Switches a stored bottle between active and used. A bottle with an empty flag is asked
     * whether it is used and gets a date and an optional destination. Any other flag leads to a
     * question about making it active again.
     */
    private void archiveStorageDialog(final Database observations) {
        View view = LayoutInflater.from(context).inflate(R.layout.archive_layout, null);

        final TextView archiwumPytanie = view.findViewById(R.id.archive_title);

        final Button btn_add_data = (Button)view.findViewById(R.id.archive_btnShowDatePicker);
        final TextView txt_add_data = (TextView) view.findViewById(R.id.txt_archive_data);

        final EditText notatkaField = (EditText) view.findViewById(R.id.txt_enter_pharmacy_notatka);
        final EditText txt_dawczyni = (EditText) view.findViewById(R.id.txt_dawczyni);

        // The used date starts as today's date and can be changed with the picker. save reads it
        // from txt_add_data.
        btn_add_data.setText(DateTimeFunctions.currentDate());
        txt_add_data.setText(DateTimeFunctions.currentDate());

        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });


        // When the "dawcaCheck" preference is off (its default), both destination boxes are hidden
        // and can't be clicked, so save stores the donor code loaded from the record.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        Boolean czyNaBank = sharedPref.getBoolean("dawcaCheck",false);

        final CheckBox archOther = (CheckBox)view.findViewById(R.id.archOther);
        final CheckBox archBank = (CheckBox)view.findViewById(R.id.archBank);
        if(!czyNaBank){
            archOther.setVisibility(View.GONE);
            archBank.setVisibility(View.GONE);
        }


        // Only an empty flag counts as active. "T" or any other value takes the default branch,
        // which hides the date and destination controls and asks about reactivation. The title set
        // here also decides which write the save handler makes.
        switch (observations.getCzy_arch()){
            case "":
                archiwumPytanie.setText(context.getString(R.string.pump_mr_zuzyta));
                break;
            default:
                archiwumPytanie.setText(context.getString(R.string.pump_mr_aktywna));
                btn_add_data.setVisibility(View.GONE);
                archOther.setVisibility(View.GONE);
                archBank.setVisibility(View.GONE);
                view.findViewById(R.id.archive_data_title).setVisibility(View.GONE);
                break;
        }


        if(observations !=null){
            notatkaField.setText(observations.getOpis_dlugi());
            // The donor code lives in the storage record's pumping-type slot, the same slot
            // editStorageTaskDialog copies unchanged.
            txt_dawczyni.setText(observations.getTyp_sciagania());
        }

        // Pre-checks the box that matches the stored code: "B" checks archBank and "M" checks
        // archOther. Any other code leaves both as the layout defines them.
        switch (txt_dawczyni.getText().toString()){
            case "B":
                archBank.setChecked(true); break;
            case "M":
                archOther.setChecked(true); break;
        }
        // The two boxes act as one choice. Checking one sets its code and unchecks the other, and
        // unchecking leaves an empty code. For example, ticking archBank after archOther changes
        // "M" to "B".
        archBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    txt_dawczyni.setText("B");
                    archOther.setChecked(false);
                } else {
                    txt_dawczyni.setText("");
                }
            }
        });

        Log.d("SCIEZKA", "czy dawca: " + txt_dawczyni.getText().toString());
        archOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    txt_dawczyni.setText("M");
                    archBank.setChecked(false);
                } else {
                    txt_dawczyni.setText("");
                }
            }
        });

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilderUserInput = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(view);
        alertDialogBuilderUserInput.create();

        alertDialogBuilderUserInput.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogBox, int id) {
                String newnotatka = notatkaField.getText().toString();
                String newdawczyni = txt_dawczyni.getText().toString();

                // an already used bottle is made active again, otherwise it is marked as used
                if(context.getString(R.string.pump_mr_aktywna).equals(archiwumPytanie.getText().toString())){
                    // The five-value form keeps only the id and the note and writes the donor
                    // code, flag and used date empty. The empty flag is what returns the row to
                    // its kind styling in onBindViewHolder.
                    mDatabase.archiveObservations(new Database(observations.getId_obs(), "", "", "", newnotatka));
                }
                else {
                    // Marks the bottle used with flag "T", the picked date and the donor code, so
                    // a bank choice stores "B" next to that date.
                    mDatabase.archiveObservations(new Database(observations.getId_obs(), newdawczyni, "T", txt_add_data.getText().toString(), newnotatka));
                }

                try {
                    MainActivity.fragmentManager.beginTransaction().replace(R.id.fragment_container_main, new MainListFragment()).addToBackStack(null).commit();
                }catch (Exception e){
                    Activity activity = (Activity)context;
                    activity.finish();
                    context.startActivity(activity.getIntent());

                }

                // Shown after the reload attempt in either branch.
                Toast.makeText(context, context.getString(R.string.dialog_zapisz_opis), Toast.LENGTH_LONG).show();
            }
        });
        // Cancel only toasts. The flag, date and donor code stay as stored.
        alertDialogBuilderUserInput.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });
        alertDialogBuilderUserInput.show();

    }

    /**
     * Edits a medical note. The spinner writes the problem code into problemField, which save
     * reads.
     */
    public void editMedicalTaskDialog(final Context context, final Database observations){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_medical, null);

        final TextView naglowek = (TextView)view.findViewById(R.id.med_naglowek); //ustawienie naglowka z edycja
        naglowek.setText(context.getString(R.string.med_naglowekE));

        final EditText dataField = (EditText) view.findViewById(R.id.enter_med_data);
        final EditText godzinaField = (EditText) view.findViewById(R.id.enter_med_godzina);
        final EditText problemField = (EditText) view.findViewById(R.id.enter_med_problem);
        final EditText notatkaField = (EditText) view.findViewById(R.id.txt_enter_med_notatka);

        final Button btn_add_data = (Button)view.findViewById(R.id.med_btnShowDatePicker);
        final Button btn_add_godzina = (Button) view.findViewById(R.id.med_btnShowTimePicker);

        // These are the same views as dataField and godzinaField, so the pickers fill what save
        // reads.
        final TextView txt_add_data = (TextView) view.findViewById(R.id.enter_med_data);
        final TextView txt_add_godzina = (TextView) view.findViewById(R.id.enter_med_godzina);

        if(observations !=null){
            btn_add_data.setText(observations.getData_obs());
            btn_add_godzina.setText(observations.getGodzina());
            txt_add_data.setText(observations.getData_obs());
            txt_add_godzina.setText(observations.getGodzina());

            problemField.setText(observations.getOpis());
            notatkaField.setText(observations.getOpis_dlugi());
        }


        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });

        btn_add_godzina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context);
            }
        });


        Spinner med_spinner = (Spinner) view.findViewById(R.id.med_spinner);
        // Positions map to codes: 0 is "PHAR", 1 is "ILL", 2 is "CLOG", 3 is "MAST" and 4 is
        // "PER". The order of R.array.med_spinner must match both the setSelection calls and the
        // listener.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.med_spinner, R.layout.spinner_item);
        med_spinner.setAdapter(adapter);
        med_spinner.setPopupBackgroundDrawable(context.getDrawable(R.drawable.spinner_pop_background));

        // Five separate checks. A code outside this set sets no selection.
        if(observations.getOpis().equals("PHAR")){ med_spinner.setSelection(0); }
        if(observations.getOpis().equals("ILL")){ med_spinner.setSelection(1); }
        if(observations.getOpis().equals("CLOG")){ med_spinner.setSelection(2); }
        if(observations.getOpis().equals("MAST")){ med_spinner.setSelection(3); }
        if(observations.getOpis().equals("PER")){ med_spinner.setSelection(4); }

        med_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 4 write nothing and leave the code already in problemField.
                switch (position) {
                    case 0:
                        problemField.setText("PHAR"); break;
                    case 1:
                        problemField.setText("ILL"); break;
                    case 2:
                        problemField.setText("CLOG"); break;
                    case 3:
                        problemField.setText("MAST"); break;
                    case 4:
                        problemField.setText("PER"); break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilderUserInput = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(view);
        alertDialogBuilderUserInput.create();

        alertDialogBuilderUserInput.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogBox, int id) {
                String newdata = dataField.getText().toString();
                String newgodzina = godzinaField.getText().toString();
                String newnotatka = notatkaField.getText().toString();
                String newproblem = problemField.getText().toString();

                // No field is required here, so the write always happens. It uses kind "MED" and
                // puts the problem code in the slot the feed dialog uses for milk source. The
                // amount, side, session, pump-type and archive slots are all written empty.
                mDatabase.updateObservations(new Database(observations.getId_obs(), ""+newdata, ""+newgodzina, "MED", "", "", "","", "", "", "", "", "", ""+newproblem,  ""+newnotatka));
                try {
                    MainActivity.fragmentManager.beginTransaction().replace(R.id.fragment_container_main, new MainListFragment()).addToBackStack(null).commit();
                }catch (Exception e){
                    Activity activity = (Activity)context;
                    activity.finish();
                    context.startActivity(activity.getIntent());

                }

            }
        });
        alertDialogBuilderUserInput.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });
        alertDialogBuilderUserInput.show();
    }

}
