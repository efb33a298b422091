/*
 * Shows the home layout and opens one of four screens, depending on which button is tapped: the
 * caller set-up, the scheduler, the call-screen chooser or the call history. The activity itself
 * is the single click listener for all four buttons.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.FakeCall_Call_Screen;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.FakeCall_Caller;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.FakeCall_Schedule_History_Act;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.Schedule;

/**
 * Home screen: one entry to each screen of the app.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Cross-promotion slots that FakeCall_Caller shows when set. The maker's promotion feed that
     * fills them is not part of this app, so they stay empty and FakeCall_Caller hides them.
     */
    public static Drawable drawableG1, drawableG2, drawableG3;
    public static String title1, title2, title3;
    public static String gridPackage1, gridPackage2, gridPackage3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four buttons looked up below must exist in this layout; otherwise findViewById
        // returns null and setOnClickListener throws.
        setContentView(R.layout.fakecallactivity_main);

        findViewById(R.id.caller).setOnClickListener(this);
        findViewById(R.id.schedule).setOnClickListener(this);
        findViewById(R.id.call_screen).setOnClickListener(this);
        findViewById(R.id.history).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view, and an id not listed here does nothing. Each
        // case pushes a new activity onto the back stack, so Back returns here.
        switch (view.getId()) {
            case R.id.caller:
                startActivity(new Intent(MainActivity.this, FakeCall_Caller.class));
                break;
            case R.id.schedule:
                startActivity(new Intent(MainActivity.this, Schedule.class));
                break;
            // CallScreenChooserTest reaches the chooser by clicking this button and reuses the
            // intent it starts.
            case R.id.call_screen:
                startActivity(new Intent(MainActivity.this, FakeCall_Call_Screen.class));
                break;
            case R.id.history:
                startActivity(new Intent(MainActivity.this, FakeCall_Schedule_History_Act.class));
                break;
        }
    }
}
