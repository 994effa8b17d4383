/*
 * Runs the record screens (feeding, pumping, medical and freezer stash) under Robolectric against
 * a real SqliteDatabase, checking what their add, edit, delete, archive, sort and filter dialogs
 * store and show. Most actions end with the screen finishing and starting a fresh instance of
 * itself. next() builds that instance from the recorded intent, so later steps act on the reloaded
 * list. Stored rows are read back with col(), and the dialog helpers always act on the latest
 * dialog shown.
 */
package com.dorrotix.pumpmommypump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Function;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * The positive button, used here both for saving and for confirming a delete.
     */
    private static final int SAVE = Dialog.BUTTON_POSITIVE;
    private final android.content.Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The same storage helper the screens use, opened on the test application context, so rows
     * added here are what the screens list.
     */
    private final SqliteDatabase db = new SqliteDatabase(ctx);

    @Before
    public void noMainActivity() {
        // No live MainActivity: the adapters' reload restarts the screen, as when MainActivity is stopped.
        MainActivity.fragmentManager = null;
    }

    @After
    public void close() { db.close(); }

    private SharedPreferences prefs() { return PreferenceManager.getDefaultSharedPreferences(ctx); }
    private void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    private String str(int id) { return ctx.getString(id); }
    private String text(View v) { return ((TextView) v).getText().toString(); }

    private <T extends Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }
    private <T extends Activity> T start(Class<T> c) { return start(c, new Intent(ctx, c)); }

    /** Starts the screen that {@code a} started, which must be of its own class. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(T a) {
        // The intent the old screen started; the assert fails if it started some other screen.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(a.getClass().getName(), i.getComponent().getClassName());
        // The unchecked cast holds because the assert above has checked the target class.
        return start((Class<T>) a.getClass(), i);
    }
    private void tap(Activity a, int id) { a.findViewById(id).performClick(); idle(); }

    private Dialog dialog() { return ShadowDialog.getLatestDialog(); }
    /**
     * The screens show both platform and appcompat AlertDialogs, so the button is looked up on
     * whichever type was shown.
     */
    private void press(int which) {
        Dialog d = dialog();
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
        idle();
    }
    /**
     * type, pick and click all act on views inside the latest dialog, so they only work once that
     * dialog is open.
     */
    private void type(int id, String s) { ((EditText) dialog().findViewById(id)).setText(s); }
    private void pick(int id, int pos) { ((Spinner) dialog().findViewById(id)).setSelection(pos); idle(); }
    private void click(int id) { dialog().findViewById(id).performClick(); }

    private RecyclerView list(Activity a) { return a.findViewById(R.id.list_view); }
    private View row(Activity a, int row, int id) {
        // Needs the row's holder to be laid out; a row off screen has no holder here, so only
        // visible rows can be tapped this way.
        return list(a).findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }
    private void tapRow(Activity a, int row, int icon) { row(a, row, icon).performClick(); idle(); }
    /** Binds the holder of row {@code from} to row {@code to}, as a scrolled list does, and returns its view. */
    @SuppressWarnings("unchecked")
    private View rebind(Activity a, int from, int to) {
        // The raw adapter cast lets a holder from one position be bound to another, so text left
        // over from the earlier row shows up as a failed assert.
        RecyclerView.ViewHolder h = list(a).findViewHolderForAdapterPosition(from);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list(a).getAdapter()).bindViewHolder(h, to);
        return h.itemView;
    }
    private String date(Activity a, int row) { return text(row(a, row, R.id.view_data_obs)); }

    /** One column of the stored rows of a type, in insertion order, joined by ";". */
    private String col(String czynnosc, Function<Database, String> f) {
        // The where clause is built by concatenating czynnosc, and ordering by id_obs gives
        // insertion order. Empty values still take a slot, and no rows at all yields "", as the
        // delete test expects.
        return db.listDatabase(" where czynnosc = '" + czynnosc + "'", " order by id_obs").stream()
                .map(f).collect(Collectors.joining(";"));
    }
    /**
     * Joins with single spaces, so an empty last field leaves a trailing space, as in "120.5 MOTH
     * ".
     */
    private static String j(String... parts) { return String.join(" ", parts); }
    private void put(String czynnosc, String date, String ilosc, String arch, String opis) {
        // Sets the date, record type, amount, archive flag and opis; the time is 08:00 and every
        // other column is empty.
        db.addObservations(new Database(date, "08:00", czynnosc, "", "", "", ilosc, "", "", "", arch, "", opis, ""));
    }
    private void putPump() {
        // A pumping row: left side L, amount 100 in 1 session, pump 1-EL, type PP, long note
        // "old".
        db.addObservations(new Database("05/05/2024", "07:00", "PUMP", "L", "", "", "100", "1", "1-EL", "PP", "", "", "", "old"));
    }

    /** Opens the add dialog, fills it, saves, and returns the restarted screen. */
    private <T extends Activity> T add(Class<T> c, Runnable fill) {
        T a = start(c);
        tap(a, R.id.btn_add_new);
        fill.run();
        press(SAVE);
        // A successful save finishes the screen, and next() then checks that it restarted itself.
        assertTrue(a.isFinishing());
        return next(a);
    }

    @Test
    public void addDialogsStoreTheirCodesAndTheScreenRestartsShowingTheRow() {
        // An empty table hides the list and shows the dialog_brak_danych toast.
        assertEquals(View.GONE, list(start(AddNewFeedActivity.class)).getVisibility());
        assertEquals(str(R.string.dialog_brak_danych), ShadowToast.getTextOfLatestToast());

        // The comma in "120,5" is stored as a dot, with opis MOTH and an empty type by default.
        add(AddNewFeedActivity.class, () -> type(R.id.enter_feeding_ilosc, "120,5"));
        AddNewFeedActivity feed = add(AddNewFeedActivity.class, () -> {
            type(R.id.enter_feeding_ilosc, "60");
            // The two toggles switch the stored codes to FORM and FREZ.
            click(R.id.feeding_btn_mamy);
            click(R.id.feeding_czy_mrozonka);
        });
        assertEquals("120.5 MOTH ;60 FORM FREZ", col("FEED", d -> j(d.getIlosc(), d.getOpis(), d.getTyp_sciagania())));
        assertTrue(list(feed).getAdapter() instanceof AdapterDatabaseViewNew);
        assertEquals(2, list(feed).getAdapter().getItemCount());

        for (int i = 0; i < 3; i++) {
            final int p = i;
            // p = 0, 1, 2 gives left only, right only, then both sides. The same spinner positions
            // pick 2-EL/STD, 1-EL/PP and 1-MAN/7-5-3, as the expected string shows.
            add(AddNewMilkActivity.class, () -> {
                type(R.id.enter_pump_ilosc, "80");
                type(R.id.enter_pump_sessions, "2");
                if (p != 1) click(R.id.pump_left);
                if (p != 0) click(R.id.pump_right);
                pick(R.id.breast_pump_type, p);
                pick(R.id.pumping_type, p);
            });
        }
        assertEquals("L/ 2-EL STD 80x2;/P 1-EL PP 80x2;L/P 1-MAN 7-5-3 80x2", col("PUMP",
                d -> j(d.getLewaP() + "/" + d.getPrawaP(), d.getLaktator(), d.getTyp_sciagania(), d.getIlosc() + "x" + d.getSesje())));

        for (int i = 0; i < 5; i++) {
            final int p = i;
            // Spinner positions 0 to 4 store PHAR, ILL, CLOG, MAST and PER in turn.
            add(AddNewMedical.class, () -> pick(R.id.med_spinner, p));
        }
        assertEquals("PHAR;ILL;CLOG;MAST;PER", col("MED", Database::getOpis));

        AddNewStorageActivity stash = add(AddNewStorageActivity.class, () -> {
            type(R.id.txt_enter_storage_ilosc, "150");
            type(R.id.txt_enter_storage_notatka, "bag 1");
        });
        // The stash row gets today's date, amount 150, the note in opis_dlugi and an empty archive
        // flag, which gives the trailing space.
        assertEquals(DateTimeFunctions.currentDate() + " 150 bag 1 ", col("SUPP", d -> j(d.getData_obs(), d.getIlosc(), d.getOpis_dlugi(), d.getCzy_arch())));
        assertEquals(1, list(stash).getAdapter().getItemCount());
    }

    @Test
    public void addWithEmptyAmountToastsErrorAndStoresNothing() {
        // Each screen with an amount field rejects an empty one: the error toast shows, the screen
        // stays open and no row reaches the table.
        for (Class<?> c : new Class<?>[] {AddNewFeedActivity.class, AddNewMilkActivity.class, AddNewStorageActivity.class}) {
            Activity a = start(c.asSubclass(Activity.class));
            tap(a, R.id.btn_add_new);
            press(SAVE);
            assertEquals(str(R.string.dialog_blad), ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
        }
        assertEquals(0, db.listDatabase("", "").size());
    }

    @Test
    public void sortSpinnerOrdersByDateKeepsTheChoiceAndIleObsCapsTheList() {
        // displayType_1 selects the classic AdapterDatabaseView, and ile_obs = 2 caps the list at
        // two rows.
        prefs().edit().putString("uklad", str(R.string.displayType_1)).putString("ile_obs", "2").commit();
        put("FEED", "20/12/2023", "10", "", "MOTH");
        put("FEED", "15/01/2024", "20", "", "MOTH");
        put("FEED", "01/02/2023", "30", "", "FORM");

        AddNewFeedActivity a = start(AddNewFeedActivity.class);
        assertTrue(list(a).getAdapter() instanceof AdapterDatabaseView);
        assertEquals(2, list(a).getAdapter().getItemCount());
        // The default order is newest first, so 01/02/2023 falls past the two-row cap.
        assertEquals("15/01/2024 20/12/2023", date(a, 0) + " " + date(a, 1));

        ((Spinner) a.findViewById(R.id.add_sortowanie)).setSelection(1);
        idle();
        // Position 1 sorts oldest first: 01/02/2023, then 20/12/2023.
        assertEquals("01/02/2023 20/12/2023", date(a, 0) + " " + date(a, 1));
        assertEquals(1, prefs().getInt("sel_sort_feed", 0));

        // A fresh screen reads sel_sort_feed back and keeps the oldest-first order.
        assertEquals("01/02/2023", date(start(AddNewFeedActivity.class), 0));
    }

    @Test
    public void rowIconsEditAndDeleteTheRecord() {
        putPump();
        AddNewMilkActivity a = start(AddNewMilkActivity.class);
        // The edit sets the amount to 90, adds the right side and a new note, while the date, pump
        // and type stay as they were.
        tapRow(a, 0, R.id.view_edit_observation);
        type(R.id.enter_pump_ilosc, "90");
        click(R.id.pump_right);
        type(R.id.txt_enter_pump_notatka, "new");
        press(SAVE);
        assertEquals(str(R.string.dialog_zapisz_opis), ShadowToast.getTextOfLatestToast());
        assertEquals("05/05/2024 L P 90 1-EL PP new", col("PUMP", d -> j(d.getData_obs(), d.getLewaP(), d.getPrawaP(),
                d.getIlosc(), d.getLaktator(), d.getTyp_sciagania(), d.getOpis_dlugi())));
        assertTrue(a.isFinishing());

        a = next(a);
        // The delete icon's dialog is confirmed with the positive button; no pumping rows remain
        // afterwards, and the restarted list is hidden.
        tapRow(a, 0, R.id.view_delete_observation);
        press(SAVE);
        assertEquals("", col("PUMP", Database::getIlosc));
        assertEquals(View.GONE, list(next(a)).getVisibility());
    }

    @Test
    public void stashBagIsMarkedUsedWithItsDonorThenActiveAgain() {
        // With dawcaCheck true, the archive dialog shows archBank.
        prefs().edit().putBoolean("dawcaCheck", true).commit();
        put("SUPP", "01/03/2024", "120", "", "");
        AddNewStorageActivity a = start(AddNewStorageActivity.class);
        tapRow(a, 0, R.id.view_archive_observation);
        assertEquals(str(R.string.pump_mr_zuzyta), text(dialog().findViewById(R.id.archive_title)));
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.archBank).getVisibility());
        click(R.id.archBank);
        click(R.id.archOther);
        press(SAVE);
        // Marking the bag used stores T as the archive flag, M as the type after archBank then
        // archOther are clicked, and today as the archive date.
        assertEquals("T M " + DateTimeFunctions.currentDate(), col("SUPP", d -> j(d.getCzy_arch(), d.getTyp_sciagania(), d.getData_arch())));

        a = next(a);
        tapRow(a, 0, R.id.view_archive_observation);
        assertEquals(str(R.string.pump_mr_aktywna), text(dialog().findViewById(R.id.archive_title)));
        press(SAVE);
        // Making the bag active again clears all three fields, so the joined result is just two
        // spaces.
        assertEquals("  ", col("SUPP", d -> j(d.getCzy_arch(), d.getTyp_sciagania(), d.getData_arch())));
    }

    @Test
    public void stashMonthFilterNarrowsTheListAndResetShowsAll() {
        put("SUPP", "10/03/2021", "100", "", "");
        put("SUPP", "10/04/2021", "100", "", "");
        AddNewStorageActivity a = start(AddNewStorageActivity.class);
        // Without a filter, the button reads all_obs and both bags are listed.
        assertEquals(str(R.string.all_obs), text(a.findViewById(R.id.btn_filter)));
        assertEquals(2, list(a).getAdapter().getItemCount());

        tap(a, R.id.btn_filter);
        type(R.id.month_picker, "3");
        type(R.id.year_picker, "2021");
        press(SAVE);
        a = next(a);
        // The month is stored as "03" and the button shows month/year, with only the March bag
        // left.
        assertEquals("03/2021", text(a.findViewById(R.id.btn_filter)));
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals("10/03/2021", date(a, 0));

        tap(a, R.id.btn_filter);
        type(R.id.month_picker, "");
        press(SAVE);   // an emptied month saves nothing and keeps this screen
        assertEquals("03", prefs().getString("month_filter", ""));
        assertFalse(a.isFinishing());

        tap(a, R.id.btn_filter);
        press(SAVE);   // saved again as refilled, the month stays "03"
        a = next(a);
        assertEquals("03/2021", text(a.findViewById(R.id.btn_filter)));

        tap(a, R.id.btn_filter);
        // Negative resets the filter, and the restarted screen lists both bags again.
        press(Dialog.BUTTON_NEGATIVE);
        assertEquals(2, list(next(a)).getAdapter().getItemCount());
    }

    @Test
    public void expiryCheckCountsActiveBagsOldEnough() {
        prefs().edit().putString("czas_mrozonek", "3").commit();   // (3 - 1) * 30 = 60 days
        put("SUPP", DateTimeFunctions.newDate(60), "100", "", "");
        put("SUPP", DateTimeFunctions.newDate(200), "50", "", "");
        put("SUPP", DateTimeFunctions.newDate(59), "70", "", "");
        put("SUPP", DateTimeFunctions.newDate(200), "30", "T", "");
        AddNewStorageActivity a = start(AddNewStorageActivity.class);
        // Before any check, the count shows the placeholder x.
        assertEquals("x " + str(R.string.sztuki), text(a.ile_szt));

        tap(a, R.id.btn_waznosc);
        String shown = "2 " + str(R.string.sztuki) + " 150 ml";
        // Counted are the 60-day and 200-day active bags, 100 + 50 = 150 ml. The 59-day bag is too
        // young, and the 30 ml bag is marked T.
        assertEquals(shown, text(a.ile_szt) + " " + text(a.ile_ml));
        assertTrue(a.isFinishing());
        AddNewStorageActivity again = next(a);
        // The restarted screen shows the same result, so it carries over the restart.
        assertEquals(shown, text(again.ile_szt) + " " + text(again.ile_ml));

        prefs().edit().putString("czas_mrozonek", "12").commit();   // 330 days: no bag is old enough
        tap(again, R.id.btn_waznosc);
        assertEquals("0 " + str(R.string.sztuki) + " 0 ml", text(again.ile_szt) + " " + text(again.ile_ml));
    }

    @Test
    public void mend1EditingAFormulaFeedingWithoutTheToggleKeepsFormInBothAdapters() {
        // A formula feeding is edited under each layout: the toggle must open checked and the
        // saved row must keep FORM. The layout name serves as the assert message.
        put("FEED", "05/05/2024", "60", "", "FORM");
        int[] layouts = {R.string.displayType_0, R.string.displayType_1};
        for (int i = 0; i < 2; i++) {
            prefs().edit().putString("uklad", str(layouts[i])).commit();
            tapRow(start(AddNewFeedActivity.class), 0, R.id.view_edit_observation);
            assertTrue(((ToggleButton) dialog().findViewById(R.id.feeding_btn_mamy)).isChecked());
            type(R.id.enter_feeding_ilosc, "7" + i);
            press(SAVE);
            assertEquals(str(layouts[i]), "7" + i + " FORM", col("FEED", d -> j(d.getIlosc(), d.getOpis())));
        }
    }

    @Test
    public void mend2EditRejectedForAnEmptyAmountDoesNotToastSaved() {
        put("FEED", "05/05/2024", "60", "", "MOTH");
        tapRow(start(AddNewFeedActivity.class), 0, R.id.view_edit_observation);   // modern adapter, feeding
        type(R.id.enter_feeding_ilosc, "");
        press(SAVE);
        assertEquals(str(R.string.dialog_blad), ShadowToast.getTextOfLatestToast());
        // The empty amount is rejected with dialog_blad rather than the saved toast, and the
        // stored amount is unchanged.
        assertEquals("60", col("FEED", Database::getIlosc));

        prefs().edit().putString("uklad", str(R.string.displayType_1)).commit();
        putPump();
        tapRow(start(AddNewMilkActivity.class), 0, R.id.view_edit_observation);   // classic adapter, pumping
        type(R.id.enter_pump_ilosc, "");
        press(SAVE);
        assertEquals(str(R.string.dialog_blad), ShadowToast.getTextOfLatestToast());
        assertEquals("100", col("PUMP", Database::getIlosc));
    }

    @Test
    public void mend3UsedDialogNoteIsStoredInOpisDlugiAndShownWhenReopened() {
        prefs().edit().putString("uklad", str(R.string.displayType_1)).commit();
        put("SUPP", "01/03/2024", "120", "", "");
        AddNewStorageActivity a = start(AddNewStorageActivity.class);
        tapRow(a, 0, R.id.view_archive_observation);
        type(R.id.txt_enter_pharmacy_notatka, "thawed for night");
        press(SAVE);
        // czy_arch, opis_dlugi and opis are joined by |: the note lands in opis_dlugi while opis
        // stays empty.
        assertEquals("T|thawed for night|", col("SUPP", d -> String.join("|", d.getCzy_arch(), d.getOpis_dlugi(), d.getOpis())));

        tapRow(next(a), 0, R.id.view_archive_observation);
        assertEquals("thawed for night", text(dialog().findViewById(R.id.txt_enter_pharmacy_notatka)));
    }

    @Test
    public void aHolderReboundToAnotherRowKeepsNoTextOfAUsedBagOrFrozenFeeding() {
        // A used bag with type B, archive flag T, archived on 02/03/2024.
        db.addObservations(new Database("01/03/2024", "08:00", "SUPP", "", "", "", "120", "", "", "B", "T", "02/03/2024", "", ""));
        put("SUPP", "03/03/2024", "90", "", "");   // active bags are listed before used ones
        // Position 1 holds the used bag. Its holder is rebound to the active bag at 0, whose donor
        // text must be blank.
        View row = rebind(start(AddNewStorageActivity.class), 1, 0);   // modern adapter
        assertEquals("", text(row.findViewById(R.id.view_storage_dawca)));

        prefs().edit().putString("uklad", str(R.string.displayType_1)).commit();
        row = rebind(start(AddNewStorageActivity.class), 1, 0);   // classic adapter
        assertEquals("", text(row.findViewById(R.id.view_metoda)));

        // A frozen feeding (FREZ) dated 06/05/2024, which puts it first in the list.
        db.addObservations(new Database("06/05/2024", "08:00", "FEED", "", "", "", "50", "", "", "FREZ", "", "", "MOTH", ""));
        put("FEED", "05/05/2024", "60", "", "MOTH");   // newest first
        // The frozen row's holder, rebound to the plain row, must show no method text.
        row = rebind(start(AddNewFeedActivity.class), 0, 1);
        assertEquals("", text(row.findViewById(R.id.view_metoda)));
    }
}
