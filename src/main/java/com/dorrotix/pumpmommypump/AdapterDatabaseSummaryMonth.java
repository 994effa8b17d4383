/*
 * Shows DatabaseSummaryMonth records in a RecyclerView using the same list_layout_sum_total rows
 * as the day and total adapters. For each record it sets the period text from getData_sum and
 * chooses an ml or oz suffix from the "jednostki" preference. It then fills the four category
 * rows, hiding any whose amount string is exactly "0" and otherwise writing amount, unit and
 * count. The bank and inna rows are always hidden. getItemCount and binding both read the list
 * passed to the constructor, so the caller must keep that list in step with any change
 * notifications.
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

public class AdapterDatabaseSummaryMonth extends RecyclerView.Adapter<AdapterDatabaseSummaryMonth.DatabaseViewHolder> {

    private ArrayList<DatabaseSummaryMonth> mArrayList;
    private ArrayList<DatabaseSummaryMonth> summaryByMonth;
    /**
     * Set fresh on each bind from preferences; its leading space separates the number from the
     * unit in the row text.
     */
    private String jednostka;
    private SqliteDatabase mDatabase;
    private Context context;

    public AdapterDatabaseSummaryMonth(Context mContext, ArrayList<DatabaseSummaryMonth> arrayList){
        this.context = mContext;
        this.summaryByMonth = arrayList;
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
        // Indexes the constructor's list directly; position is always below its size, since
        // getItemCount returns that size.
        DatabaseSummaryMonth summary = summaryByMonth.get(position);
        holder.view_data.setText(summary.getData_sum());

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reading the preference per bind means a unit change applies to rows as they are rebound,
        // without recreating the adapter; an absent key falls back to ml.
        String jednostkasett = sharedPreferences.getString("jednostki", "ml");
        if (jednostkasett.equals("ml")){
            jednostka = " ml";
        } else {
            // Any stored value other than exactly "ml", including an unexpected one, is shown as
            // oz.
            jednostka = " oz";
        }

        // Karmienie mamy
        if (summary.getKarmienie_mamy_ilosc().equals("0")){
            // Hidden only for the literal string "0"; values such as "0.0" or "00" still show the
            // row, and a null amount would throw, because equals is called on it.
            holder.rel_view_karmienie_mamy.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE here matters: a recycled holder may carry GONE from a previous
            // record with an empty category.
            holder.rel_view_karmienie_mamy.setVisibility(View.VISIBLE);
            holder.view_karmienie_mamy.setText(summary.getKarmienie_mamy_ilosc() + jednostka + " (" + summary.getKarmienie_mamy_szt() + " " + context.getString(R.string.sztuki) + ")");
        }

        // Karmienie mlekiem modyfikowanym
        if (summary.getKarmienie_mm_ilosc().equals("0")){
            holder.rel_view_karmienie_mm.setVisibility(View.GONE);
        } else {
            holder.rel_view_karmienie_mm.setVisibility(View.VISIBLE);
            // For amount "250", count "4" and ml this reads "250 ml (4 " followed by the sztuki
            // string and ")".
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
        // Both rows exist in the shared layout but are never filled for months; hiding them on
        // every bind keeps a reused holder from showing them.
        holder.rel_view_inna.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return summaryByMonth.size();
    }

    /**
     * Caches the row's views at creation so each bind avoids repeated lookups.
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
            // Each cast must match the view type that list_layout_sum_total declares for the id,
            // or building the holder throws ClassCastException.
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
