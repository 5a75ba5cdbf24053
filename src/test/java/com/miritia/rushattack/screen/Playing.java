package com.miritia.rushattack.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture;
import com.miritia.rushattack.MainGame;
import com.miritia.rushattack.Player;
import com.miritia.rushattack.host.GameHost;
import com.miritia.rushattack.sprite.Enemy;
import com.miritia.rushattack.tool.B2WorldCreator;

import java.lang.reflect.Field;
import java.util.List;

/** What the play tests share: the start, the play screen's private state, and a fighting walk. */
final class Playing {
    final GameHost host;
    /** The textures alive on the main menu: what is left once play has gone back to it. */
    final int menuTextures;

    /** From the start: main menu, Play Game. */
    Playing() {
        host = GameHost.start(true);
        // Counted before Play Game, so the tests can compare against the menu once play is gone.
        menuTextures = Texture.getNumManagedTextures();
        host.tap("Play Game");
        // Thirty frames let the play screen settle before the tests read it.
        host.frames(30);
    }

    PlayScreen screen() {
        return (PlayScreen) host.screen();
    }

    Player player() {
        return get(screen(), "player");
    }

    B2WorldCreator creator() {
        return get(screen(), "creator");
    }

    int score() {
        return get(screen(), "SCORE");
    }

    int lives() {
        return get(screen(), "MANG");
    }

    /** Starts the level anew as the dialogs do, with the given lives and coins and no score. */
    void restart(int level, int lives, int coins) {
        MainGame game = (MainGame) host.activity.getApplicationListener();
        // The score always starts at 0 here.
        game.setScreen(new PlayScreen(game, level, lives, 0, coins));
        host.frames(30);
    }

    /** Walks right until the level's first Black has taken a life (or the last one). */
    void dieOnTheFirstBlack() {
        host.keyDown(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The cap of 5000 frames ends the walk if no Black is met.
        for (int frame = 0; frame < 5000 && !player().isDeath; frame++) {
            host.frame();
        }
        host.keyUp(KeyEvent.KEYCODE_DPAD_RIGHT);
        // One frame after release lets the key-up take effect.
        host.frame();
    }

    /** Presses A (touch down on it, one frame, touch up): the knife swings in that frame. */
    void swing() {
        GameHost.Shown a = host.find("A");
        host.touch(MotionEvent.ACTION_DOWN, a.x, a.y);
        // The swing needs one frame with A held down.
        host.frame();
        host.touch(MotionEvent.ACTION_UP, a.x, a.y);
    }

    /** Runs frames until the knife's 300 ms swing is over. */
    void awaitSwing() throws InterruptedException {
        while (player().knife.isChem) {
            Thread.sleep(5);
            host.frame();
        }
    }

    /** Moves the player's body to x, y (a shortcut past the level's start). */
    void moveTo(float x, float y) {
        // setTransform moves the body directly. setAwake lets a sleeping body move again, and the
        // 40 frames let it settle.
        player().b2Body.setTransform(x, y, 0);
        player().b2Body.setAwake(true);
        host.frames(40);
    }

    /** Holds RIGHT until the player passes x, swinging at each enemy that comes within reach ahead. */
    void fightTo(float x, List<? extends Enemy> enemies) throws InterruptedException {
        host.keyDown(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The cap of 20000 frames ends the walk; a death also stops it.
        for (int frame = 0; frame < 20000 && player().getX() < x && !player().isDeath; frame++) {
            host.frame();
            swingAtReach(enemies);
        }
        host.keyUp(KeyEvent.KEYCODE_DPAD_RIGHT);
        host.frame();
    }

    /** Stands still, swinging at the enemies that come within reach ahead, until so many of them are dead. */
    void standAndSwing(List<? extends Enemy> enemies, int dead) throws InterruptedException {
        for (int frame = 0; frame < 20000 && !player().isDeath; frame++) {
            host.frame();
            swingAtReach(enemies);
            int count = 0;
            for (Enemy enemy : enemies) {
                count += enemy.isDeath ? 1 : 0;
            }
            if (count >= dead) {
                return;
            }
        }
    }

    private void swingAtReach(List<? extends Enemy> enemies) throws InterruptedException {
        for (Enemy enemy : enemies) {
            float dx = enemy.getX() - player().getX();
            // Within reach means ahead of the player, less than 52 away and within 40 vertically.
            if (!enemy.isDeath && dx > 0 && dx < 52 && Math.abs(enemy.getY() - player().getY()) < 40) {
                swing();
                // The swing ends before the next enemy is checked.
                awaitSwing();
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object object, String name) {
        try {
            return (T) field(object, name).get(object);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object object, String name, Object value) {
        try {
            field(object, name).set(object, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object object, String name) {
        // Walks up the superclasses because a field may be declared on a parent class. The first
        // match wins, so a subclass field hides a parent's of the same name.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // A name no class declares fails with the field and class named.
        throw new AssertionError("no field " + name + " in " + object.getClass());
    }
}
