package com.google.firebase.s;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i_2 {

    private final String a;
    private final d_2 b;

    c_2(Set<f_2> versions, d_2 libraryVersions) {
        a = d(versions);
        this.b = libraryVersions;
    }

    public static Component<i_2> b() {
        Component.Builder<i_2> builder =
                Component.builder(i_2.class);
        builder.add(Dependency.setOf(f_2.class));
        builder.factory(b_2.b());
        return builder.build();
    }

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
    public String a() {
        if (b.b().isEmpty()) {
            return a;
        }
        return a + ' ' + d(b.b());
    }
}
