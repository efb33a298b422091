/*
 * Receives screen-off, screen-on and outgoing-call broadcasts and counts screen toggles so that a
 * quick run of them starts the fake incoming-call screen the user chose. An outgoing call only
 * sets a flag in the default shared preferences. Each screen event increments screen_event_count.
 * Once the count has reached three and Utils.fake_call_actvie is false, the next screen event sets
 * that flag and starts the activity mapped from the stored call_screen_position. A delayed
 * Runnable on a Handler clears the count a fixed time after the first event of a burst, and
 * handler_is_running stops a second reset from being queued while one is pending.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Broadcast_Reciever;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.CallNow;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.Call_Now_Huawei_Mate;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.Call_Now_xiaomi_miui_9;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.Call_now_Samsung_S5;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.FakeCall_Call_Now_Android_Oreo_Pie;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.R;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Utils;

import java.util.List;

/**
 * Its counter and timer flags are instance fields, so they only carry across broadcasts that reach
 * the same receiver instance.
 */
public class FakeCall_Broadcast_Reciever_for_Screen_off extends BroadcastReceiver {


    public SharedPreferences.Editor prefEditor;
    public List<ActivityManager.RunningServiceInfo> serviceInfos;
    public SharedPreferences sharedPreferences;
    /**
     * Delay in milliseconds from the first screen event of a burst until the counter is cleared.
     */
    public int RESET_TIME_OUT = 4000;
    public Handler handler;
    /**
     * True while a reset Runnable is queued, so later events in the same burst do not queue
     * another one or push the reset back.
     */
    public Boolean handler_is_running = false;
    /**
     * Number of screen on and off events seen since the last reset, compared against three to
     * decide when to start a fake call.
     */
    public int screen_event_count = 0;

    @Override

    public void onReceive(Context context, Intent intent) {

        // The default preferences hold both the call_is_active flag and the chosen call screen
        // position.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);


        // A new Handler bound to the current thread's looper is created on each broadcast, and the
        // reset below is posted to it.
        handler = new Handler();

        // commit writes synchronously, so the flag is on disk before onReceive returns.
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            prefEditor =sharedPreferences.edit();
            prefEditor.putBoolean("call_is_active", true);
            prefEditor.commit();
        }


        // After repeated screen off/on events, start the selected fake call screen
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

