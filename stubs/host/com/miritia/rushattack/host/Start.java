/*
 * The start: launches AndroidLauncher under Robolectric with the device stand-ins, as a phone
 * would, and plays the steps given in -Dsteps (separated by ';'). After each step it prints the
 * current screen and what it shows. Run: mvn -q test -Dtest=Start -Dsteps="tap 400 165; frames 5"
 */
package com.miritia.rushattack.host;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        GameHost host = GameHost.start(true);
        report(host, "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (!step.isEmpty()) {
                play(host, step.split("\\s+"));
                report(host, step);
            }
        }
    }

    private static void play(GameHost host, String[] w) throws InterruptedException {
        switch (w[0]) {
            case "tap":
                host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                break;
            case "down":
            case "move":
            case "up":
                int action = w[0].equals("down") ? MotionEvent.ACTION_DOWN : w[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
                host.touch(action, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                host.frame();
                break;
            case "key":
                host.key(keyCode(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1);
                break;
            case "keydown":
                host.keyDown(keyCode(w[1]));
                host.frame();
                break;
            case "keyup":
                host.keyUp(keyCode(w[1]));
                host.frame();
                break;
            case "frames":
                host.frames(Integer.parseInt(w[1]));
                break;
            case "wait":
                host.waitMs(Long.parseLong(w[1]));
                break;
            case "grant":
            case "deny":
                host.answerPermission(w[0].equals("grant"));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + String.join(" ", w)
                        + " (tap X Y, down|move|up X Y, key NAME [FRAMES], keydown|keyup NAME, frames N, wait MS, grant, deny)");
        }
    }

    /** BACK, LEFT, RIGHT, UP, DOWN. */
    private static int keyCode(String name) {
        return name.equals("BACK") ? KeyEvent.KEYCODE_BACK : KeyEvent.keyCodeFromString("KEYCODE_DPAD_" + name);
    }

    private static void report(GameHost host, String step) {
        System.out.println("== " + step + " -> " + host.screen().getClass().getSimpleName());
        for (GameHost.Shown shown : host.shown()) {
            System.out.println("   " + shown);
        }
        for (android.content.Intent intent : host.startedActivities()) {
            System.out.println("   started activity: " + intent);
        }
        if (host.activity.isFinishing()) {
            System.out.println("   activity finished");
        }
    }
}
