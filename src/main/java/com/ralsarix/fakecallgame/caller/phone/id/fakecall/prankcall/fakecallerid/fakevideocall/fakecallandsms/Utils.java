package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms;

/**
 * Values shared between the schedule screen, the call screens, the schedule service and the
 * screen on/off receiver.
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
}
