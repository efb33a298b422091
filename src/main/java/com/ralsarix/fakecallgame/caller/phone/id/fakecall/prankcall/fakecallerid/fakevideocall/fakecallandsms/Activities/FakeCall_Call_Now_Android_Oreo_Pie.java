package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities;

import android.os.Bundle;

import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.R;

/**
 * The Android Oreo/Pie call screen (positions 1 and 2): CallNow over the background image that
 * the P8 or P9 thumbnail stored.
 */
public class FakeCall_Call_Now_Android_Oreo_Pie extends CallNow {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, because main_layout is used here. When no background is
        // stored, bgoreo_npie is shown.
        main_layout.setBackgroundResource(sharedPreferences.getInt(getResources().getString(R.string.background_image_resource),
                R.mipmap.bgoreo_npie));
    }
}
