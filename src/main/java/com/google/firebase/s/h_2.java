package com.google.firebase.s;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class h_2 {

    /**
     * Create a {@link Component} for defining the {@link f_2}.
     */
    public static Component<?> a(
            String name, String version) {
        return Component
                       .intoSet(f_2.a(name, version), f_2.class);
    }

    /**
     * Create a {@link Component} for defining the {@link f_2}.
     * The version will be extracted using the given extractor.
     */
    public static Component<?> b(
            String name, a_2<Context> versionExtractor) {
        Component.Builder<f_2> builder =
                Component.intoSetBuilder(f_2.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(g_2.b(name, versionExtractor));
        return builder.build();
    }

    /** Extracts the library version for the given dependency. */
    public interface a_2<T> {
        String a(T dependency);
    }
}
