/*
 * Stateless singleton factory: each create call builds a c_2 from every f_2 registered in the
 * container plus the object returned by d_2.a().
 */
package com.google.firebase.s;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class b_2 implements ComponentFactory {

    private static final b_2 a =
            new b_2();

    private b_2() {
    }

    public static ComponentFactory b() {
        return a;
    }

    @Override
    public Object create(ComponentContainer container) {
        return new c_2(
                container.setOf(f_2.class), d_2.a());
    }
}
