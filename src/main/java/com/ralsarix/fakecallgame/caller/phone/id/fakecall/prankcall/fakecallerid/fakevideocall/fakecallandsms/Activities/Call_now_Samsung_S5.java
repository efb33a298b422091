/*
 * Shows a full-screen fake incoming-call screen that rings with either the system default ringtone
 * or a chosen sound, and vibrates in a repeating pattern until the user answers or rejects.
 * onCreate sets the window flags and creates a DatabaseHelper, then wires the views and touch
 * handlers. It then reads preferences for the ring, caller name, number and picture, and last
 * prepares a MediaPlayer on a recorded clip in the external cache. Answering stops the ring, plays
 * that clip if the file exists and starts the chronometer. Ending or rejecting logs a row through
 * createNote and closes the screen after a short delay. Utils.fake_call_actvie is true from
 * onCreate until onDestroy.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities;

import android.content.Context;
import android.content.SharedPreferences;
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

import com.bumptech.glide.Glide;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Helper.DatabaseHelper;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.R;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Utils;

import java.io.File;
import java.io.IOException;

/**
 * Implements SensorEventListener so the proximity sensor can dim the screen while an answered call
 * is held to the ear; it is registered in onResume and unregistered in onPause or when the call is
 * ended.
 */
public class Call_now_Samsung_S5 extends AppCompatActivity implements SensorEventListener {

    //declarations
    public RelativeLayout top_layout;
    public LinearLayout hold_layout ,cancel_call_layout , pick_call_layout , hold_back_layout , accpet_reject_layout
            , action_layout ;
    public Chronometer chronometer ;
    public TextView name_of_contact , number_of_contact , timer_textview , name_contact_new;
    public ImageView image_of_caller , end_call_btn , speaker_image_view;
    /**
     * fake_call_picked turns true when the call is answered and gates onSensorChanged;
     * speaker_active picks the audio stream when the clip player is rebuilt in the speaker
     * handler.
     */
    public Boolean fake_call_picked = false  , speaker_active = false , mute_active= false , extra_volume = false
            , bluetooth = false
            , add_call = false , end_call = false  , dial_active = false;  //true means ON(visible),false means OFF
    public Sensor mProximity;
    public PowerManager.WakeLock wakeLock;
    /**
     * A proximity wake lock turns the screen off while it is held and the sensor reports near,
     * which is how the ear behaviour in onSensorChanged works.
     */
    public int wakeLockLevel = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
    public PowerManager powerManager;
    /**
     * mPlayer plays the recorded clip after answering; cutom_ringtone_player plays the user-chosen
     * ring before answering. Either may be null, so calls on them are wrapped in try blocks.
     */
    public MediaPlayer mPlayer , cutom_ringtone_player;
    public Vibrator vibrator;
    /**
     * Stays null until the end of onCreate, where it becomes the clip path under the external
     * cache directory.
     */
    public String mFileName = null;
    /**
     * Holds either a built-in picture key such as "mom" or an image path string, and is saved with
     * the call log row.
     */
    public String path_image ;

    public SensorManager mSensorManager;
    public SharedPreferences sharedPreferences;
    public Ringtone defaultRingtone;
    public DatabaseHelper db;

    /**
     * Must run after initilize_components, because it writes into name_of_contact,
     * number_of_contact and image_of_caller. Those views are null before findViewById has run.
     */
    private void getting_prefrence() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String ringtoneString = sharedPreferences.getString("ringtone_path", "");
        // With no custom ring chosen, the default ringtone plays. Otherwise MediaPlayer.create
        // loads ringtone_path. create returns null when it cannot load the source, and the
        // resulting exception on start is caught, so a bad path gives a silent ring rather than a
        // crash.
        if (!sharedPreferences.getBoolean("custom_ring_selected",false)) {
             defaultRingtone = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            try {
                defaultRingtone.play();
            }
            catch (Exception e){

            }

        }
        else {
            try {

                cutom_ringtone_player = MediaPlayer.create(this, Uri.parse(ringtoneString));

                cutom_ringtone_player.start();

            }
            catch (Exception e) {

                e.printStackTrace();
            }
        }


        // These defaults show when nothing has been saved yet, so a first run still shows a name
        // and a number.
        name_of_contact.setText(sharedPreferences.getString("name_of_contact","Myfriend"));
        number_of_contact.setText(sharedPreferences.getString("number_of_contact",
                "(202) 555-0128"));

