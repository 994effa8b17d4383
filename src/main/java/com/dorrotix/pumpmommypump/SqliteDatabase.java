/*
 * Stores feeding, pumping and frozen-supply observations in one SQLite table and hands them to the
 * app as model lists or raw cursors. Writes go through addObservations, updateObservations,
 * archiveObservations and deleteObservations, which map a Database object's getters onto columns
 * with ContentValues. Reads build SQL strings: listDatabase returns whole rows, while the summary
 * methods and getExpired aggregate with conditional sums keyed on the czynnosc codes 'FEED',
 * 'PUMP' and 'SUPP'. Several readers splice caller-supplied clause text straight into the query,
 * so callers own its SQL syntax. raw and rawToImport return open cursors that the caller must
 * close.
 */
package com.dorrotix.pumpmommypump;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper opens the file lazily on the first getReadableDatabase or getWritableDatabase
 * call and runs onCreate or onUpgrade at that moment; every public data method here calls one of
 * those, so any of them may trigger schema creation.
 */
public class SqliteDatabase extends SQLiteOpenHelper {


    /**
     * Raising this number makes onUpgrade run, which drops and recreates the table; a lower number
     * than the stored one routes to onDowngrade.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME= "bazadanych";
    /**
     * The table shares its name with the database file; the write methods refer to it and to
     * columns through these constants, but the summary queries spell column names literally, so
     * renaming a constant does not update them.
     */
    private static final String TABLE_OBSERVATIONS = "bazadanych";
    /**
     * The order these columns appear in onCreate is the order listDatabase reads by index, so
     * inserting a new column in the middle shifts every index there.
     */
    private static final String COLUMN_ID= "id_obs";
    private static final String COLUMN_DATE= "data_obs";
    private static final String COLUMN_TIME= "godzina";
    private static final String COLUMN_WHAT= "czynnosc";
    private static final String COLUMN_LEFT= "lewaP";
    private static final String COLUMN_RIGHT= "prawaP";
    private static final String COLUMN_HOW_LONG= "czas";
    private static final String COLUMN_QUANTITY= "ilosc";
    private static final String COLUMN_SESSIONS= "sesje";
    private static final String COLUMN_BREAST_PUMP= "laktator";
    private static final String COLUMN_EXPRESSION_TYPE= "typ_sciagania";
    private static final String COLUMN_ARCHIVE= "czy_arch";
    private static final String COLUMN_ARCHIVE_DATE= "data_arch";
    private static final String COLUMN_DESCRIPTION= "opis";
    private static final String COLUMN_MORE_INFO= "opis_dlugi";

