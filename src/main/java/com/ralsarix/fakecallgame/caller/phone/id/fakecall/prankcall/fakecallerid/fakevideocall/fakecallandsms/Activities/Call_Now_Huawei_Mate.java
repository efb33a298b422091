/*
 * Shows a full-screen incoming-call screen over the lock screen, rings and vibrates according to
 * stored preferences, and moves to an in-call view when the pick button is dragged. Answering
 * starts a chronometer and plays a recorded audio file from the external cache directory. Ending
 * the call before or after answering writes a record through DatabaseHelper, shows an end-call
 * view, stops every sound, and closes the activity after 1600 ms. Utils.fake_call_actvie is true
 * from onCreate until onDestroy. fake_call_picked decides whether proximity readings drive the
 * wake lock, and mPlayer is rebuilt each time the speaker is toggled.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Helper.DatabaseHelper;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Model.Note;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.R;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Call_Now_Huawei_Mate extends AppCompatActivity implements View.OnClickListener, SensorEventListener {

    public long totalSeconds = 999999999;
    public MediaPlayer mPlayer;
    public TextView name_contact_new;
    public SensorManager mSensorManager;
    public TextView name_of_contact, number_of_contact;
    /**
     * Built in onCreate as the external cache directory plus "/Fake Call/audiorecordtest.3gp". The
     * same path is used to prepare mPlayer, to rebuild it on a speaker toggle, and for the
     * existence check before playback.
     */
    public String mFileName = null;
    public Sensor mProximity;
    public PowerManager powerManager;

    /**
     * Acquired and released only by onSensorChanged, and released in onDestroy if it is still held
     * when the screen closes.
     */
    public PowerManager.WakeLock wakeLock;


    public Chronometer chronometer;
    public SharedPreferences sharedPreferences;
    public String path_image;
    public LinearLayout accpet_call_layout, reject_call_layout, view_contact_layout, btoom_call_layout, add_call_layout, extra_volume_layout, keypad_layout, name_n_numb_layout,
            bluetooth_layout, mute_layout, speaker_layout, action_layout;

    public RelativeLayout main_layout, color_layout;

    // Wake lock level used for the proximity sensor
    public int wakeLockLevel = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;

    public ImageView dial_pad, call_imageview, message_imageview, video_imageview, speaker, keypad_layout_new, speaker_new_layout, bluetooth_imageview, extra_volume_imagview, add_call_imagview, mute, pick_call, cancel_call,
            cancel_call_new;
    /**
     * These are boxed Booleans toggled in onClick and the answer listener. speaker_active picks
     * the audio stream when the player is rebuilt, and fake_call_picked gates onSensorChanged.
     */
    public Boolean speaker_active = false, mute_active = false, extra_volume = false, bluetooth = false, add_call = false, end_call = false,
            dial_active = false, fake_call_picked = false;

    /**
     * Created only when "custom_ring_selected" is true and stays null otherwise. Most stop and
     * release calls on it sit in try blocks that swallow the resulting exception.
     */
    public MediaPlayer cutom_ringtone_player;
    public TextView timer_textview;
    public CircleImageView image_of_caller;
    /**
     * Set only when no custom ringtone is selected, so it is null whenever cutom_ringtone_player
     * is in use. The NullPointerException catches around its stop calls cover that case.
     */
    public Ringtone defaultRingtone;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These flags let the window appear over the keyguard, wake the screen and keep it on, so
        // the screen behaves like a real incoming call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.fakecallactivity_call__now__huawei__mate);

        // From API 27 the activity method turns the screen on. Older versions rely on the window
        // flag, which the block above has already added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // Immersive fullscreen hides the status and navigation bars. The layout stays stable when
        // the bars reappear after a swipe from the edge.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        Utils.fake_call_actvie = true;
        // Views must be looked up before getting_prefrence, because it writes the caller name,
        // number and image into them.
        initilize_componenets();
        getting_prefrence();
        mFileName = getExternalCacheDir().getAbsolutePath();
        mFileName += "/Fake Call";
        mFileName += "/audiorecordtest.3gp";

        // The player is prepared on the voice-call stream, so the recording sounds like call
        // audio. If the file is missing, prepare fails and the exception is only printed, which
        // leaves the player unprepared. startPlaying swallows the error that start then raises.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The helper opened here is the one createNote later inserts into. notesList gets a
        // snapshot of the stored notes at creation time.
        db = new DatabaseHelper(this);
        notesList.addAll(db.getAllNotes());


    }

    public Vibrator vibrator;

    /**
     * The back key is ignored, so the screen closes only through the delayed finish that the end
     * buttons schedule.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Starts the ring, fills in the name and number, chooses the caller picture and path_image,
     * then starts vibration. Image precedence: "gallery_image" uses "imagepath", then
     * "custom_image" uses "custom_image_path", otherwise a built-in picture is chosen by
     * "position". Example: gallery_image false, custom_image false, position 9 shows the doctor
     * picture and sets path_image to "doctor".
     */
    private void getting_prefrence() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String Rington_Path = sharedPreferences.getString("ringtone_path",
                "");
        // Without a custom ringtone the system default ringtone plays, and any failure to play it
        // is swallowed.
        if (!sharedPreferences.getBoolean("custom_ring_selected", false)) {
            defaultRingtone = RingtoneManager.getRingtone(getApplicationContext(),
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            try {
                defaultRingtone.play();
            } catch (Exception exception) {
            }
        } else {
            try {
                // The stored path is parsed as a Uri. An empty or unusable path makes create fail,
                // and the exception is caught here, so the screen stays silent instead of
                // crashing.
                cutom_ringtone_player = MediaPlayer.create(Call_Now_Huawei_Mate.this, Uri.parse(Rington_Path));
                cutom_ringtone_player.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The fallbacks apply when no name or number has been saved yet.
        name_of_contact.setText(sharedPreferences.getString("name_of_contact", "Myfriend"));
        number_of_contact.setText(sharedPreferences.getString("number_of_contact", "(202) 555-0128"));
        if (!sharedPreferences.getBoolean("gallery_image", false)) {
            if (!sharedPreferences.getBoolean("custom_image", false)) {
                // "position" defaults to 2, the friend picture. Cases 0 and 12 both give the
                // police picture. A value outside 0 to 14 keeps the layout's own image and leaves
                // path_image null, and that null is what createNote then stores.
                switch (sharedPreferences.getInt("position", 2)) {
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
                // The stored string serves both as the Glide load source and as the image path
                // saved with the call record.
                Glide.with(this).load(sharedPreferences.getString("custom_image_path", "")).skipMemoryCache(false).fitCenter().into(image_of_caller);
                path_image = sharedPreferences.getString("custom_image_path", "");
            }

        } else {
            Glide.with(this).load(sharedPreferences.getString("imagepath", "")).skipMemoryCache(false).fitCenter().into(image_of_caller);
            path_image = sharedPreferences.getString("imagepath", "");
        }
        // Pattern {0, 1000, 1000} means no delay, vibrate for 1 s, then pause for 1 s. Repeat
        // index 0 loops the pattern until vibrator.cancel() is called when the call is answered,
        // rejected, ended or destroyed.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
            long[] pattern = {0, 1000, 1000};
            vibrator.vibrate(pattern, 0);
        }
    }

    private void initilize_componenets() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The lock is created once here and acquired only in onSensorChanged. It is tagged with
        // the activity's local class name, and its level comes from wakeLockLevel.
        wakeLock = powerManager.newWakeLock(wakeLockLevel, getLocalClassName());

        // Every view id below must exist in the Huawei Mate layout. A missing id returns null and
        // fails later when a listener is set or a view is shown.
        chronometer = findViewById(R.id.chronometer);
        speaker = findViewById(R.id.speaker);

        dial_pad = findViewById(R.id.dial_pad);
        add_call_imagview = findViewById(R.id.add_call_imagview);
        call_imageview = findViewById(R.id.call_imageview);
        message_imageview = findViewById(R.id.message_imageview);
        video_imageview = findViewById(R.id.video_imageview);
        keypad_layout_new = findViewById(R.id.keypad_layout_new);

        speaker_new_layout = findViewById(R.id.speaker_new_layout);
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
        accpet_call_layout = findViewById(R.id.accpet_call_layout);
        reject_call_layout = findViewById(R.id.reject_call_layout);

        color_layout = findViewById(R.id.color_layout);
        main_layout = findViewById(R.id.main_layout);

        // Swiping the pick button answers the fake call
        pick_call.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_MOVE acts. Returning true for every action, including ACTION_DOWN,
                // is what keeps move events arriving for the rest of the gesture. Each move event
                // of one drag runs this branch again, so the chronometer base keeps resetting
                // until the finger stops.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        pick_call.setVisibility(View.GONE);
                        cancel_call.setVisibility(View.GONE);

                        reject_call_layout.setVisibility(View.GONE);
                        accpet_call_layout.setVisibility(View.GONE);

                        cancel_call_new.setVisibility(View.VISIBLE);
                        action_layout.setVisibility(View.VISIBLE);
                        keypad_layout_new.setVisibility(View.VISIBLE);
                        speaker_new_layout.setVisibility(View.VISIBLE);
                        // Vibration is cancelled under the same preference check that started it.
                        if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                            vibrator.cancel();
                        }
                        // In the default-ringtone case the custom player is null, and the
                        // resulting exception is swallowed here.
                        try {
                            cutom_ringtone_player.stop();
                        } catch (Exception e) {
                        }
                        try {
                            defaultRingtone.stop();
                        } catch (NullPointerException ne) {
                        }
                        // The recording plays only if the file exists, so answering with no
                        // recording gives a silent call.
                        try {
                            File file = new File(mFileName);
                            if (file.exists()) {
                                startPlaying();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // From this point onSensorChanged starts driving the proximity wake lock.
                        fake_call_picked = true;
                        // Setting the base to the current elapsed time makes the display start
                        // from 00:00. stop then start restarts its ticking.
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.setVisibility(View.VISIBLE);
                        timer_textview.setVisibility(View.GONE);
                        chronometer.stop();
                        chronometer.start();
                        dial_active = true;

                        break;
                }
                return true;
            }
        });


        // Each end and toggle control is sent to onClick, which dispatches on the view id.
        cancel_call_new.setOnClickListener(this);
        cancel_call.setOnClickListener(this);
        add_call_layout.setOnClickListener(this);
        bluetooth_layout.setOnClickListener(this);
        extra_volume_layout.setOnClickListener(this);
        keypad_layout.setOnClickListener(this);
        mute_layout.setOnClickListener(this);
        speaker_layout.setOnClickListener(this);
        speaker_new_layout.setOnClickListener(this);


    }

    /**
     * Any exception from start is swallowed. This covers a player that never prepared, and a null
     * player left after stopPlaying.
     */
    public void startPlaying() {

        try {
            mPlayer.start();
        } catch (Exception e) {
        }

    }

    /**
     * After stop and release, mPlayer is set to null, so a second call does nothing. An unprepared
     * player, whose stop throws, is released all the same.
     */
    private void stopPlaying() {
        try {

            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }

        } catch (Exception e) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Dispatches on the clicked view's id. Several cases only flip a flag, while the speaker and
     * end-call cases change audio and layout.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_call_layout:
                if (!add_call) {
                    add_call = true;


                } else {
                    add_call = false;
                }
                break;

            case R.id.bluetooth_layout:
                if (!bluetooth) {
                    bluetooth = true;


                } else {
                    bluetooth = false;

                }
                break;

            case R.id.keypad_layout:
                if (!dial_active) {
                    dial_active = true;


                } else {
                    dial_active = false;

                }
                break;

            // A stream type cannot be changed on a prepared player, so each toggle saves the
            // position, releases the player, and builds a new one on the other stream. Speaker on
            // uses STREAM_MUSIC and speaker off uses STREAM_VOICE_CALL. Example: at 12,000 ms the
            // new player is prepared, seeks to 12000 and continues from there.
            case R.id.speaker_layout:
            case R.id.speaker_new_layout:
                if (!speaker_active) {
                    speaker_active = true;


                    // The position stays 0 if reading it fails, for example when an earlier
                    // stopPlaying left mPlayer null. The rebuilt player then starts from the
                    // beginning.
                    int pos = 0;
                    try {
                        pos = mPlayer.getCurrentPosition();
                    } catch (Exception ex) {
                    }
                    stopPlaying();

                    mPlayer = new MediaPlayer();
                    try {
                        mPlayer.setDataSource(mFileName);
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mPlayer.prepare();
                        mPlayer.seekTo(pos);
                        mPlayer.start();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    speaker_active = false;


                    int pos = mPlayer.getCurrentPosition();
                    stopPlaying();

                    mPlayer = new MediaPlayer();
                    try {
                        mPlayer.setDataSource(mFileName);
                        mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                        mPlayer.prepare();
                        mPlayer.seekTo(pos);
                        mPlayer.start();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;

            case R.id.extra_volume_layout:
                if (!extra_volume) {
                    extra_volume = true;


                } else {
                    extra_volume = false;

                }
                break;

            case R.id.mute_layout:
                if (!mute_active) {
                    mute_active = true;


                } else {
                    mute_active = false;


                }
                break;
            // Rejecting before answering stores the call with duration "00:00", since the
            // chronometer never ran.
            case R.id.cancel_call:
                totalSeconds = 3;


                end_call = true;
                createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), "00:00", path_image);
                cancel_call.setVisibility(View.GONE);
                pick_call.setVisibility(View.GONE);

                chronometer.stop();
                reject_call_layout.setVisibility(View.GONE);
                accpet_call_layout.setVisibility(View.GONE);
                if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    vibrator.cancel();
                }

                // Before answering, the chronometer is hidden and the timer text is visible, so
                // "End call" appears in the timer text.
                timer_textview.setText("End call");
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
                name_contact_new.setText(name_of_contact.getText().toString());
                try {
                    cutom_ringtone_player.stop();
                } catch (Exception e) {
                }
                stopPlaying();
                try {
                    defaultRingtone.stop();
                } catch (NullPointerException ne) {
                }
                // The red strip and the white background together form the end-call view shown
                // during the 1600 ms before the activity finishes.
                color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                finish_Timer();

                break;
            // Ends an answered call. Unregistering the sensor first stops later proximity readings
            // from taking the wake lock. A lock that is already held is released in onDestroy.
            case R.id.cancel_call_new:
                totalSeconds = 3;


                end_call = true;
                try {
                    mSensorManager.unregisterListener(this);
                } catch (Exception e) {
                }
                reject_call_layout.setVisibility(View.GONE);
                accpet_call_layout.setVisibility(View.GONE);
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
                // The chronometer is stopped before its text is read, so the stored duration, such
                // as "01:23", matches what the screen shows.
                chronometer.stop();
                createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), chronometer.getText().toString(), path_image);

                // The chronometer is swapped for the timer text, which now shows "End call".
                chronometer.setVisibility(View.GONE);

                timer_textview.setVisibility(View.VISIBLE);
                timer_textview.setText("End call");
                try {
                    cutom_ringtone_player.stop();
                } catch (Exception e) {
                }
                stopPlaying();
                try {
                    defaultRingtone.stop();
                } catch (NullPointerException ne) {
                }
                color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                finish_Timer();


                break;
            case R.id.pick_call:
                pick_call.setVisibility(View.GONE);
                cancel_call.setVisibility(View.GONE);
                cancel_call_new.setVisibility(View.VISIBLE);
                action_layout.setVisibility(View.VISIBLE);


                reject_call_layout.setVisibility(View.GONE);
                accpet_call_layout.setVisibility(View.GONE);
                if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    vibrator.cancel();
                }

                cutom_ringtone_player.stop();
                defaultRingtone.stop();
                try {
                    File file = new File(mFileName);
                    if (!file.exists()) {
                        startPlaying();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
        }

    }

    /**
     * Created in onCreate. createNote writes each ended call through it.
     */
    public DatabaseHelper db;
    /**
     * Filled once in onCreate from the stored notes and not refreshed when a new note is inserted.
     */
    public List<Note> notesList = new ArrayList<>();

    /**
     * Sets Utils.path to the caller image before storing the row, so that static value always
     * reflects the most recently ended call. The duration is "00:00" for a rejected call and the
     * chronometer text for an answered one.
     */
    private void createNote(String name, String number, String duration, String image_path) {
        Utils.path = image_path;
        db.insertNote(name, number, duration, image_path);


    }

    /**
     * Releases everything this screen started, even when it closes while still ringing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.fake_call_actvie = false;
        // stopPlaying releases mPlayer and sets it to null, so it has no effect if an end button
        // has already released the player.
        stopPlaying();
        // A screen closed while still ringing stops its ring and vibration here.
        vibrator.cancel();
        try {
            // Release fails harmlessly when the default ringtone was used and this player is null.
            cutom_ringtone_player.release();
        } catch (Exception e) {
        }
        try {
            defaultRingtone.stop();
        } catch (NullPointerException ne) {
        }
        // The wake lock is held only if the last proximity reading was near, so it is released
        // only when isHeld reports true.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    /**
     * Pairs with the registration in onResume, so sensor events arrive only while the screen is in
     * the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mSensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
    }

    /**
     * Registering runs on every resume, matching the unregister in each onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);

    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // While ringing, proximity readings are ignored so the screen never blanks before the call
        // is answered.
        if (!fake_call_picked) {
            return;
        }
        // During the call the proximity wake lock is held while the sensor reads near
        boolean near = sensorEvent.values[0] < mProximity.getMaximumRange();
        // Example: with a maximum range of 5.0, a reading of 0.0 counts as near and acquires the
        // lock. A reading of 5.0 counts as far and releases it. The isHeld checks stop a repeated
        // reading from acquiring or releasing twice.
        if (near && !wakeLock.isHeld()) {
            wakeLock.acquire();
        } else if (!near && wakeLock.isHeld()) {
            wakeLock.release();


        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * The handler is created on the thread handling the click, which is the main thread, and runs
     * finish after 1600 ms. That delay keeps the end-call view on screen briefly. Both end buttons
     * hide themselves first, so normally only one finish is posted.
     */
    private void finish_Timer() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1600);

    }

}
