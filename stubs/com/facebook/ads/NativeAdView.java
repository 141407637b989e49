package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the Audience Network's template view: a plain labelled box. */
public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setBackgroundColor(0xFFFFE082);
        view.setPadding(16, 16, 16, 16);
        view.setText("Native ad");
        return view;
    }
}
