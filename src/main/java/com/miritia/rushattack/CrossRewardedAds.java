/*
 * Shows a rewarded video on request and reports its outcome to a callback. create switches to the
 * UI thread, takes the rewarded video instance, installs a listener and starts a load, and the
 * listener plays the video as soon as it loads. A reward leads to complete, closing without a
 * reward to cancelled, and a failed load to error.
 */
package com.miritia.rushattack;

import android.util.Log;

import com.miritia.rushattack.data.CrossCallback;
import com.miritia.rushattack.data.CrossPlatformInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class CrossRewardedAds implements CrossPlatformInterface {
    private RewardedVideoAd mAd;
    // Set once the video has paid its reward, so its closing is no cancellation.
    private boolean isRewarded;
    AndroidLauncher activity;

    public CrossRewardedAds(AndroidLauncher activity) {
        this.activity = activity;
    }

    @Override
    public void create(final CrossCallback callback) {
        // Each call resets isRewarded and replaces the listener, so only the latest callback hears
        // about the next video.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isRewarded = false;
                // Use an activity context to get the rewarded video instance.
                mAd = MobileAds.getRewardedVideoAdInstance(activity);
                mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        Log.v("ok","đã run show ads");
                        // Shown from the load event itself, so one create call both loads and
                        // plays a video.
                        if (mAd.isLoaded()) {
                            mAd.show();
                        }
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {

                    }

                    @Override
                    public void onRewardedVideoStarted() {

                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        // When onRewarded has already fired, closing reports nothing more, so one
                        // video never gets both complete and cancelled.
                        if (!isRewarded)
                            callback.cancelled();
                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        isRewarded = true;
                        callback.complete();
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {

                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int i) {
                        callback.error();
                    }
                });
                loadRewardedVideoAd();
            }
        });
    }

    /** Lets go of the rewarded video, which holds the activity. */
    public void onDestroy() {
        if (mAd != null)
            mAd.destroy(activity);
    }

    /**
     * Runs after the listener is set, since the load outcome only arrives through it.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().addTestDevice("CB54FFD3DB032F4E82F4254CFB225432").build());
    }

}
