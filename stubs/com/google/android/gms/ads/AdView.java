/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
 * every load ends in no fill and no ad is ever shown. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        AdRequest.noFill(this);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
