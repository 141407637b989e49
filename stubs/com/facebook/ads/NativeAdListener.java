package com.facebook.ads;

/** Stand-in for the Audience Network's native ad listener. */
public interface NativeAdListener {
    void onAdLoaded(Ad ad);
}
