/*
 * Checks the call-screen chooser. Clicking a thumbnail must store its position and style values in
 * the default preferences and leave exactly one tick showing. A freshly opened chooser must
 * restore the tick from the stored position.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.FakeCall_Call_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallScreenChooserTest {
    /**
     * Index k holds the tick for position k + 1, so tick_eight is TICKS[7].
     */
    private static final int[] TICKS = {R.id.tick_one, R.id.tick_two, R.id.tick_three, R.id.tick_four,
            R.id.tick_five, R.id.tick_six, R.id.tick_seven, R.id.tick_eight, R.id.tick_nine, R.id.tick_ten,
            R.id.tick_eleven, R.id.tick_twelve};

    @Before
    public void setUp() {
        // Utils keeps static state that the screens read; resetting it makes each test start from
        // the same values.
        Utils.fake_call_actvie = false;
        Utils.millisecs = 0;
    }

    private static void assertOnlyTick(Activity a, int position) {
        for (int k = 0; k < TICKS.length; k++) {
            // For position 8, only tick_eight must be VISIBLE and the other eleven GONE; the
            // message names the failing tick by its position.
            assertEquals("tick " + (k + 1), k + 1 == position ? View.VISIBLE : View.GONE,
                    a.findViewById(TICKS[k]).getVisibility());
        }
    }

    private static void assertColours(SharedPreferences p, String start, String mid, String end) {
        assertEquals(start, p.getString("start_color_pref", null));
        assertEquals(mid, p.getString("mid_color_pref", null));
        assertEquals(end, p.getString("end_color", null));
    }

    @Test
    public void thumbnailStoresStyleAndKeepsOneTick() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.call_screen).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The chooser is opened with the intent that the home button started, and with nothing
        // stored it ticks position 1.
        Activity a = Robolectric.buildActivity(FakeCall_Call_Screen.class, intent).setup().get();
        assertOnlyTick(a, 1);
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

        a.findViewById(R.id.thumb_samsung_s10).performClick();
        assertEquals(8, p.getInt("call_screen_position", 0));
        assertColours(p, "#ff8421", "#ff9b51", "#bb5707");
        assertEquals(R.mipmap.pick_call, p.getInt("pick_call_imageview_pref", 0));
        assertEquals(R.mipmap.mute_s10, p.getInt("mute_active_pref", 0));
        assertOnlyTick(a, 8);

        a.findViewById(R.id.thumb_android_p9).performClick();
        assertEquals(2, p.getInt("call_screen_position", 0));
        assertColours(p, "#5fb76f", "#2c986a", "#9ec85e");
        // This is the key that FakeCall_Call_Now_Android_Oreo_Pie reads for its background.
        assertEquals(R.mipmap.bg_pie, p.getInt("background_image_resource", 0));
        assertOnlyTick(a, 2);

        a.findViewById(R.id.thumb_xiaomi_miui_9).performClick();
        assertEquals(10, p.getInt("call_screen_position", 0));
        assertEquals(R.mipmap.bg_xiaomi_miui_9, p.getInt("xiomi_bg_image_pref", 0));
        assertEquals(Color.WHITE, p.getInt("textview_color_code_pref", 0));
        assertOnlyTick(a, 10);

        // A new chooser built from the same intent shows tick 10, so the tick comes from
        // preferences and not from the first activity's state.
        assertOnlyTick(Robolectric.buildActivity(FakeCall_Call_Screen.class, intent).setup().get(), 10);
    }
}
