package com.google.firebase.s;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registrar of library versions that are not components.
 */
public class d_2 {

    private static final d_2 a = new d_2();

    private final Set<f_2> b = new HashSet<>();

    static d_2 a() {
        return a;
    }

    Set<f_2> b() {
        return b;
    }
}
