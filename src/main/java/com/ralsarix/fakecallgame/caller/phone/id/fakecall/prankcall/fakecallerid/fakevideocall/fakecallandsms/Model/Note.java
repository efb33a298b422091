package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Model;

/**
 * One logged call: note is the caller's name, time the call's duration text, path the caller's
 * picture name or file path, timestamp the time it was logged (yyyy-MM-dd HH:mm:ss).
 */
public class Note {

    /**
     * The row id assigned by DatabaseHelper.
     */
    private int id;
    private String note;
    private String number;
    private String time;
    private String path;
    private String timestamp;

    /**
     * The arguments follow the column order that DatabaseHelper.readNote uses. Only note can
     * change later, and it is the only field updateNote writes back.
     */
    public Note(int id, String note, String number, String time, String path, String timestamp) {
        this.id = id;
        this.note = note;
        this.number = number;
        this.time = time;
        this.path = path;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
