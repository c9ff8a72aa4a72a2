package com.google.firebase.s;

/**
 * Publishes the user agent built from the registered library versions.
 */
public interface i_2 {
    String a();
}
