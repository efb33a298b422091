/*
 * Stand-in for AdMob's ad request (com.google.android.gms.ads.AdRequest), which no registry here
 * serves. It carries nothing, since the stand-in AdView loads no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
