/*
 * Callback the lose dialog runs once the player confirms the revive after an ad.
 */
package com.miritia.rushattack.dialog;

public interface PressListenner {
    void onPressed();
}
