/*
 * Shows a simulated incoming-call screen that rings and vibrates, and once answered plays a
 * prerecorded audio file as the caller's voice while a chronometer counts the call time. onCreate
 * sets the window flags, then initilize_componenets binds the views and proximity sensor, and
 * getting_prefrence reads SharedPreferences to start the ring, style the screen and pick the
 * caller picture. After that, onCreate points mPlayer at the recording in the external cache
 * directory and opens DatabaseHelper. Answering is done by dragging pick_call, and ending by
 * cancel_call (reject) or cancel_call_new (hang up); each end path logs the call through
 * createNote and closes the screen after a delay. The players, ringtone objects and flags are
 * shared by these handlers, the sensor callback and the lifecycle methods.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities;

import android.animation.ObjectAnimator;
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
import android.view.WindowManager;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for the button layouts and as proximity listener; the listener is
 * registered in onResume and removed in onPause or on hang-up.
 */
public class Call_Now_xiaomi_miui_9 extends AppCompatActivity implements View.OnClickListener, SensorEventListener {
    public Sensor mProximity;
    public SensorManager mSensorManager;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    /**
     * This level turns the screen off while the lock is held, which onSensorChanged uses to blank
     * the display when the phone is near the face.
     */
    public int wakeLockLevel = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
    public LinearLayout name_n_numb_layout, view_contact_layout, btoom_call_layout, pick_call_layout, action_layout,
            cancel_call_layout, add_call_layout, extra_volume_layout, bluetooth_layout, mute_layout, speaker_layout,
            message_layout, keypad_layout;
    public ImageView dial_pad,extra_volume_imagview,reject_with_message,cancel_call,keypad_layout_new,speaker_new_layout,notes_imageview,pick_call, video_imageview,message_imageview,call_imageview, cancel_call_new, add_call_imagview, mute, speaker;
    public RelativeLayout color_layout, main_layout;
    public AppCompatImageView left_arrow;
    public CircleImageView image_of_caller;
    public TextView  name_contact_new,silent_textview, hold_textview, notest_texview, view_contacts, add_call_textview, record_textview, name_of_contact, number_of_contact, timer_textview;
    public Chronometer chronometer;
    public SharedPreferences sharedPreferences;
    public DatabaseHelper db;
    /**
     * Plays the recorded caller voice. onCreate creates and prepares it, stopPlaying releases it
     * and sets it to null, and the speaker toggle rebuilds it on another stream.
     */
    public MediaPlayer mPlayer = null;
    public Ringtone defaultRingtone;
    public String path_image;
    public MediaPlayer cutom_ringtone_player;
    public Vibrator vibrator;
    /**
     * Built in onCreate only after the views and preferences are set up, so getting_prefrence and
     * initilize_componenets must not read it.
     */
    public String mFileName = null;
    public long intervalSeconds = 1, totalSeconds = 999999999;
    /**
     * Filled with every stored note once in onCreate, right after db is opened.
     */
    public List<Note> notesList = new ArrayList<>();
    /**
     * Boxed flags flipped by the onClick toggles; fake_call_picked is set only by the drag answer
     * and gates onSensorChanged.
     */
    public Boolean speaker_active = false, mute_active = false, extra_volume = false, bluetooth = false, add_call = false, end_call = false, dial_active = false,fake_call_picked=false;

