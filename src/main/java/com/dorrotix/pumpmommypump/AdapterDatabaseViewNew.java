/*
 * Shows saved observations as a RecyclerView list of expandable rows, and opens edit, delete and
 * archive dialogs for them. onBindViewHolder branches on each record's activity code (FEED, SUPP,
 * MED, PUMP) to pick labels, hide unused views and choose which edit dialog the edit icon opens; a
 * record whose archive flag is "T" then gets a further overlay. The dialogs copy a Database record
 * into form fields, let toggles, checkboxes and spinners write short codes back into text fields,
 * and on save hand a new Database with the same id to SqliteDatabase. After each change the list
 * is rebuilt by swapping in a new MainListFragment through MainActivity.fragmentManager, or by
 * restarting the Activity, rather than by editing the adapter's list in place.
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

public class AdapterDatabaseViewNew extends RecyclerView.Adapter<AdapterDatabaseViewNew.DatabaseViewHolder> {

    /**
     * Used for resources, preferences and inflating dialogs, and in the reload fallback of every
     * dialog, where it is cast to Activity.
     */
    private Context context;
    /**
     * Position n of the RecyclerView shows listDatabase.get(n). This adapter never adds to or
     * removes from the list.
     */
    private ArrayList<Database> listDatabase;
    private ArrayList<Database> mArrayList;
    /**
     * One SqliteDatabase helper per adapter, built from the adapter's context and shared by every
     * dialog's save, delete and archive button.
     */
    private SqliteDatabase mDatabase;
    private String komunikat;
    private String czy_zuzyta;

    /**
     * Adapter position of the one row whose details panel is open, or -1 when none is. Because it
     * is static, a new adapter of this class starts with whatever position the previous one left
     * open.
     */
    private static int mExpandedPosition = -1;

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * reach the screen only after a notify call. The database helper is created once here.
     */
    public AdapterDatabaseViewNew(Context context, ArrayList<Database> listDatabase) {
        this.context = context;
        this.listDatabase = listDatabase;
        this.mArrayList = listDatabase;
        mDatabase = new SqliteDatabase(context);
    }

    @Override
    public DatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row's root RecyclerView layout params, while
        // attachToRoot false leaves attaching the row to RecyclerView itself, which requires this.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout_new, parent, false);
        return new DatabaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DatabaseViewHolder holder, final int position) {
        // Every listener below captures this record, so a dialog opened from the row edits the
        // record as it was when the row was bound.
        Database observations = listDatabase.get(position);
        holder.view_data_obs.setText(observations.getData_obs());
        holder.view_godzina_obs.setText(observations.getGodzina());
        // Holders are recycled, so the frozen marker is hidden first. Only a FEED record with
        // "FREZ" shows it again. For the same reason the views that some kinds hide are shown
        // again, and the side marker and donor are cleared.
        holder.frozen_milk.setVisibility(View.GONE);
        holder.view_metoda.setVisibility(View.VISIBLE);
        holder.view_sesje.setVisibility(View.VISIBLE);
        holder.view_lakator.setVisibility(View.VISIBLE);
        holder.view_cyckownik.setVisibility(View.VISIBLE);
        holder.archiveObservation.setVisibility(View.VISIBLE);
        holder.view_cyckownik.setText("");
        holder.view_cyckownik.setBackground(null);
        holder.view_storage_dawca.setText("");
        // All three icons are tinted colorMain on every bind, so each row starts with the same
        // tint whatever the holder showed before.
        holder.archiveObservation.setColorFilter(ContextCompat.getColor(context, R.color.colorMain));
        holder.editObservation.setColorFilter(ContextCompat.getColor(context, R.color.colorMain));
        holder.deleteObservation.setColorFilter(ContextCompat.getColor(context, R.color.colorMain));

        // Ustawienie MILIlITRY / UNCE
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Any stored value other than "ml" falls to the ounce suffix. The number itself is not
        // converted: an amount of "120" reads "120 ml" or "120 oz" depending only on this
        // preference.
        String jednostki = sharedPref.getString("jednostki", "ml");
        if (jednostki.equals("ml")) {
            holder.view_ilosc.setText(observations.getIlosc() + " ml");
        } else {
            holder.view_ilosc.setText(observations.getIlosc() + " oz");
        }

        // The note sits in the expandable panel, so it can be seen only on the one row that is
        // open.
        holder.view_notatka.setText(observations.getOpis_dlugi());

        // Expanded view
        try {
            // pokaz info
            final boolean isExpanded = position == mExpandedPosition;
            holder.view_more_info.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.itemView.setActivated(isExpanded);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int previous = mExpandedPosition;
                    // Worked example: row 2 is open and row 5 is tapped. previous is 2,
                    // mExpandedPosition becomes 5, row 5 is redrawn open and row 2 closed. Tapping
                    // row 5 again finds isExpanded true from its last bind and sets -1, so no row
                    // is open.
                    mExpandedPosition = isExpanded ? -1 : position;
                    notifyItemChanged(position);
                    // The row that was open before is redrawn closed.
                    if (previous >= 0 && previous != position) notifyItemChanged(previous);
                }
            });
        } catch (Exception ex) {
            // Any exception while wiring the expand behaviour is logged under the tag SCIEZKA and
            // binding carries on, so the rest of the row is still filled.
            Log.e("SCIEZKA", "expanded error: " + ex);
        }

        //Delete observation
        holder.deleteObservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a confirm dialog; nothing is deleted until its positive button is pressed.
                deleteTaskDialog(observations);
            }
        });

        // Widok zalezny od rodzaju czynnosci
        switch (observations.getCzynnosc()) {
            // Each case sets its own edit listener, because a recycled holder would otherwise keep
            // the listener of the record it showed before, and hides the views that kind does not
            // use. A code with no case keeps the reset state from above.
            case "FEED":
                holder.view_metoda.setVisibility(View.GONE);

                // Edit observation
                holder.editObservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editFeedingTaskDialog(context, observations);
                    }
                });

                // Ustawienie znacznika MM/BF
                switch (observations.getOpis()) {
                    // MOTH and FORM each put a label in the pump-type view and a one-letter
                    // marker, M or F, in the side marker. Any other value leaves the side marker
                    // blank from the reset.
                    case "MOTH":
                        holder.view_lakator.setText(context.getString(R.string.feed_btn_mamy));
                        holder.view_cyckownik.setText("M");
                        break;

                    case "FORM":
                        holder.view_lakator.setText(context.getString(R.string.feed_btn_modyf));
                        holder.view_cyckownik.setText("F");
                        break;
                }

                // Ustawienie znacznika FRESH / FROZEN
                if (observations.typ_sciagania.equals("FREZ")) {
                    holder.frozen_milk.setVisibility(View.VISIBLE);
                } else {
                    holder.frozen_milk.setVisibility(View.GONE);
                }

                // Feeding rows have no archive action and no session count.
                holder.archiveObservation.setVisibility(View.GONE);
                holder.view_sesje.setVisibility(View.GONE);

                break;

            // Storage rows tint the side marker with colorStorage. SUPP is the only case in this
            // switch that wires the archive icon, which opens the dialog for marking the item
            // used.
            case "SUPP":
                holder.view_cyckownik.setBackgroundColor(ContextCompat.getColor(context, R.color.colorStorage));
                holder.editObservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editStorageTaskDialog(context, observations);
                    }
                });
                holder.archiveObservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        archiveStorageDialog(observations);
                    }
                });
                holder.view_lakator.setVisibility(View.GONE);
                holder.view_sesje.setVisibility(View.GONE);
                holder.view_metoda.setVisibility(View.GONE);
                break;

            // For MED the amount line is replaced by a label for the condition code, which
            // overwrites the unit text set above. An unknown code leaves the amount with its unit.
            case "MED":
                switch (observations.getOpis()) {
                    case "PHAR":
                        holder.view_ilosc.setText(context.getString(R.string.med_leki));
                        break;
                    case "ILL":
                        holder.view_ilosc.setText(context.getString(R.string.med_choroba));
                        break;
                    case "CLOG":
                        holder.view_ilosc.setText(context.getString(R.string.med_zastoj));
                        break;
                    case "MAST":
                        holder.view_ilosc.setText(context.getString(R.string.med_zap_piersi));
                        break;
                    case "PER":
                        holder.view_ilosc.setText(context.getString(R.string.med_okres));
                        break;
                }

                // Edit 'MED' observation
                holder.editObservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editMedicalTaskDialog(context, observations);
                    }
                });
                // Medical rows show only date, time, label and note; side marker, sessions,
                // method, pump type and archive icon are all hidden.
                holder.view_cyckownik.setVisibility(View.GONE);
                holder.view_sesje.setVisibility(View.GONE);
                holder.view_metoda.setVisibility(View.GONE);
                holder.view_lakator.setVisibility(View.GONE);

                holder.archiveObservation.setVisibility(View.GONE);

                break;

            case "PUMP":
                // Pokaz metode pompowania
                holder.view_metoda.setText(observations.getTyp_sciagania());

                // Zmien informacje przy edycji
                holder.editObservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editMilkTaskDialog(context, observations);
                    }
                });

                // Ustal strone
                switch (observations.getLewaP() + " " + observations.getPrawaP()) {
                    // The key joins the left and right flags with a space: "" and "P" give " P",
                    // "L" and "" give "L ", and both give "L P". Anything else, such as both empty
                    // (" "), shows X.
                    case " P":
                        holder.view_cyckownik.setText(context.getString(R.string.pump_P));
                        break;
                    case "L ":
                        holder.view_cyckownik.setText(context.getString(R.string.pump_L));
                        break;
                    case "L P":
                        holder.view_cyckownik.setText(context.getString(R.string.pump_O));
                        break;
                    default:
                        holder.view_cyckownik.setText("X");
                }

                // Podmien informacje ze spinnera
                switch (observations.getTyp_sciagania()) {
                    // Indexes 0 to 2 of pump_typ_sciagania must stay in the order STD, PP, 7-5-3,
                    // which is also the order the edit dialog's method spinner uses.
                    case "STD":
                        holder.view_metoda.setText(context.getResources().getStringArray(R.array.pump_typ_sciagania)[0]);
                        break;
                    case "PP":
                        holder.view_metoda.setText(context.getResources().getStringArray(R.array.pump_typ_sciagania)[1]);
                        break;
                    case "7-5-3":
                        holder.view_metoda.setText(context.getResources().getStringArray(R.array.pump_typ_sciagania)[2]);
                        break;
                }

                // Liczba sesji
                holder.view_sesje.setText(context.getString(R.string.pump_liczba_sesji) + " " + observations.getSesje());

                // Laktator
                switch (observations.getLaktator()) {
                    // Pump type codes map to separate string resources, not to the pump_typ array
                    // behind the edit spinner, so the order of these cases does not matter.
                    case "1-EL":
                        holder.view_lakator.setText(context.getString(R.string.pump_1EL));
                        break;

                    case "2-EL":
                        holder.view_lakator.setText(context.getString(R.string.pump_2EL));
                        break;

                    case "1-MAN":
                        holder.view_lakator.setText(context.getString(R.string.pump_1MAN));
                        break;
                }
                // Pumping rows never show the archive icon.
                holder.archiveObservation.setVisibility(View.GONE);

                break;
        }

        // Runs after the kind switch so it overrides it. Any record with archive flag "T" shows
        // its used-on date in the method view, even for kinds that hid that view, greys the side
        // marker and shows the donor code. Its edit and archive icons then open the storage
        // dialogs whatever the record's kind.
        if (observations.getCzy_arch().equals("T")) {
            holder.view_metoda.setVisibility(View.VISIBLE);
            holder.view_metoda.setText(context.getString(R.string.dialog_zuzyta) + ": " + observations.getData_arch());
            holder.view_cyckownik.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSilver));
            // The donor code lives in typ_sciagania. archiveStorageDialog reads it from there into
            // its donor field, and the storage edit writes it back unchanged.
            holder.view_storage_dawca.setText(observations.getTyp_sciagania());

            holder.editObservation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editStorageTaskDialog(context, observations);
                }
            });
            holder.archiveObservation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    archiveStorageDialog(observations);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list given at construction. Because the adapter never changes that list,
        // edits and deletions show up through the rebuilt list fragment.
        return listDatabase.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding a recycled row only
     * sets text, colors and visibility.
     */
    public static class DatabaseViewHolder extends RecyclerView.ViewHolder {

        public TextView view_data_obs, view_godzina_obs, view_metoda, view_storage_dawca, view_notatka, view_cyckownik, view_ilosc, view_sesje, view_lakator, view_czynnosc, view_czas;
        public RelativeLayout view_more_info;
        public ImageView archiveObservation, editObservation, deleteObservation;
        public ImageView frozen_milk;

        public DatabaseViewHolder(View itemView) {
            super(itemView);

            // wszystko
            view_data_obs = (TextView) itemView.findViewById(R.id.view_data_obs);
            view_godzina_obs = (TextView) itemView.findViewById(R.id.view_godzina_obs);
            // MILK
            view_cyckownik = (TextView) itemView.findViewById(R.id.view_milk_left_right);
            view_ilosc = (TextView) itemView.findViewById(R.id.view_ilosc);
            view_sesje = (TextView) itemView.findViewById(R.id.view_sesje);
            view_lakator = (TextView) itemView.findViewById(R.id.view_laktator);
            view_metoda = (TextView) itemView.findViewById(R.id.view_metoda);
            // STORAGE
            view_storage_dawca = (TextView) itemView.findViewById(R.id.view_storage_dawca);
            // Expanded view
            view_notatka = (TextView) itemView.findViewById(R.id.view_notatka);
            view_more_info = (RelativeLayout) itemView.findViewById(R.id.view_more_info);

            frozen_milk = (ImageView) itemView.findViewById(R.id.frozen_milk);

            archiveObservation = (ImageView) itemView.findViewById(R.id.view_archive_observation);
            editObservation = (ImageView) itemView.findViewById(R.id.view_edit_observation);
            deleteObservation = (ImageView) itemView.findViewById(R.id.view_delete_observation);
        }

    }

    // Usun obserwacje
    private void deleteTaskDialog(final Database observations) {
        // Builds a confirmation dialog for one record. Delete removes the record by its id through
        // SqliteDatabase and then reloads the list; Cancel only shows a toast.
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.delete_layout, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(context.getString(R.string.dialog_usun));
        dialogBuilder.setView(dialogView);
        dialogBuilder.create();
        dialogBuilder.setPositiveButton(context.getString(R.string.dialog_usun), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The delete runs before the reload, so the list is rebuilt only after the record
                // is removed.
                mDatabase.deleteObservations(observations.getId_obs());
                try {
                    // The list is redrawn by replacing the main container with a fresh
                    // MainListFragment and adding that swap to the back stack. If this throws, the
                    // fallback casts context to Activity, finishes it and starts it again with its
                    // own Intent, so this path needs an Activity context.
                    MainActivity.fragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_container_main, new MainListFragment())
                            .addToBackStack(null)
                            .commit();
                } catch (Exception e) {
                    ((Activity) context).finish();
                    context.startActivity(((Activity) context).getIntent());
                }
            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });
        dialogBuilder.show();
    }

    // Edytuj karmienie
    public void editFeedingTaskDialog(Context context, Database observations) {
        // Opens the feeding form filled from the record and saves it back under the same id.
        // txt_add_data and dataField look up the same id, as do txt_add_godzina and godzinaField,
        // so whatever text ends up in the picker's view is what save reads.
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_new_bottle, null);
        TextView naglowek = (TextView) dialogView.findViewById(R.id.feeding_naglowek);
        naglowek.setText(context.getString(R.string.feed_naglowekE));

        // toggle i check variables
        final EditText dataField = (EditText) dialogView.findViewById(R.id.enter_feeding_data);
        final EditText godzinaField = (EditText) dialogView.findViewById(R.id.enter_feeding_godzina);
        final EditText iloscField = (EditText) dialogView.findViewById(R.id.enter_feeding_ilosc);
        // Holds the mother/formula code. ViewMothersToggle below finds the same id, so the toggle
        // writes straight into the value that save reads.
        final EditText mamyField = (EditText) dialogView.findViewById(R.id.enter_feeding_mamy);
        final EditText notatkaField = (EditText) dialogView.findViewById(R.id.txt_enter_feeding_notatka);
        // Holds the frozen flag, "FREZ" or empty. The checkbox below mirrors it and save stores
        // it.
        final EditText txt_czyMrozonka = (EditText) dialogView.findViewById(R.id.enter_feeding_czy_mrozonka);

        final Button btn_add_data = (Button) dialogView.findViewById(R.id.feeding_btnShowDatePicker);
        final Button btn_add_godzina = (Button) dialogView.findViewById(R.id.feeding_btnShowTimePicker);

        final TextView txt_add_data = (TextView) dialogView.findViewById(R.id.enter_feeding_data);
        final TextView txt_add_godzina = (TextView) dialogView.findViewById(R.id.enter_feeding_godzina);

        // Podmiana danych w dialogu
        if (observations != null) {
            // Both the button labels and the text views get the saved date and time, so the form
            // opens on the record's values.
            btn_add_data.setText(observations.getData_obs());
            btn_add_godzina.setText(observations.getGodzina());
            txt_add_data.setText(observations.getData_obs());
            txt_add_godzina.setText(observations.getGodzina());
            iloscField.setText(observations.getIlosc());
            mamyField.setText(observations.getOpis());
            txt_czyMrozonka.setText(observations.getTyp_sciagania());
            notatkaField.setText(observations.getOpis_dlugi());
        }

        // Toggle pickers
        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });

        // Toggle pickers
        btn_add_godzina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context);
            }
        });

        // Toggle mamy i zmien komunikat
        final ToggleButton MothersToggleButton = (ToggleButton) dialogView.findViewById(R.id.feeding_btn_mamy);
        final TextView ViewMothersToggle = (TextView) dialogView.findViewById(R.id.enter_feeding_mamy);

        // Sprawdzenie czy jest 'FORM'
        if (observations.getOpis().equals("FORM")) {
            MothersToggleButton.setChecked(true);
        } else {
            MothersToggleButton.setChecked(false);
        }

        // Attached after the initial setChecked, so that call does not rewrite the field. From
        // here on, checked writes FORM and unchecked writes MOTH.
        MothersToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (MothersToggleButton.isChecked()) {
                    ViewMothersToggle.setText("FORM");
                } else {
                    ViewMothersToggle.setText("MOTH");
                }
            }
        });

        // sprawdz czy obserwacja to MROZONKA
        CheckBox box = (CheckBox) dialogView.findViewById(R.id.feeding_czy_mrozonka);

        // The checkbox is set from the field text, not from the record: "" unchecks it, "FREZ"
        // checks it, and any other value leaves it as the layout inflated it.
        String feed_frozen = txt_czyMrozonka.getText().toString();
        switch (feed_frozen) {
            case "":
                box.setChecked(false);
                break;
            case "FREZ":
                box.setChecked(true);
                break;
        }

        // A click listener, not a change listener, so only user taps rewrite the flag; the
        // setChecked calls above do not.
        box.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    txt_czyMrozonka.setText("FREZ");
                } else {
                    txt_czyMrozonka.setText("");
                }

            }
        });

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.create();
        dialogBuilder.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // pobierz wszystkie zmienne do zmiennych
                final String stringDateSelected = dataField.getText().toString();
                final String stringTimeSelected = godzinaField.getText().toString();
                final String dataMamy = mamyField.getText().toString();
                // A decimal comma becomes a point, so "120,5" is saved as "120.5". Otherwise the
                // text is saved as typed, with no number check.
                final String amount = iloscField.getText().toString().replace(",", ".");
                final String feedingNotatka = notatkaField.getText().toString();
                final String czyMrozonka = txt_czyMrozonka.getText().toString();

                // Only an empty amount blocks the save. A toast reports it, and the dialog still
                // closes without writing anything.
                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(context, context.getString(R.string.dialog_blad), Toast.LENGTH_LONG).show();
                } else {
                    // The record is rebuilt, not patched. The kind is fixed to FEED, the frozen
                    // flag goes in the slot PUMP uses for its method, the mother/formula code in
                    // the slot MED uses for its condition code, and every other slot is written
                    // empty.
                    Database nowa = new Database(observations.getId_obs(), "" + stringDateSelected, "" + stringTimeSelected, "FEED", "", "", "", "" + amount, "", "", "" + czyMrozonka, "", "", "" + dataMamy, "" + feedingNotatka);
                    mDatabase.updateObservations(nowa);
                    try {
                        MainActivity.fragmentManager
                                .beginTransaction()
                                .replace(R.id.fragment_container_main, new MainListFragment())
                                .addToBackStack(null)
                                .commit();
                    } catch (Exception e) {
                        ((Activity) context).finish();
                        context.startActivity(((Activity) context).getIntent());
                    }
                    // The success toast is shown after the reload on both the fragment path and
                    // the restart path.
                    Toast.makeText(context, context.getString(R.string.dialog_zapisz_opis), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Cancel only shows a toast; the record is left as it was.
        dialogBuilder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });
        dialogBuilder.show();
    }

    public void editStorageTaskDialog(Context context, final Database observations) {
        // The storage edit changes only date, time, amount and note. The donor code, archive flag
        // and archive date are copied from the old record, so editing keeps an item's archive
        // state.
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_new_storage, null);
        TextView naglowek = (TextView) dialogView.findViewById(R.id.storage_naglowek);
        naglowek.setText(context.getString(R.string.pump_mrozonka_naglowekE));

        final EditText dataField = (EditText) dialogView.findViewById(R.id.enter_storage_data);
        final EditText godzinaField = (EditText) dialogView.findViewById(R.id.enter_storage_godzina);
        final EditText iloscField = (EditText) dialogView.findViewById(R.id.txt_enter_storage_ilosc);
        final EditText notatkaField = (EditText) dialogView.findViewById(R.id.txt_enter_storage_notatka);

        final Button btn_add_data = (Button) dialogView.findViewById(R.id.storage_btnShowDatePicker);
        final Button btn_add_godzina = (Button) dialogView.findViewById(R.id.storage_btnShowTimePicker);

        final TextView txt_add_data = (TextView) dialogView.findViewById(R.id.enter_storage_data);
        final TextView txt_add_godzina = (TextView) dialogView.findViewById(R.id.enter_storage_godzina);

        // podmiana textu w dialogu

        if (observations != null) {
            btn_add_data.setText(observations.getData_obs());
            btn_add_godzina.setText(observations.getGodzina());
            txt_add_data.setText(observations.getData_obs());
            txt_add_godzina.setText(observations.getGodzina());
            iloscField.setText(observations.getIlosc());
            notatkaField.setText(observations.getOpis_dlugi());
        }

        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });

        // Toggle pickers
        btn_add_godzina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context);
            }
        });

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.create();
        dialogBuilder.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // pobierz wszystkie zmienne do zmiennych
                final String stringDateSelected = dataField.getText().toString();
                final String stringTimeSelected = godzinaField.getText().toString();
                final String amount = iloscField.getText().toString().replace(",", ".");
                final String storageNotatka = notatkaField.getText().toString();

                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(context, context.getString(R.string.dialog_blad), Toast.LENGTH_LONG).show();
                } else {
                    // The three values taken from observations carry over the donor, archive flag
                    // and archive date. Unlike the feeding and pumping saves, no success toast
                    // follows.
                    Database nowa = new Database(observations.getId_obs(), "" + stringDateSelected, "" + stringTimeSelected, "SUPP", "", "", "", "" + amount, "", "", "" + observations.getTyp_sciagania(), "" + observations.getCzy_arch(), "" + observations.getData_arch(), "", "" + storageNotatka);
                    mDatabase.updateObservations(nowa);
                    try {
                        MainActivity.fragmentManager
                                .beginTransaction()
                                .replace(R.id.fragment_container_main, new MainListFragment())
                                .addToBackStack(null)
                                .commit();
                    } catch (Exception e) {
                        ((Activity) context).finish();
                        context.startActivity(((Activity) context).getIntent());
                    }
                }
            }
        });

        dialogBuilder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });

        dialogBuilder.show();

    }

    public void editMilkTaskDialog(Context context, final Database observations) {
        // Pumping edit: loads side flags, amount, sessions, pump type, method and note. Two
        // toggles and two spinners then write codes into their text fields, which the save reads.
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.dialog_new_pump, null);
        TextView naglowek = (TextView) dialogView.findViewById(R.id.pump_naglowek);
        naglowek.setText(context.getString(R.string.pump_naglowekE));

        // toggle i check variables
        final EditText dataField = (EditText) dialogView.findViewById(R.id.enter_pump_data);
        final EditText godzinaField = (EditText) dialogView.findViewById(R.id.enter_pump_godzina);
        final EditText lewaField = (EditText) dialogView.findViewById(R.id.enter_pump_lewa);
        final EditText prawaField = (EditText) dialogView.findViewById(R.id.enter_pump_prawa);
        final EditText iloscField = (EditText) dialogView.findViewById(R.id.enter_pump_ilosc);
        final EditText sesjeField = (EditText) dialogView.findViewById(R.id.enter_pump_sessions);
        final EditText typ_laktatoraField = (EditText) dialogView.findViewById(R.id.txt_pump_breast_pump_type);
        final EditText typ_sciaganiaField = (EditText) dialogView.findViewById(R.id.txt_pump_pumping_type);
        final EditText notatkaField = (EditText) dialogView.findViewById(R.id.txt_enter_pump_notatka);

        final Button btn_add_data = (Button) dialogView.findViewById(R.id.pump_btnShowDatePicker);
        final Button btn_add_godzina = (Button) dialogView.findViewById(R.id.pump_btnShowTimePicker);

        final TextView txt_add_data = (TextView) dialogView.findViewById(R.id.enter_pump_data);
        final TextView txt_add_godzina = (TextView) dialogView.findViewById(R.id.enter_pump_godzina);

        // podmiana textu w dialogu
        if (observations != null) {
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

        // Toggle pickers
        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });

        // Toggle pickers
        btn_add_godzina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context);
            }
        });

        // Pokaz pierwszy toggle
        final ToggleButton LeftToggleButton = (ToggleButton) dialogView.findViewById(R.id.pump_left);
        // Left is checked only for exactly "L". The listener is attached afterwards, so this
        // initial state does not rewrite lewaField; later toggling writes "L" or "", the values
        // the row's side switch expects.
        lewaField.setText(observations.getLewaP());

        // Sprawdz czy znacznik istnieje
        if (observations.getLewaP().equals("L")) {
            LeftToggleButton.setChecked(true);
        } else {
            LeftToggleButton.setChecked(false);
        }

        // zmien checki na toggle L
        LeftToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (LeftToggleButton.isChecked()) {
                    lewaField.setText("L");
                } else {
                    lewaField.setText("");
                }
            }
        });

        // pokaz drugi toggle
        final ToggleButton RightToggleButton = (ToggleButton) dialogView.findViewById(R.id.pump_right);

        // sprawdz czy znacznik istnieje
        if (observations.getPrawaP().equals("P")) {
            // Right mirrors left with "P". Together the two fields give the keys " P", "L " and "L
            // P" that the row turns into side labels.
            RightToggleButton.setChecked(true);
        } else {
            RightToggleButton.setChecked(false);
        }

        // zmien checki na toggle P
        RightToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (RightToggleButton.isChecked()) {
                    prawaField.setText("P");
                } else {
                    prawaField.setText("");
                }
            }
        });

        // opcje wyboru urzadzen
        Spinner spinner = (Spinner) dialogView.findViewById(R.id.breast_pump_type);

        // Positions in pump_typ must match the codes used below: 0 is 2-EL, 1 is 1-EL, 2 is 1-MAN.
        // The setSelection calls and the listener both rely on this order.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(context, R.array.pump_typ, R.layout.spinner_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setPopupBackgroundDrawable(context.getDrawable(R.drawable.spinner_pop_background));

        // zmien spinner zgodnie z zapisemm
        if (observations.getLaktator().equals("2-EL")) {
            // An unknown code selects nothing here, so the spinner stays on its first entry.
            spinner.setSelection(0);
        }
        if (observations.getLaktator().equals("1-EL")) {
            spinner.setSelection(1);
        }
        if (observations.getLaktator().equals("1-MAN")) {
            spinner.setSelection(2);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Writes the code for the chosen position into the field that save reads; a
                // position past 2 changes nothing.
                switch (pos) {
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // rodzaj spinnera
        Spinner spinner1 = (Spinner) dialogView.findViewById(R.id.pumping_type);

        // Method spinner order STD, PP, 7-5-3 matches the array indexes used when rows are drawn.
        ArrayAdapter<CharSequence> arrayAdapter1 = ArrayAdapter.createFromResource(context, R.array.pump_typ_sciagania, R.layout.spinner_item);
        spinner1.setAdapter(arrayAdapter1);
        spinner1.setPopupBackgroundDrawable(context.getDrawable(R.drawable.spinner_pop_background));

        // zmien spinner zgodnie z zapisem
        if (observations.getTyp_sciagania().equals("STD")) {
            spinner1.setSelection(0);
        }
        if (observations.getTyp_sciagania().equals("PP")) {
            spinner1.setSelection(1);
        }
        if (observations.getTyp_sciagania().equals("7-5-3")) {
            spinner1.setSelection(2);
        }

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                switch (pos) {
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.create();

        dialogBuilder.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // pobierz wszystkie zmienne do zmiennych
                final String stringDateSelected = dataField.getText().toString();
                final String stringTimeSelected = godzinaField.getText().toString();

                // Side flags come from the text fields, not from the toggles, so they hold
                // whatever the toggle listeners last wrote, or the record's own values if the
                // toggles were never touched.
                final String lewaWartosc = lewaField.getText().toString();
                final String prawaWartosc = prawaField.getText().toString();
                final String amount = iloscField.getText().toString().replace(",", ".");
                final String session = sesjeField.getText().toString();
                final String breast_pump_type = typ_laktatoraField.getText().toString();
                final String pumping_type = typ_sciaganiaField.getText().toString();
                final String milkNotatka = notatkaField.getText().toString();

                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(context, context.getString(R.string.dialog_blad), Toast.LENGTH_LONG).show();

                } else {

                    // Rebuilt as a PUMP record with the same id. The archive flag, archive date
                    // and description-code slots are written empty.
                    Database nowa = new Database(observations.getId_obs(), "" + stringDateSelected, "" + stringTimeSelected, "PUMP", "" + lewaWartosc, "" + prawaWartosc, "", "" + amount, "" + session, "" + breast_pump_type, "" + pumping_type, "", "", "", "" + milkNotatka);
                    mDatabase.updateObservations(nowa);
                    try {
                        MainActivity.fragmentManager
                                .beginTransaction()
                                .replace(R.id.fragment_container_main, new MainListFragment())
                                .addToBackStack(null)
                                .commit();
                    } catch (Exception e) {
                        ((Activity) context).finish();
                        context.startActivity(((Activity) context).getIntent());
                    }
                    Toast.makeText(context, context.getString(R.string.dialog_zapisz_opis), Toast.LENGTH_LONG).show();
                }
            }
        });

        dialogBuilder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });

        dialogBuilder.show();
    }

    private void archiveStorageDialog(Database observations) {
        // Either marks a storage item as used, with a date, optional donor and note, or returns an
        // item already marked to active. The record's archive flag picks the mode: empty means not
        // yet used.
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.archive_layout, null);
        final TextView archiwumPytanie = (TextView) dialogView.findViewById(R.id.archive_title);
        final Button btn_add_data = (Button) dialogView.findViewById(R.id.archive_btnShowDatePicker);
        final TextView txt_add_data = (TextView) dialogView.findViewById(R.id.txt_archive_data);
        final EditText notatkaField = (EditText) dialogView.findViewById(R.id.txt_enter_pharmacy_notatka);
        final EditText txt_dawczyni = (EditText) dialogView.findViewById(R.id.txt_dawczyni);

        // Defaults the used-on date to today, so saving without opening the picker still records a
        // date.
        btn_add_data.setText(DateTimeFunctions.currentDate());
        txt_add_data.setText(DateTimeFunctions.currentDate());

        // Toggle pickers
        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });

        // Czy wybor dawczyni jest wlaczony
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Donor choice stays hidden unless the dawcaCheck preference is on; it defaults to off.
        Boolean czyNaBank = sharedPref.getBoolean("dawcaCheck", false);

        // Wybor dawczyni
        final CheckBox archOther = (CheckBox) dialogView.findViewById(R.id.archOther);
        final CheckBox archBank = (CheckBox) dialogView.findViewById(R.id.archBank);

        // Ukryj wybor dawczyni, jesli wylaczony
        if (!czyNaBank) {
            archOther.setVisibility(View.GONE);
            archBank.setVisibility(View.GONE);
        }

        // An empty flag asks whether to mark the item used. Any other flag asks whether to restore
        // it and hides the date and donor controls, because a restore saves neither.
        switch (observations.getCzy_arch()) {
            case "":
                archiwumPytanie.setText(context.getString(R.string.pump_mr_zuzyta));
                break;
            default:
                // pokaz komunikat
                archiwumPytanie.setText(context.getString(R.string.pump_mr_aktywna));

                // ukryj buuton data
                btn_add_data.setVisibility(View.GONE);
                archOther.setVisibility(View.GONE);
                archBank.setVisibility(View.GONE);

                // ukryj DATA text
                dialogView.findViewById(R.id.archive_data_title).setVisibility(View.GONE);
                break;
        }


        // Podmien informacje ktore juz istnieja
        if (observations != null) {
            notatkaField.setText(observations.getOpis_dlugi());
            // The donor code is read from typ_sciagania, the column where archiving stores it.
            txt_dawczyni.setText(observations.getTyp_sciagania());
        }

        // zaznacz dawczyni
        switch (txt_dawczyni.getText().toString()) {
            // B checks the bank box and M the other box. Any other code, including empty, leaves
            // both unchecked.
            case "B":
                archBank.setChecked(true);
                break;
            case "M":
                archOther.setChecked(true);
                break;
        }

        // jesli check BANK
        archBank.setOnClickListener(new View.OnClickListener() {
            // Checking one box unchecks the other, and setChecked does not fire the other box's
            // click listener, so the field holds only the code of the box checked last. Unchecking
            // a box clears the field to empty.
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    txt_dawczyni.setText("B");
                    archOther.setChecked(false);
                } else {
                    txt_dawczyni.setText("");
                }
            }
        });

        // Logs the donor code as loaded, before the user can change anything.
        Log.d("SCIEZKA", "czy dawca: " + txt_dawczyni.getText().toString());

        // jesli check INNER MOM
        archOther.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    txt_dawczyni.setText("M");
                    archBank.setChecked(false);
                } else {
                    txt_dawczyni.setText("");
                }
            }
        });

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.create();

        dialogBuilder.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                final String pharmacyNotatka = notatkaField.getText().toString();
                final String typ_dawczyni = txt_dawczyni.getText().toString();

                // The mode is chosen by comparing the title to the restore question, so the title
                // text doubles as the mode flag. Restore passes the id with empty donor, flag and
                // date and keeps only the note. Marking used passes the donor code, "T" and the
                // date text.
                if (context.getString(R.string.pump_mr_aktywna).equals(archiwumPytanie.getText().toString())) {
                    mDatabase.archiveObservations(new Database(observations.getId_obs(), "", "", "", pharmacyNotatka));
                } else {
                    mDatabase.archiveObservations(new Database(observations.getId_obs(), typ_dawczyni, "T", txt_add_data.getText().toString(), pharmacyNotatka));
                }
                try {
                    MainActivity.fragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_container_main, new MainListFragment())
                            .addToBackStack(null)
                            .commit();
                } catch (Exception e) {
                    ((Activity) context).finish();
                    context.startActivity(((Activity) context).getIntent());
                }
                Toast.makeText(context, context.getString(R.string.dialog_zapisz_opis), Toast.LENGTH_LONG).show();
            }
        });

        dialogBuilder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });

        dialogBuilder.show();
    }

    public void editMedicalTaskDialog(Context context, final Database observations) {
        // Medical edit keeps date, time, condition code and note. It saves without any field
        // check, since a medical record has no amount.
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_new_medical, null);
        TextView naglowek = (TextView) dialogView.findViewById(R.id.med_naglowek);
        naglowek.setText(context.getString(R.string.med_naglowekE));

        final EditText dataField = (EditText) dialogView.findViewById(R.id.enter_med_data);
        final EditText godzinaField = (EditText) dialogView.findViewById(R.id.enter_med_godzina);
        final EditText problemField = (EditText) dialogView.findViewById(R.id.enter_med_problem);
        final EditText notatkaField = (EditText) dialogView.findViewById(R.id.txt_enter_med_notatka);

        final Button btn_add_data = (Button) dialogView.findViewById(R.id.med_btnShowDatePicker);
        final Button btn_add_godzina = (Button) dialogView.findViewById(R.id.med_btnShowTimePicker);

        final TextView txt_add_data = (TextView) dialogView.findViewById(R.id.enter_med_data);
        final TextView txt_add_godzina = (TextView) dialogView.findViewById(R.id.enter_med_godzina);

        // podmin informacje
        if (observations != null) {
            btn_add_data.setText(observations.getData_obs());
            btn_add_godzina.setText(observations.getGodzina());
            txt_add_data.setText(observations.getData_obs());
            txt_add_godzina.setText(observations.getGodzina());
            problemField.setText(observations.getOpis());
            notatkaField.setText(observations.getOpis_dlugi());
        }

        // toogle picker daty
        btn_add_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimeFunctions.addDateButton(btn_add_data, txt_add_data, context);
            }
        });

        // toogle picker godzina
        btn_add_godzina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimeFunctions.addTimeButton(btn_add_godzina, txt_add_godzina, context);
            }
        });

        // medical spinner
        Spinner spinner = (Spinner) dialogView.findViewById(R.id.med_spinner);

        // Positions 0 to 4 stand for PHAR, ILL, CLOG, MAST and PER, in the same order in the
        // setSelection calls and in the listener, so med_spinner must keep that order.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(context, R.array.med_spinner, R.layout.spinner_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setPopupBackgroundDrawable(context.getDrawable(R.drawable.spinner_pop_background));

        if (observations.getOpis().equals("PHAR")) {
            spinner.setSelection(0);
        }
        if (observations.getOpis().equals("ILL")) {
            spinner.setSelection(1);
        }
        if (observations.getOpis().equals("CLOG")) {
            spinner.setSelection(2);
        }
        if (observations.getOpis().equals("MAST")) {
            spinner.setSelection(3);
        }
        if (observations.getOpis().equals("PER")) {
            spinner.setSelection(4);
        }


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                switch (pos) {

                    case 0:
                        problemField.setText("PHAR");
                        break;
                    case 1:
                        problemField.setText("ILL");
                        break;
                    case 2:
                        problemField.setText("CLOG");
                        break;
                    case 3:
                        problemField.setText("MAST");
                        break;
                    case 4:
                        problemField.setText("PER");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.create();
        dialogBuilder.setPositiveButton(context.getString(R.string.dialog_zapisz), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // pobierz wszystkie zmienne do zmiennych
                final String stringDateSelected = dataField.getText().toString();
                final String stringTimeSelected = godzinaField.getText().toString();
                final String medNotatka = notatkaField.getText().toString();
                final String medCzynnosc = problemField.getText().toString();

                // Only id, date, time, the kind MED, the condition code and the note are written;
                // every other slot is empty.
                Database nowa = new Database(observations.getId_obs(), "" + stringDateSelected, "" + stringTimeSelected, "MED", "", "", "", "", "", "", "", "", "", "" + medCzynnosc, "" + medNotatka);
                mDatabase.updateObservations(nowa);
                // Reloads the list the same way as the other dialogs; no success toast is shown
                // here.
                try {
                    MainActivity.fragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_container_main, new MainListFragment())
                            .addToBackStack(null)
                            .commit();
                } catch (Exception e) {
                    ((Activity) context).finish();
                    context.startActivity(((Activity) context).getIntent());
                }

            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.dialog_anuluj), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(context, context.getString(R.string.dialog_anuluj_opis), Toast.LENGTH_LONG).show();
            }
        });
        dialogBuilder.show();
    }
}
