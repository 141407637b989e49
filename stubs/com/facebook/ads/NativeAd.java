package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network's native ad: loadAd reports it loaded at once. */
public class NativeAd implements Ad {

    private NativeAdListener listener;

    public NativeAd(Context context) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }
}
