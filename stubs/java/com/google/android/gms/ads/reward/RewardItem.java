/*
 * Stand-in for Google Mobile Ads' reward item (no registry here serves it); the game reads none
 * of its members.
 */
package com.google.android.gms.ads.reward;

/**
 * No getType or getAmount here, unlike the real interface.
 */
public interface RewardItem {
}