    /**
     * Must run after setContentView, because each findViewById looks up a view in that layout. The
     * wake lock is only created here; onSensorChanged acquires it.
     */
    private void initilize_componenets() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock's tag is the activity's local class name, which only labels the lock.
        wakeLock = powerManager.newWakeLock(wakeLockLevel, getLocalClassName());
        keypad_layout_new=findViewById(R.id.keypad_layout_new);
        speaker_new_layout=findViewById(R.id.speaker_new_layout);
        notes_imageview=findViewById(R.id.notes_imageview);
        extra_volume_imagview=findViewById(R.id.extra_volume_imagview);
        reject_with_message=findViewById(R.id.reject_with_message);
        video_imageview=findViewById(R.id.video_imageview);
        message_imageview=findViewById(R.id.message_imageview);
        call_imageview=findViewById(R.id.call_imageview);
        chronometer=findViewById(R.id.chronometer);
        left_arrow=findViewById(R.id.left_arrow);
        speaker = findViewById(R.id.speaker);
        dial_pad = findViewById(R.id.dial_pad);
        add_call_imagview = findViewById(R.id.add_call_imagview);
        mute = findViewById(R.id.mute);
        pick_call = findViewById(R.id.pick_call);
        cancel_call = findViewById(R.id.cancel_call);
        cancel_call_new = findViewById(R.id.cancel_call_new);
        image_of_caller = findViewById(R.id.image_of_caller);
        name_of_contact = findViewById(R.id.name_of_contact);
        number_of_contact = findViewById(R.id.number_of_contact);
        timer_textview = findViewById(R.id.timer);
        name_contact_new = findViewById(R.id.name_contact_new);
        silent_textview = findViewById(R.id.silent_textview);
        hold_textview = findViewById(R.id.hold_textview);
        notest_texview = findViewById(R.id.notest_texview);
        view_contacts = findViewById(R.id.view_contacts);
        add_call_textview = findViewById(R.id.add_call_textview);
        record_textview = findViewById(R.id.record_textview);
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
        pick_call_layout = findViewById(R.id.pick_call_layout);
        message_layout = findViewById(R.id.message_layout);
        cancel_call_layout = findViewById(R.id.cancel_call_layout);
        color_layout = findViewById(R.id.color_layout);
        // Moves the answer layout from its current offset to -100 pixels over 800 ms. With the
        // default restart mode, each repeat jumps back and rises again, giving an endless bounce
        // until the view is hidden.
        ObjectAnimator objectAnimator= ObjectAnimator.ofFloat(pick_call_layout,"translationY",-100);
        objectAnimator.setDuration(800);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();

