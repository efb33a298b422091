/*
 * Runs the delayed start of a fake call screen. Each start command cancels any pending fake_call
 * and posts a new one after the delay read from preferences. When it fires, fake_call reads the
 * chosen screen position and starts the matching activity in a new task. The screen on/off
 * receiver is registered in onCreate and unregistered in onDestroy, so it lives as long as the
 * service.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.CallNow;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.Call_Now_Huawei_Mate;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.Call_Now_xiaomi_miui_9;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.Call_now_Samsung_S5;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.FakeCall_Call_Now_Android_Oreo_Pie;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Broadcast_Reciever.FakeCall_Broadcast_Reciever_for_Screen_off;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.R;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Utils;

/**
 * Opens the call screen chosen in preferences once the delay stored by Schedule has passed, and
 * keeps the screen on/off receiver registered while it runs. Stopping it drops the pending call.
 */
public class MyService extends Service {

    /**
     * Created while the service is constructed on the main thread, so it posts to the main looper
     * and fake_call runs there.
     */
    public Handler handler = new Handler();
    public FakeCall_Broadcast_Reciever_for_Screen_off receiver;

    /**
     * The position is read when the runnable fires, not when it is posted, so a screen chosen
     * after scheduling still takes effect; with no stored position the default 1 opens the
     * Oreo/Pie screen.
     */
    public Runnable fake_call = new Runnable() {
        @Override
        public void run() {
            // The same position table as the receiver's; a value outside 1 to 12 starts nothing.
            switch (PreferenceManager.getDefaultSharedPreferences(MyService.this)
                    .getInt(getResources().getString(R.string.call_screen_position), 1)) {
                case 1:
                case 2:
                    // FLAG_ACTIVITY_NEW_TASK is needed because a service is not an activity
                    // context, and starting an activity from it without this flag throws.
                    Utils.startActivityWithFlags(MyService.this, FakeCall_Call_Now_Android_Oreo_Pie.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case 3:
                    Utils.startActivityWithFlags(MyService.this, Call_Now_Huawei_Mate.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                    Utils.startActivityWithFlags(MyService.this, CallNow.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case 9:
                    Utils.startActivityWithFlags(MyService.this, Call_now_Samsung_S5.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case 10:
                case 12:
                    Utils.startActivityWithFlags(MyService.this, Call_Now_xiaomi_miui_9.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen on/off broadcasts reach only a receiver registered at run time.
        receiver = new FakeCall_Broadcast_Reciever_for_Screen_off();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first means repeated starts reschedule rather than stack: starting twice leaves
        // one pending call, timed from the latest start.
        handler.removeCallbacks(fake_call);
        // The delay comes from the milliseconds key and falls back to Utils.millisecs; for
        // example, a stored 30000 opens the screen 30 seconds after this call.
        handler.postDelayed(fake_call, PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("milliseconds", Utils.millisecs));
        // With START_STICKY the system recreates a killed service and calls this method again with
        // a null intent; the intent is not used here, so the full delay is posted again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(fake_call);
        unregisterReceiver(receiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
