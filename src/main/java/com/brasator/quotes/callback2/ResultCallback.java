/*
 * Callback contract for work that ends with either a typed result or an ExceptionLogger error.
 */
package com.brasator.quotes.callback2;

import com.brasator.quotes.error.ExceptionLogger;

public interface ResultCallback<T> {

    void onSuccess(T result);
    void onError(ExceptionLogger error);
}
