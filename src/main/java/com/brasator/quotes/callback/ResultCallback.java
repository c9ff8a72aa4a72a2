/*
 * Single-method callback that hands back a result as an untyped Object.
 */
package com.brasator.quotes.callback;

public interface ResultCallback {
    void accept(Object result);
}