            // With screens alternating off and on, the count is at most two before the third
            // event, so this branch fires only when the count has reached three without an earlier
            // screen-on branch clearing it.
            if (Utils.fake_call_actvie == false && screen_event_count >= 3)
            {

                // The stored position picks the screen: 1 and 2 give the Oreo/Pie screen, 3 the
                // Huawei one, 4 to 8 and 11 CallNow, 9 the Samsung one, and 10 and 12 the Xiaomi
                // one. A missing key defaults to 1, and any other value starts nothing.
                switch ( sharedPreferences.getInt(context.getResources().getString(R.string.call_screen_position), 1)) {
                    case 1: {
                        // The shared flag is set before the launch so further screen events skip
                        // both launch branches while it stays true.
                        Utils.fake_call_actvie = true;
                        Utils.startActivityWithFlags(context, FakeCall_Call_Now_Android_Oreo_Pie.class,  Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                    case 2: {
                        Utils.fake_call_actvie = true;
                        Utils.startActivityWithFlags(context, FakeCall_Call_Now_Android_Oreo_Pie.class,  Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                    case 3: {
                        Utils.fake_call_actvie = true;
                        Utils.startActivityWithFlags(context, Call_Now_Huawei_Mate.class,   Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                    case 4: {
                        Utils.fake_call_actvie = true;
                        Utils.startActivityWithFlags(context, CallNow.class,   Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                    case 5: {
                        Utils.fake_call_actvie = true;
                        Utils.startActivityWithFlags(context, CallNow.class,  Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                    case 6: {
                        Utils.fake_call_actvie = true;
                        Utils.startActivityWithFlags(context, CallNow.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                    case 7: {
                        Utils.fake_call_actvie = true;
                        Utils.startActivityWithFlags(context, CallNow.class,   Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                    case 8: {
                        Utils.fake_call_actvie = true;
                        Utils.startActivityWithFlags(context, CallNow.class,   Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                    case 9: {
                        Utils.fake_call_actvie = true;
                        Utils.startActivityWithFlags(context, Call_now_Samsung_S5.class,  Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                    case 10: {
                        Utils.fake_call_actvie = true;
                        Utils.startActivityWithFlags(context, Call_Now_xiaomi_miui_9.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                    case 11: {
                        Utils.fake_call_actvie = true;

                        Utils.startActivityWithFlags(context, CallNow.class,  Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                    case 12: {
                        Utils.fake_call_actvie = true;
                        Utils.startActivityWithFlags(context, Call_Now_xiaomi_miui_9.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    }
                }

            }


            // Counts the event whether or not a call was started.
            screen_event_count++;
        }

        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

            // While a fake call is active, screen-on neither launches nor clears the count, so the
            // count keeps growing until the delayed reset.
            if (Utils.fake_call_actvie == false)
            {
                if (screen_event_count >= 3) {
                    // Clearing the count before launching, followed by the increment below, leaves
                    // it at one. For example, the events off, on, off, on take the count to 1, 2,
                    // 3, and the fourth event finds it at 3, starts the call and ends with the
                    // count at 1.
                    screen_event_count = 0;

                    switch ( sharedPreferences.getInt(context.getResources().getString(R.string.call_screen_position), 1)) {
                        case 1: {
                            Utils.fake_call_actvie = true;
                            Utils.startActivityWithFlags(context, FakeCall_Call_Now_Android_Oreo_Pie.class,  Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                        case 2: {
                            Utils.fake_call_actvie = true;
                            Utils.startActivityWithFlags(context, FakeCall_Call_Now_Android_Oreo_Pie.class,  Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                        case 3: {
                            Utils.fake_call_actvie = true;
                            Utils.startActivityWithFlags(context, Call_Now_Huawei_Mate.class,  Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                        case 4: {
                            Utils.fake_call_actvie = true;
                            Utils.startActivityWithFlags(context, CallNow.class,  Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                        case 5: {
                            Utils.fake_call_actvie = true;
                            Utils.startActivityWithFlags(context, CallNow.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                        case 6: {
                            Utils.fake_call_actvie = true;
                            Utils.startActivityWithFlags(context, CallNow.class,  Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                        case 7: {
                            Utils.fake_call_actvie = true;
                            Utils.startActivityWithFlags(context, CallNow.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                        case 8: {
                            Utils.fake_call_actvie = true;
                            Utils.startActivityWithFlags(context, CallNow.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                        case 9: {
                            Utils.fake_call_actvie = true;
                            Utils.startActivityWithFlags(context, Call_now_Samsung_S5.class,   Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                        case 10: {
                            Utils.fake_call_actvie = true;
                            Utils.startActivityWithFlags(context, Call_Now_xiaomi_miui_9.class,  Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                        case 11: {
                            Utils.fake_call_actvie = true;

                            Utils.startActivityWithFlags(context, CallNow.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                        case 12: {
                            Utils.fake_call_actvie = true;
                            Utils.startActivityWithFlags(context, Call_Now_xiaomi_miui_9.class,   Intent.FLAG_ACTIVITY_NEW_TASK );
                            break;
                        }
                    }

                }

            }

            // Runs after any reset above, so a screen-on that launched still counts as the first
            // event of the next burst.
            screen_event_count++;

        }



        // reset the screen event counter after a delay
        if (!handler_is_running)
        {
            // Only the first event of a burst schedules the reset, so every event in the burst
            // must fall within RESET_TIME_OUT of that first one to reach the launch threshold.
            handler_is_running = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clears the count and the pending marker together, so the next screen event
                    // starts a new burst and a new timer.
                    screen_event_count = 0;
                    handler_is_running = false;
                }
            }, RESET_TIME_OUT);
        }


    }

}
