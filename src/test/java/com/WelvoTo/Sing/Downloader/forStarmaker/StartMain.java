/*
 * Holds the shared test setup: one detail server, started lazily and kept in a static field, with
 * the httputils2.server property sending every request to it. It also has helpers that type a
 * link, click Get and idle the main looper until the label fills.
 */
package com.WelvoTo.Sing.Downloader.forStarmaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import detailapi.detailapiserver;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: runs the app under Robolectric against the detail API stand-in, types the link
 * (-Dlink=..., by default a share link of the recording that stubs/api holds), taps Get, then Video, Beat
 * and Cover, and prints what the app shows. mvn -q test -Dtest=StartMain -Dlink='...'
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
    static final String SHARE_LINK = "https://example.com/share?recording_id=5910337&share_type=copy";
    private static HttpServer api;

    /** Starts the detail API stand-in on 127.0.0.1, points httputils2.server at it, and opens main. */
    static main openMain() throws IOException {
        if (api == null) {
            api = detailapiserver.start();
            // Port 0 lets the server pick a free port, which is read back here, and
            // httputils2service swaps each link's scheme and host for this address.
            System.setProperty("httputils2.server", "http://127.0.0.1:" + api.getAddress().getPort());
        }
        return Robolectric.buildActivity(main.class).setup().get();
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit. Each round sleeps first so the request thread
        // can finish, then runs the posted messages. On timeout it returns without failing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types the link, taps Get and gives what the app then shows. */
    static String get(main app, String link) throws InterruptedException {
        app._txtlink.setText(link);
        app._btnget.performClick();
        // Any text ends the wait, so ERROR does too.
        idleUntil(() -> app._lblketqua.length() > 0);
        return app._lblketqua.getText().toString();
    }

    @Test
    public void start() throws Exception {
        main app = openMain();
        System.out.println(get(app, System.getProperty("link", SHARE_LINK)));
        // The type buttons fill the label synchronously, so it can be printed right after each
        // click without idling.
        for (Button button : new Button[] {app._btnvideo, app._btnbeat, app._btncover}) {
            button.performClick();
            System.out.println(button.getText() + ":\n" + app._lblketqua.getText());
        }
    }
}
