/*
 * Hook the game calls to ask the platform to show an interstitial ad.
 */
package com.miritia.rushattack.ads;

public interface AdsInterstialHandler {
    void startShowAds();
}
