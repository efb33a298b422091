/*
 * Tests the countdown service that opens a fake call screen, covering both the scheduled delay and
 * a shortcut of repeated screen-off broadcasts. Each test picks a delay on the Schedule screen.
 * That screen stops any running service and starts a new one, and the test drives the new one
 * manually. The paused main looper's clock is advanced to reach deadlines. The stored screen index
 * decides which call activity opens. Static Utils fields hold the delay and the active-call flag,
 * so they are reset before each test.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.*;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Service.MyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScheduleServiceTest {
    private Application app;
    private ShadowApplication sa;

    @Before
    public void setUp() {
        // Static fields survive from one test to the next, so the flag and delay are cleared here.
        Utils.fake_call_actvie = false;
        Utils.millisecs = 0;
        app = RuntimeEnvironment.getApplication();
        sa = shadowOf(app);
    }

    /**
     * Stores the chosen call screen index. Here 3 opens the Huawei screen and 9 opens the Samsung
     * S5 screen, and with none set the Oreo/Pie screen opens.
     */
    private void position(int p) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("call_screen_position", p).commit();
    }

    /**
     * The Schedule screen must finish, stop MyService and then start it. The started intent is
     * replayed into a service built by hand, because nothing runs started services automatically
     * here.
     */
    private ServiceController<MyService> choose(int id) {
        Schedule s = Robolectric.buildActivity(Schedule.class).setup().get();
        s.findViewById(id).performClick();
        assertTrue(s.isFinishing());
        assertEquals(MyService.class.getName(), sa.getNextStoppedService().getComponent().getClassName());
        Intent start = sa.getNextStartedService();
        assertEquals(MyService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Requires exactly one new start, and the NEW_TASK flag is needed when starting an activity
     * from a service context.
     */
    private void opened(Class<?> screen) {
        Intent i = sa.getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertNull(sa.getNextStartedActivity());
    }

    /**
     * Idling delivers the broadcast to receivers the service registered.
     */
    private void screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tenSecondsOpensChosenScreen() {
        position(3);
        choose(R.id.ten_sec);
        assertEquals(10000, Utils.millisecs);
        assertEquals(10000, PreferenceManager.getDefaultSharedPreferences(app).getInt("milliseconds", 0));
        // Discards starts made before the countdown, so only the timed launch is checked.
        sa.clearNextStartedActivities();
        // At 9,900 ms nothing has opened, and the last 100 ms reach the 10,000 ms deadline.
        idle(9900);
        assertNull(sa.getNextStartedActivity());
        idle(100);
        opened(Call_Now_Huawei_Mate.class);
    }

    @Test
    public void secondChoiceReplacesCountdown() {
        ServiceController<MyService> first = choose(R.id.thirty_sec);
        idle(5000);
        // Destroying the first service with 25 s left on its 30 s countdown must cancel it. The
        // extra 60 s idle below proves it never fires.
        first.destroy();
        choose(R.id.ten_sec);
        sa.clearNextStartedActivities();
        idle(9990);
        assertNull(sa.getNextStartedActivity());
        idle(10);
        opened(FakeCall_Call_Now_Android_Oreo_Pie.class);
        idle(60000);
        assertNull(sa.getNextStartedActivity());
    }

    @Test
    public void fourScreenOffsWithinFourSecondsOpenCall() {
        position(9);
        ServiceController<MyService> c = choose(R.id.thirty_min);
        sa.clearNextStartedActivities();
        // Screen-offs arrive at 0, 1, 2 and 4 s. Four within a 4 s span must not open a call.
        for (int i = 0; i < 3; i++) {
            screenOff();
            idle(1000);
        }
        idle(1000);
        screenOff();
        assertNull(sa.getNextStartedActivity());
        // Offs at 5, 6 and 7 s make 4–7 s, a 3 s span, which opens the call. opened() also proves
        // the 1–5 s and 2–6 s groups did not trigger.
        for (int i = 0; i < 3; i++) {
            idle(1000);
            screenOff();
        }
        assertTrue(Utils.fake_call_actvie);
        opened(Call_now_Samsung_S5.class);

        Utils.fake_call_actvie = false;
        idle(5000);
        // Once destroyed, the receiver no longer reacts. The 30-minute idle also passes the
        // scheduled deadline, proving the timer is gone.
        c.destroy();
        for (int i = 0; i < 4; i++) {
            screenOff();
        }
        assertNull(sa.getNextStartedActivity());
        assertFalse(Utils.fake_call_actvie);
        idle(1800000);
        assertNull(sa.getNextStartedActivity());
    }
}
