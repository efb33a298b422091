/*
 * Offers six fixed delays after which a fake call is placed by MyService. A tap on any delay stops
 * the service and stores the delay in two places: the static Utils.millisecs and the default
 * shared preference "milliseconds". It then starts the service again, shows a toast with the delay
 * and closes the screen. Both stored values are written before startService in every case, so the
 * restarted service can read the new delay from either place.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.R;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Service.MyService;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Schedule extends AppCompatActivity implements View.OnClickListener{

    public LinearLayout ten_sec,thirty_sec,one_min,five_min,fifteen_min,thirty_min;
    public FrameLayout frameLayout_1;
    public ImageView back_btn;
    /**
     * Default app preferences; the only key this class writes is "milliseconds", as an int number
     * of milliseconds.
     */
    public SharedPreferences mysharedPreference;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fakecallactivity_schedule);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Must be assigned before any click arrives, because onClick writes through it without a
        // null check.
        mysharedPreference =  PreferenceManager.getDefaultSharedPreferences(this);
        initilize_componenets();
    }

    private void initilize_componenets() {

        ten_sec = findViewById(R.id.ten_sec);
        thirty_sec = findViewById(R.id.thirty_sec);
        one_min = findViewById(R.id.one_min);
        five_min = findViewById(R.id.five_min);
        fifteen_min = findViewById(R.id.fifteen_min);
        thirty_min = findViewById(R.id.thirty_min);
        back_btn = findViewById(R.id.back_btn);

        // All seven views share this activity's single onClick, which tells them apart by view id.
        ten_sec.setOnClickListener(this);
        thirty_sec.setOnClickListener(this);
        one_min.setOnClickListener(this);
        five_min.setOnClickListener(this);
        fifteen_min.setOnClickListener(this);
        thirty_min.setOnClickListener(this);
        back_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.five_min:
                // Stopping the service first means the startService call below brings it up again
                // with the new delay already stored, instead of leaving an earlier countdown
                // running.
                stopService(new Intent(Schedule.this, MyService.class));
                // 5 minutes × 60 seconds × 1000 ms = 300000 ms; the same number goes into the
                // preference.
                Utils.millisecs = 300000;
                mysharedPreference.edit().putInt("milliseconds",300000).apply();
                startService(new Intent(Schedule.this, MyService.class));
                Toast.makeText(this, "You will receive a call in 5 Minutes!", Toast.LENGTH_LONG).show();
                finish();

                break;
            case R.id.ten_sec:

                stopService(new Intent(Schedule.this, MyService.class));
                // In this case the preference is written before Utils.millisecs, unlike the other
                // cases; both still happen before startService.
                mysharedPreference.edit().putInt("milliseconds",10000).apply();
                // 10 s × 1000 = 10000 ms.
                Utils.millisecs = 10000;
                startService(new Intent(Schedule.this, MyService.class));
                Toast.makeText(this, "You will receive a call in 10 Seconds !", Toast.LENGTH_LONG).show();
                finish();

                break;


            case R.id.thirty_sec:

                stopService(new Intent(Schedule.this, MyService.class));
                Utils.millisecs = 30000;
                mysharedPreference.edit().putInt("milliseconds",30000).apply();
                startService(new Intent(Schedule.this, MyService.class));
                Toast.makeText(this, "You will receive a call in 30 Seconds !", Toast.LENGTH_LONG).show();
                finish();

                break;

            case R.id.fifteen_min:

                stopService(new Intent(Schedule.this, MyService.class));
                // 15 × 60 × 1000 = 900000 ms.
                Utils.millisecs = 900000;
                mysharedPreference.edit().putInt("milliseconds",900000).apply();
                startService(new Intent(Schedule.this, MyService.class));
                Toast.makeText(this, "You will receive a call in 15 Minutes!", Toast.LENGTH_LONG).show();
                finish();

                break;

            case R.id.thirty_min:

                stopService(new Intent(Schedule.this, MyService.class));
                // 30 × 60 × 1000 = 1800000 ms, the longest delay offered.
                Utils.millisecs = 1800000;
                mysharedPreference.edit().putInt("milliseconds",1800000).apply();
                startService(new Intent(Schedule.this, MyService.class));
                Toast.makeText(this, "You will receive a call in 30 Minutes!", Toast.LENGTH_LONG).show();
                finish();

                break;

            case R.id.one_min:

                stopService(new Intent(Schedule.this, MyService.class));
                // 1 × 60 × 1000 = 60000 ms.
                Utils.millisecs = 60000;
                mysharedPreference.edit().putInt("milliseconds",60000).apply();
                startService(new Intent(Schedule.this, MyService.class));
                Toast.makeText(this, "You will receive a call in 1 Minute!", Toast.LENGTH_LONG).show();
                // Closing the screen right after scheduling returns the user to the previous
                // screen while the service counts down.
                finish();
                break;

            case R.id.back_btn:
                // Routed through the overridden onBackPressed, which only calls finish.
                onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed(){
        // The superclass is not called; finish() alone closes the activity.
        finish();
    }
}