    /**
     * Passing a null CursorFactory makes SQLite use its default cursor class.
     */
    public SqliteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Overriding onDowngrade replaces SQLiteOpenHelper's default, which throws on a lower
     * requested version; here the table and its rows are left as they are.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.setVersion(oldVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column besides the id is TEXT, so numbers such as ilosc and sesje are stored as
        // text and the summary queries depend on SQLite converting them when summing. INTEGER
        // PRIMARY KEY makes id_obs the rowid alias, filled in automatically when insert leaves it
        // out.
        String CREATE_OBSERVATIONS_TABLE = "CREATE\t" +
                "TABLE " + TABLE_OBSERVATIONS + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_DATE + " TEXT,"
                + COLUMN_TIME + " TEXT," + COLUMN_WHAT + " TEXT,"
                + COLUMN_LEFT + " TEXT," + COLUMN_RIGHT + " TEXT,"
                + COLUMN_HOW_LONG + " TEXT," + COLUMN_QUANTITY + " TEXT,"
                + COLUMN_SESSIONS + " TEXT," + COLUMN_BREAST_PUMP + " TEXT,"
                + COLUMN_EXPRESSION_TYPE + " TEXT," + COLUMN_ARCHIVE + " TEXT, "
                + COLUMN_ARCHIVE_DATE + " TEXT,"
                + COLUMN_DESCRIPTION + " TEXT,"
                + COLUMN_MORE_INFO + " TEXT" + ")";
        db.execSQL(CREATE_OBSERVATIONS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored observation: the table is dropped and rebuilt empty by
        // onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OBSERVATIONS);
        onCreate(db);
    }

    /**
     * Copies every field except the id from the model into a new row, so SQLite assigns id_obs.
     * The new id returned by insert is not passed back, so callers cannot learn it from this
     * method.
     */
    public void addObservations(Database db){
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(COLUMN_DATE,db.getData_obs());
        values.put(COLUMN_TIME,db.getGodzina());
        values.put(COLUMN_WHAT,db.getCzynnosc());
        values.put(COLUMN_LEFT,db.getLewaP());
        values.put(COLUMN_RIGHT,db.getPrawaP());
        values.put(COLUMN_HOW_LONG,db.getCzas());
        values.put(COLUMN_QUANTITY,db.getIlosc());
        values.put(COLUMN_SESSIONS,db.getSesje());
        values.put(COLUMN_BREAST_PUMP,db.getLaktator());
        values.put(COLUMN_EXPRESSION_TYPE,db.getTyp_sciagania());
        values.put(COLUMN_ARCHIVE,db.getCzy_arch());
        values.put(COLUMN_ARCHIVE_DATE,db.getData_arch());
        values.put(COLUMN_DESCRIPTION,db.getOpis());
        values.put(COLUMN_MORE_INFO,db.getOpis_dlugi());
        database.insert(TABLE_OBSERVATIONS, null, values);
    }

    /**
     * Overwrites every data column of the row whose id_obs equals db.getId_obs(); if no row has
     * that id, nothing changes. A model field that is null becomes NULL in the row.
     */
    public void updateObservations(Database db){
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(COLUMN_DATE,db.getData_obs());
        values.put(COLUMN_TIME,db.getGodzina());
        values.put(COLUMN_WHAT,db.getCzynnosc());
        values.put(COLUMN_LEFT,db.getLewaP());
        values.put(COLUMN_RIGHT,db.getPrawaP());
        values.put(COLUMN_HOW_LONG,db.getCzas());
        values.put(COLUMN_QUANTITY,db.getIlosc());
        values.put(COLUMN_SESSIONS,db.getSesje());
        values.put(COLUMN_BREAST_PUMP,db.getLaktator());
        values.put(COLUMN_EXPRESSION_TYPE,db.getTyp_sciagania());
        values.put(COLUMN_ARCHIVE,db.getCzy_arch());
        values.put(COLUMN_ARCHIVE_DATE,db.getData_arch());
        values.put(COLUMN_DESCRIPTION,db.getOpis());
        values.put(COLUMN_MORE_INFO,db.getOpis_dlugi());
        // The id is bound as a string; because id_obs has integer affinity, SQLite converts '7'
        // before comparing, so it still matches row 7.
        database.update(TABLE_OBSERVATIONS,values,COLUMN_ID + "\t= ?",new String[] {String.valueOf(db.getId_obs())});
    }

    /**
     * Removes the row with this id; an id that does not exist deletes nothing and raises no error.
     */
    public void deleteObservations(int id){
        SQLiteDatabase database=this.getWritableDatabase();
        database.delete(TABLE_OBSERVATIONS,COLUMN_ID + "\t= ?",new String[] {
                String.valueOf(id)
        });
    }

    /**
     * where and sort are pasted in verbatim, so each must be a complete clause including its
     * keyword, for instance "where czynnosc = 'PUMP'" and "order by id_obs desc", or an empty
     * string. Each matching row becomes one Database object.
     */
    public ArrayList<Database> listDatabase(String where, String sort) {
        String selectQuery="select * from " + TABLE_OBSERVATIONS + " " + where + "  " + sort;
        SQLiteDatabase db=this.getReadableDatabase();
        ArrayList<Database> storeObservations = new ArrayList<>();
        Cursor cursor=db.rawQuery(selectQuery, null);
        // moveToFirst is false on an empty result, so an empty list is returned without reading
        // from an invalid position.
        if(cursor.moveToFirst()) {
            do {
                // Index 0 is id_obs because select * returns columns in onCreate order; the id is
                // read as text and parsed back to an int.
                int id_obs = Integer.parseInt(cursor.getString(0));
                String data_obs = cursor.getString(1);
                String godzina = cursor.getString(2);
                String czynnosc = cursor.getString(3);
                String lewaP = cursor.getString(4);
                String prawaP = cursor.getString(5);
                String czas = cursor.getString(6);
                String ilosc = cursor.getString(7);
                String sesje = cursor.getString(8);
                String laktator = cursor.getString(9);
                String typ_sciagania = cursor.getString(10);
                String czy_arch = cursor.getString(11);
                String data_arch = cursor.getString(12);
                String opis = cursor.getString(13);
                String opis_dlugi = cursor.getString(14);
                storeObservations.add(new Database(id_obs, data_obs, godzina,
                        czynnosc, lewaP, prawaP, czas, ilosc, sesje, laktator, typ_sciagania,
                        czy_arch, data_arch, opis, opis_dlugi));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeObservations;
    }

    /**
     * An aggregate query with no group by yields exactly one row, so the returned list holds one
     * element. On an empty table each sum is NULL and reaches the model as null. Supply rows are
     * split by czy_arch compared with '' or 'T'; a row whose czy_arch is NULL matches neither
     * branch.
     */
    public ArrayList<DatabaseSummaryTotal> getSummaryTotal() {
        SQLiteDatabase db=this.getReadableDatabase();
        ArrayList<DatabaseSummaryTotal> storeObservations = new ArrayList<>();
        // PUMP totals add the sesje column instead of counting rows, so one row with sesje 3
        // contributes 3 sessions; FEED rows are split by the opis codes FORM and MOTH.
        Cursor cursor=db.rawQuery("select " +
                " sum(case when czy_arch = '' and czynnosc = 'SUPP' then 1 else 0 end) stan_lodowki_szt, " +
                " sum(case when czy_arch = '' and czynnosc = 'SUPP' then ilosc else 0 end) stan_lodowki_ilosc, " +
                " sum(case when czynnosc = 'PUMP' then sesje else 0 end) odciagniecia_total_szt, " +
                " sum(case when czynnosc = 'PUMP' then ilosc else 0 end) odciagniecia_total_ilosc, " +
                " sum(case when czynnosc = 'FEED' and opis = 'FORM' then 1 else 0 end) karmienieMM_total_szt, " +
                " sum(case when czynnosc = 'FEED' and opis = 'FORM' then ilosc else 0 end) karmienieMM_total_ilosc, " +
                " sum(case when czynnosc = 'FEED' and opis = 'MOTH' then 1 else 0 end) karmienieMama_total_szt, " +
                " sum(case when czynnosc = 'FEED' and opis = 'MOTH' then ilosc else 0 end) karmienieMama_total_ilosc, " +
                " sum(case when czy_arch = 'T' and typ_sciagania = 'B' and czynnosc = 'SUPP' then 1 else 0 end) oddaneB_szt, " +
                " sum(case when czy_arch = 'T' and typ_sciagania = 'B' and czynnosc = 'SUPP' then ilosc else 0 end) oddaneB_ilosc, " +
                " sum(case when czy_arch = 'T' and typ_sciagania = 'M' and czynnosc = 'SUPP' then 1 else 0 end) oddaneM_szt, " +
                " sum(case when czy_arch = 'T' and typ_sciagania = 'M' and czynnosc = 'SUPP' then ilosc else 0 end) oddaneM_ilosc, " +
                " sum(case when czy_arch = '' and czynnosc = 'SUPP' then ilosc else 0 end) akt_mrozonki_il, " +
                " sum(case when czy_arch = '' and czynnosc = 'SUPP' then 1 else 0 end) akt_mrozonki_szt, " +
                " sum(case when czy_arch = 'T' and czynnosc = 'SUPP' then ilosc else 0 end) nieakt_mrozonki_il, " +
                " sum(case when czy_arch = 'T' and czynnosc = 'SUPP' then 1 else 0 end) nieakt_mrozonki_szt " +
                " from " + TABLE_OBSERVATIONS + " "
                ,null);
        if(cursor.moveToFirst()) {
            do {
                String stan_lodowki_szt = cursor.getString(0);
                String stan_lodowki_ilosc = cursor.getString(1);
                String odciagniecia_total_szt = cursor.getString(2);
                String odciagniecia_total_ilosc = cursor.getString(3);
                String karmienieMM_total_szt = cursor.getString(4);
                String karmienieMM_total_ilosc = cursor.getString(5);
                String karmienieMama_total_szt = cursor.getString(6);
                String karmienieMama_total_ilosc = cursor.getString(7);
                String oddaneB_szt = cursor.getString(8);
                String oddaneB_ilosc = cursor.getString(9);
                String oddaneM_szt = cursor.getString(10);
                String oddaneM_ilosc = cursor.getString(11);
                String akt_mrozonki_il = cursor.getString(12);
                String akt_mrozonki_szt = cursor.getString(13);
                String nieakt_mrozonki_il = cursor.getString(14);
                String nieakt_mrozonki_szt = cursor.getString(15);
                storeObservations.add(new DatabaseSummaryTotal(stan_lodowki_szt, stan_lodowki_ilosc,
                        odciagniecia_total_szt, odciagniecia_total_ilosc, karmienieMM_total_szt, karmienieMM_total_ilosc,
                        karmienieMama_total_szt, karmienieMama_total_ilosc, oddaneB_szt, oddaneB_ilosc,
                        oddaneM_szt, oddaneM_ilosc, akt_mrozonki_il, akt_mrozonki_szt, nieakt_mrozonki_il, nieakt_mrozonki_szt));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeObservations;
    }

    /**
     * where, having and sort are spliced in verbatim and must each carry their keyword or be
     * empty; having is placed after the group by, so it can filter on the summed aliases.
     */
    public ArrayList<DatabaseSummaryDay> getSummaryByDay(String where, String having, String sort) {
        SQLiteDatabase db=this.getReadableDatabase();
        ArrayList<DatabaseSummaryDay> storeObservations = new ArrayList<>();
        // data_int rearranges data_obs into year, month, day so the text sorts chronologically: a
        // value like 05-03-2024 yields '2024' from position 7, '03' from position 4 and '05' from
        // position 1, giving '20240305'. This assumes two-digit day and month at fixed positions.
        // Grouping by columns 1 and 2 makes one row per distinct data_obs.
        Cursor cursor=db.rawQuery("select data_obs, " +
                " substr(data_obs,7)||substr(data_obs,4,2)||substr(data_obs,1,2) data_int, " +
                " sum(case when czynnosc = 'FEED' and opis = 'FORM' then 1 else 0 end) karmienie_mm_szt, " +
                " sum(case when czynnosc = 'FEED' and opis = 'FORM' then ilosc else 0 end) karmienie_mm_ilosc, " +
                " sum(case when czynnosc = 'FEED' and opis = 'MOTH' then 1 else 0 end) karmienie_mamy_szt, " +
                " sum(case when czynnosc = 'FEED' and opis = 'MOTH' then ilosc else 0 end) karmienie_mamy_ilosc, " +
                " sum(case when czynnosc = 'PUMP' then sesje else 0 end) odciagniete_szt, " +
                " sum(case when czynnosc = 'PUMP' then ilosc else 0 end) odciagniete_ilosc, " +
                " sum(case when czynnosc = 'SUPP' then 1 else 0 end) zamrozone_szt, " +
                " sum(case when czynnosc = 'SUPP' then ilosc else 0 end) zamrozone_ilosc " +
                " from " + TABLE_OBSERVATIONS + " " + where + " " +
                " group by 1,2 " + having + " " + sort
                ,null);
        if(cursor.moveToFirst()) {
            do {
                String data_obs = cursor.getString(0);
                String data_int = cursor.getString(1);
                String karmienie_mm_szt = cursor.getString(2);
                String karmienie_mm_ilosc = cursor.getString(3);
                String karmienie_mamy_szt = cursor.getString(4);
                String karmienie_mamy_ilosc = cursor.getString(5);
                String odciagniete_szt = cursor.getString(6);
                String odciagniete_ilosc = cursor.getString(7);
                String zamrozone_szt = cursor.getString(8);
                String zamrozone_ilosc = cursor.getString(9);
                storeObservations.add(new DatabaseSummaryDay(data_obs, data_int, karmienie_mm_szt,
                        karmienie_mm_ilosc, karmienie_mamy_szt, karmienie_mamy_ilosc, odciagniete_szt,
                        odciagniete_ilosc, zamrozone_szt, zamrozone_ilosc));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeObservations;
    }

    /**
     * Groups by substr(data_obs,4), the month-and-year tail, so 05-03-2024 and 28-03-2024 both
     * fall into '03-2024', with data_int '202403' for chronological sorting.
     */
    public ArrayList<DatabaseSummaryMonth> getSummaryByMonth(String where, String having, String sort) {
        SQLiteDatabase db=this.getReadableDatabase();
        ArrayList<DatabaseSummaryMonth> storeObservations = new ArrayList<>();
        // The avg columns divide the month's summed ilosc by a fixed 30, not by the number of days
        // present; when the sum is an integer SQLite divides as integers, so a sum of 95 yields 3.
        // avg_karmienie sums all FEED rows whatever their opis.
        Cursor cursor=db.rawQuery("select substr(data_obs,4) data_obs, " +
                " substr(data_obs,7)||substr(data_obs,4,2) data_int, " +
                " sum(case when czynnosc = 'FEED' and opis = 'FORM' then 1 else 0 end) karmienie_mm_szt, " +
                " sum(case when czynnosc = 'FEED' and opis = 'FORM' then ilosc else 0 end) karmienie_mm_ilosc, " +
                " sum(case when czynnosc = 'FEED' and opis = 'MOTH' then 1 else 0 end) karmienie_mamy_szt, " +
                " sum(case when czynnosc = 'FEED' and opis = 'MOTH' then ilosc else 0 end) karmienie_mamy_ilosc, " +
                " sum(case when czynnosc = 'PUMP' then sesje else 0 end) odciaganie_szt, " +
                " sum(case when czynnosc = 'PUMP' then ilosc else 0 end) odciaganie_ilosc, " +
                " sum(case when czynnosc = 'SUPP' then 1 else 0 end) mrozonka_szt, " +
                " sum(case when czynnosc = 'SUPP' then ilosc else 0 end) mrozonka_ilosc, " +
                " sum(case when czynnosc = 'FEED' then ilosc else 0 end)/30 avg_karmienie, " +
                " sum(case when czynnosc = 'PUMP' then ilosc else 0 end)/30 avg_odciaganie, " +
                " sum(case when czynnosc = 'SUPP' then ilosc else 0 end)/30 avg_mrozonka " +
                " from " + TABLE_OBSERVATIONS + " " + where + " " +
                " group by substr(data_obs,4) " + having + " " + sort
                ,null);
        if(cursor.moveToFirst()) {
            do {
                String data_obs = cursor.getString(0);
                String data_int = cursor.getString(1);
                String karmienie_mm_szt = cursor.getString(2);
                String karmienie_mm_ilosc = cursor.getString(3);
                String karmienie_mamy_szt = cursor.getString(4);
                String karmienie_mamy_ilosc = cursor.getString(5);
                String odciaganie_szt = cursor.getString(6);
                String odciaganie_ilosc = cursor.getString(7);
                String mrozonka_szt = cursor.getString(8);
                String mrozonka_ilosc = cursor.getString(9);
                String avg_karmienie = cursor.getString(10);
                String avg_odciaganie = cursor.getString(11);
                String avg_mrozonka = cursor.getString(12);
                storeObservations.add(new DatabaseSummaryMonth(data_obs, data_int, karmienie_mm_szt,
                        karmienie_mm_ilosc, karmienie_mamy_szt, karmienie_mamy_ilosc, odciaganie_szt,
                        odciaganie_ilosc, mrozonka_szt, mrozonka_ilosc, avg_karmienie, avg_odciaganie,
                        avg_mrozonka));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeObservations;
    }

    /**
     * Counts rows whose czy_arch is '' and sums their ilosc, among the rows selected by the
     * caller's where clause, which must include its keyword. No czynnosc filter is applied here,
     * so that clause alone decides which activity types count. As an aggregate it yields one row,
     * wrapped with the two-argument DatabaseSummaryMonth constructor.
     */
    public ArrayList<DatabaseSummaryMonth> getExpired(String where) {
        SQLiteDatabase db=this.getReadableDatabase();
        ArrayList<DatabaseSummaryMonth> storeObservations = new ArrayList<>();
        Cursor cursor=db.rawQuery("select  " +
                " sum(case when czy_arch = '' then 1 else 0 end) mrozonka_szt, " +
                " sum(case when czy_arch = '' then ilosc else 0 end) mrozonka_ilosc " +
                " from " + TABLE_OBSERVATIONS + " " + where + " "
                ,null);
        if(cursor.moveToFirst()) {
            do {
                String mrozonka_szt = cursor.getString(0);
                String mrozonka_ilosc = cursor.getString(1);
                storeObservations.add(new DatabaseSummaryMonth(mrozonka_szt, mrozonka_ilosc));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeObservations;
    }

    /**
     * Updates only the archive-related columns, leaving date, time, quantities and description
     * untouched. The extra czynnosc = 'SUPP' condition makes the call change nothing when the id
     * belongs to any row that is not SUPP.
     */
    public void archiveObservations(Database db){
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(COLUMN_EXPRESSION_TYPE,db.getTyp_sciagania());
        values.put(COLUMN_ARCHIVE,db.getCzy_arch());
        values.put(COLUMN_ARCHIVE_DATE,db.getData_arch());
        values.put(COLUMN_MORE_INFO,db.getOpis());
        database.update(TABLE_OBSERVATIONS,values," czynnosc = 'SUPP' and " + COLUMN_ID + "\t= ?",new String[] {String.valueOf(db.getId_obs())});
    }

    // Selects all observations under caller-given column aliases; some columns are replaced by caller-given expressions
    public Cursor raw(String dateAlias, String timeAlias, String whatAlias, String whatExpression, String leftAlias, String rightAlias, String howLongAlias, String quantityAlias, String sessionsAlias, String breastPumpAlias, String breastPumpExpression, String expressionTypeAlias, String expressionTypeExpression, String archiveAlias, String archiveDateAlias, String descriptionAlias, String descriptionExpression, String moreInfoAlias) {
        // Output column order follows this string, not the table: quantity comes before duration.
        // Expressions and aliases are inserted unquoted, so an alias containing spaces or a
        // reserved word breaks the SQL, while an expression can be any SQL over the table's
        // columns, such as a CASE on czynnosc.
        String selectQuery="select " +
                "  " + COLUMN_DATE + " as " + dateAlias + ", " +
                    COLUMN_TIME + " as " + timeAlias + ", " +
                    whatExpression + " as " + whatAlias + ", " +
                    COLUMN_LEFT + " as " + leftAlias + ", " +
                    COLUMN_RIGHT + " as " + rightAlias + ", " +
                    COLUMN_QUANTITY + " as " + quantityAlias + ", " +
                    COLUMN_HOW_LONG + " as " + howLongAlias + ", " +
                    COLUMN_SESSIONS + " as " + sessionsAlias + ", " +
                    breastPumpExpression + " as " + breastPumpAlias + ", " +
                    expressionTypeExpression + " as " + expressionTypeAlias + ", " +
                    COLUMN_ARCHIVE + " as " + archiveAlias + ", " +
                    COLUMN_ARCHIVE_DATE + " as " + archiveDateAlias + ", " +
                    " " + descriptionExpression + "  as " + descriptionAlias + ", " +
                    COLUMN_MORE_INFO + " as " + moreInfoAlias + " " +
                "from " + TABLE_OBSERVATIONS + "";
        SQLiteDatabase db=this.getReadableDatabase();
        // The cursor is returned open and unread; the caller iterates it and must close it.
        Cursor cursor=db.rawQuery(selectQuery, null);
        return cursor;
    }

    /**
     * Returns every row with all columns in onCreate order, left open for the caller to iterate
     * and close.
     */
    public Cursor rawToImport() {
        String selectQuery="select *  from " + TABLE_OBSERVATIONS + "";
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(selectQuery, null);
        return cursor;
    }

}
