/*
 * Shows DatabaseSummaryTotal records in a RecyclerView with the list_layout_sum_total row layout
 * shared with the day and month adapters. Each row is labelled "TOTAL" rather than a date, and its
 * unit suffix comes from the "jednostki" preference. Unlike the day and month adapters it fills
 * all six category rows, including bank and inna. Each row is shown only when its amount string is
 * not "0" and then reads amount, unit and count in parentheses. The list given to the constructor
 * is used by reference for both getItemCount and binding.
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

public class AdapterDatabaseSummaryTotal extends RecyclerView.Adapter<AdapterDatabaseSummaryTotal.DatabaseViewHolder> {

    private ArrayList<DatabaseSummaryTotal> mArrayList;
    private ArrayList<DatabaseSummaryTotal> summaryTotal;
    /**
     * Rebuilt on every bind from preferences, with a leading space, and appended after each
     * amount.
     */
    private String jednostka;
    private SqliteDatabase mDatabase;
    private Context context;

    public AdapterDatabaseSummaryTotal(Context mContext, ArrayList<DatabaseSummaryTotal> arrayList){
        this.context = mContext;
        this.summaryTotal = arrayList;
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
        // position is bounded by getItemCount, which returns the size of this same list.
        DatabaseSummaryTotal summary = summaryTotal.get(position);
        // A fixed label replaces the date, so every row this adapter binds carries the same
        // heading text.
        holder.view_data.setText("TOTAL");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read on each bind, so a unit change shows as rows are rebound; a missing key means ml,
        // and any other value means oz.
        String jednostkasett = sharedPreferences.getString("jednostki", "ml");
        if (jednostkasett.equals("ml")){
            jednostka = " ml";
        } else {
            jednostka = " oz";
        }

        // Karmienie mamy
        if (summary.getKarmienie_totalMama_ilosc().equals("0")){
            // Only the exact text "0" hides a row; the comparison is on strings, so "0.0" still
            // shows, and a null amount would throw because equals is called on it.
            holder.rel_view_karmienie_mamy.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly because holders are recycled and may still be GONE from an
            // earlier bind.
            holder.rel_view_karmienie_mamy.setVisibility(View.VISIBLE);
            holder.view_karmienie_mamy.setText(summary.getKarmienie_totalMama_ilosc() + jednostka + " (" + summary.getKarmienie_totalMama_szt() + " " + context.getString(R.string.sztuki) + ")");
        }

        // Karmienie mlekiem modyfikowanym
        if (summary.getKarmienie_totalMM_ilosc().equals("0")){
            holder.rel_view_karmienie_mm.setVisibility(View.GONE);
        } else {
            holder.rel_view_karmienie_mm.setVisibility(View.VISIBLE);
            holder.view_karmienie_mm.setText(summary.getKarmienie_totalMM_ilosc() + jednostka + " (" + summary.getKarmienie_totalMM_szt() + " " + context.getString(R.string.sztuki) + ")");
        }

        // Odciagniete mleko laktatorem
        if (summary.getOdciagniecia_total_ilosc().equals("0")){
            // Each getter pair is matched to its own row; the ilosc value decides visibility and
            // the szt value only fills the parentheses.
            holder.rel_view_laktator.setVisibility(View.GONE);
        } else {
            holder.rel_view_laktator.setVisibility(View.VISIBLE);
            holder.view_laktator.setText(summary.getOdciagniecia_total_ilosc() + jednostka + " (" + summary.getOdciagniecia_total_szt() + " " + context.getString(R.string.sztuki) + ")");
        }

        // Mrozenie mleka
        if (summary.getStan_lodowki_ilosc().equals("0")){
            // In this adapter the mrozonka row is driven by getStan_lodowki_ilosc and
            // getStan_lodowki_szt, not by a frozen-amount getter as in the day and month adapters.
            holder.rel_view_mrozonka.setVisibility(View.GONE);
        } else {
            holder.rel_view_mrozonka.setVisibility(View.VISIBLE);
            holder.view_mrozonka.setText(summary.getStan_lodowki_ilosc() + jednostka + " (" + summary.getStan_lodowki_szt() + " " + context.getString(R.string.sztuki) + ")");
        }

        // Oddane do banku
        if (summary.getOddaneB_ilosc().equals("0")){
            // The bank row, always hidden by the day and month adapters, is shown here whenever
            // getOddaneB_ilosc is not "0".
            holder.rel_view_bank.setVisibility(View.GONE);
        } else {
            holder.rel_view_bank.setVisibility(View.VISIBLE);
            // With amount "500", count "2" and oz this produces "500 oz (2 ", then the sztuki
            // string, then ")".
            holder.view_bank.setText(summary.getOddaneB_ilosc() + jednostka + " (" + summary.getOddaneB_szt() + " " + context.getString(R.string.sztuki) + ")");
        }

        // Oddane inna mama
        if (summary.getOddaneM_ilosc().equals("0")){
            // The inna row follows the same rule, driven by getOddaneM_ilosc and getOddaneM_szt.
            holder.rel_view_inna.setVisibility(View.GONE);
        } else {
            holder.rel_view_inna.setVisibility(View.VISIBLE);
            holder.view_inna.setText(summary.getOddaneM_ilosc() + jednostka + " (" + summary.getOddaneM_szt() + " " + context.getString(R.string.sztuki) + ")");
        }
    }

    @Override
    public int getItemCount() {
        return summaryTotal.size();
    }

    /**
     * Looks up the row's views once when the holder is created, including the bank and inna fields
     * that only this adapter writes text into.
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
            // Each id must exist in list_layout_sum_total with a matching type; a missing id gives
            // null and a mismatched type throws ClassCastException when the holder is built.
            view_data = (TextView) itemView.findViewById(R.id.view_data_obs);
            view_karmienie_mamy = (TextView) itemView.findViewById(R.id.sum_view_karmienie_mamy);
            view_karmienie_mm = (TextView) itemView.findViewById(R.id.sum_view_karmienie_mm);
            view_laktator = (TextView) itemView.findViewById(R.id.sum_view_laktator);
            view_mrozonka = (TextView) itemView.findViewById(R.id.sum_view_mrozonka);
            view_bank = (TextView) itemView.findViewById(R.id.sum_view_bank);
            view_inna = (TextView) itemView.findViewById(R.id.sum_view_inna);

            rel_view_karmienie_mamy = (RelativeLayout) itemView.findViewById(R.id.sum_view_wartosci_karmienie_mamy);
            rel_view_karmienie_mm = (RelativeLayout) itemView.findViewById(R.id.sum_view_wartosci_karmienie_mm);
            rel_view_laktator = (RelativeLayout) itemView.findViewById(R.id.sum_view_wartosci_laktator);
            rel_view_mrozonka = (RelativeLayout) itemView.findViewById(R.id.sum_view_wartosci_mrozonka);
            rel_view_bank = (RelativeLayout) itemView.findViewById(R.id.sum_view_wartosci_bank);
            rel_view_inna = (RelativeLayout) itemView.findViewById(R.id.sum_view_wartosci_inna);
        }
    }

}
