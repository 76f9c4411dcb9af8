/*
 * Plain stand-in for the ads SDK's banner (an ad service is not rebuilt): a text strip that loads
 * nothing and calls no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Extends TextView, whereas the SDK's AdView is a ViewGroup.
 */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the request: the stand-in shows its own text instead. */
    public void loadAd(AdRequest request) {
    }
}
