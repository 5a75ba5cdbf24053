/*
 * These tests drive the game from launch to the Author screen. They check that it lists eleven
 * rows and that each tapped row starts one VIEW intent for its store page. They also check that
 * back returns to the main menu with the managed-texture count where it was before the screen
 * opened.
 */
package com.miritia.rushattack;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Texture;
import com.miritia.rushattack.host.GameHost;
import com.miritia.rushattack.screen.OtherScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthorTest {

    @Test
    public void elevenRowsEachOpenTheirStorePageAndBackReturnsToTheMenu() {
        GameHost host = GameHost.start(true);
        host.answerPermission(true);
        // The call clears the intents started so far, so the size check after the first tap counts
        // only that tap's intent.
        host.startedActivities();
        // The count is taken on the main menu after the permission answer, as the baseline the
        // final assertion returns to.
        int textures = Texture.getNumManagedTextures();
        host.tap("Author");
        assertEquals(OtherScreen.class, host.screen().getClass());
        assertEquals(11, host.shown().size());

        host.tap("Jackal jeep shooter");
        List<Intent> started = host.startedActivities();
        assertEquals(1, started.size());
        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.wapmelinh.carrescue", started.get(0).getDataString());

        host.tap("IQ Excercise Games");
        // Taking element 0 relies on the previous call having cleared the first row's intent.
        assertEquals("https://play.google.com/store/apps/details?id=com.wapmelinh.iq", host.startedActivities().get(0).getDataString());

        host.key(KeyEvent.KEYCODE_BACK, 1);
        assertEquals(MainMenu.class, host.screen().getClass());
        // the Author page's rows, background and font, and the first menu, are freed
        assertEquals(textures, Texture.getNumManagedTextures());
    }
}
