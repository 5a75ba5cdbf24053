/*
 * Stand-in for Google Mobile Ads' InterstitialAd (no registry here serves it): a load makes it
 * ready at once; showing it logs the show and uses it up, so it must be loaded again.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "Interstitial requested for " + adUnitId + " with " + request);
        // Ready at once, unlike the real ad, which loads in the background.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(MobileAds.TAG, "Interstitial shown: " + adUnitId);
        }
    }
}
