/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
 * every load ends in no fill and no ad is ever shown. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        AdRequest.noFill(this);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Never true: without an ad server no interstitial loads. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
