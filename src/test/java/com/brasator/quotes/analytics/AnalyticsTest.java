package com.brasator.quotes.analytics;

import android.util.Log;

import com.brasator.quotes.AppDriver;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The screens opened at start and the quote-loading action reach the Facebook SDK (its own
 * debug log tells each event it made) and Firebase Analytics (which, with no google_app_id here,
 * says it drops the event).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void openedScreensAndActionsAreTracked() {
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        AppDriver.startMain();
        AppDriver.waitUntil(() -> logged("Created app event", "\"item_name\":\"com.brasator.quotes.gui.screens.main.MainScreen\"")
                && logged("Created app event", "\"item_name\":\"com.brasator.quotes.gui.fragments.quotes.QuotesFragment\"")
                && logged("Created app event", "\"_eventName\":\"RANDOM_QUOTES\"")
                && logged("Event not sent since app measurement is disabled", ""));
    }

    private static boolean logged(String start, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.startsWith(start) && item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
