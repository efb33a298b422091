package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Values shared between the schedule screen, the call screens, the schedule service and the
 * screen on/off receiver, and small helpers that they use.
 */
public class Utils {

    /**
     * Last chosen schedule delay in milliseconds; MyService falls back to it when no delay is
     * stored in preferences.
     */
    public static int millisecs;

    /**
     * Picture name or file path of the most recently logged call.
     */
    public static String path;

    /**
     * True while a fake call screen is showing, so the receiver does not open a second one.
     */
    public static boolean fake_call_actvie = false;

    /**
     * Preference writers whose key is the value of a string resource.
     */
    public static void savePreferenceString(Context context, int key, SharedPreferences.Editor editor, String value) {
        // The stored key is the text of the string resource, so changing that text orphans values
        // already saved. apply writes to disk later, but readers in this process see the value at
        // once.
        editor.putString(context.getResources().getString(key), value).apply();
    }

    public static void savePreferenceInt(Context context, int key, SharedPreferences.Editor editor, int value) {
        editor.putInt(context.getResources().getString(key), value).apply();
    }

    public static void startActivityWithFlags(Context context, Class<?> activity, int flags) {
        Intent intent = new Intent(context, activity);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(flags);
        context.startActivity(intent);
    }
}
