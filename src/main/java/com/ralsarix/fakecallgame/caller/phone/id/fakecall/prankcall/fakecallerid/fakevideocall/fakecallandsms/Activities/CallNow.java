/*
 * Shows a full-screen imitation of an incoming phone call: it rings and vibrates according to
 * saved settings, lets the user answer by dragging the pick-up button, and on answering plays a
 * recorded audio file from the app's external cache while a chronometer counts up. onCreate must
 * run its steps in order: initilize_componenets finds the views and the sensor, getting_prefrence
 * then starts ringing and fills in the caller's name, number and picture, and only after that are
 * the recording player, the blinking background animator and the database helper set up. Rejecting
 * or ending the call stops sound and vibration, stores a call record through DatabaseHelper with
 * its duration, switches to an end-of-call look and closes the screen 1.6 seconds later. While an
 * answered call is up, proximity readings turn a screen-off wake lock on and off, and onPause and
 * onResume unregister and register that listener.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities;

import android.animation.ArgbEvaluator;
import android.animation.TimeAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Helper.DatabaseHelper;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Model.Note;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.R;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the in-call buttons and as the proximity sensor listener itself,
 * so both callbacks share the activity's fields (players, flags, wake lock) directly.
 */
public class CallNow extends AppCompatActivity implements View.OnClickListener, SensorEventListener {

    public SharedPreferences sharedPreferences;
    /**
     * Player for the recorded voice; onCreate prepares it on the voice-call stream, the speaker
     * toggle replaces it with a new instance, and stopPlaying releases it and sets it to null, so
     * code that reads it must tolerate null.
     */
    public MediaPlayer mPlayer;
    public ImageView call_imageview, message_imageview, video_imageview, add_call_imagview, dial_pad,
            bluetooth_imageview, extra_volume_imagview, speaker, mute, pick_call, cancel_call, cancel_call_new, reject_with_message;
    public LinearLayout add_call_layout, extra_volume_layout, keypad_layout, bluetooth_layout, mute_layout, speaker_layout,
            action_layout, name_n_numb_layout, view_contact_layout, btoom_call_layout;
    public TextView name_contact_new;
    public CircleImageView image_of_caller;
    /**
     * Value stored as the image path of each call record: a preset's plain name such as "police",
     * or the saved gallery or custom image path; it stays null when the saved preset position is
     * outside 0 to 14.
     */
    public String path_image;
    public TextView name_of_contact, number_of_contact;
    public Animation RightSwipe;
    public Vibrator vibrator;
    public Chronometer chronometer;
    public TextView timer_textview;
    public RelativeLayout color_layout, main_layout;
    /**
     * Drives the background color cycling; it is cancelled when the call is rejected or ended, so
     * it stops recoloring the gradient.
     */
    public ValueAnimator animator;
    /**
     * Only one of the two ring sources is created, depending on the custom_ring_selected
     * preference, so the other stays null; that is why each stop or release of them is wrapped in
     * a try block.
     */
    public Ringtone defaultRingtone;
    public MediaPlayer cutom_ringtone_player;
    public Animation leftSwipe;
    public AppCompatImageView left_arrow, right_arrow;
    public SensorManager mSensorManager;
    public Sensor mProximity;


    /**
     * Proximity wake lock, used once the fake call is picked
     */
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    /**
     * Level passed to newWakeLock; it starts as the proximity screen-off level, which turns the
     * display off while the lock is held.
     */
    public int wakeLockLevel = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;

    /**
     * Recording path and DB
     */
    public String mFileName = null;
    public DatabaseHelper db;
    /**
     * Filled with every stored record in onCreate.
     */
    public List<Note> notesList = new ArrayList<>();


    /**
     * Booleans
     */
    public Boolean speaker_active = false, mute_active = false, extra_volume = false, bluetooth = false,
            add_call = false, end_call = false, dial_active = false, fake_call_picked = false;

    /**
     * Timer
     */
    public long totalSeconds = 999999999;


    /**
     * Creating a note to DB
     */
    private void createNote(String name, String number, String time, String img_path) {
        // Utils.path is set to the same image path before the row is inserted, so it names the
        // image of the most recently logged call.
        Utils.path = img_path;
        db.insertNote(name, number, time, img_path);
    }


