/*
 * Stores logged calls in one SQLite table and turns rows back into Note objects. Callers add rows
 * with insertNote, read them through getNote or getAllNotes, and change or remove rows by the id a
 * Note carries. Every read goes through readNote, so the mapping from columns to fields lives in
 * one place. Each method opens the database through SQLiteOpenHelper, so the first call creates
 * the table via onCreate.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Model.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * The call log: one row a logged call.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this version runs onUpgrade, which drops the table, so every logged call is lost on
     * upgrade.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "notes_db";

    private static final String TABLE_NAME = "notes";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NOTE = "note";
    private static final String COLUMN_NUMBER = "number";
    private static final String COLUMN_TIME = "time";
    private static final String COLUMN_PATH = "path";
    private static final String COLUMN_TIMESTAMP = "timestamp";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite fills the timestamp column with CURRENT_TIMESTAMP, in UTC as yyyy-MM-dd HH:mm:ss,
        // which is why insertNote never sets it.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_NOTE + " TEXT,"
                + COLUMN_NUMBER + " TEXT,"
                + COLUMN_TIME + " TEXT,"
                + COLUMN_PATH + " TEXT,"
                + COLUMN_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public long insertNote(String note, String number, String time, String path) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTE, note);
        values.put(COLUMN_NUMBER, number);
        values.put(COLUMN_TIME, time);
        values.put(COLUMN_PATH, path);
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /**
     * Returns null when no row has this id.
     */
    public Note getNote(long id) {
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, null, COLUMN_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        // moveToFirst is false on an empty result, which gives null; id is the primary key, so at
        // most one row matches.
        Note note = cursor.moveToFirst() ? readNote(cursor) : null;
        cursor.close();
        return note;
    }

    /**
     * All rows, newest first.
     */
    public List<Note> getAllNotes() {
        List<Note> notes = new ArrayList<>();
        // CURRENT_TIMESTAMP has one-second resolution, so two calls logged in the same second tie
        // on timestamp; the descending id then puts the later insert first.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, null, null, null, null, null,
                COLUMN_TIMESTAMP + " DESC, " + COLUMN_ID + " DESC");
        while (cursor.moveToNext()) {
            notes.add(readNote(cursor));
        }
        cursor.close();
        return notes;
    }

    public int getNotesCount() {
        // queryNumEntries returns a long, and the cast keeps only its int value.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_NAME);
    }

    public int updateNote(Note note) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTE, note.getNote());
        // Only the note text is written; number, time and path keep their stored values. Returns
        // the number of rows changed, which is 0 when no row has the note's id.
        return getWritableDatabase().update(TABLE_NAME, values, COLUMN_ID + "=?",
                new String[]{String.valueOf(note.getId())});
    }

    public void deleteNote(Note note) {
        getWritableDatabase().delete(TABLE_NAME, COLUMN_ID + "=?", new String[]{String.valueOf(note.getId())});
    }

    /**
     * Deletes every row; the note passed in is not read.
     */
    public void deleteallNotes(Note note) {
        getWritableDatabase().delete(TABLE_NAME, null, null);
    }

    /**
     * Expects a cursor over all columns, as the null projections above give; getColumnIndexOrThrow
     * throws IllegalArgumentException if a column is missing.
     */
    private Note readNote(Cursor cursor) {
        return new Note(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTE)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NUMBER)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TIME)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP)));
    }
}
