/*
 * Shows the MED rows stored in SqliteDatabase as a RecyclerView list, with a button that opens the
 * add-medical dialog. onCreate reads "uklad" to choose the colours and adapter type, and reads
 * "ile_obs" for the row limit. The sort spinner's position becomes an ORDER BY clause, and each
 * selection queries again, displays the result through wyswietlanieSpisuDatabase and saves the
 * position under "sel_sort_med". Back navigation finishes the screen and starts MainActivity.
 */
package com.dorrotix.pumpmommypump;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AddNewMedical extends AppCompatActivity {
    /**
     * Query fragments: the ORDER BY for the current sort choice, and " limit N" taken from the
     * "ile_obs" preference.
     */
    private String czy_arch_sort, liczba_obserwacji;
    /**
     * Holds the rows from the latest query; it is replaced, not appended to, on each selection.
     */
    private ArrayList<Database> allDatabase = new ArrayList<>();
    private AdapterDatabaseView mAdapter;
    private AdapterDatabaseViewNew mAdapterNew;
    private SqliteDatabase mDatabase;
    public static FragmentManager fragmentManager;
    private SharedPreferences mMyPrefs;
    private SharedPreferences.Editor mMyEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_medical);

        final RecyclerView obsView = (RecyclerView) findViewById(R.id.list_view);
        obsView.setLayoutManager(new LinearLayoutManager(this));
        obsView.setHasFixedSize(true);
        mDatabase = new SqliteDatabase(this);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.activity_to_do_all);
        TextView tytul = (TextView) findViewById(R.id.add_naglowek);
        tytul.setText(getString(R.string.med_czynnosc));

        //obsluga preferences
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The default of "15" gives " limit 15"; the preference string becomes part of the SQL
        // text without change.
        liczba_obserwacji = " limit "+settings.getString("ile_obs", "15");
        String displayType = settings.getString("uklad", ""+getString(R.string.displayType_0));

        Spinner dropdown = (Spinner) findViewById(R.id.add_sortowanie);
        dropdown.setBackgroundColor(getColor(R.color.colorMedical));
        dropdown.setPopupBackgroundDrawable(getDrawable(R.drawable.spinner_pop_background));

        // For displayType_0 the block below swaps this adapter for one using spinner_item2, and
        // the dropdown row layout set later goes onto that final adapter.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.sortowanie, R.layout.spinner_item);

        dropdown.setAdapter(adapter);


        // Non-default display types colour the full layout colorMedical with a white title, while
        // displayType_0 keeps a white spinner and the main colour on the title.
        if(displayType.equals(getString(R.string.displayType_0))) {
            dropdown.setBackgroundColor(getColor(R.color.white));
            dropdown.setPopupBackgroundDrawable(getDrawable(R.drawable.spinner_pop_background2));
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.sortowanie, R.layout.spinner_item2);
            dropdown.setAdapter(adapter);
            tytul.setTextColor(getColor(R.color.colorMain));
        } else{
            layout.setBackgroundColor(getColor(R.color.colorMedical));
            tytul.setTextColor(getColor(R.color.white));
        }

        //sharedPreferences
        mMyPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        mMyEdit = mMyPrefs.edit();


        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        // Position 0, newest first, is used when "sel_sort_med" was never saved; the first load of
        // the list happens when the spinner reports this selection to the listener set on the next
        // line.
        dropdown.setSelection(mMyPrefs.getInt("sel_sort_med", 0));
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                            // Oldest first: the clause sorts by the year (data_obs from position
                            // 7), then the month (positions 4-5), then the day (positions 1-2),
                            // then godzina, so a day-first date string still sorts in calendar
                            // order.
                            czy_arch_sort = " order by substr(data_obs,7), substr(data_obs,4,2), substr(data_obs,1,2), godzina ";
                            allDatabase = mDatabase.listDatabase(" where czynnosc = 'MED'" + czy_arch_sort, " "+liczba_obserwacji);
                            wyswietlanieSpisuDatabase(allDatabase, obsView, displayType);   //rozpoczecie wyswietlania za pomoca recycleViewer'a
                            // The saved position is what setSelection restores the next time the
                            // screen opens; commit writes it synchronously.
                            mMyEdit.putInt("sel_sort_med", position);
                            mMyEdit.commit();
                } else if (position == 0) {
                            // Newest first, so the row limit keeps the latest MED entries.
                            czy_arch_sort = " order by substr(data_obs,7) desc, substr(data_obs,4,2) desc, substr(data_obs,1,2) desc, godzina desc ";
                            allDatabase = mDatabase.listDatabase(" where czynnosc = 'MED'" + czy_arch_sort, " "+liczba_obserwacji);
                            wyswietlanieSpisuDatabase(allDatabase, obsView, displayType);   //rozpoczecie wyswietlania za pomoca recycleViewer'a
                            mMyEdit.putInt("sel_sort_med", position);
                            mMyEdit.commit();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ImageView imageView=(ImageView) findViewById(R.id.btn_add_new);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the add dialog with this activity as its context and the shared
                // SqliteDatabase instance.
                Dodawajki.addMedicalTaskDialog(AddNewMedical.this, mDatabase);
            }
        });
        //koniec wywolania poprzez onCreate
    }

    @Override
    public void onBackPressed() {
        // After super finishes this activity, MainActivity is started as a new screen.
        super.onBackPressed();
        Intent k = new Intent(AddNewMedical.this, MainActivity.class);
        startActivity(k);
    }

    /**
     * Chooses the adapter class from displayType on every call and wraps the given list in a new
     * instance. When the list is empty, the RecyclerView is set to GONE and a long toast is shown
     * instead.
     */
    private void wyswietlanieSpisuDatabase(ArrayList<Database> database, RecyclerView recycle, String displayType){
        if(database.size()>0) {
            recycle.setVisibility(View.VISIBLE);
            if(displayType.equals(getString(R.string.displayType_0))){
                mAdapterNew = new AdapterDatabaseViewNew(this, database);
                recycle.setAdapter(mAdapterNew);
            } else{
                mAdapter = new AdapterDatabaseView(this, database);
                recycle.setAdapter(mAdapter);
            }
        }else{
            recycle.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.dialog_brak_danych), Toast.LENGTH_LONG).show();
        }
    }
}
