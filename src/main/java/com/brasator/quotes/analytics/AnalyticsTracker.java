/*
 * Reports user actions and screen openings to Firebase Analytics and the Facebook app events
 * logger through one shared instance. Callers choose a category and an action from the two enums.
 * trackItemView sends both enum names as a Firebase view-item event and sends the action name
 * alone to Facebook. trackActivity and trackFragment set the current Firebase screen and log a
 * Facebook "Screen" event. Each call looks up both loggers again from the application context, so
 * the tracker keeps no state besides its singleton.
 */
package com.brasator.quotes.analytics;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brasator.quotes.QuotesApp;

/**
 * Sends analytics events to Firebase and Facebook.
 */
public final class AnalyticsTracker {

    public enum EventCategory {
        OPEN_SCREEN,
        USER_INTERFACE,
        LOGIC_INTERFACE,
    }

    public enum ItemAction {
        RANDOM_QUOTES,
        ADD_FAVORITE,
        SHARE_FB,
        SHARE_INSTAGRAM,
        SHARE_SYSTEM,
        WATERMARK_TXT,
        WATERMARK_QUOTE,
        WATERMARK_EMOJI,
    }

    private static AnalyticsTracker instance;

    /**
     * Creates the single instance on first use; it is synchronized so two threads calling at once
     * cannot each build one.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }

        return instance;
    }

    public void trackItemView(EventCategory category, ItemAction name) {
        Bundle params = new Bundle();
        // Enum name() gives the constant exactly as written, so USER_INTERFACE with ADD_FAVORITE
        // reaches Firebase as category "USER_INTERFACE" and item name "ADD_FAVORITE".
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category.name());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name.name());
        FirebaseAnalytics.getInstance(QuotesApp.getAppContext())
                .logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        AppEventsLogger.newLogger(QuotesApp.getAppContext()).logEvent(name.name());
    }

    public void trackActivity(AppCompatActivity activity) {

        if (activity == null) {
            return;
        }

        // The screen name is the simple class name and the class override is the fully qualified
        // one, so a class Foo in package a.b gives "Foo" and "a.b.Foo".
        FirebaseAnalytics.getInstance(QuotesApp.getAppContext())
                .setCurrentScreen(activity, activity.getClass().getSimpleName().toString(),
                        activity.getClass().getName());
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, EventCategory.OPEN_SCREEN.name());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, activity.getClass().getName());
        AppEventsLogger.newLogger(QuotesApp.getAppContext()).logEvent("Screen", params);
    }

    public void trackFragment(Fragment fragment) {

        // A fragment that is not attached has no host activity to pass to setCurrentScreen, so
        // nothing is logged.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        FirebaseAnalytics.getInstance(QuotesApp.getAppContext())
                .setCurrentScreen(fragment.getActivity(), fragment.getClass().getSimpleName().toString(),
                        fragment.getClass().getName());
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, EventCategory.OPEN_SCREEN.name());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, fragment.getClass().getName());
        AppEventsLogger.newLogger(QuotesApp.getAppContext()).logEvent("Screen", params);

    }

}
