/*
 * Device stand-in: plays the phone's part for AndroidLauncher under Robolectric. It starts the
 * activity, does the GL thread's work on the main thread with a GL stand-in (no pixels are drawn),
 * feeds touches and keys through the game's view, answers the permission request, and describes
 * what the current screen shows.
 */
package com.miritia.rushattack.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.miritia.rushattack.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class GameHost {
    public static final int WIDTH = 800, HEIGHT = 480;

    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private final GL10 gl;

    private GameHost(AndroidLauncher activity) {
        this.activity = activity;
        this.graphics = (AndroidGraphics) activity.getGraphics();
        this.gl = glStandIn();
        graphics.onSurfaceCreated(gl, null);
        graphics.setGL20((GL20) gl);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        frame();
    }

    /**
     * Starts AndroidLauncher as a phone would; with billing, the Play store stand-in answers the
     * game's bind, else the bind gets no service.
     */
    public static GameHost start(boolean billing) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        if (billing) {
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName("com.android.vending", PlayStoreBilling.class.getName()), new PlayStoreBilling(app));
        }
        return new GameHost(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
    }

    /** One frame: what the GL thread does on a phone, then the main thread's queued work. */
    public void frame() {
        graphics.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /** Lets ms pass in real time (the game's timer threads) and on the main looper, at 60 frames a second. */
    public void waitMs(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            frame();
        }
    }

    /** A touch at screen coordinates (origin top left); action is a MotionEvent action. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    public void keyDown(int keyCode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    public void keyUp(int keyCode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** Holds the key down over the given frames, then lets it go and renders one more frame. */
    public void key(int keyCode, int heldFrames) {
        keyDown(keyCode);
        frames(heldFrames);
        keyUp(keyCode);
        frame();
    }

    /** Answers the permission request the game made, as the user would in the system dialog. */
    public void answerPermission(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        frame();
    }

    public Object screen() {
        return ((Game) activity.getApplicationListener()).getScreen();
    }

    /** The current screen's stage: every screen sets it as the input processor on show. */
    public Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** Each Label and TextButton on the stage, with its text and centre in screen coordinates. */
    public List<Shown> shown() {
        List<Shown> list = new ArrayList<>();
        collect(stage().getRoot(), list);
        return list;
    }

    private void collect(Group group, List<Shown> list) {
        for (Actor actor : group.getChildren()) {
            String text = null;
            if (actor instanceof TextButton) {
                text = ((TextButton) actor).getText().toString();
            } else if (actor instanceof Label && !(actor.getParent() instanceof TextButton)) {
                text = ((Label) actor).getText().toString();
            }
            if (text != null && !text.isEmpty()) {
                Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
                stage().stageToScreenCoordinates(centre);
                list.add(new Shown(actor.getClass().getSimpleName(), text, centre.x, centre.y));
            }
            if (actor instanceof Group && !(actor instanceof TextButton)) {
                collect((Group) actor, list);
            }
        }
    }

    /** The topmost (last added) thing shown with this text. */
    public Shown find(String text) {
        Shown found = null;
        for (Shown shown : shown()) {
            if (shown.text.equals(text)) {
                found = shown;
            }
        }
        if (found != null) {
            return found;
        }
        throw new AssertionError("nothing shows \"" + text + "\" on " + screen().getClass().getSimpleName() + ": " + shown());
    }

    public void tap(String text) {
        Shown shown = find(text);
        tap(shown.x, shown.y);
    }

    /** Activities the game started since the last call. */
    public List<Intent> startedActivities() {
        List<Intent> list = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            list.add(intent);
        }
        return list;
    }

    public static class Shown {
        public final String kind, text;
        public final float x, y;

        Shown(String kind, String text, float x, float y) {
            this.kind = kind;
            this.text = text;
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "%s \"%s\" at (%.0f, %.0f)", kind, text, x, y);
        }
    }

    /**
     * GL stand-in (GL20 and GL10): the version string, compiled and linked shaders, increasing
     * ids for everything generated, empty info logs; all else answers zero, false or nothing.
     */
    private static GL10 glStandIn() {
        AtomicInteger ids = new AtomicInteger();
        return (GL10) Proxy.newProxyInstance(GameHost.class.getClassLoader(), new Class<?>[]{GL20.class, GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    switch (name) {
                        case "glGetString":
                            // Same text for every name asked, unlike real GL, which answers
                            // vendor, renderer, version and extensions each with its own string.
                            return "OpenGL ES 2.0";
                        case "glGetShaderiv":
                        case "glGetProgramiv":
                            ((IntBuffer) args[2]).put(0, 1);
                            return null;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "GL stand-in";
                    }
                    if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                        if (type == int.class) {
                            return ids.incrementAndGet();
                        }
                        IntBuffer buffer = (IntBuffer) args[args.length - 1];
                        for (int i = 0; i < (int) args[0]; i++) {
                            buffer.put(buffer.position() + i, ids.incrementAndGet());
                        }
                        return null;
                    }
                    // glGetError gives GL_NO_ERROR here, but glCheckFramebufferStatus gives 0, not
                    // the complete status real GL reports.
                    if (type == int.class) return 0;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == long.class) return 0L;
                    if (type == String.class) return "";
                    return null;
                });
    }
}
