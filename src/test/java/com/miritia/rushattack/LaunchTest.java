/*
 * These tests cover launch: the main menu with its three buttons, and the interstitial loaded at
 * start. They check the storage request sent with code 9, and that a grant, a denial or an
 * already-held permission each leave their message under the log tag "ok". They also check that
 * the back key opens a single exit dialog, whose Exit finishes the activity and whose Cancel keeps
 * the menu usable.
 */
package com.miritia.rushattack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.miritia.rushattack.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * The helper returns the text of every log entry under the tag, in logged order.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchShowsMenuRequestsInterstitialAndAsksForStorage() {
        GameHost host = GameHost.start(true);

        assertEquals(MainMenu.class, host.screen().getClass());
        host.find("Play Game");
        host.find("Store");
        host.find("Author");
        assertTrue(host.activity.mInterstitialAd.isLoaded());
        ShadowActivity.PermissionsRequest request = shadowOf(host.activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
        assertEquals(9, request.requestCode);

        host.answerPermission(true);
        assertTrue(logs("ok").contains("đã cho phép"));
    }

    @Test
    public void deniedStorageReachesTheDenyListener() {
        GameHost host = GameHost.start(true);
        host.answerPermission(false);
        assertTrue(logs("ok").contains("không cho phép"));
        assertFalse(logs("ok").contains("đã cho phép"));
    }

    @Test
    public void storageAlreadyHeldIsNotAskedAgain() {
        // Granting the permission before start means no request is made, and the grant message is
        // still logged.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        GameHost host = GameHost.start(true);
        assertNull(shadowOf(host.activity).getLastRequestedPermission());
        assertTrue(logs("ok").contains("đã cho phép"));
    }

    @Test
    public void backHeldOverSeveralFramesAsksOnceToExitAndExitFinishes() {
        GameHost host = GameHost.start(true);
        // Back is held for six frames, and counting the dialogs by their text proves the held key
        // opened exactly one.
        host.key(KeyEvent.KEYCODE_BACK, 6);
        // one press held over several frames opens one dialog
        int dialogs = 0;
        for (GameHost.Shown shown : host.shown()) {
            dialogs += shown.text.equals("Exit, Are you sure?") ? 1 : 0;
        }
        assertEquals(1, dialogs);

        host.tap("Exit");
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void cancelClosesTheExitDialogAndTheMenuStays() throws InterruptedException {
        GameHost host = GameHost.start(true);
        host.key(KeyEvent.KEYCODE_BACK, 1);
        // The shown list is the failure message, so a wrong count prints what was on screen.
        assertTrue(host.shown().toString(), host.shown().size() == 3);
        host.key(KeyEvent.KEYCODE_BACK, 1);
        host.find("Exit, Are you sure?");

        host.tap("Cancel");
        // The wait lets the dialog close before the shown entries are counted back down to the
        // menu's three.
        host.waitMs(600);
        assertEquals(MainMenu.class, host.screen().getClass());
        assertEquals(3, host.shown().size());
        assertFalse(host.activity.isFinishing());
        host.tap("Store");
        // The screen is matched by simple name because StoreScreen is not imported here.
        assertEquals("StoreScreen", host.screen().getClass().getSimpleName());
    }
}
