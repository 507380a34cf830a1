// The start: plays the native game's part from standard input against Mahjong2pActivity under
// Robolectric (the Android host here). Not a test. Run it with
//   mvn -q process-test-classes exec:java@start
// Each line: "Name arg..." calls the public static InterfaceMjApi method of that name (arguments are
// split on spaces, the last takes the rest of the line, one left out is ""); "pause", "resume",
// "destroy" drive the activity; "sleep MS" waits for work on other threads and moves Android's clock
// (Robolectric's, which starts 100 ms after boot) on as far. After each line the main looper runs
// until idle, and the return value, if any, and a toast shown to the player are printed.
package com.cyrerel.game.mahjong2p;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameStart {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(GameStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Robolectric leaves a non-daemon thread behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private ActivityController<Mahjong2pActivity> controller;
    private boolean paused = false;
    private Toast lastToast = null;

    @Test
    public void play() throws Exception {
        controller = Robolectric.buildActivity(Mahjong2pActivity.class).setup();
        System.out.println("started " + controller.get().getClass().getSimpleName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            try {
                doLine(line);
            } catch (InvocationTargetException e) {
                System.out.println("error: " + e.getCause());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.getLatestToast() != lastToast) {
                lastToast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private void doLine(String line) throws Exception {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "pause":
                controller.pause();
                paused = true;
                return;
            case "resume":
                controller.resume();
                paused = false;
                return;
            case "destroy":
                if (!paused) {
                    controller.pause();
                }
                controller.stop().destroy();
                return;
            case "sleep":
                long millis = Long.parseLong(rest.trim());
                Thread.sleep(millis);
                ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
                return;
            default:
                call(words[0], rest);
        }
    }

    private static void call(String name, String rest) throws Exception {
        Method method = null;
        for (Method candidate : InterfaceMjApi.class.getDeclaredMethods()) {
            if (candidate.getName().equals(name) && Modifier.isPublic(candidate.getModifiers())
                    && Modifier.isStatic(candidate.getModifiers()) && !Modifier.isNative(candidate.getModifiers())) {
                method = candidate;
            }
        }
        if (method == null) {
            System.out.println("error: no public static InterfaceMjApi." + name);
            return;
        }
        Class<?>[] types = method.getParameterTypes();
        String[] given = types.length > 0 ? rest.split(" ", types.length) : new String[0];
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String text = (i < given.length) ? given[i] : "";
            if (types[i] == int.class) {
                args[i] = Integer.parseInt(text);
            } else if (types[i] == long.class) {
                args[i] = Long.parseLong(text);
            } else {
                args[i] = text;
            }
        }
        Object returned = method.invoke(null, args);
        if (method.getReturnType() != void.class) {
            System.out.println(returned);
        }
    }
}
