/*
 * Runs the app under Robolectric as a JUnit test and drives it from standard input. Once the media
 * store and the listed permissions are in place, it launches the app. It then maps each command
 * word to an AppDriver call, a route or a signal dispatch, until quit or end of input. After each
 * handled command the screen is printed as text and saved as a PNG; blank and unknown lines skip
 * that redraw.
 */
package com.zensarel.hlg.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command's session: launches the app and reads one command a line from standard input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
    /**
     * Printed once before the first command and again for any unknown command word.
     */
    static final String HELP = "commands: screen | click <id-name|text> | longclick <id-name|text> | doubletap <id-name|text> | swipe <id-name> left|right|up|down | type <id-name> <text> | enter [id-name] | back | home [ms] | wait [ms] | route <path> [key=value ...] | signal <name> <payload> | push key=value ... | tap | sim <operator> <number> | dart <channel> <method> [json] | launch | allow | deny | quit";

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        File png = new File("target/screen.png");
        // Done before launch, so the album's files, media store provider and camera activity exist
        // when the app starts.
        MediaRows.install(driver.app());
        // The user has allowed reading photos and videos, saving and taking photos; other requests show on the screen (allow | deny).
        org.robolectric.Shadows.shadowOf(driver.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        driver.launch();
        show(driver, png);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println(HELP);
        // A null line means standard input has closed, which ends the test just as quit does.
        for (String line; (line = in.readLine()) != null; ) {
            // The split keeps at most three parts, so the last part keeps its spaces: "type query
            // hello world" gives type, query and "hello world".
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "": continue;
                    case "quit": return;
                    case "screen": break;
                    // substring(6) drops "click ", so a target text may hold spaces; longclick and
                    // doubletap below drop their 10 leading characters the same way.
                    case "click": if (!driver.click(line.trim().substring(6))) System.out.println("(" + driver.missed + ")"); break;
                    case "longclick": if (!driver.longClick(line.trim().substring(10).trim())) System.out.println("(" + driver.missed + ")"); break;
                    case "swipe": if (w.length < 3 || !driver.swipe(w[1], w[2].trim())) System.out.println("(no view " + (w.length > 1 ? w[1] : "") + " to swipe that way)"); break;
                    case "type": if (w.length < 3 || !driver.type(w[1], w[2])) System.out.println("(no text field " + (w.length > 1 ? w[1] : "") + ")"); break;
                    case "doubletap": if (!driver.doubleTap(line.trim().substring(10).trim())) System.out.println("(" + driver.missed + ")"); break;
                    case "enter": if (!driver.enter(w.length > 1 ? w[1] : null)) System.out.println("(no text field " + (w.length > 1 ? w[1] : "focused") + ")"); break;
                    case "back": driver.back(); break;
                    case "home": driver.home(w.length > 1 ? Long.parseLong(w[1]) : 1000); break;
                    case "launch": driver.launch(); break;
                    case "wait": driver.waitFor(w.length > 1 ? Long.parseLong(w[1]) : 1000); break;
                    case "signal": com.kwai.chat.sdk.signal.KwaiSignalManager.getInstance().dispatch(w[1], (w.length > 2 ? w[2] : "").getBytes()); driver.settle(); break;
                    case "push": {
                        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
                        // Each token splits at its first '='; tokens without one are dropped and a
                        // repeated key keeps its last value, so "push type=chat id=7" gives
                        // {type=chat, id=7}.
                        for (String kv : line.trim().substring(4).trim().split("\\s+")) if (kv.contains("=")) data.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                        driver.push(data);
                        for (String n : driver.notifications()) System.out.println("notification: " + n);
                        break;
                    }
                    case "sim": driver.sim(w[1], w.length > 2 ? w[2] : null); break;
                    case "allow": case "deny": if (!driver.answerPermissions(w[0].equals("allow"))) System.out.println("(no permission request)"); break;
                    // A limit of four keeps JSON with spaces whole; a missing method becomes an
                    // empty string and missing JSON becomes null.
                    case "dart": { String[] a = line.trim().split("\\s+", 4); System.out.println(driver.dart(a[1], a.length > 2 ? a[2] : "", a.length > 3 ? a[3] : null)); break; }
                    case "tap": if (!driver.tapNotification()) System.out.println("(no notification)"); break;
                    case "route": {
                        Object page = Routes.open(line.trim().substring(6).trim());
                        // Only a Fragment result needs showing through the driver; settle runs
                        // either way.
                        if (page instanceof androidx.fragment.app.Fragment) driver.show((androidx.fragment.app.Fragment) page);
                        driver.settle();
                        break;
                    }
                    default: System.out.println(HELP); continue;
                }
            } catch (Exception e) {
                // The session outlives a failing command, such as a non-numeric wait time, and
                // still redraws the screen afterwards.
                System.out.println("error: " + e);
            }
            show(driver, png);
        }
    }

    /**
     * Flushes so a reader on a pipe sees each screen at once; the same PNG file is overwritten
     * every time.
     */
    private static void show(AppDriver driver, File png) throws Exception {
        System.out.print(driver.screen());
        driver.savePng(png);
        System.out.println("(picture: " + png.getPath() + ")");
        System.out.flush();
    }
}
