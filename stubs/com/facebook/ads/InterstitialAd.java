package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network's interstitial: it loads nothing and is never shown. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd() {
    }
}
