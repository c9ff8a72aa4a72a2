package com.brasator.quotes.eventbus;

import android.os.Handler;

import com.brasator.quotes.QuotesApp;

import i.b.a.c_2;

public class EventPoster {

    public static c_2 instance;

    private EventPoster() {
        instance = c_2.b();
    }

    public static EventPoster getInstance() {
        return EventPoster.InstanceHolder.instance;
    }

    /**
     * Delivery is deferred to the main looper, so subscribers always run on the UI thread whatever
     * thread calls this; a null event is dropped there, not at post time.
     */
    public void post2(final Object event) {

        final Handler handler = new Handler(QuotesApp.getApp().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event != null) {
                    instance.j(event);
                }
            }
        });
    }

    /**
     * Holder idiom: the EventPoster, and with it the static bus field, is created on first
     * getInstance call.
     */
    private static class InstanceHolder {
        static volatile EventPoster instance = new EventPoster();
    }
}
