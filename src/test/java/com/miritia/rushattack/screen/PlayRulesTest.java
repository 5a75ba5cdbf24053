/*
 * These tests check the play rules through the Playing helper, which reads and writes PlayScreen's
 * private fields. Covered rules: a life earned as the score passes 200, points from Bom and Troi,
 * lives taken by a Bom or a Troi bullet, and Again spending a coin or going to the menu without
 * coins. The rest: the win only once every Boss is dead, jumps allowed after landing on "vatcan",
 * and enemies spawned by timer from level 3. Several tests sleep in real time because the game's
 * timers follow the wall clock.
 */
package com.miritia.rushattack.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Texture;
import com.miritia.rushattack.MainMenu;
import com.miritia.rushattack.sprite.BlackRandom;
import com.miritia.rushattack.sprite.Bom;
import com.miritia.rushattack.sprite.Boss;
import com.miritia.rushattack.sprite.Orange;
import com.miritia.rushattack.sprite.Red;
import com.miritia.rushattack.sprite.Troi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

    @Test
    public void aScoreLandingInTheFirstPointsOfA200BlockGivesALife() throws InterruptedException {
        Playing play = new Playing();
        // The kills on the walk to x 700 take the score from 197 to 206, just past 200, and lives
        // rise from 3 to 4, shown as "X 4".
        Playing.set(play.screen(), "SCORE", 197);
        play.fightTo(700, play.creator().getAlBlack());
        assertEquals(206, play.score());
        assertEquals(4, play.lives());
        play.host.find("X 4");
    }

    @Test
    public void turretsAndBombsScoreTheirPoints() throws InterruptedException {
        Playing play = new Playing();
        // a bomb lies too low for a standing swing: the player lies down beside it
        Bom bom = play.creator().getAlBom().get(0);
        // The +9 cancels the gap between the body's x and getX (a body moved to 100 reads 91 in
        // PlayTest), so the player's getX ends at bom.getX() - 67.5.
        play.moveTo(bom.getX() - 67.5f + 9, 60);
        play.host.keyDown(KeyEvent.KEYCODE_DPAD_DOWN);
        // Three frames let the lying-down pose take hold before the swing.
        play.host.frames(3);
        play.swing();
        play.host.keyUp(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(bom.isDeath);
        assertEquals(1, play.score());
        assertFalse(play.player().isDeath);
        // The wait lets the swing end before the next swing at the Troi.
        play.awaitSwing();

        Troi troi = play.creator().getAlTroi().get(0);
        play.moveTo(troi.getX() - 30 + 9, 60);
        play.swing();
        assertTrue(troi.isDeath);
        // The Troi adds 5 to the Bom's 1.
        assertEquals(6, play.score());
    }

    @Test
    public void aBombAndATurretsBulletTakeALifeToo() throws InterruptedException {
        Playing play = new Playing();
        Bom bom = play.creator().getAlBom().get(0);
        // The player walks right into the Bom for up to 500 frames, and the contact kills both,
        // taking lives from 3 to 2.
        play.moveTo(bom.getX() - 40, 60);
        play.host.keyDown(KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int frame = 0; frame < 500 && !play.player().isDeath; frame++) {
            play.host.frame();
        }
        play.host.keyUp(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(bom.isDeath);
        assertEquals(2, play.lives());

        // Sleeping past the roughly two-second respawn brings the player back before the Troi part
        // starts.
        Thread.sleep(2400);
        play.host.frames(2);
        assertFalse(play.player().isDeath);
        Troi troi = play.creator().getAlTroi().get(0);
        play.moveTo(troi.getX() - 100, 60);
        // Standing 100 left of the Troi for 2.5 s lets its bullet take the last life but one, and
        // the Troi itself is untouched.
        play.host.waitMs(2500);
        assertTrue(play.player().isDeath);
        assertEquals(1, play.lives());
        assertFalse(troi.isDeath);
    }

    @Test
    public void againSpendsACoinForFourLivesAndWithoutCoinsGoesToTheMenu() {
        Playing play = new Playing();
        // Zero lives and one coin make the first death end the game. Again then spends the coin,
        // giving 4 lives and 0 coins.
        play.restart(1, 0, 1);
        play.dieOnTheFirstBlack();
        play.host.tap("Again");
        assertTrue(play.screen() instanceof PlayScreen);
        assertEquals(4, play.lives());
        assertEquals(0, PlayScreen.COIN);

        // With no coins left the button reads "Coin = 0" and leads to the menu, and COIN stays 0.
        play.restart(1, 0, 0);
        play.dieOnTheFirstBlack();
        play.host.tap("Coin = 0");
        assertEquals(MainMenu.class, play.host.screen().getClass());
        assertEquals(0, PlayScreen.COIN);
    }

    @Test
    public void homeInTheLoseDialogGoesToTheMenu() {
        Playing play = new Playing();
        play.restart(1, 0, 3);
        play.dieOnTheFirstBlack();
        play.host.tap("Home");
        assertEquals(MainMenu.class, play.host.screen().getClass());
        // the play screen, its sprites and the lose dialog have freed their textures
        assertEquals(play.menuTextures, Texture.getNumManagedTextures());
    }

    @Test
    public void theLevelIsWonOnlyOnceEveryBossIsDeadAndHomeGoesToTheMenu() throws InterruptedException {
        Playing play = new Playing();
        // Level 2 is started with three lives and three coins, and it holds two Bosses.
        play.restart(2, 3, 3);
        List<Boss> bosses = play.creator().getAlBoss();
        assertEquals(2, bosses.size());
        play.moveTo(3800, 60);
        play.standAndSwing(bosses, 1);
        // Exclusive-or proves exactly one Boss is dead, and WIN must still be false.
        assertTrue(bosses.get(0).isDeath ^ bosses.get(1).isDeath);
        assertFalse(Playing.<Boolean>get(play.screen(), "WIN"));

        play.standAndSwing(bosses, 2);
        assertTrue(bosses.get(0).isDeath && bosses.get(1).isDeath);
        assertTrue(Playing.<Boolean>get(play.screen(), "WIN"));
        // The score of 20 is two Bosses at 10 points each.
        assertEquals(20, play.score());
        play.host.tap("Home");
        assertEquals(MainMenu.class, play.host.screen().getClass());
        assertEquals(play.menuTextures, Texture.getNumManagedTextures());
    }

    @Test
    public void landingOnGroundLetsThePlayerAndTheRedsJumpAgain() {
        Playing play = new Playing();
        // on the raised platform (top at y 128) only a landing on "vatcan" allows a jump
        play.moveTo(400, 160);
        assertTrue(PlayScreen.isLand);
        play.host.tap("B");
        play.host.frames(5);
        float rising = play.player().b2Body.getLinearVelocity().y;
        assertTrue(rising > 5);
        // A second B in mid-air adds no lift, so the upward speed has only fallen under gravity.
        play.host.tap("B");
        assertTrue(play.player().b2Body.getLinearVelocity().y < rising);

        Red red = play.creator().getAlRed().get(0);
        play.moveTo(red.getX() - 200, 60);
        // The Red is waited on for up to 2000 frames until it starts a jump.
        for (int frame = 0; frame < 2000 && !red.isJumpping; frame++) {
            play.host.frame();
        }
        assertTrue(red.isJumpping);
        // the jump would come down on the player, who steps back until the Red has landed
        play.host.keyDown(KeyEvent.KEYCODE_DPAD_LEFT);
        for (int frame = 0; frame < 2000 && red.isJumpping; frame++) {
            play.host.frame();
        }
        play.host.keyUp(KeyEvent.KEYCODE_DPAD_LEFT);
        assertFalse(red.isJumpping);
        assertFalse(red.isDeath);
        assertFalse(play.player().isDeath);
    }

    @Test
    public void after24SecondsARandomBlackAndFromLevel3AnOrangeComeAndFire() throws InterruptedException {
        Playing play = new Playing();
        play.restart(3, 3, 3);
        play.moveTo(340, 60);
        // blackRandom stays null until 24 s of play have passed on the real clock.
        assertNull(Playing.get(play.screen(), "blackRandom"));
        Thread.sleep(24100);
        play.host.frame();
        BlackRandom black = Playing.get(play.screen(), "blackRandom");
        Orange orange = Playing.get(play.screen(), "orange");
        assertNotNull(black);
        assertNotNull(orange);
        // The new Black appears 290 from the player, within 30, measured from getX() + 15 as the
        // test computes it.
        assertEquals(290, Math.abs(black.getX() + 15 - play.player().getX()), 30);
        // the Orange's body stands where its constructor placed it, 250 to one side
        assertEquals(250, Math.abs(orange.getX() + 15 - play.player().getX()), 3);

        play.host.waitMs(1300);
        // Within 1.3 s the Orange's second shot, danDich[1], is in flight.
        assertTrue(Playing.<Boolean>get(orange.danDich[1], "isDangBay"));

        play.host.tap("Menu");
        // Menu, Exit, and Exit again to confirm bring back the main menu, and the texture count
        // returns to the menu's baseline.
        play.host.tap("Exit");
        play.host.tap("Exit");
        assertEquals(play.menuTextures, Texture.getNumManagedTextures());
    }
}
