/*
 * Lists the FEED rows from SqliteDatabase in a RecyclerView and lets the user add a new one
 * through a dialog. In onCreate the "uklad" preference picks the colour scheme, and "ile_obs" sets
 * how many rows are read. A spinner picks newest-first or oldest-first order, and its choice is
 * saved under "sel_sort_feed". Each spinner selection rebuilds the query and passes the result to
 * wyswietlanieSpisuDatabase, which either shows the list or hides it and shows a toast. Pressing
 * back finishes the screen and opens MainActivity.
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

public class AddNewFeedActivity extends AppCompatActivity {
    /**
     * czy_arch_sort holds the ORDER BY clause for the current spinner choice; liczba_obserwacji
     * holds the " limit N" clause read once in onCreate.
     */
    private String czy_arch_sort, liczba_obserwacji;
    /**
     * Starts empty so it is never null, and is replaced by a fresh result list on every spinner
     * selection.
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
        setContentView(R.layout.activity_add_new);

        final RecyclerView obsView = (RecyclerView) findViewById(R.id.list_view);
        obsView.setLayoutManager(new LinearLayoutManager(this));
        obsView.setHasFixedSize(true);
        mDatabase = new SqliteDatabase(this);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.activity_to_do_all);
        TextView tytul = (TextView) findViewById(R.id.add_naglowek);
        tytul.setText(getString(R.string.feed_czynnosc));

        //obsluga preferences
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // With the default this becomes " limit 15"; the stored string goes into the query text as
        // it is, so it must be a plain row count.
        liczba_obserwacji = " limit "+settings.getString("ile_obs", "15");
        // displayType drives both the colours chosen here and the adapter type chosen in
        // wyswietlanieSpisuDatabase, and both compare it to displayType_0 in the same way.
        String displayType = settings.getString("uklad", ""+getString(R.string.displayType_0));

        Spinner dropdown = (Spinner) findViewById(R.id.add_sortowanie);
        dropdown.setBackgroundColor(getColor(R.color.colorBottle));
        dropdown.setPopupBackgroundDrawable(getDrawable(R.drawable.spinner_pop_background));

        // This adapter is the default; for displayType_0 the branch below replaces it, and the
        // later setDropDownViewResource call applies to whichever adapter is left.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.sortowanie, R.layout.spinner_item);

        dropdown.setAdapter(adapter);


        // displayType_0 gives a white spinner with the main colour on the title; any other value
        // paints the whole layout colorBottle and turns the title white.
        if(displayType.equals(getString(R.string.displayType_0))) {
            dropdown.setBackgroundColor(getColor(R.color.white));
            dropdown.setPopupBackgroundDrawable(getDrawable(R.drawable.spinner_pop_background2));
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.sortowanie, R.layout.spinner_item2);
            dropdown.setAdapter(adapter);
            tytul.setTextColor(getColor(R.color.colorMain));
        } else{
            layout.setBackgroundColor(getColor(R.color.colorBottle));
            tytul.setTextColor(getColor(R.color.white));
        }

        //sharedPreferences
        mMyPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        mMyEdit = mMyPrefs.edit();


        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        // Restores the saved sort choice, or 0 (newest first) when none is saved; the list itself
        // is loaded when the spinner reports this selection to the listener set below.
        dropdown.setSelection(mMyPrefs.getInt("sel_sort_feed", 0));
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                            // data_obs is read day-first, so the year is taken from position 7 on,
                            // then the month from 4-5 and the day from 1-2, with godzina breaking
                            // ties within a day; this gives calendar order only while data_obs
                            // keeps that fixed layout.
                            czy_arch_sort = " order by substr(data_obs,7), substr(data_obs,4,2), substr(data_obs,1,2), godzina ";
                            allDatabase = mDatabase.listDatabase(" where czynnosc = 'FEED'" + czy_arch_sort, " "+liczba_obserwacji);
                            wyswietlanieSpisuDatabase(allDatabase, obsView, displayType);   //rozpoczecie wyswietlania za pomoca recycleViewer'a
                            // commit writes synchronously, so the saved choice is on disk before
                            // the next onCreate reads it back.
                            mMyEdit.putInt("sel_sort_feed", position);
                            mMyEdit.commit();
                } else if (position == 0) {
                            // The same keys in descending order, so the limit keeps only the most
                            // recent rows.
                            czy_arch_sort = " order by substr(data_obs,7) desc, substr(data_obs,4,2) desc, substr(data_obs,1,2) desc, godzina desc ";
                            allDatabase = mDatabase.listDatabase(" where czynnosc = 'FEED'" + czy_arch_sort, " "+liczba_obserwacji);
                            wyswietlanieSpisuDatabase(allDatabase, obsView, displayType);   //rozpoczecie wyswietlania za pomoca recycleViewer'a
                            mMyEdit.putInt("sel_sort_feed", position);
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
                // The dialog gets this activity as its context and the same SqliteDatabase
                // instance the list reads from.
                Dodawajki.addFeedingTaskDialog(AddNewFeedActivity.this, mDatabase);
            }
        });
        //koniec wywolania poprzez onCreate
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, then MainActivity is started explicitly.
        super.onBackPressed();
        Intent k = new Intent(AddNewFeedActivity.this, MainActivity.class);
        startActivity(k);
    }

    /**
     * Builds a new adapter around the given list on every call: AdapterDatabaseViewNew for
     * displayType_0 and AdapterDatabaseView otherwise. An empty result hides the RecyclerView and
     * shows a long toast, so rows from an earlier query never stay on screen.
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