        main_layout = findViewById(R.id.main_layout);
        // Any ACTION_MOVE counts as answering, so a drag of any length or direction works.
        // Returning true consumes every event, so a tap with no movement answers nothing.
        pick_call.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_MOVE){
                    pick_call.setVisibility(View.GONE);
                    cancel_call_layout.setVisibility(View.GONE);
                    cancel_call_new.setVisibility(View.VISIBLE);
                    action_layout.setVisibility(View.VISIBLE);
                    reject_with_message.setVisibility(View.GONE);
                    // Vibration is cancelled under the same preference (default true) that started
                    // it in getting_prefrence.
                    if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                        vibrator.cancel();
                    }
                    keypad_layout_new.setVisibility(View.VISIBLE);
                    speaker_new_layout.setVisibility(View.VISIBLE);
                    pick_call_layout.setVisibility(View.GONE);
                    message_layout.setVisibility(View.GONE);
                    // The catch takes any Exception, which covers a player that is null because
                    // the default ringtone was chosen, or one that failed to prepare.
                    try {
                        cutom_ringtone_player.stop();
                    } catch (Exception ignored) {
                    }
                    // defaultRingtone is null when a custom ringtone was selected. Only
                    // NullPointerException is ignored here.
                    try {
                        defaultRingtone.stop();
                    } catch (NullPointerException ignored) {
                    }
                    // The recording plays only if the file exists at mFileName. startPlaying just
                    // starts the mPlayer that onCreate already prepared.
                    try {
                        if (new File(mFileName).exists()){
                            startPlaying();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // From here on onSensorChanged reacts to the proximity sensor; before this it
                    // returns at once.
                    fake_call_picked=true;
                    action_layout.setVisibility(View.VISIBLE);
                    // Setting the base to the current elapsed time makes the display read 00:00.
                    // The stop/start pair then restarts the ticking from that base.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.setVisibility(View.VISIBLE);
                    timer_textview.setVisibility(View.GONE);
                    chronometer.stop();
                    chronometer.start();
                    // Marks the keypad flag as on, so the first keypad_layout click after
                    // answering turns it off.
                    dial_active=true;
                    left_arrow.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // Each view registered here is dispatched by its id in onClick; answering is handled by
        // the touch listener above.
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
     * Must run after initilize_componenets, since it writes to the views bound there. It also sets
     * sharedPreferences, which the touch listener and onClick read later, and starts the ring and
     * the vibration.
     */
    private void getting_prefrence() {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Empty when the key is missing; it is read only in the custom-ringtone branch.
        String ringtval_path = sharedPreferences.getString("ringtone_path", "");
        // Exactly one of defaultRingtone or cutom_ringtone_player gets created, depending on this
        // flag. The other stays null, which is why every later stop() call is wrapped in a catch.
        if (!sharedPreferences.getBoolean("custom_ring_selected", false)) {
            // RingtoneManager.getRingtone can return null, so play() is wrapped to keep a missing
            // default ringtone from crashing the screen.
            defaultRingtone = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            try {
                defaultRingtone.play();
            } catch (Exception ignored) {
            }
        } else {
            try {
                // MediaPlayer.create returns null when the URI cannot be prepared, so start() then
                // throws and the catch only logs it. The screen then rings silently, with
                // vibration only.
                cutom_ringtone_player = MediaPlayer.create(this, Uri.parse(ringtval_path));
                cutom_ringtone_player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each preference holds a drawable resource id, and a bundled mipmap is used when the key
        // is absent. cancel_call and cancel_call_new read the same key, so both show the same
        // picture.
        main_layout.setBackgroundResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_bg_image_pref), R.mipmap.bg_xiaomi_miui_9));
        pick_call.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_pick_call_imageview_pref), R.mipmap.accept_call_xiaomi_miui));
        cancel_call.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_cancel_call_imageview_pref), R.mipmap.reject_call__call_xiaomi_miui));
        cancel_call_new.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_cancel_call_imageview_pref), R.mipmap.reject_call__call_xiaomi_miui));
        add_call_imagview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_add_call_imagview_pref), R.mipmap.add_call_active_xiaomi_miui_9));
        extra_volume_imagview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_extra_volume_pref), R.mipmap.hold_active_xiaomi_miui_9));
        dial_pad.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_dial_pad_pref), R.mipmap.recording_active_xiaomi_miui_9));
        mute.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_mute_active_pref), R.mipmap.mute_active_s8));
        call_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_call_imageview_pref), R.mipmap.audio_call_back_s8));
        message_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_message_imageview_pref), R.mipmap.message_back_s8));
        video_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_video_imageview_pref), R.mipmap.video_call_back_s8));
        notes_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_notes_imageview_pref), R.mipmap.note_active_xiaomi_miui_9));
        speaker_new_layout.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.new_xiomi_speaker_pref), R.mipmap.speaker_active_xiaomi_miui_9));
        keypad_layout_new.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.new_xiomi_dial_pad_pref), R.mipmap.keypad_xiaomi_miui_9));
        // All of the text views share one color preference, which defaults to white.
        name_of_contact.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        timer_textview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        number_of_contact.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        silent_textview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        hold_textview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        notest_texview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        view_contacts.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        add_call_textview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        record_textview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        // The shown name and number fall back to built-in defaults when no preference was saved.
        name_of_contact.setText(sharedPreferences.getString("name_of_contact", "Myfriend"));
        number_of_contact.setText(sharedPreferences.getString("number_of_contact", "(202) 555-0128"));
        // The picture source is chosen in order: gallery_image wins, then custom_image, then the
        // bundled picture by position. path_image records the choice for createNote. Example: with
        // neither flag saved and no position, position is 2, so the myfriend picture is shown and
        // path_image is "myfriend".
        if (!sharedPreferences.getBoolean("gallery_image", false)) {
            if (!sharedPreferences.getBoolean("custom_image", false)) {
                int position = sharedPreferences.getInt("position", 2);
                // A position outside 0 to 14 matches no case, so the layout's own picture stays
                // and path_image stays null. Positions 0 and 12 both show the police picture.
                switch (position) {
                    case 12:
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
                    case 0:
                        image_of_caller.setImageResource(R.mipmap.police);
                        path_image = "police";
                        break;
                    case 13:
                        image_of_caller.setImageResource(R.mipmap.santa);
                        path_image = "santa";
                        break;
                    case 14:
                        // Only this case loads through Glide, with centerCrop, while the other
                        // bundled cases set the resource directly.
                        Glide.with(this).load(R.mipmap.tax_insurance).skipMemoryCache(false).centerCrop().into(image_of_caller);
                        path_image = "tax_insurance";
                        break;
                }
            } else {
                // The stored path string is handed to Glide and also kept as path_image, so the
                // call log gets the path rather than a picture name.
                Glide.with(this).load(sharedPreferences.getString("custom_image_path", "")).skipMemoryCache(false).fitCenter().into(image_of_caller);
                path_image = sharedPreferences.getString("custom_image_path", "");
            }
        } else {
            Glide.with(this).load(sharedPreferences.getString("imagepath", "")).skipMemoryCache(false).fitCenter().into(image_of_caller);
            path_image = sharedPreferences.getString("imagepath", "");
        }
        // The pattern is 0 ms delay, 1000 ms on, 1000 ms off. A repeat index of 0 loops the whole
        // pattern until vibrator.cancel() is called.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
            long[] pattern = {0, 1000, 1000};
            vibrator.vibrate(pattern, 0);
        }

    }
    /**
     * The no-argument Handler posts to the calling thread's looper, here the main thread. The
     * end-of-call screen stays visible for 1600 ms before finish() runs, and onDestroy does the
     * rest of the cleanup.
     */
    private void finish_Timer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1600);
    }

    /**
     * Utils.path gets the same image path that is stored with the note. db is created at the end
     * of onCreate, so this must only be called from later events such as clicks.
     */
    private void createNote(String note,String number,String duration,String imagepath) {

        Utils.path=imagepath;
        db.insertNote(note,number,duration,imagepath);

    }

    /**
     * Dispatches by view id: two cases end the call, several only flip a flag, and
     * speaker_new_layout rebuilds the player on another audio stream.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_call:
                // Reject path: the call was never answered, so the logged duration is the fixed
                // text "00:00".
                totalSeconds = 3;
                end_call = true;
                createNote(name_of_contact.getText().toString(),number_of_contact.getText().toString(),"00:00",path_image);
                cancel_call.setVisibility(View.GONE);
                pick_call.setVisibility(View.GONE);
                reject_with_message.setVisibility(View.GONE);
                if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    vibrator.cancel();
                }
                timer_textview.setText("End call");
                name_contact_new.setText(name_of_contact.getText().toString());
                cancel_call_layout.setVisibility(View.GONE);
                pick_call_layout.setVisibility(View.GONE);
                message_layout.setVisibility(View.GONE);
                action_layout.setVisibility(View.GONE);
                name_n_numb_layout.setVisibility(View.GONE);
                view_contact_layout.setVisibility(View.VISIBLE);
                btoom_call_layout.setVisibility(View.VISIBLE);
                // The end screen is white with black text and a red color strip, and it is shown
                // until finish_Timer closes the activity.
                main_layout.setBackgroundColor(Color.WHITE);
                cancel_call_new.setVisibility(View.GONE);
                main_layout.setBackgroundColor(Color.WHITE);
                name_of_contact.setTextColor(Color.BLACK);
                number_of_contact.setTextColor(Color.BLACK);
                timer_textview.setTextColor(Color.BLACK);
                name_contact_new.setText(name_of_contact.getText().toString());
                try {
                    cutom_ringtone_player.stop();
                } catch (Exception ignored) {
                }
                // No recording plays before answering, but this still releases the player that
                // onCreate prepared.
                stopPlaying();
                try {
                    defaultRingtone.stop();
                } catch (NullPointerException ignored) {
                }
                color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                finish_Timer();
                left_arrow.setVisibility(View.GONE);
                break;

            // Hang-up path after answering. Unregistering the sensor stops proximity handling, but
            // a wake lock held right now stays held until onDestroy releases it.
            case R.id.cancel_call_new:
                totalSeconds = 3;
                end_call = true;
                cancel_call_layout.setVisibility(View.GONE);
                pick_call_layout.setVisibility(View.GONE);
                message_layout.setVisibility(View.GONE);
                reject_with_message.setVisibility(View.GONE);
                speaker_new_layout.setVisibility(View.GONE);
                keypad_layout_new.setVisibility(View.GONE);
                try {
                    mSensorManager.unregisterListener(this);
                } catch (Exception ignored) {
                }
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
                // The duration is the chronometer's text, read before it is stopped and hidden.
                // For example, 65 seconds into the call it logs "01:05".
                createNote(name_of_contact.getText().toString(),number_of_contact.getText().toString(),chronometer.getText().toString(),path_image);
                chronometer.setVisibility(View.GONE);
                timer_textview.setVisibility(View.VISIBLE);
                chronometer.stop();
                timer_textview.setText("End call");
                try {
                    cutom_ringtone_player.stop();
                } catch (Exception ignored) {
                }
                stopPlaying();
                 try {
                    defaultRingtone.stop();
                } catch (NullPointerException ignored) {
                }

                color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                finish_Timer();
                break;
            // Each toggle case below flips its Boolean between false and true.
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
            case R.id.extra_volume_layout:
                if (!extra_volume) {
                    extra_volume = true;
                } else {
                    extra_volume = false;
                }
                break;
            // The drag answer already set dial_active to true, so this toggle starts from the on
            // state once the call is answered.
            case R.id.keypad_layout:
                if (!dial_active) {
                    dial_active = true;
                } else {
                    dial_active = false;
                }
                break;
            case R.id.mute_layout:
                if (!mute_active) {
                    mute_active = true;
                } else {
                    mute_active = false;
                }
                break;
            case R.id.speaker_layout:
                if (!speaker_active) {
                    speaker_active = true;
                } else {
                    speaker_active = false;
                }
                break;
            // The stream type has to be set before prepare(), so switching between STREAM_MUSIC
            // (speaker on) and STREAM_VOICE_CALL (speaker off) means building a new player.
            // speaker_active is shared with the speaker_layout case.
            case R.id.speaker_new_layout:
                if (!speaker_active) {
                    speaker_active = true;
                    int mPosition = 0;
                    try {
                        // If mPlayer is null or not prepared, getCurrentPosition throws and
                        // mPosition stays 0, so the new player starts from the beginning. Example:
                        // at 4200 ms the new player seeks to 4200 and goes on from there.
                        mPosition = mPlayer.getCurrentPosition();//in millisecond

                    } catch (Exception ignored) {
                    }
                    stopPlaying();
                    mPlayer = new MediaPlayer();
                    try {
                        // An IOException here, for example from a missing file, leaves mPlayer
                        // created but unprepared. stopPlaying copes with such a player.
                        mPlayer.setDataSource(mFileName);

                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mPlayer.prepare();
                        // resume from the saved position
                        mPlayer.seekTo(mPosition);
                        mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else {
                    speaker_active = false;
                    int mPosition = 0;
                    try {
                        mPosition = mPlayer.getCurrentPosition();//in millisecond

                    } catch (Exception ignored) {
                    }
                    stopPlaying();
                    mPlayer = new MediaPlayer();
                    try {
                        mPlayer.setDataSource(mFileName);
                        mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                        mPlayer.prepare();
                        // resume from the saved position
                        mPlayer.seekTo(mPosition);
                        mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Repeats the drag answer's screen changes, but it does not set fake_call_picked or
            // dial_active.
            case R.id.pick_call:
                pick_call.setVisibility(View.GONE);
                cancel_call.setVisibility(View.GONE);
                cancel_call_new.setVisibility(View.VISIBLE);
                action_layout.setVisibility(View.VISIBLE);
                pick_call_layout.setVisibility(View.GONE);
                message_layout.setVisibility(View.GONE);
                reject_with_message.setVisibility(View.GONE);
                if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    vibrator.cancel();
                }
                cutom_ringtone_player.stop();
                try {
                    defaultRingtone.stop();
                } catch (NullPointerException ignored) {
                }
                try {
                    if (new File(mFileName).exists()){
                        startPlaying();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                left_arrow.setVisibility(View.GONE);
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.setVisibility(View.VISIBLE);
                timer_textview.setVisibility(View.GONE);
                chronometer.stop();
                chronometer.start();
                break;


        }
    }

    /**
     * This releases mPlayer and sets it to null, so calling it twice is harmless. Errors from
     * stop() on an unprepared player are swallowed, and that player is released all the same.
     */
    private void stopPlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception exception) {
            mPlayer.release();
            mPlayer = null;
        }


    }


    public void onBackPressed() {
        // back navigation is disabled during a fake call
    }

    /**
     * The flags let this screen show over the lock screen, dismiss the keyguard, turn the display
     * on and keep it on. FLAG_LAYOUT_NO_LIMITS lets content extend under the system bars.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.fakecallactivity_call__now_xiaomi_miui_9);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        // Immersive fullscreen hides the status and navigation bars, so the screen looks like a
        // real call.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE);
        // Stays true as long as this screen exists, and onDestroy clears it.
        Utils.fake_call_actvie = true;
        // Order matters: views first, then preferences, which write to those views. mFileName is
        // built only after both.
        initilize_componenets();
        getting_prefrence();
        // The path is the external cache directory plus "/Fake Call/audiorecordtest.3gp", and
        // startPlaying and the speaker toggle read from it.
        mFileName = getExternalCacheDir().getAbsolutePath();
        mFileName += "/Fake Call";
        mFileName += "/audiorecordtest.3gp";
        // The player is prepared on the voice-call stream now, but nothing starts until the call
        // is answered.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);

            mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Opened after the preferences, and only click handlers that run later use it through
        // createNote.
        db = new DatabaseHelper(this);
        notesList.addAll(db.getAllNotes());


    }

    /**
     * The global flag is cleared and the recording player is released when the screen closes. A
     * screen closed while still ringing stops its ring and vibration here.
     */
    public void onDestroy() {
        super.onDestroy();
        Utils.fake_call_actvie = false;
        stopPlaying();
        // Stops the ring vibration in case the screen closes while still ringing.
        vibrator.cancel();
        try {
            // Catches any Exception, which covers the case where the default ringtone was used and
            // this player is null.
            cutom_ringtone_player.release();
        } catch (Exception ignored) {
        }
        try {
            defaultRingtone.stop();
        } catch (NullPointerException ignored) {
        }
        // Releasing a held proximity wake lock keeps the screen from being left in the off state
        // it controls.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Paired with the registration in onResume, so proximity events arrive only while this screen
     * is in the foreground.
     */
    public void onPause() {
        super.onPause();
        try {
            mSensorManager.unregisterListener(this);
        } catch (Exception ignored) {
        }
    }

    public void onResume() {
        super.onResume();
        // Registered each time the screen resumes, at the normal sensor rate.
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * After pickup the wake lock is held while the sensor reads near and released when it reads
     * far.
     */
    public void onSensorChanged(SensorEvent event) {

        // Before answering, proximity readings are ignored so the ringing screen stays lit.
        if(!fake_call_picked){
            return;
        }
        else{
            // values[0] is the distance, and any reading below the sensor's maximum range counts
            // as near. Example: with a maximum of 5.0, a reading of 0.0 acquires the lock and
            // turns the screen off, and 5.0 releases it.
            boolean near = event.values[0] < mProximity.getMaximumRange();
            if (near && !wakeLock.isHeld()) {
                wakeLock.acquire();

            } else if (!near && wakeLock.isHeld())
                wakeLock.release();


        }

    }

    /**
     * Starts the player prepared in onCreate. Any exception, such as from an unprepared or null
     * player, is ignored, so answering goes on without audio.
     */
    public void startPlaying() {
        try {
            mPlayer.start();
        } catch (Exception ignor) {
        }

    }
}


/*

0 --> Police
1 --> Pizza
2 --> Friend
3 --> Mom
4 --> Boyfriend
5 -->Dad
6 --> Husband
7 --> Wife
8 -->Boss
9 --> Doctor
10-> Lawyer
11--> President
12--> Police
13--> Santa
14--> Tax & insurance
 */
