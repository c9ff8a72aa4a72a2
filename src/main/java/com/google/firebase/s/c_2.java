/*
 * Builds a user-agent string from the f_2 set injected by the component system, fixed at
 * construction, and appends the current set from b on each getUserAgent call.
 */
package com.google.firebase.s;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements UserAgentPublisher {

    private final String a;
    private final d_2 b;

    c_2(Set<f_2> versions, d_2 libraryVersions) {
        a = d(versions);
        this.b = libraryVersions;
    }

    public static Component<UserAgentPublisher> b() {
        Component.Builder<UserAgentPublisher> builder =
                Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(f_2.class));
        builder.factory(b_2.b());
        return builder.build();
    }

    /**
     * Joins each entry as b()/c() with single spaces, in the set's iteration order; entries (x,1)
     * and (y,2) give "x/1 y/2", and an empty set gives an empty string.
     */
    private static String d(Set<f_2> versions) {
        StringBuilder userAgent = new StringBuilder();

        for (Iterator<f_2> iter = versions.iterator(); iter.hasNext(); ) {
            f_2 version = iter.next();
            userAgent.append(version.b()).append('/').append(version.c());
            if (iter.hasNext()) {
                userAgent.append(' ');
            }
        }

        return userAgent.toString();
    }

    @Override
    public String getUserAgent() {
        if (b.b().isEmpty()) {
            return a;
        }
        return a + ' ' + d(b.b());
    }
}
