/*
 * Drives each fake call screen end to end under Robolectric. Preferences describe the caller, four
 * screen-off broadcasts to the receiver start the chosen screen, and the test then answers or
 * rejects the call. It checks ringing, vibration, the wake lock, the chronometer, the logged row
 * and when the activity finishes. setUp pins down media, sensors and frame timing so durations
 * such as 5500 ms and 1600 ms hold exactly. Helpers read the screens' public player and wake lock
 * fields by reflection.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.*;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Broadcast_Reciever.FakeCall_Broadcast_Reciever_for_Screen_off;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Helper.DatabaseHelper;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Model.Note;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    private static final String RING = "file:///sdcard/ring.mp3";
    private Application app;
    private SharedPreferences prefs;
    private Sensor proximity;

    @Before
    public void setUp() {
        // Static flags in Utils are read by the receiver and the screens; resetting them keeps a
        // call left active by one test from affecting the next.
        Utils.fake_call_actvie = false;
        Utils.millisecs = 0;
        ShadowChoreographer.setPaused(true); // frames must not move the clock, so 1599 ms stays 1599 ms
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Playing the recording path throws IOException, so a screen that tries to use that file
        // gets a failure instead of sound.
        ShadowMediaPlayer.addException(DataSource.toDataSource(
                app.getExternalCacheDir().getAbsolutePath() + "/Fake Call/audiorecordtest.3gp"), new IOException());
        // The shadow player plays only sources it has media info for; this gives the ring file a
        // 30000 ms length so it can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(RING)),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // A proximity sensor with maximum range 5 is registered so the screens that listen for one
        // find it; answerAndEnd later sends it a reading of 0.
        shadowOf(proximity).setMaximumRange(5);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(proximity);
    }

    // Small steps let frames (layout, Glide sizing, Chronometer start) run as time passes.
    private static void idle(long ms) {
        // idle(250) runs steps of 100, 100 and 50 ms; idle(0) still runs once with a zero step,
        // which runs only the tasks already due.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, 100)));
            ms -= 100;
        } while (ms > 0);
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls) {
        FakeCall_Broadcast_Reciever_for_Screen_off receiver = new FakeCall_Broadcast_Reciever_for_Screen_off();
        // The broadcasts go straight to onReceive; after these four screen-off events the receiver
        // must have started cls, the class that the stored call_screen_position maps to.
        for (int k = 0; k < 4; k++) receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, started).setup();
        // Robolectric leaves the window GONE, which would keep the Chronometer from ticking.
        c.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        idle(0);
        return c;
    }

    private ActivityController<? extends Activity> ring(Class<? extends Activity> cls, int screen, int picture, int pictureRes) throws Exception {
        // commit writes synchronously, so the values are stored before the receiver and the screen
        // read them.
        prefs.edit().putString("name_of_contact", "Anna").putString("number_of_contact", "555-0101")
                .putInt("position", picture).putInt("call_screen_position", screen)
                .putBoolean("custom_ring_selected", true).putString("ringtone_path", RING).commit();
        ActivityController<? extends Activity> c = open(cls);
        Activity a = c.get();
        assertEquals("Anna", text(a, R.id.name_of_contact));
        assertEquals("555-0101", text(a, R.id.number_of_contact));
        ImageView img = a.findViewById(R.id.image_of_caller);
        // Call_now_Samsung_S5 loads the picture through Glide, which decodes off the main thread.
        // The loop therefore alternates main-looper idling with real sleeps for up to 100 rounds,
        // roughly four seconds, until the request completes.
        if (a instanceof Call_now_Samsung_S5) {
            Request r = new DrawableImageViewTarget(img).getRequest();
            for (int k = 0; k < 100 && !r.isComplete(); k++) {
                idle(20);
                Thread.sleep(20);
            }
            assertTrue(r.isComplete());
            // Glide's request description names its model, so matching model=<id>, shows which
            // resource id was requested.
            assertTrue(r.toString(), r.toString().contains("model=" + pictureRes + ","));
        } else {
            assertEquals(pictureRes, resId(img.getDrawable()));
        }
        assertTrue(player(a).isPlaying());
        assertTrue(vibrating(a));
        return c;
    }

    private static int resId(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MediaPlayer player(Activity a) throws Exception {
        // getField finds only public fields, so the screens must keep cutom_ringtone_player public
        // under this exact name.
        return (MediaPlayer) a.getClass().getField("cutom_ringtone_player").get(a);
    }

    private static PowerManager.WakeLock wakeLock(Activity a) throws Exception {
        return (PowerManager.WakeLock) a.getClass().getField("wakeLock").get(a);
    }

    private static boolean vibrating(Activity a) {
        return shadowOf(a.getSystemService(Vibrator.class)).isVibrating();
    }

    private static void touch(Activity a, int id, int action) {
        // The event is dispatched at (0, 0) straight to the view, so only the action matters;
        // answerAndEnd uses ACTION_UP for the S5 layouts and ACTION_MOVE on pick_call for the
        // others.
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private void assertLogged(String time, String picture) {
        List<Note> notes = new DatabaseHelper(app).getAllNotes();
        // Exactly one row is expected, so this also catches a call that is logged twice.
        assertEquals(1, notes.size());
        Note n = notes.get(0);
        assertEquals("Anna", n.getNote());
        assertEquals("555-0101", n.getNumber());
        assertEquals(time, n.getTime());
        assertEquals(picture, n.getPath());
    }

    private void answerAndEnd(Class<? extends Activity> cls, int screen, int picture, int pictureRes, String name) throws Exception {
        ActivityController<? extends Activity> c = ring(cls, screen, picture, pictureRes);
        Activity a = c.get();
        boolean s5 = a instanceof Call_now_Samsung_S5;
        if (s5) touch(a, R.id.pick_call_layout, MotionEvent.ACTION_UP);
        else touch(a, R.id.pick_call, MotionEvent.ACTION_MOVE);
        // Answering must stop both the ringing and the vibration before the call timer runs.
        assertFalse(player(a).isPlaying());
        assertFalse(vibrating(a));
        // held at the ear
        shadowOf(a.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(proximity, new float[]{0}).setTimestamp(1).build());
        // After the proximity reading of 0, the answered screen must hold its wake lock; it is
        // released only when the activity is destroyed below.
        assertTrue(wakeLock(a).isHeld());
        idle(5500);
        // 5500 ms of idling shows 00:05, because the chronometer counts whole seconds.
        assertEquals("00:05", text(a, R.id.chronometer));
        if (s5) touch(a, R.id.end_call_btn, MotionEvent.ACTION_UP);
        else a.findViewById(R.id.cancel_call_new).performClick();
        // The call is logged with the duration text and the name of the picture chosen by the
        // picture position that ring stored.
        assertLogged("00:05", name);
        // 1599 ms leaves the screen open and one more millisecond finishes it, which pins the
        // close delay after ending the call to exactly 1600 ms; this depends on the paused
        // Choreographer.
        idle(1599);
        assertFalse(a.isFinishing());
        idle(1);
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertFalse(wakeLock(a).isHeld());
    }

    private void reject(Class<? extends Activity> cls, int screen, int picture, int pictureRes, String name) throws Exception {
        Activity a = ring(cls, screen, picture, pictureRes).get();
        if (a instanceof Call_now_Samsung_S5) touch(a, R.id.cancel_call_layout, MotionEvent.ACTION_UP);
        else a.findViewById(R.id.cancel_call).performClick();
        // A rejected call logs 00:00 and then closes after the same 1600 ms delay.
        assertLogged("00:00", name);
        assertFalse(player(a).isPlaying());
        assertFalse(vibrating(a));
        idle(1600);
        assertTrue(a.isFinishing());
    }

    @Test
    public void callNowAnswerEnd() throws Exception {
        // Screen position 4 maps to CallNow, and picture position 0 is the police picture.
        answerAndEnd(CallNow.class, 4, 0, R.mipmap.police, "police");
    }

    @Test
    public void callNowReject() throws Exception {
        reject(CallNow.class, 11, 14, R.mipmap.tax_insurance, "tax_insurance");
    }

    @Test
    public void oreoPieAnswerEnd() throws Exception {
        answerAndEnd(FakeCall_Call_Now_Android_Oreo_Pie.class, 2, 1, R.mipmap.pizza, "pizza");
    }

    @Test
    public void huaweiAnswerEnd() throws Exception {
        answerAndEnd(Call_Now_Huawei_Mate.class, 3, 5, R.mipmap.dad, "dad");
    }

    @Test
    public void huaweiReject() throws Exception {
        reject(Call_Now_Huawei_Mate.class, 3, 13, R.mipmap.santa, "santa");
    }

    @Test
    public void xiaomiAnswerEnd() throws Exception {
        answerAndEnd(Call_Now_xiaomi_miui_9.class, 10, 12, R.mipmap.police, "police");
    }

    @Test
    public void xiaomiReject() throws Exception {
        reject(Call_Now_xiaomi_miui_9.class, 12, 9, R.mipmap.doctor, "doctor");
    }

    @Test
    public void s5AnswerEnd() throws Exception {
        answerAndEnd(Call_now_Samsung_S5.class, 9, 8, R.mipmap.boss, "boss");
    }

    @Test
    public void s5Reject() throws Exception {
        reject(Call_now_Samsung_S5.class, 9, 3, R.mipmap.mom, "mom");
    }

    @Test
    public void screenClosedWhileRingingStopsRinging() throws Exception {
        // Destroying a screen while it rings must release the ringing player, which leaves the
        // shadow in END, and must stop the vibrator; positions[k] holds the screen position that
        // opens screens[k].
        Class<?>[] screens = {CallNow.class, Call_Now_Huawei_Mate.class, Call_Now_xiaomi_miui_9.class, Call_now_Samsung_S5.class};
        int[] positions = {4, 3, 10, 9};
        for (int k = 0; k < screens.length; k++) {
            ActivityController<? extends Activity> c = ring(screens[k].asSubclass(Activity.class), positions[k], 2, R.mipmap.myfriend);
            MediaPlayer ringing = player(c.get());
            c.pause().stop().destroy();
            assertEquals(screens[k].getName(), ShadowMediaPlayer.State.END, shadowOf(ringing).getState());
            assertFalse(vibrating(c.get()));
        }
    }

    @Test
    public void oreoPieShowsStoredBackground() {
        ActivityController<FakeCall_Call_Now_Android_Oreo_Pie> c = open(FakeCall_Call_Now_Android_Oreo_Pie.class);
        // With no stored background the Oreo/Pie screen uses bgoreo_npie; once bg_pie is stored, a
        // newly opened screen uses it.
        assertEquals(R.mipmap.bgoreo_npie, resId(c.get().main_layout.getBackground()));
        c.destroy();
        prefs.edit().putInt("background_image_resource", R.mipmap.bg_pie).commit();
        c = open(FakeCall_Call_Now_Android_Oreo_Pie.class);
        assertEquals(R.mipmap.bg_pie, resId(c.get().main_layout.getBackground()));
    }

    @Test
    public void xiaomiShowsMiui10Thumbnail() {
        Robolectric.buildActivity(FakeCall_Call_Screen.class).setup().get()
                .findViewById(R.id.thumb_xiaomi_miui_10).performClick();
        // The thumbnail stores a position that opens Call_Now_xiaomi_miui_9, and that screen then
        // takes its background, mute icon and black text from the MIUI 10 values the thumbnail
        // stored.
        Call_Now_xiaomi_miui_9 a = open(Call_Now_xiaomi_miui_9.class).get();
        assertEquals(R.mipmap.bg_xiaomi_miui_10, resId(a.main_layout.getBackground()));
        assertEquals(R.mipmap.silent_active_xiaomi_miui_10, resId(a.mute.getDrawable()));
        assertEquals(Color.BLACK, a.name_of_contact.getCurrentTextColor());
    }
}
