/*
 * Factory that, on create, fetches the Context from the container, passes it to the stored
 * extractor, and builds an f_2 from the stored name and the string the extractor returns.
 */
package com.google.firebase.s;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class g_2 implements ComponentFactory {

    private final String a;
    private final h_2.a_2 b;

    private g_2(
            String name, h_2.a_2 versionExtractor) {
        this.a = name;
        this.b = versionExtractor;
    }

    public static ComponentFactory b(
            String name, h_2.a_2 versionExtractor) {
        return new g_2(name, versionExtractor);
    }

    @Override
    public Object create(ComponentContainer container) {
        return f_2
                       .a(a, b.a(container.get(Context.class)));
    }
}
