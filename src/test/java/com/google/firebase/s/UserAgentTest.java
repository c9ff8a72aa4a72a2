/*
 * Checks under Robolectric that a component runtime reports a user agent whose space-separated
 * entries are exactly name/version and name2/version2.
 */
package com.google.firebase.s;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.platforminfo.UserAgentPublisher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/** A Firebase components runtime given the user-agent components publishes the library versions. */
@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

    @Test
    public void runtimePublishesEachLibraryVersion() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run as executor runs queued work on the calling thread; the lambda yields
        // version2 only when handed this same Context, so any other context shows up as
        // name2/wrong context.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                c_2.b(),
                h_2.a("name", "version"),
                h_2.b("name2", given -> given == context ? "version2" : "wrong context"),
                Component.of(context, Context.class));
        String userAgent = runtime.get(UserAgentPublisher.class).getUserAgent();
        // Comparing sets ignores entry order, so "name/version name2/version2" and its reverse
        // both pass.
        assertEquals(new HashSet<>(Arrays.asList("name/version", "name2/version2")),
                new HashSet<>(Arrays.asList(userAgent.split(" "))));
    }
}
