/*
 * These tests check play from the player's side: movement by arrows, touchpad, jump and ladder,
 * and knife kills with their points. They cover the Yellow's item giving the bazooka, the sound
 * toggle, the pause menu and its exit, and bullet timing against a knife swing. They also cover
 * death and the roughly two-second respawn, the lose dialog's ad continue, and the Boss kill that
 * wins the level and carries lives, score and coins into level 2. adLogs counts "Ads" log entries
 * by prefix, so ad requests can be checked before and after the main looper is idled.
 */
package com.miritia.rushattack.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.miritia.rushattack.MainMenu;
import com.miritia.rushattack.Player;
import com.miritia.rushattack.host.GameHost;
import com.miritia.rushattack.sprite.Black;
import com.miritia.rushattack.sprite.Boss;
import com.miritia.rushattack.sprite.Yellow;
import com.miritia.rushattack.tool.ControlStatic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * The helper counts the entries under the "Ads" tag whose message starts with the given text.
     */
    private static int adLogs(String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            count += item.msg.startsWith(start) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void arrowsAndTouchpadMoveBJumpsAndUpClimbsTheLadder() {
        Playing play = new Playing();
        GameHost host = play.host;
        Player player = play.player();
        float start = player.getX();

        // Forty frames of RIGHT must move the player more than 30, and twenty frames of LEFT more
        // than 15 back.
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT, 40);
        assertTrue(player.getX() > start + 30);
        float x = player.getX();
        host.key(KeyEvent.KEYCODE_DPAD_LEFT, 20);
        assertTrue(player.getX() < x - 15);

        // the touchpad's centre is at (130, 340) on the screen
        x = player.getX();
        // The touch goes down on the touchpad's centre and drags 90 right. Forty frames at that
        // offset move the player, then the release takes one frame to apply.
        host.touch(MotionEvent.ACTION_DOWN, 130, 340);
        host.touch(MotionEvent.ACTION_MOVE, 220, 340);
        host.frames(40);
        host.touch(MotionEvent.ACTION_UP, 220, 340);
        host.frame();
        assertTrue(player.getX() > x + 30);

        host.tap("B");
        host.frames(10);
        assertTrue(player.getY() > 40);
        host.frames(200);
        // After 200 more frames the jump is over, with the player back on the ground at y 32.
        assertEquals(32, player.getY(), 1);

        // the ladder stands at x 256 to 288, up to the platform whose top is at y 128
        host.keyDown(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The walk stops at 240, short of the ladder's left edge at 256.
        while (player.getX() < 240) {
            host.frame();
        }
        host.keyUp(KeyEvent.KEYCODE_DPAD_RIGHT);
        // 150 frames of UP climb above 150. Then RIGHT and 100 settling frames leave the player on
        // the platform's top at 128.
        host.key(KeyEvent.KEYCODE_DPAD_UP, 150);
        assertTrue(player.getY() > 150);
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT, 150);
        host.frames(100);
        assertEquals(128, player.getY(), 1);
    }

    @Test
    public void theKnifeKillsEnemiesForTheirPointsAndTheBazookaFires() throws InterruptedException {
        Playing play = new Playing();
        Black black = play.creator().getAlBlack().get(0);
        Yellow yellow = play.creator().getAllYellow().get(0);

        // The first Black gives 3 points, shown as the five-digit "00003", and costs no life.
        play.fightTo(700, play.creator().getAlBlack());
        assertTrue(black.isDeath);
        assertEquals(3, play.score());
        play.host.find("00003");
        assertEquals(3, play.lives());

        // The Yellow adds 3 more. It and its item are parked at x -1000 once dead and picked up.
        play.fightTo(1000, play.creator().getAllYellow());
        assertTrue(yellow.isDeath);
        // its body is gone, so nothing moves the dead Yellow back from where it was put away
        assertEquals(-1000, yellow.getX(), 0);
        assertEquals(6, play.score());
        // walking on over the dead Yellow's item gives the bazooka
        assertEquals(-1000, yellow.item.getX(), 0);
        assertEquals(1, play.player().getWeapon());
        assertEquals(3, play.player().getPow());
        play.host.find("Pow = 3");

        // P fires the bazooka, using one Pow (3 to 2), and the knife becomes the flying bullet.
        play.host.tap("P");
        assertEquals(2, play.player().getPow());
        assertTrue(play.player().knife.isBanDan);
        play.host.find("Pow = 2");
    }

    @Test
    public void theSoundIconTogglesSound() {
        Playing play = new Playing();
        assertTrue(ControlStatic.SOUND);
        // the icon's centre is at (758, 98) on the screen
        play.host.tap(758, 98);
        assertFalse(ControlStatic.SOUND);
        play.host.tap(758, 98);
        assertTrue(ControlStatic.SOUND);
    }

    @Test
    public void menuPausesAndResumesAndExitAsksThenGoesToTheMenu() {
        Playing play = new Playing();
        GameHost host = play.host;
        host.tap("Menu");
        GameHost.Shown resume = host.find("Resume");
        // The Resume button lies near the screen's middle: x within 80 of 400, y within 160 of
        // 240.
        assertEquals(400, resume.x, 80);
        assertEquals(240, resume.y, 160);
        host.keyDown(KeyEvent.KEYCODE_DPAD_RIGHT);
        float x = play.player().getX();
        host.frames(30);
        // While paused, thirty frames of RIGHT must leave x unchanged.
        assertEquals(x, play.player().getX(), 0.01);
        host.keyUp(KeyEvent.KEYCODE_DPAD_RIGHT);

        host.tap("Resume");
        // After Resume the button is moved past GameHost.HEIGHT, off the visible screen.
        assertTrue(host.find("Resume").y > GameHost.HEIGHT);
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT, 30);
        assertTrue(play.player().getX() > x + 20);

        Music music = Playing.get(play.screen(), "soundWarm");
        assertTrue(music.isPlaying());
        host.tap("Menu");
        host.tap("Exit");
        host.find("Are you sure?");
        host.tap("Exit");
        assertEquals(MainMenu.class, host.screen().getClass());
        // the level's music stops, and the play screen, its sprites and the dialog free their textures
        assertFalse(music.isPlaying());
        assertEquals(play.menuTextures, Texture.getNumManagedTextures());
    }

    @Test
    public void aSwingEndsTheBulletANewBulletFliesItsWholeTimeAndADeadPlayerStaysDead() throws InterruptedException {
        Playing play = new Playing();
        GameHost host = play.host;
        Player player = play.player();
        // The bazooka with 3 Pow is set directly, and the fire time is noted to time the bullets.
        player.setWeapon(1);
        player.setPow(3);
        long fired = System.currentTimeMillis();
        host.tap("P");
        assertTrue(player.knife.isBanDan);
        host.waitMs(1500);

        // the swing takes the knife's sprite: the bullet ends and P fires again
        play.swing();
        play.awaitSwing();
        assertFalse(player.knife.isBanDan);
        host.tap("P");
        assertEquals(1, player.getPow());
        assertTrue(player.knife.isBanDan);

        // past the first bullet's 2.8 s the second one still flies
        host.waitMs(3400 - (System.currentTimeMillis() - fired));
        assertTrue(player.knife.isBanDan);

        // killed by a Black while it flies, the player stays dead when the bullet ends
        Black black = play.creator().getAlBlack().get(1);
        // Moving onto the second Black's body kills the player at once, while the bullet is still
        // flying.
        play.moveTo(black.b2Body.getPosition().x, black.b2Body.getPosition().y);
        assertTrue(player.isDeath);
        while (player.knife.isBanDan) {
            Thread.sleep(5);
            host.frame();
        }
        assertTrue(player.isDeath);
        // When the bullet ends, the player must still be dead, with trangThai at 5 in either
        // direction.
        assertEquals(5, Math.abs(player.getTrangThai()));
    }

    @Test
    public void anEnemyTakesALifeAndThePlayerComesBackAfterAboutTwoSeconds() throws InterruptedException {
        Playing play = new Playing();
        GameHost host = play.host;
        host.keyDown(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The player walks right to x 360, then waits up to 1000 frames for an enemy to take a
        // life.
        while (play.player().getX() < 360) {
            host.frame();
        }
        host.keyUp(KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int frame = 0; frame < 1000 && !play.player().isDeath; frame++) {
            host.frame();
        }
        assertTrue(play.player().isDeath);
        assertEquals(2, play.lives());
        host.find("X 2");

        // At 1.5 s the player is still dead, and by 2.5 s it is back, with its body at x 100,
        // which getX reads as 91.
        Thread.sleep(1500);
        host.frames(2);
        assertTrue(play.player().isDeath);
        Thread.sleep(1000);
        host.frames(2);
        assertFalse(play.player().isDeath);
        assertEquals(100 - 9, play.player().getX(), 1);
    }

    @Test
    public void loseDialogWatchAdsThenContinueGivesALifeBack() throws InterruptedException {
        Playing play = new Playing();
        // With zero lives and three coins the first death opens the lose dialog, which offers Home
        // and Again.
        play.restart(1, 0, 3);
        play.dieOnTheFirstBlack();
        play.host.find("Home");
        play.host.find("Again");

        play.host.tap("Watch Ads?");
        // Watching the ad and tapping Continue clears OVERGAME and brings the player back with one
        // life.
        play.host.tap("Continue");
        assertFalse(PlayScreen.OVERGAME);
        assertFalse(play.player().isDeath);
        assertEquals(1, play.lives());
    }

    @Test
    public void killingTheBossWinsAndNextCarriesLivesScoreAndCoins() throws InterruptedException {
        Playing play = new Playing();
        Boss boss = play.creator().getAlBoss().get(0);
        // The player is moved near the level's Boss and stands swinging until it is dead, which is
        // worth 10 points.
        play.moveTo(3900, 60);
        play.standAndSwing(play.creator().getAlBoss(), 1);
        assertTrue(boss.isDeath);
        assertEquals(10, play.score());
        play.host.find("00010");
        // the win dialog shows the interstitial, which is requested again 4 s later
        assertEquals(1, adLogs("Interstitial shown"));
        assertEquals(1, adLogs("Interstitial requested"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, adLogs("Interstitial requested"));

        // Next opens level 2, carrying 3 lives, a score of 10 and 3 coins, with that level's two
        // Bosses.
        play.host.tap("Next");
        PlayScreen next = play.screen();
        assertEquals(2, (int) Playing.get(next, "LEVEL"));
        assertEquals(3, play.lives());
        assertEquals(10, play.score());
        assertEquals(3, PlayScreen.COIN);
        assertEquals(2, play.creator().getAlBoss().size());
    }
}
