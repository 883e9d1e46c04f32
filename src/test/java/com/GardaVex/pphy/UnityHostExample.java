/*
 * Turns each call in the property into a reflective call on com.sdk.API. Each call goes through
 * MainActivityTest.fromGame, so its posted work finishes before the next one, and every log line
 * is printed to standard out.
 */
package com.GardaVex.pphy;

import com.sdk.API;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity game's part: launches MainActivity as Android would, then makes the calls of the
 * system property "calls" (e.g. "Init 7;Pay gold_100;ShowAd 0 2") on com.sdk.API from the game's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        // An unset property splits into one empty call, which the blank check skips, as it does
        // empty parts between semicolons.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            String[] words = call.trim().split(" +");
            // A method is matched by name and argument count alone; among same-count overloads,
            // whichever getMethods lists first is taken.
            Method method = find(words[0], words.length - 1);
            Object[] args = new Object[words.length - 1];
            for (int i = 0; i < args.length; i++) {
                // int parameters are parsed from their word; every other parameter receives the
                // word as a String.
                args[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
            }
            System.out.println("> API." + call.trim());
            MainActivityTest.fromGame(() -> {
                try {
                    method.invoke(null, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private static Method find(String name, int arity) {
        for (Method method : API.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arity) {
                return method;
            }
        }
        throw new IllegalArgumentException("com.sdk.API has no " + name + " with " + arity + " arguments");
    }
}