        // Picture precedence: a gallery image wins, then a custom image, then a built-in picture
        // chosen by "position". The default position 2 gives "myfriend". A position outside 0 to
        // 14 matches no case, so no picture loads and path_image stays null.
        if (!sharedPreferences.getBoolean("gallery_image",false)){
            if (!sharedPreferences.getBoolean("custom_image",false)){
                // Each case loads a bundled mipmap with the S5 background as placeholder and
                // records a matching text key, so the log can name the picture without storing a
                // file path.
                switch (sharedPreferences.getInt("position",2)){
                    case 0:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.police).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "police";
                        break;
                    case 1:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.pizza).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "pizza";
                        break;
                    case 2:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.myfriend).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "myfriend";
                        break;
                    case 3:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.mom).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "mom";
                        break;
                    case 4:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.boyfriend).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "boyfriend";
                        break;

                    case  5:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.dad).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "dad";
                        break;

                    case 6:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.husband).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "husband";
                        break;

                    case 7:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.wife).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "wife";
                        break;

                    case 8:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.boss).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "boss";
                        break;

                    case 9:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.doctor).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "doctor";
                        break;

                    case 10:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.lawyer).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "lawyer";
                        break;

                    case 11:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.president).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "president";
                        break;

                    case 12:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.police).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "police";
                        break;

                    case 13:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.santa).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "santa";
                        break;

                    case 14:
                        Glide.with(Call_now_Samsung_S5.this).load(R.mipmap.tax_insurance).skipMemoryCache(false)
                                .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                                .into(image_of_caller);
                        path_image = "tax_insurance";
                        break;
                }
            }
            else {
                // The custom image path string is handed to Glide as is. The same string becomes
                // path_image, so the log row points at that file.
                Glide.with(Call_now_Samsung_S5.this).load(sharedPreferences.getString("custom_image_path","")).skipMemoryCache(false)
                        .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                        .into(image_of_caller);
                path_image = sharedPreferences.getString("custom_image_path","");
            }

        }
        else {
            // A gallery image is stored under "imagepath", a separate key from
            // "custom_image_path".
            Glide.with(Call_now_Samsung_S5.this).load(sharedPreferences.getString("imagepath","")).
                    skipMemoryCache(false)
                    .centerCrop().placeholder(R.mipmap.bg_samsung_s5)
                    .into(image_of_caller);
            path_image = sharedPreferences.getString("imagepath","");
        }

        // The pattern {0, 1000, 1000} with repeat index 0 starts at once, vibrates for 1000 ms,
        // pauses for 1000 ms and loops from the start until cancel() is called. The vibration
        // preference defaults to on.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref),true))
            vibrator.vibrate(new long[]{0, 1000, 1000}, 0);

    }

    /**
     * Fetches the sensor, power services and all views, then attaches the end, reject, answer and
     * speaker handlers. The wake lock is created here but only taken later in onSensorChanged.
     */
    private void initilize_components() {

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock tag is the activity's local class name, which shows up in system wake lock
        // reports.
        this.wakeLock = powerManager.newWakeLock(wakeLockLevel, getLocalClassName());
        top_layout = findViewById(R.id.top_layout);
        hold_layout = findViewById(R.id.hold_layout);
        hold_back_layout = findViewById(R.id.hold_back_layout);
        pick_call_layout = findViewById(R.id.pick_call_layout);
        cancel_call_layout = findViewById(R.id.cancel_call_layout);
        accpet_reject_layout = findViewById(R.id.accpet_reject_layout);
        action_layout = findViewById(R.id.action_layout);
        chronometer = findViewById(R.id.chronometer);
        image_of_caller = findViewById(R.id.image_of_caller);
        end_call_btn = findViewById(R.id.end_call_btn);
        speaker_image_view = findViewById(R.id.speaker_image_view);
        name_of_contact = findViewById(R.id.name_of_contact);
        number_of_contact = findViewById(R.id.number_of_contact);
        timer_textview = findViewById(R.id.timer);
        name_contact_new =findViewById(R.id.name_contact_new);


        // Ends an answered call. The handler acts only on ACTION_UP and returns true for every
        // event, so the view consumes the whole gesture and the action fires once per touch.
        end_call_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref),true))
                        vibrator.cancel();
                    // Unregistering here stops proximity events from taking the wake lock during
                    // the 1600 ms before the screen closes.
                    mSensorManager.unregisterListener(Call_now_Samsung_S5.this);
                    stopPlaying();
                    accpet_reject_layout.setVisibility(View.GONE);
                    // The chronometer is stopped before its text is read, so the logged duration
                    // is the time shown, for example "01:23" after 83 seconds of talk.
                    chronometer.stop();
                    chronometer.setVisibility(View.GONE);
                    timer_textview.setVisibility(View.VISIBLE);
                    // The row is written before finish_Timer, so the log has the call even though
                    // the activity closes shortly after.
                    createNote(name_of_contact.getText().toString(),number_of_contact.getText().toString()
                            ,chronometer.getText().toString(),path_image);
                    timer_textview.setText("End Call");
                    hold_layout.setVisibility(View.GONE);
                    hold_back_layout.setVisibility(View.GONE);
                    accpet_reject_layout.setVisibility(View.GONE);
                    action_layout.setVisibility(View.GONE);
                    finish_Timer();                }

                return true;
            }
        });

        // Rejecting before pickup. The duration is logged as "00:00" because the chronometer never
        // started.
        cancel_call_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref),true))
                        vibrator.cancel();
                    // Either ring source may be null, depending on which preference branch ran, so
                    // each stop is guarded on its own. A failure stopping one does not skip the
                    // other.
                    try {
                        cutom_ringtone_player.stop();
                    } catch (Exception e) {
                    }
                    try {
                        defaultRingtone.stop();
                    } catch (NullPointerException e) {
                    }
                    hold_layout.setVisibility(View.GONE);
                    hold_back_layout.setVisibility(View.GONE);
                    accpet_reject_layout.setVisibility(View.GONE);
                    createNote(name_of_contact.getText().toString(),number_of_contact.getText().toString()
                            ,"00:00",path_image);
                    timer_textview.setText("End Call");
                    hold_layout.setVisibility(View.GONE);
                    hold_back_layout.setVisibility(View.GONE);
                    accpet_reject_layout.setVisibility(View.GONE);
                    action_layout.setVisibility(View.GONE);
                    finish_Timer();
                }

                return true;
            }
        });

        // Answers the call: stops ring and vibration, plays the recorded clip if present, swaps
        // the incoming-call controls for the in-call controls and starts the timer.
        pick_call_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref),true))
                        vibrator.cancel();
                    try {
                        cutom_ringtone_player.stop();
                    } catch (Exception e) {
                    }
                    try {
                        defaultRingtone.stop();
                    } catch (NullPointerException e) {
                    }
                    //starting recorded sound
                    try {
                        // The file check keeps answering working when nothing was ever recorded.
                        // In that case the player prepared in onCreate failed to load, and the
                        // call stays silent.
                        if (new File(mFileName).exists())
                            startPlaying();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // From here on onSensorChanged reacts to the proximity sensor.
                    fake_call_picked = true;
                    hold_layout.setVisibility(View.VISIBLE);
                    hold_back_layout.setVisibility(View.VISIBLE);
                    accpet_reject_layout.setVisibility(View.GONE);
                    action_layout.setVisibility(View.VISIBLE);
                    // Setting the base to now makes the display start at 00:00 and count up. The
                    // stop before start resets any earlier run.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.setVisibility(View.VISIBLE);
                    timer_textview.setVisibility(View.GONE);
                    chronometer.stop();
                    chronometer.start();
                }

                return true;
            }
        });

        // Toggles speaker output by rebuilding the clip player on another stream at the same
        // position. For example, a clip at 4200 ms resumes at 4200 ms on STREAM_MUSIC (speaker) or
        // STREAM_VOICE_CALL (earpiece). If mPlayer is null or released, getCurrentPosition throws
        // and playback restarts from 0.
        speaker_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!speaker_active) {
                    speaker_active = true;

                    int pos = 0;
                    try {
                        pos = mPlayer.getCurrentPosition();
                    } catch (Exception e) {
                        pos = 0;
                    }
                    stopPlaying();
                    mPlayer = new MediaPlayer();
                    try {
                        mPlayer.setDataSource(mFileName);
                        // The stream type is set before prepare(), because MediaPlayer applies it
                        // only to a player that is not yet prepared.
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mPlayer.prepare();
                        mPlayer.seekTo(pos);
                        mPlayer.start();

                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                } else {
                    speaker_active = false;

                    int pos = 0;
                    try {
                        pos = mPlayer.getCurrentPosition();
                    } catch (Exception e) {
                        pos = 0;
                    }
                    stopPlaying();
                    mPlayer = new MediaPlayer();
                    try {
                        mPlayer.setDataSource(mFileName);
                        // Turning the speaker off routes the clip back to the voice-call stream,
                        // the same stream used in onCreate.
                        mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                        mPlayer.prepare();
                        mPlayer.seekTo(pos);
                        mPlayer.start();

                    } catch (IOException e) {
                        e.printStackTrace();

                    }

                }
            }
        });


    }
    /**
     * Stores the picture key or path in the shared Utils.path, then inserts one log row of name,
     * number, duration text and picture through DatabaseHelper.
     */
    public void createNote(String name , String number ,String duration,String path) {
        Utils.path = path;
        db.insertNote(name, number,duration,path);
    }
    /**
     * Starts the player prepared in onCreate. Any exception, such as from a player whose prepare
     * failed, is swallowed, so answering never crashes on audio.
     */
    public void startPlaying() {
        try {
            mPlayer.start();
        }
        catch (Exception e){}
    }
    /**
     * Leaves mPlayer null afterward, so repeated calls from the end button and onDestroy do
     * nothing the second time.
     */
    public void stopPlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;

            }
        }
        catch (Exception e){
            // stop() throws on a player that was never prepared; it is released all the same.
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Gives visual feedback by recoloring the top layout orange, then closes the activity 1600 ms
     * later. The Handler is made on the UI thread, so finish runs on that thread's looper.
     */
    public void finish_Timer() {
        top_layout.setBackgroundColor(getResources().getColor(R.color.orange_color_s5));
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {

                Call_now_Samsung_S5.this.finish();
            }
        };

        handler.postDelayed(r, 1600);
    }


    //oncreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the screen appear over the lock screen, wake the display and stay on
        // while ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend under the system bars, and the immersive
        // flags hide them for a full-screen look.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.fakecallactivity_call_now__samsung__s5);

        // From Android 8.1 (API 27) turning the screen on is an activity method. Older versions
        // use the window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        //hide screen view
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The database helper must exist before any touch handler calls createNote.
        db = new DatabaseHelper(this);

        // Raised for the life of this screen and cleared in onDestroy.
        Utils.fake_call_actvie = true;

        //initilizing
        initilize_components();

        //getting data from preference
        getting_prefrence();

        //recorded sound
        //file name
        mFileName = getExternalCacheDir().getAbsolutePath() + "/Fake Call";
        // The clip path is <external cache>/Fake Call/audiorecordtest.3gp. If the file is absent,
        // setDataSource throws an IOException, which is caught, leaving an unprepared player that
        // the answer handler never starts.
        mFileName += "/audiorecordtest.3gp";
        // The clip player is built after getting_prefrence, so mFileName is already set before any
        // touch handler can use it.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();

        }


    }

    @Override
    public void onDestroy() {
        // Releases the clip player and clears the active flag, however the screen is closed. A
        // screen closed while still ringing stops its ring and vibration here.
        super.onDestroy();
        Utils.fake_call_actvie = false;
        stopPlaying();
        // Cancelled unconditionally, since vibration may still be running if the screen closes
        // some other way than end or reject.
        vibrator.cancel();
        try {
            cutom_ringtone_player.release();
        } catch (Exception e) {
        }
        try {
            defaultRingtone.stop();
        } catch (NullPointerException e) {
        }
        // Released only if held, because releasing a non-held wake lock throws. This keeps the
        // screen from staying off after the call closes.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }



    /**
     * The back key is left empty, so the screen can only be left through the end or reject
     * controls.
     */
    @Override
    public void onBackPressed() {
    }

    //sensor related stuff
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    /**
     * Unregistering here and registering in onResume keeps the sensor active only while the screen
     * is in the foreground. The try block covers a listener that was already removed by the end
     * button.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mSensorManager.unregisterListener(this);
        }
        catch (Exception e){}
    }

    @Override
    public void onResume() {
        super.onResume();
        // SENSOR_DELAY_NORMAL is enough for an ear-near-or-far reading.
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // While the call is still ringing, proximity changes are ignored, so the screen stays lit
        // for the answer and reject controls.
        if (!fake_call_picked)
            return;

        // The wake lock is held while the sensor reads near and released when it reads far, so
        // the screen is dark at the ear and lit away from it.
        boolean near = event.values[0] < mProximity.getMaximumRange();
        // near means values[0] is below the sensor's maximum range. For example, with a 5 cm
        // maximum, a reading of 0 counts as near and a reading of 5 counts as far. The held checks
        // make repeated readings harmless.
        if (near && !this.wakeLock.isHeld()) {
            this.wakeLock.acquire();
        } else {
            if (!near && this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }

        }
    }

}
