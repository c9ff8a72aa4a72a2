/*
 * Starts the real application under Robolectric and checks that it registered itself and
 * initialized the Facebook SDK. It then drives the main looper's clock to prove the splash waits 2
 * s before it starts MainScreen and finishes. QuotesApp.getCurrentActivity must follow each screen
 * as it is set up.
 */
package com.brasator.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.brasator.quotes.gui.screens.SplashScreen;
import com.brasator.quotes.gui.screens.main.MainScreen;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** QuotesApp starts, the splash shows for 2 s, then MainScreen opens and the splash finishes. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainScreenAfterTwoSeconds() {
        assertSame(RuntimeEnvironment.getApplication(), QuotesApp.getInstance());
        assertTrue(FacebookSdk.isInitialized());
        AppDriver.grantPermissions();

        // The splash posts its 2 s delay somewhere between these two clock readings (setup moves the clock).
        long creating = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        long shown = SystemClock.uptimeMillis();
        assertSame(splash, QuotesApp.getCurrentActivity());
        // The delay was posted no earlier than creating, so it fires no earlier than creating +
        // 2000, and idling to one millisecond before that must not fire it. With creating 100 and
        // shown 150, the post lies in 100..150 and fires in 2100..2150.
        idleUntil(creating + 1999);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Posted no later than shown, the delay has fired by shown + 2000.
        idleUntil(shown + 2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainScreen main = Robolectric.buildActivity(MainScreen.class, next).setup().get();
        assertSame(main, QuotesApp.getCurrentActivity());
    }

    /**
     * Advances the main looper's clock to an absolute uptime, running whatever falls due on the
     * way.
     */
    private static void idleUntil(long uptimeMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptimeMillis - SystemClock.uptimeMillis()));
    }
}
