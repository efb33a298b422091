/*
 * Lets the user pick one of twelve call-screen styles and stores that choice in the default
 * SharedPreferences for the rest of the app to read. onCreate first binds every view and registers
 * this activity as the click listener. It then reads the stored position to place a tick mark on
 * the current style. Each thumbnail tap writes a set of colour strings, a position number and, for
 * most styles, drawable resource ids through Utils. It then moves the tick with show_ticks. The
 * position integer is the only value that both writes and reads here: onClick stores it and
 * getting_prefrence reads it back to choose which of the twelve tick views to show.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.R;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FakeCall_Call_Screen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in getting_prefrence during onCreate and used by every thumbnail case in onClick to
     * get editors. Clicks arrive on the main thread only after onCreate returns, so it is set
     * before any click reaches onClick.
     */
    public SharedPreferences sharedPreferences;
    public FrameLayout frameLayout_2;
    /**
     * Thumbnail for the style stored as position 11; onClick handles it like the thumb_ views even
     * though its name lacks the prefix.
     */
    public ImageView oppo;

    /**
     * Tappable style thumbnails bound in initlize_components. The position each one stores is set
     * by its case in onClick, not by the order of these fields: for example thumb_samsung_s10
     * stores 8 while thumb_samsung_s7_note stores 5.
     */
    public ImageView thumb_android_p8;
    public ImageView thumb_android_p9;
    public ImageView thumb_huawei_mate_10_pro;
    public ImageView thumb_samsung_a50_a70_a80;
    public ImageView thumb_samsung_s7_note;
    public ImageView thumb_samsung_s8;
    public ImageView thumb_samsung_s9;
    public ImageView thumb_samsung_s10;
    public ImageView thumb_samsungs5;

    public ImageView thumb_xiaomi_miui_9;
    public ImageView thumb_xiaomi_miui_10;

    /**
     * Routed through onClick to onBackPressed, so the on-screen arrow and the system back key
     * leave the screen the same way.
     */
    public ImageView back_btn;
    /**
     * Tick marks indexed one to twelve; tick N is the one made visible when the stored
     * call_screen_position equals N. show_ticks takes them in this same order, so the argument
     * lists elsewhere depend on it.
     */
    public ImageView tick_one;
    public ImageView tick_two;
    public ImageView tick_three;
    public ImageView tick_four;
    public ImageView tick_five;
    public ImageView tick_six;
    public ImageView tick_seven;
    public ImageView tick_eight;
    public ImageView tick_nine;
    public ImageView tick_ten;
    public ImageView tick_eleven;
    public ImageView tick_twelve;


    /**
     * Builds the screen in a fixed order: inflate the layout, start the banner ad, bind views,
     * then apply the saved selection.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call below, since those look views up in this
        // inflated layout.
        setContentView(R.layout.fakecallactivity_call__screen);
        AdView mAdView = findViewById(R.id.adView);
        // A default request with no extra targeting; loadAd runs against the AdView declared in
        // the layout under adView.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Has to run before getting_prefrence, because that method calls show_ticks, which
        // dereferences the tick_ fields assigned here. Swapping the two calls would leave them
        // null when setVisibility is called.
        initlize_components();
        getting_prefrence();
    }

    /**
     * Restores the tick for the saved style when the screen opens. The key is the text of the
     * call_screen_position string resource, the same key each onClick case writes through Utils,
     * and this also assigns the sharedPreferences field that onClick later relies on.
     */
    private void getting_prefrence() {
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(FakeCall_Call_Screen.this);
        // When nothing has been saved yet the default 1 applies, so a first visit shows tick_one
        // as if thumb_android_p8 had been chosen.
        int call_screen_position=sharedPreferences.getInt(getResources().getString(R.string.call_screen_position),1);
        // Only 1 through 12 have a case. Any other stored number matches nothing, and every tick
        // keeps the visibility the layout gave it.
        switch (call_screen_position){
            // Each case passes VISIBLE only in the argument slot equal to its number. For example,
            // a stored 7 makes the seventh argument VISIBLE, so only tick_seven shows.
            case 1:show_ticks(View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE);
            break;
            case 2:show_ticks(View.GONE,View.VISIBLE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE);
                break;
            case 3:show_ticks(View.GONE,View.GONE,View.VISIBLE,View.GONE,View.GONE
                    ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE);
                break;
            case 4:show_ticks(View.GONE,View.GONE,View.GONE,View.VISIBLE,View.GONE
                    ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE);
                break;
            case 5:show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.VISIBLE
                    ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE);
                break;
            case 6:show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE);
                break;
            case 7:show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.VISIBLE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE);
                break;
            case 8:show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE,View.VISIBLE,View.GONE,View.GONE
                    ,View.GONE,View.GONE);
                break;
            case 9:show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE,View.GONE,View.VISIBLE,View.GONE
                    ,View.GONE,View.GONE);
                break;
            case 10:show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE,View.GONE,View.GONE,View.VISIBLE
                    ,View.GONE,View.GONE);
                break;
            case 11:show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.VISIBLE,View.GONE);
                break;
            case 12:show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                    ,View.GONE,View.VISIBLE);
                break;

        }

    }

    /**
     * Binds every thumbnail, the back button and the twelve ticks, then registers this activity as
     * the click listener for the thumbnails and the back button. The lookups must all precede the
     * setOnClickListener calls, which dereference the fields.
     */
    private void initlize_components() {
        thumb_android_p8=findViewById(R.id.thumb_android_p8);
        thumb_android_p9=findViewById(R.id.thumb_android_p9);
        thumb_huawei_mate_10_pro=findViewById(R.id.thumb_huawei_mate_10_pro);
        thumb_samsung_a50_a70_a80=findViewById(R.id.thumb_samsung_a50_a70_a80);
        thumb_samsung_s7_note=findViewById(R.id.thumb_samsung_s7_note);
        thumb_samsung_s8=findViewById(R.id.thumb_samsung_s8);
        thumb_samsung_s9=findViewById(R.id.thumb_samsung_s9);
        thumb_samsung_s10=findViewById(R.id.thumb_samsung_s10);
        thumb_samsungs5=findViewById(R.id.thumb_samsungs5);

        thumb_xiaomi_miui_9=findViewById(R.id.thumb_xiaomi_miui_9);

        // oppo is bound and registered just like the thumb_ views; its place in this list has no
        // effect on the position it stores.
        oppo=findViewById(R.id.oppo);
        thumb_xiaomi_miui_10=findViewById(R.id.thumb_xiaomi_miui_10);

        back_btn=findViewById(R.id.back_btn);

        tick_one=findViewById(R.id.tick_one);
        tick_two=findViewById(R.id.tick_two);
        tick_three=findViewById(R.id.tick_three);
        tick_four=findViewById(R.id.tick_four);
        tick_five=findViewById(R.id.tick_five);
        tick_six=findViewById(R.id.tick_six);
        tick_seven=findViewById(R.id.tick_seven);
        tick_eight=findViewById(R.id.tick_eight);
        tick_nine=findViewById(R.id.tick_nine);
        tick_ten=findViewById(R.id.tick_ten);
        tick_eleven=findViewById(R.id.tick_eleven);
        tick_twelve=findViewById(R.id.tick_twelve);


        // Every listener is this activity, so all taps land in the single onClick switch keyed by
        // view id. The tick views get no listener, so tapping a tick does nothing.
        thumb_android_p8.setOnClickListener(this);
        thumb_android_p9.setOnClickListener(this);
        thumb_huawei_mate_10_pro.setOnClickListener(this);
        thumb_samsung_a50_a70_a80.setOnClickListener(this);
        thumb_samsung_s7_note.setOnClickListener(this);
        thumb_samsung_s8.setOnClickListener(this);
        thumb_samsung_s9.setOnClickListener(this);
        thumb_samsung_s10.setOnClickListener(this);
        thumb_samsungs5.setOnClickListener(this);

        thumb_xiaomi_miui_9.setOnClickListener(this);

        oppo.setOnClickListener(this);
        thumb_xiaomi_miui_10.setOnClickListener(this);

        back_btn.setOnClickListener(this);

    }

    /**
     * Reached both from the system back key and from back_btn via onClick. In both cases the
     * activity closes without writing any preference.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Dispatches on the tapped view's id. A thumbnail case writes its style's preferences, then
     * updates the ticks at once so the screen matches the new choice without reloading it.
     */
    @Override
    public void onClick(View v) {
        // Case order is not position order: the cases store 1, 2, 3, 4, 8, 5, 6, 7, 9, 10, 12 and
        // 11 in turn. To find a style's number, read its call_screen_position write rather than
        // counting cases.
        switch (v.getId()){


            // Delegates to onBackPressed so this button and the hardware key share one exit path.
            case R.id.back_btn: onBackPressed(); break;

            case R.id.thumb_android_p8:

                // Every write asks sharedPreferences.edit() for its own editor, and each call
                // hands Utils a separate one. The first argument gives Utils the context, and the
                // second is a string resource id naming the key.
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");
                // This is the number getting_prefrence reads on the next opening; here 1 brings
                // back tick_one.
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 1);
                // Only this case and thumb_android_p9 write background_image_resource, each with
                // its own mipmap.
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.background_image_resource,sharedPreferences.edit(),R.mipmap.bgoreo_npie);
                show_ticks(View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE);
                break;

            case R.id.thumb_android_p9:

                // Same three colour strings as thumb_android_p8. The two cases differ only in the
                // position they store and the background resource they write.
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 2);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.background_image_resource,sharedPreferences.edit(),R.mipmap.bg_pie);
                show_ticks(View.GONE,View.VISIBLE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE);

                break;
            // Writes only the shared colour triple and position 3. Keys it leaves out, such as the
            // icon and background ids, keep whatever an earlier selection stored.
            case R.id.thumb_huawei_mate_10_pro:

                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 3);
                show_ticks(View.GONE,View.GONE,View.VISIBLE,View.GONE,View.GONE,
                        View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE);

                break;

            case R.id.thumb_samsung_a50_a70_a80:

                // One of four cases with a colour triple of its own; the others are
                // thumb_samsung_s10, thumb_samsung_s9 and oppo. The remaining eight thumbnail
                // cases all share the triple used by thumb_android_p8.
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#9046ff");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#b751ff");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#4302a4");
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 4);
                // These eleven icon writes use the same keys and images in this case and in the
                // thumb_samsung_s7_note, thumb_samsung_s8, thumb_samsung_s9 and oppo cases.
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.pick_call_imageview_pref,sharedPreferences.edit(), R.mipmap.pick_call);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(), R.mipmap.cancel_call);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.add_call_imagview_pref,sharedPreferences.edit(), R.mipmap.add_call_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.extra_volume_pref,sharedPreferences.edit(), R.mipmap.extra_volume_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.bluetooth_pref,sharedPreferences.edit(), R.mipmap.bluetooth_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.speaker_pref,sharedPreferences.edit(), R.mipmap.speaker_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.mute_active_pref,sharedPreferences.edit(), R.mipmap.mute_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_imageview_pref,sharedPreferences.edit(), R.mipmap.audio_call_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.message_imageview_pref,sharedPreferences.edit(), R.mipmap.message_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.video_imageview_pref,sharedPreferences.edit(), R.mipmap.video_call_back_s8);
                show_ticks(View.GONE,View.GONE,View.GONE,View.VISIBLE,View.GONE,
                        View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE);
                break;

            case R.id.thumb_samsung_s10:

                // Stores position 8 even though this case sits between the ones storing 4 and 5,
                // so the ticks shown below are the eighth.
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#ff8421");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#ff9b51");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#bb5707");
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.pick_call_imageview_pref,sharedPreferences.edit(), R.mipmap.pick_call);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(), R.mipmap.cancel_call);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.add_call_imagview_pref,sharedPreferences.edit(), R.mipmap.add_call_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.extra_volume_pref,sharedPreferences.edit(), R.mipmap.extra_volume_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.bluetooth_pref,sharedPreferences.edit(), R.mipmap.bluetooth_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.speaker_pref,sharedPreferences.edit(), R.mipmap.speaker_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                // The mute and message writes are the only icons where this case differs from the
                // shared _s8 set; the other nine are identical.
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.mute_active_pref,sharedPreferences.edit(), R.mipmap.mute_s10);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_imageview_pref,sharedPreferences.edit(), R.mipmap.audio_call_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.message_imageview_pref,sharedPreferences.edit(), R.mipmap.message_back_s10);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.video_imageview_pref,sharedPreferences.edit(), R.mipmap.video_call_back_s8);

                show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE,View.VISIBLE,View.GONE,View.GONE
                        ,View.GONE,View.GONE);
                break;

            case R.id.thumb_samsung_s7_note:

                // Uses the shared colour triple with the full _s8 icon set. Apart from the stored
                // position, its writes match thumb_samsung_s8 exactly.
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 5);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.pick_call_imageview_pref,sharedPreferences.edit(), R.mipmap.pick_call);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(), R.mipmap.cancel_call);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.add_call_imagview_pref,sharedPreferences.edit(), R.mipmap.add_call_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.extra_volume_pref,sharedPreferences.edit(), R.mipmap.extra_volume_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.bluetooth_pref,sharedPreferences.edit(), R.mipmap.bluetooth_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.speaker_pref,sharedPreferences.edit(), R.mipmap.speaker_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.mute_active_pref,sharedPreferences.edit(), R.mipmap.mute_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_imageview_pref,sharedPreferences.edit(), R.mipmap.audio_call_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.message_imageview_pref,sharedPreferences.edit(), R.mipmap.message_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.video_imageview_pref,sharedPreferences.edit(), R.mipmap.video_call_back_s8);

                show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.VISIBLE
                        ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE);
                break;
            case R.id.thumb_samsung_s8:

                // Identical to the thumb_samsung_s7_note writes except that it stores position 6,
                // so tick_six is shown.
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 6);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.pick_call_imageview_pref,sharedPreferences.edit(), R.mipmap.pick_call);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(), R.mipmap.cancel_call);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.add_call_imagview_pref,sharedPreferences.edit(), R.mipmap.add_call_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.extra_volume_pref,sharedPreferences.edit(), R.mipmap.extra_volume_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.bluetooth_pref,sharedPreferences.edit(), R.mipmap.bluetooth_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.speaker_pref,sharedPreferences.edit(), R.mipmap.speaker_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.mute_active_pref,sharedPreferences.edit(), R.mipmap.mute_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_imageview_pref,sharedPreferences.edit(), R.mipmap.audio_call_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.message_imageview_pref,sharedPreferences.edit(), R.mipmap.message_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.video_imageview_pref,sharedPreferences.edit(), R.mipmap.video_call_back_s8);

                show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE);
                break;


            case R.id.thumb_samsung_s9:

                // Pairs its own colour triple with the same _s8 icon set, storing position 7.
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#00fcff");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#51c0ff");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#0083e8");
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 7);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.pick_call_imageview_pref,sharedPreferences.edit(), R.mipmap.pick_call);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(), R.mipmap.cancel_call);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.add_call_imagview_pref,sharedPreferences.edit(), R.mipmap.add_call_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.extra_volume_pref,sharedPreferences.edit(), R.mipmap.extra_volume_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.bluetooth_pref,sharedPreferences.edit(), R.mipmap.bluetooth_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.speaker_pref,sharedPreferences.edit(), R.mipmap.speaker_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.mute_active_pref,sharedPreferences.edit(), R.mipmap.mute_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_imageview_pref,sharedPreferences.edit(), R.mipmap.audio_call_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.message_imageview_pref,sharedPreferences.edit(), R.mipmap.message_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.video_imageview_pref,sharedPreferences.edit(), R.mipmap.video_call_back_s8);

                show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.VISIBLE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE);
                break;
            // Like thumb_huawei_mate_10_pro, this writes only the shared colours and a position,
            // here 9. Icon and background keys stay as a previous choice left them.
            case R.id.thumb_samsungs5:

                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 9);

                show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE,View.GONE,View.VISIBLE,View.GONE
                        ,View.GONE,View.GONE);
                break;

            // The first of two cases that write to the xiomi_ family of keys rather than the plain
            // icon keys, plus a text colour. These are the only two cases that write
            // textview_color_code_pref.
            case R.id.thumb_xiaomi_miui_9:

                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 10);
                // Background and button images go to keys separate from the ones the Samsung-style
                // cases write, so switching between these families leaves the other family's
                // stored values in place.
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_bg_image_pref,sharedPreferences.edit(), R.mipmap.bg_xiaomi_miui_9);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_pick_call_imageview_pref,sharedPreferences.edit(), R.mipmap.accept_call_xiaomi_miui);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_cancel_call_imageview_pref,sharedPreferences.edit(), R.mipmap.reject_call__call_xiaomi_miui);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_add_call_imagview_pref,sharedPreferences.edit(), R.mipmap.add_call_active_xiaomi_miui_9);
                // Go by the value, not the key: xiomi_extra_volume_pref receives a hold image and
                // xiomi_speaker_pref a contacts image. The speaker image goes under
                // new_xiomi_speaker_pref.
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_extra_volume_pref,sharedPreferences.edit(), R.mipmap.hold_active_xiaomi_miui_9);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_speaker_pref,sharedPreferences.edit(), R.mipmap.view_contacts_xiaomi_miui_9);

                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.new_xiomi_speaker_pref,sharedPreferences.edit(), R.mipmap.speaker_active_xiaomi_miui_9);
                // Likewise xiomi_dial_pad_pref gets a recording image, while the keypad image is
                // stored under new_xiomi_dial_pad_pref.
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_dial_pad_pref,sharedPreferences.edit(),R.mipmap.recording_active_xiaomi_miui_9);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.new_xiomi_dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_xiaomi_miui_9);
                // Mute, call, message and video here reuse the _s8 images rather than
                // version-specific ones.
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_mute_active_pref,sharedPreferences.edit(), R.mipmap.mute_active_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_call_imageview_pref,sharedPreferences.edit(), R.mipmap.audio_call_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_message_imageview_pref,sharedPreferences.edit(), R.mipmap.message_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_video_imageview_pref,sharedPreferences.edit(), R.mipmap.video_call_back_s8);

                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_notes_imageview_pref,sharedPreferences.edit(), R.mipmap.note_active_xiaomi_miui_9);
                // Color.WHITE is an int colour value, so it goes through savePreferenceInt rather
                // than as a hex string like the colours above.
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.textview_color_code_pref,sharedPreferences.edit(), Color.WHITE);

                show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE,View.GONE,View.GONE,View.VISIBLE
                        ,View.GONE,View.GONE);
                break;

            // Writes the same set of xiomi_ keys as the miui 9 case with miui 10 images and stores
            // position 12, which is last among the cases.
            case R.id.thumb_xiaomi_miui_10:
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#5fb76f");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#2c986a");
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#9ec85e");
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 12);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_bg_image_pref,sharedPreferences.edit(), R.mipmap.bg_xiaomi_miui_10);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_pick_call_imageview_pref,sharedPreferences.edit(), R.mipmap.accept_call_xiaomi_miui);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_cancel_call_imageview_pref,sharedPreferences.edit(), R.mipmap.reject_call__call_xiaomi_miui);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_add_call_imagview_pref,sharedPreferences.edit(), R.mipmap.add_call_active_xiaomi_miui_10);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_extra_volume_pref,sharedPreferences.edit(), R.mipmap.hold_active_xiaomi_miui_10);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_speaker_pref,sharedPreferences.edit(), R.mipmap.view_contacts_xiaomi_miui_10);

                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.new_xiomi_speaker_pref,sharedPreferences.edit(), R.mipmap.speaker_active_xiaomi_miui_10);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_dial_pad_pref,sharedPreferences.edit(),R.mipmap.recording_active_xiaomi_miui_10);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.new_xiomi_dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_xiaomi_miui_10);
                // The one slot where the two xiaomi cases differ in kind: this case stores a
                // silent image for mute, where miui 9 reuses mute_active_s8.
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_mute_active_pref,sharedPreferences.edit(), R.mipmap.silent_active_xiaomi_miui_10);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_call_imageview_pref,sharedPreferences.edit(), R.mipmap.audio_call_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_message_imageview_pref,sharedPreferences.edit(), R.mipmap.message_back_s8);
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_video_imageview_pref,sharedPreferences.edit(), R.mipmap.video_call_back_s8);

                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.xiomi_notes_imageview_pref,sharedPreferences.edit(), R.mipmap.note_active_xiaomi_miui_10);
                // Black text here against white in the miui 9 case, since the two styles get
                // different backgrounds.
                Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.textview_color_code_pref,sharedPreferences.edit(), Color.BLACK);

                show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                        ,View.GONE,View.VISIBLE);
                break;


            // Stores position 11 with its own colour triple and the same eleven _s8 icon writes as
            // thumb_samsung_s8.
            case R.id.oppo:
                Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.start_color_pref,sharedPreferences.edit(),"#6B945B");
                     Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.mid_color_pref,sharedPreferences.edit(),"#547946");
                         // The start and end colours are the same string here, unlike every other
                         // case.
                         Utils.savePreferenceString(FakeCall_Call_Screen.this,R.string.end_color,sharedPreferences.edit(),"#6B945B");
                             Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_screen_position,sharedPreferences.edit(), 11);
                             Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.pick_call_imageview_pref,sharedPreferences.edit(), R.mipmap.pick_call);
                                 Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.cancel_call_imageview_pref,sharedPreferences.edit(), R.mipmap.cancel_call);
                                     Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.add_call_imagview_pref,sharedPreferences.edit(), R.mipmap.add_call_active_s8);
                                         Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.extra_volume_pref,sharedPreferences.edit(), R.mipmap.extra_volume_active_s8);
                                             Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.bluetooth_pref,sharedPreferences.edit(), R.mipmap.bluetooth_active_s8);
                                                 Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.speaker_pref,sharedPreferences.edit(), R.mipmap.speaker_active_s8);
                                                     Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.dial_pad_pref,sharedPreferences.edit(),R.mipmap.keypad_active_s8);
                                                         Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.mute_active_pref,sharedPreferences.edit(), R.mipmap.mute_active_s8);
                                                             Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.call_imageview_pref,sharedPreferences.edit(), R.mipmap.audio_call_back_s8);
                                                                 Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.message_imageview_pref,sharedPreferences.edit(), R.mipmap.message_back_s8);
                                                                     Utils.savePreferenceInt(FakeCall_Call_Screen.this,R.string.video_imageview_pref,sharedPreferences.edit(), R.mipmap.video_call_back_s8);
                                                                         // VISIBLE sits in the eleventh slot, matching the
                                                                         // position 11 stored above.
                                                                         show_ticks(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                                                                                 ,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE
                                                                                 ,View.VISIBLE,View.GONE);
                break;
        }

    }

    /**
     * Sets each tick's visibility from the argument in the same position: the first argument
     * drives tick_one and the twelfth drives tick_twelve. Every caller passes VISIBLE once and
     * GONE eleven times, so exactly one tick shows after any call.
     */
    private void show_ticks(int one,int two,int three,int four,int five,
                            int six,int seven,int eight,int nine,int ten,int eleven,
                            int twelve) {

        // Requires initlize_components to have run, since each line dereferences a tick field it
        // assigns.
        tick_one.setVisibility(one);
        tick_two.setVisibility(two);
        tick_three.setVisibility(three);
        tick_four.setVisibility(four);
        tick_five.setVisibility(five);
        tick_six.setVisibility(six);
        tick_seven.setVisibility(seven);
        tick_eight.setVisibility(eight);
        tick_nine.setVisibility(nine);
        tick_ten.setVisibility(ten);
        tick_eleven.setVisibility(eleven);
        tick_twelve.setVisibility(twelve);
    }
}
