/*
 * String constants for the ads setup: an app ID, two ad unit IDs and a test device ID.
 */
package com.miritia.rushattack.ads;

public class AdsUtil {
    public static final String APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADS_FULL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String ADS_PHAN_THUONG = "YOUR_REWARDED_AD_UNIT_ID";
    public static final String TEST_DEVICE_GENYMOTION = "YOUR_TEST_DEVICE_ID";

}
