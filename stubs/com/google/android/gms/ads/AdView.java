/*
 * Stand-in for the AdMob banner view (com.google.android.gms.ads.AdView), which no registry here
 * serves. Ads are not part of this build: it shows a plain grey box where the banner would be.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        setText("Ad");
    }

    /**
     * Loads nothing: no ad is requested.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
