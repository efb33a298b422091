/*
 * Lists the notes stored through DatabaseHelper in a RecyclerView and lets the user delete one by
 * long-pressing its row, or delete all of them from the toolbar button or the options menu.
 * notesList is loaded from the database once in initilize_components. After that, every change is
 * applied to the database first and then mirrored into notesList by hand, followed by an adapter
 * notify call so the list redraws. Whether the empty-state view shows is decided by the database
 * count, not by the list, so each method that changes data calls toggleEmptyNotes afterwards.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Adapter.FakeCall_NotesAdapter;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Helper.DatabaseHelper;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Model.Note;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.R;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Utils_.MyDividerItemDecoration;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Utils_.RecyclerTouchListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FakeCall_Schedule_History_Act extends AppCompatActivity {
    /**
     * Built from notesList; rows change by editing that list and then calling one of the notify
     * methods on this adapter.
     */
    public FakeCall_NotesAdapter mAdapter;
    /**
     * Kept in the same order as the rows on screen, so a RecyclerView position is used directly as
     * an index into it.
     */
    public List<Note> notesList = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView noNotesView;
    /**
     * Last long-pressed row index.
     */
    public int myposition = 0;
    public FrameLayout frameLayout_2;
    /**
     * Created in initilize_components before the list is filled; every other method assumes it is
     * already set.
     */
    public DatabaseHelper db;
    public ImageView back_btn, delete_all_btn;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fakecallactivity_schedule__history_);
        // The banner ad is requested before the views are wired up, and its result does not affect
        // the rest of the screen.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        initilize_components();
    }

    private void initilize_components() {

        recyclerView = findViewById(R.id.recycler_view);
        noNotesView = findViewById(R.id.empty_notes_view);
        back_btn = findViewById(R.id.back_btn);
        delete_all_btn = findViewById(R.id.delete_all_btn);
        this.db = new DatabaseHelper(this);
        // This is the only full read from the database; later inserts, updates and deletes keep
        // the list in step themselves rather than reloading it.
        this.notesList.addAll(this.db.getAllNotes());
        this.mAdapter = new FakeCall_NotesAdapter(this, this.notesList);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 16));
        this.recyclerView.setAdapter(this.mAdapter);
        this.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, this.recyclerView, new RecyclerTouchListener.ClickListener() {
            public void onClick(View view, int position) {
            }

            // Only long-press does anything; the adapter position is used directly as a notesList
            // index.
            public void onLongClick(View view, final int position) {
                myposition = position;
                showActionsDialog(position);
            }
        }));


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        delete_all_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks the stored row count rather than notesList, so the confirmation dialog
                // only opens when the database has something to delete.
                if (db.getNotesCount() > 0) {
                    delete_all_record_Dialog();
                } else {
                    Toast.makeText(FakeCall_Schedule_History_Act.this, "No Records found !", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * shouldUpdate true means edit mode: title, button label and prefilled text come from note, and
     * saving updates row position instead of inserting.
     */
    private void showNoteDialog(final boolean shouldUpdate, final Note note, final int position) {
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.fakecallnote_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final EditText editText = dialogView.findViewById(R.id.note);
        ((TextView) dialogView.findViewById(R.id.dialog_title)).setText(!shouldUpdate ? getString(R.string.lbl_new_note_title) : getString(R.string.lbl_edit_note_title));
        if (shouldUpdate && note != null) {
            editText.setText(note.getNote());
        }
        // The positive listener is left empty on purpose: the real handler is attached to the
        // button after show(), which replaces the dialog's default click and keeps it open when
        // the input is empty.
        builder.setCancelable(false).setPositiveButton(shouldUpdate ? "update" : "save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns null before show(), so this must follow alertDialog.show().
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // TextUtils.isEmpty only rejects zero-length text, so a note of only spaces is
                // accepted.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(FakeCall_Schedule_History_Act.this, "Enter note!", Toast.LENGTH_SHORT).show();
                    return;
                }
                alertDialog.dismiss();
                // Needs both shouldUpdate and a non-null note to update; otherwise it falls through
                // to creating a new note.
                if (shouldUpdate && note != null) {
                    updateNote(editText.getText().toString(), position);
                } else {
                    createNote(editText.getText().toString(), "");
                }
            }
        });
    }

    /**
     * Driven by the database count so it matches storage even if the list is stale.
     */
    private void toggleEmptyNotes() {
        if (this.db.getNotesCount() > 0) {
            this.noNotesView.setVisibility(View.GONE);
        } else {
            this.noNotesView.setVisibility(View.VISIBLE);
        }
    }

    public void createNote(String text, String number) {
        // The two trailing fields are stored as empty strings. The row is then read back by its
        // returned id, so the list holds exactly what was stored; if the read returns null, the
        // list and the view are left unchanged.
        long id = this.db.insertNote(text, number, "", "");
        Note note = this.db.getNote(id);
        if (note != null) {
            // Index 0 puts the new note at the top of the list; notifyDataSetChanged redraws every
            // row, not just the inserted one.
            this.notesList.add(0, note);
            this.mAdapter.notifyDataSetChanged();
            toggleEmptyNotes();
        }
    }

    /**
     * The database row is deleted before the list update; an out-of-range position throws from get
     * before the try, so nothing is removed.
     */
    public void deleteNote(final int position) {
        this.db.deleteNote(this.notesList.get(position));
        try {
            this.notesList.remove(position);
            // notifyItemRemoved animates only that row and shifts the rows below it up, so their
            // positions drop by one for the next long-press; any exception here is swallowed.
            this.mAdapter.notifyItemRemoved(position);
            toggleEmptyNotes();
        } catch (Exception e) {

        }
    }

    public void delete_All_Records() {
        // deleteallNotes deletes every row and reads no note.
        this.db.deleteallNotes(null);
        try {
            // The list is cleared after the database, so toggleEmptyNotes sees a zero count and
            // shows the empty view.
            this.notesList.clear();
            toggleEmptyNotes();
            this.mAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    public void delete_all_record_Dialog() {
        // There is a single item, and tapping it deletes every record at once with no further
        // confirmation step.
        final CharSequence[] items = {"Delete All Records !"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete !");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                delete_All_Records();

                dialogInterface.dismiss();

            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs after the default back handling and closes the screen.
        finish();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting_shedule_history, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Follows the same count check and dialog as the delete-all button; other menu items go to
        // the superclass.
        if (item.getItemId() == R.id.delete_all_menu) {

            if (db.getNotesCount() > 0) {
                delete_all_record_Dialog();
            } else {
                Toast.makeText(this, "No Records found !", Toast.LENGTH_LONG).show();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on each resume, so the empty view matches the database when the user
        // returns to this screen.
        toggleEmptyNotes();
    }

    public void showActionsDialog(final int position) {
        final CharSequence[] items = {"Delete"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete Record !");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                // Uses the position captured at long-press time; if the list changed in between, a
                // different note or an out-of-range index may be hit.
                deleteNote(position);

            }
        });
        builder.show();
    }

    public void updateNote(String text, int position) {
        // Mutates the same Note object in the list, so the set call stores the object already
        // there; notifyItemChanged redraws that row.
        Note note = this.notesList.get(position);
        note.setNote(text);
        // The edited Note object itself is passed to the database update, so its id selects the
        // row that gets the new text.
        this.db.updateNote(note);
        this.notesList.set(position, note);
        this.mAdapter.notifyItemChanged(position);
        // An update never changes the row count, but the empty view is still re-checked here.
        toggleEmptyNotes();
    }
}
