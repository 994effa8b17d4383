/*
 * Builds the home screen: a list of today's summary rows from the SQLite store, a heading that
 * depends on whether any rows exist, and two progress bars. One bar shows time elapsed through a
 * goal period and the other shows how full the freezer stash is. Everything is computed once in
 * onCreateView. Each block runs in its own try, so a failure in one still lets the others and the
 * returned view appear. Goal dates and freezer capacity come from default shared preferences,
 * while the current stock comes from the database's total summary.
 */
package com.dorrotix.pumpmommypump;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mackhartley.roundedprogressbar.RoundedProgressBar;

import java.util.ArrayList;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class MainListFragment extends Fragment {

    public static FragmentManager fragmentManager;
    private SqliteDatabase mDatabase;
    private ArrayList<DatabaseSummaryDay> allDatabase = new ArrayList<>();
    private ArrayList<DatabaseSummaryTotal> allDatabaseT = new ArrayList<>();

    private AdapterDatabaseSummaryDay mAdapterDay;
    private String liczba_obserwacji;
    private String czy_arch_sort;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_main_list, container, false);
        // Runs before any text lookup below, so whatever locale it applies is already in place
        // when the heading and bar captions are resolved.
        Language.setAppLocale(Language.getUserLocale(getContext()), getContext());
        RecyclerView obsView;       //pobierz uchwyt do recyclerview
        RecyclerView.LayoutManager MyLayoutManager2 = new LinearLayoutManager(getContext()); //wybierz sposób podglądu - tu: liniowy
        obsView = (RecyclerView) view.findViewById(R.id.list_main_view);     //podepnij widok listy obserwacji
        obsView.setLayoutManager(MyLayoutManager2);          //podepnij layout liniowy
        obsView.setHasFixedSize(true);                      //rozmiar widoku niezależny od zawartości
        mDatabase=new SqliteDatabase(getContext());         //otwórz bazę danych z obserwacjami

        //WYSWIETL dzisiejsze podsumowanie
        TextView headerTitle;
        headerTitle = view.findViewById(R.id.mainList_title);
        try {
            allDatabase.clear();     //wyczyśc tablicę przed odczytem bazy
            // The filter is a raw SQL fragment that matches rows whose data_obs equals today's
            // date string. The format DateTimeFunctions produces must therefore match how dates
            // are stored, or nothing is found.
            allDatabase = mDatabase.getSummaryByDay("where data_obs = '" + DateTimeFunctions.currentDate() + "' ", " ", "");     //pobierz odczyty
            listDay(allDatabase, obsView);       //wyświetl listę  odczytów
            // An empty result hides the list through listDay and switches the heading to a prompt
            // to start, instead of the today-summary title.
            if(allDatabase.size() ==0) { //add title
                headerTitle.setText(R.string.dialog_zacznij);
            } else { //add title
                headerTitle.setText(R.string.pods_dzisiaj);
            }
        } catch (Exception e){
            // A failure here is only logged; the heading keeps its layout default and the list
            // stays as inflated.
            android.util.Log.d("SCIEZKA", "blad summTotal" + e );
        }
        //DODAJ PROGRES BARA Z PROCENTEM REALIZACJI CELU
        SharedPreferences mainPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        TextView percentGoal;
        RoundedProgressBar progressBarGoal;
        RelativeLayout timeGoal;
        //----------------------------------------
        percentGoal = view.findViewById(R.id.app_percent);
        progressBarGoal = view.findViewById(R.id.goalProgr);
        timeGoal = view.findViewById(R.id.timeGoal);
        percentGoal.setText(getString(R.string.kpiRealizacja));
        // The switch is applied before this block, so a section that is switched off stays
        // hidden even if the calculation throws. Switched on, it then stays shown unset.
        Boolean switchGoal = mainPrefs.getBoolean("kpiPercentInfo",true);
        timeGoal.setVisibility(switchGoal ? View.VISIBLE : View.GONE);
        try{
            String startDate = mainPrefs.getString("kpiStartDte","1990/01/01");
            String endDate = mainPrefs.getString("kpiEndDte", "1990/01/01");
            String currentDate = DateTimeFunctions.currentDate();
            // Integer percent of the goal period elapsed: days from start to today times 100,
            // divided by days from start to end. For example, 30 days into a 120-day span gives
            // 3000 / 120 = 25, and 1 day into a 3-day span gives 100 / 3 = 33, truncated. Past the
            // end date the value goes above 100. Any exception from building the dates or from a
            // zero-day span lands in the catch below, leaving the bar unset.
            Integer realizacja = (Days.daysBetween(new LocalDate(startDate), new LocalDate(DateTimeFunctions.dateToCal(currentDate))).getDays() * 100) / Days.daysBetween(new LocalDate(startDate), new LocalDate(endDate)).getDays();
            // Re-applies the visibility already chosen above, and only feeds the bar when the
            // section is switched on.
            if(switchGoal){
            timeGoal.setVisibility(View.VISIBLE);
            progressBarGoal.setProgressPercentage(realizacja, true);
            } else {
                timeGoal.setVisibility(View.GONE);
            }
        } catch (Exception e){
            android.util.Log.d("SCIEZKA", "blad realizacji celu: " + e );
        }
        //----------------------------------------
        TextView storageUsage;
        RoundedProgressBar progressBarStorage;
        RelativeLayout storageLayout;
        //----------------------------------------
        storageUsage = view.findViewById(R.id.stashPercent);
        progressBarStorage = view.findViewById(R.id.stashProgr);
        storageLayout = view.findViewById(R.id.stashGoal);
        storageUsage.setText(getString(R.string.storageMax));
        // As with the goal, the switch applies even if the calculation below throws.
        Boolean switchMaxZatr = mainPrefs.getBoolean("maxZamrSwitch", true);
        storageLayout.setVisibility(switchMaxZatr ? View.VISIBLE : View.GONE);
        try{
            // Capacity is kept as a string preference and parsed only at the division. With the
            // default "0" that division throws, so the bar is filled only after a capacity is set.
            String maksymalnyZamrazarnik = mainPrefs.getString("maxZamrazarki","0");

            allDatabaseT = mDatabase.getSummaryTotal();

            // Takes the first row of the total summary as the current stash count. An empty
            // summary or a non-numeric count throws into the catch below.
            Integer aktualnieWZamr = Integer.parseInt(allDatabaseT.get(0).getAkt_mrozonki_il());

            // Fill percent, truncated: 12 stored against a capacity of 48 gives 1200 / 48 = 25.
            Integer wypelnienie = (aktualnieWZamr * 100) / Integer.parseInt(maksymalnyZamrazarnik);

            if(switchMaxZatr){
                storageLayout.setVisibility(View.VISIBLE);
                progressBarStorage.setProgressPercentage(wypelnienie, true);
            } else {
                storageLayout.setVisibility(View.GONE);
            }

            Log.d("SCIEZKA", "Current stash: " +   allDatabaseT.get(0).getAkt_mrozonki_il() );

        } catch (Exception e){
            Log.d("SCIEZKA", "Max stash error: " +  e );
        }

        //-----------------------------------------
        return view;
    }

    /**
     * Attaches an adapter only when there are rows and hides the list otherwise. Unlike the
     * summary screen's version, it shows no toast on an empty list.
     */
    private void listDay(ArrayList<DatabaseSummaryDay> list, RecyclerView view){
        if (list.size() > 0) {
            view.setVisibility(View.VISIBLE);
            mAdapterDay = new AdapterDatabaseSummaryDay(getContext(), list);
            view.setAdapter(mAdapterDay);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
