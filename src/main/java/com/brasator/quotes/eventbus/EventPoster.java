/*
 * Posts events to the default greenrobot EventBus from the app's main thread, through a lazily
 * created singleton.
 */
package com.brasator.quotes.eventbus;

import android.os.Handler;

import com.brasator.quotes.QuotesApp;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {

    /**
     * Set only in the constructor, so it stays null until getInstance is first called.
     */
    public static EventBus instance;

    private EventPoster() {
        instance = EventBus.getDefault();
    }

    public static EventPoster getInstance() {
        return EventPoster.InstanceHolder.instance;
    }

    public void post2(final Object event) {

        // The runnable is always queued, even from the main thread, and null events are dropped
        // when it runs.
        final Handler handler = new Handler(QuotesApp.getInstance().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event != null) {
                    instance.post(event);
                }
            }
        });
    }

    private static class InstanceHolder {
        static volatile EventPoster instance = new EventPoster();
    }
}
