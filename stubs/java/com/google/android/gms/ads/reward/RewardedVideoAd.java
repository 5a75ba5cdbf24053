/*
 * Stand-in for Google Mobile Ads' rewarded video (no registry here serves it): a load reports
 * onRewardedVideoAdLoaded; a show plays nothing and reports opened, started, onRewarded and
 * closed, in that order; destroy lets go of the listener.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("Ads", "Rewarded video requested for " + adUnitId + " with " + request);
        this.adUnitId = adUnitId;
        loaded = true;
        // Reports the load before loadAd returns; the real ad reports it later.
        listener.onRewardedVideoAdLoaded();
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "Rewarded video shown: " + adUnitId);
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }
}