    /**
     * Gives the end-of-call view (red bar, "End call" text) 1600 ms on screen before the activity
     * closes; both the reject and the hang-up paths call this as their last step.
     */
    private void finish_Timer() {
        // The no-argument Handler binds to the calling thread's Looper; this is only called from
        // onClick on the main thread, so finish() also runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1600);
    }


    /**
     * Getting Preference from settings
     */
    private void getting_prefrence() {

        String filepath = "";

        // The default shared preferences hold every setting this screen reads: ringtone choice,
        // button icons, caller name, number and picture, vibration and background colors.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);


        filepath = sharedPreferences.getString("ringtone_path", "");
        boolean custom_ring = sharedPreferences.getBoolean("custom_ring_selected", false);

        // Default ringtone when no custom one is chosen; RingtoneManager.getRingtone can return
        // null, in which case play() throws and the empty catch leaves the call silent.
        if (!custom_ring) {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            defaultRingtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
            try {
                defaultRingtone.play();
            }catch (Exception e){

            }
        } else {
            try {

                // MediaPlayer.create returns null when the stored path cannot be opened or
                // prepared, so start() then throws and is caught here without ringing.
                cutom_ringtone_player = MediaPlayer.create(this, Uri.parse(filepath));
                cutom_ringtone_player.start();

            } catch (Exception e) {

                /**
                 * If unable to play
                 * to that file
                 */

                e.printStackTrace();
            }
        }

        // Each button icon preference stores a drawable resource id as an int under a key taken
        // from string resources; a missing key falls back to the stock mipmap given as the second
        // argument.
        pick_call.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.pick_call_imageview_pref),
                R.mipmap.pick_call));
        cancel_call.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.cancel_call_imageview_pref),
                R.mipmap.cancel_call));
        add_call_imagview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.add_call_imagview_pref),
                R.mipmap.add_call_active_s8));
        extra_volume_imagview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.extra_volume_pref),
                R.mipmap.extra_volume_active_s8));
        bluetooth_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.bluetooth_pref),
                R.mipmap.bluetooth_active_s8));
        speaker.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.speaker_pref),
                R.mipmap.speaker_active_s8));
        dial_pad.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.dial_pad_pref),
                R.mipmap.keypad_active_s8));
        mute.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.mute_active_pref),
                R.mipmap.mute_active_s8));
        call_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.call_imageview_pref),
                R.mipmap.audio_call_back_s8));
        message_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.message_imageview_pref),
                R.mipmap.message_back_s8));
        video_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.video_imageview_pref),
                R.mipmap.video_call_back_s8));


        // Name and number come straight from preferences with fixed defaults; their displayed text
        // is what later gets written to the call record.
        name_of_contact.setText(sharedPreferences.getString("name_of_contact", "Myfriend"));
        number_of_contact.setText(sharedPreferences.getString("number_of_contact", "(202) 555-0128"));

        // Picture priority: a gallery image (imagepath) wins, then a custom image
        // (custom_image_path), and only if neither flag is set is a preset chosen by its saved
        // index.
        if (!sharedPreferences.getBoolean("gallery_image", false)) {
            if (!sharedPreferences.getBoolean("custom_image", false)) {
                // The preset index defaults to 2, so with no saved choice the myfriend picture and
                // name are used; indexes 0 and 12 both map to the police picture, and any index
                // outside 0 to 14 matches no case, leaving the layout's picture and a null
                // path_image.
                int position = sharedPreferences.getInt("position", 2);
                switch (position) {
                    case 0:
                        image_of_caller.setImageResource(R.mipmap.police);
                        path_image = "police";
                        break;
                    case 1:
                        image_of_caller.setImageResource(R.mipmap.pizza);
                        path_image = "pizza";
                        break;
                    case 2:
                        image_of_caller.setImageResource(R.mipmap.myfriend);
                        path_image = "myfriend";
                        break;
                    case 3:
                        image_of_caller.setImageResource(R.mipmap.mom);
                        path_image = "mom";
                        break;
                    case 4:
                        image_of_caller.setImageResource(R.mipmap.boyfriend);
                        path_image = "boyfriend";
                        break;
                    case 5:
                        image_of_caller.setImageResource(R.mipmap.dad);
                        path_image = "dad";
                        break;
                    case 6:
                        image_of_caller.setImageResource(R.mipmap.husband);
                        path_image = "husband";
                        break;
                    case 7:
                        image_of_caller.setImageResource(R.mipmap.wife);
                        path_image = "wife";
                        break;
                    case 8:
                        image_of_caller.setImageResource(R.mipmap.boss);
                        path_image = "boss";
                        break;
                    case 9:
                        image_of_caller.setImageResource(R.mipmap.doctor);
                        path_image = "doctor";
                        break;
                    case 10:
                        image_of_caller.setImageResource(R.mipmap.lawyer);
                        path_image = "lawyer";
                        break;
                    case 11:
                        image_of_caller.setImageResource(R.mipmap.president);
                        path_image = "president";
                        break;
                    case 12:
                        image_of_caller.setImageResource(R.mipmap.police);
                        path_image = "police";
                        break;
                    case 13:
                        image_of_caller.setImageResource(R.mipmap.santa);
                        path_image = "santa";
                        break;
                    case 14:
                        image_of_caller.setImageResource(R.mipmap.tax_insurance);
                        path_image = "tax_insurance";
                        break;
                }

            } else {


                // Glide loads the custom image asynchronously into the round view, while the same
                // stored path string is kept as path_image for the record.
                Glide.with(this).load(sharedPreferences.getString("custom_image_path", ""))
                        .skipMemoryCache(false).fitCenter().into(image_of_caller);

                path_image = sharedPreferences.getString("custom_image_path", "");
            }
        } else {
            Glide.with(this).load(sharedPreferences.getString("imagepath", ""))
                    .skipMemoryCache(false).fitCenter().into(image_of_caller);

            path_image = sharedPreferences.getString("imagepath", "");
        }

        // The vibrator is fetched even when vibration is switched off, because onDestroy cancels
        // it without checking the preference.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Vibration is on unless the preference is explicitly false; pattern {0, 1000, 1000} with
        // repeat index 0 means start at once, buzz for 1 s, pause for 1 s, and loop from the start
        // until vibrator.cancel() is called.
        if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {

            long pattern[] = {0, 1000, 1000};
            vibrator.vibrate(pattern, 0);

        }

    }


    /**
     * Initilize the componenets of screen
     */
    private void initilize_componenets() {
        // Must run after setContentView, since every view is looked up by id, and before
        // getting_prefrence, which sets icons, text and the picture on the views found here.
        chronometer = findViewById(R.id.chronometer);

        try {
            Field f;
            f = PowerManager.class.getClass().getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK");
            // If the reflective lookup throws, the exception is swallowed and wakeLockLevel keeps
            // its initial value, which is then passed as the wake lock level.
            wakeLockLevel = f.getInt(null);
        } catch (Throwable ignored) {
        }

        // Get the sensor device.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a proximity sensor.
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        /**
         * Wake lock driven by the proximity sensor
         */
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock is created once here but only acquired from onSensorChanged after the call
        // is picked; getLocalClassName() serves as its tag.
        wakeLock = powerManager.newWakeLock(wakeLockLevel, getLocalClassName());

        left_arrow = findViewById(R.id.left_arrow);
        right_arrow = findViewById(R.id.right_arrow);
        speaker = findViewById(R.id.speaker);
        dial_pad = findViewById(R.id.dial_pad);
        add_call_imagview = findViewById(R.id.add_call_imagview);
        call_imageview = findViewById(R.id.call_imageview);
        message_imageview = findViewById(R.id.message_imageview);
        video_imageview = findViewById(R.id.video_imageview);
        reject_with_message = findViewById(R.id.reject_with_message);
        bluetooth_imageview = findViewById(R.id.bluetooth_imageview);
        extra_volume_imagview = findViewById(R.id.extra_volume_imagview);
        mute = findViewById(R.id.mute);

        pick_call = findViewById(R.id.pick_call);
        cancel_call = findViewById(R.id.cancel_call);

        cancel_call_new = findViewById(R.id.cancel_call_new);

        image_of_caller = findViewById(R.id.image_of_caller);
        name_of_contact = findViewById(R.id.name_of_contact);
        number_of_contact = findViewById(R.id.number_of_contact);
        timer_textview = findViewById(R.id.timer);
        name_contact_new = findViewById(R.id.name_contact_new);

        add_call_layout = findViewById(R.id.add_call_layout);
        extra_volume_layout = findViewById(R.id.extra_volume_layout);
        keypad_layout = findViewById(R.id.keypad_layout);
        bluetooth_layout = findViewById(R.id.bluetooth_layout);
        mute_layout = findViewById(R.id.mute_layout);
        speaker_layout = findViewById(R.id.speaker_layout);
        action_layout = findViewById(R.id.action_layout);
        name_n_numb_layout = findViewById(R.id.name_n_numb_layout);
        view_contact_layout = findViewById(R.id.view_contact_layout);
        btoom_call_layout = findViewById(R.id.btoom_call_layout);

        color_layout = findViewById(R.id.color_layout);
        main_layout = findViewById(R.id.main_layout);

        // Answering is done by dragging: the call is picked on ACTION_MOVE, not on a tap, so a
        // plain touch and release on the button changes nothing.
        pick_call.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        pick_call.setVisibility(View.GONE);
                        cancel_call.setVisibility(View.GONE);
                        cancel_call_new.setVisibility(View.VISIBLE);
                        action_layout.setVisibility(View.VISIBLE);
                        reject_with_message.setVisibility(View.GONE);

                        // Vibration was only started when this preference is on, so it is only
                        // cancelled under the same check.
                        if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                            vibrator.cancel();
                        }
                        // Both ring sources are stopped, each in its own try because at least one
                        // of them is null (see getting_prefrence); the second catch covers only
                        // NullPointerException.
                        try {
                            cutom_ringtone_player.stop();
                        } catch (Exception e) {
                        }
                        try {
                            defaultRingtone.stop();
                        } catch (NullPointerException e) {
                        }
                        /**
                         * Player that play their voice
                         */
                        try {
                            // mFileName is set in onCreate after this listener is attached, which
                            // works because touches only arrive later; if it stayed null, new File
                            // throws and the catch skips playback, and a missing file leaves the
                            // answered call silent.
                            File file_record = new File(mFileName);
                            if (file_record.exists()) {
                                startPlaying();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Setting this flag is what lets onSensorChanged start acting on proximity
                        // readings.
                        fake_call_picked = true;
                        // The chronometer counts from the moment of answering; its text (for
                        // example 01:23 after 83 seconds) is later stored as the call duration.
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.setVisibility(View.VISIBLE);
                        timer_textview.setVisibility(View.GONE);
                        chronometer.start();
                        dial_active = true;
                        right_arrow.clearAnimation();
                        left_arrow.clearAnimation();
                        right_arrow.setVisibility(View.GONE);
                        left_arrow.setVisibility(View.GONE);
                        break;
                }
                // Returning true consumes every touch event, so the button never produces a click;
                // answering happens only through the ACTION_MOVE branch.
                return true;
            }
        });


        // pick_call is not registered here; its input goes to the touch listener above.
        cancel_call_new.setOnClickListener(this);
        cancel_call.setOnClickListener(this);
        add_call_layout.setOnClickListener(this);
        bluetooth_layout.setOnClickListener(this);
        extra_volume_layout.setOnClickListener(this);
        keypad_layout.setOnClickListener(this);
        mute_layout.setOnClickListener(this);
        speaker_layout.setOnClickListener(this);
    }


    /**
     * Starts the player prepared in onCreate; if preparation failed or mPlayer is null, start()
     * throws and the exception is ignored.
     */
    public void startPlaying() {
        try {
            mPlayer.start();
        } catch (Exception e) {

        }
    }

    /**
     * Stops and releases the recording player and nulls the field, so a second call does nothing;
     * used by the speaker toggle, both end-call paths and onDestroy.
     */
    private void stopPlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            // stop() throws on a player that was never prepared; it is released all the same.
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Mute, keypad, extra volume, bluetooth and add call only flip their booleans; only the
        // speaker toggle, pick_call and the two end-call buttons change audio or layout.
        switch (view.getId()) {

            case R.id.mute_layout: {
                if (!mute_active) {
                    mute_active = true;

                } else {
                    mute_active = false;
                }
                break;
            }
            // The speaker toggle rebuilds the recording player on a different stream, STREAM_MUSIC
            // for the loudspeaker and STREAM_VOICE_CALL for the earpiece, and resumes where
            // playback was.
            case R.id.speaker_layout: {

                if (!speaker_active) {
                    speaker_active = true;
                    // The position is read before stopPlaying releases the player; if mPlayer is
                    // already null the exception is swallowed and playback restarts at 0. Example:
                    // toggling at 12340 ms seeks the new player to 12340 ms.
                    int seektoDuration = 0;
                    try {
                        seektoDuration = mPlayer.getCurrentPosition();
                    }catch (Exception e){

                    }

                    // A new player is built because the stream type must be set before prepare(),
                    // so an already prepared player cannot be moved to another stream.
                    stopPlaying();
                    mPlayer = new MediaPlayer();

                    try {
                        // Only IOException is caught here, unlike the setup in onCreate, which
                        // also catches every other exception.
                        mPlayer.setDataSource(mFileName);
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mPlayer.prepare();
                        mPlayer.seekTo(seektoDuration);
                        mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    speaker_active = false;
                    int seektoDuration = 0;
                    try {
                        seektoDuration = mPlayer.getCurrentPosition();
                    }catch (Exception e){

                    }
                    stopPlaying();
                    mPlayer = new MediaPlayer();

                    try {
                        mPlayer.setDataSource(mFileName);
                        mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                        mPlayer.prepare();
                        mPlayer.seekTo(seektoDuration);
                        mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            break;
            case R.id.keypad_layout:

                if (!dial_active) {
                    dial_active = true;

                } else {
                    dial_active = false;

                }

                break;

            case R.id.extra_volume_layout:

                if (!extra_volume) {
                    extra_volume = true;

                } else {
                    extra_volume = false;
                }
                break;

            case R.id.bluetooth_layout:

                if (!bluetooth) {
                    bluetooth = true;

                } else {
                    bluetooth = false;
                }
                break;

            case R.id.add_call_layout:

                if (!add_call) {
                    add_call = true;

                } else {
                    add_call = false;
                }

                break;

            // Shares the drag handler's layout and sound steps but neither starts the chronometer
            // nor sets fake_call_picked.
            case R.id.pick_call:
                pick_call.setVisibility(View.GONE);
                cancel_call.setVisibility(View.GONE);
                cancel_call_new.setVisibility(View.VISIBLE);
                action_layout.setVisibility(View.VISIBLE);
                reject_with_message.setVisibility(View.GONE);
                if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    vibrator.cancel();
                }

                cutom_ringtone_player.stop();
                defaultRingtone.stop();
                try {
                    File file_record = new File(mFileName);
                    if (file_record.exists()) {
                        startPlaying();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                right_arrow.clearAnimation();
                left_arrow.clearAnimation();
                right_arrow.setVisibility(View.GONE);
                left_arrow.setVisibility(View.GONE);

                break;

            // Rejecting a ringing call logs it with duration "00:00", switches to the white
            // end-of-call view with a red bar, silences everything and closes after finish_Timer's
            // delay.
            case R.id.cancel_call: {

                totalSeconds = 3;
                end_call = true;

                // Name and number are read back from the TextViews, so the record holds what was
                // displayed; path_image may be null if no preset matched.
                createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), "00:00",
                        path_image);

                cancel_call.setVisibility(View.GONE);
                pick_call.setVisibility(View.GONE);
                reject_with_message.setVisibility(View.GONE);
                if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    vibrator.cancel();
                }
                timer_textview.setText("End call");
                name_contact_new.setText(name_of_contact.getText().toString());
                // Stops the color cycling before the white background replaces the gradient.
                animator.cancel();
                action_layout.setVisibility(View.GONE);
                name_n_numb_layout.setVisibility(View.GONE);
                view_contact_layout.setVisibility(View.VISIBLE);
                btoom_call_layout.setVisibility(View.VISIBLE);
                main_layout.setBackgroundColor(Color.WHITE);
                cancel_call_new.setVisibility(View.GONE);
                main_layout.setBackgroundColor(Color.WHITE);
                name_of_contact.setTextColor(Color.BLACK);
                number_of_contact.setTextColor(Color.BLACK);
                timer_textview.setTextColor(Color.BLACK);
                name_contact_new.setText(name_of_contact.getText().toString());
                try {
                    cutom_ringtone_player.stop();
                } catch (Exception e) {

                }
                // The recording player is released here even though it never started, so
                // onDestroy's stopPlaying later finds it null and does nothing.
                stopPlaying();
                try {
                    defaultRingtone.stop();
                }catch (NullPointerException e){

                }
                color_layout.setBackgroundColor(getResources().getColor(R.color.red));

                finish_Timer();

                right_arrow.clearAnimation();
                left_arrow.clearAnimation();
                right_arrow.setVisibility(View.GONE);
                left_arrow.setVisibility(View.GONE);

            }
            break;
            // Hanging up an answered call; the proximity listener is unregistered first, so the
            // wake lock is no longer toggled during the closing delay.
            case R.id.cancel_call_new: {

                // Ending an answered call logs the chronometer's text as the duration.
                totalSeconds = 3;
                end_call = true;
                animator.cancel();

                try {
                    mSensorManager.unregisterListener(this);
                }catch (Exception e){

                }
                reject_with_message.setVisibility(View.GONE);
                name_contact_new.setText(name_of_contact.getText().toString());
                action_layout.setVisibility(View.GONE);
                name_n_numb_layout.setVisibility(View.GONE);
                view_contact_layout.setVisibility(View.VISIBLE);
                btoom_call_layout.setVisibility(View.VISIBLE);
                main_layout.setBackgroundColor(Color.WHITE);
                cancel_call_new.setVisibility(View.GONE);
                main_layout.setBackgroundColor(Color.WHITE);
                name_of_contact.setTextColor(Color.BLACK);
                number_of_contact.setTextColor(Color.BLACK);
                timer_textview.setTextColor(Color.BLACK);

                // The chronometer's current text, for example "00:45", is read before it is
                // stopped and hidden and is stored as the call's duration.
                createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(),
                        chronometer.getText().toString(),
                        path_image);

                chronometer.setVisibility(View.GONE);
                timer_textview.setVisibility(View.VISIBLE);

                chronometer.stop();
                timer_textview.setText("End call");
                try {
                    cutom_ringtone_player.stop();
                } catch (Exception e) {

                }
                stopPlaying();
                try {
                    defaultRingtone.stop();
                }catch (NullPointerException e){

                }
                color_layout.setBackgroundColor(getResources().getColor(R.color.red));

                finish_Timer();
            }
            break;
        }
    }



    /**
     * Order matters: getting_prefrence needs the views found by initilize_componenets, and
     * startAnimation reads sharedPreferences, which getting_prefrence assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the fake call appear over the lock screen, wake the display and keep it on, like a
        // real incoming call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Hides the status and navigation bars so the call fills the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_IMMERSIVE);
        setContentView(R.layout.fakecallactivity_call_now);
        // API 27 and above use setTurnScreenOn; older versions rely on the window flag, which is
        // also added above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        // Stays true until onDestroy clears it, marking that a fake call screen is showing.
        Utils.fake_call_actvie = true;

        initilize_componenets();

        getting_prefrence();


        /**
         * MediaPlayer used to play recording
         */
        try {
            // The recording path lies in a "Fake Call" folder under the app's external cache
            // directory; getExternalCacheDir can return null, which leaves mFileName null.
            mFileName = getExternalCacheDir().getAbsolutePath() + "/Fake Call";
            mFileName += "/audiorecordtest.3gp";
        }catch (Exception e){

        }
        // Prepared on STREAM_VOICE_CALL so the recording plays through the earpiece once started;
        // if the file is missing or mFileName is null, preparation fails silently and
        // startPlaying's later start() throws and is ignored.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){

        }


        // Must come after getting_prefrence, because startAnimation reads its colors from the
        // sharedPreferences assigned there.
        startAnimation(this);


        // The arrows beside the answer button slide until the call is answered or rejected, when
        // clearAnimation stops them.
        RightSwipe = AnimationUtils.loadAnimation(this, R.anim.right_to_left_animation);
        leftSwipe = AnimationUtils.loadAnimation(this, R.anim.left_to_right_animation);

        left_arrow.startAnimation(leftSwipe);
        right_arrow.startAnimation(RightSwipe);

        /**
         * DB Helper class to init DB
         */
        db = new DatabaseHelper(this);
        // db must exist before any click handler calls createNote, which only happens after
        // onCreate returns.
        notesList.addAll(db.getAllNotes());

    }

    /**
     * Runs after finish_Timer's finish() or any other close and frees whatever the call may still
     * hold: the recording, the ring sources, vibration and the proximity wake lock.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Utils.fake_call_actvie = false;
        stopPlaying();
        // A screen closed while still ringing stops its ring and vibration here.
        vibrator.cancel();
        try {
            // Throws when the default ringtone was used and this player is null; the empty catch
            // skips it.
            cutom_ringtone_player.release();
        } catch (Exception e) {
        }
        try {
            defaultRingtone.stop();
        } catch (NullPointerException e) {
        }
        // The wake lock can still be held if the call ended with the phone near the sensor, since
        // the listener is unregistered before a far reading could release it.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    /**
     * Back is ignored, so the user can only leave by rejecting or ending the call.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * unregistration of Listener
     * to avoid battery drainage
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mSensorManager.unregisterListener(this);
        }catch (Exception e){

        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, including right after onCreate, so proximity events arrive even
        // while ringing; onSensorChanged ignores them until pickup.
        super.onResume();

        // Register the proximity sensor listener with the normal data rate.
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
// Ignore this event if fake call is not picked yet
        if (!fake_call_picked){
            return;
        }

        // After pickup the wake lock is held while the sensor reads near and released when it
        // reads far.
        boolean near = event.values[0] < mProximity.getMaximumRange();
        // Example: on a sensor whose maximum range is 5.0, a reading of 0.0 is near and acquires
        // the lock, blanking the screen against the ear; 5.0 is not below the range, counts as far
        // and releases it. The isHeld checks keep acquire and release paired.
        if (near && !wakeLock.isHeld()) {
            wakeLock.acquire();
        } else if (!near && wakeLock.isHeld()){
            wakeLock.release();
        }

    }

    /**
     * Accuracy changes need no handling; only distance readings matter.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Background animation that looks like as if its blinking
     */
    public void startAnimation(Activity activityContext) {

        // Colors are stored as strings that Color.parseColor accepts, such as "#5fb76f"; a
        // malformed value makes parseColor throw IllegalArgumentException, which is not caught
        // here.
        final int start_color = Color.parseColor(sharedPreferences.getString(getResources().getString(R.string.start_color_pref)
                , "#5fb76f"));
        final int mid_color = Color.parseColor(sharedPreferences.getString(getResources().getString(R.string.mid_color_pref)
                , "#2c986a"));
        final int end_color = Color.parseColor(sharedPreferences.getString(getResources().getString(R.string.end_color)
                , "#9ec85e"));

        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

        main_layout.setVisibility(View.VISIBLE);
        // The cast requires main_layout's background in the layout to be a GradientDrawable;
        // setColors then changes its gradient stops in place.
        final GradientDrawable gradientDrawable = (GradientDrawable) main_layout
                .getBackground();


        // Runs from 0 to 1 over 1500 ms, then back from 1 to 0, forever, so one full blink cycle
        // takes 3000 ms.
        animator = TimeAnimator.ofFloat(0, 1);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedFraction = valueAnimator.getAnimatedFraction();
                // Each of the three gradient stops blends toward another stop's color: at fraction
                // 0 the stops are start, mid, end; at 1 they are end, start, mid; at 0.5 each is
                // the midpoint of its pair, so the colors shift one stop along and back.
                gradientDrawable.setColors(new int[]{
                        ((int) argbEvaluator.evaluate(animatedFraction, start_color, end_color)),
                        ((int) argbEvaluator.evaluate(animatedFraction, mid_color, start_color)),
                        ((int) argbEvaluator.evaluate(animatedFraction, end_color, mid_color))
                });
            }
        });

        animator.start();
    }


}
