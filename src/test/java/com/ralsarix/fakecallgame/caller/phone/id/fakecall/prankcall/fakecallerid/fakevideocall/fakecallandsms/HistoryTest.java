/*
 * Checks the call history screen against rows written straight into the database helper. It covers
 * newest-first order, formatted fields, the caller image load, deleting one entry by long press,
 * deleting everything, and the empty-history messages. Helpers read the stored notes, rebind every
 * adapter position to compare displayed names, pick the first item of the latest list dialog, and
 * synthesize a long press from raw touch events. The helper shares the test application's
 * database, and each test closes it afterwards.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.FakeCall_Schedule_History_Act;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Adapter.FakeCall_NotesAdapter;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Helper.DatabaseHelper;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Model.Note;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Opens the same database the activity reads, so notes inserted here appear on screen.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @After
    public void closeDb() {
        db.close();
    }

    private static FakeCall_Schedule_History_Act history() {
        return Robolectric.buildActivity(FakeCall_Schedule_History_Act.class).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> stored() {
        List<String> names = new ArrayList<>();
        for (Note n : db.getAllNotes()) {
            names.add(n.getNote());
        }
        return names;
    }

    /**
     * Binds each adapter position into a new holder to read its note text. It also checks that the
     * RecyclerView laid out exactly that many rows, so data and visible children agree.
     */
    private static List<String> shown(RecyclerView rv) {
        FakeCall_NotesAdapter adapter = (FakeCall_NotesAdapter) rv.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FakeCall_NotesAdapter.MyViewHolder row = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(row, i);
            names.add(text(row.itemView, R.id.note));
        }
        assertEquals(names.size(), rv.getChildCount());
        return names;
    }

    /**
     * Checks that the dialog's first entry is the expected label, clicks it, then advances the
     * clock a second so posted work runs.
     */
    private static void choose(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(item, list.getAdapter().getItem(0).toString());
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Touches the row centre, holds past the long-press timeout by advancing the looper a second,
     * then lifts, so the view's own long-click handling fires.
     */
    private static void longPress(RecyclerView rv, int position) {
        View row = rv.getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void listsLoggedCallsNewestFirst() throws Exception {
        // The Police note is back-dated by SQL so it sorts after Mom. Its stored "2019-03-07
        // 10:00:00" must show as "07-Mar-2019".
        long old = db.insertNote("Police", "100", "00:05", "police");
        db.getWritableDatabase().execSQL("UPDATE notes SET timestamp = ? WHERE id = ?",
                new Object[]{"2019-03-07 10:00:00", old});
        db.insertNote("Mom", "200", "00:10", "mom");
        FakeCall_Schedule_History_Act a = history();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, a.findViewById(R.id.empty_notes_view).getVisibility());
        assertEquals("Mom", text(rv.getChildAt(0), R.id.note));
        View row = rv.getChildAt(1);
        assertEquals("Police", text(row, R.id.note));
        assertEquals("100", text(row, R.id.contact_number_textview));
        assertEquals("00:05", text(row, R.id.call_time_txtview));
        assertEquals("07-Mar-2019", text(row, R.id.timestamp));
        ImageView image = row.findViewById(R.id.image_of_caller);
        // Glide keeps the active request in the view's tag under this key, which makes its model
        // observable.
        Request load = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Polls up to 100 times at 20 ms, about two seconds, idling the main looper so Glide's
        // background load can finish.
        for (int i = 0; i < 100 && !load.isComplete(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(load.isComplete());
        // The model must be the police mipmap, showing that the "police" image key chose that
        // resource.
        assertTrue(load.toString().contains("[model=" + R.mipmap.police + ","));
    }

    @Test
    public void longPressDeletesOneThenDeleteAllEmpties() {
        db.insertNote("A", "1", "00:01", "mom");
        db.insertNote("B", "2", "00:02", "dad");
        db.insertNote("C", "3", "00:03", "boss");
        FakeCall_Schedule_History_Act a = history();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // The list shows C, B, A newest first, so position 2 is A, and deleting it leaves C then
        // B.
        longPress(rv, 2);
        choose("Delete");
        assertEquals(List.of("C", "B"), stored());
        assertEquals(stored(), shown(rv));

        a.findViewById(R.id.delete_all_btn).performClick();
        choose("Delete All Records !");
        assertEquals(List.of(), stored());
        assertEquals(List.of(), shown(rv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_notes_view).getVisibility());
    }

    @Test
    public void emptyHistoryTellsNoRecords() {
        FakeCall_Schedule_History_Act a = history();
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_notes_view).getVisibility());
        a.findViewById(R.id.delete_all_btn).performClick();
        assertEquals("No Records found !", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the second assertion proves the menu item shows its own toast.
        ShadowToast.reset();
        a.onOptionsItemSelected(new RoboMenuItem(R.id.delete_all_menu));
        assertEquals("No Records found !", ShadowToast.getTextOfLatestToast());
    }
}
