/*
 * Shows DatabaseSummaryDay records in a RecyclerView, one row per record, each inflated from
 * list_layout_sum_total. Binding writes the record's date text and reads the "jednostki"
 * preference to pick an ml or oz suffix. Each of four categories then gets its row shown only when
 * its amount is not "0", formatted as amount, unit and a count in parentheses. The bank and inna
 * rows are hidden on every bind. The adapter holds the caller's list itself, not a copy, so
 * changes to it appear once RecyclerView is told to rebind.
 */
package com.dorrotix.pumpmommypump;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AdapterDatabaseSummaryDay extends RecyclerView.Adapter<AdapterDatabaseSummaryDay.DatabaseViewHolder> {

    private ArrayList<DatabaseSummaryDay> mArrayList;
    private ArrayList<DatabaseSummaryDay> summaryByDay;
    /**
     * Unit suffix with its leading space, rewritten at the start of every onBindViewHolder call
     * before any row text uses it.
     */
    private String jednostka;
    private SqliteDatabase mDatabase;
    private Context context;

    public AdapterDatabaseSummaryDay(Context mContext, ArrayList<DatabaseSummaryDay> arrayList){
        this.context = mContext;
        this.summaryByDay = arrayList;
        this.mArrayList = arrayList;
        mDatabase = new SqliteDatabase(mContext);
    }

    @Override
    public DatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout_sum_total, parent, false);
        return new DatabaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DatabaseViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which is the size of this
        // same list.
        DatabaseSummaryDay summary = summaryByDay.get(position);
        holder.view_data.setText(summary.getData_sum());

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read on each bind rather than once in the constructor, so rows bound after a settings
        // change use the new unit; a missing key counts as ml, and any other stored value gives
        // oz.
        String jednostkasett = sharedPreferences.getString("jednostki", "ml");
        if (jednostkasett.equals("ml")){
            jednostka = " ml";
        } else {
            jednostka = " oz";
        }

        // Karmienie mamy
        if (summary.getKarmienie_mamy_ilosc().equals("0")){
            // The test compares text, not numbers: only the exact string "0" hides the row, so
            // "0.0" would still show, and the getter must not return null because equals is called
            // on its result.
            holder.rel_view_karmienie_mamy.setVisibility(View.GONE);
        } else {
            // Visibility is set on both branches because holders are reused; a row hidden for one
            // record would otherwise stay hidden when the holder is bound to a record that has an
            // amount.
            holder.rel_view_karmienie_mamy.setVisibility(View.VISIBLE);
            // With amount "120", count "3" and unit ml this gives "120 ml (3 ", then the sztuki
            // string, then ")".
            holder.view_karmienie_mamy.setText(summary.getKarmienie_mamy_ilosc() + jednostka + " (" + summary.getKarmienie_mamy_szt() + " " + context.getString(R.string.sztuki) + ")");
        }

        // Karmienie mlekiem modyfikowanym
        if (summary.getKarmienie_mm_ilosc().equals("0")){
            holder.rel_view_karmienie_mm.setVisibility(View.GONE);
        } else {
            holder.rel_view_karmienie_mm.setVisibility(View.VISIBLE);
            holder.view_karmienie_mm.setText(summary.getKarmienie_mm_ilosc() + jednostka + " (" + summary.getKarmienie_mm_szt() + " " + context.getString(R.string.sztuki) + ")");
        }

        // Odciagniete mleko laktatorem
        if (summary.getOdciagniete_ilosc().equals("0")){
            holder.rel_view_laktator.setVisibility(View.GONE);
        } else {
            holder.rel_view_laktator.setVisibility(View.VISIBLE);
            holder.view_laktator.setText(summary.getOdciagniete_ilosc() + jednostka + " (" + summary.getOdciagniete_szt() + " " + context.getString(R.string.sztuki) + ")");
        }

        // Mrozenie mleka
        if (summary.getZamrozone_ilosc().equals("0")){
            holder.rel_view_mrozonka.setVisibility(View.GONE);
        } else {
            holder.rel_view_mrozonka.setVisibility(View.VISIBLE);
            holder.view_mrozonka.setText(summary.getZamrozone_ilosc() + jednostka + " (" + summary.getZamrozone_szt() + " " + context.getString(R.string.sztuki) + ")");
        }

        // teraz nie uzywane
        holder.rel_view_bank.setVisibility(View.GONE);
        // The layout also has bank and inna rows, which the total adapter fills; here both are
        // hidden on every bind, so a reused holder never shows them.
        holder.rel_view_inna.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return summaryByDay.size();
    }

    /**
     * Finds each row's views once when the holder is created, so binding only sets text and
     * visibility.
     */
    public static class DatabaseViewHolder extends RecyclerView.ViewHolder {
        public TextView view_karmienie_stale,
                view_data,
                view_karmienie_mamy,
                view_karmienie_mm,
                view_laktator,
                view_mrozonka,
                view_bank,
                view_inna;
        public RelativeLayout rel_view_karmienie_mamy,
                rel_view_karmienie_mm,
                rel_view_laktator,
                rel_view_mrozonka,
                rel_view_bank,
                rel_view_inna;
        public DatabaseViewHolder(View itemView) {
            super(itemView);
            // Every id must exist in list_layout_sum_total; findViewById returns null for a
            // missing id, and binding would then fail on that field.
            view_data = itemView.findViewById(R.id.view_data_obs);
            view_karmienie_mamy = itemView.findViewById(R.id.sum_view_karmienie_mamy);
            view_karmienie_mm = itemView.findViewById(R.id.sum_view_karmienie_mm);
            view_laktator = itemView.findViewById(R.id.sum_view_laktator);
            view_mrozonka = itemView.findViewById(R.id.sum_view_mrozonka);
            view_bank = itemView.findViewById(R.id.sum_view_bank);
            view_inna = itemView.findViewById(R.id.sum_view_inna);

            rel_view_karmienie_mamy = itemView.findViewById(R.id.sum_view_wartosci_karmienie_mamy);
            rel_view_karmienie_mm = itemView.findViewById(R.id.sum_view_wartosci_karmienie_mm);
            rel_view_laktator = itemView.findViewById(R.id.sum_view_wartosci_laktator);
            rel_view_mrozonka = itemView.findViewById(R.id.sum_view_wartosci_mrozonka);
            rel_view_bank = itemView.findViewById(R.id.sum_view_wartosci_bank);
            rel_view_inna = itemView.findViewById(R.id.sum_view_wartosci_inna);
        }
    }

}
